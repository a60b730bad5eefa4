/*
 * Defines the set of analytics callbacks that a concrete backend implements. AnalyticsReporter
 * creates one instance in init (UmengAnalytics or FirebaseStatsBridge), keeps it in a static
 * field, and forwards every report to it. Some callbacks run on the caller's thread. Others run on
 * one of AnalyticsReporter's five pool threads, so an implementation can receive calls from
 * several threads at once and in any order. Every value except the Context arrives already
 * formatted as a String.
 */
package com.torbelio.common.device2;

import android.content.Context;

public abstract class AnalyticsDelegate {

    public abstract void onInit(Context appContext);
    public abstract void onRelease(Context appContext);

    public abstract void onPause(Context appContext);
    public abstract void onResume(Context appContext);

    public abstract void onPageStart(String pageName);
    public abstract void onPageEnd(String pageName);

    public abstract void onAppBackground(Context context);
    public abstract void onForeground(Context context);
    public abstract void onExit(Context appContext);

    /**
     * AnalyticsReporter passes an event name such as "kmic_connected" or "untitled_connected" as
     * deviceName, and deviceType plus "-" plus firmware version as deviceInfo.
     * onDeviceDisconnected gets the same arguments with names ending in "_disconnected".
     */
    public abstract void onDeviceConnected(Context context, String deviceName, String deviceInfo, String deviceNumber);
    public abstract void onDeviceDisconnected(Context context, String deviceName, String deviceInfo, String deviceNumber);

    public abstract void onDeviceScan(Context context);

    /**
     * Both firmware callbacks pass their four arguments through unchanged, on a pool thread.
     */
    public abstract void onFirmwareUpdate(Context context, String fromVersion, String toVersion, String deviceNumber);
    public abstract void onFirmwareUpdateFinish(Context context, String fromVersion, String toVersion, String deviceNumber);

    /**
     * Which of the two is called depends on reportSettingChange's needReportRecord flag. item is
     * the SettingKey name with hyphens, such as "mic-gain", and value is the int in decimal, such
     * as "-3".
     */
    public abstract void onSettingRecord(Context context, String deviceInfo, String deviceNumber, String item, String value);
    public abstract void onSettingNoRecord(Context context, String deviceInfo, String deviceNumber, String item, String value);
    public abstract void onSettingsOpen(Context context);
    public abstract void onSettingsClose(Context context);

    public abstract void onSceneOpen(Context context);
    public abstract void onSceneClose(Context context);
    /**
     * numVersion receives the device's firmware version, serialNumber its serial number, and
     * sceneMode "pro" or "auto". These four are called only when slot 0 holds an "AudioWow P2".
     */
    public abstract void onSceneOne(Context context, String numVersion, String serialNumber, String sceneMode);
    public abstract void onSceneTwo(Context context, String numVersion, String serialNumber, String sceneMode);
    public abstract void onSceneThree(Context context, String numVersion, String serialNumber, String sceneMode);
    public abstract void onSceneFour(Context context, String numVersion, String serialNumber, String sceneMode);
    /**
     * scene receives a direction such as "binaural", "band", "music" or "solo", and mode receives
     * "auto" or "pro", both derived in reportScene.
     */
    public abstract void onSceneSelected(Context context, String deviceInfo, String deviceNo, String scene, String mode);

    public abstract void onAntiShakeOn(Context context);
    public abstract void onGridOn(Context context);
    public abstract void onBgmOn(Context context);
    public abstract void onPhoneMicOn(Context context);
    /**
     * fileFormat is "aac", "mp3" or "wav". It is not sent at all when the record mode is 2.
     */
    public abstract void onFileFormat(Context context, String fileFormat);

    /**
     * Sent once per device that has externalMic set. channel is "0" when TWS is off, "1" for the
     * primary slot and "2" for the secondary slot.
     */
    public abstract void onDeviceSettings(Context context, String deviceInfo, String deviceNumber, String channel);

    /**
     * mins is passed through unchanged. Mode 0 goes to Solo, modes 1 and 2 to Dual, and mode 3 to
     * Other.
     */
    public abstract void onRecordTimeOther(Context context, String mins);
    public abstract void onRecordTimeDual(Context context, String mins);
    public abstract void onRecordTimeSolo(Context context, String mins);

