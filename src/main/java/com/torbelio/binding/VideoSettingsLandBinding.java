/*
 * Holds typed references to the views of the layout_video_settings_land resource so callers reach
 * them as final fields instead of repeated findViewById calls. The two inflate overloads create
 * the tree and pass its root to bind, which finds each child by ID one after another and builds
 * the binding only after all of them resolve. A missing child stops the chain and raises a
 * NullPointerException carrying that child's resource name. The root is cast to
 * PercentRelativeLayout and stored twice, as rootView and as cameraSettingLayout, so those two
 * fields are the same object.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.percent.PercentRelativeLayout;

/**
 * Instances come only from the static factories, and every field is final and assigned once in the
 * constructor, so a binding reflects the tree as bind found it.
 */
public final class VideoSettingsLandBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the same object that cameraSettingLayout holds.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final ImageView cameraSettingAntiShake;

  @NonNull
  public final PercentLinearLayout cameraSettingAntiShakeContainer;

  @NonNull
  public final TextView cameraSettingAntiShakeText;

  @NonNull
  public final ImageView cameraSettingDelayRecord;

  @NonNull
  public final PercentLinearLayout cameraSettingDelayRecordContainer;

  @NonNull
  public final TextView cameraSettingDelayRecordText;

  @NonNull
  public final ImageView cameraSettingFrameSize;

  @NonNull
  public final PercentLinearLayout cameraSettingFrameSizeContainer;

  @NonNull
  public final TextView cameraSettingFrameSizeText;

  @NonNull
  public final ImageView cameraSettingGrid;

  @NonNull
  public final PercentLinearLayout cameraSettingGridContainer;

  @NonNull
  public final TextView cameraSettingGridText;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so anything done through this
   * field acts on the whole tree.
   */
  @NonNull
  public final PercentRelativeLayout cameraSettingLayout;

  @NonNull
  public final ImageView cameraSettingMirror;

  @NonNull
  public final PercentLinearLayout cameraSettingMirrorContainer;

  @NonNull
  public final TextView cameraSettingMirrorText;

  /**
   * Fields from here down take shorter names than the resource IDs and constructor parameters,
   * e.g. ll_bitrate becomes bitrateLayout and su_4k_prompt becomes fourKPrompt.
   */
  @NonNull
  public final PercentLinearLayout bitrateLayout;

  @NonNull
  public final PercentLinearLayout cameraFrameRateLayout;

  @NonNull
  public final PercentLinearLayout dualLayout;

  @NonNull
  public final PercentLinearLayout resolutionLayout;

  @NonNull
  public final RelativeLayout resolution4kLayout;

  /**
   * Declared as plain View, so the lookup accepts any widget type for this ID; the same holds for
   * every other field typed View.
   */
  @NonNull
  public final View resolution4kSelected;

  @NonNull
  public final FrameLayout fourKPrompt;

  @NonNull
  public final RelativeLayout bitrateHigh;

  @NonNull
  public final View bitrateHighSelected;

  @NonNull
  public final RelativeLayout bitrateLow;

  @NonNull
  public final View bitrateLowSelected;

  @NonNull
  public final RelativeLayout bitrateMedium;

  @NonNull
  public final View bitrateMediumSelected;

  @NonNull
  public final TextView dualOff;

  @NonNull
  public final TextView dualPip;

  @NonNull
  public final TextView dualUad;

  @NonNull
  public final RelativeLayout frameRate25;

  @NonNull
  public final View frameRate25Selected;

  @NonNull
  public final RelativeLayout frameRate30;

  @NonNull
  public final View frameRate30Selected;

  @NonNull
  public final RelativeLayout frameRate50;

  @NonNull
  public final View frameRate50Selected;

  @NonNull
  public final RelativeLayout frameRate60;

  @NonNull
  public final View frameRate60Selected;

  @NonNull
  public final RelativeLayout resolution1080P;

  @NonNull
  public final View resolution1080PSelected;

  /**
   * Unlike the other resolution entries, which are RelativeLayout containers, this 4K entry is
   * looked up as a TextView; its RelativeLayout is held in resolution4kLayout.
   */
  @NonNull
  public final TextView resolution4k;

  @NonNull
  public final TextView resolution4kTip;

  @NonNull
  public final RelativeLayout resolution540P;

  @NonNull
  public final View resolution540PSelected;

  @NonNull
  public final RelativeLayout resolution720P;

  @NonNull
  public final View resolution720PSelected;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the parameter order must match bind's constructor call, since many neighbours share a
   * type and a swap would still compile.
   */
  private VideoSettingsLandBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull ImageView cameraSettingAntiShake,
      @NonNull PercentLinearLayout cameraSettingAntiShakeContainer,
      @NonNull TextView cameraSettingAntiShakeText, @NonNull ImageView cameraSettingDelayRecord,
      @NonNull PercentLinearLayout cameraSettingDelayRecordContainer,
      @NonNull TextView cameraSettingDelayRecordText, @NonNull ImageView cameraSettingFrameSize,
      @NonNull PercentLinearLayout cameraSettingFrameSizeContainer,
      @NonNull TextView cameraSettingFrameSizeText, @NonNull ImageView cameraSettingGrid,
      @NonNull PercentLinearLayout cameraSettingGridContainer,
      @NonNull TextView cameraSettingGridText,
      @NonNull PercentRelativeLayout cameraSettingLayout, @NonNull ImageView cameraSettingMirror,
      @NonNull PercentLinearLayout cameraSettingMirrorContainer,
      @NonNull TextView cameraSettingMirrorText, @NonNull PercentLinearLayout llBitrate,
      @NonNull PercentLinearLayout llCameraFrameRate, @NonNull PercentLinearLayout llDual,
      @NonNull PercentLinearLayout llResolution, @NonNull RelativeLayout llResolution4k,
      @NonNull View llResolution4kSelected, @NonNull FrameLayout su4kPrompt,
      @NonNull RelativeLayout tvBitrateHigh, @NonNull View tvBitrateHighSelected,
      @NonNull RelativeLayout tvBitrateLow, @NonNull View tvBitrateLowSelected,
      @NonNull RelativeLayout tvBitrateMedium, @NonNull View tvBitrateMediumSelected,
      @NonNull TextView tvDualOff, @NonNull TextView tvDualPip, @NonNull TextView tvDualUad,
      @NonNull RelativeLayout tvFrameRate25, @NonNull View tvFrameRate25Selected,
      @NonNull RelativeLayout tvFrameRate30, @NonNull View tvFrameRate30Selected,
      @NonNull RelativeLayout tvFrameRate50, @NonNull View tvFrameRate50Selected,
      @NonNull RelativeLayout tvFrameRate60, @NonNull View tvFrameRate60Selected,
      @NonNull RelativeLayout tvResolution1080P, @NonNull View tvResolution1080PSelected,
      @NonNull TextView tvResolution4k, @NonNull TextView tvResolution4kTip,
      @NonNull RelativeLayout tvResolution540P, @NonNull View tvResolution540PSelected,
      @NonNull RelativeLayout tvResolution720P, @NonNull View tvResolution720PSelected) {
    // Each assignment stores the reference as passed; nothing is configured here.
    this.rootView = rootView;
    this.cameraSettingAntiShake = cameraSettingAntiShake;
    this.cameraSettingAntiShakeContainer = cameraSettingAntiShakeContainer;
    this.cameraSettingAntiShakeText = cameraSettingAntiShakeText;
    this.cameraSettingDelayRecord = cameraSettingDelayRecord;
    this.cameraSettingDelayRecordContainer = cameraSettingDelayRecordContainer;
    this.cameraSettingDelayRecordText = cameraSettingDelayRecordText;
    this.cameraSettingFrameSize = cameraSettingFrameSize;
    this.cameraSettingFrameSizeContainer = cameraSettingFrameSizeContainer;
    this.cameraSettingFrameSizeText = cameraSettingFrameSizeText;
    this.cameraSettingGrid = cameraSettingGrid;
    this.cameraSettingGridContainer = cameraSettingGridContainer;
    this.cameraSettingGridText = cameraSettingGridText;
    this.cameraSettingLayout = cameraSettingLayout;
    this.cameraSettingMirror = cameraSettingMirror;
    this.cameraSettingMirrorContainer = cameraSettingMirrorContainer;
    this.cameraSettingMirrorText = cameraSettingMirrorText;
    // Parameter names follow the resource IDs while the fields drop the ll, tv and su prefixes;
    // keep this mapping in step when renaming either side.
    this.bitrateLayout = llBitrate;
    this.cameraFrameRateLayout = llCameraFrameRate;
    this.dualLayout = llDual;
    this.resolutionLayout = llResolution;
    this.resolution4kLayout = llResolution4k;
    this.resolution4kSelected = llResolution4kSelected;
    this.fourKPrompt = su4kPrompt;
    this.bitrateHigh = tvBitrateHigh;
    this.bitrateHighSelected = tvBitrateHighSelected;
    this.bitrateLow = tvBitrateLow;
    this.bitrateLowSelected = tvBitrateLowSelected;
    this.bitrateMedium = tvBitrateMedium;
    this.bitrateMediumSelected = tvBitrateMediumSelected;
    this.dualOff = tvDualOff;
    this.dualPip = tvDualPip;
    this.dualUad = tvDualUad;
    this.frameRate25 = tvFrameRate25;
    this.frameRate25Selected = tvFrameRate25Selected;
    this.frameRate30 = tvFrameRate30;
    this.frameRate30Selected = tvFrameRate30Selected;
    this.frameRate50 = tvFrameRate50;
    this.frameRate50Selected = tvFrameRate50Selected;
    this.frameRate60 = tvFrameRate60;
    this.frameRate60Selected = tvFrameRate60Selected;
    this.resolution1080P = tvResolution1080P;
    this.resolution1080PSelected = tvResolution1080PSelected;
    this.resolution4k = tvResolution4k;
    this.resolution4kTip = tvResolution4kTip;
    this.resolution540P = tvResolution540P;
    this.resolution540PSelected = tvResolution540PSelected;
    this.resolution720P = tvResolution720P;
    this.resolution720PSelected = tvResolution720PSelected;
  }

  /**
   * Returns the same instance stored in cameraSettingLayout.
   */
  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static VideoSettingsLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is added to it before
   * the children are bound.
   */
  @NonNull
  public static VideoSettingsLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the new root itself; attachment happens
    // separately below.
    View root = inflater.inflate(R.layout.layout_video_settings_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also binds a root inflated elsewhere, as long as it is a PercentRelativeLayout containing
   * every ID looked up below.
   */
  @NonNull
  public static VideoSettingsLandBinding bind(@NonNull View rootView) {
    // Set before each findViewById so that the error path knows which lookup failed.
    int id;
    // Any lookup that returns null breaks out of this block, skipping construction and falling
    // through to the error path.
    missingId: {
      // Lookups run in a fixed order, so when several IDs are missing only the first in this
      // sequence is reported.
      id = R.id.camera_setting_anti_shake;
      ImageView cameraSettingAntiShake = rootView.findViewById(id);
      if (cameraSettingAntiShake == null) {
        break missingId;
      }

      // Each camera setting is found as three separate views, an ImageView, a PercentLinearLayout
      // container and a TextView, and all three IDs must exist in the layout.
      id = R.id.camera_setting_anti_shake_container;
      PercentLinearLayout cameraSettingAntiShakeContainer = rootView.findViewById(id);
      if (cameraSettingAntiShakeContainer == null) {
        break missingId;
      }

      id = R.id.camera_setting_anti_shake_text;
      TextView cameraSettingAntiShakeText = rootView.findViewById(id);
      if (cameraSettingAntiShakeText == null) {
        break missingId;
      }

      id = R.id.camera_setting_delay_record;
      ImageView cameraSettingDelayRecord = rootView.findViewById(id);
      if (cameraSettingDelayRecord == null) {
        break missingId;
      }

      id = R.id.camera_setting_delay_record_container;
      PercentLinearLayout cameraSettingDelayRecordContainer = rootView.findViewById(id);
      if (cameraSettingDelayRecordContainer == null) {
        break missingId;
      }

      id = R.id.camera_setting_delay_record_text;
      TextView cameraSettingDelayRecordText = rootView.findViewById(id);
      if (cameraSettingDelayRecordText == null) {
        break missingId;
      }

      id = R.id.camera_setting_frame_size;
      ImageView cameraSettingFrameSize = rootView.findViewById(id);
      if (cameraSettingFrameSize == null) {
        break missingId;
      }

      id = R.id.camera_setting_frame_size_container;
      PercentLinearLayout cameraSettingFrameSizeContainer = rootView.findViewById(id);
      if (cameraSettingFrameSizeContainer == null) {
        break missingId;
      }

      id = R.id.camera_setting_frame_size_text;
      TextView cameraSettingFrameSizeText = rootView.findViewById(id);
      if (cameraSettingFrameSizeText == null) {
        break missingId;
      }

      id = R.id.camera_setting_grid;
      ImageView cameraSettingGrid = rootView.findViewById(id);
      if (cameraSettingGrid == null) {
        break missingId;
      }

      id = R.id.camera_setting_grid_container;
      PercentLinearLayout cameraSettingGridContainer = rootView.findViewById(id);
      if (cameraSettingGridContainer == null) {
        break missingId;
      }

      id = R.id.camera_setting_grid_text;
      TextView cameraSettingGridText = rootView.findViewById(id);
      if (cameraSettingGridText == null) {
        break missingId;
      }

      // The cast sits between the grid and mirror lookups, so a root of another type throws
      // ClassCastException before the mirror and later IDs are checked, and that exception does
      // not carry any resource name.
      PercentRelativeLayout cameraSettingLayout = (PercentRelativeLayout) rootView;

      id = R.id.camera_setting_mirror;
      ImageView cameraSettingMirror = rootView.findViewById(id);
      if (cameraSettingMirror == null) {
        break missingId;
      }

      id = R.id.camera_setting_mirror_container;
      PercentLinearLayout cameraSettingMirrorContainer = rootView.findViewById(id);
      if (cameraSettingMirrorContainer == null) {
        break missingId;
      }

      id = R.id.camera_setting_mirror_text;
      TextView cameraSettingMirrorText = rootView.findViewById(id);
      if (cameraSettingMirrorText == null) {
        break missingId;
      }

      // From here the lookups cover the bitrate, frame-rate, dual and resolution groups, each
      // stored under a renamed field.
      id = R.id.ll_bitrate;
      PercentLinearLayout llBitrate = rootView.findViewById(id);
      if (llBitrate == null) {
        break missingId;
      }

      id = R.id.ll_camera_frame_rate;
      PercentLinearLayout llCameraFrameRate = rootView.findViewById(id);
      if (llCameraFrameRate == null) {
        break missingId;
      }

      id = R.id.ll_dual;
      PercentLinearLayout llDual = rootView.findViewById(id);
      if (llDual == null) {
        break missingId;
      }

      id = R.id.ll_resolution;
      PercentLinearLayout llResolution = rootView.findViewById(id);
      if (llResolution == null) {
        break missingId;
      }

      id = R.id.ll_resolution_4k;
      RelativeLayout llResolution4k = rootView.findViewById(id);
      if (llResolution4k == null) {
        break missingId;
      }

      // Typed as View, this lookup succeeds whatever widget the layout declares for the ID; only
      // an absent ID triggers the error.
      id = R.id.ll_resolution_4k_selected;
      View llResolution4kSelected = rootView.findViewById(id);
      if (llResolution4kSelected == null) {
        break missingId;
      }

      id = R.id.su_4k_prompt;
      FrameLayout su4kPrompt = rootView.findViewById(id);
      if (su4kPrompt == null) {
        break missingId;
      }

      // Each bitrate option is found as a RelativeLayout plus a separate View under the same ID
      // with _selected; the binding only holds both references and sets no state on either.
      id = R.id.tv_bitrate_high;
      RelativeLayout tvBitrateHigh = rootView.findViewById(id);
      if (tvBitrateHigh == null) {
        break missingId;
      }

      id = R.id.tv_bitrate_high_selected;
      View tvBitrateHighSelected = rootView.findViewById(id);
      if (tvBitrateHighSelected == null) {
        break missingId;
      }

      id = R.id.tv_bitrate_low;
      RelativeLayout tvBitrateLow = rootView.findViewById(id);
      if (tvBitrateLow == null) {
        break missingId;
      }

      id = R.id.tv_bitrate_low_selected;
      View tvBitrateLowSelected = rootView.findViewById(id);
      if (tvBitrateLowSelected == null) {
        break missingId;
      }

      id = R.id.tv_bitrate_medium;
      RelativeLayout tvBitrateMedium = rootView.findViewById(id);
      if (tvBitrateMedium == null) {
        break missingId;
      }

      id = R.id.tv_bitrate_medium_selected;
      View tvBitrateMediumSelected = rootView.findViewById(id);
      if (tvBitrateMediumSelected == null) {
        break missingId;
      }

      // The three dual entries are plain TextViews, with no companion selected view like the
      // bitrate, frame-rate and resolution options have.
      id = R.id.tv_dual_off;
      TextView tvDualOff = rootView.findViewById(id);
      if (tvDualOff == null) {
        break missingId;
      }

      id = R.id.tv_dual_pip;
      TextView tvDualPip = rootView.findViewById(id);
      if (tvDualPip == null) {
        break missingId;
      }

      id = R.id.tv_dual_uad;
      TextView tvDualUad = rootView.findViewById(id);
      if (tvDualUad == null) {
        break missingId;
      }

      // Four frame-rate options follow, each a RelativeLayout paired with a View under the same ID
      // plus _selected.
      id = R.id.tv_frame_rate_25;
      RelativeLayout tvFrameRate25 = rootView.findViewById(id);
      if (tvFrameRate25 == null) {
        break missingId;
      }

      id = R.id.tv_frame_rate_25_selected;
      View tvFrameRate25Selected = rootView.findViewById(id);
      if (tvFrameRate25Selected == null) {
        break missingId;
      }

      id = R.id.tv_frame_rate_30;
      RelativeLayout tvFrameRate30 = rootView.findViewById(id);
      if (tvFrameRate30 == null) {
        break missingId;
      }

      id = R.id.tv_frame_rate_30_selected;
      View tvFrameRate30Selected = rootView.findViewById(id);
      if (tvFrameRate30Selected == null) {
        break missingId;
      }

      id = R.id.tv_frame_rate_50;
      RelativeLayout tvFrameRate50 = rootView.findViewById(id);
      if (tvFrameRate50 == null) {
        break missingId;
      }

      id = R.id.tv_frame_rate_50_selected;
      View tvFrameRate50Selected = rootView.findViewById(id);
      if (tvFrameRate50Selected == null) {
        break missingId;
      }

      id = R.id.tv_frame_rate_60;
      RelativeLayout tvFrameRate60 = rootView.findViewById(id);
      if (tvFrameRate60 == null) {
        break missingId;
      }

      id = R.id.tv_frame_rate_60_selected;
      View tvFrameRate60Selected = rootView.findViewById(id);
      if (tvFrameRate60Selected == null) {
        break missingId;
      }

      // The resolution IDs use an uppercase P, as in tv_resolution_1080P; an ID renamed in the
      // layout must be renamed here too or the lookup returns null.
      id = R.id.tv_resolution_1080P;
      RelativeLayout tvResolution1080P = rootView.findViewById(id);
      if (tvResolution1080P == null) {
        break missingId;
      }

      id = R.id.tv_resolution_1080P_selected;
      View tvResolution1080PSelected = rootView.findViewById(id);
      if (tvResolution1080PSelected == null) {
        break missingId;
      }

      id = R.id.tv_resolution_4k;
      TextView tvResolution4k = rootView.findViewById(id);
      if (tvResolution4k == null) {
        break missingId;
      }

      // Both tv_resolution_4k and this tip are TextViews in adjacent constructor slots, so their
      // order in the call below decides which field gets which view.
      id = R.id.tv_resolution_4k_tip;
      TextView tvResolution4kTip = rootView.findViewById(id);
      if (tvResolution4kTip == null) {
        break missingId;
      }

      id = R.id.tv_resolution_540P;
      RelativeLayout tvResolution540P = rootView.findViewById(id);
      if (tvResolution540P == null) {
        break missingId;
      }

      id = R.id.tv_resolution_540P_selected;
      View tvResolution540PSelected = rootView.findViewById(id);
      if (tvResolution540PSelected == null) {
        break missingId;
      }

      id = R.id.tv_resolution_720P;
      RelativeLayout tvResolution720P = rootView.findViewById(id);
      if (tvResolution720P == null) {
        break missingId;
      }

      // Last lookup; once it passes, every argument in the constructor call below is known
      // non-null.
      id = R.id.tv_resolution_720P_selected;
      View tvResolution720PSelected = rootView.findViewById(id);
      if (tvResolution720PSelected == null) {
        break missingId;
      }

      // The root is cast again here although cameraSettingLayout already holds it, so both fields
      // receive the same reference.
      return new VideoSettingsLandBinding((PercentRelativeLayout) rootView, cameraSettingAntiShake,
          cameraSettingAntiShakeContainer, cameraSettingAntiShakeText, cameraSettingDelayRecord,
          cameraSettingDelayRecordContainer, cameraSettingDelayRecordText, cameraSettingFrameSize,
          cameraSettingFrameSizeContainer, cameraSettingFrameSizeText, cameraSettingGrid,
          cameraSettingGridContainer, cameraSettingGridText, cameraSettingLayout,
          cameraSettingMirror, cameraSettingMirrorContainer, cameraSettingMirrorText, llBitrate,
          llCameraFrameRate, llDual, llResolution, llResolution4k, llResolution4kSelected,
          su4kPrompt, tvBitrateHigh, tvBitrateHighSelected, tvBitrateLow, tvBitrateLowSelected,
          tvBitrateMedium, tvBitrateMediumSelected, tvDualOff, tvDualPip, tvDualUad,
          tvFrameRate25, tvFrameRate25Selected, tvFrameRate30, tvFrameRate30Selected, tvFrameRate50,
          tvFrameRate50Selected, tvFrameRate60, tvFrameRate60Selected, tvResolution1080P,
          tvResolution1080PSelected, tvResolution4k, tvResolution4kTip, tvResolution540P,
          tvResolution540PSelected, tvResolution720P, tvResolution720PSelected);
    }
    // Reached only by a break, with id still set to the lookup that failed; getResourceName yields
    // a name such as package:id/ll_dual for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException, as in SubmitLayoutBinding; the
    // message holds the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
