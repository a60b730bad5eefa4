/*
 * Plays one recorded video and lets the user edit, restyle, rename, share, save or delete it and
 * its subtitle. VideoEditViewModel holds all player, subtitle and layout state and exposes it as
 * LiveData. observeViewModel binds each stream to a view, while the click and seek listeners call
 * back into the view model. SubtitlePanel, KeyboardPopup and the VideoView also report their
 * events to that view model. Layout changes come back as new PercentRelativeLayout params that
 * replace the views' own, and the landscape controller is hidden at start, so only the portrait
 * controller is driven.
 */
package com.torbelio.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.torbelio.R;
import com.torbelio.binding.VideoControllerBinding;
import com.torbelio.binding.VideoPlaybackBinding;
import com.torbelio.common.file.FileBean;
import com.torbelio.common.net.loading.LoadingDialog;
import com.torbelio.common.utils.TimeUtils;
import com.torbelio.common.widget.ToastHelper;
import com.torbelio.dialog.InputDialog;
import com.torbelio.models.PlayerModel;
import com.torbelio.subtitle.KeyboardPopup;
import com.torbelio.subtitle.SubtitlePanel;
import com.torbelio.viewmodel.VideoEditViewModel;
import com.torbelio.widgets.percent.PercentRelativeLayout;

