/*
 * Holds typed references to the views of the delegate_account_security_binding_device layout. Its
 * root is a LinearLayoutCompat holding two device areas, each with a RecyclerView list, plus a
 * NestedScrollView and a TitleView. Callers get an instance through inflate, which inflates the
 * layout unattached, optionally adds it to the given parent, and hands the root to bind. bind
 * resolves each child by id and builds the object, or throws when any child is absent. All fields
 * are final, so the references stay fixed for the object's lifetime.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.TitleView;

public final class AccountSecurityBindingDeviceBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows ViewBinding's View return type to
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final LinearLayoutCompat availableDevicesArea;

  @NonNull
  public final RecyclerView availableDevicesContent;

  @NonNull
  public final LinearLayoutCompat bondDevicesArea;

  @NonNull
  public final RecyclerView bondDevicesContent;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TitleView mobileViewTitle;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private AccountSecurityBindingDeviceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat accountSecurityBindingDeviceAvailableDevicesArea,
      @NonNull RecyclerView accountSecurityBindingDeviceAvailableDevicesContent,
      @NonNull LinearLayoutCompat accountSecurityBindingDeviceBondDevicesArea,
      @NonNull RecyclerView accountSecurityBindingDeviceBondDevicesContent,
      @NonNull NestedScrollView accountSecurityBindingDeviceNestedScrollView,
      @NonNull TitleView accountSecurityBindingMobileViewTitle) {
    this.root = rootView;
    this.availableDevicesArea = accountSecurityBindingDeviceAvailableDevicesArea;
    this.availableDevicesContent = accountSecurityBindingDeviceAvailableDevicesContent;
    this.bondDevicesArea = accountSecurityBindingDeviceBondDevicesArea;
    this.bondDevicesContent = accountSecurityBindingDeviceBondDevicesContent;
    this.nestedScrollView = accountSecurityBindingDeviceNestedScrollView;
    this.mobileViewTitle = accountSecurityBindingMobileViewTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  /**
   * Looks up the six children in a fixed order beneath rootView, since findViewById searches
   * rootView and its descendants. The checks stop at the first null. For example, if both the
   * available-devices area and its list are absent, only the area's id is reported.
   */
  @NonNull
  public static AccountSecurityBindingDeviceBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the view whose
      // lookup just failed.
      id = R.id.account_security_binding_device_available_devices_area;
      LinearLayoutCompat availableDevicesArea = rootView.findViewById(R.id.account_security_binding_device_available_devices_area);
      if (availableDevicesArea == null) {
        break missingId;
      }

      id = R.id.account_security_binding_device_available_devices_content;
      RecyclerView availableDevicesContent = rootView.findViewById(R.id.account_security_binding_device_available_devices_content);
      if (availableDevicesContent == null) {
        break missingId;
      }

      id = R.id.account_security_binding_device_bond_devices_area;
      LinearLayoutCompat bondDevicesArea = rootView.findViewById(R.id.account_security_binding_device_bond_devices_area);
      if (bondDevicesArea == null) {
        break missingId;
      }

      id = R.id.account_security_binding_device_bond_devices_content;
      RecyclerView bondDevicesContent = rootView.findViewById(R.id.account_security_binding_device_bond_devices_content);
      if (bondDevicesContent == null) {
        break missingId;
      }

      id = R.id.account_security_binding_device_nested_scroll_view;
      NestedScrollView nestedScrollView = rootView.findViewById(R.id.account_security_binding_device_nested_scroll_view);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.account_security_binding_mobile_view_title;
      TitleView mobileViewTitle = rootView.findViewById(R.id.account_security_binding_mobile_view_title);
      if (mobileViewTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a LinearLayoutCompat. Any other root type
      // raises ClassCastException here, even after every child was found.
      return new AccountSecurityBindingDeviceBinding((LinearLayoutCompat) rootView,
          availableDevicesArea, availableDevicesContent, bondDevicesArea, bondDevicesContent,
          nestedScrollView, mobileViewTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the missing view by name rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With no parent, the inflater has no container to build the root's XML layout params against,
   * so those params are not applied.
   */
  @NonNull
  public static AccountSecurityBindingDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSecurityBindingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater and the view is added by hand afterwards. Passing
    // true would make inflate return the parent instead of the layout root, and bind would then
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.delegate_account_security_binding_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
