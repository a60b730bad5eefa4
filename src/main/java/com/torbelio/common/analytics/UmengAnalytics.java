/*
 * Forwards app and recording events to an optional statistics module through reflection, so this
 * code compiles and runs whether or not com.solvifen.umeng.UMStatistics and
 * com.solvifen.umeng.PushHelper are present at runtime. Every method follows one pattern: load the
 * class by name, look up a declared method by its exact parameter types, and invoke it with a null
 * receiver, passing the arguments in the same order. Any Exception from the lookup or from the
 * target is caught and printed, so callers never see a failure and get no result back. No state is
 * kept between calls, and each call repeats the whole lookup. Many callbacks reach a target whose
 * name differs from their own, so the mapping exists only in these string literals.
 */
package com.torbelio.common.analytics;

import android.content.Context;

import com.torbelio.common.device2.AnalyticsDelegate;

import java.lang.reflect.Method;

/**
 * 数据统计
 * 通过反射调用友盟模块，模块不存在时只打印异常
 */
public final class UmengAnalytics extends AnalyticsDelegate {
    /**
     * Compile-time constant: because it is static final with a literal value, other classes that
     * read it get the value inlined, so changing it means recompiling those readers too.
     */
    public final static String moduleName = "a";

    /**
     * Static, so it can run before any UmengAnalytics instance exists. It targets
     * PushHelper.preInit rather than UMStatistics, and it is one of three methods here that reach
     * PushHelper, along with onInit and onAppStart.
     */
    public static void preInitPush(Context context) {
        try {
            // Class.forName uses the caller's class loader and runs the class's static initializer
            // on first load. If the class is absent it throws ClassNotFoundException, which the
            // catch below absorbs. An ExceptionInInitializerError is an Error, not an Exception,
            // so that catch does not cover it.
            Class<?> clazz = Class.forName("com.solvifen.umeng.PushHelper");
            // getDeclaredMethod matches only methods declared on this class itself, never
            // inherited ones, and the parameter types must match exactly. A target declared with a
            // Context subclass, or with a different arity, is not found and raises
            // NoSuchMethodException.
            Method preInitMethod = clazz.getDeclaredMethod("preInit", Context.class);
            // The null receiver works only if preInit is static; for an instance method, invoke
            // throws NullPointerException. Anything preInit itself throws arrives wrapped in
            // InvocationTargetException. All of these are caught below.
            preInitMethod.invoke(null, context);
        } catch (Exception e) {
            // printStackTrace writes to System.err, which Android sends to logcat. The method then
            // returns normally, so a missing module is visible only in the log.
            e.printStackTrace();
        }
    }

