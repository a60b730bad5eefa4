package com.solvifen.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers that each report one analytics event through MobclickAgent. Each event id string
 * is what the reports are grouped by, so renaming a literal starts a new series in the reports and
 * leaves the old one behind. Nothing here checks its arguments: every value is put into the map
 * exactly as passed.
 */
public class UMStatistics {

	/**
	 * setting界面
	 */

	public static void onSettingEvent(Context context) {
		String eventId = "onSettingEvent";
		MobclickAgent.onEvent(context, eventId);
	}

	public static void onUserCenterEvent(Context context) {
		String eventId = "onUserCenterEvent";
		MobclickAgent.onEvent(context, eventId);
	}

	public static void onTutorialsEvent(Context context) {
		String eventId = "onTutorialsEvent";
		MobclickAgent.onEvent(context, eventId);
	}

	public static void onHelpAndFeedbackEvent(Context context) {
		String eventId = "onHelpAndFeedbackEvent";
		MobclickAgent.onEvent(context, eventId);

	}

	/**
	 * 录音界面
	 */

	public static void onRecordAudioStartEvent(Context context, String deviceFirmware, String deviceSN) {
		String eventId = "record_audio_start";
		// A new map is built for each call, so no attributes carry over from one event to the
		// next. Insertion order does not matter because HashMap keeps no order.
		Map<String, String> map = new HashMap<>();
		map.put("deviceNameAndFirmware", deviceFirmware);
		map.put("deviceSN", deviceSN);
		MobclickAgent.onEvent(context, eventId, map);

	}

	public static void onRecordVideoStartEvent(Context context, String deviceFirmware, String deviceSN) {
		String eventId = "record_video_start";
		Map<String, String> map = new HashMap<>();
		map.put("deviceNameAndFirmware", deviceFirmware);
		map.put("deviceSN", deviceSN);
		MobclickAgent.onEvent(context, eventId, map);

	}



	public static void onRecordCallStartEvent(Context context, String deviceFirmware, String deviceSN) {
		String eventId = "record_call_start";
		Map<String, String> map = new HashMap<>();
		map.put("deviceNameAndFirmware", deviceFirmware);
		map.put("deviceSN", deviceSN);
		MobclickAgent.onEvent(context, eventId, map);

	}

	/**
	 * duration is sent as the caller formats it. This method does not convert units.
	 */
	public static void onRecordAudioEnd(Context context, String duration) {
		String eventId = "record_audio_end";
		Map<String, String> map = new HashMap<>();
		map.put("duration", duration);
		MobclickAgent.onEvent(context, eventId, map);

	}

	public static void onRecordVideoEnd(Context context, String duration) {
		String eventId = "record_video_end";
		Map<String, String> map = new HashMap<>();
		map.put("duration", duration);
		MobclickAgent.onEvent(context, eventId, map);

	}

	public static void onRecordCallEnd(Context context, String duration) {
		String eventId = "record_call_end";
		Map<String, String> map = new HashMap<>();
		map.put("duration", duration);
		MobclickAgent.onEvent(context, eventId, map);

	}

	/**
	 * value is sent as the text given under "beautyLevel". No range is enforced here.
	 */
	public static void onRecordVideoWithBeauty(Context context, String value) {
		String eventId = "record_video_with_beauty";
		Map<String, String> map = new HashMap<>();
		map.put("beautyLevel", value);
		MobclickAgent.onEvent(context, eventId, map);
	}

	/**
	 * The event id says video even though the method name does not, so grid use is counted only as
	 * a video setting.
	 */
	public static void onRecordWithGrid(Context context) {
		String eventId = "record_video_with_grid";
		MobclickAgent.onEvent(context, eventId);

	}

	public static void onRecordVideoWithFps25(Context context) {
		String eventId = "record_video_with_fps_25";
		MobclickAgent.onEvent(context, eventId);

	}

	public static void onRecordVideoWithFps30(Context context) {
		String eventId = "record_video_with_fps_30";
		MobclickAgent.onEvent(context, eventId);
	}

