/*
 * Keeps typed references to the children of the audio_playback layout, so callers can reach each
 * child without looking it up themselves. Both inflate methods build the view tree and pass its
 * root to bind. bind finds all twenty-one required children by id and throws at the first one that
 * is absent. When every child is found, it hands them with the root to the private constructor.
 * The object only stores these references and keeps no other state.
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

// ViewBinding for R.layout.audio_playback
public final class AudioPlaybackBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view passed to bind, not the descendant found under top_view,
   * which has the same class and must not be mistaken for it.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final FrameLayout audioMore;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final FrameLayout fileManagerBack;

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

  @NonNull
  public final FrameLayout playOrPause;

  @NonNull
  public final ImageView playOrPauseImage;

  @NonNull
  public final SeekBar sbPlayProgressBar;

  @NonNull
  public final RelativeLayout seekBarLayout;

  @NonNull
  public final FrameLayout subtitleHint;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView subtitleText1;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final PercentRelativeLayout topView;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final ImageView vinylRecords;

  private AudioPlaybackBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull FrameLayout audioMore, @NonNull LinearLayout editLayout,
      @NonNull FrameLayout fileManagerBack, @NonNull FrameLayout flDelete,
      @NonNull FrameLayout flEdit, @NonNull FrameLayout flSend, @NonNull FrameLayout flSubtitle,
      @NonNull FrameLayout intoMyWork, @NonNull FrameLayout playOrPause,
      @NonNull ImageView playOrPauseImage, @NonNull SeekBar sbPlayProgressBar,
      @NonNull RelativeLayout seekBarLayout, @NonNull FrameLayout subtitleHint,
      @NonNull TextView subtitleText, @NonNull TextView subtitleText1,
      @NonNull LinearLayout topLayout, @NonNull PercentRelativeLayout topView,
      @NonNull TextView tvDuration, @NonNull TextView tvName, @NonNull TextView tvPlayTime,
      @NonNull ImageView vinylRecords) {
    this.rootView = rootView;
    this.audioMore = audioMore;
    this.editLayout = editLayout;
    this.fileManagerBack = fileManagerBack;
    this.flDelete = flDelete;
    this.flEdit = flEdit;
    this.flSend = flSend;
    this.flSubtitle = flSubtitle;
    this.intoMyWork = intoMyWork;
    this.playOrPause = playOrPause;
    this.playOrPauseImage = playOrPauseImage;
    this.sbPlayProgressBar = sbPlayProgressBar;
    this.seekBarLayout = seekBarLayout;
    this.subtitleHint = subtitleHint;
    this.subtitleText = subtitleText;
    this.subtitleText1 = subtitleText1;
    this.topLayout = topLayout;
    this.topView = topView;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvPlayTime = tvPlayTime;
    this.vinylRecords = vinylRecords;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached; the caller must add it to a hierarchy.
   */
  @NonNull
  public static AudioPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the new root rather than the
    // parent; a non-null parent still supplies the layout parameters the root is inflated with.
    View root = inflater.inflate(R.layout.audio_playback, parent, false);
    // Attaching is done by hand here, so attachToParent true needs a non-null parent; with null,
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only once the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Accepts a tree inflated anywhere, but rootView must be a PercentRelativeLayout; that cast
   * happens only at construction, after every lookup passes, and throws ClassCastException
   * otherwise.
   */
  @NonNull
  public static AudioPlaybackBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names exactly the child that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, skipping the
    // remaining lookups; the block can only end by that break or by its return.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several views are
      // missing only the earliest is reported. A view that is found but has another class fails
      // its cast with ClassCastException before reaching the null check.
      id = R.id.audio_more;
      FrameLayout audioMore = (FrameLayout) rootView.findViewById(id);
      if (audioMore == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      LinearLayout editLayout = (LinearLayout) rootView.findViewById(id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.file_manager_back;
      FrameLayout fileManagerBack = (FrameLayout) rootView.findViewById(id);
      if (fileManagerBack == null) {
        break missingId;
      }

      id = R.id.fl_delete;
      FrameLayout flDelete = (FrameLayout) rootView.findViewById(id);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.fl_edit;
      FrameLayout flEdit = (FrameLayout) rootView.findViewById(id);
      if (flEdit == null) {
        break missingId;
      }

      id = R.id.fl_send;
      FrameLayout flSend = (FrameLayout) rootView.findViewById(id);
      if (flSend == null) {
        break missingId;
      }

      id = R.id.fl_subtitle;
      FrameLayout flSubtitle = (FrameLayout) rootView.findViewById(id);
      if (flSubtitle == null) {
        break missingId;
      }

      id = R.id.into_my_work;
      FrameLayout intoMyWork = (FrameLayout) rootView.findViewById(id);
      if (intoMyWork == null) {
        break missingId;
      }

      id = R.id.play_or_pause;
      FrameLayout playOrPause = (FrameLayout) rootView.findViewById(id);
      if (playOrPause == null) {
        break missingId;
      }

      id = R.id.play_or_pause_image;
      ImageView playOrPauseImage = (ImageView) rootView.findViewById(id);
      if (playOrPauseImage == null) {
        break missingId;
      }

      id = R.id.sb_play_progress_bar;
      SeekBar sbPlayProgressBar = (SeekBar) rootView.findViewById(id);
      if (sbPlayProgressBar == null) {
        break missingId;
      }

      id = R.id.seek_bar_layout;
      RelativeLayout seekBarLayout = (RelativeLayout) rootView.findViewById(id);
      if (seekBarLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_hint;
      FrameLayout subtitleHint = (FrameLayout) rootView.findViewById(id);
      if (subtitleHint == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_1;
      TextView subtitleText1 = (TextView) rootView.findViewById(id);
      if (subtitleText1 == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = (LinearLayout) rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_view;
      PercentRelativeLayout topView = (PercentRelativeLayout) rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = (TextView) rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      TextView tvPlayTime = (TextView) rootView.findViewById(id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.vinyl_records;
      ImageView vinylRecords = (ImageView) rootView.findViewById(id);
      if (vinylRecords == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; arguments must follow the constructor's
      // order, since many neighbours share a type and a swap would still compile.
      return new AudioPlaybackBinding((PercentRelativeLayout) rootView, audioMore, editLayout,
          fileManagerBack, flDelete, flEdit, flSend, flSubtitle, intoMyWork, playOrPause,
          playOrPauseImage, sbPlayProgressBar, seekBarLayout, subtitleHint, subtitleText,
          subtitleText1, topLayout, topView, tvDuration, tvName, tvPlayTime, vinylRecords);
    }
    // Example: if tv_name is absent while every earlier id resolves, id still equals R.id.tv_name,
    // and getResourceName yields a package:id/tv_name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
