/*
 * Binds layout finalace_param_setting, whose root is a PercentLinearLayout, and exposes its single
 * required RecyclerView finalaceParamList. The inflate overloads create the tree and call bind,
 * which throws a NullPointerException naming finalace_param_list if that ID is missing.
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

public final class FinalaceParamSettingBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final PercentLinearLayout root;

  @NonNull
  public final RecyclerView finalaceParamList;

  private FinalaceParamSettingBinding(@NonNull PercentLinearLayout rootView,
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
  public static FinalaceParamSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinalaceParamSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so it always returns the layout root. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.finalace_param_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinalaceParamSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.finalace_param_list;
      RecyclerView finalaceParamList = rootView.findViewById(id);
      if (finalaceParamList == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a PercentLinearLayout.
      return new FinalaceParamSettingBinding((PercentLinearLayout) rootView, finalaceParamList);
    }
    // Reached only when finalace_param_list is absent, since it is the one ID checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
