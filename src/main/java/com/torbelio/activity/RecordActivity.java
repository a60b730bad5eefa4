/*
 * Runs the recording screen. onCreate wires the view model, the four setting panels, a device list
 * for each layout half and the click handlers, then registers for device broadcasts and call state
 * and starts the background service. Most controls exist twice, once in the portrait half and once
 * in the landscape half, so the handlers and observers update both copies. Record setup waits for
 * the camera and audio permissions, and the camera is opened in onResume only in video mode and
 * closed in onPause. onDestroy undoes the registrations, but it stops the service and releases the
 * orientation and camera listeners only when the activity is finishing.
 */
package com.torbelio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.otaliastudios.cameraview.controls.Facing;
import com.torbelio.R;
import com.torbelio.binding.ActMainBinding;
import com.torbelio.binding.LayoutSetListBinding;
import com.torbelio.camera.setting.CaptureMode;
import com.torbelio.camera.setting.QuickAction;
import com.torbelio.camera.setting2.BeautyPanel;
import com.torbelio.camera.setting2.CameraSettingPanel;
import com.torbelio.camera.setting2.DevicePagePresenter;
import com.torbelio.camera.setting2.DualModeController;
import com.torbelio.cameraview.LockManager;
import com.torbelio.cameraview.controls.CameraFacing;
import com.torbelio.common.device.DeviceManager;
import com.torbelio.common.file.FileBean;
import com.torbelio.common.file.recordtype.RecordType;
import com.torbelio.common.phone.PhoneStateMonitor;
import com.torbelio.common.utils.FileUtils2;
import com.torbelio.common.utils.PathUtils;
import com.torbelio.common.utils.TimeUtils;
import com.torbelio.common.widget.ToastHelper;
import com.torbelio.device.store.DeviceSettings;
import com.torbelio.devices.RecordListAdapter;
import com.torbelio.effects.ImageLoader;
import com.torbelio.location.PermissionChecker;
import com.torbelio.mixer.panel.base.AnimatedPanelController;
import com.torbelio.models.PlayerModel;
import com.torbelio.service.SabineBackgroundService;
import com.torbelio.viewmodel.RecordViewModel;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.percent.PercentRelativeLayout;

import java.util.Arrays;

/**
 * The main screen: camera preview or audio view, record button, device bar and the setting panels,
 * with a portrait and a landscape half in one layout. Device and storage events arrive as
 * broadcasts from DeviceManager and SabineBackgroundService.
 */
public class RecordActivity extends AppCompatActivity {

    /**
     * Holds both layout halves, and the code switches between them by visibility, not by inflating
     * a new layout.
     */
    private ActMainBinding binding;
    private RecordViewModel viewModel;
    /**
     * The index order is camera settings, beauty, dual mode, then device page, and initClicks
     * opens the panels by these indices.
     */
    private AnimatedPanelController[] panels;
    private DevicePagePresenter devicePagePresenter;
    /**
     * One adapter per layout half. Every update to the device list is sent to both adapters so
     * they stay the same.
     */
    private RecordListAdapter deviceAdapter;
    private RecordListAdapter deviceAdapterLand;
    /**
     * Set only in onPermissionsGranted. It blocks record manager setup and camera opening until
     * the permissions are granted, and it stops onPermissionsGranted from running twice.
     */
    private boolean permissionsGranted = false;

