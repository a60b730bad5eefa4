/*
 * Holds typed references to the views of the delegate_bind_device layout, so callers can reach
 * them without doing their own lookups. Both inflate overloads build the layout and pass its root
 * to bind. bind can also be called directly on a view inflated elsewhere; it finds the seven child
 * views by id in a fixed order and builds the instance through the private constructor. The root
 * must be a LinearLayoutCompat and every child must be present, or bind throws before any instance
 * exists. All fields are final, so one binding describes one view tree for its whole life.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.TitleView;

public final class BindDeviceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView confirmBtn;

  @NonNull
  public final AppCompatTextView deviceName;

  @NonNull
  public final AppCompatTextView deviceNameTitle;

  @NonNull
  public final AppCompatTextView deviceSn;

  @NonNull
  public final AppCompatTextView deviceSnTitle;

  @NonNull
  public final AppCompatTextView toastArea;

  @NonNull
  public final TitleView viewTitle;

  /**
   * Private, so the only way to get an instance is through bind, which has already found each
   * argument in the tree; the constructor just stores the references.
   */
  private BindDeviceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView bindDeviceConfirmBtn,
      @NonNull AppCompatTextView bindDeviceDeviceName,
      @NonNull AppCompatTextView bindDeviceDeviceNameTitle,
      @NonNull AppCompatTextView bindDeviceDeviceSn,
      @NonNull AppCompatTextView bindDeviceDeviceSnTitle,
      @NonNull AppCompatTextView bindDeviceToastArea, @NonNull TitleView bindDeviceViewTitle) {
    this.rootView = rootView;
    this.confirmBtn = bindDeviceConfirmBtn;
    this.deviceName = bindDeviceDeviceName;
    this.deviceNameTitle = bindDeviceDeviceNameTitle;
    this.deviceSn = bindDeviceDeviceSn;
    this.deviceSnTitle = bindDeviceDeviceSnTitle;
    this.toastArea = bindDeviceToastArea;
    this.viewTitle = bindDeviceViewTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root, which is
    // what bind needs. The parent is passed only so the root gets layout params for it, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.delegate_bind_device, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindDeviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below, with its id still set.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the error names the first one;
      // if every child is missing, the message names bind_device_confirm_btn.
      id = R.id.bind_device_confirm_btn;
      AppCompatTextView confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.bind_device_device_name;
      AppCompatTextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.bind_device_device_name_title;
      AppCompatTextView deviceNameTitle = rootView.findViewById(id);
      if (deviceNameTitle == null) {
        break missingId;
      }

      id = R.id.bind_device_device_sn;
      AppCompatTextView deviceSn = rootView.findViewById(id);
      if (deviceSn == null) {
        break missingId;
      }

      id = R.id.bind_device_device_sn_title;
      AppCompatTextView deviceSnTitle = rootView.findViewById(id);
      if (deviceSnTitle == null) {
        break missingId;
      }

      id = R.id.bind_device_toast_area;
      AppCompatTextView toastArea = rootView.findViewById(id);
      if (toastArea == null) {
        break missingId;
      }

      id = R.id.bind_device_view_title;
      TitleView viewTitle = rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root isn't a LinearLayoutCompat, and it is
      // reached only after all seven lookups succeed.
      return new BindDeviceBinding((LinearLayoutCompat) rootView, confirmBtn, deviceName,
          deviceNameTitle, deviceSn, deviceSnTitle, toastArea, viewTitle);
    }
    // Turns the numeric id into its package-qualified resource name, so the message names the
    // layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
