/*
 * Binds the delegate_user_center_modify_login_psw layout: inflate() builds it and bind() finds
 * five ids under a LinearLayoutCompat root, throwing NullPointerException on the first one that is
 * absent. The long ids are stored under short field names; for example
 * user_center_modify_login_psw_new_password becomes newPassword and view_title becomes titleView.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.TitleView;

public final class DelegateUserCenterModifyLoginPswBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView confirmModify;

  @NonNull
  public final AppCompatEditText confirmPassword;

  @NonNull
  public final AppCompatEditText newPassword;

  @NonNull
  public final AppCompatTextView toastArea;

  @NonNull
  public final TitleView titleView;

  /**
   * Parameter names follow the ids while the fields use short names; the mapping is purely
   * positional, so the argument order in bind() must match this signature.
   */
  private DelegateUserCenterModifyLoginPswBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView userCenterModifyLoginPswConfirmModify,
      @NonNull AppCompatEditText userCenterModifyLoginPswConfirmPassword,
      @NonNull AppCompatEditText userCenterModifyLoginPswNewPassword,
      @NonNull AppCompatTextView userCenterModifyLoginPswToastArea, @NonNull TitleView viewTitle) {
    this.rootView = rootView;
    this.confirmModify = userCenterModifyLoginPswConfirmModify;
    this.confirmPassword = userCenterModifyLoginPswConfirmPassword;
    this.newPassword = userCenterModifyLoginPswNewPassword;
    this.toastArea = userCenterModifyLoginPswToastArea;
    this.titleView = viewTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateUserCenterModifyLoginPswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateUserCenterModifyLoginPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflated view, not parent, is returned and passed
    // to bind(); with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.delegate_user_center_modify_login_psw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateUserCenterModifyLoginPswBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order confirm-modify, confirm-password, new-password, toast-area, title;
    // the first absent id ends the block, and id keeps its value for the message below.
    missingId: {
      id = R.id.user_center_modify_login_psw_confirm_modify;
      AppCompatTextView userCenterModifyLoginPswConfirmModify = rootView.findViewById(id);
      if (userCenterModifyLoginPswConfirmModify == null) {
        break missingId;
      }

      id = R.id.user_center_modify_login_psw_confirm_password;
      // Each lookup casts to the variable's type, so a view with this id that is not an
      // AppCompatEditText throws ClassCastException instead of the missing-id error.
      AppCompatEditText userCenterModifyLoginPswConfirmPassword = rootView.findViewById(id);
      if (userCenterModifyLoginPswConfirmPassword == null) {
        break missingId;
      }

      id = R.id.user_center_modify_login_psw_new_password;
      AppCompatEditText userCenterModifyLoginPswNewPassword = rootView.findViewById(id);
      if (userCenterModifyLoginPswNewPassword == null) {
        break missingId;
      }

      id = R.id.user_center_modify_login_psw_toast_area;
      AppCompatTextView userCenterModifyLoginPswToastArea = rootView.findViewById(id);
      if (userCenterModifyLoginPswToastArea == null) {
        break missingId;
      }

      id = R.id.view_title;
      TitleView viewTitle = rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; any other root type throws ClassCastException here,
      // after all five lookups have passed.
      return new DelegateUserCenterModifyLoginPswBinding((LinearLayoutCompat) rootView,
          userCenterModifyLoginPswConfirmModify, userCenterModifyLoginPswConfirmPassword,
          userCenterModifyLoginPswNewPassword, userCenterModifyLoginPswToastArea, viewTitle);
    }
    // Example: if only view_title is absent, the first four lookups pass, id is R.id.view_title
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
