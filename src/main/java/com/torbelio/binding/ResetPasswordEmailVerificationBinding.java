/*
 * Binds the delegate_reset_password_email_verification layout under a LinearLayoutCompat root.
 * Every child id starts with reset_password_email_verification_, and the fields drop that prefix:
 * email, nextStep, toastArea, verificationCode and viewTitle. inflate builds the tree and calls
 * bind. bind looks up the five ids in order and returns the holder, or throws NullPointerException
 * naming the first id it could not find.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.common.widget.IconSignEditText;
import com.torbelio.widgets.TitleView;

public final class ResetPasswordEmailVerificationBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayoutCompat; getRoot returns it.
   */
  @NonNull
  private final LinearLayoutCompat root;

  /**
   * Both input fields, this one and verificationCode, are IconSignEditText. The layout must use
   * that class for them, or bind throws ClassCastException on the assignment.
   */
  @NonNull
  public final IconSignEditText email;

  @NonNull
  public final AppCompatTextView nextStep;

  @NonNull
  public final AppCompatTextView toastArea;

  @NonNull
  public final IconSignEditText verificationCode;

  @NonNull
  public final TitleView viewTitle;

  /**
   * Only bind calls this, with every view already checked for null. Parameters keep the full
   * prefixed id names, and the fields store them under the short names.
   */
  private ResetPasswordEmailVerificationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull IconSignEditText reset_password_email_verification_email,
      @NonNull AppCompatTextView reset_password_email_verification_next_step,
      @NonNull AppCompatTextView reset_password_email_verification_toast_area,
      @NonNull IconSignEditText reset_password_email_verification_verification_code,
      @NonNull TitleView reset_password_email_verification_view_title) {
    this.root = rootView;
    this.email = reset_password_email_verification_email;
    this.nextStep = reset_password_email_verification_next_step;
    this.toastArea = reset_password_email_verification_toast_area;
    this.verificationCode = reset_password_email_verification_verification_code;
    this.viewTitle = reset_password_email_verification_view_title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ResetPasswordEmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the inflater attaching the root, so inflate
    // returns the root itself. addView attaches it only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.delegate_reset_password_email_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordEmailVerificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The order is email, next_step, toast_area, verification_code, view_title. If toast_area and
    // view_title are both missing, the message names toast_area.
    missingId: {
      id = R.id.reset_password_email_verification_email;
      IconSignEditText reset_password_email_verification_email = rootView.findViewById(id);
      if (reset_password_email_verification_email == null) {
        break missingId;
      }

      id = R.id.reset_password_email_verification_next_step;
      AppCompatTextView reset_password_email_verification_next_step = rootView.findViewById(id);
      if (reset_password_email_verification_next_step == null) {
        break missingId;
      }

      id = R.id.reset_password_email_verification_toast_area;
      AppCompatTextView reset_password_email_verification_toast_area = rootView.findViewById(id);
      if (reset_password_email_verification_toast_area == null) {
        break missingId;
      }

      id = R.id.reset_password_email_verification_verification_code;
      IconSignEditText reset_password_email_verification_verification_code = rootView.findViewById(id);
      if (reset_password_email_verification_verification_code == null) {
        break missingId;
      }

      id = R.id.reset_password_email_verification_view_title;
      TitleView reset_password_email_verification_view_title = rootView.findViewById(id);
      if (reset_password_email_verification_view_title == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast needs the root to be a
      // LinearLayoutCompat.
      return new ResetPasswordEmailVerificationBinding((LinearLayoutCompat) rootView,
          reset_password_email_verification_email, reset_password_email_verification_next_step,
          reset_password_email_verification_toast_area, reset_password_email_verification_verification_code,
          reset_password_email_verification_view_title);
    }
    // getResourceName turns the failing id into its full resource name, so the message shows the
    // prefixed id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
