/*
 * Binds layout finalace_param_setting_land the same way FinalaceParamSettingBinding binds
 * finalace_param_setting: a PercentLinearLayout root with one required RecyclerView under ID
 * finalace_param_list. Both layouts must therefore keep that ID, or bind throws a
 * NullPointerException naming it.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;

public final class FinalaceParamSettingLandBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final PercentLinearLayout root;

  @NonNull
  public final RecyclerView finalaceParamList;

  private FinalaceParamSettingLandBinding(@NonNull PercentLinearLayout rootView,
      @NonNull RecyclerView finalaceParamList) {
    this.root = rootView;
    this.finalaceParamList = finalaceParamList;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FinalaceParamSettingLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinalaceParamSettingLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root. Attachment happens below only on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.finalace_param_setting_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinalaceParamSettingLandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.finalace_param_list;
      RecyclerView finalaceParamList = rootView.findViewById(id);
      if (finalaceParamList == null) {
        break missingId;
      }

      // Throws ClassCastException if the top-level view of finalace_param_setting_land is not a
      // PercentLinearLayout, even though the list lookup succeeded.
      return new FinalaceParamSettingLandBinding((PercentLinearLayout) rootView, finalaceParamList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