	public static void onRecordVideoWithFps60(Context context) {
		String eventId = "record_video_with_fps_60";
		MobclickAgent.onEvent(context, eventId);

	}

	/**
	 * twsMode and monitor go under the shared keys "twsFlag" and "value". The meaning of "value"
	 * therefore depends on the event id.
	 */
	public static void onRecordWithMonitor(Context context, String deviceFirmware, String deviceSN, String twsMode, String monitor) {
		String eventId = "record_with_monitor";
		Map<String, String> map = new HashMap<>();
		map.put("deviceNameAndFirmware", deviceFirmware);
		map.put("deviceSN", deviceSN);
		map.put("twsFlag", twsMode);
		map.put("value", monitor);
		MobclickAgent.onEvent(context, eventId, map);

	}

	/**
	 * "value" holds the gain as text, and it is read only in the context of this event id.
	 */
	public static void onRecordWithGain(Context context, String deviceFirmware, String deviceSN,String twsFlag,String value) {
		String eventId = "record_with_gain";
		Map<String, String> map = new HashMap<>();
		map.put("deviceNameAndFirmware", deviceFirmware);
		map.put("deviceSN", deviceSN);
		map.put("twsFlag", twsFlag);
		map.put("value", value);
		MobclickAgent.onEvent(context, eventId, map);

	}

	/**
	 * This sends the same event id as onRecordWithMobileMic, so both land in one series. Only this
	 * method adds device and TWS keys, which is the one way to tell the two kinds of call apart in
	 * the data.
	 */
	public static void onRecordWithExternalMic(Context context, String deviceFirmware, String deviceSN,String twsFlag) {
		String eventId = "record_with_mobile_mic";
		Map<String, String> map = new HashMap<>();
		map.put("deviceNameAndFirmware", deviceFirmware);
		map.put("deviceSN", deviceSN);
		map.put("twsFlag", twsFlag);
		MobclickAgent.onEvent(context, eventId, map);

	}

	/**
	 * micMix is reported under the generic "value" key.
	 */
	public static void onRecordWithMicMix(Context context, String deviceFirmware, String deviceSN,String twsFlag,String micMix) {
		String eventId = "record_with_mic_mix";
		Map<String, String> map = new HashMap<>();
		map.put("deviceNameAndFirmware", deviceFirmware);
		map.put("deviceSN", deviceSN);
		map.put("twsFlag", twsFlag);
		map.put("value", micMix);
		MobclickAgent.onEvent(context, eventId, map);
	}

	public static void onRecordWithMusicMix(Context context, String deviceFirmware, String deviceSN,String twsFlag,String value) {
		Map<String, String> map = new HashMap<>();
		map.put("deviceNameAndFirmware", deviceFirmware);
		map.put("deviceSN", deviceSN);
		map.put("twsFlag", twsFlag);
		map.put("value", value);
		MobclickAgent.onEvent(context, "record_with_music_mix", map);
	}

	/**
	 * deNoise is reported under "value", and twsMode under "twsFlag".
	 */
	public static void onRecordWithDeNoise(Context context, String deviceFirmware, String deviceSN,String twsMode,String deNoise) {
		String eventId = "record_with_denoise";
		Map<String, String> map = new HashMap<>();
		map.put("deviceNameAndFirmware", deviceFirmware);
		map.put("deviceSN", deviceSN);
		map.put("twsFlag", twsMode);
		map.put("value", deNoise);
		MobclickAgent.onEvent(context, eventId, map);

	}

	/**
	 * This sends no attributes. Counts from here and from onRecordWithExternalMic are combined
	 * under the same id.
	 */
	public static void onRecordWithMobileMic(Context context) {
		String eventId = "record_with_mobile_mic";
		MobclickAgent.onEvent(context, eventId);

	}

	/**
	 * The id is "antishake" in lowercase, whatever the casing of the method name.
	 */
	public static void onRecordWithAntisHake(Context context) {
		String eventId = "record_video_with_antishake";
		MobclickAgent.onEvent(context, eventId);

	}

