/*
 * Binds the layout_record_bottom_land layout to typed final fields: a PercentRelativeLayout root,
 * three ImageViews, three StateContainerView views, two PercentFrameLayouts, a
 * PercentLinearLayout, a FrameLayout and a CardView. Inflation through either overload ends in
 * bind, which also serves a tree that is already inflated. bind resolves eleven child ids in a
 * fixed order and stops at the first one not found, throwing with its name. Otherwise it passes
 * every view to the private constructor.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.StateContainerView;
import com.torbelio.widgets.percent.PercentFrameLayout;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.percent.PercentRelativeLayout;

public final class RecordBottomLandBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the child fields, it is not looked up but taken from the view
   * passed to bind.
   */
  @NonNull
  private final PercentRelativeLayout root;

  @NonNull
  public final ImageView audioThumbnailImage;

  @NonNull
  public final StateContainerView cameraSwitch;

  @NonNull
  public final StateContainerView recordBottomAudio;

  @NonNull
  public final PercentFrameLayout recordBottomRecordBtn;

  @NonNull
  public final PercentFrameLayout recordBottomSettingContainer;

  @NonNull
  public final PercentLinearLayout recordBottomSettingModeContainer;

  @NonNull
  public final ImageView recordBottomStopBtn;

  @NonNull
  public final StateContainerView recordBottomVideo;

  @NonNull
  public final FrameLayout videoThumbnail;

  @NonNull
  public final CardView videoThumbnailCardView;

  @NonNull
  public final ImageView videoThumbnailImage;

  /**
   * Private, so a holder exists only after bind has found all eleven children. Arguments are
   * positional and follow the field order used in bind's return statement.
   */
  private RecordBottomLandBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull ImageView audioThumbnailImage, @NonNull StateContainerView cameraSwitch,
      @NonNull StateContainerView recordBottomAudio,
      @NonNull PercentFrameLayout recordBottomRecordBtn,
      @NonNull PercentFrameLayout recordBottomSettingContainer,
      @NonNull PercentLinearLayout recordBottomSettingModeContainer,
      @NonNull ImageView recordBottomStopBtn, @NonNull StateContainerView recordBottomVideo,
      @NonNull FrameLayout videoThumbnail, @NonNull CardView videoThumbnailCardView,
      @NonNull ImageView videoThumbnailImage) {
    this.root = rootView;
    this.audioThumbnailImage = audioThumbnailImage;
    this.cameraSwitch = cameraSwitch;
    this.recordBottomAudio = recordBottomAudio;
    this.recordBottomRecordBtn = recordBottomRecordBtn;
    this.recordBottomSettingContainer = recordBottomSettingContainer;
    this.recordBottomSettingModeContainer = recordBottomSettingModeContainer;
    this.recordBottomStopBtn = recordBottomStopBtn;
    this.recordBottomVideo = recordBottomVideo;
    this.videoThumbnail = videoThumbnail;
    this.videoThumbnailCardView = videoThumbnailCardView;
    this.videoThumbnailImage = videoThumbnailImage;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecordBottomLandBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached, and the inflater does not turn the root's layout_
    // attributes into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordBottomLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the result the layout root even when a parent is
    // given, so bind's cast sees the PercentRelativeLayout. If attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.layout_record_bottom_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordBottomLandBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so when a lookup fails it still holds the id that failed, for
    // the message below.
    int id;
    // Each lookup searches the whole tree under rootView, and the first null breaks out of the
    // block before any later ids are tried.
    missingId: {
      id = R.id.audio_thumbnail_image;
      ImageView audioThumbnailImage = rootView.findViewById(id);
      if (audioThumbnailImage == null) {
        break missingId;
      }

      id = R.id.camera_switch;
      StateContainerView cameraSwitch = rootView.findViewById(id);
      if (cameraSwitch == null) {
        break missingId;
      }

      id = R.id.record_bottom_audio;
      StateContainerView recordBottomAudio = rootView.findViewById(id);
      if (recordBottomAudio == null) {
        break missingId;
      }

      id = R.id.record_bottom_record_btn;
      PercentFrameLayout recordBottomRecordBtn = rootView.findViewById(id);
      if (recordBottomRecordBtn == null) {
        break missingId;
      }

      id = R.id.record_bottom_setting_container;
      PercentFrameLayout recordBottomSettingContainer = rootView.findViewById(id);
      if (recordBottomSettingContainer == null) {
        break missingId;
      }

      id = R.id.record_bottom_setting_mode_container;
      PercentLinearLayout recordBottomSettingModeContainer = rootView.findViewById(id);
      if (recordBottomSettingModeContainer == null) {
        break missingId;
      }

      id = R.id.record_bottom_stop_btn;
      ImageView recordBottomStopBtn = rootView.findViewById(id);
      if (recordBottomStopBtn == null) {
        break missingId;
      }

      id = R.id.record_bottom_video;
      StateContainerView recordBottomVideo = rootView.findViewById(id);
      if (recordBottomVideo == null) {
        break missingId;
      }

      // The three video thumbnail views are each looked up from rootView, not from one another, so
      // their nesting in the layout does not matter to bind.
      id = R.id.video_thumbnail;
      FrameLayout videoThumbnail = rootView.findViewById(id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.video_thumbnail_card_view;
      CardView videoThumbnailCardView = rootView.findViewById(id);
      if (videoThumbnailCardView == null) {
        break missingId;
      }

      id = R.id.video_thumbnail_image;
      ImageView videoThumbnailImage = rootView.findViewById(id);
      if (videoThumbnailImage == null) {
        break missingId;
      }

      // The root cast assumes a PercentRelativeLayout; a different root type throws
      // ClassCastException after all lookups have already succeeded.
      return new RecordBottomLandBinding((PercentRelativeLayout) rootView, audioThumbnailImage,
          cameraSwitch, recordBottomAudio, recordBottomRecordBtn, recordBottomSettingContainer,
          recordBottomSettingModeContainer, recordBottomStopBtn, recordBottomVideo, videoThumbnail,
          videoThumbnailCardView, videoThumbnailImage);
    }
    // getResourceName maps the failed id back to its resource name, and the resulting unchecked
    // NullPointerException carries that name in its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
