/*
 * Gathers typed references to the smart_mike_set_layout views: a title, a top section, two device
 * parameter groups, and setting rows for audio bit rate, indicator light and double click with
 * their text labels, plus an auto-record row and button. inflate produces the view tree without
 * attaching it, adds it to the parent when asked, and passes the root to bind. bind resolves
 * twelve children by id in a set order and builds the binding, or throws NullPointerException
 * naming the first id it cannot resolve. Callers keep the returned instance and work through its
 * public final fields.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.TitleView;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.percent.PercentRelativeLayout;

public final class SmartMikeSetBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as PercentRelativeLayout, narrowing ViewBinding's View type.
   */
  @NonNull
  private final PercentRelativeLayout root;

  @NonNull
  public final PercentRelativeLayout audioBitRate;

  @NonNull
  public final TextView audioBitRateTxt;

  @NonNull
  public final ImageView autoRecordButton;

  @NonNull
  public final PercentLinearLayout device1Param;

  @NonNull
  public final PercentLinearLayout device2Param;

  @NonNull
  public final PercentRelativeLayout deviceIndicatorLight;

  @NonNull
  public final TextView deviceLightTxt;

  @NonNull
  public final PercentRelativeLayout doubleClickBtn;

  @NonNull
  public final TextView doubleClickTxt;

  @NonNull
  public final PercentRelativeLayout recordCallsAutomatically;

  @NonNull
  public final TitleView title;

  @NonNull
  public final PercentLinearLayout topView;

  /**
   * Private so that instances are created only by bind, once all twelve children have been
   * resolved.
   */
  private SmartMikeSetBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull PercentRelativeLayout audioBitRate, @NonNull TextView audioBitRateTxt,
      @NonNull ImageView autoRecordButton, @NonNull PercentLinearLayout device1Param,
      @NonNull PercentLinearLayout device2Param,
      @NonNull PercentRelativeLayout deviceIndicatorLight, @NonNull TextView deviceLightTxt,
      @NonNull PercentRelativeLayout doubleClickBtn, @NonNull TextView doubleClickTxt,
      @NonNull PercentRelativeLayout recordCallsAutomatically, @NonNull TitleView title,
      @NonNull PercentLinearLayout topView) {
    this.root = rootView;
    this.audioBitRate = audioBitRate;
    this.audioBitRateTxt = audioBitRateTxt;
    this.autoRecordButton = autoRecordButton;
    this.device1Param = device1Param;
    this.device2Param = device2Param;
    this.deviceIndicatorLight = deviceIndicatorLight;
    this.deviceLightTxt = deviceLightTxt;
    this.doubleClickBtn = doubleClickBtn;
    this.doubleClickTxt = doubleClickTxt;
    this.recordCallsAutomatically = recordCallsAutomatically;
    this.title = title;
    this.topView = topView;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return root;
  }

  /**
   * Resolves the twelve ids one after another under rootView and leaves the labelled block at the
   * first null. For example, a layout lacking both double_click_btn and title reports
   * double_click_btn, because it is checked first. Duplicate ids resolve to the first match
   * findViewById finds.
   */
  @NonNull
  public static SmartMikeSetBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Setting id before searching keeps it in step with the lookup, so the failure path can
      // report exactly which view was absent.
      id = R.id.audio_bit_rate;
      PercentRelativeLayout audioBitRate = rootView.findViewById(R.id.audio_bit_rate);
      if (audioBitRate == null) {
        break missingId;
      }

      id = R.id.audio_bit_rate_txt;
      TextView audioBitRateTxt = rootView.findViewById(R.id.audio_bit_rate_txt);
      if (audioBitRateTxt == null) {
        break missingId;
      }

      id = R.id.auto_record_button;
      ImageView autoRecordButton = rootView.findViewById(R.id.auto_record_button);
      if (autoRecordButton == null) {
        break missingId;
      }

      id = R.id.device_1_param;
      PercentLinearLayout device1Param = rootView.findViewById(R.id.device_1_param);
      if (device1Param == null) {
        break missingId;
      }

      id = R.id.device_2_param;
      PercentLinearLayout device2Param = rootView.findViewById(R.id.device_2_param);
      if (device2Param == null) {
        break missingId;
      }

      id = R.id.device_indicator_light;
      PercentRelativeLayout deviceIndicatorLight = rootView.findViewById(R.id.device_indicator_light);
      if (deviceIndicatorLight == null) {
        break missingId;
      }

      id = R.id.device_light_txt;
      TextView deviceLightTxt = rootView.findViewById(R.id.device_light_txt);
      if (deviceLightTxt == null) {
        break missingId;
      }

      id = R.id.double_click_btn;
      PercentRelativeLayout doubleClickBtn = rootView.findViewById(R.id.double_click_btn);
      if (doubleClickBtn == null) {
        break missingId;
      }

      id = R.id.double_click_txt;
      TextView doubleClickTxt = rootView.findViewById(R.id.double_click_txt);
      if (doubleClickTxt == null) {
        break missingId;
      }

      id = R.id.record_calls_automatically;
      PercentRelativeLayout recordCallsAutomatically = rootView.findViewById(R.id.record_calls_automatically);
      if (recordCallsAutomatically == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_view;
      PercentLinearLayout topView = rootView.findViewById(R.id.top_view);
      if (topView == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast requires the layout's root to be a
      // PercentRelativeLayout, and a different root type throws ClassCastException here.
      return new SmartMikeSetBinding((PercentRelativeLayout) rootView, audioBitRate, audioBitRateTxt,
          autoRecordButton, device1Param, device2Param, deviceIndicatorLight, deviceLightTxt,
          doubleClickBtn, doubleClickTxt, recordCallsAutomatically, title, topView);
    }
    // The numeric id becomes its package:type/entry resource name so the message points at the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Uses a null parent and no attachment, so the view comes back detached and without
   * parent-derived layout params.
   */
  @NonNull
  public static SmartMikeSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartMikeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. With true it would return the parent, and
    // bind must receive the layout root to cast it and search beneath it. The parent is still
    // given so the root's layout params are built from it before the optional addView.
    View root = inflater.inflate(R.layout.smart_mike_set_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