	public static void onRecordWithBgm(Context context) {
		String eventId = "record_with_bgm";
		MobclickAgent.onEvent(context, eventId);
	}

	/**
	 * 录音室界面
	 */

	public static void onAudioModeEvent(Context context) {
		String eventId = "onAudioModeEvent";
		MobclickAgent.onEvent(context, eventId);

	}

	public static void onDualModeEvent(Context context) {
		String eventId = "onDualModeEvent";
		MobclickAgent.onEvent(context, eventId);

	}

	public static void onStartSubtitleEvent(Context context) {
		String eventId = "onStartSubtitleEvent";
		MobclickAgent.onEvent(context, eventId);

	}

	public static void onClearSubtitleEvent(Context context) {
		String eventId = "onClearSubtitleEvent";
		MobclickAgent.onEvent(context, eventId);

	}

	public static void onExportSubtitleEvent(Context context) {
		String eventId = "onExportSubtitleEvent";
		MobclickAgent.onEvent(context, eventId);

	}

	/**
	 * This sends the filter name as given, so each distinct name becomes its own attribute value.
	 */
	public static void onRecordVideoWhitFilter(Context context, String name) {
		String eventId = "record_video_with_filter";
		Map<String, String> map = new HashMap<>();
		map.put("filterName", name);
		MobclickAgent.onEvent(context, eventId, map);

	}

	/**
	 * 文件管理界面
	 */
	public static void onFileManagerEvent(Context context) {
		String eventId = "onFileManagerEvent";
		MobclickAgent.onEvent(context, eventId);

	}

	public static void onLinesManagerEvent(Context context) {
		String eventId = "onLinesManagerEvent";
		MobclickAgent.onEvent(context, eventId);

	}

	/**
	 * 音频管理界面
	 */
	public static void onDeviceManagerEvent(Context context) {
		String eventId = "onDeviceManagerEvent";
		MobclickAgent.onEvent(context, eventId);

	}

	/**
	 * 连接设备后发送
	 *
	 * @param context
	 * @param key
	 * @param deviceFirmware
	 * @param deviceSN
	 */
	public static void onConnectedEvent(Context context, String key, String deviceFirmware, String deviceSN) {
		Map<String, String> map = new HashMap<>();
		map.put("deviceFirmware", deviceFirmware);
		map.put("deviceSN", deviceSN);
		MobclickAgent.onEvent(context, key, map);
	}

	/**
	 * 断开设备连接后发 送
	 *
	 * @param context
	 * @param key
	 * @param deviceFirmware
	 * @param deviceSN
	 */
	public static void onDisConnectedEvent(Context context, String key, String deviceFirmware, String deviceSN) {
		Map<String, String> map = new HashMap<>();
		map.put("deviceFirmware", deviceFirmware);
		map.put("deviceSN", deviceSN);
		MobclickAgent.onEvent(context, key, map);
	}

	/**
	 * 调用指代码埋点
	 *
	 * @param context
	 * @param deviceFirmware
	 * @param deviceSN
	 * @param mode
	 */
	public static void onFinalaceSceneBinauralWhileRecording(Context context, String deviceFirmware, String deviceSN, String mode) {
		String eventId = "finalace_scene_binaural_while_recording";
		Map<String, String> map = new HashMap<>();
		map.put("deviceFirmware", deviceFirmware);
		map.put("deviceSN", deviceSN);
		map.put("mode", mode);
		MobclickAgent.onEvent(context, eventId, map);
	}

	public static void onFinalaceSceneMusicWhileRecording(Context context, String deviceFirmware, String deviceSN, String mode) {
		String eventId = "finalace_scene_music_while_recording";
		Map<String, String> map = new HashMap<>();
		map.put("deviceFirmware", deviceFirmware);
		map.put("deviceSN", deviceSN);
		map.put("mode", mode);
		MobclickAgent.onEvent(context, eventId, map);
	}

