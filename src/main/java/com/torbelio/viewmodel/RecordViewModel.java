/*
 * Holds the recording screen's state in LiveData fields and coordinates the UI, a record manager,
 * Bluetooth microphones and update checks. initDefaultSettings loads settings from AppPreferences.
 * initRecordManager builds an IRecordManager for the capture mode, and toggleRecord checks
 * permissions and free space before starting or stopping it. The manager reports back through
 * TransferListener callbacks: onFinish marks recording, onProgress feeds the timer, onChunks feeds
 * the level meters, and onMessage schedules the database entry and thumbnail. A main-looper
 * Handler debounces orientation, re-enables the preview and auto-hides the setting button, and the
 * isUpdating flag chains the app and firmware checks.
 */
package com.torbelio.viewmodel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.MutableLiveData;

import com.example.flac.FileWriteUtils;
import com.torbelio.R;
import com.torbelio.binding.ActMainBinding;
import com.torbelio.camera.setting.BitrateLevel;
import com.torbelio.camera.setting.CaptureMode;
import com.torbelio.camera.setting.ExposureMode;
import com.torbelio.camera.setting.FrameRate;
import com.torbelio.camera.setting.FrameSize;
import com.torbelio.camera.setting.Resolution;
import com.torbelio.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.torbelio.cameraview.controls.CameraFacing;
import com.torbelio.cameraview.engine.lens.CameraInfo;
import com.torbelio.cameraview.engine.support.CameraTypeHelper;
import com.torbelio.cameraview.internal.OrientationMonitor;
import com.torbelio.cameraview.preview.PreviewView;
import com.otaliastudios.cameraview.size.Size;
import com.torbelio.constants.AppPreferences;
import com.torbelio.common.app.BaseApplication;
import com.torbelio.common.device.DeviceManager;
import com.torbelio.common.device.DeviceUtils;
import com.torbelio.common.file.FileBean;
import com.torbelio.common.file.recordtype.RecordType;
import com.torbelio.common.greendao.filecache.FileBeanManager;
import com.torbelio.common.device2.AnalyticsReporter;
import com.torbelio.common.device2.CameraTotalBean;
import com.torbelio.common.device2.DeviceBean;
import com.torbelio.common.device2.SettingKey;
import com.torbelio.common.state.SwitchState;
import com.torbelio.common.utils.BitmapUtils;
import com.torbelio.common.utils.FileUtils2;
import com.torbelio.common.utils.PathUtils;
import com.torbelio.common.utils.TimeUtils;
import com.torbelio.common.utils.VolumeObserver;
import com.torbelio.device.store.DeviceSettings;
import com.torbelio.location.PermissionChecker;
import com.torbelio.paramsetting.FeatureListLoader;
import com.torbelio.receiver.SabineNotificationReceiver;
import com.torbelio.record.RecordDeviceManager;
import com.torbelio.record.VideoRecordManager;
import com.torbelio.record.factory.RecordManagerFactory;
import com.torbelio.record.impl.IRecordManager;
import com.torbelio.teleprompter.TeleprompterPrefs;
import com.torbelio.transfer.TransferListener;
import com.torbelio.effects.AnimationUtils2;
import com.torbelio.common.widget.ToastHelper;
import com.torbelio.update.bean.AppUpdateBean;
import com.torbelio.update.bean.FirmwareBean;
import com.torbelio.p.AppUpdateChecker;
import com.torbelio.p.FirmwareUpdater;
import com.torbelio.p.FirmwareUpgrader;
import com.torbelio.viewmodel.device.BatteryData;
import com.torbelio.viewmodel.device.EarSetData;
import com.torbelio.viewmodel.device.MikeStateData;
import com.torbelio.viewmodel.status.StatusViewModel;
import com.torbelio.widgets.percent.PercentLayoutHelper.PercentLayoutInfo;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.percent.PercentRelativeLayout;
import com.solvifen.swiss.callback.FlagIntCallback;
import com.solvifen.swiss.manager.log.AppLog;
import com.solvifen.swiss.settings.ButtonEvent;
import com.solvifen.swiss.settings.LedMode;
import com.solvifen.swiss.settings.LedPattern;
import com.solvifen.swiss.settings.NoiseLevel;
import com.solvifen.swiss.settings.RecordMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Setters use one of two calls. setValue must run on the main thread and is visible at once.
 * postValue reaches getValue only after the main thread handles it, so a getter read right after a
 * posting setter still returns the old value.
 */
public final class RecordViewModel extends StatusViewModel implements TransferListener {

    public static final String TAG = "k0";//log tag


    public MutableLiveData<Integer> mixerValue = new MutableLiveData<>();//加混值
    public MutableLiveData<Integer> screenOrientation = new MutableLiveData<>();//屏幕方向
    /**
     * Set from the A2DP listener. The value 2 is used both when the device disconnects and as the
     * default getBgmPlay returns when unset.
     */
    public MutableLiveData<Integer> bgmPlay = new MutableLiveData<>();//背景音乐

    /**
     * Null until initRecordManager runs. While it is null, isRecordingNow falls back to the posted
     * recordingState.
     */
    private IRecordManager recordManager;


    public MutableLiveData<List<CameraInfo>> cameraLenTypeList = new MutableLiveData<>();//镜头类型列表
    public MutableLiveData<CameraInfo> cameraLenType = new MutableLiveData<>();//镜头类型
    public MutableLiveData<PreviewView.DualCameraMode> dualInputTextureMode = new MutableLiveData<>();//双镜头画中画模式
    public MikeStateData paramsManager = new MikeStateData();//保存蓝牙麦克风参数的实体类

    public MutableLiveData<CaptureMode> recordMode = new MutableLiveData<>();//录制类型，默认视频模式

    public MutableLiveData<RecordType> audioRecordType = new MutableLiveData<>();//音频录制模式

    public MutableLiveData<List<DeviceUtils.DeviceType>> deviceList = new MutableLiveData<>();//当前连接的麦克风类型
    public MutableLiveData<List<Integer>> deviceResList = new MutableLiveData<>();//麦克风图标

    /**
     * Holds the latest levels from onChunks. Before the first report, getVolumeLevels returns a
     * two-element array of zeros.
     */
    public MutableLiveData<int[]> volumeLevels = new MutableLiveData<>();
    public BatteryData settingsHolder = new BatteryData();//电池电量
    public MutableLiveData<CameraFacing[]> facing = new MutableLiveData<>();//摄像头类型，前置，后置
    public MutableLiveData<Integer> firstCameraIndex = new MutableLiveData<>();//摄像头位置
    public MutableLiveData<Boolean> recordingState = new MutableLiveData<>();//录制状态
    public MutableLiveData<Boolean> showSettingBtn = new MutableLiveData<>();//是否显示设置按钮
    public MutableLiveData<Long> recordTime = new MutableLiveData<>();//当前录制时间
    public MutableLiveData<Boolean> deviceStateChanged = new MutableLiveData<>();
    public MutableLiveData<Integer> deviceRotation = new MutableLiveData<>();//设备方向
    public MutableLiveData<Boolean> showLoading = new MutableLiveData<>();//是否显示加载
    public MutableLiveData<FileBean> recordFile = new MutableLiveData<>();//当前文件
    public MutableLiveData<View> paramsSettingView = new MutableLiveData<>();


    public MutableLiveData<Boolean> cameraViewEnabled = new MutableLiveData<>();// 是否启用预览(禁用1.5秒后自动恢复)
    public MutableLiveData<Boolean> cameraOpened = new MutableLiveData<>();//摄像头是否打开

    public MutableLiveData<Boolean> onCalling = new MutableLiveData<>();//是否正在通话
    public MutableLiveData<PercentRelativeLayout.LayoutParams> portraitRelativeParams = new MutableLiveData<>();
    public MutableLiveData<PercentLinearLayout.LayoutParams> portraitLinearParams = new MutableLiveData<>();

    public MutableLiveData<PercentLinearLayout.LayoutParams> landscapeLinearParams = new MutableLiveData<>();
    public MutableLiveData<PercentRelativeLayout.LayoutParams> portraitRelativeOffset = new MutableLiveData<>();
    public MutableLiveData<PercentRelativeLayout.LayoutParams> landscapeRelativeParams = new MutableLiveData<>();
    public MutableLiveData<Float> portraitViewOffset = new MutableLiveData<>();//竖屏时预览下方剩余比例
    public MutableLiveData<Float> landscapeViewOffset = new MutableLiveData<>();//横屏时预览右侧剩余比例
    public EarSetData recordParams = new EarSetData();//录音模式参数
    public MutableLiveData<Boolean> filterSupport = new MutableLiveData<>();


