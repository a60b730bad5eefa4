/*
 * Holds the player screen's state as LiveData for the UI to observe, and forwards play and pause
 * requests to a PlayerModel and subtitle reads and writes to a SubtitleModel. Most state comes
 * from the current FileBean: refreshFileInfo copies its path, duration and name into LiveData, and
 * the subtitle methods read its subtitle paths together with seekTime. Every setter calls setValue
 * on the main thread and postValue on any other thread, so a value set from a background thread
 * does not show through the getters until the main thread runs the post. Some state is kept twice,
 * as a plain field and as LiveData, and separate setters update each one.
 */
package com.torbelio.viewmodel;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.torbelio.R;
import com.torbelio.common.device2.AnalyticsReporter;
import com.torbelio.common.file.FileBean;
import com.torbelio.common.greendao.filecache.FileBeanManager;
import com.torbelio.common.utils.FileUtils2;
import com.torbelio.common.utils.TimeUtils;
import com.torbelio.models.PlayerModel;
import com.torbelio.models.SubtitleModel;
import com.torbelio.subtitle.SubtitleGenerator;
import com.torbelio.viewmodel.status.StatusViewModel;

import java.io.File;

public class PlayerViewModel extends StatusViewModel {

    private final MutableLiveData<String> fileName = new MutableLiveData<>();
    private final MutableLiveData<String> filePath = new MutableLiveData<>();

    private final MutableLiveData<String> durationText = new MutableLiveData<>();

    private final MutableLiveData<Boolean> playingData = new MutableLiveData<>();

    private final MutableLiveData<Integer> progress = new MutableLiveData<>();
    private final MutableLiveData<String> progressText = new MutableLiveData<>();

    private final MutableLiveData<Boolean> touchSeekBarData = new MutableLiveData<>();

    private final MutableLiveData<Boolean> showFlag = new MutableLiveData<>();

    private final MutableLiveData<Integer> subtitleVisibility = new MutableLiveData<>();
    private final MutableLiveData<String> subtitleText = new MutableLiveData<>();
    private final MutableLiveData<String> subtitleHint = new MutableLiveData<>();
    private final MutableLiveData<String> subtitleTextTwo = new MutableLiveData<>();

    /**
     * Set in the constructor and cleared by releaseModels; only pausePlayer and startPlayer check
     * it for null.
     */
    private PlayerModel playerModel;
    protected SubtitleModel subtitleModel;

    protected FileBean currentFile;

    /**
     * Plain copy of the playing state, updated together with playingData by setPlaying and read by
     * isPlaying, while isPlayingValue reads the LiveData and gives false while it is unset.
     */
    protected boolean playing = false;

    protected long duration = 0;
    /**
     * Playback position that refreshSubtitles passes to the subtitle model; only setSeekTime
     * changes it, so it holds whatever value the caller last stored.
     */
    protected long seekTime = 0;

    /**
     * Changed only by setTouchingSeekBar; setTouchSeekBar updates touchSeekBarData and leaves this
     * field alone.
     */
    protected boolean touchingSeekBar = false;

    /**
     * True from onRecognitionStart until onSuccess or onError in generateSubtitle; it stays false
     * during the network check, and onFailed does not change it.
     */
    protected boolean subtitleGenerating = false;


    public PlayerViewModel() {
        initModels();
    }

    private void initModels() {
        playerModel = new PlayerModel();
        subtitleModel = new SubtitleModel();
    }

    public MutableLiveData<Boolean> getShowFlagData() {
        return showFlag;
    }

    public MutableLiveData<String> getFilePathData() {
        return filePath;
    }

    /**
     * Gives an empty string while filePath has no value, including just after a background
     * setFilePath whose post has not run yet.
     */
    public String getFilePath() {
        if (filePath.getValue() == null) {
            return "";
        }
        return filePath.getValue();
    }

    public MutableLiveData<Boolean> getPlayingData() {
        return playingData;
    }

    public boolean isPlayingValue() {
        if (playingData.getValue() == null) {
            return false;
        }
        return playingData.getValue();
    }

    public MutableLiveData<Integer> getProgressData() {
        return progress;
    }

    public MutableLiveData<String> getProgressTextData() {
        return progressText;
    }

    public boolean isSubtitleGenerating() {
        return subtitleGenerating;
    }

    public MutableLiveData<String> getSubtitleHintData() {
        return subtitleHint;
    }

    public MutableLiveData<Integer> getSubtitleVisibilityData() {
        return subtitleVisibility;
    }

