/*
 * Drives the video editor screen: playback ticking, caption styling and placement, and exporting
 * the video to the gallery. While playing, a main-looper Handler runs a self-rescheduling 20 ms
 * tick that refreshes progress, redraws captions outside edit mode and queues the control
 * auto-hide; startPlayer starts the tick and pausePlayer stops it. Style changes arrive through
 * styleListener, which updates LiveData for the view and, when the change comes from the user,
 * stores it on currentFile via saveFileBean. The layout methods turn screen and video sizes into
 * PercentRelativeLayout percentages. Export reuses a burned output, burns captions first, or
 * copies the source file, then writes through MediaStore on Android Q and later or through
 * MediaSaver on a background thread.
 */
package com.torbelio.viewmodel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.MutableLiveData;

import com.torbelio.R;
import com.torbelio.camera.setting.FrameSize;
import com.torbelio.common.greendao.filecache.FileBeanManager;
import com.torbelio.common.utils.FileUtils2;
import com.torbelio.common.utils.MediaDurationUtils;
import com.torbelio.common.utils.ScreenKeeper;
import com.torbelio.common.utils.TimeUtils;
import com.torbelio.dialog.ProgressDialog;
import com.torbelio.dialog.UpdateDialog;
import com.torbelio.effects.MediaSaver;
import com.torbelio.subtitle.CaptionBurner;
import com.torbelio.subtitle.SubtitlePanel;
import com.torbelio.widgets.percent.PercentLayoutHelper.PercentLayoutInfo.BaseMode;
import com.torbelio.widgets.percent.PercentLayoutHelper.PercentLayoutInfo.PercentValue;
import com.torbelio.widgets.percent.PercentRelativeLayout;
import com.solvifen.swiss.manager.log.AppLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Inherited members such as currentFile, duration, seekTime, touchingSeekBar, subtitleModel,
 * setPlaying and setProgress carry the file and playback state that this class reads and writes.
 */