	public static void onFinalaceSceneBandWhileRecording(Context context, String deviceFirmware, String deviceSN, String mode) {
		String eventId = "finalace_scene_band_while_recording";
		Map<String, String> map = new HashMap<>();
		map.put("deviceFirmware", deviceFirmware);
		map.put("deviceSN", deviceSN);
		map.put("mode", mode);
		MobclickAgent.onEvent(context, eventId, map);
	}

	public static void onFinalaceSceneSoloWhileRecording(Context context, String deviceFirmware, String deviceSN, String mode) {
		String eventId = "finalace_scene_solo_while_recording";
		Map<String, String> map = new HashMap<>();
		map.put("deviceFirmware", deviceFirmware);
		map.put("deviceSN", deviceSN);
		map.put("mode", mode);
		MobclickAgent.onEvent(context, eventId, map);
	}

	/**
	 * Both firmware strings are sent so that upgrade paths can be counted. The failed variant
	 * below uses the same keys.
	 */
	public static void onFirmwareUpgrade(Context context, String from, String to, String sn) {
		String eventId = "firmware_upgrade";
		Map<String, String> map = new HashMap<>();
		map.put("fromDeviceFirmware", from);
		map.put("toDeviceFirmware", to);
		map.put("deviceSN", sn);
		MobclickAgent.onEvent(context, eventId, map);
	}

	public static void onFirmwareUpgradeFailed(Context context, String from, String to, String sn) {
		String eventId = "firmware_upgrade_failed";
		Map<String, String> map = new HashMap<>();
		map.put("fromDeviceFirmware", from);
		map.put("toDeviceFirmware", to);
		map.put("deviceSN", sn);
		MobclickAgent.onEvent(context, eventId, map);
	}

	/**
	 * Calls to this and to onPageEnd should come in pairs with the same activityName, because the
	 * page duration is measured between the two calls.
	 */
	public static void onPageStart(String activityName) {
		MobclickAgent.onPageStart(activityName);
	}

	public static void onPageEnd(String activityName) {
		MobclickAgent.onPageEnd(activityName);
	}

	/**
	 * Left and right devices are reported under separate prefixed keys, so a TWS event carries
	 * both units in one record instead of sending two events.
	 */
	public static void onRecordAudioOnTWSMode(Context context, String deviceLeftName, String deviceLeftSN, String deviceRightName, String deviceRightSN) {
		String eventId = "record_audio_on_tws_mode";
		Map<String, String> map = new HashMap<>();
		map.put("leftDeviceNameAndFirmware", deviceLeftName);
		map.put("leftDeviceSN", deviceLeftSN);
		map.put("rightDeviceNameAndFirmware", deviceRightName);
		map.put("rightDeviceSN", deviceRightSN);
		MobclickAgent.onEvent(context, eventId, map);
	}

	public static void onRecordVideoOnTWSMode(Context context, String deviceLeftName, String deviceLeftSN, String deviceRightName, String deviceRightSN) {
		String eventId = "record_video_on_tws_mode";
		Map<String, String> map = new HashMap<>();
		map.put("leftDeviceNameAndFirmware", deviceLeftName);
		map.put("leftDeviceSN", deviceLeftSN);
		map.put("rightDeviceNameAndFirmware", deviceRightName);
		map.put("rightDeviceSN", deviceRightSN);
		MobclickAgent.onEvent(context, eventId, map);
	}

	/**
	 * This sends the id inline, with no attributes, because there is no device to describe.
	 */
	public static void onRecordAudioWithoutDevice(Context context) {
		MobclickAgent.onEvent(context, "record_audio_without_device");
	}

	public static void onRecordVideoWithoutDevice(Context context) {
		MobclickAgent.onEvent(context, "record_video_without_device");
	}

	/**
	 * fileFormat is free text, so the same format written two ways is counted as two values.
	 */
	public static void onRecordWithFormat(Context context, String fileFormat) {
		String eventId = "record_with_format";
		Map<String, String> map = new HashMap<>();
		map.put("fileFormat", fileFormat);
		MobclickAgent.onEvent(context, eventId, map);
	}