    public MutableLiveData<String> getSubtitleTextData() {
        return subtitleText;
    }

    public MutableLiveData<String> getSubtitleTextTwoData() {
        return subtitleTextTwo;
    }

    public String getSubtitleText() {
        if (subtitleText.getValue() == null) {
            return "";
        }
        return subtitleText.getValue();
    }

    public MutableLiveData<Boolean> getTouchSeekBarData() {
        return touchSeekBarData;
    }

    public void releaseModels() {
        playerModel = null;
        subtitleModel = null;
    }

    /**
     * Keeps the folder and replaces the last path part: for "/a/b/clip.mp4" with newName "talk"
     * and fileType ".mp4", index is 4 and newPath is "/a/b/talk.mp4". Returns without a message
     * when newName equals the shown file name, and with the duplicate_naming message when a file
     * already exists at newPath; otherwise FileBeanManager renames the file, its returned bean
     * replaces currentFile, and the LiveData are refreshed from that bean.
     */
    public void renameCurrentFile(String newName, String fileType) {
        if (newName.equals(getFileName())) {
            return;
        }
        String finalFileName = newName + fileType;
        int index = currentFile.getFilePath().lastIndexOf("/");
        String newPath = currentFile.getFilePath().substring(0, index + 1) + finalFileName;
        if (new File(newPath).exists()) {
            setCount(R.string.duplicate_naming);
            return;
        }
        currentFile = FileBeanManager.getInstance().renameFileBean(currentFile, finalFileName);
        refreshFileInfo();
        setCount(R.string.rename_success);
    }

    public void setDuration(long duration) {
        this.duration = duration;
        setDurationText(TimeUtils.formatDuration(duration));
    }

