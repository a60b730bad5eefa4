/*
 * Gives typed access to the video_playback layout. Three of its entries are wrapped in their own
 * binding classes rather than held as plain views. inflate builds the tree and passes the root to
 * bind. bind resolves eleven ids in order; for subtitle_style, video_controller and
 * video_controller_land it finds the view and then calls the matching class's bind on it. A
 * binding is built only when every lookup succeeds; otherwise bind throws with the first missing
 * id's name.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentRelativeLayout;

public final class VideoPlaybackBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final ImageView editFontStyle;

  @NonNull
  public final EditText subtitleEdit;

  @NonNull
  public final RelativeLayout subtitleLayout;

  /**
   * Holds a binding created from the subtitle_style view rather than the view itself, so its
   * children are reached through this field's own fields.
   */
  @NonNull
  public final SubtitleStyleBinding subtitleStyle;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final PercentRelativeLayout topView;

  @NonNull
  public final VideoControllerBinding videoController;

  @NonNull
  public final VideoControllerLandBinding videoControllerLand;

  @NonNull
  public final View videoLayout;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final PercentRelativeLayout videoViewLayout;

  /**
   * Receives the three nested bindings already built, alongside the plain views.
   */
  private VideoPlaybackBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull ImageView editFontStyle, @NonNull EditText subtitleEdit,
      @NonNull RelativeLayout subtitleLayout, @NonNull SubtitleStyleBinding subtitleStyle,
      @NonNull TextView subtitleText, @NonNull PercentRelativeLayout topView,
      @NonNull VideoControllerBinding videoController,
      @NonNull VideoControllerLandBinding videoControllerLand, @NonNull View videoLayout,
      @NonNull VideoView videoView, @NonNull PercentRelativeLayout videoViewLayout) {
    this.rootView = rootView;
    this.editFontStyle = editFontStyle;
    this.subtitleEdit = subtitleEdit;
    this.subtitleLayout = subtitleLayout;
    this.subtitleStyle = subtitleStyle;
    this.subtitleText = subtitleText;
    this.topView = topView;
    this.videoController = videoController;
    this.videoControllerLand = videoControllerLand;
    this.videoLayout = videoLayout;
    this.videoView = videoView;
    this.videoViewLayout = videoViewLayout;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; attaching, when requested, is done by addView on
    // the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.video_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a PercentRelativeLayout, or the final cast throws after all lookups pass.
   */
  @NonNull
  public static VideoPlaybackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.edit_font_style;
      ImageView editFontStyle = rootView.findViewById(id);
      if (editFontStyle == null) {
        break missingId;
      }

      id = R.id.subtitle_edit;
      EditText subtitleEdit = rootView.findViewById(id);
      if (subtitleEdit == null) {
        break missingId;
      }

      id = R.id.subtitle_layout;
      RelativeLayout subtitleLayout = rootView.findViewById(id);
      if (subtitleLayout == null) {
        break missingId;
      }

      // Only the presence of the view is tested here; the nested bind call that follows works on
      // whatever the view contains.
      id = R.id.subtitle_style;
      View subtitleStyle = rootView.findViewById(id);
      if (subtitleStyle == null) {
        break missingId;
      }
      // If this nested bind throws, the exception propagates straight out, and the ids after
      // subtitle_style are never looked up.
      SubtitleStyleBinding binding_subtitleStyle = SubtitleStyleBinding.bind(subtitleStyle);

      id = R.id.subtitle_text;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      // The id name top_view also appears in act_work_sort; findViewById here searches only this
      // root and its descendants.
      id = R.id.top_view;
      PercentRelativeLayout topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.video_controller;
      View videoController = rootView.findViewById(id);
      if (videoController == null) {
        break missingId;
      }
      // Built in the middle of the sequence, so a failure inside it surfaces before any later
      // outer id is checked.
      VideoControllerBinding binding_videoController = VideoControllerBinding.bind(videoController);

      id = R.id.video_controller_land;
      View videoControllerLand = rootView.findViewById(id);
      if (videoControllerLand == null) {
        break missingId;
      }
      // Bound like video_controller, and it likewise stops the whole bind if its own bind throws.
      VideoControllerLandBinding binding_videoControllerLand = VideoControllerLandBinding.bind(videoControllerLand);

      id = R.id.video_layout;
      // Typed as plain View, so only View methods are available without a cast.
      View videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.video_view_layout;
      PercentRelativeLayout videoViewLayout = rootView.findViewById(id);
      if (videoViewLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups and the three nested binds have succeeded.
      return new VideoPlaybackBinding((PercentRelativeLayout) rootView, editFontStyle, subtitleEdit,
          subtitleLayout, binding_subtitleStyle, subtitleText, topView, binding_videoController,
          binding_videoControllerLand, videoLayout, videoView, videoViewLayout);
    }
    // Only ids from this method reach this line; an exception thrown by a nested bind leaves
    // before it. Example: if video_view_layout alone is absent, the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