/**
 * Plays one recorded video (extra file_bean) with its subtitles, and edits them: the edit button
 * turns the subtitle into a text field, the font button opens the SubtitlePanel style sheet, and
 * the KeyboardPopup lifts the subtitle above the keyboard. Extra work_into is true when opened from
 * the works list, which hides the "into my work" button. Uses the portrait controller only.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    private VideoPlaybackBinding binding;
    private VideoControllerBinding controller;
    private VideoEditViewModel viewModel;
    private SubtitlePanel subtitlePanel;
    private KeyboardPopup keyboardPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VideoPlaybackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = binding.videoController;
        binding.videoControllerLand.getRoot().setVisibility(View.GONE);
        viewModel = new ViewModelProvider(this).get(VideoEditViewModel.class);
        // The file extra is required: its path is dereferenced below when the video is set, and it
        // is also passed to the panel.
        FileBean fileBean = getIntent().getParcelableExtra(PlayerModel.FILE_BEAN_KEY);
        viewModel.setCurrentFile(fileBean);
        viewModel.refreshFileInfo();
        // Observers are registered before subtitlePanel exists, and one of them reads its height.
        // This works because LiveData delivers to them only once the activity is started, after
        // onCreate has assigned the panel.
        observeViewModel();
        subtitlePanel = new SubtitlePanel(this, binding, fileBean, viewModel.getStyleListener());
        binding.subtitleStyle.getRoot().setVisibility(View.GONE);
        viewModel.applyFrameSize(this, layoutParams(binding.videoViewLayout), layoutParams(binding.videoView));
        viewModel.applyVerticalOffset(layoutParams(binding.subtitleLayout));
        // Keyboard changes move the subtitle only in edit mode. The space passed is the root
        // height below the video frame, so a 2000 px root with the frame bottom at 1200 gives 800.
        keyboardPopup = new KeyboardPopup(this, getWindowManager(), binding.getRoot(), (height, shown, land) -> {
            if (viewModel.isEditMode()) {
                viewModel.applySubtitleDrag(shown, height, layoutParams(binding.subtitleLayout),
                        binding.getRoot().getHeight() - binding.videoViewLayout.getBottom(), binding.getRoot().getWidth());
            }
        });

        binding.videoView.setVideoPath(fileBean.getFilePath());
        // Duration and the MediaPlayer reach the view model only once the video is prepared, so
        // the seek-bar time mapping below is meaningful only after that.
        binding.videoView.setOnPreparedListener(mp -> {
            viewModel.setDuration(mp.getDuration());
            viewModel.setMediaPlayer(mp);
        });
        // The end of playback is reported to the view model as a pause, so its playing flag
        // matches the stopped view.
        binding.videoView.setOnCompletionListener(mp -> viewModel.pausePlayer(this));
        // Tapping the video toggles the controller overlay through the view model, whose LiveData
        // then sets the visibility.
        binding.videoLayout.setOnClickListener(v -> viewModel.setControlsVisible(!viewModel.isControlsVisible()));
        binding.subtitleEdit.addTextChangedListener(viewModel.getSubtitleTextWatcher());
        binding.editFontStyle.setOnClickListener(v -> {
            if (subtitlePanel.isVisible()) {
                subtitlePanel.hide();
            } else {
                subtitlePanel.show();
            }
        });

        // Hidden when opened from the works list; the extra defaults to false, so other callers
        // show the button.
        controller.intoMyWork.setVisibility(getIntent().getBooleanExtra("work_into", false) ? View.GONE : View.VISIBLE);
        controller.intoMyWork.setOnClickListener(v -> startActivity(new Intent(this, WorkSortActivity.class)));
        controller.fileManagerBack.setOnClickListener(v -> onBackPressed());
        // Each toggle drives both the VideoView and the view model, because the view model's
        // playing state sets the button image.
        controller.playOrPause.setOnClickListener(v -> {
            if (binding.videoView.isPlaying()) {
                pause();
            } else {
                binding.videoView.start();
                viewModel.startPlayer(this);
            }
        });
        controller.tvName.setOnClickListener(v ->
                InputDialog.showNamed(this, viewModel.getFileName(), viewModel::renameVideo));
        // Pauses first, then copies the subtitle into the field before the mode switch reveals it.
        // setText also fires the view model's TextWatcher added above.
        controller.flEdit.setOnClickListener(v -> {
            pause();
            binding.subtitleEdit.setText(viewModel.getSubtitleText());
            viewModel.enterEditMode();
        });
        controller.flSubtitle.setOnClickListener(v -> {
            pause();
            viewModel.generateSubtitle(this);
        });
        controller.flSend.setOnClickListener(v -> viewModel.shareFile(this, viewModel.getFilePath()));
        controller.saveIntoTheAlbum.setOnClickListener(v -> viewModel.saveVideo(this));
        // The input dialog serves as a confirmation: its text argument is ignored, and confirming
        // deletes the file and closes the screen.
        controller.flDelete.setOnClickListener(v -> InputDialog.showRename(this, getString(R.string.delete_file), s -> {
            viewModel.deleteCurrentFile();
            finish();
        }));
        controller.sbPlayProgressBar.setMax(PlayerModel.MAX_PROGRESS);
        controller.sbPlayProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Only user drags update the time label. Bar position maps to time as progress
                    // × duration / MAX_PROGRESS; on a scale of 1000 with a 60000 ms video, 250
                    // gives 15000 ms.
                    viewModel.setProgressText(TimeUtils.formatDuration(progress * viewModel.getDuration() / PlayerModel.MAX_PROGRESS));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Marks the start of a drag; the mark is cleared in onStopTrackingTouch only after
                // the seek.
                viewModel.setTouchingSeekBar(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek happens once, on release, rather than per drag step, using the same
                // mapping as the label.
                viewModel.setSeekTime(seekBar.getProgress() * viewModel.getDuration() / PlayerModel.MAX_PROGRESS);
                viewModel.seekToSavedPosition();
                viewModel.setTouchingSeekBar(false);
            }
        });
    }

    /**
     * Binds each view-model stream to one view property; it is called once, from onCreate, with
     * this activity as lifecycle owner.
     */
    private void observeViewModel() {
        viewModel.fileNameData().observe(this, controller.tvName::setText);
        viewModel.getDurationTextData().observe(this, controller.tvDuration::setText);
        viewModel.getProgressTextData().observe(this, controller.tvPlayTime::setText);
        viewModel.getProgressData().observe(this, controller.sbPlayProgressBar::setProgress);
        viewModel.getPlayingData().observe(this, controller.playOrPauseImage::setSelected);
        viewModel.getTouchSeekBarData().observe(this, controller.sbPlayProgressBar::setEnabled);
        viewModel.getControlsVisibleLive().observe(this, visible ->
                controller.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE));
        viewModel.getSubtitleTextData().observe(this, binding.subtitleText::setText);
        viewModel.getSubtitleVisibilityData().observe(this, binding.subtitleLayout::setVisibility);
        viewModel.getEditModeLive().observe(this, edit -> {
            binding.subtitleEdit.setVisibility(edit ? View.VISIBLE : View.GONE);
            binding.editFontStyle.setVisibility(edit ? View.VISIBLE : View.GONE);
            binding.subtitleText.setVisibility(edit ? View.GONE : View.VISIBLE);
        });
        // Colours arrive as strings. Color.parseColor throws IllegalArgumentException on an
        // unknown format, so posted values must look like #RRGGBB.
        viewModel.getColorLive().observe(this, color -> binding.subtitleText.setTextColor(Color.parseColor(color)));
        viewModel.getGravityLive().observe(this, binding.subtitleText::setGravity);
        viewModel.getFontSizeLive().observe(this, size -> binding.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size));
        viewModel.getTypefaceLive().observe(this, binding.subtitleText::setTypeface);
        // Sets or clears only the underline bit, keeping the other paint flags the text view
        // already has.
        viewModel.getUnderlineLive().observe(this, underline -> binding.subtitleText.setPaintFlags(underline
                ? binding.subtitleText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG
                : binding.subtitleText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG));
        // Layout changes arrive as whole params objects that replace the views' current ones.
        viewModel.getSubtitleLayoutLive().observe(this, binding.subtitleLayout::setLayoutParams);
        viewModel.getSubtitleParamsLive().observe(this, binding.videoViewLayout::setLayoutParams);
        viewModel.getVideoParamsLive().observe(this, binding.videoView::setLayoutParams);
        // The style sheet squeezes the video above itself while it is open.
        viewModel.getSubtitleVisibleLive().observe(this, shown -> viewModel.applyEditStyle(
                layoutParams(binding.videoViewLayout), binding.videoViewLayout.getHeight(), shown,
                subtitlePanel.getHeight(), binding.getRoot().getWidth(), binding.getRoot().getHeight()));
        // Emits string resource ids, which are resolved and shown as toasts.
        viewModel.getCount().observe(this, res -> ToastHelper.showToast(this, getString(res)));
        viewModel.getShowFlagData().observe(this, show -> {
            if (show) {
                LoadingDialog.show(this);
            } else {
                LoadingDialog.dismissAll();
            }
        });
    }

    /**
     * Unchecked cast: it throws ClassCastException unless the view's params are
     * PercentRelativeLayout params.
     */
    private static PercentRelativeLayout.LayoutParams layoutParams(View view) {
        return (PercentRelativeLayout.LayoutParams) view.getLayoutParams();
    }

    /**
     * Pauses the view and the view-model state together, as the play toggle does.
     */
    private void pause() {
        binding.videoView.pause();
        viewModel.pausePlayer(this);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves subtitle edit mode and hides the style sheet; only a later back leaves
        // the screen.
        if (viewModel.isEditMode()) {
            subtitlePanel.hide();
            viewModel.exitEditMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only while playing, so the view model gets no extra pause when the screen is
        // left.
        if (binding.videoView.isPlaying()) {
            pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the KeyboardPopup built in onCreate along with the activity.
        keyboardPopup.close();
    }
}
