/*
 * Maps each AnalyticsDelegate callback onto a static method of com.solvifen.firebase.FBStatistics,
 * which it finds and calls through reflection each time a callback runs. Every override except
 * onRelease takes the same three steps: load the class by name, look up a declared method by its
 * exact name and parameter types, then invoke it with a null receiver and the callback's values in
 * the order received. No state is cached or shared between calls, so the overrides need no
 * particular call order among themselves. An exception during lookup or invocation only prints a
 * stack trace, and the callback returns normally.
 */
package com.torbelio.common.statistics;

import android.content.Context;

import com.torbelio.common.device2.AnalyticsDelegate;

import java.lang.reflect.Method;

/**
 * Forwards statistics events to {@code com.solvifen.firebase.FBStatistics} via reflection,
 * so the Firebase module stays optional at runtime.
 */
public final class FirebaseStatsBridge extends AnalyticsDelegate {

    /**
     * Sends the name-and-firmware string, the serial number and the TWS flag, in that order, to
     * onRecordOnProMode(String, String, String). The Context is not forwarded.
     */
    @Override
    public void onDeviceInfo(Context context, String deviceNameAndFirmware, String deviceSN, String twsFlag) {
        try {
            // Class.forName loads and initializes FBStatistics through this class's loader on
            // every call. If the class is absent, the ClassNotFoundException is caught below. An
            // Error raised by the class's static initializer, such as ExceptionInInitializerError,
            // is not an Exception, so it would propagate to the caller.
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            // getDeclaredMethod matches only methods declared directly on FBStatistics, not
            // inherited ones. The parameter types must match exactly, so a target taking Object or
            // a different number of Strings raises NoSuchMethodException here.
            Method method = firebaseStatistics.getDeclaredMethod("onRecordOnProMode", String.class, String.class, String.class);
            // A null receiver works only for a static target; an instance method makes invoke
            // throw NullPointerException. A private target throws IllegalAccessException, because
            // setAccessible is never called. Anything thrown inside the target arrives wrapped in
            // InvocationTargetException, and the return value is discarded.
            method.invoke(null, deviceNameAndFirmware, deviceSN, twsFlag);
        } catch (Exception e) {
            // Every reflective failure ends up here. The trace is printed and the method returns
            // normally, so the caller cannot tell whether the event reached FBStatistics.
            e.printStackTrace();
        }
    }

