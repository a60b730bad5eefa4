/*
 * Binds the video_controller_land layout to nineteen typed fields and its PercentRelativeLayout
 * root. inflate builds the view tree and passes it to bind, which looks up eighteen children by id
 * in order and stops at the first null, throwing a NullPointerException with that id's name. The
 * remaining field, filePlaybackControlLayoutLand, is the root itself, so it and getRoot() return
 * the same object.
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

public final class VideoControllerLandBinding implements ViewBinding {
    @NonNull
    private final PercentRelativeLayout root;

    @NonNull
    public final LinearLayout editLayout;

    @NonNull
    public final FrameLayout fileManagerBack;

    /**
     * Same object as root. bind takes it from rootView instead of a lookup, so it has no id check
     * of its own.
     */
    @NonNull
    public final PercentRelativeLayout filePlaybackControlLayoutLand;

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
    public final TextView saveIntoTheAlbum;

    @NonNull
    public final SeekBar sbPlayProgressBar;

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

    /**
     * Private so instances exist only once bind has found every view; rootView and
     * filePlaybackControlLayoutLand receive the same reference.
     */
    private VideoControllerLandBinding(@NonNull PercentRelativeLayout rootView,
            @NonNull LinearLayout editLayout, @NonNull FrameLayout fileManagerBack,
            @NonNull PercentRelativeLayout filePlaybackControlLayoutLand,
            @NonNull FrameLayout flDelete, @NonNull FrameLayout flEdit, @NonNull FrameLayout flSend,
            @NonNull FrameLayout flSubtitle, @NonNull FrameLayout intoMyWork,
            @NonNull FrameLayout playOrPause, @NonNull ImageView playOrPauseImage,
            @NonNull TextView saveIntoTheAlbum, @NonNull SeekBar sbPlayProgressBar,
            @NonNull RelativeLayout seekBarLayout, @NonNull FrameLayout subtitleHint,
            @NonNull LinearLayout topLayout, @NonNull TextView tvDuration,
            @NonNull TextView tvName, @NonNull TextView tvPlayTime,
            @NonNull FrameLayout videoMore) {
        this.root = rootView;
        this.editLayout = editLayout;
        this.fileManagerBack = fileManagerBack;
        this.filePlaybackControlLayoutLand = filePlaybackControlLayoutLand;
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
        return root;
    }

    /**
     * With no parent, the root's layout_ attributes are not turned into layout params, and the
     * view is left detached for the caller to add.
     */
    @NonNull
    public static VideoControllerLandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoControllerLandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. addView below does the single attach when asked, so
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.video_controller_land, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches rootView and its descendants, so if two children share an id, the
     * first match found is bound. Each result is also cast to the local's type, so a view of the
     * wrong class throws ClassCastException instead of breaking out.
     */
    @NonNull
    public static VideoControllerLandBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be named in the exception.
        int id;
        // Worked case: if tv_duration were absent, the fourteen lookups before it succeed, id is
        // set to tv_duration, and the null sends control to the throw. tv_name, tv_play_time and
        // video_more are then never checked.
        missingId: {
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

            // This cast runs between lookups. If rootView is not a PercentRelativeLayout,
            // ClassCastException is thrown after edit_layout and file_manager_back are found but
            // before fl_delete or any later id is checked.
            PercentRelativeLayout filePlaybackControlLayoutLand = (PercentRelativeLayout) rootView;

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

            // play_or_pause and play_or_pause_image are separate ids, a FrameLayout and an
            // ImageView, and both must exist.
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

            // The SeekBar is bound with its exact type, so a ProgressBar that is not a SeekBar
            // under this id fails the cast.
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

            // Last lookup; past it, every local is non-null, matching the @NonNull fields.
            id = R.id.video_more;
            FrameLayout videoMore = rootView.findViewById(id);
            if (videoMore == null) {
                break missingId;
            }

            // Second cast of the same root. It cannot fail here, since the earlier cast already
            // succeeded.
            return new VideoControllerLandBinding((PercentRelativeLayout) rootView, editLayout,
                    fileManagerBack, filePlaybackControlLayoutLand, flDelete, flEdit, flSend,
                    flSubtitle, intoMyWork, playOrPause, playOrPauseImage, saveIntoTheAlbum,
                    sbPlayProgressBar, seekBarLayout, subtitleHint, topLayout, tvDuration, tvName,
                    tvPlayTime, videoMore);
        }
        // Reached only through a break. getResourceName renders id as package:type/entry and
        // throws Resources.NotFoundException if the id is not in the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