	/**
	 * tws is reported under "twsFlag", matching the recording events above.
	 */
	public static void onRecordOnProMode(Context context, String device, String sn, String tws) {
		String eventId = "record_on_pro_mode";
		Map<String, String> map = new HashMap<>();
		map.put("deviceNameAndFirmware", device);
		map.put("deviceSN", sn);
		map.put("twsFlag", tws);
		MobclickAgent.onEvent(context, eventId, map);

	}

	/**
	 * The without and while recording variants send identical keys and are told apart only by the
	 * event id.
	 */
	public static void onSetDeviceModeWithoutRecording(Context context, String device, String sn, String mode) {
		String eventId = "set_device_mode_without_recording";
		Map<String, String> map = new HashMap<>();
		map.put("deviceNameAndFirmware", device);
		map.put("deviceSN", sn);
		map.put("mode", mode);
		MobclickAgent.onEvent(context, eventId, map);
	}

	public static void onSetDeviceModeWhileRecording(Context context, String device, String sn, String mode) {
		String eventId = "set_device_mode_while_recording";
		Map<String, String> map = new HashMap<>();
		map.put("deviceNameAndFirmware", device);
		map.put("deviceSN", sn);
		map.put("mode", mode);
		MobclickAgent.onEvent(context, eventId, map);
	}

	/**
	 * The setting name and its value travel as a pair. This lets one event id cover every device
	 * setting.
	 */
	public static void onSetDeviceSettingWithoutRecording(Context context, String device, String sn, String settingName, String value) {
		String eventId = "set_device_setting_without_recording";
		Map<String, String> map = new HashMap<>();
		map.put("deviceNameAndFirmware", device);
		map.put("deviceSN", sn);
		map.put("settingName", settingName);
		map.put("settingValue", value);
		MobclickAgent.onEvent(context, eventId, map);
	}

	public static void onSetDeviceSettingWhileRecording(Context context, String device, String sn, String settingName, String value) {
		String eventId = "set_device_setting_while_recording";
		Map<String, String> map = new HashMap<>();
		map.put("deviceNameAndFirmware", device);
		map.put("deviceSN", sn);
		map.put("settingName", settingName);
		map.put("settingValue", value);
		MobclickAgent.onEvent(context, eventId, map);
	}

	/**
	 * Firmware goes under "deviceFirmware" here as well, which matches the scene events and not
	 * the recording ones.
	 */
	public static void onSetFinalaceScene(Context context, String device, String sn, String scene, String mode) {
		String eventId = "set_finalace_scene";
		Map<String, String> map = new HashMap<>();
		map.put("deviceFirmware", device);
		map.put("deviceSN", sn);
		map.put("scene", scene);
		map.put("mode", mode);
		MobclickAgent.onEvent(context, eventId, map);
	}

	/**
	 * This sends one "camera" attribute. The dual variants use "camera1" and "camera2" instead.
	 */
	public static void onSetBackCameraWithoutRecording(Context context, String camera) {
		String eventId = "set_back_camera_without_recording";
		Map<String, String> map = new HashMap<>();
		map.put("camera", camera);
		MobclickAgent.onEvent(context, eventId, map);
	}

	public static void onSetFrontCameraWithoutRecording(Context context, String camera) {
		String eventId = "set_front_camera_without_recording";
		Map<String, String> map = new HashMap<>();
		map.put("camera", camera);
		MobclickAgent.onEvent(context, eventId, map);
	}

	/**
	 * The id is spelled "daul". The server-side series is keyed on this exact text, so it must
	 * stay identical to the id in onSetDualCameraWhileRecording.
	 */
	public static void onSetDualCamerasWithoutRecording(Context context, String camera1, String camera2) {
		String eventId = "set_daul_cameras_without_recording";
		Map<String, String> map = new HashMap<>();
		map.put("camera1", camera1);
		map.put("camera2", camera2);
		MobclickAgent.onEvent(context, eventId, map);

	}