    /**
     * Passes the duration string unchanged to onRecordVideoEnd(String). No parsing or unit check
     * is done, so a null or empty duration reaches the target as is.
     */
    @Override
    public void onRecordTimeSolo(Context context, String duration) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordVideoEnd", String.class);
            method.invoke(null, duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the no-argument onRecordVideoOn1080p. The Context is dropped, so only the fact that
     * this callback fired is passed on.
     */
    @Override
    public void onLayoutPip(Context context) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordVideoOn1080p");
            method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the no-argument onRecordVideoOn4k, following the same pattern as the other layout
     * callbacks.
     */
    @Override
    public void onLayoutNormal(Context context) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordVideoOn4k");
            method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the no-argument onRecordVideoOn540p and drops the Context.
     */
    @Override
    public void onLayoutMixed(Context context) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordVideoOn540p");
            method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the no-argument onRecordVideoOn720p. This is the last of the four layout callbacks,
     * and each one maps to a different target method.
     */
    @Override
    public void onLayoutSideBySide(Context context) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordVideoOn720p");
            method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards two device pairs to onRecordVideoOnTWSMode, with the left pair first. Called with
     * ("L", "1", "R", "2"), the target receives "L", "1", "R", "2". Reordering the invoke
     * arguments would swap the two devices in what is reported.
     */
    @Override
    public void onDualDeviceModeB(Context context, String leftDeviceNameAndFirmware, String leftDeviceSN, String rightDeviceNameAndFirmware, String rightDeviceSN) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordVideoOnTWSMode", String.class, String.class, String.class, String.class);
            method.invoke(null, leftDeviceNameAndFirmware, leftDeviceSN, rightDeviceNameAndFirmware, rightDeviceSN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the device's name-and-firmware string and its serial number to
     * onRecordVideoStartEvent(String, String).
     */
    @Override
    public void onSingleDeviceModeB(Context context, String deviceNameAndFirmware, String deviceSN) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordVideoStartEvent", String.class, String.class);
            method.invoke(null, deviceNameAndFirmware, deviceSN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the filter name to onRecordVideoWhitFilter(String). The lookup uses the name
     * exactly as spelled, so the target must be declared with that same spelling.
     */
    @Override
    public void onFilter(Context context, String filterName) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordVideoWhitFilter", String.class);
            method.invoke(null, filterName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes camera, lock-focus flag and sensitometry, in that order, to
     * onRecordVideoWithBackCamera(String, String, String).
     */
    @Override
    public void onCameraBack(Context context, String camera, String lockFocusFlag, String sensitometry) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordVideoWithBackCamera", String.class, String.class, String.class);
            method.invoke(null, camera, lockFocusFlag, sensitometry);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the beauty level, still a String, to onRecordVideoWithBeauty. No numeric conversion
     * happens here.
     */
    @Override
    public void onBeautyLevel(Context context, String beautyLevel) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordVideoWithBeauty", String.class);
            method.invoke(null, beautyLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards two cameras, the layout, the lock-focus flag and two sensitometry values to
     * onRecordVideoWithDualCameras, keeping the declared parameter order.
     */
    @Override
    public void onCameraLayoutFull(Context context, String camera1, String camera2, String layout, String lockFocusFlag, String sensitometry1, String sensitometry2) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            // The six String.class entries must stay in step with the six values passed to invoke.
            // If the counts differ, invoke throws IllegalArgumentException, which is caught and
            // only printed.
            Method method = firebaseStatistics.getDeclaredMethod("onRecordVideoWithDualCameras", String.class, String.class, String.class, String.class, String.class, String.class);
            method.invoke(null, camera1, camera2, layout, lockFocusFlag, sensitometry1, sensitometry2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls onRecordVideoWithFps25 with no arguments.
     */
    @Override
    public void onFrameRate25(Context context) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordVideoWithFps25");
            method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls onRecordVideoWithFps30 with no arguments.
     */
    @Override
    public void onFrameRate30(Context context) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordVideoWithFps30");
            method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls onRecordVideoWithFps60. The callback carries no rate value, so nothing but the event
     * itself is passed.
     */
    @Override
    public void onFrameRateOther(Context context) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordVideoWithFps60");
            method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors onCameraBack with the same three arguments in the same order, but targets
     * onRecordVideoWithFrontCamera.
     */
    @Override
    public void onCameraFront(Context context, String camera, String lockFocusFlag, String sensitometry) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordVideoWithFrontCamera", String.class, String.class, String.class);
            method.invoke(null, camera, lockFocusFlag, sensitometry);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls onRecordVideoWithQualityHigh with no arguments.
     */
    @Override
    public void onQualityHigh(Context context) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordVideoWithQualityHigh");
            method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls onRecordVideoWithQualityLow with no arguments.
     */
    @Override
    public void onQualityLow(Context context) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordVideoWithQualityLow");
            method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls onRecordVideoWithQualityMiddle. The target name ends in Middle, not Mid, and the
     * lookup needs that exact name.
     */
    @Override
    public void onQualityMid(Context context) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordVideoWithQualityMiddle");
            method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the no-argument onRecordVideoWithoutDevice.
     */
    @Override
    public void onNoDeviceModeThree(Context context) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordVideoWithoutDevice");
            method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls onRecordWithAntisHake. Lookup is case-sensitive, so the capital H must match the
     * declared target.
     */
    @Override
    public void onAntiShakeOn(Context context) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordWithAntisHake");
            method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the no-argument onRecordWithBgm.
     */
    @Override
    public void onBgmOn(Context context) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordWithBgm");
            method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has an empty body. No class lookup happens, so this callback neither reaches FBStatistics
     * nor prints anything when the class is missing.
     */
    @Override
    public void onRelease(Context context) {

    }

    /**
     * Passes device name-and-firmware, serial, TWS flag and value to onRecordWithDeNoise. onGain,
     * onBass, onReverb and onEnabled use the same four-String shape, each with its own target.
     */
    @Override
    public void onVolume(Context context, String deviceNameAndFirmware, String deviceSN, String twsFlag, String value) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordWithDeNoise", String.class, String.class, String.class, String.class);
            method.invoke(null, deviceNameAndFirmware, deviceSN, twsFlag, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends name-and-firmware, serial and TWS flag to onRecordWithExternalMic(String, String,
     * String).
     */
    @Override
    public void onDeviceSettings(Context context, String deviceNameAndFirmware, String deviceSN, String twsFlag) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordWithExternalMic", String.class, String.class, String.class);
            method.invoke(null, deviceNameAndFirmware, deviceSN, twsFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the format string unchanged to onRecordWithFormat(String).
     */
    @Override
    public void onFileFormat(Context context, String fileFormat) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordWithFormat", String.class);
            method.invoke(null, fileFormat);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the four device and value strings to onRecordWithGain in the order received.
     */
    @Override
    public void onGain(Context context, String deviceNameAndFirmware, String deviceSN, String twsFlag, String value) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordWithGain", String.class, String.class, String.class, String.class);
            method.invoke(null, deviceNameAndFirmware, deviceSN, twsFlag, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the Context itself to init. The lookup uses Context.class, so a target declared with
     * a narrower type such as Application would not be found. This bridge does not make other
     * calls wait for init.
     */
    @Override
    public void onInit(Context context) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            // Class.forName on this first call also runs FBStatistics' static initializer. Later
            // calls reuse the already-initialized class.
            Method method = firebaseStatistics.getDeclaredMethod("init", Context.class);
            method.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the no-argument onRecordWithGrid.
     */
    @Override
    public void onGridOn(Context context) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordWithGrid");
            method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the four device and value strings to onRecordWithMicMix.
     */
    @Override
    public void onBass(Context context, String deviceNameAndFirmware, String deviceSN, String twsFlag, String value) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordWithMicMix", String.class, String.class, String.class, String.class);
            method.invoke(null, deviceNameAndFirmware, deviceSN, twsFlag, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the Context to onAudioModeEvent(Context). It is one of the callbacks that forward the
     * Context rather than strings.
     */
    @Override
    public void onPause(Context context) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onAudioModeEvent", Context.class);
            method.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the no-argument onRecordWithMobileMic.
     */
    @Override
    public void onPhoneMicOn(Context context) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordWithMobileMic");
            method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the Context to onClearSubtitleEvent(Context).
     */
    @Override
    public void onResume(Context context) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onClearSubtitleEvent", Context.class);
            method.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the four device and value strings to onRecordWithMonitor.
     */
    @Override
    public void onReverb(Context context, String deviceNameAndFirmware, String deviceSN, String twsFlag, String value) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordWithMonitor", String.class, String.class, String.class, String.class);
            method.invoke(null, deviceNameAndFirmware, deviceSN, twsFlag, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes key, firmware and serial to onConnectedEvent(String, String, String), dropping the
     * Context.
     */
    @Override
    public void onDeviceConnected(Context context, String key, String deviceFirmware, String deviceSN) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onConnectedEvent", String.class, String.class, String.class);
            method.invoke(null, key, deviceFirmware, deviceSN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the four device and value strings to onRecordWithMusicMix.
     */
    @Override
    public void onEnabled(Context context, String deviceNameAndFirmware, String deviceSN, String twsFlag, String value) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordWithMusicMix", String.class, String.class, String.class, String.class);
            method.invoke(null, deviceNameAndFirmware, deviceSN, twsFlag, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the Context to onDeviceManagerEvent(Context).
     */
    @Override
    public void onDeviceScan(Context context) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onDeviceManagerEvent", Context.class);
            method.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the camera string to onSetBackCameraWhileRecording(String).
     */
    @Override
    public void onRecordBack(Context context, String camera) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onSetBackCameraWhileRecording", String.class);
            method.invoke(null, camera);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same argument order as onDeviceConnected (key, firmware, serial), but targets
     * onDisConnectedEvent, with a capital C that the lookup must match.
     */
    @Override
    public void onDeviceDisconnected(Context context, String key, String deviceFirmware, String deviceSN) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onDisConnectedEvent", String.class, String.class, String.class);
            method.invoke(null, key, deviceFirmware, deviceSN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the camera string to onSetBackCameraWithoutRecording(String).
     */
    @Override
    public void onStopRecordBack(Context context, String camera) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onSetBackCameraWithoutRecording", String.class);
            method.invoke(null, camera);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the Context to onDualModeEvent(Context).
     */
    @Override
    public void onAppBackground(Context context) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onDualModeEvent", Context.class);
            method.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends name-and-firmware, serial and mode to onSetDeviceModeWhileRecording(String, String,
     * String).
     */
    @Override
    public void onDeviceModeStart(Context context, String deviceNameAndFirmware, String deviceSN, String mode) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onSetDeviceModeWhileRecording", String.class, String.class, String.class);
            method.invoke(null, deviceNameAndFirmware, deviceSN, mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the Context to onExportSubtitleEvent(Context).
     */
    @Override
    public void onForeground(Context context) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onExportSubtitleEvent", Context.class);
            method.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same three strings as onDeviceModeStart to onSetDeviceModeWithoutRecording.
     */
    @Override
    public void onDeviceModeStop(Context context, String deviceNameAndFirmware, String deviceSN, String mode) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onSetDeviceModeWithoutRecording", String.class, String.class, String.class);
            method.invoke(null, deviceNameAndFirmware, deviceSN, mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the Context to onFileManagerEvent(Context).
     */
    @Override
    public void onExit(Context context) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onFileManagerEvent", Context.class);
            method.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards name-and-firmware, serial, setting name and setting value to
     * onSetDeviceSettingWhileRecording, in that order.
     */
    @Override
    public void onSettingRecord(Context context, String deviceNameAndFirmware, String deviceSN, String settingName, String settingValue) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onSetDeviceSettingWhileRecording", String.class, String.class, String.class, String.class);
            method.invoke(null, deviceNameAndFirmware, deviceSN, settingName, settingValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends firmware, serial and mode to onFinalaceSceneBandWhileRecording(String, String,
     * String).
     */
    @Override
    public void onSceneThree(Context context, String deviceFirmware, String deviceSN, String mode) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onFinalaceSceneBandWhileRecording", String.class, String.class, String.class);
            method.invoke(null, deviceFirmware, deviceSN, mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the same four strings as onSettingRecord to onSetDeviceSettingWithoutRecording.
     */
    @Override
    public void onSettingNoRecord(Context context, String deviceNameAndFirmware, String deviceSN, String settingName, String settingValue) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onSetDeviceSettingWithoutRecording", String.class, String.class, String.class, String.class);
            method.invoke(null, deviceNameAndFirmware, deviceSN, settingName, settingValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends firmware, serial and mode to onFinalaceSceneBinauralWhileRecording.
     */
    @Override
    public void onSceneOne(Context context, String deviceFirmware, String deviceSN, String mode) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onFinalaceSceneBinauralWhileRecording", String.class, String.class, String.class);
            method.invoke(null, deviceFirmware, deviceSN, mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards both camera strings, first then second, to onSetDualCameraWhileRecording(String,
     * String).
     */
    @Override
    public void onRecordStereo(Context context, String camera1, String camera2) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onSetDualCameraWhileRecording", String.class, String.class);
            method.invoke(null, camera1, camera2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends firmware, serial and mode to onFinalaceSceneMusicWhileRecording.
     */
    @Override
    public void onSceneFour(Context context, String deviceFirmware, String deviceSN, String mode) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onFinalaceSceneMusicWhileRecording", String.class, String.class, String.class);
            method.invoke(null, deviceFirmware, deviceSN, mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards both cameras to onSetDualCamerasWithoutRecording. The plural Cameras differs from
     * the singular in onRecordStereo's target, and each lookup needs its own exact name.
     */
    @Override
    public void onStopRecordStereo(Context context, String camera1, String camera2) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onSetDualCamerasWithoutRecording", String.class, String.class);
            method.invoke(null, camera1, camera2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends firmware, serial and mode to onFinalaceSceneSoloWhileRecording.
     */
    @Override
    public void onSceneTwo(Context context, String deviceFirmware, String deviceSN, String mode) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onFinalaceSceneSoloWhileRecording", String.class, String.class, String.class);
            method.invoke(null, deviceFirmware, deviceSN, mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards firmware, serial, scene and mode to onSetFinalaceScene(String, String, String,
     * String). Here the scene is passed as a value rather than chosen through the target's name,
     * as the four per-scene callbacks do.
     */
    @Override
    public void onSceneSelected(Context context, String deviceFirmware, String deviceSN, String scene, String mode) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onSetFinalaceScene", String.class, String.class, String.class, String.class);
            method.invoke(null, deviceFirmware, deviceSN, scene, mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the from-firmware, to-firmware and serial, in that order, to onFirmwareUpgrade.
     */
    @Override
    public void onFirmwareUpdate(Context context, String fromDeviceFirmware, String toDeviceFirmware, String deviceSN) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onFirmwareUpgrade", String.class, String.class, String.class);
            method.invoke(null, fromDeviceFirmware, toDeviceFirmware, deviceSN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the camera string to onSetFrontCameraWhileRecording(String).
     */
    @Override
    public void onRecordFront(Context context, String camera) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onSetFrontCameraWhileRecording", String.class);
            method.invoke(null, camera);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same three arguments and order as onFirmwareUpdate, but targets
     * onFirmwareUpgradeFailed.
     */
    @Override
    public void onFirmwareUpdateFinish(Context context, String fromDeviceFirmware, String toDeviceFirmware, String deviceSN) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onFirmwareUpgradeFailed", String.class, String.class, String.class);
            method.invoke(null, fromDeviceFirmware, toDeviceFirmware, deviceSN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the camera string to onSetFrontCameraWithoutRecording(String).
     */
    @Override
    public void onStopRecordFront(Context context, String camera) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onSetFrontCameraWithoutRecording", String.class);
            method.invoke(null, camera);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the Context to onHelpAndFeedbackEvent(Context).
     */
    @Override
    public void onCameraOpen(Context context) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onHelpAndFeedbackEvent", Context.class);
            method.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the Context to onSettingEvent(Context).
     */
    @Override
    public void onSettingsOpen(Context context) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onSettingEvent", Context.class);
            method.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the Context to onLinesManagerEvent(Context).
     */
    @Override
    public void onCameraClose(Context context) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onLinesManagerEvent", Context.class);
            method.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the Context to onStartSubtitleEvent(Context).
     */
    @Override
    public void onSettingsClose(Context context) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onStartSubtitleEvent", Context.class);
            method.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives no Context and forwards the class-name string to a target with the same name,
     * onPageStart(String).
     */
    @Override
    public void onPageStart(String className) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onPageStart", String.class);
            method.invoke(null, className);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the Context to onTutorialsEvent(Context).
     */
    @Override
    public void onSceneOpen(Context context) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onTutorialsEvent", Context.class);
            method.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The counterpart of onPageStart. It forwards the class name to onPageEnd(String) and keeps no
     * record of which pages were started.
     */
    @Override
    public void onPageEnd(String className) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onPageEnd", String.class);
            method.invoke(null, className);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the Context to onUserCenterEvent(Context).
     */
    @Override
    public void onSceneClose(Context context) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onUserCenterEvent", Context.class);
            method.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the duration string unchanged to onRecordAudioEnd(String).
     */
    @Override
    public void onRecordTimeDual(Context context, String duration) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordAudioEnd", String.class);
            method.invoke(null, duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the left pair and then the right pair to onRecordAudioOnTWSMode, in the same order
     * as onDualDeviceModeB.
     */
    @Override
    public void onDualDeviceModeA(Context context, String leftDeviceNameAndFirmware, String leftDeviceSN, String rightDeviceNameAndFirmware, String rightDeviceSN) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordAudioOnTWSMode", String.class, String.class, String.class, String.class);
            method.invoke(null, leftDeviceNameAndFirmware, leftDeviceSN, rightDeviceNameAndFirmware, rightDeviceSN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends name-and-firmware and serial to onRecordAudioStartEvent(String, String).
     */
    @Override
    public void onSingleDeviceModeA(Context context, String deviceNameAndFirmware, String deviceSN) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordAudioStartEvent", String.class, String.class);
            method.invoke(null, deviceNameAndFirmware, deviceSN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the no-argument onRecordAudioWithoutDevice.
     */
    @Override
    public void onNoDevice(Context context) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordAudioWithoutDevice");
            method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the duration string unchanged to onRecordCallEnd(String).
     */
    @Override
    public void onRecordTimeOther(Context context, String duration) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordCallEnd", String.class);
            method.invoke(null, duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends name-and-firmware and serial to onRecordCallStartEvent(String, String). A failure
     * here, as in every other override, is only printed.
     */
    @Override
    public void onDeviceModeTwo(Context context, String deviceNameAndFirmware, String deviceSN) {
        try {
            Class<?> firebaseStatistics = Class.forName("com.solvifen.firebase.FBStatistics");
            Method method = firebaseStatistics.getDeclaredMethod("onRecordCallStartEvent", String.class, String.class);
            method.invoke(null, deviceNameAndFirmware, deviceSN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
