/*
 * Wraps the item_device_param_scene layout and exposes only its PercentLinearLayout root. No child
 * ids are resolved, so bind is just a null check and a cast, and both inflate overloads end there.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;

public final class ItemDeviceParamSceneBinding implements ViewBinding {
  @NonNull
  private final PercentLinearLayout root;

  private ItemDeviceParamSceneBinding(@NonNull PercentLinearLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDeviceParamSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceParamSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_param_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceParamSceneBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a holder with a null root could be
    // built. Here the failure happens at once and names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDeviceParamSceneBinding((PercentLinearLayout) rootView);
  }
}
