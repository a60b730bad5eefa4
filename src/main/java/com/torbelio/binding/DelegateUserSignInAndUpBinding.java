/*
 * Binds the sign-in and sign-up layout, whose root is a LinearLayout, to typed final fields for
 * its text views, title view, check box, two IconSignEditText views and a nested LinearLayout.
 * Each inflate overload inflates the layout and hands the root to bind. bind resolves eleven child
 * ids one after another and constructs the holder only once every lookup has returned a view. On
 * the first miss it throws with that id's name, so a partly bound holder never exists.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.common.widget.IconSignEditText;
import com.torbelio.widgets.TitleView;

public final class DelegateUserSignInAndUpBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind passes the same object as viewRootContent.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatTextView forgetPassword;

  @NonNull
  public final TitleView signInUpViewTitle;

  @NonNull
  public final AppCompatTextView signUpAndInSwitch;

  @NonNull
  public final LinearLayout userSignInAndUpAnnouncementArea;

  @NonNull
  public final AppCompatCheckBox userSignInAndUpAnnouncementCheckBox;

  @NonNull
  public final AppCompatTextView userSignInAndUpAnnouncementPrivacyPolicy;

  @NonNull
  public final AppCompatTextView userSignInAndUpAnnouncementUserAgreement;

  @NonNull
  public final AppCompatTextView userSignInAndUpToastArea;

  @NonNull
  public final IconSignEditText userSignIseAccount;

  @NonNull
  public final IconSignEditText userSignIseCode;

  @NonNull
  public final AppCompatTextView userSignTvConfirm;

  /**
   * Never looked up by id: bind assigns the root view itself, so this field and getRoot always
   * refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout viewRootContent;

  /**
   * Private, so instances come only from bind after all eleven lookups have succeeded.
   */
  private DelegateUserSignInAndUpBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView forgetPassword, @NonNull TitleView signInUpViewTitle,
      @NonNull AppCompatTextView signUpAndInSwitch,
      @NonNull LinearLayout userSignInAndUpAnnouncementArea,
      @NonNull AppCompatCheckBox userSignInAndUpAnnouncementCheckBox,
      @NonNull AppCompatTextView userSignInAndUpAnnouncementPrivacyPolicy,
      @NonNull AppCompatTextView userSignInAndUpAnnouncementUserAgreement,
      @NonNull AppCompatTextView userSignInAndUpToastArea,
      @NonNull IconSignEditText userSignIseAccount, @NonNull IconSignEditText userSignIseCode,
      @NonNull AppCompatTextView userSignTvConfirm, @NonNull LinearLayout viewRootContent) {
    this.root = rootView;
    this.forgetPassword = forgetPassword;
    this.signInUpViewTitle = signInUpViewTitle;
    this.signUpAndInSwitch = signUpAndInSwitch;
    this.userSignInAndUpAnnouncementArea = userSignInAndUpAnnouncementArea;
    this.userSignInAndUpAnnouncementCheckBox = userSignInAndUpAnnouncementCheckBox;
    this.userSignInAndUpAnnouncementPrivacyPolicy = userSignInAndUpAnnouncementPrivacyPolicy;
    this.userSignInAndUpAnnouncementUserAgreement = userSignInAndUpAnnouncementUserAgreement;
    this.userSignInAndUpToastArea = userSignInAndUpToastArea;
    this.userSignIseAccount = userSignIseAccount;
    this.userSignIseCode = userSignIseCode;
    this.userSignTvConfirm = userSignTvConfirm;
    this.viewRootContent = viewRootContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DelegateUserSignInAndUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout parameters for the root from its
    // layout_ attributes, so the view is returned without them until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateUserSignInAndUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is always the layout root. When
    // attachToParent is true, the root is added afterwards with addView, which requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.delegate_user_sign_in_and_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the root whether or not it was attached, so the casts in bind see the
    // LinearLayout and not the parent.
    return bind(root);
  }

  @NonNull
  public static DelegateUserSignInAndUpBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id of the first view that was not
    // found.
    int id;
    // Breaking out of this labelled block skips the constructor and falls through to the exception
    // below. The lookups run in the same order as the fields and stop at the first null.
    missingId: {
      id = R.id.forget_password;
      AppCompatTextView forgetPassword = rootView.findViewById(id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.sign_in_up_view_title;
      TitleView signInUpViewTitle = rootView.findViewById(id);
      if (signInUpViewTitle == null) {
        break missingId;
      }

      id = R.id.sign_up_and_in_switch;
      AppCompatTextView signUpAndInSwitch = rootView.findViewById(id);
      if (signUpAndInSwitch == null) {
        break missingId;
      }

      id = R.id.user_sign_in_and_up_announcement_area;
      LinearLayout userSignInAndUpAnnouncementArea = rootView.findViewById(id);
      if (userSignInAndUpAnnouncementArea == null) {
        break missingId;
      }

      id = R.id.user_sign_in_and_up_announcement_check_box;
      AppCompatCheckBox userSignInAndUpAnnouncementCheckBox = rootView.findViewById(id);
      if (userSignInAndUpAnnouncementCheckBox == null) {
        break missingId;
      }

      id = R.id.user_sign_in_and_up_announcement_privacy_policy;
      AppCompatTextView userSignInAndUpAnnouncementPrivacyPolicy = rootView.findViewById(id);
      if (userSignInAndUpAnnouncementPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.user_sign_in_and_up_announcement_user_agreement;
      AppCompatTextView userSignInAndUpAnnouncementUserAgreement = rootView.findViewById(id);
      if (userSignInAndUpAnnouncementUserAgreement == null) {
        break missingId;
      }

      id = R.id.user_sign_in_and_up_toast_area;
      AppCompatTextView userSignInAndUpToastArea = rootView.findViewById(id);
      if (userSignInAndUpToastArea == null) {
        break missingId;
      }

      id = R.id.user_sign_ise_account;
      IconSignEditText userSignIseAccount = rootView.findViewById(id);
      if (userSignIseAccount == null) {
        break missingId;
      }

      id = R.id.user_sign_ise_code;
      IconSignEditText userSignIseCode = rootView.findViewById(id);
      if (userSignIseCode == null) {
        break missingId;
      }

      id = R.id.user_sign_tv_confirm;
      AppCompatTextView userSignTvConfirm = rootView.findViewById(id);
      if (userSignTvConfirm == null) {
        break missingId;
      }

      // This cast and the one in the constructor call assume the layout root is a LinearLayout;
      // any other root type fails with ClassCastException.
      LinearLayout viewRootContent = (LinearLayout) rootView;

      return new DelegateUserSignInAndUpBinding((LinearLayout) rootView, forgetPassword,
          signInUpViewTitle, signUpAndInSwitch, userSignInAndUpAnnouncementArea,
          userSignInAndUpAnnouncementCheckBox, userSignInAndUpAnnouncementPrivacyPolicy,
          userSignInAndUpAnnouncementUserAgreement, userSignInAndUpToastArea, userSignIseAccount,
          userSignIseCode, userSignTvConfirm, viewRootContent);
    }
    // getResourceName turns the numeric id back into its package-qualified resource name for the
    // message. The failure is raised as an unchecked NullPointerException rather than returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
