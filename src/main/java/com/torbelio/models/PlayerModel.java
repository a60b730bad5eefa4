/*
 * Switches the phone and two connected device channels between playback and pause. Pausing lets
 * the screen turn off, gives up audio focus, and restores each channel's stored monitor and
 * sing-along settings. Playing keeps the screen on, takes audio focus, and turns monitoring and
 * sing-along off on both channels. The device steps are skipped when the first connected device's
 * name matches one particular model string.
 */
package com.torbelio.models;

import android.app.Activity;

import com.torbelio.common.device.DeviceManager;
import com.torbelio.common.utils.ScreenKeeper;
import com.torbelio.common.utils.AudioFocusManager;
import com.torbelio.device.store.DeviceSettings;

public class PlayerModel {

    public static final int MAX_PROGRESS = 1000;
    public static final int TIME_DELAY = 20;
    public static String FILE_BEAN_KEY = "file_bean";
    public static String PLAYBACK_AFTER_RECORDING = "playback_after_recording";
    private final DeviceManager deviceManager = DeviceManager.getInstance();

    /**
     * 设置播放或者暂停时 设备的状态
     */
    private void setPauseDeviceParam() {
        // Only index 0 of getDeviceNames is checked, yet a match skips the settings for both
        // channels.
        if (DeviceManager.getInstance().getDeviceNames()[0].equals("AudioWow B2")) { //Todo B2设备特殊处理
            return;
        }
        // The serial numbers of channel 0 and channel 1 are the keys used to look up each
        // channel's stored monitor and sing-along values.
        String left = deviceManager.getDeviceSn(0);
        String right = deviceManager.getDeviceSn(1);
        deviceManager.setMonitor(DeviceSettings.getMonitor(left,
                false), 0);
        deviceManager.setMonitor(DeviceSettings.getMonitor(right, false),
                1);
        deviceManager.setSingAlongMode(DeviceSettings.getOriginalSong(left, false),
                0);
        deviceManager.setSingAlongMode(DeviceSettings.getOriginalSong(right, false),
                1);
    }

    private void setPlayDeviceParam() {
        if (DeviceManager.getInstance().getDeviceNames()[0].equals("AudioWow B2")) {  //Todo B2设备特殊处理
            return;
        }
        // Monitor level 0 and sing-along off are written to both channels, index 0 then index 1.
        deviceManager.setMonitor(0, 0);
        deviceManager.setMonitor(0, 1);
        deviceManager.setSingAlongMode(false, 0);
        deviceManager.setSingAlongMode(false, 1);
    }

    /**
     * 设置播放器参数
     * 播放设备的参数
     */
    public void setPauseStatus(Activity activity) {
        ScreenKeeper.getInstance().releaseScreenOn(activity);
        AudioFocusManager.getInstance().abandonFocus();
        setPauseDeviceParam();
    }

    public void setPlayStatus(Activity activity) {
        ScreenKeeper.getInstance().keepScreenOn(activity);
        AudioFocusManager.getInstance().requestFocus(activity, null);
        setPlayDeviceParam();
    }
}