    public void setDurationText(String durationText) {
        // setValue is only allowed on the main thread, so other threads post the text and it
        // arrives later; every setter below follows the same rule.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            this.durationText.setValue(durationText);
        } else {
            this.durationText.postValue(durationText);
        }
    }

    public long getDuration() {
        return duration;
    }

    public MutableLiveData<String> getDurationTextData() {
        return durationText;
    }

    public void setCurrentFile(FileBean currentFile) {
        this.currentFile = currentFile;
    }

    public FileBean getCurrentFile() {
        return currentFile;
    }

    public MutableLiveData<String> fileNameData() {
        return fileName;
    }

    /**
     * Gives an empty string while fileName is unset; renameCurrentFile compares the new name
     * against this value.
     */
    public String getFileName() {
        if (fileName.getValue() == null) {
            return "";
        }
        return fileName.getValue();
    }

    public void setFileName(String fileName) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            this.fileName.setValue(fileName);
        } else {
            this.fileName.postValue(fileName);
        }
    }

    public void setShowFlag(Boolean showFlag) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            this.showFlag.setValue(showFlag);
        } else {
            this.showFlag.postValue(showFlag);
        }
    }

    public void setFilePath(String filePath) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            this.filePath.setValue(filePath);
        } else {
            this.filePath.postValue(filePath);
        }

    }

    /**
     * Does nothing once releaseModels has cleared playerModel; startPlayer behaves the same way.
     */
    public void pausePlayer(Activity activity) {
        if (playerModel != null) {
            playerModel.setPauseStatus(activity);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * The field changes at once on any thread, while playingData may lag when the value is posted,
     * so isPlaying and isPlayingValue can briefly disagree.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            this.playingData.setValue(playing);
        } else {
            this.playingData.postValue(playing);
        }
    }

    public void startPlayer(Activity activity) {
        if (playerModel != null) {
            playerModel.setPlayStatus(activity);
        }
    }

    public void setProgress(int progress) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            this.progress.setValue(progress);
        } else {
            this.progress.postValue(progress);
        }
    }

    public void setProgressText(String progressText) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            this.progressText.setValue(progressText);
        } else {
            this.progressText.postValue(progressText);
        }
    }

    public void setSeekTime(long seekTime) {
        this.seekTime = seekTime;
    }

    public void setSubtitleHint(String subtitleHint) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            this.subtitleHint.setValue(subtitleHint);
        } else {
            this.subtitleHint.postValue(subtitleHint);
        }
    }

    public void setSubtitleVisibility(int subtitleVisibility) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            this.subtitleVisibility.setValue(subtitleVisibility);
        } else {
            this.subtitleVisibility.postValue(subtitleVisibility);
        }
    }

    public void setSubtitleTextTwo(String subtitleText) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            this.subtitleTextTwo.setValue(subtitleText);
        } else {
            this.subtitleTextTwo.postValue(subtitleText);
        }
    }

    public void setSubtitleText(String subtitleText) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            this.subtitleText.setValue(subtitleText);
        } else {
            this.subtitleText.postValue(subtitleText);
        }
    }

    /**
     * Updates only the observed LiveData; generateSubtitle sets it to false at the start and only
     * onFailed sets it back to true.
     */
    public void setTouchSeekBar(boolean touchingSeekBar) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            touchSeekBarData.setValue(touchingSeekBar);
        } else {
            touchSeekBarData.postValue(touchingSeekBar);
        }
    }

    public void setTouchingSeekBar(boolean touchingSeekBar) {
        this.touchingSeekBar = touchingSeekBar;
    }

    /**
     * With no current file nothing changes; setDuration also formats the duration text through
     * TimeUtils.
     */
    public void refreshFileInfo() {
        FileBean fileBean = currentFile;
        if (fileBean != null) {
            setFilePath(fileBean.getFilePath());
            setDuration(fileBean.getDuration());
            setFileName(fileBean.getName());
        }
    }

    /**
     * Shares the path given by the caller, which need not be the path of currentFile.
     */
    public void shareFile(Activity activity, String filePath) {
        FileUtils2.shareFile(activity, new File(filePath));
    }

    /**
     * Each subtitle file is read only if it exists on disk, so a missing file leaves the shown
     * text as it was. For the first track an empty result hides the subtitle view and keeps its
     * old text, and any other result shows the view and replaces the text. The second track, read
     * from the numbered path, is set as returned, empty text included, and never changes
     * visibility; curSpeech and seekTime go to the model unchanged.
     */
    public void refreshSubtitles(boolean curSpeech) {
        if (new File(currentFile.getSubtitlePath()).exists()) {
            String curText = subtitleModel.getCurSubtitle(curSpeech, currentFile.getSubtitlePath(), seekTime);
            if (curText.equals("")) {
                setSubtitleVisibility(View.GONE);
            } else {
                setSubtitleVisibility(View.VISIBLE);
                setSubtitleText(curText);
            }
        }
        if (new File(currentFile.getNumberedSubtitlePath()).exists()) {
            String curTextTwo = subtitleModel.getCurSubtitleTwo(curSpeech, currentFile.getNumberedSubtitlePath(), seekTime);
            setSubtitleTextTwo(curTextTwo);
        }
    }

    /**
     * Hands currentFile to SubtitleGenerator and reacts to its callbacks: the seek bar LiveData is
     * set to false first, and showFlag is true between the start and end of the network check.
     */
    public void generateSubtitle(final Activity activity) {
        setTouchSeekBar(false);
        SubtitleGenerator.start(activity, currentFile, new SubtitleGenerator.SpeechListener() {
            @Override
            public void onRecognitionStart() {
                AnalyticsReporter.reportSettingsClose(activity);
                subtitleGenerating = true;
            }

            @Override
            public void onNetworkCheckStart() {
                setShowFlag(true);
            }

            @Override
            public void onNetworkCheckEnd() {
                setShowFlag(false);
            }

            @Override
            public void onFailed() {
                setTouchSeekBar(true);
            }

            @Override
            public void onError() {
                subtitleGenerating = false;
            }

            @Override
            public void onSuccess() {
                // The subtitles are reloaded at the current seekTime, with curSpeech true, before
                // the generating flag is cleared.
                refreshSubtitles(true);
                subtitleGenerating = false;
            }
        });
    }

    /**
     * Writes through subtitleModel to the first subtitle path only; the numbered subtitle path is
     * not written here.
     */
    public void writeSubtitleSrt(boolean isLineFeed, int textLen) {
        subtitleModel.writeSrt(isLineFeed, textLen, currentFile.getSubtitlePath());
    }

    /**
     * Removes the bean by id through FileBeanManager; currentFile and the LiveData keep their old
     * values.
     */
    public void deleteCurrentFile() {
        FileBeanManager.getInstance().deleteFileBean(currentFile.getFileId());
    }

    /**
     * Deletes only the file at the subtitle path; the numbered subtitle file stays.
     */
    public void deleteSubtitleFile() {
        FileUtils2.deleteFile(currentFile.getSubtitlePath());
    }

    public static final int REQUEST_CODE_1001 = 1001;
    public static final int REQUEST_CODE_1002 = 1002;
    public static final int REQUEST_CODE_1003 = 1003;

}
