/*
 * Wraps an inflated audio_wow_set_layout tree in an object whose public final fields point at
 * seventeen child views, so callers can reach them without repeated lookups. The two inflate
 * overloads create the tree and pass its root to bind, and bind can also take a root that was
 * inflated elsewhere. bind resolves every child by id in a fixed order. It builds an instance only
 * when all seventeen are found; otherwise it throws with the resource name of the first id that is
 * missing. Every field, the root included, is assigned once in the private constructor and never
 * changes afterwards.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbelio.R;
import com.torbelio.widgets.TitleView;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.percent.PercentRelativeLayout;

/**
 * Instances can only come from bind, because the constructor is private, so every instance has
 * already passed the full set of id checks.
 */
public final class AudioWowSetBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as PercentRelativeLayout
   * rather than as a plain View.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final PercentRelativeLayout audioBitRate;

  @NonNull
  public final TextView audioBitRateTxt;

  @NonNull
  public final ImageView autoRecordButton;

  @NonNull
  public final PercentRelativeLayout beep;

  @NonNull
  public final ImageView beepButton;

  @NonNull
  public final PercentLinearLayout device1Param;

  @NonNull
  public final PercentLinearLayout device2Param;

  @NonNull
  public final PercentRelativeLayout deviceIndicatorLight;

  @NonNull
  public final TextView deviceLightTxt;

  @NonNull
  public final ImageView devocalButton;

  @NonNull
  public final PercentRelativeLayout devocalSnp;

  @NonNull
  public final PercentRelativeLayout doubleClickBtn;

  @NonNull
  public final TextView doubleClickTxt;

  @NonNull
  public final PercentRelativeLayout recordCallsAutomatically;

  @NonNull
  public final PercentRelativeLayout riseAndFall;

  @NonNull
  public final TitleView title;

  @NonNull
  public final PercentLinearLayout topView;

  /**
   * Stores the arguments as given and checks none of them, relying on bind to have found each view
   * first.
   */
  private AudioWowSetBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull PercentRelativeLayout audioBitRate, @NonNull TextView audioBitRateTxt,
      @NonNull ImageView autoRecordButton, @NonNull PercentRelativeLayout beep,
      @NonNull ImageView beepButton, @NonNull PercentLinearLayout device1Param,
      @NonNull PercentLinearLayout device2Param,
      @NonNull PercentRelativeLayout deviceIndicatorLight, @NonNull TextView deviceLightTxt,
      @NonNull ImageView devocalButton, @NonNull PercentRelativeLayout devocalSnp,
      @NonNull PercentRelativeLayout doubleClickBtn, @NonNull TextView doubleClickTxt,
      @NonNull PercentRelativeLayout recordCallsAutomatically,
      @NonNull PercentRelativeLayout riseAndFall, @NonNull TitleView title,
      @NonNull PercentLinearLayout topView) {
    this.rootView = rootView;
    this.audioBitRate = audioBitRate;
    this.audioBitRateTxt = audioBitRateTxt;
    this.autoRecordButton = autoRecordButton;
    this.beep = beep;
    this.beepButton = beepButton;
    this.device1Param = device1Param;
    this.device2Param = device2Param;
    this.deviceIndicatorLight = deviceIndicatorLight;
    this.deviceLightTxt = deviceLightTxt;
    this.devocalButton = devocalButton;
    this.devocalSnp = devocalSnp;
    this.doubleClickBtn = doubleClickBtn;
    this.doubleClickTxt = doubleClickTxt;
    this.recordCallsAutomatically = recordCallsAutomatically;
    this.riseAndFall = riseAndFall;
    this.title = title;
    this.topView = topView;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes get no container to produce
   * parameters from, and nothing is attached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static AudioWowSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioWowSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout parameters can be built for the root, and attach is
    // always false. This keeps root equal to the layout's own root; with attach true, inflate
    // would return the parent instead.
    View root = inflater.inflate(R.layout.audio_wow_set_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child inside the labelled block. The first lookup that yields null
   * leaves the block, with id still holding that child's id for the error message below.
   */
  @NonNull
  public static AudioWowSetBinding bind(@NonNull View rootView) {
    // Declared outside the block so that its last assigned value survives the break and identifies
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.audio_bit_rate;
      // findViewById searches rootView and its descendants. Assigning the result to a typed local
      // casts it, so a view with this id but another class fails with ClassCastException rather
      // than a null.
      PercentRelativeLayout audioBitRate = rootView.findViewById(id);
      if (audioBitRate == null) {
        break missingId;
      }

      id = R.id.audio_bit_rate_txt;
      TextView audioBitRateTxt = rootView.findViewById(id);
      if (audioBitRateTxt == null) {
        break missingId;
      }

      id = R.id.auto_record_button;
      ImageView autoRecordButton = rootView.findViewById(id);
      if (autoRecordButton == null) {
        break missingId;
      }

      id = R.id.beep;
      PercentRelativeLayout beep = rootView.findViewById(id);
      if (beep == null) {
        break missingId;
      }

      id = R.id.beep_button;
      ImageView beepButton = rootView.findViewById(id);
      if (beepButton == null) {
        break missingId;
      }

      id = R.id.device_1_param;
      PercentLinearLayout device1Param = rootView.findViewById(id);
      if (device1Param == null) {
        break missingId;
      }

      id = R.id.device_2_param;
      PercentLinearLayout device2Param = rootView.findViewById(id);
      if (device2Param == null) {
        break missingId;
      }

      id = R.id.device_indicator_light;
      PercentRelativeLayout deviceIndicatorLight = rootView.findViewById(id);
      if (deviceIndicatorLight == null) {
        break missingId;
      }

      id = R.id.device_light_txt;
      TextView deviceLightTxt = rootView.findViewById(id);
      if (deviceLightTxt == null) {
        break missingId;
      }

      id = R.id.devocal_button;
      ImageView devocalButton = rootView.findViewById(id);
      if (devocalButton == null) {
        break missingId;
      }

      id = R.id.devocal_snp;
      PercentRelativeLayout devocalSnp = rootView.findViewById(id);
      if (devocalSnp == null) {
        break missingId;
      }

      id = R.id.double_click_btn;
      PercentRelativeLayout doubleClickBtn = rootView.findViewById(id);
      if (doubleClickBtn == null) {
        break missingId;
      }

      id = R.id.double_click_txt;
      TextView doubleClickTxt = rootView.findViewById(id);
      if (doubleClickTxt == null) {
        break missingId;
      }

      id = R.id.record_calls_automatically;
      PercentRelativeLayout recordCallsAutomatically = rootView.findViewById(id);
      if (recordCallsAutomatically == null) {
        break missingId;
      }

      id = R.id.rise_and_fall;
      PercentRelativeLayout riseAndFall = rootView.findViewById(id);
      if (riseAndFall == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_view;
      PercentLinearLayout topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The root itself must be a
      // PercentRelativeLayout; a root of any other type throws ClassCastException at this cast.
      return new AudioWowSetBinding((PercentRelativeLayout) rootView, audioBitRate, audioBitRateTxt,
          autoRecordButton, beep, beepButton, device1Param, device2Param, deviceIndicatorLight,
          deviceLightTxt, devocalButton, devocalSnp, doubleClickBtn, doubleClickTxt,
          recordCallsAutomatically, riseAndFall, title, topView);
    }
    // Turns the numeric id into its full resource name. For example, if both beep and title are
    // absent, the checks stop at beep, which comes first, so only beep is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly bound object with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
