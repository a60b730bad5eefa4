/*
 * Binds layout sing_mic_set_layout, a PercentRelativeLayout root, to nine typed fields. These are
 * a project TitleView, three PercentRelativeLayout containers for beep, indicator light and light
 * effect, two text views, one image view and two PercentLinearLayout containers. Both inflate
 * overloads feed bind, which looks the nine IDs up in a fixed order and returns an instance only
 * when each resolves. Otherwise it throws a NullPointerException that names the first missing ID
 * by resource name.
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

public final class SingMicSetLayoutBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final PercentRelativeLayout root;

  @NonNull
  public final PercentRelativeLayout beep;

  @NonNull
  public final ImageView beepButton;

  /**
   * Holds the view with ID device_1_param; the field name drops the underscores around the digit.
   */
  @NonNull
  public final PercentLinearLayout device1Param;

  @NonNull
  public final PercentRelativeLayout deviceIndicatorLight;

  @NonNull
  public final TextView deviceLightTxt;

  @NonNull
  public final PercentRelativeLayout lightEffect;

  @NonNull
  public final TextView lightEffectTv;

  @NonNull
  public final TitleView title;

  @NonNull
  public final PercentLinearLayout topView;

  private SingMicSetLayoutBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull PercentRelativeLayout beep, @NonNull ImageView beepButton,
      @NonNull PercentLinearLayout device1Param,
      @NonNull PercentRelativeLayout deviceIndicatorLight, @NonNull TextView deviceLightTxt,
      @NonNull PercentRelativeLayout lightEffect, @NonNull TextView lightEffectTv,
      @NonNull TitleView title, @NonNull PercentLinearLayout topView) {
    this.root = rootView;
    this.beep = beep;
    this.beepButton = beepButton;
    this.device1Param = device1Param;
    this.deviceIndicatorLight = deviceIndicatorLight;
    this.deviceLightTxt = deviceLightTxt;
    this.lightEffect = lightEffect;
    this.lightEffectTv = lightEffectTv;
    this.title = title;
    this.topView = topView;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SingMicSetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingMicSetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached in the inflater so it returns the layout root, not the parent. With
    // attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.sing_mic_set_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingMicSetLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID is reported. If both beep and title were absent, id would be
      // R.id.beep when the block is left.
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

      id = R.id.light_effect;
      PercentRelativeLayout lightEffect = rootView.findViewById(id);
      if (lightEffect == null) {
        break missingId;
      }

      id = R.id.light_effect_tv;
      TextView lightEffectTv = rootView.findViewById(id);
      if (lightEffectTv == null) {
        break missingId;
      }

      id = R.id.title;
      // TitleView is a project widget, and the cast from findViewById's generic result happens on
      // assignment. A view of another class under ID title therefore throws ClassCastException
      // instead of reaching the null check.
      TitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_view;
      PercentLinearLayout topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // The top-level view of sing_mic_set_layout must be a PercentRelativeLayout for this cast to
      // succeed.
      return new SingMicSetLayoutBinding((PercentRelativeLayout) rootView, beep, beepButton,
          device1Param, deviceIndicatorLight, deviceLightTxt, lightEffect, lightEffectTv, title,
          topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