public class VideoEditViewModel extends PlayerViewModel {
    public static final String TAG = "q0";
    /**
     * Set by setMediaPlayer. While it is null, seeking is skipped and the tick does not update
     * progress.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Height over width of the frame as displayed. For example, 16/9 ≈ 1.78 is a tall portrait
     * frame. applyFrameSize overwrites it, and applyEditStyle reads it to size the shrunken layer.
     */
    public float aspectRatio = 16f / 9f;
    private final MutableLiveData<Typeface> typefaceLive = new MutableLiveData<>();
    private final MutableLiveData<Boolean> underlineLive = new MutableLiveData<>();
    private final MutableLiveData<Boolean> subtitleVisibleLive = new MutableLiveData<>();
    private final MutableLiveData<Boolean> editModeLive = new MutableLiveData<>();
    private final MutableLiveData<Integer> gravityLive = new MutableLiveData<>();
    private final MutableLiveData<String> colorLive = new MutableLiveData<>();
    private final MutableLiveData<PercentRelativeLayout.LayoutParams> videoParamsLive = new MutableLiveData<>();
    private final MutableLiveData<PercentRelativeLayout.LayoutParams> subtitleParamsLive = new MutableLiveData<>();
    private final MutableLiveData<PercentRelativeLayout.LayoutParams> subtitleLayoutLive = new MutableLiveData<>();
    private final MutableLiveData<Boolean> landscapeLive = new MutableLiveData<>();
    /**
     * Starts as true, so the controls count as visible before anything is set, and the first tick
     * can queue the auto-hide.
     */
    private final MutableLiveData<Boolean> controlsVisibleLive = new MutableLiveData<>(true);
    private final MutableLiveData<Integer> fontSizeLive = new MutableLiveData<>();
    /**
     * The line length passed to writeSubtitleSrt. setTextLength ignores values of 0 or less, so
     * this stays 18 until a positive length arrives.
     */
    private int textLength = 18;
    /**
     * A plain-field mirror of the edit state. The tick and the text watcher read it synchronously.
     * enterEditMode and exitEditMode keep it in step with editModeLive.
     */
    private boolean editMode = false;
    /**
     * The bottom-margin fraction captured when a subtitle drag starts. Each later move adds its
     * scroll delta to this base rather than to the last value.
     */
    private float scrollBase;
    /**
     * Holds the bottom margin saved by applySubtitleDrag before the keyboard lift, and is restored
     * when the drag ends.
     */
    private PercentValue savedTop;
    /**
     * applyEditStyle saves these three on entry and restores them on exit. savedMarginBottom holds
     * the top margin.
     */
    private PercentValue savedWidth;
    private PercentValue savedHeight;
    private PercentValue savedMarginBottom;
    /**
     * True while captions are being burned for an export.
     */
    private boolean isBurning = false;
    /**
     * The handler runs on the main looper, so every handled message and every post() below
     * executes on the UI thread. After releaseModels nulls the field, any message that is still
     * delivered is ignored by the check below.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (messageHandler == null) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                // hide the playback controls
                case 1001:
                    // Hides only while still playing. If playback stops before the 4 s elapse, the
                    // controls stay up.
                    if (isPlayingValue()) {
                        setControlsVisible(false);
                    }
                    break;
                // playing: refresh the progress every 20 ms
                case 1002:
                    // While the controls are shown, a tick queues the 4 s auto-hide unless one is
                    // already pending.
                    if (isControlsVisible() && !messageHandler.hasMessages(1001)) {
                        messageHandler.sendEmptyMessageDelayed(1001, 4000);
                    }
                    // Re-queues itself first, so the loop keeps running even when the player is
                    // missing or the duration is still unknown.
                    messageHandler.sendEmptyMessageDelayed(1002, 20);
                    // Guards the division below. With no player or a zero duration, the tick does
                    // nothing but reschedule.
                    if (mediaPlayer != null && duration > 0) {
                        setPlaying(true);
                        seekTime = mediaPlayer.getCurrentPosition();
                        // Leaves the bar alone while the user drags it, so the tick does not fight
                        // the touch.
                        if (!touchingSeekBar) {
                            // Progress is in thousandths of the duration. For example, 15000 ms of
                            // 60000 ms gives 15000 * 1000 / 60000 = 250.
                            long progress = seekTime * 1000 / duration;
                            setProgress((int) progress);
                            String currentTime = TimeUtils.formatDuration(seekTime);
                            setProgressText(currentTime);
                        }
                        if (!editMode) {
                            // During edit mode, captions are not redrawn on each tick.
                            refreshSubtitles(false);
                        }
                    }
                    break;
                // playback stopped
                case 1003:
                    setPlaying(false);
                    // In edit mode the controls stay hidden after playback stops.
                    if (!editMode) {
                        setControlsVisible(true);
                    }
                    // Clears both the pending auto-hide and the whole tick chain, so nothing runs
                    // again until a new 1002 is sent, for example by startPlayer.
                    messageHandler.removeMessages(1001);
                    messageHandler.removeMessages(1002);
                    break;
                default:
                    break;
            }
        }
    };

    public MutableLiveData<String> getColorLive() {
        return colorLive;
    }

    public MutableLiveData<Integer> getGravityLive() {
        return gravityLive;
    }

    public MutableLiveData<Integer> getFontSizeLive() {
        return fontSizeLive;
    }

    public MutableLiveData<Typeface> getTypefaceLive() {
        return typefaceLive;
    }

    public MutableLiveData<Boolean> getUnderlineLive() {
        return underlineLive;
    }

    public MutableLiveData<PercentRelativeLayout.LayoutParams> getSubtitleLayoutLive() {
        return subtitleLayoutLive;
    }

    /**
     * Returns a new watcher on each call. Text changes take effect only while editMode is true.
     * The text is written to the subtitle model and the view, then refreshSubtitle regenerates the
     * SRT.
     */
    public TextWatcher getSubtitleTextWatcher() {
        return new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (editMode) {
                    subtitleModel.setSubtitleText(s.toString());
                    setSubtitleText(s.toString());
                    refreshSubtitle();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        };
    }

    /**
     * Sets both the field and the LiveData, hides the controls, and seeks the player back to
     * seekTime so the frame being edited matches the last tick position.
     */
    public void enterEditMode() {
        editMode = true;
        setEditMode(true);
        setControlsVisible(false);
        seekToSavedPosition();
    }

    /**
     * Shows the controls even if playback is running. The next tick then queues the 4 s auto-hide.
     */
    public void exitEditMode() {
        editMode = false;
        setEditMode(false);
        setControlsVisible(true);
    }

    public MutableLiveData<PercentRelativeLayout.LayoutParams> getSubtitleParamsLive() {
        return subtitleParamsLive;
    }

