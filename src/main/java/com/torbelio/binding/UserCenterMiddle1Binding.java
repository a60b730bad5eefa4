/*
 * Binds the layout_user_center_middle_1 layout: a LinearLayout root and three PercentLinearLayout
 * entries, user_center_about_us, user_center_common_problem and user_center_library. Inflate
 * builds the tree and calls bind. Bind resolves the IDs in that order and passes them to the
 * private constructor under fields without the user_center prefix. If any lookup returns null, it
 * throws a NullPointerException naming that ID.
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

public final class UserCenterMiddle1Binding implements ViewBinding {
  /**
   * Root of the tree; bind casts rootView to LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Filled from user_center_about_us; commonProblem and library come from their prefixed IDs the
   * same way.
   */
  @NonNull
  public final PercentLinearLayout aboutUs;

  @NonNull
  public final PercentLinearLayout commonProblem;

  @NonNull
  public final PercentLinearLayout library;

  /**
   * Private, so every instance has passed all three null checks in bind.
   */
  private UserCenterMiddle1Binding(@NonNull LinearLayout rootView,
      @NonNull PercentLinearLayout userCenterAboutUs,
      @NonNull PercentLinearLayout userCenterCommonProblem,
      @NonNull PercentLinearLayout userCenterLibrary) {
    this.root = rootView;
    this.aboutUs = userCenterAboutUs;
    this.commonProblem = userCenterCommonProblem;
    this.library = userCenterLibrary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserCenterMiddle1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCenterMiddle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides the layout params here, since the attach flag passed to the inflater is
    // always false.
    View root = inflater.inflate(R.layout.layout_user_center_middle_1, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCenterMiddle1Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, and the first null one breaks out with its ID left in id.
    missingId: {
      id = R.id.user_center_about_us;
      PercentLinearLayout userCenterAboutUs = (PercentLinearLayout) rootView.findViewById(id);
      if (userCenterAboutUs == null) {
        break missingId;
      }

      id = R.id.user_center_common_problem;
      PercentLinearLayout userCenterCommonProblem = (PercentLinearLayout) rootView.findViewById(id);
      if (userCenterCommonProblem == null) {
        break missingId;
      }

      // Checked last, so user_center_library is named only when about_us and common_problem were
      // both found.
      id = R.id.user_center_library;
      PercentLinearLayout userCenterLibrary = (PercentLinearLayout) rootView.findViewById(id);
      if (userCenterLibrary == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new UserCenterMiddle1Binding((LinearLayout) rootView, userCenterAboutUs,
          userCenterCommonProblem, userCenterLibrary);
    }
    // Converts the missing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