    /**
     * Four EarSetData presets, one per RecordMode, in panorama, band, solo and music order.
     */
    public EarSetData[] recordModeParams = {
            new EarSetData(RecordMode.MODE_PANORAMA)
            , new EarSetData(RecordMode.MODE_BAND)
            , new EarSetData(RecordMode.MODE_SOLO)
            , new EarSetData(RecordMode.MODE_MUSIC)};
    /**
     * updateThumbnail publishes either a cover path or a drawable id. Videos set savedFilePath,
     * while audio files and the empty state set thumbnailRes.
     */
    public MutableLiveData<String> savedFilePath = new MutableLiveData<>();
    public MutableLiveData<Integer> thumbnailRes = new MutableLiveData<>();

    public MutableLiveData<Boolean> enoughStorage = new MutableLiveData<>();// 是否有足够的容量可以录制

    public MutableLiveData<SwitchState> aiNsState = new MutableLiveData<>();// ai 降噪开关
    public MutableLiveData<NoiseLevel> classicNsLevel = new MutableLiveData<>();// 经典降噪等级(强、中、弱)
    public MutableLiveData<SwitchState> mikeMixState = new MutableLiveData<>();// 人声开关

    public MutableLiveData<Integer> mikeMixValue = new MutableLiveData<>();// 人声等级
    public MutableLiveData<Integer> musicVolume = new MutableLiveData<>();// 音乐音量大小
    public MutableLiveData<Integer> filterIndex = new MutableLiveData<>();// 滤镜索引
    public MutableLiveData<Integer> beautyBuffing = new MutableLiveData<>();// 美颜磨皮指数
    public MutableLiveData<Boolean> gridEnabled = new MutableLiveData<>();// 网格线开关
    public MutableLiveData<Resolution> resolution = new MutableLiveData<>();// 预览分辨率
    public MutableLiveData<FrameSize> frameSize = new MutableLiveData<>();// 帧类型(1：1、3：4、9：16)
    public MutableLiveData<Size> videoSize = new MutableLiveData<>();
    /**
     * Created lazily by startOrientationListener and kept for later enable and disable calls.
     * setRecordingState forwards each recording change to it.
     */
    private OrientationMonitor orientationListener;// 屏幕旋转控制类
    public MutableLiveData<BitrateLevel> bitrate = new MutableLiveData<>();// 比特率
    public MutableLiveData<FrameRate> framerate = new MutableLiveData<>();// 帧率
    public MutableLiveData<SwitchState> gridState = new MutableLiveData<>();// 网格线
    public MutableLiveData<SwitchState> antiShakeState = new MutableLiveData<>();// 防抖开关
    public MutableLiveData<Integer> recordDelay = new MutableLiveData<>();// 录制延时
    public MutableLiveData<AppUpdateBean> appUpdate = new MutableLiveData<>();
    public MutableLiveData<FirmwareBean> firmwareUpdate = new MutableLiveData<>();
    /**
     * Created by the first app or firmware dialog and then reused. Once it exists,
     * onDeviceConnectionChanged forwards connection events to it.
     */
    private FirmwareUpgrader updateDialog;

    /**
     * Set by checkForUpdates and checkFirmware. Cleared when a check ends with nothing to show or
     * a dialog is dismissed. checkFirmware returns at once while it is true.
     */
    private boolean isUpdating = false;// 应用、固件是否正在更新

    public boolean pendingRestart = false;

    /**
     * Written only by updateLinearLayout. updateLayoutParams and updatePreviewLayout divide by
     * these, so updateLinearLayout must run before them; until then both are 0.
     */
    private int screenWidth;// 屏幕宽度
    private int screenHeight; // 屏幕高度
    /**
     * Gate for toggleRecord. onMessage clears it; the delayed markReady callbacks and the
     * orientation handler set it again.
     */
    private boolean ready = true;
    /**
     * Holds string resource ids, with four entries filled by initDefaultSettings.
     * getRecordParamsList returns this same list, so callers see any later changes.
     */
    private final List<Integer> recordDeviceIcons = new ArrayList<>();//双镜头模式名称
    /**
     * The last angle from OrientationMonitor. The handler applies it only after 800 ms pass
     * without a newer angle.
     */
    private int deviceOrientation = 0;

    public static final float PREVIEW_ASPECT_RATIO = 0.81f;

    /**
     * 初始化默认参数
     */
    public void initDefaultSettings() {
        // Cleared first so that a repeated call still leaves exactly four labels, with block
        // entries at both ends around the picture-in-picture and side-by-side labels.
        recordDeviceIcons.clear();
        recordDeviceIcons.add(R.string.str_block);
        recordDeviceIcons.add(R.string.str_dual_mode_pip);
        recordDeviceIcons.add(R.string.str_dual_mode_side_by_side);
        recordDeviceIcons.add(R.string.str_block);

        // Persisted camera settings load first. Then come the per-session values that start fresh
        // on every call: no filter, the rear camera, video mode, standard audio and not recording.
        setResolution(Resolution.valueOf(AppPreferences.getResolution()));
        setGridEnabled(AppPreferences.isGridEnabled());
        setGridState(AppPreferences.getGridState());
        setAntiShakeState(AppPreferences.getAntiShakeState());
        setRecordDelay(AppPreferences.getRecordDelay());
        setFramerate(FrameRate.valueOf(AppPreferences.getFramerate()));
        setBitrate(BitrateLevel.valueOf(AppPreferences.getBitrate()));
        setGridEnabled(AppPreferences.isGridEnabled());
        setFilterIndex(0);
        setFacing(new CameraFacing[]{CameraFacing.BACK_NORMAL});
        setBeautyBuffing(0);
        setCurrentRecordMode(CaptureMode.MODE_VIDEO);
        setAudioRecordType(RecordType.STANDARD);
        setFirstCameraIndex(0);
        setRecordingState(false);
        // Shown without auto-hide, which also cancels any pending hide message.
        setSettingButtonVisible(true, false);
        setDualInputTextureMode(PreviewView.DualCameraMode.OFF);
        setMusicVolume(VolumeObserver.getSystemVolumePercent());
        setMixerValue(DeviceSettings.getMikeMix());
        // Registered here and removed in onCleared. After that, each A2DP change updates bgmPlay
        // through onDeviceConnectChanged.
        DeviceManager.getInstance().addA2dpStatusListener(a2dpStatusListener);

    }

    /**
     * Kept in one field so that initDefaultSettings adds, and onCleared removes, the same
     * instance.
     */
    private final FlagIntCallback a2dpStatusListener = this::onDeviceConnectChanged;

    @Override
    protected void onCleared() {
        super.onCleared();
        DeviceManager.getInstance().removeA2dpStatusListener(a2dpStatusListener);
    }


    /**
     * Only reports the change to analytics, tagged with whether a recording is running. Nothing is
     * persisted here.
     */
    public void saveSettingValue(Context context, SettingKey key, int value) {
        AnalyticsReporter.reportSettingChange(context, isRecordingNow(), key, value);
    }

    public void initRecordManager(Context context, CaptureMode recordMode, ActMainBinding mBinding) {
        // Returns without doing anything while recording, so a running manager is not replaced
        // mid-recording.
        if (isRecordingNow())
            return;
        // The factory supplies the manager for the given mode, and this view model is passed to it
        // as its listener. A VideoRecordManager also gets cameraListener, so cameraOpened follows
        // the camera.
        recordManager = RecordManagerFactory.getInstance().refreshRecordManagerByMode(recordMode);
        recordManager.initRecordManager(context, mBinding, this);
        if (recordManager instanceof VideoRecordManager) {
            ((VideoRecordManager) recordManager).setCameraListener(cameraListener);
        }
    }

    public CaptureMode getRecordMode() {
        return recordMode.getValue();
    }

    public void setCurrentRecordMode(CaptureMode recordMode) {
        this.recordMode.setValue(recordMode);
    }

    /**
     * Unlike setCurrentRecordMode, skips setValue when the mode is unchanged, so observers are not
     * notified again.
     */
    public void switchRecordMode(CaptureMode recordMode) {
        if (getRecordMode() == recordMode)
            return;
        setCurrentRecordMode(recordMode);
    }

    public void setVideoSize(Size videoSize) {
        this.videoSize.setValue(videoSize);
    }

