/*
 * Binds the item_device_name layout, finding device_layout and device_name under a LinearLayout
 * root and exposing them as final fields; inflate() feeds bind(), which throws
 * NullPointerException naming the first absent id.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;

public final class ItemDeviceNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout deviceLayout;

  @NonNull
  public final TextView deviceName;

  private ItemDeviceNameBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout deviceLayout, @NonNull TextView deviceName) {
    this.rootView = rootView;
    this.deviceLayout = deviceLayout;
    this.deviceName = deviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind() gets the item's own root; parent, when given, supplies
    // layout params, and attachToParent then adds the root to it.
    View root = inflater.inflate(R.layout.item_device_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceNameBinding bind(@NonNull View rootView) {
    int id;
    // device_layout is checked before device_name, so if both are absent only device_layout is
    // named.
    missingId: {
      id = R.id.device_layout;
      FrameLayout deviceLayout = rootView.findViewById(id);
      if (deviceLayout == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; the two children may sit at any depth, since
      // findViewById searches all descendants.
      return new ItemDeviceNameBinding((LinearLayout) rootView, deviceLayout, deviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
