/*
 * Binds the user_center_activity layout to typed final fields. These are a PercentRelativeLayout
 * root, two FrameLayouts, six RelativeLayouts, five ImageViews, two PercentLinearLayouts, a
 * RoundImageView and a TextView. Each inflate overload inflates the layout and hands its root to
 * bind, which resolves seventeen child ids in field order and throws with the name of the first
 * one missing. The private constructor runs only when all seventeen resolve, so every field of a
 * holder is non-null.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.RoundImageView;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.percent.PercentRelativeLayout;

public final class UserCenterActivityBinding implements ViewBinding {
  /**
   * Set from the view handed to bind rather than found by id, and returned by getRoot.
   */
  @NonNull
  private final PercentRelativeLayout root;

  @NonNull
  public final FrameLayout back;

  /**
   * Each container field like this one has a companion ImageView field found by a separate id.
   * bind checks them independently, so a layout that keeps the container but drops its image still
   * fails.
   */
  @NonNull
  public final RelativeLayout deviceManagement;

  @NonNull
  public final ImageView deviceManagementImage;

  @NonNull
  public final RelativeLayout helpAndFeedback;

  @NonNull
  public final ImageView helpAndFeedbackImage;

  @NonNull
  public final PercentLinearLayout loginInfoContainer;

  @NonNull
  public final FrameLayout message;

  @NonNull
  public final RelativeLayout myLines;

  @NonNull
  public final ImageView myLinesImage;

  @NonNull
  public final RelativeLayout myWork;

  @NonNull
  public final ImageView myWorkImage;

  @NonNull
  public final RelativeLayout setting;

  @NonNull
  public final ImageView settingImage;

  /**
   * Unlike the other RelativeLayout fields, this one has no ImageView field beside it.
   */
  @NonNull
  public final RelativeLayout signOutContainer;

  @NonNull
  public final PercentLinearLayout topView;

  /**
   * Typed as RoundImageView, so the view under user_avatar must be that class or a subclass.
   * findViewById's generic return is cast at the call site, and a wrong class fails with
   * ClassCastException.
   */
  @NonNull
  public final RoundImageView userAvatar;

  @NonNull
  public final TextView userName;

  /**
   * Private, and reached only from bind's return once all seventeen lookups have succeeded; the
   * argument order is the field order.
   */
  private UserCenterActivityBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull FrameLayout back, @NonNull RelativeLayout deviceManagement,
      @NonNull ImageView deviceManagementImage, @NonNull RelativeLayout helpAndFeedback,
      @NonNull ImageView helpAndFeedbackImage, @NonNull PercentLinearLayout loginInfoContainer,
      @NonNull FrameLayout message, @NonNull RelativeLayout myLines,
      @NonNull ImageView myLinesImage, @NonNull RelativeLayout myWork,
      @NonNull ImageView myWorkImage, @NonNull RelativeLayout setting,
      @NonNull ImageView settingImage, @NonNull RelativeLayout signOutContainer,
      @NonNull PercentLinearLayout topView, @NonNull RoundImageView userAvatar,
      @NonNull TextView userName) {
    this.root = rootView;
    this.back = back;
    this.deviceManagement = deviceManagement;
    this.deviceManagementImage = deviceManagementImage;
    this.helpAndFeedback = helpAndFeedback;
    this.helpAndFeedbackImage = helpAndFeedbackImage;
    this.loginInfoContainer = loginInfoContainer;
    this.message = message;
    this.myLines = myLines;
    this.myLinesImage = myLinesImage;
    this.myWork = myWork;
    this.myWorkImage = myWorkImage;
    this.setting = setting;
    this.settingImage = settingImage;
    this.signOutContainer = signOutContainer;
    this.topView = topView;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must place the root itself, for
    // example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout root. attachToParent then
    // decides whether addView runs, which needs a non-null parent.
    View root = inflater.inflate(R.layout.user_center_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCenterActivityBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so a break leaves it naming the first view that was
    // absent.
    int id;
    // The labelled block gives every failed lookup one shared exit to the exception below, instead
    // of seventeen separate throw statements.
    missingId: {
      id = R.id.back;
      FrameLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.device_management;
      RelativeLayout deviceManagement = rootView.findViewById(id);
      if (deviceManagement == null) {
        break missingId;
      }

      id = R.id.device_management_image;
      ImageView deviceManagementImage = rootView.findViewById(id);
      if (deviceManagementImage == null) {
        break missingId;
      }

      id = R.id.help_and_feedback;
      RelativeLayout helpAndFeedback = rootView.findViewById(id);
      if (helpAndFeedback == null) {
        break missingId;
      }

      id = R.id.help_and_feedback_image;
      ImageView helpAndFeedbackImage = rootView.findViewById(id);
      if (helpAndFeedbackImage == null) {
        break missingId;
      }

      id = R.id.login_info_container;
      PercentLinearLayout loginInfoContainer = rootView.findViewById(id);
      if (loginInfoContainer == null) {
        break missingId;
      }

      id = R.id.message;
      FrameLayout message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.my_lines;
      RelativeLayout myLines = rootView.findViewById(id);
      if (myLines == null) {
        break missingId;
      }

      id = R.id.my_lines_image;
      ImageView myLinesImage = rootView.findViewById(id);
      if (myLinesImage == null) {
        break missingId;
      }

      id = R.id.my_work;
      RelativeLayout myWork = rootView.findViewById(id);
      if (myWork == null) {
        break missingId;
      }

      id = R.id.my_work_image;
      ImageView myWorkImage = rootView.findViewById(id);
      if (myWorkImage == null) {
        break missingId;
      }

      id = R.id.setting;
      RelativeLayout setting = rootView.findViewById(id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.setting_image;
      ImageView settingImage = rootView.findViewById(id);
      if (settingImage == null) {
        break missingId;
      }

      id = R.id.sign_out_container;
      RelativeLayout signOutContainer = rootView.findViewById(id);
      if (signOutContainer == null) {
        break missingId;
      }

      id = R.id.top_view;
      PercentLinearLayout topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      RoundImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Casts the root to PercentRelativeLayout; a layout whose root is another type fails here
      // with ClassCastException, after every child lookup has passed.
      return new UserCenterActivityBinding((PercentRelativeLayout) rootView, back, deviceManagement,
          deviceManagementImage, helpAndFeedback, helpAndFeedbackImage, loginInfoContainer,
          message, myLines, myLinesImage, myWork, myWorkImage, setting, settingImage,
          signOutContainer, topView, userAvatar, userName);
    }
    // Example: if user_name is absent but all earlier ids resolve, id equals R.id.user_name here,
    // and the message ends with its resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
