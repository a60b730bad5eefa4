/*
 * Wraps the analytics SDK in static methods. Each method packs its string arguments into a Bundle
 * under fixed keys and logs it under a fixed event name, or logs with no parameters when the
 * method takes none. Every method shares the one static analytics instance that init sets, so init
 * has to run before any logging call, or the field is still null when logEvent is reached. init
 * also requests the push token, but only writes it to the debug log. The connection methods take
 * the event name from the caller instead of fixing it.
 */
package com.solvifen.firebase;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

public class FBStatistics {

    /**
     * Set by init and read by every logging method. It stays null until init runs, and a later
     * init call replaces it with whatever getInstance returns for the new context.
     */
    private static FirebaseAnalytics analytics;

    /**
     * 配置Firebase统计，并获取推送token
     */
    public static void init(Context context) {
        // The analytics handle is stored before the token request, so logging calls made while the
        // token is still pending already reach a set field.
        analytics = FirebaseAnalytics.getInstance(context);
        // getToken runs asynchronously and the listener fires later. A failed task is dropped
        // without any log line, and the token is neither kept nor returned.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // getResult is only read after isSuccessful, because on a failed task getResult
                // throws instead of returning a value.
                Log.d("deviceToken", task.getResult());
            }
        });
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onFirmwareUpgrade(String fromDeviceFirmware,String toDeviceFirmware,String deviceSN) {
        // Bundle.putString accepts null values, so a null argument is stored in the bundle as a
        // null entry rather than being left out.
        Bundle bundle = new Bundle();
        bundle.putString("fromDeviceFirmware",fromDeviceFirmware);
        bundle.putString("toDeviceFirmware",toDeviceFirmware);
        bundle.putString("deviceSN",deviceSN);
        // Uses the same three keys as the failure event below, so upgrade attempts and failures
        // can be matched on deviceSN and the firmware pair.
        analytics.logEvent("firmware_upgrade",bundle);
    }

    public static void onFirmwareUpgradeFailed(String fromDeviceFirmware,String toDeviceFirmware,String deviceSN) {
        Bundle bundle = new Bundle();
        bundle.putString("fromDeviceFirmware",fromDeviceFirmware);
        bundle.putString("toDeviceFirmware",toDeviceFirmware);
        bundle.putString("deviceSN",deviceSN);
        analytics.logEvent("firmware_upgrade_failed",bundle);
    }

    /**
     * Each without/while-recording pair below builds an identical bundle and differs only in the
     * event name. The caller chooses the method by recording state, and nothing here checks that
     * state.
     */
    public static void onSetDeviceSettingWithoutRecording(String deviceNameAndFirmware,String deviceSN,String settingName,String settingValue) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceNameAndFirmware",deviceNameAndFirmware);
        bundle.putString("deviceSN",deviceSN);
        bundle.putString("settingName",settingName);
        bundle.putString("settingValue",settingValue);
        analytics.logEvent("set_device_setting_without_recording",bundle);
    }

    public static void onSetDeviceSettingWhileRecording(String deviceNameAndFirmware,String deviceSN,String settingName,String settingValue) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceNameAndFirmware",deviceNameAndFirmware);
        bundle.putString("deviceSN",deviceSN);
        bundle.putString("settingName",settingName);
        bundle.putString("settingValue",settingValue);
        analytics.logEvent("set_device_setting_while_recording",bundle);
    }

    /**
     * Same pattern as the setting pair above, with the chosen mode under the single key mode
     * instead of a name and value.
     */
    public static void onSetDeviceModeWithoutRecording(String deviceNameAndFirmware,String deviceSN,String mode) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceNameAndFirmware",deviceNameAndFirmware);
        bundle.putString("deviceSN",deviceSN);
        bundle.putString("mode",mode);
        analytics.logEvent("set_device_mode_without_recording",bundle);
    }

    public static void onSetDeviceModeWhileRecording(String deviceNameAndFirmware,String deviceSN,String mode) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceNameAndFirmware",deviceNameAndFirmware);
        bundle.putString("deviceSN",deviceSN);
        bundle.putString("mode",mode);
        analytics.logEvent("set_device_mode_while_recording",bundle);
    }

    /**
     * Uses the key deviceFirmware rather than deviceNameAndFirmware, so these scene events do not
     * share a device key with the setting and mode events above.
     */
    public static void onSetFinalaceScene(String deviceFirmware,String deviceSN,String scene,String mode) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceFirmware",deviceFirmware);
        bundle.putString("deviceSN",deviceSN);
        bundle.putString("scene",scene);
        bundle.putString("mode",mode);
        analytics.logEvent("set_finalace_scene",bundle);
    }

    /**
     * In the four scene-while-recording methods the scene is carried by the event name.
     * onSetFinalaceScene instead passes it under the scene key.
     */
    public static void onFinalaceSceneBandWhileRecording(String deviceFirmware,String deviceSN,String mode) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceFirmware",deviceFirmware);
        bundle.putString("deviceSN",deviceSN);
        bundle.putString("mode",mode);
        analytics.logEvent("finalace_scene_band_while_recording",bundle);
    }

    public static void onFinalaceSceneSoloWhileRecording(String deviceFirmware,String deviceSN,String mode) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceFirmware",deviceFirmware);
        bundle.putString("deviceSN",deviceSN);
        bundle.putString("mode",mode);
        analytics.logEvent("finalace_scene_solo_while_recording",bundle);
    }

    public static void onFinalaceSceneBinauralWhileRecording(String deviceFirmware,String deviceSN,String mode) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceFirmware",deviceFirmware);
        bundle.putString("deviceSN",deviceSN);
        bundle.putString("mode",mode);
        analytics.logEvent("finalace_scene_binaural_while_recording",bundle);
    }

    public static void onFinalaceSceneMusicWhileRecording(String deviceFirmware,String deviceSN,String mode) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceFirmware",deviceFirmware);
        bundle.putString("deviceSN",deviceSN);
        bundle.putString("mode",mode);
        analytics.logEvent("finalace_scene_music_while_recording",bundle);
    }

    /**
     * Front and back cameras, with and without recording, give four events with the same single
     * camera key. Which one fires is chosen by the caller and is not derived from the argument.
     */
    public static void onSetFrontCameraWithoutRecording(String camera) {
        Bundle bundle = new Bundle();
        bundle.putString("camera",camera);
        analytics.logEvent("set_front_camera_without_recording",bundle);
    }

    public static void onSetFrontCameraWhileRecording(String camera) {
        Bundle bundle = new Bundle();
        bundle.putString("camera",camera);
        analytics.logEvent("set_front_camera_while_recording",bundle);
    }

    public static void onSetBackCameraWithoutRecording(String camera) {
        Bundle bundle = new Bundle();
        bundle.putString("camera",camera);
        analytics.logEvent("set_back_camera_without_recording",bundle);
    }

    public static void onSetBackCameraWhileRecording(String camera) {
        Bundle bundle = new Bundle();
        bundle.putString("camera",camera);
        analytics.logEvent("set_back_camera_while_recording",bundle);
    }

    /**
     * The two cameras go under numbered keys, so the order of the arguments decides which one is
     * logged as camera1.
     */
    public static void onSetDualCamerasWithoutRecording(String camera1,String camera2) {
        Bundle bundle = new Bundle();
        bundle.putString("camera1",camera1);
        bundle.putString("camera2",camera2);
        analytics.logEvent("set_daul_cameras_without_recording",bundle);
    }

    public static void onSetDualCameraWhileRecording(String camera1,String camera2) {
        Bundle bundle = new Bundle();
        bundle.putString("camera1",camera1);
        bundle.putString("camera2",camera2);
        analytics.logEvent("set_daul_cameras_while_recording",bundle);
    }

    /**
     * Left and right devices get separately prefixed keys, so both serial numbers travel in one
     * event. The audio variant below uses the identical key set.
     */
    public static void onRecordVideoOnTWSMode(String leftDeviceNameAndFirmware,String leftDeviceSN,String rightDeviceNameAndFirmware,String rightDeviceSN) {
        Bundle bundle = new Bundle();
        bundle.putString("leftDeviceNameAndFirmware",leftDeviceNameAndFirmware);
        bundle.putString("leftDeviceSN",leftDeviceSN);
        bundle.putString("rightDeviceNameAndFirmware",rightDeviceNameAndFirmware);
        bundle.putString("rightDeviceSN",rightDeviceSN);
        analytics.logEvent("record_video_on_tws_mode",bundle);
    }

    public static void onRecordAudioOnTWSMode(String leftDeviceNameAndFirmware,String leftDeviceSN,String rightDeviceNameAndFirmware,String rightDeviceSN) {
        Bundle bundle = new Bundle();
        bundle.putString("leftDeviceNameAndFirmware",leftDeviceNameAndFirmware);
        bundle.putString("leftDeviceSN",leftDeviceSN);
        bundle.putString("rightDeviceNameAndFirmware",rightDeviceNameAndFirmware);
        bundle.putString("rightDeviceSN",rightDeviceSN);
        analytics.logEvent("record_audio_on_tws_mode",bundle);
    }

    /**
     * twsFlag is passed through as a string, so its textual form is whatever the caller supplies.
     */
    public static void onRecordOnProMode(String deviceNameAndFirmware,String deviceSN,String twsFlag) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceNameAndFirmware",deviceNameAndFirmware);
        bundle.putString("deviceSN",deviceSN);
        bundle.putString("twsFlag",twsFlag);
        analytics.logEvent("record_on_pro_mode",bundle);
    }

    /**
     * The gain, denoise, monitor, music-mix and mic-mix methods all carry the same four keys, with
     * the setting's level under the generic key value. Only the event name tells which setting
     * that value belongs to.
     */
    public static void onRecordWithGain(String deviceNameAndFirmware,String deviceSN,String twsFlag,String value) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceNameAndFirmware",deviceNameAndFirmware);
        bundle.putString("deviceSN",deviceSN);
        bundle.putString("twsFlag",twsFlag);
        bundle.putString("value",value);
        analytics.logEvent("record_with_gain",bundle);
    }

    public static void onRecordWithDeNoise(String deviceNameAndFirmware,String deviceSN,String twsFlag,String value) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceNameAndFirmware",deviceNameAndFirmware);
        bundle.putString("deviceSN",deviceSN);
        bundle.putString("twsFlag",twsFlag);
        bundle.putString("value",value);
        analytics.logEvent("record_with_denoise",bundle);
    }

    public static void onRecordWithMonitor(String deviceNameAndFirmware,String deviceSN,String twsFlag,String value) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceNameAndFirmware",deviceNameAndFirmware);
        bundle.putString("deviceSN",deviceSN);
        bundle.putString("twsFlag",twsFlag);
        bundle.putString("value",value);
        analytics.logEvent("record_with_monitor",bundle);
    }

    public static void onRecordWithMusicMix(String deviceNameAndFirmware,String deviceSN,String twsFlag,String value) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceNameAndFirmware",deviceNameAndFirmware);
        bundle.putString("deviceSN",deviceSN);
        bundle.putString("twsFlag",twsFlag);
        bundle.putString("value",value);
        analytics.logEvent("record_with_music_mix",bundle);
    }

    public static void onRecordWithMicMix(String deviceNameAndFirmware,String deviceSN,String twsFlag,String value) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceNameAndFirmware",deviceNameAndFirmware);
        bundle.putString("deviceSN",deviceSN);
        bundle.putString("twsFlag",twsFlag);
        bundle.putString("value",value);
        analytics.logEvent("record_with_mic_mix",bundle);
    }

    /**
     * Like the record-with methods above, but with no value key.
     */
    public static void onRecordWithExternalMic(String deviceNameAndFirmware,String deviceSN,String twsFlag) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceNameAndFirmware",deviceNameAndFirmware);
        bundle.putString("deviceSN",deviceSN);
        bundle.putString("twsFlag",twsFlag);
        analytics.logEvent("record_with_external_mic",bundle);
    }

    public static void onRecordWithMobileMic() {
        // logEvent takes null for the parameter bundle and then logs the event with no parameters.
        // The other parameterless methods below do the same.
        analytics.logEvent("record_with_mobile_mic",null);
    }

    /**
     * The format is logged as the caller's string, so spellings must agree across callers for the
     * events to be counted together.
     */
    public static void onRecordWithFormat(String fileFormat) {
        Bundle bundle = new Bundle();
        bundle.putString("fileFormat",fileFormat);
        analytics.logEvent("record_with_format",bundle);
    }

    public static void onRecordWithBgm() {
        analytics.logEvent("record_with_bgm",null);
    }

    public static void onRecordVideoWithBeauty(String beautyLevel) {
        Bundle bundle = new Bundle();
        bundle.putString("beautyLevel",beautyLevel);
        analytics.logEvent("record_video_with_beauty",bundle);
    }

    /**
     * Quality, frame rate and resolution are each encoded in the event name, one method per value.
     * Adding a new option therefore needs a new method, not a new argument.
     */
    public static void onRecordVideoWithQualityHigh() {
        analytics.logEvent("record_video_with_quality_high",null);
    }

    public static void onRecordVideoWithQualityMiddle() {
        analytics.logEvent("record_video_with_quality_middle",null);
    }

    public static void onRecordVideoWithQualityLow() {
        analytics.logEvent("record_video_with_quality_low",null);
    }

    public static void onRecordVideoWithFps25() {
        analytics.logEvent("record_video_with_fps_25",null);
    }

    public static void onRecordVideoWithFps30() {
        analytics.logEvent("record_video_with_fps_30",null);
    }

    public static void onRecordVideoWithFps60() {
        analytics.logEvent("record_video_with_fps_60",null);
    }

    public static void onRecordVideoWhitFilter(String filterName) {
        Bundle bundle = new Bundle();
        bundle.putString("filterName",filterName);
        analytics.logEvent("record_video_with_filter",bundle);
    }

    public static void onRecordWithAntisHake() {
        // The logged string starts with record_video_ even though the method name does not mention
        // video, so searches over the logged events must use the string.
        analytics.logEvent("record_video_with_antishake",null);
    }

    public static void onRecordWithGrid() {
        analytics.logEvent("record_video_with_grid",null);
    }

    public static void onRecordVideoOn4k() {
        analytics.logEvent("record_video_on_4k",null);
    }

    public static void onRecordVideoOn1080p() {
        analytics.logEvent("record_video_on_1080p",null);
    }

    public static void onRecordVideoOn720p() {
        analytics.logEvent("record_video_on_720p",null);
    }

    public static void onRecordVideoOn540p() {
        analytics.logEvent("record_video_on_540p",null);
    }

    public static void onRecordVideoWithoutDevice() {
        analytics.logEvent("record_video_without_device",null);
    }

    /**
     * Front and back variants share the camera, lockFocusFlag and sensitometry keys and differ
     * only in the event name.
     */
    public static void onRecordVideoWithFrontCamera(String camera,String lockFocusFlag,String sensitometry) {
        Bundle bundle = new Bundle();
        bundle.putString("camera",camera);
        bundle.putString("lockFocusFlag",lockFocusFlag);
        bundle.putString("sensitometry",sensitometry);
        analytics.logEvent("record_video_with_front_camera",bundle);
    }

    public static void onRecordVideoWithBackCamera(String camera,String lockFocusFlag,String sensitometry) {
        Bundle bundle = new Bundle();
        bundle.putString("camera",camera);
        bundle.putString("lockFocusFlag",lockFocusFlag);
        bundle.putString("sensitometry",sensitometry);
        analytics.logEvent("record_video_with_back_camera",bundle);
    }

    /**
     * The dual-camera event keeps one lock-focus flag but a separate sensitometry per camera,
     * numbered to match camera1 and camera2.
     */
    public static void onRecordVideoWithDualCameras(String camera1,String camera2,String layout,String lockFocusFlag,String sensitometry1,String sensitometry2) {
        Bundle bundle = new Bundle();
        bundle.putString("camera1",camera1);
        bundle.putString("camera2",camera2);
        bundle.putString("layout",layout);
        bundle.putString("lockFocusFlag",lockFocusFlag);
        bundle.putString("sensitometry1",sensitometry1);
        bundle.putString("sensitometry2",sensitometry2);
        analytics.logEvent("record_video_with_dual_cameras",bundle);
    }

    /**
     * Start events carry the device identity and end events carry only the duration, so no shared
     * parameter links a start to its end in the logged data.
     */
    public static void onRecordVideoStartEvent(String deviceNameAndFirmware,String deviceSN) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceNameAndFirmware",deviceNameAndFirmware);
        bundle.putString("deviceSN",deviceSN);
        analytics.logEvent("record_video_start",bundle);
    }

    /**
     * duration is stored as the caller's string, so its unit and format are fixed by the caller.
     */
    public static void onRecordVideoEnd(String duration) {
        Bundle bundle = new Bundle();
        bundle.putString("duration",duration);
        analytics.logEvent("record_video_end",bundle);
    }

    public static void onRecordAudioStartEvent(String deviceNameAndFirmware,String deviceSN) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceNameAndFirmware",deviceNameAndFirmware);
        bundle.putString("deviceSN",deviceSN);
        analytics.logEvent("record_audio_start",bundle);
    }

    public static void onRecordAudioEnd(String duration) {
        Bundle bundle = new Bundle();
        bundle.putString("duration",duration);
        analytics.logEvent("record_audio_end",bundle);
    }

    public static void onRecordAudioWithoutDevice() {
        analytics.logEvent("record_audio_without_device",null);
    }

    public static void onRecordCallStartEvent(String deviceNameAndFirmware,String deviceSN) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceNameAndFirmware",deviceNameAndFirmware);
        bundle.putString("deviceSN",deviceSN);
        analytics.logEvent("record_call_start",bundle);
    }

    public static void onRecordCallEnd(String duration) {
        Bundle bundle = new Bundle();
        bundle.putString("duration",duration);
        analytics.logEvent("record_call_end",bundle);
    }

    /**
     * Unlike the fixed-name methods, this one passes the caller's event name straight to logEvent,
     * so the caller must keep it within the SDK's event-name rules.
     */
    public static void onConnectedEvent(String eventName,String deviceFirmware, String deviceSN) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceFirmware",deviceFirmware);
        bundle.putString("deviceSN",deviceSN);
        analytics.logEvent(eventName,bundle);
    }

    /**
     * Builds the same bundle as onConnectedEvent. Connection and disconnection are told apart only
     * by the event name the caller passes.
     */
    public static void onDisConnectedEvent(String eventName,String deviceFirmware, String deviceSN) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceFirmware",deviceFirmware);
        bundle.putString("deviceSN",deviceSN);
        analytics.logEvent(eventName,bundle);
    }

    public static void onAudioModeEvent(Context context) {
        // The screen and feature events from here to the end use camelCase event strings, unlike
        // the snake_case names above, and log no parameters.
        analytics.logEvent("onAudioModeEvent",null);
    }

    public static void onDualModeEvent(Context context) {
        analytics.logEvent("onDualModeEvent",null);
    }

    public static void onExportSubtitleEvent(Context context) {
        analytics.logEvent("onExportSubtitleEvent",null);
    }

    public static void onClearSubtitleEvent(Context context) {
        analytics.logEvent("onClearSubtitleEvent",null);
    }

    public static void onDeviceManagerEvent(Context context) {
        analytics.logEvent("onDeviceManagerEvent",null);
    }

    public static void onHelpAndFeedbackEvent(Context context) {
        analytics.logEvent("onHelpAndFeedbackEvent",null);
    }

    public static void onLinesManagerEvent(Context context) {
        analytics.logEvent("onLinesManagerEvent",null);
    }

    public static void onFileManagerEvent(Context context) {
        analytics.logEvent("onFileManagerEvent",null);
    }

    /**
     * Start, export and clear of subtitles are three separate events, so each action is counted on
     * its own.
     */
    public static void onStartSubtitleEvent(Context context) {
        analytics.logEvent("onStartSubtitleEvent",null);
    }

    public static void onSettingEvent(Context context) {
        analytics.logEvent("onSettingEvent",null);
    }

    public static void onTutorialsEvent(Context context) {
        analytics.logEvent("onTutorialsEvent",null);
    }

    public static void onUserCenterEvent(Context context) {
        analytics.logEvent("onUserCenterEvent",null);
    }

}
