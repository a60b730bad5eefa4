/*
 * Binds layout layout_user_center_middle, a LinearLayout root containing four PercentLinearLayout
 * views for eshop, files, lines and setting. bind looks them up in that order and builds the
 * instance only when all four exist; otherwise it throws a NullPointerException named after the
 * first absent ID.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;

public final class LayoutUserCenterMiddleBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final PercentLinearLayout userCenterEshop;

  @NonNull
  public final PercentLinearLayout userCenterFiles;

  @NonNull
  public final PercentLinearLayout userCenterLines;

  @NonNull
  public final PercentLinearLayout userCenterSetting;

  private LayoutUserCenterMiddleBinding(@NonNull LinearLayout rootView,
      @NonNull PercentLinearLayout userCenterEshop, @NonNull PercentLinearLayout userCenterFiles,
      @NonNull PercentLinearLayout userCenterLines,
      @NonNull PercentLinearLayout userCenterSetting) {
    this.root = rootView;
    this.userCenterEshop = userCenterEshop;
    this.userCenterFiles = userCenterFiles;
    this.userCenterLines = userCenterLines;
    this.userCenterSetting = userCenterSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutUserCenterMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, leaving placement and layout params to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserCenterMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the inflater return the layout root with
    // parent-derived layout params. attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_user_center_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserCenterMiddleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.user_center_eshop;
      PercentLinearLayout userCenterEshop = rootView.findViewById(id);
      if (userCenterEshop == null) {
        // Breaking here leaves id at R.id.user_center_eshop, so the error names it, and files,
        // lines and setting are not looked up.
        break missingId;
      }

      id = R.id.user_center_files;
      PercentLinearLayout userCenterFiles = rootView.findViewById(id);
      if (userCenterFiles == null) {
        break missingId;
      }

      id = R.id.user_center_lines;
      PercentLinearLayout userCenterLines = rootView.findViewById(id);
      if (userCenterLines == null) {
        break missingId;
      }

      id = R.id.user_center_setting;
      PercentLinearLayout userCenterSetting = rootView.findViewById(id);
      if (userCenterSetting == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's top-level view is not a LinearLayout,
      // even after all four lookups succeed.
      return new LayoutUserCenterMiddleBinding((LinearLayout) rootView, userCenterEshop,
          userCenterFiles, userCenterLines, userCenterSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