    /**
     * Arrays.equals compares element by element, so a new array with the same facings returns
     * false and observers are not touched. True means the value changed. Because it uses setValue,
     * call it on the main thread.
     */
    public boolean setFacing(CameraFacing[] facing) {
        if (Arrays.equals(facing, this.facing.getValue()))
            return false;
        this.facing.setValue(facing);
        return true;
    }

    public void setFirstCameraIndex(int firstCameraIndex) {
        this.firstCameraIndex.setValue(firstCameraIndex);
    }

    /**
     * Posted, so the camera engine may report the lens list from any thread.
     */
    public void setCameraLenTypeList(List<CameraInfo> info) {
        cameraLenTypeList.postValue(info);
    }

    public void setCameraLenType(CameraInfo info) {
        cameraLenType.setValue(info);
    }

    public void setDualInputTextureMode(PreviewView.DualCameraMode dualInputTextureMode) {
        this.dualInputTextureMode.postValue(dualInputTextureMode);
    }

    /**
     * Slot i in the analytics bean takes the facing at index i. For example, [BACK_NORMAL, FRONT]
     * reports the back camera at slot 0 and the front camera at slot 1.
     */
    public void saveRecordParams(Context context) {
        CameraTotalBean bean = new CameraTotalBean(getDualInputTextureMode().getValue());
        CameraFacing[] facings = getFacing();
        for (int i = 0; i < facings.length; i++) {
            bean.setCamera(facings[i].getValue(), i);
        }
        AnalyticsReporter.reportCameraRecord(context, isRecordingNow(), bean);
    }


    /**
     * The monitor receives the new state immediately, while recordingState changes only after the
     * main thread handles the post.
     */
    public void setRecordingState(boolean state) {
        if (orientationListener != null) {
            orientationListener.setRecording(state);
        }
        recordingState.postValue(state);
    }

    public void setNoiseRecordMode(RecordMode mode, ExposureMode setMode, int position) {
        recordParams.setEarSet(mode, setMode, position);
    }


    /**
     * With auto true, the handler hides the button 5000 ms after a show; with auto false, pending
     * hides are dropped. Example: (true, true) posts visible, the handler replaces any older timer
     * with a hide at 5 s, and that hide calls this method with (false, false).
     */
    public void setSettingButtonVisible(boolean visible, boolean auto) {
        showSettingBtn.postValue(visible);
        if (auto) {
            Message message = Message.obtain();
            message.what = settingButtonWhat;
            message.obj = visible;
            handler.sendMessage(message);
        } else {
            handler.removeMessages(settingButtonWhat);
        }
    }

    /**
     * Attached to video record managers in initRecordManager. Open and close events both go to
     * setCameraOpenedState.
     */
    private final CameraListener cameraListener = new CameraListener() {
        @Override
        public void onCameraOpened(@NonNull CameraOptions options) {
            super.onCameraOpened(options);
            setCameraOpenedState(true);
        }

        @Override
        public void onCameraClosed() {
            super.onCameraClosed();
            setCameraOpenedState(false);
        }
    };

    /**
     * Closing the camera also disables the preview; setCameraViewEnabled has the handler re-enable
     * it 1500 ms later.
     */
    public void setCameraOpenedState(boolean opened) {
        cameraOpened.setValue(opened);
        if (!opened) {
            setCameraViewEnabled(false);
        }

    }

    public void setAudioRecordType(RecordType type) {
        audioRecordType.postValue(type);
    }

    /**
     * Returns 0 before the first onProgress report.
     */
    public long getRecordTime() {
        if (recordTime.getValue() == null) {
            return 0;
        }
        return recordTime.getValue();
    }

    public RecordType getAudioType() {
        if (audioRecordType.getValue() == null) {
            return RecordType.STANDARD;
        }
        return audioRecordType.getValue();
    }

    /**
     * With init true, the current size is applied again; otherwise the next size in the cycle is
     * applied. Example: a current size of 3:4 with init false gives 9:16.
     */
    public void applyFrameSize(boolean init) {
        FrameSize size = getFrameSize();
        setFramesize(!init ? nextFrameSize(size) : size);
    }

    /**
     * Cycles 1:1, 3:4, 9:16 and back to 1:1. Any other constant is returned unchanged.
     */
    private FrameSize nextFrameSize(FrameSize size) {
        switch (size) {
            case FRAME_SIZE_1_1:
                size = FrameSize.FRAME_SIZE_3_4;
                break;
            case FRAME_SIZE_3_4:
                size = FrameSize.FRAME_SIZE_9_16;
                break;
            case FRAME_SIZE_9_16:
                size = FrameSize.FRAME_SIZE_1_1;
                break;
            default:
                break;
        }

        return size;
    }

    private void markReadyDelayed() {
        ready = true;
    }

    private void markReady() {
        ready = true;
    }


    /**
     * Callback from FileBeanManager after saveRecordToDatabase, and loading is hidden on every
     * path. A file with zero duration is deleted, and the method returns before the audio type
     * reset. A file with a duration becomes recordFile and gets a thumbnail.
     */
    private void onFileSaved(FileBean bean) {
        if (bean != null) {
            setLoading(false);
            if (bean.getDuration() == 0) {
                FileUtils2.deleteFile(bean.getFilePath());
                return;
            } else {
                setRecordFile(bean);
                updateThumbnail(bean);
            }
        } else {
            setLoading(false);
        }
        // Reset after a null or non-empty result so the next recording starts as a standard one.
        setAudioRecordType(RecordType.STANDARD);
    }

    /**
     * On disconnection, bgmPlay is forced to 2. That is the same value getBgmPlay returns when
     * unset, and startRecordSettings reports it as false.
     */
    private void onDeviceConnectChanged(boolean connected, int value) {
        if (!connected) {
            setBgmPlay(2);
        } else {
            setBgmPlay(value);
        }
    }

    /**
     * One control both starts and stops recording. Permissions are checked first, then the
     * manager's own recording state picks the branch. All three permission requests share request
     * code 1355.
     */
    public void toggleRecord(Activity context, boolean pause, boolean lockFocus, boolean lockFocus1, float sen, float sen1) {
        // ready is cleared by onMessage for 1.5 s, and this extra delayed reset re-arms it
        // even if that earlier callback was lost.
        if (!ready) {
            handler.postDelayed(this::markReadyDelayed, 1500);
            return;
        }

        // In video mode with a closed camera, camera and audio permissions are requested together.
        // Once the camera is open, only RECORD_PERMISSIONS are needed, and audio mode needs only
        // those as well.
        if (getRecordMode() != CaptureMode.MODE_AUDIO && !isCameraOpened() &&
                !PermissionChecker.hasPermissions(context, PermissionChecker.CAMERA_AUDIO_PERMISSIONS)) {
            ActivityCompat.requestPermissions(context, PermissionChecker.CAMERA_AUDIO_PERMISSIONS, 1355);
            return;
        }
        if (getRecordMode() != CaptureMode.MODE_AUDIO && isCameraOpened() &&
                !PermissionChecker.hasPermissions(context, PermissionChecker.RECORD_PERMISSIONS)) {
            ActivityCompat.requestPermissions(context, PermissionChecker.RECORD_PERMISSIONS, 1355);
            return;
        }
        if (getRecordMode() == CaptureMode.MODE_AUDIO && !PermissionChecker.hasPermissions(context, PermissionChecker.RECORD_PERMISSIONS)) {
            ActivityCompat.requestPermissions(context, PermissionChecker.RECORD_PERMISSIONS, 1355);
            return;
        }

        if (isRecordingNow()) {
            // Statistics are reported before stopRecord, so they use the record time reached up to
            // that point.
            stopRecordSettings(context);
            recordManager.stopRecord(pause);
        } else {
            // Free space is checked only before a start, never before a stop.
            if (!hasEnoughSpace()) {
                ToastHelper.showToast(context, context.getString(R.string.str_tip_usable_record));
                return;
            }
            startRecordSettings(context, lockFocus, lockFocus1, sen, sen1);
            // getRecordDelay returns 0 when no delay has been set.
            recordManager.startRecord(this, getRecordDelay());
            if (getRecordMode() == CaptureMode.MODE_VIDEO) {
                AppLog.info(TAG, "startRecord --> RecordMode = Video, Resolution = " + getResolution().name() + ", ScreenOrientation = " + getScreenOrientation() + ", " +
                        "CameraLenType = " + getCameraLenType() + ", CurrentBitrate = " + getBitrate().name() + ", DualMode = " + getDualInputTextureMode() + ", " +
                        "Filter = " + getFilterIndex() + ", BeautyBuffing = " + getBeautyBuffing());
            } else {
                AppLog.info(TAG, "startRecord --> RecordMode = Audio, AudioRecordType = " + getAudioType());
            }
        }
    }