    public MutableLiveData<PercentRelativeLayout.LayoutParams> getVideoParamsLive() {
        return videoParamsLive;
    }

    /**
     * This must be the last use of messageHandler. removeMessage, sendHandlerMessage, startPlayer,
     * pausePlayer and the burn progress callbacks all use it without a null check.
     */
    @Override
    public void releaseModels() {
        super.releaseModels();
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
    }

    /**
     * Deletes the media-file record keyed by the current file's id. Both refreshSubtitle and
     * saveFileBean call it after their own write.
     */
    private void updateDatabase() {
        FileBeanManager.getInstance().deleteMediaFile(currentFile.getFileId());
    }

    public void removeMessage(int what) {
        messageHandler.removeMessages(what);
    }

    /**
     * Renames through the inherited renameCurrentFile, always with the .mp4 extension.
     */
    public void renameVideo(String name) {
        renameCurrentFile(name, ".mp4");
        AppLog.info(TAG, "video rename");
    }

    /**
     * Converts a vertical drag into a bottom margin expressed as a fraction of the video height.
     * The first event (isMove false) captures the current margin as the base, and each event adds
     * scrollY / videoViewHeight to it. For example, base 0.1, scrollY 200 and height 1000 give
     * 0.3. The result is clamped to between 0 and (1000 - subtitleLayoutHeight) / 1000, so the
     * caption box stays inside the video. It is then stored on currentFile and saved.
     */
    public void onSubtitleScroll(boolean isMove, float scrollY, PercentRelativeLayout.LayoutParams layoutParams,
                                 int videoViewWidth, int videoViewHeight, int subtitleLayoutHeight) {
        if (!isMove) {
            scrollBase = layoutParams.getPercentLayoutInfo().bottomMarginPercent.percent;
        }
        float offset = scrollY / videoViewHeight + scrollBase;
        // A zero width means the view has no size yet, so the position is left unchanged and
        // nothing is saved.
        if (videoViewWidth == 0) {
            return;
        }
        float maxHeight = (videoViewHeight - subtitleLayoutHeight) * 1f / videoViewHeight;
        if (offset < 0) {
            offset = 0;
        } else if (offset > maxHeight) {
            offset = maxHeight;
        }
        layoutParams.getPercentLayoutInfo().bottomMarginPercent = new PercentValue(offset, BaseMode.BASE_HEIGHT);
        applyVerticalOffset(layoutParams);
        currentFile.setSubtitleTextY(offset);
        saveFileBean();
    }

    /**
     * While move is true, saves the current bottom margin and lifts the caption above the keyboard
     * by (keyboardHeight - parentBottom) / screenWidth, as a width fraction floored at 0. For
     * example, keyboard 800, parentBottom 500 and width 1000 give 0.3. When move is false,
     * restores the saved margin if there is one. In both cases the params are republished.
     */
    public void applySubtitleDrag(boolean move, int keyboardHeight, PercentRelativeLayout.LayoutParams layoutParams,
                                  float parentBottom, float screenWidth) {
        if (move) {
            savedTop = layoutParams.getPercentLayoutInfo().bottomMarginPercent;
            float offset = (keyboardHeight - parentBottom) / screenWidth;
            if (offset < 0) {
                offset = 0;
            }
            layoutParams.getPercentLayoutInfo().bottomMarginPercent = new PercentValue(offset, BaseMode.BASE_WIDTH);
        } else if (savedTop != null) {
            layoutParams.getPercentLayoutInfo().bottomMarginPercent = savedTop;
        }
        setSubtitleLayout(layoutParams);
    }

