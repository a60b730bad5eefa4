/*
 * Drives one MediaPlayer for the passed file and mirrors its state into PlayerViewModel, whose
 * LiveData feed every view. The playback position reaches the view model only through
 * progressTick, which reposts itself while the player plays, so start, seek and pause decide when
 * the UI updates. The player is prepared synchronously in onCreate and paused on completion and
 * when the activity pauses. It is released in onDestroy after the pending tick is removed.
 */
package com.torbelio.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.torbelio.R;
import com.torbelio.binding.AudioPlaybackBinding;
import com.torbelio.common.file.FileBean;
import com.torbelio.common.net.loading.LoadingDialog;
import com.torbelio.common.utils.TimeUtils;
import com.torbelio.common.widget.ToastHelper;
import com.torbelio.dialog.InputDialog;
import com.torbelio.models.PlayerModel;
import com.torbelio.viewmodel.PlayerViewModel;

import java.io.IOException;

/**
 * Plays one recorded audio file (extra file_bean) with its two subtitle lines; generates subtitles,
 * renames, deletes and shares it. Extra work_into is true when opened from the works list, which
 * hides the "into my work" button. The MediaPlayer lives here; every PlayerModel.TIME_DELAY ms of
 * playback the position goes to the view model, which picks the subtitle lines for it.
 */
public class AudioPlaybackActivity extends AppCompatActivity {

    private AudioPlaybackBinding binding;
    private PlayerViewModel viewModel;
    /**
     * Created with the activity, used for one file, and released in onDestroy.
     */
    private final MediaPlayer player = new MediaPlayer();

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            long position = player.getCurrentPosition();
            viewModel.setSeekTime(position);
            // Skips the bar while the duration is unknown, which avoids a division by zero. The
            // product is computed as a long; halfway through the file gives MAX_PROGRESS / 2.
            if (viewModel.getDuration() > 0) {
                viewModel.setProgress((int) (position * PlayerModel.MAX_PROGRESS / viewModel.getDuration()));
            }
            viewModel.setProgressText(TimeUtils.formatDuration(position));
            viewModel.refreshSubtitles(false);
            // The loop stops by itself once playback stops, so a run while paused updates only
            // once.
            if (player.isPlaying()) {
                binding.getRoot().postDelayed(this, PlayerModel.TIME_DELAY);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AudioPlaybackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(PlayerViewModel.class);
        // The file_bean extra is required: without it, getFilePath throws.
        FileBean fileBean = getIntent().getParcelableExtra(PlayerModel.FILE_BEAN_KEY);
        viewModel.setCurrentFile(fileBean);
        viewModel.refreshFileInfo();
        observeViewModel();
        try {
            player.setDataSource(fileBean.getFilePath());
            // Prepares synchronously; an unreadable file closes the activity.
            player.prepare();
            viewModel.setDuration(player.getDuration());
        } catch (IOException e) {
            e.printStackTrace();
            finish();
            return;
        }
        // Completion goes through pause so the button and view model state reset; the tick then
        // stops because the player no longer plays.
        player.setOnCompletionListener(mp -> pause());

        binding.intoMyWork.setVisibility(getIntent().getBooleanExtra("work_into", false) ? View.GONE : View.VISIBLE);
        binding.intoMyWork.setOnClickListener(v -> startActivity(new Intent(this, WorkSortActivity.class)));
        binding.fileManagerBack.setOnClickListener(v -> finish());
        binding.playOrPause.setOnClickListener(v -> {
            if (player.isPlaying()) {
                pause();
            } else {
                // The player starts before the tick runs, so the tick's isPlaying check keeps the
                // loop going.
                player.start();
                viewModel.startPlayer(this);
                viewModel.setPlaying(true);
                progressTick.run();
            }
        });
        binding.flSubtitle.setOnClickListener(v -> {
            // Playback stops before subtitles are generated.
            pause();
            viewModel.generateSubtitle(this);
        });
        binding.flEdit.setOnClickListener(v -> InputDialog.showNamed(this, viewModel.getFileName(), name -> {
            String path = viewModel.getFilePath();
            // The extension after the last dot is kept; a path with no dot makes substring throw.
            viewModel.renameCurrentFile(name, path.substring(path.lastIndexOf('.')));
        }));
        binding.flSend.setOnClickListener(v -> viewModel.shareFile(this, viewModel.getFilePath()));
        // The rename dialog is reused as a delete confirmation, and its text argument is ignored.
        binding.flDelete.setOnClickListener(v -> InputDialog.showRename(this, getString(R.string.delete_file), s -> {
            viewModel.deleteCurrentFile();
            finish();
        }));
        binding.sbPlayProgressBar.setMax(PlayerModel.MAX_PROGRESS);
        binding.sbPlayProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Inverse of the tick's mapping from position to progress; the tick then runs
                    // once so the time and subtitles follow even while paused.
                    player.seekTo((int) (progress * viewModel.getDuration() / PlayerModel.MAX_PROGRESS));
                    progressTick.run();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                viewModel.setTouchingSeekBar(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                viewModel.setTouchingSeekBar(false);
            }
        });
    }

    private void observeViewModel() {
        viewModel.fileNameData().observe(this, binding.tvName::setText);
        viewModel.getDurationTextData().observe(this, binding.tvDuration::setText);
        viewModel.getProgressTextData().observe(this, binding.tvPlayTime::setText);
        viewModel.getProgressData().observe(this, binding.sbPlayProgressBar::setProgress);
        viewModel.getPlayingData().observe(this, binding.playOrPauseImage::setSelected);
        viewModel.getTouchSeekBarData().observe(this, binding.sbPlayProgressBar::setEnabled);
        viewModel.getSubtitleTextData().observe(this, binding.subtitleText::setText);
        viewModel.getSubtitleTextTwoData().observe(this, binding.subtitleText1::setText);
        viewModel.getSubtitleVisibilityData().observe(this, binding.subtitleText::setVisibility);
        // The view model posts string resource ids, which are shown as toasts.
        viewModel.getCount().observe(this, res -> ToastHelper.showToast(this, getString(res)));
        viewModel.getShowFlagData().observe(this, show -> {
            if (show) {
                LoadingDialog.show(this);
            } else {
                LoadingDialog.dismissAll();
            }
        });
    }

    private void pause() {
        // pause is only called on a playing player, while the view model is told in any case.
        if (player.isPlaying()) {
            player.pause();
        }
        viewModel.pausePlayer(this);
        viewModel.setPlaying(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player.isPlaying()) {
            pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a queued tick before release so it cannot query the released player.
        binding.getRoot().removeCallbacks(progressTick);
        player.release();
    }
}
