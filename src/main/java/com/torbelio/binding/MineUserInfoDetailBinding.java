/*
 * Binds the user info detail layout to typed references: one image view, five text views, five row
 * containers and a title view. inflate creates the view tree from the layout resource and passes
 * its root to bind. bind looks up twelve IDs in a fixed order, stops at the first absent one and
 * throws with its resource name. The constructor is called only when every lookup succeeds, so
 * each public field holds a view that was found.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.TitleView;

public final class MineUserInfoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final AppCompatTextView accountSecurity;

  @NonNull
  public final AppCompatTextView sabineId;

  @NonNull
  public final AppCompatTextView userMembership;

  @NonNull
  public final AppCompatTextView username;

  @NonNull
  public final LinearLayoutCompat itemAccountSecurity;

  @NonNull
  public final LinearLayoutCompat itemAvatar;

  @NonNull
  public final LinearLayoutCompat itemSabineId;

  @NonNull
  public final LinearLayoutCompat itemUserMembership;

  @NonNull
  public final LinearLayoutCompat itemUsername;

  @NonNull
  public final AppCompatTextView exitLogin;

  @NonNull
  public final TitleView titleView;

  /**
   * Parameter names differ from field names, and each parameter is stored in the field at the
   * matching position; for example, mineTvUserInfoSabineId goes into sabineId. Reordering these
   * parameters must be matched by the argument order in bind, or views land in the wrong fields
   * whenever their types agree.
   */
  private MineUserInfoDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView mineIvUserInfoAvatar,
      @NonNull AppCompatTextView mineTvUserInfoAccountSecurity,
      @NonNull AppCompatTextView mineTvUserInfoSabineId,
      @NonNull AppCompatTextView mineTvUserInfoUserMembership,
      @NonNull AppCompatTextView mineTvUserInfoUsername,
      @NonNull LinearLayoutCompat mineUserInfoItemAccountSecurity,
      @NonNull LinearLayoutCompat mineUserInfoItemAvatar,
      @NonNull LinearLayoutCompat mineUserInfoItemSabineId,
      @NonNull LinearLayoutCompat mineUserInfoItemUserMembership,
      @NonNull LinearLayoutCompat mineUserInfoItemUsername,
      @NonNull AppCompatTextView userInfoTvExitLogin, @NonNull TitleView viewTitle) {
    this.rootView = rootView;
    this.avatar = mineIvUserInfoAvatar;
    this.accountSecurity = mineTvUserInfoAccountSecurity;
    this.sabineId = mineTvUserInfoSabineId;
    this.userMembership = mineTvUserInfoUserMembership;
    this.username = mineTvUserInfoUsername;
    this.itemAccountSecurity = mineUserInfoItemAccountSecurity;
    this.itemAvatar = mineUserInfoItemAvatar;
    this.itemSabineId = mineUserInfoItemSabineId;
    this.itemUserMembership = mineUserInfoItemUserMembership;
    this.itemUsername = mineUserInfoItemUsername;
    this.exitLogin = userInfoTvExitLogin;
    this.titleView = viewTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MineUserInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and drops layout attributes that need a
    // container to resolve.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineUserInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching happens in the next
    // step, so bind always receives the layout root itself.
    View root = inflater.inflate(R.layout.delegate_mine_user_info_detail, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineUserInfoDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id on the failed ID. For example, if
    // mine_tv_user_info_username is absent, the four earlier lookups succeed, id stays at that ID,
    // and the remaining seven are never searched.
    missingId: {
      id = R.id.mine_iv_user_info_avatar;
      // findViewById searches the root and its descendants, and the result is cast to the declared
      // type. A view with this ID but another class throws ClassCastException instead of the
      // missing-ID error.
      AppCompatImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.mine_tv_user_info_account_security;
      AppCompatTextView accountSecurity = rootView.findViewById(id);
      if (accountSecurity == null) {
        break missingId;
      }

      id = R.id.mine_tv_user_info_sabine_id;
      AppCompatTextView sabineId = rootView.findViewById(id);
      if (sabineId == null) {
        break missingId;
      }

      id = R.id.mine_tv_user_info_user_membership;
      AppCompatTextView userMembership = rootView.findViewById(id);
      if (userMembership == null) {
        break missingId;
      }

      id = R.id.mine_tv_user_info_username;
      AppCompatTextView username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      id = R.id.mine_user_info_item_account_security;
      LinearLayoutCompat itemAccountSecurity = rootView.findViewById(id);
      if (itemAccountSecurity == null) {
        break missingId;
      }

      id = R.id.mine_user_info_item_avatar;
      LinearLayoutCompat itemAvatar = rootView.findViewById(id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.mine_user_info_item_sabine_id;
      LinearLayoutCompat itemSabineId = rootView.findViewById(id);
      if (itemSabineId == null) {
        break missingId;
      }

      id = R.id.mine_user_info_item_user_membership;
      LinearLayoutCompat itemUserMembership = rootView.findViewById(id);
      if (itemUserMembership == null) {
        break missingId;
      }

      id = R.id.mine_user_info_item_username;
      LinearLayoutCompat itemUsername = rootView.findViewById(id);
      if (itemUsername == null) {
        break missingId;
      }

      id = R.id.user_info_tv_exit_login;
      AppCompatTextView exitLogin = rootView.findViewById(id);
      if (exitLogin == null) {
        break missingId;
      }

      // TitleView is checked last, so its absence is reported only when all eleven earlier views
      // exist.
      id = R.id.view_title;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which pairs each found view with its
      // field. The cast of rootView is the only check that the root is a LinearLayoutCompat.
      return new MineUserInfoDetailBinding((LinearLayoutCompat) rootView, avatar, accountSecurity,
          sabineId, userMembership, username, itemAccountSecurity, itemAvatar, itemSabineId,
          itemUserMembership, itemUsername, exitLogin, titleView);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form of the ID
    // that failed, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
