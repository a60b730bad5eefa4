/*
 * Gives typed access to the views of the act_main layout: inflate() builds the hierarchy from
 * R.layout.act_main and passes its root to bind(), which looks up every required id under that
 * root, wraps each included section in its own binding and returns one holder of final references.
 * bind() also accepts a hierarchy inflated elsewhere, provided its root is a PercentRelativeLayout
 * and every listed id is present. Portrait views and their "Land" counterparts are looked up from
 * the same root, so a single hierarchy must contain both sets. Nothing is cached between calls;
 * each bind() call does a fresh set of lookups.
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
import com.torbelio.widgets.SoundDanceView;
import com.torbelio.widgets.percent.PercentRelativeLayout;

/**
 * Instances come only from bind(), since the constructor is private, so every field is fixed once
 * bind() has succeeded and none of them is ever reassigned.
 */
public final class ActMainBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final ImageView blurView;

  /**
   * Included sections are held as nested bindings rather than raw views, so their children are
   * reached through that binding's own fields.
   */
  @NonNull
  public final CameraSettingsBinding cameraSetting;

  @NonNull
  public final LayoutCameraSettingsLandBinding cameraSettingLand;

  @NonNull
  public final CameraView cameraView;

  /**
   * Not every field has a Land twin: dualA stands alone, while on the Land side the matching text
   * views are dualPipALand and dualUadALand.
   */
  @NonNull
  public final TextView dualA;

  @NonNull
  public final PercentRelativeLayout dualPictureContainer;

  @NonNull
  public final PercentRelativeLayout dualPictureContainerLand;

  @NonNull
  public final TextView dualPipALand;

  @NonNull
  public final TextView dualPipB;

  @NonNull
  public final TextView dualPipBLand;

  @NonNull
  public final TextView dualUadALand;

  @NonNull
  public final TextView dualUadB;

  @NonNull
  public final TextView dualUadBLand;

  @NonNull
  public final TextView filterName;

  @NonNull
  public final TextView filterNameLand;

  @NonNull
  public final TextView focusLocked;

  @NonNull
  public final TextView focusLockedLand;

  @NonNull
  public final ImageView maskCameraman;

  @NonNull
  public final AudioCountDown recordAudioView;

  @NonNull
  public final LinearLayout recordBlack;

  @NonNull
  public final LayoutRecordBottomBinding recordBottomContainer;

  @NonNull
  public final RecordBottomLandBinding recordBottomContainerLand;

  @NonNull
  public final LayoutDeviceParamsBinding recordDeviceParamsContainer;

  @NonNull
  public final DeviceParamsLandBinding recordDeviceParamsContainerLand;

  @NonNull
  public final LayoutFilterAndBeautyBinding recordFilterSettingContainer;

  @NonNull
  public final FilterAndBeautyLandBinding recordFilterSettingContainerLand;

  /**
   * Not found by id: bind() assigns the root view itself, so recordRoot and getRoot() return the
   * same object.
   */
  @NonNull
  public final PercentRelativeLayout recordRoot;

  /**
   * recordSetList and recordSetListLand share the LayoutSetListBinding class, unlike the other
   * portrait and Land pairs, which use distinct binding classes.
   */
  @NonNull
  public final LayoutSetListBinding recordSetList;

  @NonNull
  public final LayoutSetListBinding recordSetListLand;

  @NonNull
  public final ImageView recordStartRedDotLand;

  @NonNull
  public final LinearLayout recordStartTimeContainerLand;

  @NonNull
  public final TextView recordStartTimeLand;

  @NonNull
  public final RecordTopContainerBinding recordTopContainer;

  @NonNull
  public final RecordTopContainerLandBinding recordTopContainerLand;

  @NonNull
  public final PercentRelativeLayout recordUiLandscape;

  @NonNull
  public final PercentRelativeLayout recordUiPortrait;

  @NonNull
  public final PercentRelativeLayout soundDanceViewContainer;

  @NonNull
  public final PercentRelativeLayout soundDanceViewContainerLand;

  @NonNull
  public final SoundDanceView soundDanceViewLeft;

  @NonNull
  public final SoundDanceView soundDanceViewLeftLand;

  @NonNull
  public final SoundDanceView soundDanceViewRight;

  @NonNull
  public final SoundDanceView soundDanceViewRightLand;

  @NonNull
  public final TextView storageNotEnough;

  @NonNull
  public final TextView storageNotEnoughLand;

  @NonNull
  public final VideoSettingsBinding videoSetting;

  @NonNull
  public final VideoSettingsLandBinding videoSettingLand;

  /**
   * Stores the arguments as given, without checks; bind() is the only caller and passes only
   * values it has already found to be non-null.
   */
  private ActMainBinding(@NonNull PercentRelativeLayout rootView, @NonNull ImageView blurView,
      @NonNull CameraSettingsBinding cameraSetting,
      @NonNull LayoutCameraSettingsLandBinding cameraSettingLand,
      @NonNull CameraView cameraView, @NonNull TextView dualA,
      @NonNull PercentRelativeLayout dualPictureContainer,
      @NonNull PercentRelativeLayout dualPictureContainerLand, @NonNull TextView dualPipALand,
      @NonNull TextView dualPipB, @NonNull TextView dualPipBLand, @NonNull TextView dualUadALand,
      @NonNull TextView dualUadB, @NonNull TextView dualUadBLand, @NonNull TextView filterName,
      @NonNull TextView filterNameLand, @NonNull TextView focusLocked,
      @NonNull TextView focusLockedLand, @NonNull ImageView maskCameraman,
      @NonNull AudioCountDown recordAudioView, @NonNull LinearLayout recordBlack,
      @NonNull LayoutRecordBottomBinding recordBottomContainer,
      @NonNull RecordBottomLandBinding recordBottomContainerLand,
      @NonNull LayoutDeviceParamsBinding recordDeviceParamsContainer,
      @NonNull DeviceParamsLandBinding recordDeviceParamsContainerLand,
      @NonNull LayoutFilterAndBeautyBinding recordFilterSettingContainer,
      @NonNull FilterAndBeautyLandBinding recordFilterSettingContainerLand,
      @NonNull PercentRelativeLayout recordRoot, @NonNull LayoutSetListBinding recordSetList,
      @NonNull LayoutSetListBinding recordSetListLand, @NonNull ImageView recordStartRedDotLand,
      @NonNull LinearLayout recordStartTimeContainerLand, @NonNull TextView recordStartTimeLand,
      @NonNull RecordTopContainerBinding recordTopContainer,
      @NonNull RecordTopContainerLandBinding recordTopContainerLand,
      @NonNull PercentRelativeLayout recordUiLandscape,
      @NonNull PercentRelativeLayout recordUiPortrait,
      @NonNull PercentRelativeLayout soundDanceViewContainer,
      @NonNull PercentRelativeLayout soundDanceViewContainerLand,
      @NonNull SoundDanceView soundDanceViewLeft, @NonNull SoundDanceView soundDanceViewLeftLand,
      @NonNull SoundDanceView soundDanceViewRight,
      @NonNull SoundDanceView soundDanceViewRightLand, @NonNull TextView storageNotEnough,
      @NonNull TextView storageNotEnoughLand, @NonNull VideoSettingsBinding videoSetting,
      @NonNull VideoSettingsLandBinding videoSettingLand) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.cameraSetting = cameraSetting;
    this.cameraSettingLand = cameraSettingLand;
    this.cameraView = cameraView;
    this.dualA = dualA;
    this.dualPictureContainer = dualPictureContainer;
    this.dualPictureContainerLand = dualPictureContainerLand;
    this.dualPipALand = dualPipALand;
    this.dualPipB = dualPipB;
    this.dualPipBLand = dualPipBLand;
    this.dualUadALand = dualUadALand;
    this.dualUadB = dualUadB;
    this.dualUadBLand = dualUadBLand;
    this.filterName = filterName;
    this.filterNameLand = filterNameLand;
    this.focusLocked = focusLocked;
    this.focusLockedLand = focusLockedLand;
    this.maskCameraman = maskCameraman;
    this.recordAudioView = recordAudioView;
    this.recordBlack = recordBlack;
    this.recordBottomContainer = recordBottomContainer;
    this.recordBottomContainerLand = recordBottomContainerLand;
    this.recordDeviceParamsContainer = recordDeviceParamsContainer;
    this.recordDeviceParamsContainerLand = recordDeviceParamsContainerLand;
    this.recordFilterSettingContainer = recordFilterSettingContainer;
    this.recordFilterSettingContainerLand = recordFilterSettingContainerLand;
    this.recordRoot = recordRoot;
    this.recordSetList = recordSetList;
    this.recordSetListLand = recordSetListLand;
    this.recordStartRedDotLand = recordStartRedDotLand;
    this.recordStartTimeContainerLand = recordStartTimeContainerLand;
    this.recordStartTimeLand = recordStartTimeLand;
    this.recordTopContainer = recordTopContainer;
    this.recordTopContainerLand = recordTopContainerLand;
    this.recordUiLandscape = recordUiLandscape;
    this.recordUiPortrait = recordUiPortrait;
    this.soundDanceViewContainer = soundDanceViewContainer;
    this.soundDanceViewContainerLand = soundDanceViewContainerLand;
    this.soundDanceViewLeft = soundDanceViewLeft;
    this.soundDanceViewLeftLand = soundDanceViewLeftLand;
    this.soundDanceViewRight = soundDanceViewRight;
    this.soundDanceViewRightLand = soundDanceViewRightLand;
    this.storageNotEnough = storageNotEnough;
    this.storageNotEnoughLand = storageNotEnoughLand;
    this.videoSetting = videoSetting;
    this.videoSettingLand = videoSettingLand;
  }

  /**
   * Narrows the return type from View to PercentRelativeLayout so callers need no cast; it is the
   * same view that was passed to bind().
   */
  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached
   * anywhere; the caller must add it to a view tree itself.
   */
  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate() returns the inflated root rather than parent;
    // bind() needs that root, and parent serves only to supply layout params.
    View root = inflater.inflate(R.layout.act_main, parent, false);
    // With attachToParent true, parent must be non-null; a null parent makes addView throw
    // NullPointerException before bind() runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id or mistyped view surfaces as an exception from this call.
    return bind(root);
  }

  @NonNull
  public static ActMainBinding bind(@NonNull View rootView) {
    // Holds the resource id most recently looked up, so after a break it names the view that was
    // missing; it is read after the labeled block.
    int id;
    // Each failed lookup breaks out of this block to the error path below, skipping the
    // constructor; reaching the return means every lookup succeeded. Lookups run in a fixed order
    // and stop at the first missing id, so only that one is reported even when several are absent.
    missingId: {
      id = R.id.blur_view;
      // findViewById searches rootView and all its descendants and returns the first match; the
      // result is cast to the variable's type, so a view with this id but a different class throws
      // ClassCastException instead of being reported as missing.
      ImageView blurView = rootView.findViewById(id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.camera_setting;
      // Included sections are fetched as plain View and then passed to the nested binding's
      // bind(), which looks up that section's own children and throws its own missing-id error
      // naming the inner id.
      View cameraSetting = rootView.findViewById(id);
      if (cameraSetting == null) {
        break missingId;
      }
      CameraSettingsBinding binding_cameraSetting = CameraSettingsBinding.bind(cameraSetting);

      id = R.id.camera_setting_land;
      View cameraSettingLand = rootView.findViewById(id);
      if (cameraSettingLand == null) {
        break missingId;
      }
      LayoutCameraSettingsLandBinding binding_cameraSettingLand = LayoutCameraSettingsLandBinding.bind(cameraSettingLand);

      id = R.id.camera_view;
      // CameraView is a custom widget class; the lookup only checks that a view with this id
      // exists and casts it to that class.
      CameraView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.dual_A;
      TextView dualA = rootView.findViewById(id);
      if (dualA == null) {
        break missingId;
      }

      id = R.id.dual_picture_container;
      PercentRelativeLayout dualPictureContainer = rootView.findViewById(id);
      if (dualPictureContainer == null) {
        break missingId;
      }

      id = R.id.dual_picture_container_land;
      PercentRelativeLayout dualPictureContainerLand = rootView.findViewById(id);
      if (dualPictureContainerLand == null) {
        break missingId;
      }

      id = R.id.dual_pip_A_land;
      TextView dualPipALand = rootView.findViewById(id);
      if (dualPipALand == null) {
        break missingId;
      }

      id = R.id.dual_pip_B;
      TextView dualPipB = rootView.findViewById(id);
      if (dualPipB == null) {
        break missingId;
      }

      id = R.id.dual_pip_B_land;
      TextView dualPipBLand = rootView.findViewById(id);
      if (dualPipBLand == null) {
        break missingId;
      }

      id = R.id.dual_uad_A_land;
      TextView dualUadALand = rootView.findViewById(id);
      if (dualUadALand == null) {
        break missingId;
      }

      id = R.id.dual_uad_B;
      TextView dualUadB = rootView.findViewById(id);
      if (dualUadB == null) {
        break missingId;
      }

      id = R.id.dual_uad_B_land;
      TextView dualUadBLand = rootView.findViewById(id);
      if (dualUadBLand == null) {
        break missingId;
      }

      id = R.id.filter_name;
      TextView filterName = rootView.findViewById(id);
      if (filterName == null) {
        break missingId;
      }

      id = R.id.filter_name_land;
      TextView filterNameLand = rootView.findViewById(id);
      if (filterNameLand == null) {
        break missingId;
      }

      id = R.id.focus_locked;
      TextView focusLocked = rootView.findViewById(id);
      if (focusLocked == null) {
        break missingId;
      }

      id = R.id.focus_locked_land;
      TextView focusLockedLand = rootView.findViewById(id);
      if (focusLockedLand == null) {
        break missingId;
      }

      id = R.id.mask_cameraman;
      ImageView maskCameraman = rootView.findViewById(id);
      if (maskCameraman == null) {
        break missingId;
      }

      id = R.id.record_audio_view;
      // Like CameraView, AudioCountDown and SoundDanceView are custom widget classes; the lookup
      // only checks presence and type, and builds nothing of its own.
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
      LayoutRecordBottomBinding binding_recordBottomContainer = LayoutRecordBottomBinding.bind(recordBottomContainer);

      id = R.id.record_bottom_container_land;
      View recordBottomContainerLand = rootView.findViewById(id);
      if (recordBottomContainerLand == null) {
        break missingId;
      }
      RecordBottomLandBinding binding_recordBottomContainerLand = RecordBottomLandBinding.bind(recordBottomContainerLand);

      id = R.id.record_device_params_container;
      View recordDeviceParamsContainer = rootView.findViewById(id);
      if (recordDeviceParamsContainer == null) {
        break missingId;
      }
      LayoutDeviceParamsBinding binding_recordDeviceParamsContainer = LayoutDeviceParamsBinding.bind(recordDeviceParamsContainer);

      id = R.id.record_device_params_container_land;
      View recordDeviceParamsContainerLand = rootView.findViewById(id);
      if (recordDeviceParamsContainerLand == null) {
        break missingId;
      }
      DeviceParamsLandBinding binding_recordDeviceParamsContainerLand = DeviceParamsLandBinding.bind(recordDeviceParamsContainerLand);

      id = R.id.record_filter_setting_container;
      View recordFilterSettingContainer = rootView.findViewById(id);
      if (recordFilterSettingContainer == null) {
        break missingId;
      }
      LayoutFilterAndBeautyBinding binding_recordFilterSettingContainer = LayoutFilterAndBeautyBinding.bind(recordFilterSettingContainer);

      id = R.id.record_filter_setting_container_land;
      View recordFilterSettingContainerLand = rootView.findViewById(id);
      if (recordFilterSettingContainerLand == null) {
        break missingId;
      }
      FilterAndBeautyLandBinding binding_recordFilterSettingContainerLand = FilterAndBeautyLandBinding.bind(recordFilterSettingContainerLand);

      // The root itself is used as recordRoot, with no lookup; the cast throws ClassCastException
      // if the root is not a PercentRelativeLayout, and it runs only after every earlier lookup
      // has passed.
      PercentRelativeLayout recordRoot = (PercentRelativeLayout) rootView;

      id = R.id.record_set_list;
      View recordSetList = rootView.findViewById(id);
      if (recordSetList == null) {
        break missingId;
      }
      LayoutSetListBinding binding_recordSetList = LayoutSetListBinding.bind(recordSetList);

      id = R.id.record_set_list_land;
      View recordSetListLand = rootView.findViewById(id);
      if (recordSetListLand == null) {
        break missingId;
      }
      // Bound independently of recordSetList from a different id, so the two sections share a
      // binding class but not their child views.
      LayoutSetListBinding binding_recordSetListLand = LayoutSetListBinding.bind(recordSetListLand);

      id = R.id.record_start_red_dot_land;
      ImageView recordStartRedDotLand = rootView.findViewById(id);
      if (recordStartRedDotLand == null) {
        break missingId;
      }

      id = R.id.record_start_time_container_land;
      LinearLayout recordStartTimeContainerLand = rootView.findViewById(id);
      if (recordStartTimeContainerLand == null) {
        break missingId;
      }

      id = R.id.record_start_time_land;
      TextView recordStartTimeLand = rootView.findViewById(id);
      if (recordStartTimeLand == null) {
        break missingId;
      }

      id = R.id.record_top_container;
      View recordTopContainer = rootView.findViewById(id);
      if (recordTopContainer == null) {
        break missingId;
      }
      RecordTopContainerBinding binding_recordTopContainer = RecordTopContainerBinding.bind(recordTopContainer);

      id = R.id.record_top_container_land;
      View recordTopContainerLand = rootView.findViewById(id);
      if (recordTopContainerLand == null) {
        break missingId;
      }
      RecordTopContainerLandBinding binding_recordTopContainerLand = RecordTopContainerLandBinding.bind(recordTopContainerLand);

      // Both orientation containers are required together, so a hierarchy holding only one of
      // record_ui_landscape and record_ui_portrait fails here.
      id = R.id.record_ui_landscape;
      PercentRelativeLayout recordUiLandscape = rootView.findViewById(id);
      if (recordUiLandscape == null) {
        break missingId;
      }

      id = R.id.record_ui_portrait;
      PercentRelativeLayout recordUiPortrait = rootView.findViewById(id);
      if (recordUiPortrait == null) {
        break missingId;
      }

      id = R.id.sound_dance_view_container;
      PercentRelativeLayout soundDanceViewContainer = rootView.findViewById(id);
      if (soundDanceViewContainer == null) {
        break missingId;
      }

      id = R.id.sound_dance_view_container_land;
      PercentRelativeLayout soundDanceViewContainerLand = rootView.findViewById(id);
      if (soundDanceViewContainerLand == null) {
        break missingId;
      }

      id = R.id.sound_dance_view_left;
      SoundDanceView soundDanceViewLeft = rootView.findViewById(id);
      if (soundDanceViewLeft == null) {
        break missingId;
      }

      id = R.id.sound_dance_view_left_land;
      SoundDanceView soundDanceViewLeftLand = rootView.findViewById(id);
      if (soundDanceViewLeftLand == null) {
        break missingId;
      }

      id = R.id.sound_dance_view_right;
      SoundDanceView soundDanceViewRight = rootView.findViewById(id);
      if (soundDanceViewRight == null) {
        break missingId;
      }

      id = R.id.sound_dance_view_right_land;
      SoundDanceView soundDanceViewRightLand = rootView.findViewById(id);
      if (soundDanceViewRightLand == null) {
        break missingId;
      }

      id = R.id.storage_not_enough;
      TextView storageNotEnough = rootView.findViewById(id);
      if (storageNotEnough == null) {
        break missingId;
      }

      id = R.id.storage_not_enough_land;
      TextView storageNotEnoughLand = rootView.findViewById(id);
      if (storageNotEnoughLand == null) {
        break missingId;
      }

      id = R.id.video_setting;
      View videoSetting = rootView.findViewById(id);
      if (videoSetting == null) {
        break missingId;
      }
      VideoSettingsBinding binding_videoSetting = VideoSettingsBinding.bind(videoSetting);

      id = R.id.video_setting_land;
      View videoSettingLand = rootView.findViewById(id);
      if (videoSettingLand == null) {
        break missingId;
      }
      VideoSettingsLandBinding binding_videoSettingLand = VideoSettingsLandBinding.bind(videoSettingLand);

      // Argument order must match the constructor's parameter list exactly, because the pairing is
      // purely positional and many arguments share a type, such as the TextView and SoundDanceView
      // runs, so a swap would still compile.
      return new ActMainBinding((PercentRelativeLayout) rootView, blurView, binding_cameraSetting,
          binding_cameraSettingLand, cameraView, dualA, dualPictureContainer,
          dualPictureContainerLand, dualPipALand, dualPipB, dualPipBLand, dualUadALand, dualUadB,
          dualUadBLand, filterName, filterNameLand, focusLocked, focusLockedLand, maskCameraman,
          recordAudioView, recordBlack, binding_recordBottomContainer,
          binding_recordBottomContainerLand, binding_recordDeviceParamsContainer,
          binding_recordDeviceParamsContainerLand, binding_recordFilterSettingContainer,
          binding_recordFilterSettingContainerLand, recordRoot, binding_recordSetList,
          binding_recordSetListLand, recordStartRedDotLand, recordStartTimeContainerLand,
          recordStartTimeLand, binding_recordTopContainer, binding_recordTopContainerLand,
          recordUiLandscape, recordUiPortrait, soundDanceViewContainer, soundDanceViewContainerLand,
          soundDanceViewLeft, soundDanceViewLeftLand, soundDanceViewRight, soundDanceViewRightLand,
          storageNotEnough, storageNotEnoughLand, binding_videoSetting, binding_videoSettingLand);
    }
    // Example: if blur_view through focus_locked_land are all found but mask_cameraman is not, id
    // still equals R.id.mask_cameraman and the message carries that id's full resource name in
    // package:type/entry form. getResourceName throws Resources.NotFoundException if the root's
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, never by returning null, so a caller never receives
    // a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
