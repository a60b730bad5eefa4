/*
 * Backs the settings screen: each option lives in a public LiveData that starts from
 * AppPreferences, and each setter updates the LiveData and then saves the value back there. Update
 * checks go through AppUpdateChecker, whose callback feeds canUpdate, and updateInfo as well for
 * an explicit check. Face detection uses faceDetectState, set by setFaceState, to decide whether
 * turning it on is allowed. All writes use setValue, so these methods and the update callbacks
 * must run on the main thread.
 */
package com.torbelio.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.torbelio.R;
import com.torbelio.cameraview.engine.face.FaceDetectState;
import com.torbelio.constants.AppPreferences;
import com.torbelio.update.bean.AppUpdateBean;
import com.torbelio.p.AppUpdateChecker;
import com.torbelio.viewmodel.status.StatusViewModel;

public class SettingsViewModel extends StatusViewModel {
    public MutableLiveData<Integer> recordFormat = new MutableLiveData<>();//录音文件格式
    public MutableLiveData<Integer> subtitleFormat = new MutableLiveData<>();//字幕导出格式
    public MutableLiveData<Integer> storagePath = new MutableLiveData<>();//文件存储位置
    public MutableLiveData<Boolean> hearEnhancement = new MutableLiveData<>();//耳朵增强
    public MutableLiveData<Boolean> previewMode = new MutableLiveData<>();//预览模式
    public MutableLiveData<String> appVersion = new MutableLiveData<>();
    public MutableLiveData<Boolean> canUpdate = new MutableLiveData<>();
    public MutableLiveData<AppUpdateBean> updateInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> faceDetect = new MutableLiveData<>();
    public MutableLiveData<Integer> faceDetectMessage = new MutableLiveData<>();
    /**
     * Starts as unKnown, so turning on face detection is refused until setFaceState reports a
     * state other than unKnown or unSupport.
     */
    private FaceDetectState faceDetectState = FaceDetectState.unKnown;

    /** The values start as AppPreferences keeps them; each setter saves its value there. */
    public SettingsViewModel() {
        recordFormat.setValue(AppPreferences.getAudioFormat());
        subtitleFormat.setValue(AppPreferences.getSubtitleFormat());
        storagePath.setValue(AppPreferences.getStoragePath());
        hearEnhancement.setValue(AppPreferences.isHearEnhancement());
        previewMode.setValue(AppPreferences.isPreviewMode());
        faceDetect.setValue(AppPreferences.isFaceDetectEnabled());
    }

    /**
     * Used by the check at start: it can only raise canUpdate to true, never lower it, and leaves
     * updateInfo unchanged.
     */
    private void onUpdateChecked(AppUpdateBean bean) {
        if (bean.isHasUpdate()) {
            canUpdate.setValue(true);
        }
    }

    /**
     * Used by checkUpdate: canUpdate follows the same rule, and updateInfo always receives the
     * bean, with or without an update.
     */
    private void onUpdateInfo(AppUpdateBean bean) {
        if (bean.isHasUpdate()) {
            canUpdate.setValue(true);
        }
        updateInfo.setValue(bean);
    }

    public void setAppVersion(String version) {
        appVersion.setValue(version);
    }

    public void setCanUpdate(boolean flag) {
        canUpdate.setValue(flag);
    }

    public void setStoragePath(int fileStoragePath) {
        storagePath.setValue(fileStoragePath);
        AppPreferences.setStoragePath(fileStoragePath);
    }

    public void setHearEnhancement(boolean hearEnhancement) {
        this.hearEnhancement.setValue(hearEnhancement);
        AppPreferences.setHearEnhancement(hearEnhancement);
    }

    public void setPreviewMode(boolean previewMode) {
        this.previewMode.setValue(previewMode);
        AppPreferences.setPreviewMode(previewMode);
    }

    public void setRecordFormat(int recordFileFormat) {
        recordFormat.setValue(recordFileFormat);
        AppPreferences.setAudioFormat(recordFileFormat);
    }

    public void setSubtitleFormat(int subtitleExportFormat) {
        subtitleFormat.setValue(subtitleExportFormat);
        AppPreferences.setSubtitleFormat(subtitleExportFormat);
    }

    public void checkUpdate(Context context) {
        AppUpdateChecker.checkAppUpdate(context, bean -> onUpdateInfo(bean));
    }

    public void setFaceState(int faceState) {
        faceDetectState = FaceDetectState.getInstance(faceState);
    }

    public void checkUpdateOnStart(Context context) {
        AppUpdateChecker.checkAppUpdate(context, bean -> onUpdateChecked(bean));
    }

    /**
     * Falls back to 0 when storagePath has no value.
     */
    public int getStoragePath() {
        if (storagePath.getValue() == null) {
            return 0;
        }
        return storagePath.getValue();
    }

    /**
     * Turning the option off is always stored. Turning it on while the state is unKnown or
     * unSupport only sets faceDetectMessage to the matching string resource and returns, leaving
     * faceDetect and the saved preference as they were. For any other state the switch is left
     * without a match, and the value is published and saved.
     */
    public void setFaceDetect(boolean flag) {
        if (flag) {
            switch (faceDetectState) {
                case unKnown:
                    faceDetectMessage.setValue(R.string.str_cameraman_facedetection_unknown);
                    return;
                case unSupport:
                    faceDetectMessage.setValue(R.string.str_cameraman_facedetection_unsupport);
                    return;
            }
        }
        faceDetect.setValue(flag);
        AppPreferences.setFaceDetectEnabled(flag);
    }
}