    /**
     * These match the literal cases in handleMessage: 0 for orientation, 1 for the camera view, 2
     * for the setting button.
     */
    private final int orientationWhat = 0;
    private final int cameraEnabledWhat = 1;
    private final int settingButtonWhat = 2;
    private int lastRotation = 0;
    /**
     * Runs on the main looper, so the setValue calls reached from its cases happen on the main
     * thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    setCameraViewEnabled(true);
                    break;
                case 0:
                    // Rotation is frozen while recording. A message that arrives then is dropped,
                    // and ready is left as it was.
                    if (isRecordingNow())
                        return;
                    // Audio mode always settles at rotation 0, even if the mode changed after the
                    // message was queued.
                    if (getRecordMode() == CaptureMode.MODE_AUDIO && deviceOrientation != 0) {
                        setDeviceRotation(0);
                    } else {
                        setDeviceRotation(deviceOrientation);
                    }
                    // Also re-arms toggleRecord once a rotation has settled.
                    ready = true;
                    break;
                case 2:
                    // A show message restarts the 5000 ms timer by removing older timers. A hide
                    // message goes through setSettingButtonVisible, which hides the button and
                    // cancels any remaining timers.
                    if ((boolean) msg.obj) {
                        removeMessages(2);
                        Message message = Message.obtain();
                        message.what = settingButtonWhat;
                        message.obj = false;
                        sendMessageDelayed(message, 5000L);
                    } else {
                        setSettingButtonVisible(false, false);
                    }
                    break;
            }
        }
    };

    /**
     * Builds the monitor only once but enables it on every call. stopOrientationListener only
     * disables it, so calling this again resumes it.
     */
    public void startOrientationListener(Context context) {
        if (orientationListener == null) {
            orientationListener = new OrientationMonitor(context, new OrientationMonitor.OrientationCallback() {
                @Override
                public void onOrientationChanged(int orientation) {
                    // Debounce: each new angle cancels the pending apply, so only an angle held
                    // for 800 ms reaches setDeviceRotation. Example: turns at 0 ms and 500 ms
                    // produce one apply, at 1300 ms.
                    handler.removeMessages(orientationWhat);
                    Message msg = Message.obtain();
                    msg.what = orientationWhat;
                    // Stored even in audio mode, where no message is sent and nothing is reported.
                    deviceOrientation = orientation;
                    // 录音模式不旋转
                    if (getRecordMode() != CaptureMode.MODE_AUDIO) {
                        handler.sendMessageDelayed(msg, 800L);
                        saveSettingValue(context, SettingKey.video_direction, deviceOrientation);
                    }
                }

                @Override
                public void onDisplayOffsetChanged(int offset, boolean recreate) {

                }
            });
        }
        orientationListener.enable();
    }


    /**
     * When both checks pass, the app dialog opens and isUpdating stays set until it is dismissed.
     * Otherwise the flag clears and firmware checking starts at device 0.
     */
    private void handleAppUpdate(Activity activity, AppUpdateBean bean) {
        if (FirmwareUpgrader.isAppUpdateNeeded(bean) && bean.isHasUpdate()) {
            showAppUpdateDialog(activity, bean);
        } else {
            isUpdating = false;
            checkFirmware(activity, 0);
        }
    }

    /**
     * Guarded by isUpdating, so a call made while a check or dialog is pending returns at once.
     * The result comes back through handleFirmwareUpdate with the same device index.
     */
    private void checkFirmware(Activity activity, int deviceIndex) {
        if (isUpdating) {
            return;
        }

        isUpdating = true;
        FirmwareUpdater.checkFirmwareUpdate(activity,
                deviceIndex,
                bean -> handleFirmwareUpdate(deviceIndex, activity, bean));
    }


    /**
     * Dismissing a firmware dialog restarts the chain from device 0.
     */
    private void onFirmwareDismissed(Activity activity) {
        isUpdating = false;
        checkFirmware(activity, 0);
    }

    /**
     * Dismissing the app dialog moves on to the firmware check for device 0.
     */
    private void onUpdateDismissed(Activity activity) {
        isUpdating = false;
        checkFirmware(activity, 0);
    }

    public void setFilterSupport(boolean support) {
        filterSupport.postValue(support);
    }

    /**
     * A null value counts as false.
     */
    public boolean isFilterSupport() {
        return filterSupport.getValue() != null && filterSupport.getValue();
    }

    /**
     * Video reports type code 3, and audio recordings report their RecordType value. The duration
     * is formatted from recordTime, and the mode comes from the ear set data for position 0.
     */
    public void stopRecordSettings(Context context) {
        AnalyticsReporter.reportRecordTime(context, getRecordMode() == CaptureMode.MODE_VIDEO ? 3 : getAudioType().getValue(), TimeUtils.formatDuration(getRecordTime()), getEarSetData(0).getEarSetMode().getValue());
    }

    /**
     * Reports the start with both devices (null for one that is not connected), the audio format
     * preference, whether bgmPlay differs from 2, and the camera settings bean.
     */
    public void startRecordSettings(Context context, boolean lockFocus, boolean lockFocus1, float sen, float sen1) {
        AnalyticsReporter.reportRecordStart(context, getRecordMode() == CaptureMode.MODE_VIDEO ? 3 : getAudioType().getValue(),
                isRecordAudioOnly(), buildDeviceBean(0), buildDeviceBean(1), AppPreferences.getAudioFormat(),
                getBgmPlay().intValue() != 2, buildRecordParams(lockFocus, lockFocus1, sen, sen1));
    }

    /**
     * Snapshot of the camera setup for analytics. It holds one camera per facing index, then the
     * values from the settings getters, plus focus lock and sensitometry for slots 0 and 1 taken
     * from the caller. getBitrate has no default, so a bitrate must be set first, as
     * initDefaultSettings does.
     */
    public CameraTotalBean buildRecordParams(boolean lockFocus, boolean lockFocus1, float sen, float sen1) {
        CameraTotalBean bean = new CameraTotalBean(getDualInputTextureMode().getValue());
        for (int i = 0; i < getFacing().length; i++) {
            bean.setCamera(getFacing()[i].getValue(), i);
        }
        bean.setResolvingPower(getResolution().getValue());
        bean.setFrameRate(getFramerate().getValue());
        bean.setQuality(getBitrate().getValue());
        bean.setFilter(getFilterIndex());
        bean.setBeautyLevel(getBeautyBuffing());
        // A null switch state is not equal to STATE_OPEN and is reported as false.
        bean.setAntiShake(getAntiShakeState() == SwitchState.STATE_OPEN);
        bean.setGrid(getGridState() == SwitchState.STATE_OPEN);
        bean.setLockFocus(lockFocus, 0);
        bean.setLockFocus(lockFocus1, 1);
        bean.setSensitometry(sen, 0);
        bean.setSensitometry(sen1, 1);
        return bean;
    }

    /**
     * Returns null for a device that is not connected. tws is true only when positions 0 and 1 are
     * both connected; a single microphone gets false.
     */
    public DeviceBean buildDeviceBean(int position) {
        DeviceManager manager = DeviceManager.getInstance();
        if (manager.isDeviceConnected(position)) {
            DeviceBean bean = new DeviceBean(manager.getDeviceName(position), manager.getDeviceSn(position),
                    manager.getFirmwareVersion(position), position);
            bean.setTws(manager.isDeviceConnected(0) && manager.isDeviceConnected(1));
            bean.setEnabled(isDeviceActive(position));
            return bean;
        }
        return null;
    }


