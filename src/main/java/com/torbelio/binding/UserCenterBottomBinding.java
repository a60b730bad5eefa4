/*
 * Binds the layout_user_center_bottom layout: a LinearLayout root and three PercentLinearLayout
 * entries, user_center_agreement, user_center_help_and_feedback and user_center_privacy. The
 * inflate overloads inflate and pass the tree to bind. Bind checks the three IDs in that order,
 * then builds an instance whose fields drop the user_center prefix. A missing ID throws a
 * NullPointerException naming it.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;

public final class UserCenterBottomBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts rootView to LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Filled from user_center_agreement; helpAndFeedback and privacy map the same way from their
   * prefixed IDs.
   */
  @NonNull
  public final PercentLinearLayout agreement;

  @NonNull
  public final PercentLinearLayout helpAndFeedback;

  @NonNull
  public final PercentLinearLayout privacy;

  /**
   * Private, so only bind creates instances, after all three lookups are non-null.
   */
  private UserCenterBottomBinding(@NonNull LinearLayout rootView,
      @NonNull PercentLinearLayout userCenterAgreement,
      @NonNull PercentLinearLayout userCenterHelpAndFeedback,
      @NonNull PercentLinearLayout userCenterPrivacy) {
    this.root = rootView;
    this.agreement = userCenterAgreement;
    this.helpAndFeedback = userCenterHelpAndFeedback;
    this.privacy = userCenterPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserCenterBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so placement in a hierarchy is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCenterBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but never attached by the inflater itself.
    View root = inflater.inflate(R.layout.layout_user_center_bottom, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCenterBottomBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup skips to the throw with id naming it. For example, if agreement resolves but
    // help_and_feedback does not, the message names user_center_help_and_feedback.
    missingId: {
      id = R.id.user_center_agreement;
      PercentLinearLayout userCenterAgreement = (PercentLinearLayout) rootView.findViewById(id);
      if (userCenterAgreement == null) {
        break missingId;
      }

      id = R.id.user_center_help_and_feedback;
      PercentLinearLayout userCenterHelpAndFeedback = (PercentLinearLayout) rootView.findViewById(id);
      if (userCenterHelpAndFeedback == null) {
        break missingId;
      }

      id = R.id.user_center_privacy;
      PercentLinearLayout userCenterPrivacy = (PercentLinearLayout) rootView.findViewById(id);
      if (userCenterPrivacy == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new UserCenterBottomBinding((LinearLayout) rootView, userCenterAgreement,
          userCenterHelpAndFeedback, userCenterPrivacy);
    }
    // getResourceName gives the full package:type/entry name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
