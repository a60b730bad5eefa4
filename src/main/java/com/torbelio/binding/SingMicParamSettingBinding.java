/*
 * Binds layout sing_mic_param_setting_main, a PercentLinearLayout root, to eleven typed fields: a
 * RecyclerView, a platform SeekBar, two project seek bars, three containers, two images and two
 * text views. Both inflate overloads build the tree and pass it to bind. bind checks the eleven
 * IDs in a fixed order and constructs the instance only when all are found, and the first missing
 * ID aborts binding with a NullPointerException naming it. Field names follow the IDs except
 * singMicVolume, which holds the view with ID sing_mic_mic_volume.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.percent.PercentRelativeLayout;
import com.torbelio.widgets.seekbar.CenterStartPointSeekBar;
import com.torbelio.widgets.seekbar.PointSeekBar;

public final class SingMicParamSettingBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final PercentLinearLayout root;

  @NonNull
  public final RecyclerView effectList;

  /**
   * Assigned from constructor parameter singMicMicVolume, so the layout must define this view
   * under ID sing_mic_mic_volume.
   */
  @NonNull
  public final SeekBar singMicVolume;

  @NonNull
  public final PercentRelativeLayout singMicMonitor;

  @NonNull
  public final ImageView singMicMonitorImage;

  @NonNull
  public final ImageView singMicOrigImage;

  @NonNull
  public final PercentLinearLayout singMicParamSetAnsContainer;

  @NonNull
  public final PointSeekBar singMicSbAns;

  @NonNull
  public final PercentLinearLayout singMicSwbOrig;

  @NonNull
  public final CenterStartPointSeekBar singMicTone;

  @NonNull
  public final TextView singMicToneTv;

  @NonNull
  public final TextView singMicTvMonitor;

  private SingMicParamSettingBinding(@NonNull PercentLinearLayout rootView,
      @NonNull RecyclerView effectList, @NonNull SeekBar singMicMicVolume,
      @NonNull PercentRelativeLayout singMicMonitor, @NonNull ImageView singMicMonitorImage,
      @NonNull ImageView singMicOrigImage,
      @NonNull PercentLinearLayout singMicParamSetAnsContainer,
      @NonNull PointSeekBar singMicSbAns, @NonNull PercentLinearLayout singMicSwbOrig,
      @NonNull CenterStartPointSeekBar singMicTone, @NonNull TextView singMicToneTv,
      @NonNull TextView singMicTvMonitor) {
    this.root = rootView;
    this.effectList = effectList;
    this.singMicVolume = singMicMicVolume;
    this.singMicMonitor = singMicMonitor;
    this.singMicMonitorImage = singMicMonitorImage;
    this.singMicOrigImage = singMicOrigImage;
    this.singMicParamSetAnsContainer = singMicParamSetAnsContainer;
    this.singMicSbAns = singMicSbAns;
    this.singMicSwbOrig = singMicSwbOrig;
    this.singMicTone = singMicTone;
    this.singMicToneTv = singMicToneTv;
    this.singMicTvMonitor = singMicTvMonitor;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SingMicParamSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, and the caller adds the returned root where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingMicParamSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays out of the inflater call so it returns the layout root rather than the
    // parent. attachToParent true needs a non-null parent, and the root must be a
    // PercentLinearLayout for bind's cast.
    View root = inflater.inflate(R.layout.sing_mic_param_setting_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingMicParamSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.effect_list;
      RecyclerView effectList = rootView.findViewById(id);
      if (effectList == null) {
        break missingId;
      }

      // findViewById's generic result is cast by assignment to the platform SeekBar type. Any
      // SeekBar subclass at this ID is accepted, and an unrelated type throws ClassCastException.
      id = R.id.sing_mic_mic_volume;
      SeekBar singMicMicVolume = rootView.findViewById(id);
      if (singMicMicVolume == null) {
        break missingId;
      }

      id = R.id.sing_mic_monitor;
      PercentRelativeLayout singMicMonitor = rootView.findViewById(id);
      if (singMicMonitor == null) {
        break missingId;
      }

      id = R.id.sing_mic_monitor_image;
      ImageView singMicMonitorImage = rootView.findViewById(id);
      if (singMicMonitorImage == null) {
        break missingId;
      }

      id = R.id.sing_mic_orig_image;
      ImageView singMicOrigImage = rootView.findViewById(id);
      if (singMicOrigImage == null) {
        break missingId;
      }

      id = R.id.sing_mic_param_set_ans_container;
      PercentLinearLayout singMicParamSetAnsContainer = rootView.findViewById(id);
      if (singMicParamSetAnsContainer == null) {
        break missingId;
      }

      id = R.id.sing_mic_sb_ans;
      // PointSeekBar and CenterStartPointSeekBar are project widgets. The view at each ID must be
      // that class or a subclass, or the assignment's cast throws ClassCastException before the
      // null check runs.
      PointSeekBar singMicSbAns = rootView.findViewById(id);
      if (singMicSbAns == null) {
        break missingId;
      }

      id = R.id.sing_mic_swb_orig;
      PercentLinearLayout singMicSwbOrig = rootView.findViewById(id);
      if (singMicSwbOrig == null) {
        break missingId;
      }

      id = R.id.sing_mic_tone;
      CenterStartPointSeekBar singMicTone = rootView.findViewById(id);
      if (singMicTone == null) {
        break missingId;
      }

      id = R.id.sing_mic_tone_tv;
      TextView singMicToneTv = rootView.findViewById(id);
      if (singMicToneTv == null) {
        break missingId;
      }

      id = R.id.sing_mic_tv_monitor;
      TextView singMicTvMonitor = rootView.findViewById(id);
      if (singMicTvMonitor == null) {
        break missingId;
      }

      // Reached only when all eleven lookups are non-null. The root cast throws ClassCastException
      // if the layout's top-level view is not a PercentLinearLayout.
      return new SingMicParamSettingBinding((PercentLinearLayout) rootView, effectList,
          singMicMicVolume, singMicMonitor, singMicMonitorImage, singMicOrigImage,
          singMicParamSetAnsContainer, singMicSbAns, singMicSwbOrig, singMicTone, singMicToneTv,
          singMicTvMonitor);
    }
    // Turns the numeric ID into its resource name so the error names the missing view, for example
    // "com.torbelio:id/sing_mic_tone".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no throws clause, and a layout missing an
    // ID fails on its first bind. For example, without sing_mic_tone_tv the message ends with that
    // name and sing_mic_tv_monitor is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