	public static void onSetBackCameraWhileRecording(Context context, String camera) {
		String eventId = "set_back_camera_while_recording";
		Map<String, String> map = new HashMap<>();
		map.put("camera", camera);
		MobclickAgent.onEvent(context, eventId, map);
	}

	public static void onSetFrontCameraWhileRecording(Context context, String camera) {
		String eventId = "set_front_camera_while_recording";
		Map<String, String> map = new HashMap<>();
		map.put("camera", camera);
		MobclickAgent.onEvent(context, eventId, map);
	}

	/**
	 * This must keep the same "daul" spelling as the without-recording variant so that the two ids
	 * line up in the reports.
	 */
	public static void onSetDualCameraWhileRecording(Context context, String camera1, String camera2) {
		String eventId = "set_daul_cameras_while_recording";
		Map<String, String> map = new HashMap<>();
		map.put("camera1", camera1);
		map.put("camera2", camera2);
		MobclickAgent.onEvent(context, eventId, map);
	}

	/**
	 * Parameter names do not match the keys: capabilities goes to "camera", caf to "lockFocusFlag"
	 * and iso to "sensitometry". Keep the keys as they are even if the parameters are renamed.
	 */
	public static void onRecordVideoWithFrontCamera(Context context, String capabilities, String caf, String iso) {
		String eventId = "record_video_with_front_camera";
		Map<String, String> map = new HashMap<>();
		map.put("camera", capabilities);
		map.put("lockFocusFlag", caf);
		map.put("sensitometry", iso);
		MobclickAgent.onEvent(context, eventId, map);
	}

	public static void onRecordVideoWithBackCamera(Context context, String capabilities, String caf, String iso) {
		String eventId = "record_video_with_back_camera";
		Map<String, String> map = new HashMap<>();
		map.put("camera", capabilities);
		map.put("lockFocusFlag", caf);
		map.put("sensitometry", iso);
		MobclickAgent.onEvent(context, eventId, map);
	}

	/**
	 * mode is stored under "layout", and each camera gets its own sensitometry key, numbered 1 and
	 * 2, in the same order as camera1 and camera2.
	 */
	public static void onRecordVideoWithDualCameras(Context context, String capabilities, String camera2, String mode, String caf, String iso1, String iso2) {
		String eventId = "record_video_with_dual_cameras";
		Map<String, String> map = new HashMap<>();
		map.put("camera1", capabilities);
		map.put("camera2", camera2);
		map.put("lockFocusFlag", caf);
		map.put("sensitometry1", iso1);
		map.put("sensitometry2", iso2);
		map.put("layout", mode);
		MobclickAgent.onEvent(context, eventId, map);
	}

	/**
	 * The quality and resolution events carry no attributes. The chosen option is encoded only in
	 * the event id.
	 */
	public static void onRecordVideoWithQualityHigh(Context context) {
		String eventId = "record_video_with_quality_high";
		MobclickAgent.onEvent(context, eventId);
	}

	public static void onRecordVideoWithQualityMiddle(Context context) {
		String eventId = "record_video_with_quality_middle";
		MobclickAgent.onEvent(context, eventId);
	}

	public static void onRecordVideoWithQualityLow(Context context) {
		String eventId = "record_video_with_quality_low";
		MobclickAgent.onEvent(context, eventId);
	}

	public static void onRecordVideoOn1080p(Context context) {
		String eventId = "record_video_on_1080p";
		MobclickAgent.onEvent(context, eventId);
	}

	public static void onRecordVideoOn720p(Context context) {
		String eventId = "record_video_on_720p";
		MobclickAgent.onEvent(context, eventId);
	}

	public static void onRecordVideoOn540p(Context context) {
		String eventId = "record_video_on_540p";
		MobclickAgent.onEvent(context, eventId);
	}

	public static void onRecordVideoOn4k(Context context) {
		String eventId = "record_video_on_4k";
		MobclickAgent.onEvent(context, eventId);
	}

}