    /**
     * left and right receive the facing names of camera slots 0 and 1, such as "back-wide" and
     * "front-normal".
     */
    public abstract void onRecordStereo(Context context, String left, String right);
    public abstract void onStopRecordStereo(Context context, String left, String right);
    /**
     * facing receives a facing name, not the numeric facing value.
     */
    public abstract void onRecordFront(Context context, String facing);
    public abstract void onStopRecordFront(Context context, String facing);
    public abstract void onRecordBack(Context context, String facing);
    public abstract void onStopRecordBack(Context context, String facing);

    public abstract void onCameraOpen(Context context);
    public abstract void onCameraClose(Context context);

    /**
     * The lock argument is "true" or "false", and the exposure argument is the float sensitometry
     * as text, such as "0.0".
     */
    public abstract void onCameraBack(Context context, String backCameraName, String backCameraLock, String backCameraExposure);
    public abstract void onCameraFront(Context context, String frontCameraName, String frontCameraLock, String frontCameraExposure);
    /**
     * The arguments are, in order: facing names of slots 0 and 1, the mode name ("PIP",
     * "side-by-side" or ""), the lock code "0" to "3", and the sensitometry of slots 0 and 1.
     */
    public abstract void onCameraLayoutFull(Context context, String backCameraName, String backCameraName2, String layout, String lockType, String lockPre, String lockSecPre);

    public abstract void onBeautyLevel(Context context, String beautyLevel);
    public abstract void onFilter(Context context, String filterName);

    /**
     * The layout callbacks are chosen by resolvingPower 0 to 3. Any other value sends no layout
     * event.
     */
    public abstract void onLayoutNormal(Context context);
    public abstract void onLayoutPip(Context context);
    public abstract void onLayoutSideBySide(Context context);
    public abstract void onLayoutMixed(Context context);
    /**
     * Only exact values 25 and 30 have their own callback. A rate such as 24 or 60 goes to
     * onFrameRateOther.
     */
    public abstract void onFrameRate25(Context context);
    public abstract void onFrameRate30(Context context);
    public abstract void onFrameRateOther(Context context);
    /**
     * The quality callbacks are chosen by quality 0, 1 and 2. Other values send nothing.
     */
    public abstract void onQualityLow(Context context);
    public abstract void onQualityMid(Context context);
    public abstract void onQualityHigh(Context context);

    public abstract void onNoDeviceModeThree(Context context);
    /**
     * These device-mode callbacks are chosen by reportDeviceMode from the record mode and which of
     * the master and slave beans are non-null.
     */
    public abstract void onSingleDeviceModeA(Context context, String deviceInfo, String deviceNumber);
    public abstract void onSingleDeviceModeB(Context context, String deviceInfo, String deviceNumber);
    public abstract void onDualDeviceModeA(Context context, String deviceInfo, String deviceNumber, String deviceInfo2, String deviceNumber2);
    public abstract void onDualDeviceModeB(Context context, String deviceInfo, String deviceNumber, String deviceInfo2, String deviceNumber2);
    public abstract void onNoDevice(Context context);

    /**
     * param0 receives the DeviceMode constant name, "auto" or "pro". deviceInfo and deviceNumber
     * are "" when the constant has no device name set.
     */
    public abstract void onDeviceModeStart(Context context, String deviceInfo, String deviceNumber, String param0);
    public abstract void onDeviceModeStop(Context context, String deviceInfo, String deviceNumber, String param0);
    public abstract void onDeviceModeTwo(Context context, String deviceInfo, String deviceNumber);
    public abstract void onDeviceInfo(Context context, String deviceInfo, String deviceNumber, String channel);
    /**
     * value is the int setting in decimal. onEnabled receives "1" or "0".
     */
    public abstract void onGain(Context context, String deviceInfo, String deviceNumber, String channel, String value);
    public abstract void onReverb(Context context, String deviceInfo, String deviceNumber, String channel, String value);
    public abstract void onBass(Context context, String deviceInfo, String deviceNumber, String channel, String value);
    public abstract void onVolume(Context context, String deviceInfo, String deviceNumber, String channel, String value);
    public abstract void onEnabled(Context context, String deviceInfo, String deviceNumber, String channel, String value);
}
