/*
 * Gives typed access to a compact layout holding two parallel slots, First and Second, plus one
 * shared connection-state text. Each slot has a container, a device icon, a headset icon, a
 * battery image, a battery text and a finalace battery image. bind looks up the root and all
 * thirteen child views once and keeps them as final fields, so callers update a slot by field
 * rather than by ID. Both inflate overloads lead into bind, which fails fast on the first absent
 * ID.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;

public final class LayoutNotifySmallBinding implements ViewBinding {
  /**
   * Root of the inflated tree; kept private and exposed through getRoot so callers can attach or
   * return the whole layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView finalaceBatteryImgFirst;

  @NonNull
  public final ImageView finalaceBatteryImgSecond;

  @NonNull
  public final ImageView notificationDeviceBatteryFirst;

  @NonNull
  public final ImageView notificationDeviceBatterySecond;

  @NonNull
  public final TextView notificationDeviceBatteryTextFirst;

  @NonNull
  public final TextView notificationDeviceBatteryTextSecond;

  /**
   * The only child without a First/Second counterpart, so it is shared by both slots.
   */
  @NonNull
  public final TextView notificationDeviceConnectState;

  @NonNull
  public final LinearLayout notificationDeviceFirst;

  @NonNull
  public final ImageView notificationDeviceIconFirst;

  @NonNull
  public final ImageView notificationDeviceIconHeadsetFirst;

  @NonNull
  public final ImageView notificationDeviceIconHeadsetSecond;

  @NonNull
  public final ImageView notificationDeviceIconSecond;

  @NonNull
  public final LinearLayout notificationDeviceSecond;

  /**
   * Parameters are ordered alphabetically by view ID rather than grouped by slot, and neighbouring
   * ones share types (ImageView, TextView, LinearLayout). A swapped argument therefore compiles
   * silently and binds the wrong view, so bind's call must be kept in step with this order.
   */
  private LayoutNotifySmallBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView finalaceBatteryImgFirst, @NonNull ImageView finalaceBatteryImgSecond,
      @NonNull ImageView notificationDeviceBatteryFirst,
      @NonNull ImageView notificationDeviceBatterySecond,
      @NonNull TextView notificationDeviceBatteryTextFirst,
      @NonNull TextView notificationDeviceBatteryTextSecond,
      @NonNull TextView notificationDeviceConnectState,
      @NonNull LinearLayout notificationDeviceFirst,
      @NonNull ImageView notificationDeviceIconFirst,
      @NonNull ImageView notificationDeviceIconHeadsetFirst,
      @NonNull ImageView notificationDeviceIconHeadsetSecond,
      @NonNull ImageView notificationDeviceIconSecond,
      @NonNull LinearLayout notificationDeviceSecond) {
    this.rootView = rootView;
    this.finalaceBatteryImgFirst = finalaceBatteryImgFirst;
    this.finalaceBatteryImgSecond = finalaceBatteryImgSecond;
    this.notificationDeviceBatteryFirst = notificationDeviceBatteryFirst;
    this.notificationDeviceBatterySecond = notificationDeviceBatterySecond;
    this.notificationDeviceBatteryTextFirst = notificationDeviceBatteryTextFirst;
    this.notificationDeviceBatteryTextSecond = notificationDeviceBatteryTextSecond;
    this.notificationDeviceConnectState = notificationDeviceConnectState;
    this.notificationDeviceFirst = notificationDeviceFirst;
    this.notificationDeviceIconFirst = notificationDeviceIconFirst;
    this.notificationDeviceIconHeadsetFirst = notificationDeviceIconHeadsetFirst;
    this.notificationDeviceIconHeadsetSecond = notificationDeviceIconHeadsetSecond;
    this.notificationDeviceIconSecond = notificationDeviceIconSecond;
    this.notificationDeviceSecond = notificationDeviceSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifySmallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come only from the XML and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotifySmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and inflate
    // returns the layout's own root; the explicit addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.layout_notify_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifySmallBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step assigns id before its lookup, so breaking out leaves id holding exactly the ID
    // that was not found.
    missingId: {
      // IDs are checked in this fixed order, so when several are absent the error reports the
      // earliest. For example, a layout lacking both finalace_battery_img_second and
      // notification_device_second reports finalace_battery_img_second.
      id = R.id.finalace_battery_img_first;
      ImageView finalaceBatteryImgFirst = rootView.findViewById(id);
      if (finalaceBatteryImgFirst == null) {
        break missingId;
      }

      id = R.id.finalace_battery_img_second;
      ImageView finalaceBatteryImgSecond = rootView.findViewById(id);
      if (finalaceBatteryImgSecond == null) {
        break missingId;
      }

      id = R.id.notification_device_battery_first;
      ImageView notificationDeviceBatteryFirst = rootView.findViewById(id);
      if (notificationDeviceBatteryFirst == null) {
        break missingId;
      }

      id = R.id.notification_device_battery_second;
      ImageView notificationDeviceBatterySecond = rootView.findViewById(id);
      if (notificationDeviceBatterySecond == null) {
        break missingId;
      }

      id = R.id.notification_device_battery_text_first;
      TextView notificationDeviceBatteryTextFirst = rootView.findViewById(id);
      if (notificationDeviceBatteryTextFirst == null) {
        break missingId;
      }

      id = R.id.notification_device_battery_text_second;
      TextView notificationDeviceBatteryTextSecond = rootView.findViewById(id);
      if (notificationDeviceBatteryTextSecond == null) {
        break missingId;
      }

      id = R.id.notification_device_connect_state;
      TextView notificationDeviceConnectState = rootView.findViewById(id);
      if (notificationDeviceConnectState == null) {
        break missingId;
      }

      id = R.id.notification_device_first;
      LinearLayout notificationDeviceFirst = rootView.findViewById(id);
      if (notificationDeviceFirst == null) {
        break missingId;
      }

      id = R.id.notification_device_icon_first;
      ImageView notificationDeviceIconFirst = rootView.findViewById(id);
      if (notificationDeviceIconFirst == null) {
        break missingId;
      }

      id = R.id.notification_device_icon_headset_first;
      ImageView notificationDeviceIconHeadsetFirst = rootView.findViewById(id);
      if (notificationDeviceIconHeadsetFirst == null) {
        break missingId;
      }

      id = R.id.notification_device_icon_headset_second;
      ImageView notificationDeviceIconHeadsetSecond = rootView.findViewById(id);
      if (notificationDeviceIconHeadsetSecond == null) {
        break missingId;
      }

      id = R.id.notification_device_icon_second;
      ImageView notificationDeviceIconSecond = rootView.findViewById(id);
      if (notificationDeviceIconSecond == null) {
        break missingId;
      }

      id = R.id.notification_device_second;
      LinearLayout notificationDeviceSecond = rootView.findViewById(id);
      if (notificationDeviceSecond == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; a different root throws
      // ClassCastException.
      return new LayoutNotifySmallBinding((LinearLayout) rootView, finalaceBatteryImgFirst,
          finalaceBatteryImgSecond, notificationDeviceBatteryFirst, notificationDeviceBatterySecond,
          notificationDeviceBatteryTextFirst, notificationDeviceBatteryTextSecond,
          notificationDeviceConnectState, notificationDeviceFirst, notificationDeviceIconFirst,
          notificationDeviceIconHeadsetFirst, notificationDeviceIconHeadsetSecond,
          notificationDeviceIconSecond, notificationDeviceSecond);
    }
    // getResourceName yields the full package:type/entry name of the failing ID, so the message
    // points at the exact layout entry; it throws Resources.NotFoundException itself if the ID is
    // not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
