/*
 * Binds the act_login layout and exposes its nine required child views and its
 * PercentRelativeLayout root as final fields. The inflate overloads create the tree and delegate
 * to bind. bind resolves every child by id in a fixed order. It then either builds the holder in
 * one constructor call or, at the first absent id, throws NullPointerException naming that id.
 * Field names are the ids in camel case with their spelling kept as is, so login_aborad_container
 * becomes loginAboradContainer and top_view becomes topView.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.StateContainerView;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.percent.PercentRelativeLayout;

public final class LoginBinding implements ViewBinding {
  /**
   * Same view that bind received, returned unchanged by getRoot, so it holds the whole act_login
   * tree.
   */
  @NonNull
  private final PercentRelativeLayout root;

  @NonNull
  public final TextView loginAboradAgreement;

  @NonNull
  public final PercentLinearLayout loginAboradContainer;

  @NonNull
  public final TextView loginAboradPrivacy;

  @NonNull
  public final ImageView loginBackBtn;

  @NonNull
  public final PercentLinearLayout loginDomesticContainer;

  @NonNull
  public final TextView loginDomesticPhoneNumber;

  /**
   * This field and the next are StateContainerView, not a platform widget. The layout must declare
   * both ids with that class, or the assignment in bind fails with ClassCastException instead of
   * the missing-view message.
   */
  @NonNull
  public final StateContainerView loginFacebook;

  @NonNull
  public final StateContainerView loginGoogle;

  @NonNull
  public final PercentRelativeLayout topView;

  private LoginBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull TextView login_aborad_agreement,
      @NonNull PercentLinearLayout login_aborad_container,
      @NonNull TextView login_aborad_privacy, @NonNull ImageView login_back_btn,
      @NonNull PercentLinearLayout login_domestic_container,
      @NonNull TextView login_domestic_phone_number, @NonNull StateContainerView login_facebook,
      @NonNull StateContainerView login_google, @NonNull PercentRelativeLayout top_view) {
    this.root = rootView;
    this.loginAboradAgreement = login_aborad_agreement;
    this.loginAboradContainer = login_aborad_container;
    this.loginAboradPrivacy = login_aborad_privacy;
    this.loginBackBtn = login_back_btn;
    this.loginDomesticContainer = login_domestic_container;
    this.loginDomesticPhoneNumber = login_domestic_phone_number;
    this.loginFacebook = login_facebook;
    this.loginGoogle = login_google;
    this.topView = top_view;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here, and inflate returns the root itself. addView
    // does the attaching, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.act_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The checks run in the order the constructor takes its views. When several ids are missing,
    // the exception names the earliest one, for example login_aborad_privacy before login_google.
    missingId: {
      id = R.id.login_aborad_agreement;
      TextView login_aborad_agreement = rootView.findViewById(id);
      if (login_aborad_agreement == null) {
        break missingId;
      }

      id = R.id.login_aborad_container;
      PercentLinearLayout login_aborad_container = rootView.findViewById(id);
      if (login_aborad_container == null) {
        break missingId;
      }

      id = R.id.login_aborad_privacy;
      TextView login_aborad_privacy = rootView.findViewById(id);
      if (login_aborad_privacy == null) {
        break missingId;
      }

      id = R.id.login_back_btn;
      ImageView login_back_btn = rootView.findViewById(id);
      if (login_back_btn == null) {
        break missingId;
      }

      id = R.id.login_domestic_container;
      PercentLinearLayout login_domestic_container = rootView.findViewById(id);
      if (login_domestic_container == null) {
        break missingId;
      }

      id = R.id.login_domestic_phone_number;
      TextView login_domestic_phone_number = rootView.findViewById(id);
      if (login_domestic_phone_number == null) {
        break missingId;
      }

      id = R.id.login_facebook;
      StateContainerView login_facebook = rootView.findViewById(id);
      if (login_facebook == null) {
        break missingId;
      }

      id = R.id.login_google;
      StateContainerView login_google = rootView.findViewById(id);
      if (login_google == null) {
        break missingId;
      }

      id = R.id.top_view;
      PercentRelativeLayout top_view = rootView.findViewById(id);
      if (top_view == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast of rootView needs the layout root to
      // be a PercentRelativeLayout.
      return new LoginBinding((PercentRelativeLayout) rootView, login_aborad_agreement,
          login_aborad_container, login_aborad_privacy, login_back_btn, login_domestic_container,
          login_domestic_phone_number, login_facebook, login_google, top_view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