    /**
     * Videos get a cover image, generated at 270 by 480 from the video only when the cover file is
     * missing, then published by path. Audio files map their call-records value to one of three
     * icons, and other types keep the previous thumbnail. A null bean shows the default icon.
     */
    public void updateThumbnail(FileBean bean) {
        if (bean != null) {
            if (bean.isVideo()) {//视频
                // cover pic doesn't exist
                if (!new File(bean.getCoverPath()).exists()) {
                    BitmapUtils.saveBitmap(bean.getCoverPath(),
                            BitmapUtils.getVideoThumbnail(bean.getFilePath(), 270, 480));
                }
                setSavedFilePath(bean.getCoverPath());
            } else {//音频
                RecordType type = RecordType.valueOf(bean.getCallRecords());
                switch (type) {
                    case STANDARD:
                        setThumbnailRes(R.mipmap.icon_thumbnail_audio_record);
                        break;
                    case PHONE_RECORD_IN:
                        setThumbnailRes(R.mipmap.icon_thumbnail_phone_record_in);
                        break;
                    case PHONE_RECORD_OUT:
                        setThumbnailRes(R.mipmap.icon_thumbnail_phone_record_out);
                        break;
                    default:
                        break;
                }
            }
        } else {
            //默认设置
            setThumbnailRes(R.mipmap.icon_thumbnail_default);
        }
    }

    public void setSavedFilePath(String path) {
        savedFilePath.postValue(path);
    }

    public void setThumbnailRes(int resId) {
        thumbnailRes.postValue(resId);
    }

    /**
     * Frame size, record time, rotation and audio type are read when this is called, so they must
     * still describe the finished recording. onRecordFinished calls it 500 ms after onMessage.
     */
    public void saveRecordToDatabase(String filePath) {
        FileBeanManager.getInstance().createFileBean(filePath,
                getFrameSize().getValue(),
                getRecordTime(),
                getDeviceRotation(),
                getAudioType(),
                this::onFileSaved);
    }

    public int getRecordDelay() {
        return recordDelay.getValue() == null ? 0 : recordDelay.getValue();
    }

    /**
     * Uses two thresholds. enoughStorage is true only from 500 MB, but recording may start from
     * 300 MB, or from 100 MB in audio mode. Example: 350 MB free sets enoughStorage false yet
     * returns true; 150 MB returns true only in audio mode.
     */
    public boolean hasEnoughSpace() {
        long spaceLeft = new File(PathUtils.basePath).getUsableSpace();
        // Integer division rounds down, so 299.9 MB counts as 299.
        long mBSpaceLeft = spaceLeft / 1024 / 1024;//转换成mb
        setEnoughStorage(mBSpaceLeft >= 500);
        AppLog.info(TAG, "getUsableSpaceBeforeRecord === " + mBSpaceLeft + " MB");
        return mBSpaceLeft >= 300 || (getRecordMode() == CaptureMode.MODE_AUDIO && spaceLeft >= 100 * 1024 * 1024);//录音是100m
    }


    public int getMusicVolume() {
        if (musicVolume.getValue() == null) {
            return 0;
        }
        return musicVolume.getValue();
    }

    public boolean isSupportedRecording() {
        return true;
    }

    public boolean isRecording() {
        if (recordingState.getValue() == null) {
            return false;
        } else {
            return recordingState.getValue();
        }
    }

    public boolean isSettingButtonVisible() {
        if (showSettingBtn.getValue() == null) {
            return true;
        } else {
            return showSettingBtn.getValue();
        }
    }

    /**
     * Prefers the manager's own state, which is current at once; recordingState lags behind
     * because it is posted.
     */
    public boolean isRecordingNow() {
        return recordManager != null ?
                recordManager.isRecording() : isRecording();
    }

    public void setFilterIndex(int index) {
        filterIndex.setValue(index);
    }

    public int getFilterIndex() {
        if (filterIndex.getValue() == null) {
            return 0;
        }
        return filterIndex.getValue();
    }

    public void setBeautyBuffing(int level) {
        beautyBuffing.postValue(level);
    }

    public int getBeautyBuffing() {
        if (beautyBuffing.getValue() == null) {
            return 0;
        }
        return beautyBuffing.getValue();
    }

    public void setGridEnabled(boolean enabled) {
        gridEnabled.setValue(enabled);
    }

    public Boolean isGridEnabled() {
        if (gridEnabled.getValue() == null) {
            return false;
        }
        return gridEnabled.getValue();
    }