    /**
     * Registered in registerReceivers and unregistered in onDestroy. Every action goes to
     * onAction.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onAction(intent);
        }
    };

    /** A take made during a call is a call record, incoming or outgoing as the call began. */
    private final PhoneStateMonitor.PhoneCallListener callListener = new PhoneStateMonitor.PhoneCallListener() {
        @Override
        public void onCallAnswered() {
            // An answered call marks the take as incoming.
            viewModel.setAudioRecordType(RecordType.PHONE_RECORD_IN);
        }

        @Override
        public void onCallStarted() {
            // A call started from this phone marks the take as outgoing.
            viewModel.setAudioRecordType(RecordType.PHONE_RECORD_OUT);
        }

        @Override
        public void onCallIdle() {
            // Back at idle, the type returns to STANDARD only when no take is running, so a take
            // still running keeps its call type.
            if (!viewModel.isRecordingNow()) {
                viewModel.setAudioRecordType(RecordType.STANDARD);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(RecordViewModel.class);
        // The view model outlives a recreated activity, so the defaults are set only once.
        if (viewModel.getRecordMode() == null) {
            viewModel.initDefaultSettings();
        }

        // Built before the panels array because it is also the fourth panel, and the device list
        // click handlers call it.
        devicePagePresenter = new DevicePagePresenter(this, binding, viewModel);
        panels = new AnimatedPanelController[]{new CameraSettingPanel(this, binding, viewModel),
                new BeautyPanel(this, binding, viewModel), new DualModeController(this, binding, viewModel),
                devicePagePresenter};
        // The adapters must exist before observe(), because its observers write to them.
        deviceAdapter = initDeviceList(binding.recordTopContainer.recordTopDeviceList, false);
        deviceAdapterLand = initDeviceList(binding.recordTopContainerLand.recordTopDeviceList, true);

        initClicks();
        observe();
        // Applies the starting orientation. Later changes arrive through onConfigurationChanged.
        applyOrientation(getResources().getConfiguration().orientation);
        registerReceivers();
        PhoneStateMonitor.getInstance().addListener(callListener);
        DeviceManager.getInstance().connect();
        ContextCompat.startForegroundService(this, new Intent(this, SabineBackgroundService.class));
        viewModel.checkForUpdates(this);

        // If the permissions are already held, setup runs now. Otherwise the answer comes back in
        // onRequestPermissionsResult.
        if (PermissionChecker.hasPermissions(this, PermissionChecker.CAMERA_AUDIO_PERMISSIONS)) {
            onPermissionsGranted();
        } else {
            ActivityCompat.requestPermissions(this, PermissionChecker.CAMERA_AUDIO_PERMISSIONS, PermissionChecker.REQUEST_CODE);
        }
    }

    private RecordListAdapter initDeviceList(RecyclerView list, boolean land) {
        RecordListAdapter adapter = new RecordListAdapter(this, land);
        // The landscape list scrolls vertically and the portrait list horizontally.
        list.setLayoutManager(new LinearLayoutManager(this, land ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
        // A tap on a device icon opens the popup for that device at the tapped position.
        adapter.setOnItemClickListener((view, position) -> devicePagePresenter.showDevicePopup(position));
        return adapter;
    }

    private void initClicks() {
        // Both set lists get the same handlers, so each panel can be opened from either
        // orientation.
        for (LayoutSetListBinding setList : new LayoutSetListBinding[]{binding.recordSetList, binding.recordSetListLand}) {
            setList.videoSetOnClick.setOnClickListener(v -> panels[0].reveal());
            setList.filterOnClick.setOnClickListener(v -> panels[1].reveal());
            setList.cameraSetOnClick.setOnClickListener(v -> panels[2].reveal());
            setList.audioSetOnClick.setOnClickListener(v -> panels[3].reveal());
            // The teleprompter is toggled by a broadcast, not by a direct call.
            setList.teleprompterOnClick.setOnClickListener(v -> sendBroadcast(new Intent("SabineNet_teleprompter_show_and_hide")));
        }
        // A tap on the preview outside the open panel closes it; the panels take their own touches.
        binding.cameraView.setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_UP && closePanels());
        // A single listener serves both record buttons. toggleRecord starts or stops a take,
        // depending on the view model.
        View.OnClickListener record = v -> toggleRecord();
        binding.recordBottomContainer.recordBottomRecordBtn.setOnClickListener(record);
        binding.recordBottomContainerLand.recordBottomRecordBtn.setOnClickListener(record);
        // A mode switch only goes to the view model. The recordMode observer, onRecordModeChanged,
        // then updates the views and the camera.
        View.OnClickListener video = v -> viewModel.switchRecordMode(CaptureMode.MODE_VIDEO);
        binding.recordBottomContainer.recordBottomVideo.setOnClickListener(video);
        binding.recordBottomContainerLand.recordBottomVideo.setOnClickListener(video);
        View.OnClickListener audio = v -> viewModel.switchRecordMode(CaptureMode.MODE_AUDIO);
        binding.recordBottomContainer.recordBottomAudio.setOnClickListener(audio);
        binding.recordBottomContainerLand.recordBottomAudio.setOnClickListener(audio);
        View.OnClickListener switchCamera = v -> viewModel.switchCamera();
        binding.recordBottomContainer.cameraSwitch.setOnClickListener(switchCamera);
        binding.recordBottomContainerLand.cameraSwitch.setOnClickListener(switchCamera);
        View.OnClickListener lastRecord = v -> openLastRecord();
        binding.recordBottomContainer.videoThumbnail.setOnClickListener(lastRecord);
        binding.recordBottomContainerLand.videoThumbnail.setOnClickListener(lastRecord);
        View.OnClickListener userCenter = v -> startActivity(new Intent(this, UserCenterActivity.class));
        binding.recordTopContainer.recordTopUserCenter.setOnClickListener(userCenter);
        binding.recordTopContainerLand.recordTopUserCenter.setOnClickListener(userCenter);
    }

    private void observe() {
        viewModel.recordMode.observe(this, this::onRecordModeChanged);
        viewModel.recordingState.observe(this, this::onRecordingChanged);
        // The elapsed time is formatted once for each label: the portrait label sits in the top
        // container and the landscape label stands on its own.
        viewModel.recordTime.observe(this, time -> {
            binding.recordTopContainer.recordStartTime.setText(TimeUtils.formatDuration(time));
            binding.recordStartTimeLand.setText(TimeUtils.formatDuration(time));
        });
        // Only the first entry of facings sets the preview. FRONT maps to the front lens and any
        // other value maps to the back lens.
        viewModel.facing.observe(this, facings ->
                binding.cameraView.setFacing(facings[0] == CameraFacing.FRONT ? Facing.FRONT : Facing.BACK));
        // A device rotation of 90 gives reverse landscape and 270 gives landscape. Any other
        // value, such as 0 or 180, gives portrait.
        viewModel.deviceRotation.observe(this, rotation -> setRequestedOrientation(rotation == 90
                ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : rotation == 270
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
        viewModel.deviceResList.observe(this, icons -> {
            deviceAdapter.replaceItems(icons);
            deviceAdapterLand.replaceItems(icons);
        });
        viewModel.deviceList.observe(this, types -> {
            // Tab names are read from DeviceManager each time the list changes, so they follow the
            // current connections.
            devicePagePresenter.refreshDevices(types);
            devicePagePresenter.updateTabNames(Arrays.asList(DeviceManager.getInstance().getDeviceNames()));
        });
        viewModel.paramsManager.observe(this, data -> {
            deviceAdapter.setMikeState(data);
            deviceAdapterLand.setMikeState(data);
        });
        viewModel.bgmPlay.observe(this, bgmPlay -> {
            deviceAdapter.setBgmPlayValue(bgmPlay);
            deviceAdapterLand.setBgmPlayValue(bgmPlay);
        });
        // The storage warning shows only in the half that matches the current orientation. For
        // example, with enough false in landscape, the portrait warning is GONE and the landscape
        // warning is VISIBLE.
        viewModel.enoughStorage.observe(this, enough -> {
            binding.storageNotEnough.setVisibility(enough || viewModel.isLandscape() ? View.GONE : View.VISIBLE);
            binding.storageNotEnoughLand.setVisibility(enough || !viewModel.isLandscape() ? View.GONE : View.VISIBLE);
        });
        // A saved file path shows the video cover. A thumbnail resource shows the audio icon, with
        // a null path.
        viewModel.savedFilePath.observe(this, path -> showThumbnail(path, 0));
        viewModel.thumbnailRes.observe(this, resId -> showThumbnail(null, resId));
    }

    /**
     * A video cover path shows the video image; otherwise the audio icon resId is shown.
     */
    private void showThumbnail(String path, int resId) {
        // Index 0 of each array is the portrait view and index 1 is the landscape view, and the
        // loop handles both.
        ImageView[] videoImages = {binding.recordBottomContainer.videoThumbnailImage, binding.recordBottomContainerLand.videoThumbnailImage};
        ImageView[] audioImages = {binding.recordBottomContainer.audioThumbnailImage, binding.recordBottomContainerLand.audioThumbnailImage};
        for (int i = 0; i < 2; i++) {
            // In each half exactly one of the two images is visible, chosen by whether path is
            // null.
            videoImages[i].setVisibility(path != null ? View.VISIBLE : View.GONE);
            audioImages[i].setVisibility(path != null ? View.GONE : View.VISIBLE);
            if (path != null) {
                // Loads the cover with rounded corners and shows the default thumbnail mipmap as
                // the placeholder.
                ImageLoader.loadRounded(this, videoImages[i], path, R.mipmap.icon_thumbnail_default);
            } else {
                audioImages[i].setImageResource(resId);
            }
        }
    }

    private void onRecordModeChanged(CaptureMode mode) {
        boolean video = mode == CaptureMode.MODE_VIDEO;
        if (video) {
            // Video mode swaps the preview to the camera view and audio mode swaps it to the audio
            // view.
            viewModel.animateVideoPreview(binding.cameraView, 0, binding.recordAudioView, 1);
        } else {
            viewModel.animateAudioPreview(binding.cameraView, -1, binding.recordAudioView, 0);
        }
        // Both halves mark the selected mode button.
        binding.recordBottomContainer.recordBottomVideo.setSelected(video);
        binding.recordBottomContainerLand.recordBottomVideo.setSelected(video);
        binding.recordBottomContainer.recordBottomAudio.setSelected(!video);
        binding.recordBottomContainerLand.recordBottomAudio.setSelected(!video);
        // Before the permissions are granted, the record manager is left alone, because
        // onPermissionsGranted sets it up later for the mode current at that time.
        if (permissionsGranted) {
            viewModel.initRecordManager(this, mode, binding);
            openCamera();
        }
    }

    /**
     * Mode and camera controls are locked while a take runs; the teleprompter scrolls with it.
     */
    private void onRecordingChanged(boolean recording) {
        // The two record buttons are not in this list, so they stay enabled and can stop the take.
        View[] controls = {binding.recordBottomContainer.recordBottomVideo, binding.recordBottomContainer.recordBottomAudio,
                binding.recordBottomContainer.cameraSwitch, binding.recordBottomContainerLand.recordBottomVideo,
                binding.recordBottomContainerLand.recordBottomAudio, binding.recordBottomContainerLand.cameraSwitch};
        for (View control : controls) {
            control.setEnabled(!recording);
        }
        // The stop button and the timer row are shown only while recording, in both halves.
        int shown = recording ? View.VISIBLE : View.GONE;
        binding.recordBottomContainer.recordBottomStopBtn.setVisibility(shown);
        binding.recordBottomContainerLand.recordBottomStopBtn.setVisibility(shown);
        binding.recordTopContainer.recordStartTimeContainer.setVisibility(shown);
        binding.recordStartTimeContainerLand.setVisibility(shown);
        // The teleprompter learns of each start and stop through a play or pause broadcast.
        sendBroadcast(new Intent(recording ? "SabineNet_Record_play" : "SabineNet_Record_pause"));
    }

    private void toggleRecord() {
        // Lock state and exposure correction are read for camera index 0 and index 1 and passed
        // with the toggle. The button, the remote record action and the low space action all come
        // through here.
        LockManager lockManager = LockManager.getInstance(this);
        viewModel.toggleRecord(this, false, lockManager.isLocked(0), lockManager.isLocked(1),
                binding.cameraView.getExposureCorrection(0), binding.cameraView.getExposureCorrection(1));
    }

    /**
     * The file of the latest take, or the newest one in the database, opens in its player.
     */
    private void openLastRecord() {
        FileBean bean = viewModel.recordFile.getValue() != null ? viewModel.recordFile.getValue() : viewModel.getLastRecordFile();
        // When there is no take from this session and none in the database, the tap does nothing.
        if (bean == null) {
            return;
        }
        // The player is chosen by file type: VideoPlayerActivity for video, otherwise
        // AudioPlaybackActivity.
        Intent intent = new Intent(this, bean.isVideo() ? VideoPlayerActivity.class : AudioPlaybackActivity.class);
        intent.putExtra(PlayerModel.FILE_BEAN_KEY, bean);
        intent.putExtra("work_into", false);
        startActivity(intent);
    }

    /**
     * The camera itself opens in onResume, which follows both onCreate and the permission result.
     */
    private void onPermissionsGranted() {
        // Set first so that later mode changes and onResume may touch the camera.
        permissionsGranted = true;
        viewModel.initRecordManager(this, viewModel.getRecordMode(), binding);
        viewModel.startOrientationListener(this);
        viewModel.refreshDeviceList();
        // Shows the thumbnail of the newest recorded file as soon as the screen is set up.
        viewModel.updateThumbnail(viewModel.getLastRecordFile());
        // The default teleprompter file is named linesDir plus a timestamp plus the text
        // extension, and it holds the help string.
        viewModel.createDefaultTeleprompterFile(this,
                PathUtils.linesDir + FileUtils2.getTimestampForFileName() + PathUtils.EXT_TXT, getString(R.string.lines_help));
    }

    private void openCamera() {
        // In audio mode the camera is closed, not left open behind the audio view.
        if (viewModel.getRecordMode() == CaptureMode.MODE_VIDEO) {
            binding.cameraView.open();
        } else {
            binding.cameraView.close();
        }
    }

    /** Back closes the open setting panel and brings the set list back; with none open it leaves the screen. */
    @Override
    public void onBackPressed() {
        // Leaves the screen only when closePanels found no panel to close, so one back press
        // closes one open panel.
        if (!closePanels()) {
            super.onBackPressed();
        }
    }

    /** Slides out the open panel (showAnimated); false when no panel is open or sliding out. */
    private boolean closePanels() {
        boolean open = false;
        for (AnimatedPanelController panel : panels) {
            // The non-short-circuit | runs showAnimated and isPanelVisible on every panel. For
            // example, if panel 1 returns 1 from showAnimated, open becomes true and panels 2 and
            // 3 are still handled.
            open |= panel.showAnimated() > 0 | panel.isPanelVisible();
        }
        return open;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Denial does nothing, so the camera stays closed. The flag check prevents setting up
        // twice if the answer arrives after a grant.
        if (requestCode == PermissionChecker.REQUEST_CODE && PermissionChecker.isAllGranted(grantResults) && !permissionsGranted) {
            onPermissionsGranted();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation changes reach this method, not a recreated activity, so the binding and
        // panels are kept.
        applyOrientation(newConfig.orientation);
    }

    /**
     * Shows the half of the layout for orientation, moves the panels to it and sizes the preview.
     */
    private void applyOrientation(int orientation) {
        // The view model is told first, because updatePreviewLayout and the storage observer read
        // isLandscape from it.
        viewModel.setScreenOrientation(orientation);
        boolean land = orientation == Configuration.ORIENTATION_LANDSCAPE;
        binding.recordUiPortrait.setVisibility(land ? View.GONE : View.VISIBLE);
        binding.recordUiLandscape.setVisibility(land ? View.VISIBLE : View.GONE);
        for (AnimatedPanelController panel : panels) {
            panel.onOrientationChanged(orientation);
        }
        // Posted so the preview is sized after the halves have switched visibility, not during
        // this call.
        binding.getRoot().post(this::updatePreviewLayout);
    }

    private void updatePreviewLayout() {
        // The status bar height is read from the system dimen, and it is 0 when the resource is
        // not found.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The view model derives the preview layout from the screen width, screen height and
        // status bar height.
        viewModel.updateLinearLayout(metrics.widthPixels, metrics.heightPixels, statusBarHeight,
                new PercentLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewModel.updateLayoutParams(statusBarHeight, (PercentRelativeLayout.LayoutParams) binding.cameraView.getLayoutParams());
        // The camera view takes the params published in portraitRelativeParams, in either
        // orientation.
        binding.cameraView.setLayoutParams(viewModel.portraitRelativeParams.getValue());
        // Only the bottom bar of the visible half is sized and laid out again.
        View bottom = viewModel.isLandscape() ? binding.recordBottomContainerLand.getRoot() : binding.recordBottomContainer.getRoot();
        viewModel.updatePreviewLayout(this, statusBarHeight, (PercentRelativeLayout.LayoutParams) bottom.getLayoutParams());
        bottom.requestLayout();
    }

    /**
     * Eight actions are registered, and each one is handled in onAction.
     */
    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(DeviceManager.ACTION_DEVICE_STATE);
        filter.addAction(DeviceManager.ACTION_DEVICE_SN);
        filter.addAction(DeviceManager.ACTION_DEVICE_REMOTE_RECORD);
        filter.addAction(DeviceManager.ACTION_DEVICE_DOUBLE_PRESS);
        filter.addAction(DeviceManager.ACTION_DEVICE_BATTERY);
        filter.addAction(DeviceManager.ACTION_STORAGE_NOT_ENOUGH);
        filter.addAction(DeviceManager.ACTION_STORAGE_ENOUGH);
        filter.addAction(DeviceManager.ACTION_USABLE_SPACE);
        // The senders are this app's own components, so the receiver is not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and later, the flag keeps other apps from delivering to this receiver.
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // On older versions, senders must hold a permission named after this package.
            registerReceiver(receiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    private void onAction(Intent intent) {
        // Read once for every action. It defaults to device position 0 when the extra is absent.
        int position = intent.getIntExtra(DeviceManager.EXTRA_CONNECT_POS, 0);
        switch (intent.getAction()) {
            case DeviceManager.ACTION_DEVICE_STATE: {
                String[] names = intent.getStringArrayExtra(DeviceManager.EXTRA_DEVICE_NAME);
                boolean connected = intent.getBooleanExtra(DeviceManager.EXTRA_CONNECT_STATE, false);
                // A missing names extra is passed on as null, not as an empty list.
                viewModel.updateDeviceEntry(names == null ? null : Arrays.asList(names), connected, position);
                viewModel.onDeviceConnectionChanged(this, connected, position);
                break;
            }
            case DeviceManager.ACTION_DEVICE_SN:
                // Settings and panels are kept per serial, so they are applied again once it is known.
                viewModel.updateDeviceLights(DeviceManager.getInstance().isDeviceConnected(position), position);
                devicePagePresenter.refreshDevices(viewModel.getDeviceList());
                break;
            case DeviceManager.ACTION_DEVICE_REMOTE_RECORD:
                // A remote record press toggles the take in the same way as the on-screen button.
                toggleRecord();
                break;
            case DeviceManager.ACTION_DEVICE_DOUBLE_PRESS: {
                String sn = intent.getStringExtra(DeviceManager.EXTRA_DEVICE_SN);
                // A double press switches the camera only when that serial's quick action is
                // SWITCH_CAMERA_BACK_FRONT, the mode is video and no take is running, which
                // matches the locked camera switch button.
                if (DeviceSettings.getDoubleClickType(sn) == QuickAction.SWITCH_CAMERA_BACK_FRONT
                        && viewModel.getRecordMode() == CaptureMode.MODE_VIDEO && !viewModel.isRecordingNow()) {
                    viewModel.switchCamera();
                }
                break;
            }
            case DeviceManager.ACTION_DEVICE_BATTERY: {
                // The battery level is -1 when the extra is missing, and that value goes to the
                // view model and both adapters unchanged.
                int battery = intent.getIntExtra(DeviceManager.EXTRA_DEVICE_BATTERY, -1);
                viewModel.onBatteryChanged(battery, position);
                deviceAdapter.setBatteryLevel(battery, position);
                deviceAdapterLand.setBatteryLevel(battery, position);
                break;
            }
            case DeviceManager.ACTION_STORAGE_NOT_ENOUGH:
                // The enoughStorage observer then shows the warning in the visible half.
                viewModel.setEnoughStorage(false);
                break;
            case DeviceManager.ACTION_STORAGE_ENOUGH:
                viewModel.setEnoughStorage(true);
                break;
            case DeviceManager.ACTION_USABLE_SPACE:
                // Below the recording minimum a running take is ended.
                if (viewModel.isRecordingNow()) {
                    // Because a take is running, the toggle stops it before the toast explains
                    // why.
                    toggleRecord();
                    ToastHelper.showToast(this, getString(R.string.str_tip_usable_record));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate never opens the camera itself. Opening it here covers the first start, returns
        // from other screens, and a grant that arrives while the activity was paused.
        if (permissionsGranted) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Always closed, even when the permissions were never granted.
        binding.cameraView.close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the receiver and call listener registrations made in onCreate.
        unregisterReceiver(receiver);
        PhoneStateMonitor.getInstance().removeListener(callListener);
        deviceAdapter.release();
        deviceAdapterLand.release();
        devicePagePresenter.release();
        // The camera view is destroyed on every destroy, including a recreation.
        binding.cameraView.destroy();
        viewModel.stopOrientationListener();
        // When the activity is only being recreated, the view model survives, so its camera and
        // orientation listeners and the service are kept. They are released only when the activity
        // is really finishing.
        if (isFinishing()) {
            viewModel.releaseCameraListener();
            viewModel.releaseOrientation();
            stopService(new Intent(this, SabineBackgroundService.class));
        }
    }
}
