/*
 * Binds the fragment_record layout, whose root is a PercentRelativeLayout, to typed fields.
 * Besides plain views it holds six nested bindings. For each nested section, bind finds the
 * container view by id, passes it to that section's own bind method, and keeps the binding it
 * returns instead of the view. inflate creates the tree and calls bind; lookups run in a fixed
 * order, and the first absent id ends binding with an exception that names it. Views inside a
 * nested section are reached through two levels, such as recordTopContainer followed by a field of
 * RecordTopContainerBinding.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.cameraview.CameraView;
import com.torbelio.widgets.AudioCountDown;
import com.torbelio.widgets.HearAidProgressView;
import com.torbelio.widgets.SoundDanceView;
import com.torbelio.widgets.percent.PercentRelativeLayout;

public final class RecordBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final ImageView blurView;

  /**
   * A nested binding object rather than a view; the container found at camera_setting is not kept
   * as a field of its own.
   */
  @NonNull
  public final VideoSettingsBinding cameraSetting;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final TextView filterName;

  /**
   * Looked up by id like any child, so if the root itself carries fragment_record_root_view, this
   * is the same object as rootView.
   */
  @NonNull
  public final PercentRelativeLayout fragmentRecordRootView;

  @NonNull
  public final HearAidProgressView hearingAidProgress;

  @NonNull
  public final AudioCountDown recordAudioView;

  @NonNull
  public final LinearLayout recordBlack;

  @NonNull
  public final LayoutRecordBottomBinding recordBottomContainer;

  @NonNull
  public final LayoutDeviceParamsBinding recordDeviceParamsContainer;

  @NonNull
  public final LayoutFilterAndBeautyBinding recordFilterSettingContainer;

  @NonNull
  public final RecordTopContainerBinding recordTopContainer;

  @NonNull
  public final PercentRelativeLayout soundDanceViewContainer;

  @NonNull
  public final SoundDanceView soundDanceViewLeft;

  @NonNull
  public final SoundDanceView soundDanceViewRight;

  @NonNull
  public final TeleprompterLayoutBinding teleprompterFloatingWindow;

  /**
   * Nested sections take their binding types here, so passing the raw container view instead would
   * not compile. Parameters that share a type, such as the two SoundDanceView and the two
   * PercentRelativeLayout ones, must stay in the same order as bind's argument list.
   */
  private RecordBinding(@NonNull PercentRelativeLayout rootView, @NonNull ImageView blurView,
      @NonNull VideoSettingsBinding cameraSetting, @NonNull CameraView cameraView,
      @NonNull TextView filterName, @NonNull PercentRelativeLayout fragmentRecordRootView,
      @NonNull HearAidProgressView hearingAidProgress, @NonNull AudioCountDown recordAudioView,
      @NonNull LinearLayout recordBlack, @NonNull LayoutRecordBottomBinding recordBottomContainer,
      @NonNull LayoutDeviceParamsBinding recordDeviceParamsContainer,
      @NonNull LayoutFilterAndBeautyBinding recordFilterSettingContainer,
      @NonNull RecordTopContainerBinding recordTopContainer,
      @NonNull PercentRelativeLayout soundDanceViewContainer,
      @NonNull SoundDanceView soundDanceViewLeft, @NonNull SoundDanceView soundDanceViewRight,
      @NonNull TeleprompterLayoutBinding teleprompterFloatingWindow) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.cameraSetting = cameraSetting;
    this.cameraView = cameraView;
    this.filterName = filterName;
    this.fragmentRecordRootView = fragmentRecordRootView;
    this.hearingAidProgress = hearingAidProgress;
    this.recordAudioView = recordAudioView;
    this.recordBlack = recordBlack;
    this.recordBottomContainer = recordBottomContainer;
    this.recordDeviceParamsContainer = recordDeviceParamsContainer;
    this.recordFilterSettingContainer = recordFilterSettingContainer;
    this.recordTopContainer = recordTopContainer;
    this.soundDanceViewContainer = soundDanceViewContainer;
    this.soundDanceViewLeft = soundDanceViewLeft;
    this.soundDanceViewRight = soundDanceViewRight;
    this.teleprompterFloatingWindow = teleprompterFloatingWindow;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is fragment_record's own root, which bind casts;
    // attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below, with its id still set.
    int id;
    missingId: {
      id = R.id.blur_view;
      ImageView blurView = rootView.findViewById(id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.camera_setting;
      // Held as a plain View because only the nested binding uses its contents.
      View cameraSetting = rootView.findViewById(id);
      if (cameraSetting == null) {
        break missingId;
      }
      // Runs at once, before the later lookups, so any exception from VideoSettingsBinding.bind
      // surfaces ahead of a missing camera_view. The labelled block does not catch it.
      VideoSettingsBinding binding_cameraSetting = VideoSettingsBinding.bind(cameraSetting);

      id = R.id.camera_view;
      // The camera view is only located here; bind neither opens nor configures it.
      CameraView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.filter_name;
      TextView filterName = rootView.findViewById(id);
      if (filterName == null) {
        break missingId;
      }

      id = R.id.fragment_record_root_view;
      PercentRelativeLayout fragmentRecordRootView = rootView.findViewById(id);
      if (fragmentRecordRootView == null) {
        break missingId;
      }

      id = R.id.hearing_aid_progress;
      HearAidProgressView hearingAidProgress = rootView.findViewById(id);
      if (hearingAidProgress == null) {
        break missingId;
      }

      id = R.id.record_audio_view;
      AudioCountDown recordAudioView = rootView.findViewById(id);
      if (recordAudioView == null) {
        break missingId;
      }

      id = R.id.record_black;
      LinearLayout recordBlack = rootView.findViewById(id);
      if (recordBlack == null) {
        break missingId;
      }

      id = R.id.record_bottom_container;
      View recordBottomContainer = rootView.findViewById(id);
      if (recordBottomContainer == null) {
        break missingId;
      }
      // Follows the camera_setting pattern: the container's presence is checked here, and its
      // contents are left to LayoutRecordBottomBinding.bind.
      LayoutRecordBottomBinding binding_recordBottomContainer = LayoutRecordBottomBinding.bind(recordBottomContainer);

      id = R.id.record_device_params_container;
      View recordDeviceParamsContainer = rootView.findViewById(id);
      if (recordDeviceParamsContainer == null) {
        break missingId;
      }
      LayoutDeviceParamsBinding binding_recordDeviceParamsContainer = LayoutDeviceParamsBinding.bind(recordDeviceParamsContainer);

      id = R.id.record_filter_setting_container;
      View recordFilterSettingContainer = rootView.findViewById(id);
      if (recordFilterSettingContainer == null) {
        break missingId;
      }
      LayoutFilterAndBeautyBinding binding_recordFilterSettingContainer = LayoutFilterAndBeautyBinding.bind(recordFilterSettingContainer);

      id = R.id.record_top_container;
      View recordTopContainer = rootView.findViewById(id);
      if (recordTopContainer == null) {
        break missingId;
      }
      RecordTopContainerBinding binding_recordTopContainer = RecordTopContainerBinding.bind(recordTopContainer);

      id = R.id.sound_dance_view_container;
      PercentRelativeLayout soundDanceViewContainer = rootView.findViewById(id);
      if (soundDanceViewContainer == null) {
        break missingId;
      }

      // The left and right views share a type, so only their ids tell them apart; swapping the ids
      // in the layout would swap these fields without any error.
      id = R.id.sound_dance_view_left;
      SoundDanceView soundDanceViewLeft = rootView.findViewById(id);
      if (soundDanceViewLeft == null) {
        break missingId;
      }

      // A missing right view is detected only after every earlier lookup and nested bind has
      // already run.
      id = R.id.sound_dance_view_right;
      SoundDanceView soundDanceViewRight = rootView.findViewById(id);
      if (soundDanceViewRight == null) {
        break missingId;
      }

      id = R.id.teleprompter_floating_window;
      View teleprompterFloatingWindow = rootView.findViewById(id);
      if (teleprompterFloatingWindow == null) {
        break missingId;
      }
      TeleprompterLayoutBinding binding_teleprompterFloatingWindow = TeleprompterLayoutBinding.bind(teleprompterFloatingWindow);

      // Passes the nested bindings rather than the container views found above. The root cast
      // throws ClassCastException if fragment_record's root is not a PercentRelativeLayout.
      return new RecordBinding((PercentRelativeLayout) rootView, blurView,
          binding_cameraSetting, cameraView, filterName, fragmentRecordRootView, hearingAidProgress,
          recordAudioView, recordBlack, binding_recordBottomContainer,
          binding_recordDeviceParamsContainer, binding_recordFilterSettingContainer,
          binding_recordTopContainer, soundDanceViewContainer, soundDanceViewLeft,
          soundDanceViewRight, binding_teleprompterFloatingWindow);
    }
    // id still holds the last id assigned, which is the one whose lookup failed; if only
    // sound_dance_view_right is absent, the message names sound_dance_view_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
