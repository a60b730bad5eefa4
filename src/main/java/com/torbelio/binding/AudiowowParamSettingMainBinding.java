/*
 * Wraps the views of the audiowow_param_setting_main layout. The static inflate methods build the
 * view tree from that resource and hand its root to bind. bind looks up each required child by id
 * and passes all of them, with the root, to the private constructor. Each child is exposed as a
 * final public field, so the lookups run once and callers read the views directly afterwards. When
 * a child is absent, bind throws before any object is created, so every field of a built instance
 * is non-null.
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
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.percent.PercentRelativeLayout;
import com.torbelio.widgets.seekbar.CenterStartPointSeekBar;
import com.torbelio.widgets.seekbar.PointSeekBar;

public final class AudiowowParamSettingMainBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete layout type; the constructor is the only place it is
   * written.
   */
  @NonNull
  private final PercentLinearLayout root;

  @NonNull
  public final RecyclerView effectList;

  @NonNull
  public final TextView micPrompt;

  @NonNull
  public final ImageView wowExtraMikeImage;

  @NonNull
  public final TextView wowExtraMikeText;

  @NonNull
  public final PercentLinearLayout wowMicMikeExtraLayout;

  @NonNull
  public final SeekBar wowMicVolume;

  @NonNull
  public final ImageView wowMikeImage;

  @NonNull
  public final TextView wowMikeText;

  @NonNull
  public final PercentRelativeLayout wowMonitor;

  @NonNull
  public final ImageView wowMonitorImage;

  @NonNull
  public final ImageView wowOrigImage;

  @NonNull
  public final PercentLinearLayout wowParamSetAnsContainer;

  @NonNull
  public final PointSeekBar wowSbAns;

  @NonNull
  public final PointSeekBar wowSbReverb;

  @NonNull
  public final PercentRelativeLayout wowSwbOrig;

  @NonNull
  public final CenterStartPointSeekBar wowTone;

  @NonNull
  public final TextView wowToneTv;

  @NonNull
  public final TextView wowTvMonitor;

  /**
   * Private so instances come only from bind, which supplies every view after its null check; the
   * constructor stores the references as given without checking them again.
   */
  private AudiowowParamSettingMainBinding(@NonNull PercentLinearLayout rootView,
      @NonNull RecyclerView effectList, @NonNull TextView micPrompt,
      @NonNull ImageView wowExtraMikeImage, @NonNull TextView wowExtraMikeText,
      @NonNull PercentLinearLayout wowMicMikeExtraLayout, @NonNull SeekBar wowMicVolume,
      @NonNull ImageView wowMikeImage, @NonNull TextView wowMikeText,
      @NonNull PercentRelativeLayout wowMonitor, @NonNull ImageView wowMonitorImage,
      @NonNull ImageView wowOrigImage, @NonNull PercentLinearLayout wowParamSetAnsContainer,
      @NonNull PointSeekBar wowSbAns, @NonNull PointSeekBar wowSbReverb,
      @NonNull PercentRelativeLayout wowSwbOrig, @NonNull CenterStartPointSeekBar wowTone,
      @NonNull TextView wowToneTv, @NonNull TextView wowTvMonitor) {
    this.root = rootView;
    this.effectList = effectList;
    this.micPrompt = micPrompt;
    this.wowExtraMikeImage = wowExtraMikeImage;
    this.wowExtraMikeText = wowExtraMikeText;
    this.wowMicMikeExtraLayout = wowMicMikeExtraLayout;
    this.wowMicVolume = wowMicVolume;
    this.wowMikeImage = wowMikeImage;
    this.wowMikeText = wowMikeText;
    this.wowMonitor = wowMonitor;
    this.wowMonitorImage = wowMonitorImage;
    this.wowOrigImage = wowOrigImage;
    this.wowParamSetAnsContainer = wowParamSetAnsContainer;
    this.wowSbAns = wowSbAns;
    this.wowSbReverb = wowSbReverb;
    this.wowSwbOrig = wowSwbOrig;
    this.wowTone = wowTone;
    this.wowToneTv = wowToneTv;
    this.wowTvMonitor = wowTvMonitor;
  }

  /**
   * Returns the same root view that was passed to bind, not a new inflation.
   */
  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and without attaching, so the inflater has no parent from which to
   * build layout params for the root view.
   */
  @NonNull
  public static AudiowowParamSettingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the view itself, so parent only serves to
   * build the root's layout params unless attachToParent is true. When attachToParent is true,
   * parent must be non-null because addView is then called on it.
   */
  @NonNull
  public static AudiowowParamSettingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audiowow_param_setting_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each id in a fixed order, then casts rootView to
   * PercentLinearLayout, so a root of another type throws ClassCastException after all lookups
   * succeed.
   */
  @NonNull
  public static AudiowowParamSettingMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup so that a break leaves the failing id behind. For
    // example, if effect_list and mic_prompt are found but wow_extra_mike_image is not, id still
    // holds R.id.wow_extra_mike_image and the exception names it. Reordering these steps changes
    // which id is reported when several are missing.
    missingId: {
      id = R.id.effect_list;
      RecyclerView effectList = rootView.findViewById(id);
      if (effectList == null) {
        break missingId;
      }

      id = R.id.mic_prompt;
      TextView micPrompt = rootView.findViewById(id);
      if (micPrompt == null) {
        break missingId;
      }

      id = R.id.wow_extra_mike_image;
      ImageView wowExtraMikeImage = rootView.findViewById(id);
      if (wowExtraMikeImage == null) {
        break missingId;
      }

      id = R.id.wow_extra_mike_text;
      TextView wowExtraMikeText = rootView.findViewById(id);
      if (wowExtraMikeText == null) {
        break missingId;
      }

      id = R.id.wow_mic_mike_extra_layout;
      PercentLinearLayout wowMicMikeExtraLayout = rootView.findViewById(id);
      if (wowMicMikeExtraLayout == null) {
        break missingId;
      }

      id = R.id.wow_mic_volume;
      SeekBar wowMicVolume = rootView.findViewById(id);
      if (wowMicVolume == null) {
        break missingId;
      }

      id = R.id.wow_mike_image;
      ImageView wowMikeImage = rootView.findViewById(id);
      if (wowMikeImage == null) {
        break missingId;
      }

      id = R.id.wow_mike_text;
      TextView wowMikeText = rootView.findViewById(id);
      if (wowMikeText == null) {
        break missingId;
      }

      id = R.id.wow_monitor;
      PercentRelativeLayout wowMonitor = rootView.findViewById(id);
      if (wowMonitor == null) {
        break missingId;
      }

      id = R.id.wow_monitor_image;
      ImageView wowMonitorImage = rootView.findViewById(id);
      if (wowMonitorImage == null) {
        break missingId;
      }

      id = R.id.wow_orig_image;
      ImageView wowOrigImage = rootView.findViewById(id);
      if (wowOrigImage == null) {
        break missingId;
      }

      id = R.id.wow_param_set_ans_container;
      PercentLinearLayout wowParamSetAnsContainer = rootView.findViewById(id);
      if (wowParamSetAnsContainer == null) {
        break missingId;
      }

      id = R.id.wow_sb_ans;
      PointSeekBar wowSbAns = rootView.findViewById(id);
      if (wowSbAns == null) {
        break missingId;
      }

      id = R.id.wow_sb_reverb;
      PointSeekBar wowSbReverb = rootView.findViewById(id);
      if (wowSbReverb == null) {
        break missingId;
      }

      id = R.id.wow_swb_orig;
      PercentRelativeLayout wowSwbOrig = rootView.findViewById(id);
      if (wowSwbOrig == null) {
        break missingId;
      }

      id = R.id.wow_tone;
      CenterStartPointSeekBar wowTone = rootView.findViewById(id);
      if (wowTone == null) {
        break missingId;
      }

      id = R.id.wow_tone_tv;
      TextView wowToneTv = rootView.findViewById(id);
      if (wowToneTv == null) {
        break missingId;
      }

      id = R.id.wow_tv_monitor;
      TextView wowTvMonitor = rootView.findViewById(id);
      if (wowTvMonitor == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. The arguments must follow the
      // constructor's parameter order, because several neighbours share a type and a swap would
      // still compile.
      return new AudiowowParamSettingMainBinding((PercentLinearLayout) rootView, effectList,
          micPrompt, wowExtraMikeImage, wowExtraMikeText, wowMicMikeExtraLayout, wowMicVolume,
          wowMikeImage, wowMikeText, wowMonitor, wowMonitorImage, wowOrigImage,
          wowParamSetAnsContainer, wowSbAns, wowSbReverb, wowSwbOrig, wowTone, wowToneTv,
          wowTvMonitor);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, and a NullPointerException is thrown instead of returning a partly
    // filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