    /**
     * Forwards to UMStatistics.onRecordOnProMode. For example, onDeviceInfo(ctx, "n", "s", "t")
     * becomes onRecordOnProMode(ctx, "n", "s", "t").
     */
    @Override
    public void onDeviceInfo(Context context, String deviceNameAndFirmware, String deviceSN, String twsFlag) {
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            // The Class list after the name must equal the target's declared signature in both
            // count and order. Here that is Context followed by three Strings; a target with a
            // fourth String would not match.
            Method eventMethod = clazz.getDeclaredMethod("onRecordOnProMode", Context.class, String.class, String.class, String.class);
            // Reference arguments pass through untouched, including nulls. Because all three extra
            // parameters are Strings, swapping two of them still compiles and still matches the
            // target, so only the caller's order keeps the values in the right place.
            eventMethod.invoke(null, context, deviceNameAndFirmware, deviceSN, twsFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to onRecordVideoEnd. The duration string is passed exactly as given, with no
     * parsing or formatting, so its unit and format are set by whoever calls this.
     */
    @Override
    public void onRecordTimeSolo(Context context, String duration) {
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordVideoEnd", Context.class, String.class);
            eventMethod.invoke(null, context, duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A call to onLayoutPip(ctx) becomes UMStatistics.onRecordVideoOn1080p(ctx); the target is
     * chosen only by the string literal below.
     */
    @Override
    public void onLayoutPip(Context context) {
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordVideoOn1080p", Context.class);
            eventMethod.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to onRecordVideoOn4k and takes no data beyond the context.
     */
    @Override
    public void onLayoutNormal(Context context) {
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordVideoOn4k", Context.class);
            eventMethod.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to onRecordVideoOn540p. Across the four layout callbacks, each one reaches a
     * different target.
     */
    @Override
    public void onLayoutMixed(Context context) {
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordVideoOn540p", Context.class);
            eventMethod.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to onRecordVideoOn720p, which completes the set with onLayoutPip, onLayoutNormal
     * and onLayoutMixed.
     */
    @Override
    public void onLayoutSideBySide(Context context) {
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordVideoOn720p", Context.class);
            eventMethod.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * TWS 模式录制视频
     */
    @Override
    public void onDualDeviceModeB(Context context, String leftDeviceNameAndFirmware, String leftDeviceSN,
            String rightDeviceNameAndFirmware, String rightDeviceSN) {
        // Forwards to onRecordVideoOnTWSMode with the left device's pair first and the right
        // device's pair second. Reflection checks only that there are four Strings, so reversing
        // the sides would go unnoticed.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordVideoOnTWSMode", Context.class, String.class, String.class, String.class, String.class);
            eventMethod.invoke(null, context, leftDeviceNameAndFirmware, leftDeviceSN, rightDeviceNameAndFirmware, rightDeviceSN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to onRecordVideoStartEvent with the name/firmware string and then the serial
     * number. It is the one-device counterpart of onDualDeviceModeB.
     */
    @Override
    public void onSingleDeviceModeB(Context context, String deviceNameAndFirmware, String deviceSN) {
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordVideoStartEvent", Context.class, String.class, String.class);
            eventMethod.invoke(null, context, deviceNameAndFirmware, deviceSN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 录制视频时使用滤镜
     *
     * @param context
     * @param filterName
     */
    @Override
    public void onFilter(Context context, String filterName) {
        // Forwards to onRecordVideoWhitFilter. The lookup string must equal the target's declared
        // name character for character. A rename on either side is not caught at compile time and
        // appears only as a printed NoSuchMethodException.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordVideoWhitFilter", Context.class, String.class);
            eventMethod.invoke(null, context, filterName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用后置相机录制视频
     */
    @Override
    public void onCameraBack(Context context, String camera, String lockFocusFlag, String sensitometry) {
        // Forwards to onRecordVideoWithBackCamera with camera, lockFocusFlag and sensitometry in
        // that order. onCameraFront has the same shape but a different target.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordVideoWithBackCamera", Context.class, String.class, String.class, String.class);
            eventMethod.invoke(null, context, camera, lockFocusFlag, sensitometry);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启美颜，记录美颜等级
     *
     * @param context
     * @param beautyLevel
     */
    @Override
    public void onBeautyLevel(Context context, String beautyLevel) {
        // Forwards to onRecordVideoWithBeauty. The level arrives as a String and is not validated
        // or range-checked here.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordVideoWithBeauty", Context.class, String.class);
            eventMethod.invoke(null, context, beautyLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用双路摄像头录制视频
     */
    @Override
    public void onCameraLayoutFull(Context context, String camera1, String camera2, String layout, String lockFocusFlag,
            String sensitometry1, String sensitometry2) {
        // Forwards to onRecordVideoWithDualCameras, whose signature is Context plus six Strings.
        // The argument order must be camera1, camera2, layout, lockFocusFlag, sensitometry1,
        // sensitometry2, or the values land in the wrong target parameters.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordVideoWithDualCameras", Context.class, String.class, String.class, String.class, String.class, String.class, String.class);
            eventMethod.invoke(null, context, camera1, camera2, layout, lockFocusFlag, sensitometry1, sensitometry2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to onRecordVideoWithFps25; the frame rate is encoded in the target name, not passed
     * as a value.
     */
    @Override
    public void onFrameRate25(Context context) {
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordVideoWithFps25", Context.class);
            eventMethod.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to onRecordVideoWithFps30.
     */
    @Override
    public void onFrameRate30(Context context) {
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordVideoWithFps30", Context.class);
            eventMethod.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to onRecordVideoWithFps60, so any rate reported through this callback is recorded
     * under that single target.
     */
    @Override
    public void onFrameRateOther(Context context) {
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordVideoWithFps60", Context.class);
            eventMethod.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用前置相机录制视频
     */
    @Override
    public void onCameraFront(Context context, String camera, String lockFocusFlag, String sensitometry) {
        // Forwards to onRecordVideoWithFrontCamera, using the same three-String order as
        // onCameraBack.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordVideoWithFrontCamera", Context.class, String.class, String.class, String.class);
            eventMethod.invoke(null, context, camera, lockFocusFlag, sensitometry);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to onRecordVideoWithQualityHigh.
     */
    @Override
    public void onQualityHigh(Context context) {
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordVideoWithQualityHigh", Context.class);
            eventMethod.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to onRecordVideoWithQualityLow.
     */
    @Override
    public void onQualityLow(Context context) {
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordVideoWithQualityLow", Context.class);
            eventMethod.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to onRecordVideoWithQualityMiddle. Together with the two methods above, each
     * quality level has its own target.
     */
    @Override
    public void onQualityMid(Context context) {
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordVideoWithQualityMiddle", Context.class);
            eventMethod.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 没有接入设备录制视频
     */
    @Override
    public void onNoDeviceModeThree(Context context) {
        // Forwards to onRecordVideoWithoutDevice. This is the video-side counterpart of
        // onNoDevice, which targets the audio method.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordVideoWithoutDevice", Context.class);
            eventMethod.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 录制时开启防抖
     *
     * @param context
     */
    @Override
    public void onAntiShakeOn(Context context) {
        // Forwards to onRecordWithAntisHake; the string must keep that exact spelling to match the
        // target.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordWithAntisHake", Context.class);
            eventMethod.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 录制时开启背景音乐
     *
     * @param context
     */
    @Override
    public void onBgmOn(Context context) {
        // Forwards to onRecordWithBgm, with only the context as an argument.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordWithBgm", Context.class);
            eventMethod.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 录制时设置降噪
     */
    @Override
    public void onVolume(Context context, String deviceNameAndFirmware, String deviceSN, String twsFlag, String value) {
        // Forwards to onRecordWithDeNoise. onGain, onBass, onReverb and onEnabled share the same
        // five-parameter shape and order and differ only in the target name.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordWithDeNoise", Context.class, String.class, String.class, String.class, String.class);
            eventMethod.invoke(null, context, deviceNameAndFirmware, deviceSN, twsFlag, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 录制时开启外接音源
     */
    @Override
    public void onDeviceSettings(Context context, String deviceNameAndFirmware, String deviceSN, String twsFlag) {
        // Forwards to onRecordWithExternalMic, using the same three-String order as onDeviceInfo.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordWithExternalMic", Context.class, String.class, String.class, String.class);
            eventMethod.invoke(null, context, deviceNameAndFirmware, deviceSN, twsFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 录制文件格式
     *
     * @param context
     * @param fileFormat
     */
    @Override
    public void onFileFormat(Context context, String fileFormat) {
        // Forwards to onRecordWithFormat, passing the format string through unchanged.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordWithFormat", Context.class, String.class);
            eventMethod.invoke(null, context, fileFormat);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 录制时设置增益
     */
    @Override
    public void onGain(Context context, String deviceNameAndFirmware, String deviceSN, String twsFlag, String value) {
        // Forwards to onRecordWithGain; the value string is passed last, after twsFlag.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordWithGain", Context.class, String.class, String.class, String.class, String.class);
            eventMethod.invoke(null, context, deviceNameAndFirmware, deviceSN, twsFlag, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化sdk
     *
     * @param context
     */
    @Override
    public void onInit(Context context) {
        // Reaches PushHelper.init, not UMStatistics. If PushHelper is missing, init fails silently
        // apart from the printed trace, while the UMStatistics calls are unaffected.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.PushHelper");
            Method initMethod = clazz.getDeclaredMethod("init", Context.class);
            initMethod.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 录制时开启网格
     *
     * @param context
     */
    @Override
    public void onGridOn(Context context) {
        // Forwards to onRecordWithGrid.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordWithGrid", Context.class);
            eventMethod.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The body is empty, so release reaches neither PushHelper nor UMStatistics.
     */
    @Override
    public void onRelease(Context context) {
    }

    public void onAppStart(Context context) {
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.PushHelper");
            Method appStartMethod = clazz.getDeclaredMethod("onAppStart", Context.class);
            appStartMethod.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 录制时设置混音
     */
    @Override
    public void onBass(Context context, String deviceNameAndFirmware, String deviceSN, String twsFlag, String value) {
        // Forwards to onRecordWithMicMix with the five-parameter device shape.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordWithMicMix", Context.class, String.class, String.class, String.class, String.class);
            eventMethod.invoke(null, context, deviceNameAndFirmware, deviceSN, twsFlag, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause(Context context) {
        // A call to onPause(ctx) becomes UMStatistics.onAudioModeEvent(ctx).
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onAudioModeEvent", Context.class);
            eventMethod.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 录制时使用手机麦克风
     *
     * @param context
     */
    @Override
    public void onPhoneMicOn(Context context) {
        // Forwards to onRecordWithMobileMic.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordWithMobileMic", Context.class);
            eventMethod.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume(Context context) {
        // A call to onResume(ctx) becomes UMStatistics.onClearSubtitleEvent(ctx).
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onClearSubtitleEvent", Context.class);
            eventMethod.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 录制时设置监听
     */
    @Override
    public void onReverb(Context context, String deviceNameAndFirmware, String deviceSN, String twsFlag, String value) {
        // Forwards to onRecordWithMonitor with the five-parameter device shape.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordWithMonitor", Context.class, String.class, String.class, String.class, String.class);
            eventMethod.invoke(null, context, deviceNameAndFirmware, deviceSN, twsFlag, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设备连接
     */
    @Override
    public void onDeviceConnected(Context context, String key, String deviceFirmware, String deviceSN) {
        // Forwards to onConnectedEvent in the order key, firmware, serial number.
        // onDeviceDisconnected uses the same order.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onConnectedEvent", Context.class, String.class, String.class, String.class);
            eventMethod.invoke(null, context, key, deviceFirmware, deviceSN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 录制时设置背景音乐混音
     */
    @Override
    public void onEnabled(Context context, String deviceNameAndFirmware, String deviceSN, String twsFlag, String value) {
        // Forwards to onRecordWithMusicMix with the five-parameter device shape.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordWithMusicMix", Context.class, String.class, String.class, String.class, String.class);
            eventMethod.invoke(null, context, deviceNameAndFirmware, deviceSN, twsFlag, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDeviceScan(Context context) {
        // A call to onDeviceScan(ctx) becomes UMStatistics.onDeviceManagerEvent(ctx).
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onDeviceManagerEvent", Context.class);
            eventMethod.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 录制时设置后摄像头
     *
     * @param context
     * @param camera
     */
    @Override
    public void onRecordBack(Context context, String camera) {
        // Forwards to onSetBackCameraWhileRecording. onStopRecordBack takes the same single camera
        // string and reaches the WithoutRecording variant.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onSetBackCameraWhileRecording", Context.class, String.class);
            eventMethod.invoke(null, context, camera);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设备断开
     */
    @Override
    public void onDeviceDisconnected(Context context, String key, String deviceFirmware, String deviceSN) {
        // Forwards to onDisConnectedEvent; the capital C inside the name must match the target
        // exactly.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onDisConnectedEvent", Context.class, String.class, String.class, String.class);
            eventMethod.invoke(null, context, key, deviceFirmware, deviceSN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 非录制时设置后摄像头
     *
     * @param context
     * @param camera
     */
    @Override
    public void onStopRecordBack(Context context, String camera) {
        // Forwards to onSetBackCameraWithoutRecording.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onSetBackCameraWithoutRecording", Context.class, String.class);
            eventMethod.invoke(null, context, camera);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAppBackground(Context context) {
        // A call to onAppBackground(ctx) becomes UMStatistics.onDualModeEvent(ctx).
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onDualModeEvent", Context.class);
            eventMethod.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 录制时选择设备模式
     */
    @Override
    public void onDeviceModeStart(Context context, String deviceNameAndFirmware, String deviceSN, String mode) {
        // Forwards to onSetDeviceModeWhileRecording with name/firmware, serial number and mode.
        // onDeviceModeStop uses the same order for the WithoutRecording target.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onSetDeviceModeWhileRecording", Context.class, String.class, String.class, String.class);
            eventMethod.invoke(null, context, deviceNameAndFirmware, deviceSN, mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onForeground(Context context) {
        // A call to onForeground(ctx) becomes UMStatistics.onExportSubtitleEvent(ctx).
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onExportSubtitleEvent", Context.class);
            eventMethod.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 非录制时选择设备模式
     */
    @Override
    public void onDeviceModeStop(Context context, String deviceNameAndFirmware, String deviceSN, String mode) {
        // Forwards to onSetDeviceModeWithoutRecording.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onSetDeviceModeWithoutRecording", Context.class, String.class, String.class, String.class);
            eventMethod.invoke(null, context, deviceNameAndFirmware, deviceSN, mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onExit(Context context) {
        // A call to onExit(ctx) becomes UMStatistics.onFileManagerEvent(ctx).
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onFileManagerEvent", Context.class);
            eventMethod.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设备设置，录制时
     */
    @Override
    public void onSettingRecord(Context context, String deviceNameAndFirmware, String deviceSN, String settingName,
            String settingValue) {
        // Forwards to onSetDeviceSettingWhileRecording with settingName before settingValue. Both
        // are Strings, so reversing them would still match the signature.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onSetDeviceSettingWhileRecording", Context.class, String.class, String.class, String.class, String.class);
            eventMethod.invoke(null, context, deviceNameAndFirmware, deviceSN, settingName, settingValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSceneThree(Context context, String deviceFirmware, String deviceSN, String mode) {
        // Forwards to onFinalaceSceneBandWhileRecording. The four onScene* methods with firmware,
        // serial and mode share this shape and differ only in the target.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onFinalaceSceneBandWhileRecording", Context.class, String.class, String.class, String.class);
            eventMethod.invoke(null, context, deviceFirmware, deviceSN, mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设备设置，非录制时
     */
    @Override
    public void onSettingNoRecord(Context context, String deviceNameAndFirmware, String deviceSN, String settingName,
            String settingValue) {
        // Forwards to onSetDeviceSettingWithoutRecording, using the same argument order as
        // onSettingRecord.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onSetDeviceSettingWithoutRecording", Context.class, String.class, String.class, String.class, String.class);
            eventMethod.invoke(null, context, deviceNameAndFirmware, deviceSN, settingName, settingValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSceneOne(Context context, String deviceFirmware, String deviceSN, String mode) {
        // Forwards to onFinalaceSceneBinauralWhileRecording.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onFinalaceSceneBinauralWhileRecording", Context.class, String.class, String.class, String.class);
            eventMethod.invoke(null, context, deviceFirmware, deviceSN, mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 录制时设置双路摄像头
     *
     * @param context
     * @param camera1
     * @param camera2
     */
    @Override
    public void onRecordStereo(Context context, String camera1, String camera2) {
        // Forwards to onSetDualCameraWhileRecording with camera1 then camera2.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onSetDualCameraWhileRecording", Context.class, String.class, String.class);
            eventMethod.invoke(null, context, camera1, camera2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSceneFour(Context context, String deviceFirmware, String deviceSN, String mode) {
        // Forwards to onFinalaceSceneMusicWhileRecording.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onFinalaceSceneMusicWhileRecording", Context.class, String.class, String.class, String.class);
            eventMethod.invoke(null, context, deviceFirmware, deviceSN, mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 非录制时设置双路摄像头
     *
     * @param context
     * @param camera1
     * @param camera2
     */
    @Override
    public void onStopRecordStereo(Context context, String camera1, String camera2) {
        // Forwards to onSetDualCamerasWithoutRecording. Its name has a plural "Cameras" that the
        // recording-time target lacks, and each literal must equal its own target's name.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onSetDualCamerasWithoutRecording", Context.class, String.class, String.class);
            eventMethod.invoke(null, context, camera1, camera2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSceneTwo(Context context, String deviceFirmware, String deviceSN, String mode) {
        // Forwards to onFinalaceSceneSoloWhileRecording.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onFinalaceSceneSoloWhileRecording", Context.class, String.class, String.class, String.class);
            eventMethod.invoke(null, context, deviceFirmware, deviceSN, mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置场景模式
     */
    @Override
    public void onSceneSelected(Context context, String deviceFirmware, String deviceSN, String scene, String mode) {
        // Forwards to onSetFinalaceScene with firmware, serial number, scene and mode: four
        // Strings after the context.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onSetFinalaceScene", Context.class, String.class, String.class, String.class, String.class);
            eventMethod.invoke(null, context, deviceFirmware, deviceSN, scene, mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * OTA 设备升级
     */
    @Override
    public void onFirmwareUpdate(Context context, String fromDeviceFirmware, String toDeviceFirmware, String deviceSN) {
        // Forwards to onFirmwareUpgrade with the old firmware first, then the new firmware, then
        // the serial number.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onFirmwareUpgrade", Context.class, String.class, String.class, String.class);
            eventMethod.invoke(null, context, fromDeviceFirmware, toDeviceFirmware, deviceSN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 录制时设置前摄像头
     *
     * @param context
     * @param camera
     */
    @Override
    public void onRecordFront(Context context, String camera) {
        // Forwards to onSetFrontCameraWhileRecording.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onSetFrontCameraWhileRecording", Context.class, String.class);
            eventMethod.invoke(null, context, camera);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * OTA 设备升级失败
     */
    @Override
    public void onFirmwareUpdateFinish(Context context, String fromDeviceFirmware, String toDeviceFirmware, String deviceSN) {
        // Takes no outcome parameter, and every call reaches onFirmwareUpgradeFailed, with the
        // same from, to, serial order as onFirmwareUpdate.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onFirmwareUpgradeFailed", Context.class, String.class, String.class, String.class);
            eventMethod.invoke(null, context, fromDeviceFirmware, toDeviceFirmware, deviceSN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 非录制时设置前摄像头
     *
     * @param context
     * @param camera
     */
    @Override
    public void onStopRecordFront(Context context, String camera) {
        // Forwards to onSetFrontCameraWithoutRecording.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onSetFrontCameraWithoutRecording", Context.class, String.class);
            eventMethod.invoke(null, context, camera);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCameraOpen(Context context) {
        // A call to onCameraOpen(ctx) becomes UMStatistics.onHelpAndFeedbackEvent(ctx).
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onHelpAndFeedbackEvent", Context.class);
            eventMethod.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSettingsOpen(Context context) {
        // A call to onSettingsOpen(ctx) becomes UMStatistics.onSettingEvent(ctx).
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onSettingEvent", Context.class);
            eventMethod.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCameraClose(Context context) {
        // A call to onCameraClose(ctx) becomes UMStatistics.onLinesManagerEvent(ctx).
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onLinesManagerEvent", Context.class);
            eventMethod.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSettingsClose(Context context) {
        // A call to onSettingsClose(ctx) becomes UMStatistics.onStartSubtitleEvent(ctx).
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onStartSubtitleEvent", Context.class);
            eventMethod.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onPageEnd
     *
     * @param className
     */
    @Override
    public void onPageEnd(String className) {
        // Unlike the other event methods, the target's signature is a single String with no
        // Context. The class name is passed exactly as the caller supplies it.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method pageEndMethod = clazz.getDeclaredMethod("onPageEnd", String.class);
            pageEndMethod.invoke(null, className);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSceneOpen(Context context) {
        // A call to onSceneOpen(ctx) becomes UMStatistics.onTutorialsEvent(ctx).
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onTutorialsEvent", Context.class);
            eventMethod.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onPageStart
     *
     * @param className
     */
    @Override
    public void onPageStart(String className) {
        // Mirrors onPageEnd with a String-only signature. The target receives whatever name the
        // caller passes, with no pairing or ordering enforced here.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method pageStartMethod = clazz.getDeclaredMethod("onPageStart", String.class);
            pageStartMethod.invoke(null, className);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSceneClose(Context context) {
        // A call to onSceneClose(ctx) becomes UMStatistics.onUserCenterEvent(ctx).
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onUserCenterEvent", Context.class);
            eventMethod.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRecordTimeDual(Context context, String duration) {
        // Forwards to onRecordAudioEnd, passing the duration string unchanged, as onRecordTimeSolo
        // does for video.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordAudioEnd", Context.class, String.class);
            eventMethod.invoke(null, context, duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * TWS 模式录音
     */
    @Override
    public void onDualDeviceModeA(Context context, String leftDeviceNameAndFirmware, String leftDeviceSN,
            String rightDeviceNameAndFirmware, String rightDeviceSN) {
        // Forwards to onRecordAudioOnTWSMode with left then right pairs. It is the audio
        // counterpart of onDualDeviceModeB.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordAudioOnTWSMode", Context.class, String.class, String.class, String.class, String.class);
            eventMethod.invoke(null, context, leftDeviceNameAndFirmware, leftDeviceSN, rightDeviceNameAndFirmware, rightDeviceSN);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSingleDeviceModeA(Context context, String deviceNameAndFirmware, String deviceSN) {
        // Forwards to onRecordAudioStartEvent with the name/firmware string and then the serial
        // number.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordAudioStartEvent", Context.class, String.class, String.class);
            eventMethod.invoke(null, context, deviceNameAndFirmware, deviceSN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 没有接入设备录音
     *
     * @param context
     */
    @Override
    public void onNoDevice(Context context) {
        // Forwards to onRecordAudioWithoutDevice, taking only the context.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordAudioWithoutDevice", Context.class);
            eventMethod.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 通话录音结束，记录时长
     *
     * @param context
     * @param duration
     */
    @Override
    public void onRecordTimeOther(Context context, String duration) {
        // Forwards to onRecordCallEnd; the duration is passed as the caller formatted it.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordCallEnd", Context.class, String.class);
            eventMethod.invoke(null, context, duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDeviceModeTwo(Context context, String deviceNameAndFirmware, String deviceSN) {
        // Forwards to onRecordCallStartEvent with the name/firmware string and then the serial
        // number, like the other start-event callbacks.
        try {
            Class<?> clazz = Class.forName("com.solvifen.umeng.UMStatistics");
            Method eventMethod = clazz.getDeclaredMethod("onRecordCallStartEvent", Context.class, String.class, String.class);
            eventMethod.invoke(null, context, deviceNameAndFirmware, deviceSN);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
