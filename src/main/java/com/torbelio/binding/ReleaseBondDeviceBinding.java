/*
 * Provides typed handles to a screen rooted in a LinearLayoutCompat, with a TitleView header and
 * six AppCompatTextView children. Those are a confirm control, type and serial-number values each
 * paired with a title text, and a toast area. inflate builds the tree from
 * delegate_release_bond_device, and bind resolves all seven IDs once. bind throws on the first ID
 * that is absent, so a returned binding always has every field non-null.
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

public final class ReleaseBondDeviceBinding implements ViewBinding {
  /**
   * Returned by getRoot; the layout file's name differs from the class name, so the layout
   * reference in inflate is the only link between them.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView releaseBondDeviceConfirmBtn;

  @NonNull
  public final AppCompatTextView releaseBondDeviceDeviceSn;

  @NonNull
  public final AppCompatTextView releaseBondDeviceDeviceSnTitle;

  @NonNull
  public final AppCompatTextView releaseBondDeviceDeviceType;

  @NonNull
  public final AppCompatTextView releaseBondDeviceDeviceTypeTitle;

  @NonNull
  public final AppCompatTextView releaseBondDeviceToastArea;

  @NonNull
  public final TitleView releaseBondDeviceViewTitle;

  private ReleaseBondDeviceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView releaseBondDeviceConfirmBtn,
      @NonNull AppCompatTextView releaseBondDeviceDeviceSn,
      @NonNull AppCompatTextView releaseBondDeviceDeviceSnTitle,
      @NonNull AppCompatTextView releaseBondDeviceDeviceType,
      @NonNull AppCompatTextView releaseBondDeviceDeviceTypeTitle,
      @NonNull AppCompatTextView releaseBondDeviceToastArea,
      @NonNull TitleView releaseBondDeviceViewTitle) {
    this.rootView = rootView;
    this.releaseBondDeviceConfirmBtn = releaseBondDeviceConfirmBtn;
    this.releaseBondDeviceDeviceSn = releaseBondDeviceDeviceSn;
    this.releaseBondDeviceDeviceSnTitle = releaseBondDeviceDeviceSnTitle;
    this.releaseBondDeviceDeviceType = releaseBondDeviceDeviceType;
    this.releaseBondDeviceDeviceTypeTitle = releaseBondDeviceDeviceTypeTitle;
    this.releaseBondDeviceToastArea = releaseBondDeviceToastArea;
    this.releaseBondDeviceViewTitle = releaseBondDeviceViewTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ReleaseBondDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params come only from the XML and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReleaseBondDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes layout params; the returned view is the
    // layout's own root, which bind needs, and addView attaches it when requested.
    View root = inflater.inflate(R.layout.delegate_release_bond_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReleaseBondDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step stores its ID before the lookup, so a break exits with id naming the missing view.
    missingId: {
      id = R.id.release_bond_device_confirm_btn;
      AppCompatTextView releaseBondDeviceConfirmBtn = rootView.findViewById(id);
      if (releaseBondDeviceConfirmBtn == null) {
        break missingId;
      }

      id = R.id.release_bond_device_device_sn;
      AppCompatTextView releaseBondDeviceDeviceSn = rootView.findViewById(id);
      if (releaseBondDeviceDeviceSn == null) {
        break missingId;
      }

      id = R.id.release_bond_device_device_sn_title;
      AppCompatTextView releaseBondDeviceDeviceSnTitle = rootView.findViewById(id);
      if (releaseBondDeviceDeviceSnTitle == null) {
        break missingId;
      }

      id = R.id.release_bond_device_device_type;
      AppCompatTextView releaseBondDeviceDeviceType = rootView.findViewById(id);
      if (releaseBondDeviceDeviceType == null) {
        break missingId;
      }

      id = R.id.release_bond_device_device_type_title;
      AppCompatTextView releaseBondDeviceDeviceTypeTitle = rootView.findViewById(id);
      if (releaseBondDeviceDeviceTypeTitle == null) {
        break missingId;
      }

      id = R.id.release_bond_device_toast_area;
      AppCompatTextView releaseBondDeviceToastArea = rootView.findViewById(id);
      if (releaseBondDeviceToastArea == null) {
        break missingId;
      }

      // TitleView is instantiated during inflation, so any failure in its own construction
      // surfaces before bind is reached.
      id = R.id.release_bond_device_view_title;
      TitleView releaseBondDeviceViewTitle = rootView.findViewById(id);
      if (releaseBondDeviceViewTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayoutCompat; any other type
      // throws ClassCastException.
      return new ReleaseBondDeviceBinding((LinearLayoutCompat) rootView, releaseBondDeviceConfirmBtn,
          releaseBondDeviceDeviceSn, releaseBondDeviceDeviceSnTitle, releaseBondDeviceDeviceType,
          releaseBondDeviceDeviceTypeTitle, releaseBondDeviceToastArea, releaseBondDeviceViewTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
