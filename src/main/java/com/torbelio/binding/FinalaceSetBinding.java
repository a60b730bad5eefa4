/*
 * Binds the views of finalace_set_layout, a PercentRelativeLayout screen with a title bar, a top
 * section, beep and auto-record rows with their image buttons, and an indicator-light row with its
 * text. inflate creates the view tree unattached, optionally adds it to a parent, then calls bind.
 * bind fetches nine children by id in a fixed sequence and either returns a fully populated
 * instance or throws NullPointerException naming the first id that was not found.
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

public final class FinalaceSetBinding implements ViewBinding {
  /**
   * Only exposed through getRoot, which returns it as the concrete PercentRelativeLayout.
   */
  @NonNull
  private final PercentRelativeLayout root;

  @NonNull
  public final ImageView autoRecordButton;

  @NonNull
  public final PercentRelativeLayout beep;

  @NonNull
  public final ImageView beepButton;

  @NonNull
  public final PercentLinearLayout device1Param;

  @NonNull
  public final PercentRelativeLayout deviceIndicatorLight;

  @NonNull
  public final TextView deviceLightTxt;

  @NonNull
  public final PercentRelativeLayout recordCallsAutomatically;

  @NonNull
  public final TitleView title;

  @NonNull
  public final PercentLinearLayout topView;

  /**
   * Reachable only from bind, so every instance has all nine child references set and non-null.
   */
  private FinalaceSetBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull ImageView autoRecordButton, @NonNull PercentRelativeLayout beep,
      @NonNull ImageView beepButton, @NonNull PercentLinearLayout device1Param,
      @NonNull PercentRelativeLayout deviceIndicatorLight, @NonNull TextView deviceLightTxt,
      @NonNull PercentRelativeLayout recordCallsAutomatically, @NonNull TitleView title,
      @NonNull PercentLinearLayout topView) {
    this.root = rootView;
    this.autoRecordButton = autoRecordButton;
    this.beep = beep;
    this.beepButton = beepButton;
    this.device1Param = device1Param;
    this.deviceIndicatorLight = deviceIndicatorLight;
    this.deviceLightTxt = deviceLightTxt;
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
   * Walks the nine ids in order. Each lookup is recorded in id first, then checked, so a failure
   * anywhere leaves the block with the failing id. If the layout holds several views with the same
   * id, findViewById returns the first one it encounters beneath rootView.
   */
  @NonNull
  public static FinalaceSetBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Recording id ahead of the lookup is what lets the code after the block know which view was
      // missing.
      id = R.id.auto_record_button;
      ImageView autoRecordButton = rootView.findViewById(R.id.auto_record_button);
      if (autoRecordButton == null) {
        break missingId;
      }

      id = R.id.beep;
      PercentRelativeLayout beep = rootView.findViewById(R.id.beep);
      if (beep == null) {
        break missingId;
      }

      id = R.id.beep_button;
      ImageView beepButton = rootView.findViewById(R.id.beep_button);
      if (beepButton == null) {
        break missingId;
      }

      id = R.id.device_1_param;
      PercentLinearLayout device1Param = rootView.findViewById(R.id.device_1_param);
      if (device1Param == null) {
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

      // The root is cast, not looked up. If finalace_set_layout's root is not a
      // PercentRelativeLayout, this throws ClassCastException rather than the missing-view
      // exception.
      return new FinalaceSetBinding((PercentRelativeLayout) rootView, autoRecordButton, beep,
          beepButton, device1Param, deviceIndicatorLight, deviceLightTxt, recordCallsAutomatically,
          title, topView);
    }
    // getResourceName converts the integer id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Shortcut with no parent and no attachment; the caller is responsible for adding getRoot() to a
   * container later.
   */
  @NonNull
  public static FinalaceSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinalaceSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is kept false, because with true the returned view would be the
    // parent rather than the layout's root. Attaching through addView afterwards keeps bind
    // working on the layout root while still letting parent supply layout params.
    View root = inflater.inflate(R.layout.finalace_set_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