    /**
     * Skips unchanged values. Otherwise it uses setValue on the main thread and postValue
     * elsewhere, because LiveData.setValue is main-thread only. It leaves the editMode field
     * untouched.
     */
    public void setEditMode(boolean editMode) {
        if (editModeLive.getValue() != null && editModeLive.getValue().equals(editMode)) {
            return;
        }
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            editModeLive.setValue(editMode);
        } else {
            editModeLive.postValue(editMode);
        }
    }

    /**
     * On entry (editStyleState true), saves the width, height and top margin, then fits the
     * caption layer into the space above a dialog of dialogHeight. If that space is taller than
     * the frame (screenWidth * aspectRatio) plus a 20-unit margin on each side, only the top
     * margin changes, centring a layer of videoLayoutHeight. Otherwise the layer shrinks to the
     * space minus 40, with its width derived from aspectRatio and a top margin of 20. On exit,
     * restores the saved values.
     */
    public void applyEditStyle(PercentRelativeLayout.LayoutParams layoutParams, int videoLayoutHeight,
                               boolean editStyleState, int dialogHeight, float screenWidth, float screenHeight) {
        if (editStyleState) {
            savedWidth = layoutParams.getPercentLayoutInfo().widthPercent;
            savedHeight = layoutParams.getPercentLayoutInfo().heightPercent;
            savedMarginBottom = layoutParams.getPercentLayoutInfo().topMarginPercent;
            float subtitleMargin = 20;
            float playViewHeight = screenHeight - dialogHeight;
            // Example: a 1080 x 2340 screen, a dialog of 1000 and a ratio of 16/9 give a space of
            // 1340. That is below 1920 + 40, so the layer shrinks: height 1300/1080 ≈ 1.204, width
            // 1300/1080/1.778 ≈ 0.677 and top margin 20/1080 ≈ 0.0185, all as fractions of the
            // width.
            if (playViewHeight > screenWidth * aspectRatio + 2 * subtitleMargin) {
                float newMarginBottom = (screenHeight - videoLayoutHeight - dialogHeight) / 2;
                layoutParams.getPercentLayoutInfo().topMarginPercent =
                        new PercentValue(newMarginBottom / screenWidth, BaseMode.BASE_WIDTH);
            } else {
                float newHeight = playViewHeight - 2 * subtitleMargin;
                layoutParams.getPercentLayoutInfo().widthPercent =
                        new PercentValue(newHeight / screenWidth / aspectRatio, BaseMode.BASE_WIDTH);
                layoutParams.getPercentLayoutInfo().heightPercent =
                        new PercentValue(newHeight / screenWidth, BaseMode.BASE_WIDTH);
                layoutParams.getPercentLayoutInfo().topMarginPercent =
                        new PercentValue(subtitleMargin / screenWidth, BaseMode.BASE_WIDTH);
            }
        } else {
            // An exit with no prior entry returns before publishing anything.
            if (savedWidth == null) {
                return;
            }
            layoutParams.getPercentLayoutInfo().widthPercent = savedWidth;
            layoutParams.getPercentLayoutInfo().heightPercent = savedHeight;
            layoutParams.getPercentLayoutInfo().topMarginPercent = savedMarginBottom;
        }
        // Uses setValue directly, so this method must run on the main thread.
        subtitleParamsLive.setValue(layoutParams);
    }

    public boolean isEditMode() {
        return editMode;
    }

    public MutableLiveData<Boolean> getEditModeLive() {
        return editModeLive;
    }

    /**
     * Unlike setControlsVisible, this setter republishes unchanged values.
     */
    public void setLandscape(boolean isLand) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            landscapeLive.setValue(isLand);
        } else {
            landscapeLive.postValue(isLand);
        }
    }

    /**
     * An unset value counts as portrait.
     */
    public boolean isLandscape() {
        if (landscapeLive.getValue() == null) {
            return false;
        }
        return landscapeLive.getValue();
    }

    public MutableLiveData<Boolean> getLandscapeLive() {
        return landscapeLive;
    }

    /**
     * Seeks the new player to seekTime at once, so a replaced player resumes at the last tick
     * position.
     */
    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        seekToSavedPosition();
    }

    public void seekToSavedPosition() {
        if (mediaPlayer == null) {
            return;
        }
        // SEEK_CLOSEST (API 26 and later) targets the exact frame. The older seekTo takes an int
        // and may land on a nearby key frame.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mediaPlayer.seekTo(seekTime, MediaPlayer.SEEK_CLOSEST);
        } else {
            mediaPlayer.seekTo((int) seekTime);
        }
    }

    public SubtitlePanel.SubtitlePanelListener getStyleListener() {
        return styleListener;
    }

    /**
     * Like the other style setters that follow, this uses setValue on the main thread and
     * postValue elsewhere, and it republishes unchanged values.
     */
    public void setColor(String color) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            colorLive.setValue(color);
        } else {
            colorLive.postValue(color);
        }
    }

    public void setGravity(int value) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            gravityLive.setValue(value);
        } else {
            gravityLive.postValue(value);
        }
    }

    public void setFontSize(int value) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            fontSizeLive.setValue(value);
        } else {
            fontSizeLive.postValue(value);
        }
    }

    public void setTypeface(Typeface typeface) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            typefaceLive.setValue(typeface);
        } else {
            typefaceLive.postValue(typeface);
        }
    }

    public void setUnderline(boolean underline) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            underlineLive.setValue(underline);
        } else {
            underlineLive.postValue(underline);
        }
    }

    /**
     * Positions the caption from currentFile's stored subtitleTextY as a fraction of the parent
     * height, then republishes the params. For example, 0.25 puts the caption's bottom a quarter
     * of the height above the bottom edge.
     */
    public void applyVerticalOffset(PercentRelativeLayout.LayoutParams layoutParams) {
        float subtitleTextY = currentFile.getSubtitleTextY();
        layoutParams.getPercentLayoutInfo().bottomMarginPercent = new PercentValue(subtitleTextY, BaseMode.BASE_HEIGHT);
        setSubtitleLayout(layoutParams);
    }

    public void setSubtitleLayout(PercentRelativeLayout.LayoutParams params) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            subtitleLayoutLive.setValue(params);
        } else {
            subtitleLayoutLive.postValue(params);
        }
    }

    public void setTextLength(int textLen) {
        if (textLen > 0) {
            textLength = textLen;
        }
    }

    /**
     * Lets callers drive the handler directly, for example sending 1003 to stop the tick.
     */
    public void sendHandlerMessage(int what) {
        messageHandler.sendEmptyMessage(what);
    }

    /**
     * Unchanged values are not republished. The thread check matches the other setters.
     */
    public void setControlsVisible(final boolean controlViewShow) {
        if (controlsVisibleLive.getValue() != null && controlsVisibleLive.getValue().equals(controlViewShow)) {
            return;
        }
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            controlsVisibleLive.setValue(controlViewShow);
        } else {
            controlsVisibleLive.postValue(controlViewShow);
        }
    }

    public MutableLiveData<Boolean> getControlsVisibleLive() {
        return controlsVisibleLive;
    }

    /**
     * An unset value counts as hidden, although the field starts as true.
     */
    public boolean isControlsVisible() {
        if (controlsVisibleLive.getValue() == null) {
            return false;
        }
        return controlsVisibleLive.getValue();
    }

    public void setSubtitleVisible(boolean visible) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            subtitleVisibleLive.setValue(visible);
        } else {
            subtitleVisibleLive.postValue(visible);
        }
    }

    /**
     * Sizes the caption layer (layoutParams) and the video view (videoParams) for the current
     * file's frame shape. When the frame size is missing, the frame size and rotation are probed
     * from the file once and saved back, so later calls use the stored values. A FrameSize not
     * listed in the switch keeps the previous aspectRatio.
     */
    public void applyFrameSize(Activity activity, PercentRelativeLayout.LayoutParams layoutParams,
                               PercentRelativeLayout.LayoutParams videoParams) {
        if (currentFile == null) {
            return;
        }
        int rotation = currentFile.getRotation();
        Integer frameSize = currentFile.getFrameSize();
        if (frameSize == null) {
            frameSize = FrameSize.getFrameSizeByVideoSize(MediaDurationUtils.getVideoSize(currentFile.getFilePath())).getValue();
            rotation = MediaDurationUtils.getVideoRotation(currentFile.getFilePath());
            currentFile.setFrameSize(frameSize);
            currentFile.setRotation(rotation);
            FileBeanManager.getInstance().saveFileBean(currentFile);
        }
        FrameSize size = FrameSize.valueOf(frameSize);
        switch (size) {
            case FRAME_SIZE_9_16:
                aspectRatio = 16F / 9;
                break;
            case FRAME_SIZE_3_4:
                aspectRatio = 4F / 3;
                break;
            case FRAME_SIZE_1_1:
                aspectRatio = 1F;
                break;
            default:
                break;
        }
        // For a 90 or 270 degree rotation width and height swap, so the ratio is inverted.
        if (rotation % 180 != 0) {
            aspectRatio = 1f / aspectRatio;
        }
        // Landscape fills the parent and derives the video width from its height. For example, a
        // ratio of 16/9 makes the width 9/16 = 0.5625 of the height.
        if (isLandscape()) {
            layoutParams.getPercentLayoutInfo().widthPercent = new PercentValue(1f, BaseMode.BASE_WIDTH);
            layoutParams.getPercentLayoutInfo().heightPercent = new PercentValue(1f, BaseMode.BASE_HEIGHT);
            layoutParams.getPercentLayoutInfo().topMarginPercent = new PercentValue(0f, BaseMode.BASE_HEIGHT);
            videoParams.getPercentLayoutInfo().widthPercent = new PercentValue(1f / aspectRatio, BaseMode.BASE_HEIGHT);
        } else {
            // In portrait the layer is full width and aspectRatio widths tall, and 3/7 of the
            // leftover screen height becomes the top margin. For example, a 1080 x 2340 screen
            // with a ratio of 16/9 gives a frame of 1920 and 420 to spare, so the margin is 3 *
            // 420 / 7 / 1080 ≈ 0.167 of the width (180).
            Point screenSize = UpdateDialog.getScreenSize(activity);
            float extraSpace = screenSize.y - aspectRatio * screenSize.x;
            float marginBottom = 0;
            if (extraSpace > 0) {
                marginBottom = 3 * extraSpace / 7 / screenSize.x;
            }
            layoutParams.getPercentLayoutInfo().widthPercent = new PercentValue(1F, BaseMode.BASE_WIDTH);
            layoutParams.getPercentLayoutInfo().heightPercent = new PercentValue(aspectRatio, BaseMode.BASE_WIDTH);
            layoutParams.getPercentLayoutInfo().topMarginPercent = new PercentValue(marginBottom, BaseMode.BASE_WIDTH);
            videoParams.getPercentLayoutInfo().widthPercent = new PercentValue(1f, BaseMode.BASE_WIDTH);
        }
        videoParams.getPercentLayoutInfo().heightPercent = new PercentValue(1f, BaseMode.BASE_HEIGHT);
        // setValue requires the main thread, as in applyEditStyle.
        subtitleParamsLive.setValue(layoutParams);
        videoParamsLive.setValue(videoParams);
    }

    /**
     * Chooses what to export. If a burned output already exists, the video path is saved straight
     * away. If a subtitle file exists, the SRT is rewritten, the screen is kept on, a progress
     * dialog is shown and captions are burned, and the video path is saved on success. Otherwise
     * the original file path is saved.
     */
    public void prepareAndSave(Activity activity) {
        if (new File(currentFile.getVideoOutputPath()).exists()) {
            startSaveFile(activity, currentFile.getVideoPath());
            return;
        }
        if (new File(currentFile.getSubtitlePath()).exists()) {
            ScreenKeeper.getInstance().keepScreenOn(activity);
            // Regenerates the SRT from the current text so the burn uses the latest edits.
            writeSubtitleSrt(true, textLength);
            ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setSubtitle(activity.getString(R.string.video_synthesis));
            progressDialog.setProgress(0);
            progressDialog.show();
            CaptionBurner captionBurner = new CaptionBurner(activity);
            final Activity finalActivity = activity;
            captionBurner.setCallback(new CaptionBurner.CaptionCallback() {
                @Override
                public void onProgress(final int progress) {
                    // Posting through the main-looper handler keeps dialog updates on the UI
                    // thread, whichever thread reports progress.
                    messageHandler.post(() -> progressDialog.setProgress(progress));
                }

                @Override
                public void onSuccess() {
                    // Completion runs on the UI thread because it dismisses the dialog before
                    // starting the save.
                    finalActivity.runOnUiThread(() -> onSynthesisFinished(progressDialog, finalActivity));
                }

                @Override
                public void onFailure(String errorInfo) {
                    // Screen-on and the burning flag are reset right away. The dialog is dismissed
                    // and the burner's error text is toasted on the UI thread.
                    ScreenKeeper.getInstance().releaseScreenOn(finalActivity);
                    isBurning = false;
                    finalActivity.runOnUiThread(() -> {
                        progressDialog.dismiss();
                        Toast.makeText(finalActivity, errorInfo, Toast.LENGTH_SHORT).show();
                    });
                }

                private void onSynthesisFinished(ProgressDialog progressDialog, Activity activity) {
                    progressDialog.dismiss();
                    ScreenKeeper.getInstance().releaseScreenOn(activity);
                    startSaveFile(activity, currentFile.getVideoPath());
                    isBurning = false;
                }
            });
            captionBurner.burnCaption(currentFile);
            isBurning = true;
            return;
        }
        startSaveFile(activity, currentFile.getFilePath());
    }

    /**
     * Shows the saving indicator, then copies on a background thread. On Android Q and later the
     * copy goes through MediaStore; otherwise it goes through MediaSaver. Both paths clear the
     * indicator and set the success string when done.
     */
    private void startSaveFile(Activity activity, String filePath) {
        setShowFlag(true);
        if (Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT) {
            startSaveToMediaStore(activity, filePath);
        } else {
            new Thread(() -> saveFile(activity, filePath)).start();
        }
    }

    private void saveFile(Activity activity, String videoOutputPath) {
        MediaSaver.copyVideoToGallery(activity, videoOutputPath);
        setShowFlag(false);
        setCount(R.string.save_success);
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void startSaveToMediaStore(Activity activity, String filePath) {
        new Thread(() -> copyToMediaStore(activity, filePath)).start();
    }

    /**
     * Creates a Movies entry named after the current file and streams the source into it through
     * the content resolver, in 1 KB chunks.
     */
    private void copyToMediaStore(Activity activity, String videoOutputPath) {
        Uri mediaFile = FileUtils2.insertVideoToMovies(activity, currentFile.getName());
        File sourceFile = new File(videoOutputPath);
        ContentValues contentValues = new ContentValues();
        ContentResolver contentResolver = activity.getContentResolver();
        try {
            OutputStream outputStream = contentResolver.openOutputStream(mediaFile);
            InputStream inputStream = new FileInputStream(sourceFile);
            byte[] buffer = new byte[1024];
            int len;
            // Copies until read reports end of stream with -1.
            while ((len = inputStream.read(buffer)) >= 0) {
                outputStream.write(buffer, 0, len);
            }
            inputStream.close();
            outputStream.close();
            setShowFlag(false);
            setCount(R.string.save_success);
        } catch (IOException e) {
            e.printStackTrace();
            setShowFlag(false);
            // drop the unfinished entry instead of publishing it
            contentResolver.delete(mediaFile, null, null);
            activity.runOnUiThread(() -> Toast.makeText(activity, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show());
            return;
        }
        // publish the entry so that it becomes visible in the gallery
        contentValues.put(MediaStore.Video.Media.IS_PENDING, 0);
        contentResolver.update(mediaFile, contentValues, null, null);
    }

    /**
     * Rewrites the SRT with the current line length, then calls updateDatabase. The text watcher
     * and size changes use it.
     */
    public void refreshSubtitle() {
        writeSubtitleSrt(true, textLength);
        updateDatabase();
    }

    /**
     * 保存视频
     */
    public void saveVideo(Activity activity) {
        // With no subtitle file, the original is saved directly. Otherwise exportVideo chooses
        // between an existing burned output and a new burn.
        if (!new File(currentFile.getSubtitlePath()).exists()) {
            String videoOutputPath = currentFile.getFilePath();
            startSaveFile(activity, videoOutputPath);
        } else {
            exportVideo(activity);
        }
    }

    /**
     * Persists the current state of currentFile, then calls updateDatabase, as refreshSubtitle
     * does.
     */
    public void saveFileBean() {
        FileBeanManager.getInstance().saveFileBean(currentFile);
        updateDatabase();
    }

    /**
     * Same order as prepareAndSave, but the result goes to startSaveFile and the burned output
     * path.
     */
    public void exportVideo(Activity activity) {
        String videoPath = currentFile.getVideoOutputPath();
        if (new File(videoPath).exists()) {
            startSaveFile(activity, videoPath);
        } else {
            String subtitlePath = currentFile.getSubtitlePath();
            if (!new File(subtitlePath).exists()) {
                String videoOutputPath = currentFile.getFilePath();
                startSaveFile(activity, videoOutputPath);
            } else {
                // Unlike prepareAndSave, this path does not rewrite the SRT, so the existing
                // subtitle file is burned as it is.
                ScreenKeeper.getInstance().keepScreenOn(activity);
                ProgressDialog progressDialog = new ProgressDialog(activity);
                progressDialog.setSubtitle(activity.getString(R.string.video_synthesis));
                progressDialog.setProgress(0);
                progressDialog.show();
                CaptionBurner captionBurner = new CaptionBurner(activity);
                final Activity finalActivity = activity;
                captionBurner.setCallback(new CaptionBurner.CaptionCallback() {
                    @Override
                    public void onProgress(final int progress) {
                        messageHandler.post(() -> progressDialog.setProgress(progress));
                    }

                    @Override
                    public void onSuccess() {
                        finalActivity.runOnUiThread(() -> onSynthesisFinished(progressDialog, finalActivity));
                    }

                    @Override
                    public void onFailure(String errorInfo) {
                        ScreenKeeper.getInstance().releaseScreenOn(finalActivity);
                        isBurning = false;
                        finalActivity.runOnUiThread(() -> {
                            progressDialog.dismiss();
                            Toast.makeText(finalActivity, errorInfo, Toast.LENGTH_SHORT).show();
                        });
                    }

                    private void onSynthesisFinished(ProgressDialog progressDialog, Activity activity) {
                        progressDialog.dismiss();
                        ScreenKeeper.getInstance().releaseScreenOn(activity);
                        startSaveFile(activity, currentFile.getVideoOutputPath());
                        isBurning = false;
                    }
                });
                captionBurner.burnCaption(currentFile);
                isBurning = true;
            }
        }
    }

    /**
     * Each call queues a 1002 that reschedules itself every 20 ms until a 1003 removes every
     * pending 1002.
     */
    @Override
    public void startPlayer(Activity activity) {
        super.startPlayer(activity);
        messageHandler.sendEmptyMessage(1002);
    }

    /**
     * The 1003 marks playback as stopped and cancels both the tick and the auto-hide.
     */
    @Override
    public void pausePlayer(Activity activity) {
        super.pausePlayer(activity);
        messageHandler.sendEmptyMessage(1003);
    }

    /**
     * Deletes the burned output when the view model is destroyed, so the next export finds no
     * output and burns again.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        FileUtils2.deleteFile(currentFile.getVideoOutputPath());
    }

    public MutableLiveData<Boolean> getSubtitleVisibleLive() {
        return subtitleVisibleLive;
    }

    /**
     * Maps style-panel events to LiveData for the view. Each handler updates the display first.
     * Only when fromUser is true does it copy the value to currentFile and save it, so calls with
     * fromUser false change the display only.
     */
    private final SubtitlePanel.SubtitlePanelListener styleListener = new SubtitlePanel.SubtitlePanelListener() {
        @Override
        public void onPanelToggled(boolean isShow, int height) {
            setSubtitleVisible(isShow);
        }

        @Override
        public void onAlignmentChanged(int position, boolean fromUser) {
            // Position 1 maps to START and 3 to END. Any other value, including 2, maps to CENTER,
            // and the text is always centred vertically.
            int gravity;
            switch (position) {
                case 1:
                    gravity = Gravity.START;
                    break;
                case 3:
                    gravity = Gravity.END;
                    break;
                default:
                    gravity = Gravity.CENTER;
                    break;
            }
            setGravity(gravity | Gravity.CENTER_VERTICAL);
            if (!fromUser) {
                return;
            }
            currentFile.setSubtitleTextPosition(position);
            saveFileBean();
        }

        @Override
        public void onBoldItalicChanged(boolean bold, boolean italic, boolean fromUser) {
            // The four bold and italic combinations map one-to-one onto the default typeface
            // styles.
            if (bold && italic) {
                setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
            } else if (bold) {
                setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else if (italic) {
                setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
            } else {
                setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            if (!fromUser) {
                return;
            }
            currentFile.setSubtitleTextBold(bold);
            currentFile.setSubtitleTextItalic(italic);
            saveFileBean();
        }

        @Override
        public void onUnderscoreChanged(boolean underscore, boolean fromUser) {
            setUnderline(underscore);
            if (!fromUser) {
                return;
            }
            currentFile.setSubtitleTextUnderscore(underscore);
            saveFileBean();
        }

        @Override
        public void onSizeChanged(int size, boolean fromUser) {
            setFontSize(size);
            if (!fromUser) {
                return;
            }
            refreshSubtitle();
            currentFile.setSubtitleTextSize(size);
            saveFileBean();
        }

        @Override
        public void onFontChanged(String color, boolean fromUser) {
            setColor(color);
            if (!fromUser) {
                return;
            }
            currentFile.setSubtitleTextColor(color);
            saveFileBean();
        }
    };
}
