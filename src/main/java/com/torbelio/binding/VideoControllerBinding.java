/*
 * Wraps the video_controller layout, a PercentRelativeLayout root with nineteen child references
 * covering playback controls, a top bar, action frames and text labels. The inflate overloads
 * build the tree and delegate to bind, which resolves eighteen ids in field order; the nineteenth
 * reference, filePlaybackControlLayout, is the root itself. bind stops at the first null lookup
 * and throws NullPointerException naming that id, so a returned binding always has every field
 * set.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentRelativeLayout;

public final class VideoControllerBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final FrameLayout fileManagerBack;

  /**
   * Same object as rootView; bind assigns it from the root instead of looking it up.
   */
  @NonNull
  public final PercentRelativeLayout filePlaybackControlLayout;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final FrameLayout flEdit;

  @NonNull
  public final FrameLayout flSend;

  @NonNull
  public final FrameLayout flSubtitle;

  @NonNull
  public final FrameLayout intoMyWork;

  /**
   * A FrameLayout, with playOrPauseImage as a separate ImageView reference.
   */
  @NonNull
  public final FrameLayout playOrPause;

  @NonNull
  public final ImageView playOrPauseImage;

  @NonNull
  public final TextView saveIntoTheAlbum;

  /**
   * The framework SeekBar type; the view under sb_play_progress_bar must be one or a subclass.
   */
  @NonNull
  public final SeekBar sbPlayProgressBar;

  /**
   * Typed as a plain RelativeLayout, not the Percent variant used for the root.
   */
  @NonNull
  public final RelativeLayout seekBarLayout;

  @NonNull
  public final FrameLayout subtitleHint;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final FrameLayout videoMore;

  private VideoControllerBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull LinearLayout editLayout, @NonNull FrameLayout fileManagerBack,
      @NonNull PercentRelativeLayout filePlaybackControlLayout, @NonNull FrameLayout flDelete,
      @NonNull FrameLayout flEdit, @NonNull FrameLayout flSend, @NonNull FrameLayout flSubtitle,
      @NonNull FrameLayout intoMyWork, @NonNull FrameLayout playOrPause,
      @NonNull ImageView playOrPauseImage, @NonNull TextView saveIntoTheAlbum,
      @NonNull SeekBar sbPlayProgressBar, @NonNull RelativeLayout seekBarLayout,
      @NonNull FrameLayout subtitleHint, @NonNull LinearLayout topLayout,
      @NonNull TextView tvDuration, @NonNull TextView tvName, @NonNull TextView tvPlayTime,
      @NonNull FrameLayout videoMore) {
    this.rootView = rootView;
    this.editLayout = editLayout;
    this.fileManagerBack = fileManagerBack;
    this.filePlaybackControlLayout = filePlaybackControlLayout;
    this.flDelete = flDelete;
    this.flEdit = flEdit;
    this.flSend = flSend;
    this.flSubtitle = flSubtitle;
    this.intoMyWork = intoMyWork;
    this.playOrPause = playOrPause;
    this.playOrPauseImage = playOrPauseImage;
    this.saveIntoTheAlbum = saveIntoTheAlbum;
    this.sbPlayProgressBar = sbPlayProgressBar;
    this.seekBarLayout = seekBarLayout;
    this.subtitleHint = subtitleHint;
    this.topLayout = topLayout;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvPlayTime = tvPlayTime;
    this.videoMore = videoMore;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true requires a non-null parent
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.video_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoControllerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // First of eighteen lookups; if edit_layout and tv_name are both missing, the message names
      // edit_layout.
      id = R.id.edit_layout;
      LinearLayout editLayout = rootView.findViewById(id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.file_manager_back;
      FrameLayout fileManagerBack = rootView.findViewById(id);
      if (fileManagerBack == null) {
        break missingId;
      }

      // Not looked up: this is the root cast to PercentRelativeLayout, and id is left at
      // R.id.file_manager_back because no break follows.
      PercentRelativeLayout filePlaybackControlLayout = (PercentRelativeLayout) rootView;

      id = R.id.fl_delete;
      FrameLayout flDelete = rootView.findViewById(id);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.fl_edit;
      FrameLayout flEdit = rootView.findViewById(id);
      if (flEdit == null) {
        break missingId;
      }

      id = R.id.fl_send;
      FrameLayout flSend = rootView.findViewById(id);
      if (flSend == null) {
        break missingId;
      }

      id = R.id.fl_subtitle;
      FrameLayout flSubtitle = rootView.findViewById(id);
      if (flSubtitle == null) {
        break missingId;
      }

      id = R.id.into_my_work;
      FrameLayout intoMyWork = rootView.findViewById(id);
      if (intoMyWork == null) {
        break missingId;
      }

      // The play/pause frame and its image are checked as two separate ids, so either can be the
      // one reported.
      id = R.id.play_or_pause;
      FrameLayout playOrPause = rootView.findViewById(id);
      if (playOrPause == null) {
        break missingId;
      }

      id = R.id.play_or_pause_image;
      ImageView playOrPauseImage = rootView.findViewById(id);
      if (playOrPauseImage == null) {
        break missingId;
      }

      id = R.id.save_into_the_album;
      TextView saveIntoTheAlbum = rootView.findViewById(id);
      if (saveIntoTheAlbum == null) {
        break missingId;
      }

      // Assigning to SeekBar throws ClassCastException if this id names a view of another class.
      id = R.id.sb_play_progress_bar;
      SeekBar sbPlayProgressBar = rootView.findViewById(id);
      if (sbPlayProgressBar == null) {
        break missingId;
      }

      id = R.id.seek_bar_layout;
      RelativeLayout seekBarLayout = rootView.findViewById(id);
      if (seekBarLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_hint;
      FrameLayout subtitleHint = rootView.findViewById(id);
      if (subtitleHint == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      TextView tvPlayTime = rootView.findViewById(id);
      if (tvPlayTime == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor means all eighteen returned non-null.
      id = R.id.video_more;
      FrameLayout videoMore = rootView.findViewById(id);
      if (videoMore == null) {
        break missingId;
      }

      // The root is cast twice, here and for filePlaybackControlLayout; any other root type throws
      // ClassCastException.
      return new VideoControllerBinding((PercentRelativeLayout) rootView, editLayout,
          fileManagerBack, filePlaybackControlLayout, flDelete, flEdit, flSend, flSubtitle,
          intoMyWork, playOrPause, playOrPauseImage, saveIntoTheAlbum, sbPlayProgressBar,
          seekBarLayout, subtitleHint, topLayout, tvDuration, tvName, tvPlayTime, videoMore);
    }
    // Reached only through a break, so id is the one whose lookup returned null, formatted as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
