/*
 * Wraps one inflated row layout with typed references to its container and two text views, so
 * callers reach them without repeated ID lookups. Either inflate overload builds the view tree
 * from item_binding_device_function_row and hands it to bind. bind resolves the three child IDs
 * once, and the returned object keeps the root and children as final fields for its lifetime.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;

public final class BindingDeviceFunctionRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat bindingDeviceFunctionRowItem;

  @NonNull
  public final AppCompatTextView bindingDeviceFunctionRowItemName;

  @NonNull
  public final AppCompatTextView bindingDeviceFunctionRowItemSn;

  private BindingDeviceFunctionRowItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat bindingDeviceFunctionRowItem,
      @NonNull AppCompatTextView bindingDeviceFunctionRowItemName,
      @NonNull AppCompatTextView bindingDeviceFunctionRowItemSn) {
    this.rootView = rootView;
    this.bindingDeviceFunctionRowItem = bindingDeviceFunctionRowItem;
    this.bindingDeviceFunctionRowItemName = bindingDeviceFunctionRowItemName;
    this.bindingDeviceFunctionRowItemSn = bindingDeviceFunctionRowItemSn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindingDeviceFunctionRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets layout params only from its XML and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindingDeviceFunctionRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent is used only to build
    // matching layout params and the returned root is the layout's own root rather than the
    // parent; addView then attaches it explicitly.
    View root = inflater.inflate(R.layout.item_binding_device_function_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindingDeviceFunctionRowItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each lookup sets id before searching, so a break carries out the ID that failed, and later
    // IDs are not searched at all.
    missingId: {
      id = R.id.binding_device_function_row_item;
      LinearLayoutCompat bindingDeviceFunctionRowItem = rootView.findViewById(id);
      if (bindingDeviceFunctionRowItem == null) {
        break missingId;
      }

      id = R.id.binding_device_function_row_item_name;
      AppCompatTextView bindingDeviceFunctionRowItemName = rootView.findViewById(id);
      if (bindingDeviceFunctionRowItemName == null) {
        break missingId;
      }

      id = R.id.binding_device_function_row_item_sn;
      AppCompatTextView bindingDeviceFunctionRowItemSn = rootView.findViewById(id);
      if (bindingDeviceFunctionRowItemSn == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here rather than reaching the missing-view path.
      return new BindingDeviceFunctionRowItemBinding((LinearLayout) rootView,
          bindingDeviceFunctionRowItem, bindingDeviceFunctionRowItemName,
          bindingDeviceFunctionRowItemSn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
