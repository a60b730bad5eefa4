/*
 * Wraps the dialog_device_detail layout so that callers reach its ten named child views through
 * typed fields instead of repeated lookups. inflate creates the view tree and hands its root to
 * bind. bind resolves the ids one by one and constructs a binding only if every one is present; on
 * the first miss it throws with that id's resource name. getRoot then hands back the
 * PercentLinearLayout root for use as the dialog's content.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;

/**
 * Holds no logic beyond the lookups in bind; each field is assigned exactly once, in the
 * constructor.
 */
public final class DialogDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final PercentLinearLayout rootView;

  @NonNull
  public final TextView deviceDetailBattery;

  @NonNull
  public final TextView deviceDetailFirmwareVersion;

  @NonNull
  public final TextView deviceDetailMicState;

  @NonNull
  public final TextView deviceDetailMicStateTitle;

  @NonNull
  public final TextView deviceDetailName;

  @NonNull
  public final AppCompatImageView deviceDetailSketch;

  @NonNull
  public final TextView deviceDetailSn;

  @NonNull
  public final TextView firmwareUpdatable;

  @NonNull
  public final LinearLayout sketchContainer;

  @NonNull
  public final PercentLinearLayout snAndFirmware;

  /**
   * Plain assignment; bind has already rejected any null argument, so nothing is checked again.
   */
  private DialogDeviceDetailBinding(@NonNull PercentLinearLayout rootView,
      @NonNull TextView deviceDetailBattery, @NonNull TextView deviceDetailFirmwareVersion,
      @NonNull TextView deviceDetailMicState, @NonNull TextView deviceDetailMicStateTitle,
      @NonNull TextView deviceDetailName, @NonNull AppCompatImageView deviceDetailSketch,
      @NonNull TextView deviceDetailSn, @NonNull TextView firmwareUpdatable,
      @NonNull LinearLayout sketchContainer, @NonNull PercentLinearLayout snAndFirmware) {
    this.rootView = rootView;
    this.deviceDetailBattery = deviceDetailBattery;
    this.deviceDetailFirmwareVersion = deviceDetailFirmwareVersion;
    this.deviceDetailMicState = deviceDetailMicState;
    this.deviceDetailMicStateTitle = deviceDetailMicStateTitle;
    this.deviceDetailName = deviceDetailName;
    this.deviceDetailSketch = deviceDetailSketch;
    this.deviceDetailSn = deviceDetailSn;
    this.firmwareUpdatable = firmwareUpdatable;
    this.sketchContainer = sketchContainer;
    this.snAndFirmware = snAndFirmware;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and false, so the root keeps no parent-derived layout
   * params.
   */
  @NonNull
  public static DialogDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the new root even when attachToParent is true, because
    // adding the root to parent is done separately on the next line.
    View root = inflater.inflate(R.layout.dialog_device_detail, parent, false);
    // Calling with attachToParent true and a null parent ends in a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout; the root is cast to PercentLinearLayout, so a
   * root of another type fails only after all ten views have been found.
   */
  @NonNull
  public static DialogDeviceDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order, and id is updated before each one so the error message
      // below can name the view that was missing.
      id = R.id.device_detail_battery;
      TextView deviceDetailBattery = rootView.findViewById(id);
      if (deviceDetailBattery == null) {
        break missingId;
      }

      id = R.id.device_detail_firmware_version;
      TextView deviceDetailFirmwareVersion = rootView.findViewById(id);
      if (deviceDetailFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.device_detail_mic_state;
      TextView deviceDetailMicState = rootView.findViewById(id);
      if (deviceDetailMicState == null) {
        break missingId;
      }

      id = R.id.device_detail_mic_state_title;
      TextView deviceDetailMicStateTitle = rootView.findViewById(id);
      if (deviceDetailMicStateTitle == null) {
        break missingId;
      }

      id = R.id.device_detail_name;
      TextView deviceDetailName = rootView.findViewById(id);
      if (deviceDetailName == null) {
        break missingId;
      }

      // The assignment to AppCompatImageView carries a cast, so a view with this id but of another
      // class throws ClassCastException instead of counting as missing.
      id = R.id.device_detail_sketch;
      AppCompatImageView deviceDetailSketch = rootView.findViewById(id);
      if (deviceDetailSketch == null) {
        break missingId;
      }

      id = R.id.device_detail_sn;
      TextView deviceDetailSn = rootView.findViewById(id);
      if (deviceDetailSn == null) {
        break missingId;
      }

      id = R.id.firmware_updatable;
      TextView firmwareUpdatable = rootView.findViewById(id);
      if (firmwareUpdatable == null) {
        break missingId;
      }

      id = R.id.sketch_container;
      LinearLayout sketchContainer = rootView.findViewById(id);
      if (sketchContainer == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all ten fields can be filled.
      id = R.id.sn_and_firmware;
      PercentLinearLayout snAndFirmware = rootView.findViewById(id);
      if (snAndFirmware == null) {
        break missingId;
      }

      // The root passed in is stored as is, so getRoot returns the same object that was given to
      // bind.
      return new DialogDeviceDetailBinding((PercentLinearLayout) rootView, deviceDetailBattery,
          deviceDetailFirmwareVersion, deviceDetailMicState, deviceDetailMicStateTitle,
          deviceDetailName, deviceDetailSketch, deviceDetailSn, firmwareUpdatable, sketchContainer,
          snAndFirmware);
    }
    // Example: a layout that lacks only device_detail_sn breaks out with id set to
    // R.id.device_detail_sn, and the message ends with the resource name for that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