    public SwitchState getGridState() {
        return gridState.getValue();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Integer> getRecordParamsList() {
        return recordDeviceIcons;
    }

    /**
     * Returns 1 until an orientation has been set; isLandscape treats 2 as landscape.
     */
    public int getScreenOrientation() {
        if (screenOrientation.getValue() == null)
            return 1;
        return screenOrientation.getValue();
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation.setValue(screenOrientation);
    }

    /**
     * Walks every name slot and passes each connected one to updateDeviceEntry with the full name
     * list and its index.
     */
    public void refreshDeviceList() {
        for (int i = 0; i < DeviceManager.getInstance().getDeviceNames().length; i++) {
            if (DeviceManager.getInstance().isDeviceConnected(i)) {
                updateDeviceEntry(Arrays.asList(DeviceManager.getInstance().getDeviceNames()), DeviceManager.getInstance().isDeviceConnected(i), i);
            }
        }
    }

    public boolean isLandscape() {
        return getScreenOrientation() == 2;
    }

    public void setRecordDelay(int recordDelay) {
        this.recordDelay.setValue(recordDelay);
    }

    public void setEnoughStorage(boolean enoughStorage) {
        this.enoughStorage.postValue(enoughStorage);
    }

    public boolean isEnoughStorage() {
        return enoughStorage.getValue() != null && enoughStorage.getValue();
    }

    /**
     * Devices that are not connected are skipped. The stored per-serial values are mapped to
     * device settings and sent in this order: light pattern, LED array mode, double-click event,
     * light switch, channel switch. Example: light state 1 gives BREATHING and effect 3 gives
     * WHOLE_COLORED; any unmapped value turns that light off.
     */
    public void updateDeviceLights(boolean connected, int position) {
        if (!connected) {
            return;
        }

        DeviceManager manager = DeviceManager.getInstance();
        String sn = manager.getDeviceSn(position);

        int value = DeviceSettings.getLightState(sn);
        LedPattern state;
        switch (value) {
            case 0:
                state = LedPattern.TWINKLE;
                break;
            case 1:
                state = LedPattern.BREATHING;
                break;
            default:
                state = LedPattern.CLOSE;
                break;
        }
        manager.setLightState(state, position);

        LedMode ledMode;
        value = DeviceSettings.getLightEffect(sn);
        switch (value) {
            case 0:
                ledMode = LedMode.CLOSE;
                break;
            case 1:
                ledMode = LedMode.WHOLE_WHITE;
                break;
            case 2:
                ledMode = LedMode.DYNAMIC_WHITE;
                break;
            case 3:
                ledMode = LedMode.WHOLE_COLORED;
                break;
            case 4:
                ledMode = LedMode.DYNAMIC_COLORED;
                break;
            default:
                ledMode = LedMode.CLOSE;
                break;
        }
        manager.setLightArrayState(ledMode, position);

        // A stored double-click value of 0 maps to NORMAL; any other value maps to
        // PLAYPAUSE_EVENT.
        ButtonEvent keyState = DeviceSettings.getDoubleClickType(sn).getValue() == 0 ? ButtonEvent.NORMAL : ButtonEvent.PLAYPAUSE_EVENT;
        manager.setPressEvent(keyState, position);

        // The settings library has its own SwitchState, separate from the app's imported one,
        // which is why the full names are used here.
        com.solvifen.swiss.settings.SwitchState lightSwitchState = DeviceSettings.isLightSwitchOn(sn) ? com.solvifen.swiss.settings.SwitchState.OPEN : com.solvifen.swiss.settings.SwitchState.CLOSE;
        manager.setLightSwitch(lightSwitchState, position);

        com.solvifen.swiss.settings.SwitchState songSwitchState = DeviceSettings.isChannelOn(sn) ? com.solvifen.swiss.settings.SwitchState.OPEN : com.solvifen.swiss.settings.SwitchState.CLOSE;
        manager.setChannelState(songSwitchState, position);
    }

    public void updateDeviceConnection(Context context, boolean connected, int position) {
        if (connected) {
            AnalyticsReporter.deviceConnected(context, position);
        } else {
            AnalyticsReporter.deviceDisconnected(context, position);
        }
    }

    /**
     * These forward to paramsManager, whose method names differ from the ones here, and return its
     * result unchanged.
     */
    public boolean isDeviceConnected(int position) {
        return paramsManager.isExtraMikePlugin(position);
    }

    public boolean isDeviceActive(int position) {
        return paramsManager.isMikeOn(position);
    }

    public boolean isDeviceMuted(int position) {
        return paramsManager.isExtraMikeState(position);
    }

    public boolean setDeviceLinked(int position, boolean state) {
        return paramsManager.setMikeState(state, position);
    }

    public boolean setDeviceMute(int position, boolean muted) {
        // Passes isRecording(), the posted flag, rather than isRecordingNow().
        return paramsManager.updateExtraMikePlugin(isRecording(), muted, position);
    }

    public boolean setDeviceEnabled(int position, boolean enabled) {
        return paramsManager.setExtraMikeState(enabled, position);
    }

    public boolean isDeviceOnline(boolean deviceState) {
        return paramsManager.setPhoneState(deviceState);
    }

    public boolean isRecordAudioOnly() {
        return paramsManager.refreshPhoneState();
    }

    //麦克风类型
    public List<DeviceUtils.DeviceType> getDeviceList() {
        if (deviceList.getValue() == null) {
            return new ArrayList<>();
        }
        return deviceList.getValue();
    }

    //麦克风图像
    public List<Integer> getDeviceResList() {
        if (deviceResList.getValue() == null) {
            return new ArrayList<>();
        }
        return deviceResList.getValue();
    }

    /**
     * 根据蓝牙设备名称新增或删除麦克风设备
     */
    public void updateDeviceEntry(List<String> devicesName, boolean connected, int position) {
        if (devicesName == null) {
            return;
        }
        updateDeviceLights(connected, position);
        List<DeviceUtils.DeviceType> deviceType = getDeviceList();
        List<Integer> deviceIcon = getDeviceResList();
        if (connected) {
            // An empty name list returns before anything is published.
            if (devicesName.size() == 0) {
                return;
            }
            DeviceUtils.DeviceType type = DeviceUtils.parseDeviceType(devicesName.get(position));
            // Clamping lets device 1 connect first: with an empty list, position 1 becomes 0. The
            // name is still read at the unclamped position, so it must be valid for devicesName.
            if (position > deviceType.size()) {
                position = deviceType.size();
            }
            deviceType.add(position, type);
            int iconPosition = Math.min(position, deviceIcon.size());
            if (type.equals(DeviceUtils.DeviceType.TYPE_SMARTMIKE) || type.equals(DeviceUtils.DeviceType.TYPE_SMARTMIKE_2)) {
                deviceIcon.add(iconPosition, R.mipmap.icon_smartmike);
            } else if (type.equals(DeviceUtils.DeviceType.TYPE_AUDIOWOW)) {
                deviceIcon.add(iconPosition, R.mipmap.icon_audiowow);
            } else if (type.equals(DeviceUtils.DeviceType.TYPE_SILVER)) {
                deviceIcon.add(iconPosition, R.mipmap.icon_silver);
            } else if (type.equals(DeviceUtils.DeviceType.TYPE_SINGMIC)) {
                deviceIcon.add(iconPosition, R.mipmap.icon_singmic);
            } else if (type.equals(DeviceUtils.DeviceType.TYPE_FINALACE)) {
                deviceIcon.add(iconPosition, R.mipmap.icon_finalace);
            }
        } else {
            // A removal outside either list returns without publishing.
            if (position >= deviceType.size() || position >= deviceIcon.size()) {
                return;
            }
            // When no device is connected at all, both lists are emptied; otherwise only the entry
            // at position is removed.
            if (!DeviceManager.getInstance().isConnected()) {
                deviceType.clear();
                deviceIcon.clear();
            } else {
                deviceType.remove(position);
                deviceIcon.remove(position);
            }
        }
        // The same list instances that were edited are set again so observers are notified;
        // setValue requires the main thread.
        setDeviceList(deviceType);
        setDeviceResList(deviceIcon);
        // The cast holds while deviceResList holds an ArrayList, which is what getDeviceResList
        // creates and this method stores back.
        broadcastDeviceList("action_notify_device_list", "name_notify_device_list", (ArrayList<Integer>) deviceIcon);
    }

    /**
     * Sends an explicit intent to SabineNotificationReceiver with the list put as a Serializable
     * extra under name.
     */
    public void broadcastDeviceList(String action, String name, ArrayList<Integer> filePath) {
        Intent intent = new Intent(BaseApplication.getInstance(), SabineNotificationReceiver.class);
        intent.setAction(action);
        intent.putExtra(name, filePath);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * Any open update dialog hears about the change first. A connection restarts firmware checking
     * at device 0 whatever position connected, and checkFirmware ignores that while isUpdating is
     * set. It also loads the feature list for that position.
     */
    public void onDeviceConnectionChanged(Activity activity, boolean connected, int position) {
        if (updateDialog != null) {
            updateDialog.onConnectionChanged(connected, position);
        }

        if (connected) {
            checkFirmware(activity, 0);
            FeatureListLoader.loadFeatureList(position);
        }

        updateDeviceConnection(activity, connected, position);
    }

    public void setDeviceList(List<DeviceUtils.DeviceType> type) {
        deviceList.setValue(type);
    }

    public void setDeviceResList(List<Integer> icon) {
        deviceResList.setValue(icon);
    }

    public void setResolution(Resolution resolution) {
        this.resolution.setValue(resolution);
    }

    public Resolution getResolution() {
        if (resolution.getValue() == null) {
            return Resolution.RESOLUTION_720P;
        }
        return resolution.getValue();
    }

    public void setFramerate(FrameRate framerate) {
        this.framerate.setValue(framerate);
    }

    public FrameRate getFramerate() {
        if (framerate.getValue() == null) {
            return FrameRate.FRAMERATE_30;
        }
        return framerate.getValue();
    }

    public void setBitrate(BitrateLevel level) {
        bitrate.setValue(level);
    }

    public BitrateLevel getBitrate() {
        return bitrate.getValue();
    }


    public boolean isCameraOpened() {
        return cameraOpened.getValue() != null && cameraOpened.getValue();
    }


    /**
     * Every call cancels the pending re-enable, and disabling schedules a new one 1500 ms later.
     * Repeated disables therefore keep the preview off until 1.5 s after the last one.
     */
    public void setCameraViewEnabled(boolean enabled) {
        cameraViewEnabled.postValue(enabled);
        handler.removeMessages(cameraEnabledWhat);
        if (!enabled) {
            handler.sendEmptyMessageDelayed(cameraEnabledWhat, 1500L);
        }
    }

    public boolean isCameraViewEnabled() {
        return cameraViewEnabled.getValue() != null && cameraViewEnabled.getValue();
    }

    public int getBatteryForPosition(int position) {
        return settingsHolder.getBatteryLevel(position);
    }

    public void setBatteryAndPosition(int battery, int position) {
        settingsHolder.setBatteryLevel(battery, position);
    }

    /** The status notification's battery follows each report, as the device list does. */
    public void onBatteryChanged(int battery, int position) {
        setBatteryAndPosition(battery, position);
        Intent intent = new Intent(BaseApplication.getInstance(), SabineNotificationReceiver.class);
        intent.setAction(SabineNotificationReceiver.ACTION_NOTIFY_DEVICE_BATTERY);
        intent.putExtra(SabineNotificationReceiver.NAME_NOTIFY_DEVICE_BATTERY, battery);
        intent.putExtra(SabineNotificationReceiver.NAME_NOTIFY_DEVICE_POS, position);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    public void setBgmPlay(int bgmPlay) {
        this.bgmPlay.postValue(bgmPlay);
    }

    public MutableLiveData<Integer> getBgmPlayLiveData() {
        return bgmPlay;
    }

    /**
     * Returns 2 when unset, the same value used on disconnection.
     */
    public Integer getBgmPlay() {
        if (bgmPlay.getValue() == null) {
            return 2;
        }
        return bgmPlay.getValue();
    }

    /**
     * Persists the value, publishes it, then applies it to the record device manager in one call;
     * setValue requires the main thread.
     */
    public void setMixerValue(int mix) {
        DeviceSettings.setMikeMix(mix);
        mixerValue.setValue(mix);
        RecordDeviceManager.getInstance().setMixPer(mix);
    }

    /**
     * Falls back to the persisted value until the first setMixerValue.
     */
    public int getMixerValue() {
        return mixerValue.getValue() == null ? DeviceSettings.getMikeMix() : mixerValue.getValue();
    }

    public void setVolumeLevels(int[] volume) {
        volumeLevels.postValue(volume);
    }

    public int[] getVolumeLevels() {
        if (volumeLevels.getValue() == null) {
            return new int[2];
        }
        return volumeLevels.getValue();
    }

    /**
     * Levels from the record manager are posted, so this can be called from any thread.
     */
    @Override
    public void onChunks(int[] levels) {
        setVolumeLevels(levels);
    }

    public void setOnCalling(boolean calling) {
        onCalling.setValue(calling);
    }

    public boolean isOnCalling() {
        return onCalling.getValue() != null && onCalling.getValue();
    }

    public void setMikeMixState(SwitchState mikeMixState) {
        this.mikeMixState.setValue(mikeMixState);
    }

    public SwitchState getMikeMixState() {
        return mikeMixState.getValue();
    }

    public void setMikeMixValue(int mikeMixValue) {
        this.mikeMixValue.setValue(mikeMixValue);
    }

    public int getMikeMixValue() {
        if (mikeMixValue.getValue() == null) {
            return 0;
        }
        return mikeMixValue.getValue();
    }

    public void setAiNsState(SwitchState aiNsState) {
        this.aiNsState.setValue(aiNsState);
    }

    public SwitchState getAiNsState() {
        return aiNsState.getValue();
    }

    public void setClassicNsLevel(NoiseLevel classicNsLevel) {
        this.classicNsLevel.setValue(classicNsLevel);
    }

    public NoiseLevel getClassicNsLevel() {
        return classicNsLevel.getValue();
    }

    public void setFramesize(FrameSize framesize) {
    }

    /**
     * Defaults to 9:16 when no frame size has been set.
     */
    public FrameSize getFrameSize() {
        if (frameSize.getValue() == null) {
            return FrameSize.FRAME_SIZE_9_16;
        }
        return frameSize.getValue();
    }

    public void setGridState(SwitchState currentGridState) {
        gridState.setValue(currentGridState);
    }

    public void setAntiShakeState(SwitchState currentAntiShakeState) {
        antiShakeState.setValue(currentAntiShakeState);
    }

    public SwitchState getAntiShakeState() {
        return antiShakeState.getValue();
    }

    /**
     * Disables the monitor but keeps it, so startOrientationListener reuses it.
     */
    public void stopOrientationListener() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    public boolean isLoading() {
        if (showLoading.getValue() == null) {
            return false;
        }
        return showLoading.getValue();
    }

    /**
     * LiveData.setValue is allowed only on the main thread, so other threads post instead; on the
     * main thread the value is visible immediately.
     */
    public void setLoading(boolean loading) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            showLoading.setValue(loading);
        } else {
            showLoading.postValue(loading);
        }
    }

    public MikeStateData getParamsManager() {
        return paramsManager;
    }

    /**
     * position is used only for the fallback preset. Once recordParams holds a value, that value
     * is returned for every position.
     */
    public EarSetData getEarSetData(int position) {
        if (recordParams.getValue() == null) {
            return new EarSetData(RecordMode.MODE_PANORAMA, position, ExposureMode.AUTO);
        }
        return recordParams.getValue();
    }

    /**
     * Asks FileBeanManager for its newest stored file instead of reading recordFile.
     */
    public FileBean getLastRecordFile() {
        return FileBeanManager.getInstance().findLatestFileBean();
    }

    public void setRecordFile(FileBean bean) {
        recordFile.postValue(bean);
    }

    public FileBean getRecordFile() {
        return recordFile.getValue();
    }

    public void setDeviceRotation(Integer deviceRotation) {
        this.deviceRotation.setValue(deviceRotation);
    }

    public Integer getDeviceRotation() {
        if (deviceRotation.getValue() == null) {
            return 0;
        }
        return deviceRotation.getValue();
    }

    public void setDeviceStateChanged(boolean changedValue) {
        deviceStateChanged.setValue(changedValue);
    }

    public boolean isDeviceStateChanged() {
        if (deviceStateChanged.getValue() == null) {
            return false;
        }
        return deviceStateChanged.getValue();
    }

    public View getParamsSettingView() {
        return paramsSettingView.getValue();
    }

    public void setParamsSettingView(View view) {
        paramsSettingView.setValue(view);
    }

    public void setMusicVolume(int volume) {
        musicVolume.setValue(volume);
    }

    //最后一次旋转角度
    public int getLastRotation() {
        return lastRotation;
    }

    public void setLastRotation(int lastRotation) {
        this.lastRotation = lastRotation;
    }

    /**
     * Elapsed time from the record manager, posted to recordTime.
     */
    @Override
    public void onProgress(long recordTime) {
        setRecordTime(recordTime);
    }

    public void setRecordTime(long recordTime) {
        this.recordTime.postValue(recordTime);
    }

    /**
     * The record manager reports here that recording has started.
     */
    @Override
    public void onFinish() {
        setRecordingState(true);
        // onMessage stops the NTP sync started here.
        DeviceManager.getInstance().startNtpSync();
    }

    /**
     * Ordering after a save: loading is shown and the device time sync stops at once. The recording state
     * clears and the file is stored 500 ms later. New toggles are blocked until markReady runs at
     * 1500 ms.
     */
    @Override
    public void onMessage(String path) {
        setLoading(true);
        DeviceManager.getInstance().stopNtpSync();
        handler.postDelayed(() -> onRecordFinished(path), 500L);
        ready = false;
        handler.postDelayed(this::markReady, 1500L);
    }

    /**
     * Clears the recording state, then stores the file; the save callback hides loading.
     */
    private void onRecordFinished(String path) {
        setRecordingState(false);
        saveRecordToDatabase(path);
    }

    public List<CameraInfo> getCameraLenTypeList() {
        return cameraLenTypeList.getValue() == null ? new ArrayList<>() : cameraLenTypeList.getValue();
    }

    public CameraInfo getCameraLenType() {
        return cameraLenType.getValue();
    }

    public PreviewView.DualCameraMode getDualInputTextureMode() {
        return dualInputTextureMode.getValue() == null ? PreviewView.DualCameraMode.OFF : dualInputTextureMode.getValue();
    }

    /**
     * Without an explicit size, derives one from resolution, frame size and screen orientation,
     * each with its own default; with nothing set these are 720p, 9:16 and 1.
     */
    public Size getVideoSize() {
        if (videoSize.getValue() == null) {
            return Resolution.getSize(getResolution(), getFrameSize(), getScreenOrientation());
        }
        return videoSize.getValue();
    }

    /**
     * Falls back to a single front camera, whereas initDefaultSettings sets the rear one.
     */
    public CameraFacing[] getFacing() {
        return facing.getValue() == null ?
                new CameraFacing[]{CameraFacing.FRONT} : facing.getValue();
    }

    public int getFirstCameraIndex() {
        return firstCameraIndex.getValue() != null ? firstCameraIndex.getValue() : 0;
    }

    /**
     * Sizes the preview as a 16:9 box in percent of the short side: 1.778 by 1 in landscape (base
     * height), 1 by 1.778 in portrait (base width). A margin of the status-bar share plus 0.15 is
     * added only on screens longer than 1.928 plus that share. Example: landscape 2400 by 1080
     * with an 80 px bar gives a share of 0.074 and a ratio of 2.222, above 2.002, so the left
     * margin is 0.224.
     */
    public void updateLayoutParams(int statusBarHeight, PercentRelativeLayout.LayoutParams mParams) {
        float portraitOffset = 0.0f;
        float height = 1.0f;
        float width = 1.778f;
        float offset;
        PercentLayoutInfo.BaseMode mode;
        if (isLandscape()) {
            float statusOffset = statusBarHeight * 1.0f / screenHeight;
            mode = PercentLayoutInfo.BaseMode.BASE_HEIGHT;
            offset = screenWidth * 1.0f / screenHeight > 1.928f + statusOffset ? statusOffset + 0.15f : 0.0f;
        } else {
            float statusOffset = statusBarHeight * 1.0f / screenWidth;
            mode = PercentLayoutInfo.BaseMode.BASE_WIDTH;
            if (screenHeight * 1.0f / screenWidth >= 1.928f + statusOffset) {
                portraitOffset = statusOffset + 0.15f;
            }
            offset = 0.0f;
            height = 1.778f;
            width = 1.0f;
        }
        mParams.getPercentLayoutInfo().topMarginPercent = new PercentLayoutInfo.PercentValue(portraitOffset, mode);
        mParams.getPercentLayoutInfo().leftMarginPercent = new PercentLayoutInfo.PercentValue(offset, mode);
        mParams.getPercentLayoutInfo().widthPercent = new PercentLayoutInfo.PercentValue(width, mode);
        mParams.getPercentLayoutInfo().heightPercent = new PercentLayoutInfo.PercentValue(height, mode);
        portraitRelativeParams.setValue(mParams);
    }

    /**
     * Records the screen size for the later layout math, then pads the container by the status
     * bar's share of the short side: on the left in landscape, on top in portrait. Example: an 80
     * px bar over a 1080 px side gives padding of 0.074.
     */
    public void updateLinearLayout(int width, int height, int statusBarHeight, PercentLinearLayout.LayoutParams mParams) {
        this.screenWidth = width;
        this.screenHeight = height;
        if (isLandscape()) {
            mParams.getPercentLayoutInfo().paddingLeftPercent = new PercentLayoutInfo.PercentValue(statusBarHeight * 1.0f / height,
                    PercentLayoutInfo.BaseMode.BASE_HEIGHT);
            landscapeLinearParams.setValue(mParams);
        } else {
            mParams.getPercentLayoutInfo().paddingTopPercent = new PercentLayoutInfo.PercentValue(statusBarHeight * 1.0f / width,
                    PercentLayoutInfo.BaseMode.BASE_WIDTH);
            portraitLinearParams.setValue(mParams);
        }
    }

    /**
     * Depends on portraitRelativeParams from updateLayoutParams and does nothing until it exists.
     * offset is the screen length left after the preview's margin and length, in short-side units,
     * and the controls sit that far plus the status-bar share and 0.05 from the edge. Example
     * continuing 2400 by 1080: 2.222 minus 0.224 minus 1.778 leaves 0.22, so the right margin is
     * 0.344.
     */
    public void updatePreviewLayout(Activity activity, int statusBarHeight, PercentRelativeLayout.LayoutParams mParams) {
        PercentRelativeLayout.LayoutParams portraitParams = portraitRelativeParams.getValue();
        if (portraitParams != null) {
            float offset = 0.0f;
            if (isLandscape()) {
                offset = screenWidth * 1.0f / screenHeight - portraitParams.getPercentLayoutInfo().leftMarginPercent.percent - portraitParams.getPercentLayoutInfo().widthPercent.percent;
                mParams.getPercentLayoutInfo().rightMarginPercent = new PercentLayoutInfo.PercentValue(statusBarHeight * 1.0f / screenHeight + offset +
                        0.05f, PercentLayoutInfo.BaseMode.BASE_HEIGHT);
                landscapeRelativeParams.setValue(mParams);
                landscapeViewOffset.setValue(offset);
            } else {
                float statusOffset = statusBarHeight * 1.0f / screenWidth;
                offset = screenHeight * 1.0f / screenWidth - portraitParams.getPercentLayoutInfo().topMarginPercent.percent - portraitParams.getPercentLayoutInfo().heightPercent.percent;
                // Portrait clamps at 0, so a preview taller than the screen yields no negative
                // margin.
                if (offset < 0) {
                    offset = 0.0f;
                }
                mParams.getPercentLayoutInfo().bottomMarginPercent = new PercentLayoutInfo.PercentValue(statusOffset + offset + 0.05f, PercentLayoutInfo.BaseMode.BASE_WIDTH);
                portraitRelativeOffset.setValue(mParams);
                portraitViewOffset.setValue(offset);
            }
            Intent intent = new Intent("SabineNet_switch_h_and_v");
            intent.putExtra("SabineNet_activity_orientation", getScreenOrientation());
            intent.putExtra("SabineNet_set_view_to_bottom", offset);
            activity.sendBroadcast(intent);
        }
    }

    /**
     * Passes its arguments straight to AnimationUtils2, as does animateVideoPreview.
     */
    public void animateAudioPreview(View video, float videoIndex, View audio, float audioIndex) {
        AnimationUtils2.animateAudio(video, videoIndex, audio, audioIndex);
    }

    public void animateVideoPreview(View video, float videoIndex, View audio, float audioIndex) {
        AnimationUtils2.animateVideo(video, videoIndex, audio, audioIndex);
    }

    /**
     * Landscape views swap vertically and portrait views swap horizontally, both with the same
     * duration.
     */
    public void animateModeSwitch(View lastModeView, View newModeView, View lastModeLandView, View newModeLandView, int duration) {
        AnimationUtils2.swapVertical(lastModeLandView, newModeLandView, duration);
        AnimationUtils2.swapHorizontal(lastModeView, newModeView, duration);
    }

    /**
     * One FirmwareUpgrader serves both app and firmware dialogs, and each dismissal callback
     * continues the check chain.
     */
    private void showAppUpdateDialog(Activity activity, AppUpdateBean appUpdateBean) {
        if (updateDialog == null) {
            updateDialog = new FirmwareUpgrader(activity);
        }
        updateDialog.showAppUpdate(appUpdateBean, () -> onUpdateDismissed(activity));
    }

    private void showFirmwareUpdateDialog(Activity activity, int position, FirmwareBean firmwareBean) {
        if (updateDialog == null) {
            updateDialog = new FirmwareUpgrader(activity);
        }
        updateDialog.showFirmwareUpdate(firmwareBean, position, () -> onFirmwareDismissed(activity));
    }

    /**
     * A null result ends the chain. A firmware no newer than the one last offered for this serial
     * returns with isUpdating still true, which blocks later checks. When device 0 has no update and is connected, the check moves on to
     * device 1.
     */
    private void handleFirmwareUpdate(int index, Activity activity, FirmwareBean bean) {
        if (bean == null) {
            isUpdating = false;
            return;
        }

        boolean match = FirmwareUpgrader.isFirmwareUpdateNeeded(
                DeviceManager.getInstance().getDeviceSn(index), bean);
        if (!match) {
            return;
        }

        // An app update required by this firmware also starts the app check. If no app dialog
        // opens, that check clears isUpdating and checks device 0 again.
        if (bean.isAppNeedUpdate()) {
            checkForUpdates(activity);
        }

        if (bean.isHasUpdate()) {
            showFirmwareUpdateDialog(activity, index, bean);
        } else if (index == 0 && DeviceManager.getInstance().isDeviceConnected(index)) {
            isUpdating = false;
            checkFirmware(activity, 1);
        }
    }

    /**
     * Entry point of the update chain: sets isUpdating, then checks the app before any firmware.
     * It runs even when a check is already pending, because the flag is only set here, never
     * tested for an early return.
     */
    public void checkForUpdates(Activity activity) {
        if (!isUpdating) {
            isUpdating = true;
        }

        AppUpdateChecker.checkAppUpdate(activity, bean -> handleAppUpdate(activity, bean));
    }

    /**
     * 释放麦克风耳机连接状态改变的监听
     */
    public void releaseCameraListener() {
        // Resets paramsManager's microphone state.
        paramsManager.reset();
    }

    /**
     * Clears animation offsets only; the orientation monitor is left untouched.
     */
    public void releaseOrientation() {
        AnimationUtils2.clearOffsets();
    }

    /**
     * A device with no serial yet counts as available; otherwise DeviceSettings decides by serial.
     */
    public boolean isDeviceAvailable(int position) {
        return TextUtils.isEmpty(DeviceManager.getInstance().getDeviceSn(position)) ||
                DeviceSettings.isSupported(DeviceManager.getInstance().getDeviceSn(position));
    }

    /**
     * Looks only at the first facing. Camera type 1 switches to the front camera and anything else
     * to BACK_NORMAL, reducing a dual setup to one camera.
     */
    public void switchCamera() {
        if (CameraTypeHelper.getInstance().getCameraType(getFacing()[0]) == 1) {
            setFacing(new CameraFacing[]{CameraFacing.FRONT});
        } else {
            setFacing(new CameraFacing[]{CameraFacing.BACK_NORMAL});
        }
    }

    // 首次使用时生成提词器默认文件
    public void createDefaultTeleprompterFile(Context context, String filePath, String content) {
        // Runs once per locale tag. The flag is cleared before the existence check, so an existing
        // file also uses up the one chance. A new file is recreated, written, saved as the
        // teleprompter path and announced with a refresh broadcast.
        String language = FirmwareUpdater.getLocaleTag(context);
        if (!TeleprompterPrefs.getCreateFile(language)) {
            return;
        }
        TeleprompterPrefs.setCreateFile(false, language);
        File file = new File(filePath);
        if (file.exists()) {
            return;
        }
        FileUtils2.tryRecreateFile(file);
        FileWriteUtils.writeFile(filePath, content);
        TeleprompterPrefs.setPath(filePath);
        context.sendBroadcast(new Intent("SabineNet_view_refresh"));
    }
}
