/*
 * Turns app, camera, device and recording state into calls on a single AnalyticsDelegate chosen by
 * init. Input objects such as CameraTotalBean, DeviceBean, DeviceMode and SettingKey are mapped to
 * strings and the matching callback. Some methods call the delegate directly on the caller's
 * thread; the rest queue a task on a shared five-thread pool. Queued tasks may therefore run in
 * parallel and complete out of submission order. The only shared state is the static delegate.
 * init must run before any method that dereferences it without a check, which is every method
 * except trackPageStart, trackPageEnd and release.
 */
package com.torbelio.common.device2;

import android.content.Context;

import com.torbelio.common.device.DeviceManager;
import com.torbelio.common.statistics.FirebaseStatsBridge;
import com.torbelio.common.analytics.UmengAnalytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AnalyticsReporter {

    public static final String TAG = "p";

    /**
     * Null until init assigns it. Read later both on caller threads and on pool threads.
     */
    private static AnalyticsDelegate delegate;

    /**
     * Fixed pool of five threads. Events inside one task keep their order, but separate tasks may
     * interleave.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(5);

    /**
     * init maps PLATFORM_UMENG to UmengAnalytics. Any other value, including null, selects
     * FirebaseStatsBridge.
     */
    public enum Platform {
        PLATFORM_UMENG, PLATFORM_FIREBASE
    }

    /**
     * Null-checked, so calling it before init does nothing instead of failing. trackPageEnd
     * behaves the same way.
     */
    public static void trackPageStart(String pageName) {
        if (delegate != null) delegate.onPageStart(pageName);
    }

    public static void trackPageEnd(String pageName) {
        if (delegate != null) delegate.onPageEnd(pageName);
    }

    public static void reset() {
    }

    /**
     * Runs on a pool thread as part of reportRecordStart. Slot 0 must be set, since getFacing(0)
     * reads it.
     */
    private static void reportCameraSetup(Context context, CameraTotalBean cameraTotalBean) {
        // Mode 0 is one camera. For example, facing 3 gives onCameraBack with "back-wide", "false"
        // and "0.0" when lock and sensitometry were never set.
        if (cameraTotalBean.mode == 0) {
            //facing < 5 为后置镜头
            if (cameraTotalBean.getFacing(0) < 5)
                delegate.onCameraBack(context, cameraTotalBean.getFacingName(0),
                        cameraTotalBean.getLockFocus(0), cameraTotalBean.getSensitometry(0));
            else
                delegate.onCameraFront(context, cameraTotalBean.getFacingName(0),
                        cameraTotalBean.getLockFocus(0), cameraTotalBean.getSensitometry(0));
        } else {
            // Slot 1 must be set, because getFacingName(1) throws on an empty slot.
            String secondDeviceType = cameraTotalBean.getFacingName(1);
            // The layout argument comes from getModeName. For example, mode 1 with only slot 1
            // locked sends "PIP" and lock code "2".
            delegate.onCameraLayoutFull(context,
                    cameraTotalBean.getFacingName(0), secondDeviceType ,
                    cameraTotalBean.getModeName(), cameraTotalBean.getLockFocusCode(),
                    cameraTotalBean.getSensitometry(0),
                    cameraTotalBean.getSensitometry(1));
        }
    }

    /**
     * Each call sends up to three enum-style events plus filter and beauty. Anti-shake and grid
     * send an event only when they are on, so "off" is never reported.
     */
    private static void reportCameraOptions(Context context, CameraTotalBean cameraTotalBean) {
        //分辨率
        switch (cameraTotalBean.resolvingPower) {
            // resolvingPower 0 to 3 each select a layout event. The default of 2 reports
            // side-by-side.
            case 1:
                delegate.onLayoutPip(context);
                break;
            case 2:
                delegate.onLayoutSideBySide(context);
                break;
            case 3:
                delegate.onLayoutMixed(context);
                break;
            case 0:
                delegate.onLayoutNormal(context);
                break;
        }

        // For example, the default frameRate of 30 sends onFrameRate30.
        switch (cameraTotalBean.frameRate) {
            case 25:
                delegate.onFrameRate25(context);
                break;
            case 30:
                delegate.onFrameRate30(context);
                break;
            default:
                delegate.onFrameRateOther(context);
                break;
        }

        switch (cameraTotalBean.quality) {
            case 1:
                delegate.onQualityMid(context);
                break;
            case 2:
                delegate.onQualityHigh(context);
                break;
            case 0:
                delegate.onQualityLow(context);
                break;
        }

        // Always sent. Unknown filter values appear as "Original", and beauty is sent as its
        // decimal level.
        delegate.onFilter(context, cameraTotalBean.getFilterName());

        delegate.onBeautyLevel(context, cameraTotalBean.getBeautyLevel());

        if (cameraTotalBean.antiShake) {
            delegate.onAntiShakeOn(context);
        }

        if (cameraTotalBean.grid) {
            delegate.onGridOn(context);
        }
    }

    /**
     * Master and slave are checked independently, so two onDeviceSettings calls are possible. A
     * null bean is skipped.
     */
    private static void reportDeviceState(Context context, boolean phoneMic,
                                          DeviceBean deviceBeanMaster, DeviceBean deviceBeanSlave) {
        if (deviceBeanMaster != null && deviceBeanMaster.externalMic) {
            delegate.onDeviceSettings(context, deviceBeanMaster.getDeviceNameAndFirmware(),
                    deviceBeanMaster.deviceSn, deviceBeanMaster.getTwsChannel());
        }

        if (deviceBeanSlave != null && deviceBeanSlave.externalMic) {
            delegate.onDeviceSettings(context, deviceBeanSlave.getDeviceNameAndFirmware(),
                    deviceBeanSlave.deviceSn, deviceBeanSlave.getTwsChannel());
        }

        if (phoneMic) {
            delegate.onPhoneMicOn(context);
        }
    }

    /**
     * Modes 1 and 2 report only the master. Modes 0 and 3 choose dual, single or no-device events.
     * Any other mode sends nothing.
     */
    private static void reportDeviceMode(Context context, int mode,
                                  DeviceBean deviceBeanMaster, DeviceBean deviceBeanSlave) {
        switch (mode) {
            case 1:
            case 2:
                if (deviceBeanMaster != null) {
                    delegate.onDeviceModeTwo(context, deviceBeanMaster.getDeviceNameAndFirmware(),
                            deviceBeanMaster.deviceSn);
                }
                break;
            case 3:
                // A slave without a master falls to the no-device branch. For example, mode 0 with
                // a null master sends onNoDevice.
                if (deviceBeanMaster != null && deviceBeanSlave != null) {
                    delegate.onDualDeviceModeB(context,
                            deviceBeanMaster.getDeviceNameAndFirmware(), deviceBeanMaster.deviceSn,
                            deviceBeanSlave.getDeviceNameAndFirmware(), deviceBeanSlave.deviceSn);

                } else if (deviceBeanMaster != null) {
                    delegate.onSingleDeviceModeB(context,
                            deviceBeanMaster.getDeviceNameAndFirmware(), deviceBeanMaster.deviceSn);
                } else {
                    delegate.onNoDeviceModeThree(context);
                }
                break;
            case 0:
                if (deviceBeanMaster != null && deviceBeanSlave != null) {
                    delegate.onDualDeviceModeA(context,
                            deviceBeanMaster.getDeviceNameAndFirmware(), deviceBeanMaster.deviceSn,
                            deviceBeanSlave.getDeviceNameAndFirmware(), deviceBeanSlave.deviceSn);
                } else if (deviceBeanMaster != null) {
                    delegate.onSingleDeviceModeA(context,
                            deviceBeanMaster.getDeviceNameAndFirmware(), deviceBeanMaster.deviceSn);
                } else {
                    delegate.onNoDevice(context);
                }
                break;
        }
    }

    /**
     * The bean is read when the task runs, not when it is queued, so changes made to it in the
     * meantime are reported. Any non-zero mode needs both slots set.
     */
    public static void reportCameraRecord(Context context, boolean needReportRecord, CameraTotalBean cameraTotalBean) {
        executor.execute(() -> {
            if (cameraTotalBean.mode != 0) {
                if (needReportRecord) {
                    delegate.onRecordStereo(context, cameraTotalBean.getFacingName(0), cameraTotalBean.getFacingName(1));
                } else {
                    delegate.onStopRecordStereo(context, cameraTotalBean.getFacingName(0), cameraTotalBean.getFacingName(1));
                }
            } else {
                // For example, needReportRecord false with facing 7 reaches the last branch and
                // sends onStopRecordFront with "front-extra-telephoto".
                if (needReportRecord && cameraTotalBean.getFacing(0) < 5) {
                    delegate.onRecordBack(context, cameraTotalBean.getFacingName(0));
                } else if (needReportRecord && cameraTotalBean.getFacing(0) >= 5) {
                    delegate.onRecordFront(context, cameraTotalBean.getFacingName(0));
                } else if (!needReportRecord && cameraTotalBean.getFacing(0) < 5){
                    delegate.onStopRecordBack(context, cameraTotalBean.getFacingName(0));
                } else {
                    delegate.onStopRecordFront(context, cameraTotalBean.getFacingName(0));
                }
            }
        });
    }

    /**
     * DeviceMode constants are shared singletons, so their device fields are read on the pool
     * thread at run time.
     */
    public static void reportDeviceModeChange(Context context, boolean toStart, DeviceMode deviceMode) {
        executor.execute(() -> {
            if (toStart)
                delegate.onDeviceModeStart(context,
                    deviceMode.getDeviceNameAndFirmware(), deviceMode.getDeviceSN(), deviceMode.name());
            else
                delegate.onDeviceModeStop(context,
                    deviceMode.getDeviceNameAndFirmware(), deviceMode.getDeviceSN(), deviceMode.name());

        });
    }

    /**
     * This method and the other open and close calls below run on the caller's thread and need
     * init first.
     */
    public static void reportSceneOpen(Context context) {
        delegate.onSceneOpen(context);
    }

    /**
     * Mapping happens on the caller's thread, and only the delegate call is queued. For example,
     * scene 18 gives "solo" and "pro", scene 3 gives "band" and "auto", and scene 1 gives
     * "binaural" and "auto".
     */
    public static void reportScene(Context context, String deviceName, String deviceSn, int scene) {
        String param0 = "auto";
        String dir = "binaural";
        // Any scene above 5 is labelled "pro", whatever its direction.
        if (scene > 5) param0 = "pro";
        switch (scene) {
            case 3:
                dir="band";
                break;
            case 4:
            case 20:
                dir="music";
                break;
            case 2:
            case 18:
                dir="solo";
                break;
            case 19:
                dir="band";
                break;
        }
        // These copies exist because a lambda can capture only effectively final locals, and dir
        // and param0 are reassigned above.
        String finalDir = dir;
        String finalParam = param0;
        executor.execute(() -> delegate.onSceneSelected(context, deviceName, deviceSn, finalDir, finalParam));
    }

    public static void reportSceneClose(Context context) {
        delegate.onSceneClose(context);
    }

    public static void reportSettingsOpen(Context context) {
        delegate.onSettingsOpen(context);
    }


    public static void reportSettingsClose(Context context) {
        delegate.onSettingsClose(context);
    }

    /**
     * The key's device fields and name are read when the task runs. The int is formatted with
     * String.valueOf, so 12 becomes "12".
     */
    public static void reportSettingChange(Context context, boolean needReportRecord, SettingKey key, int value) {
        executor.execute(() -> {
            if (needReportRecord)
                delegate.onSettingRecord(context, key.getDeviceNameAndFirmware(), key.getDeviceSN(), key.getName(), String.valueOf(value));
            else
                delegate.onSettingNoRecord(context, key.getDeviceNameAndFirmware(), key.getDeviceSN(), key.getName(), String.valueOf(value));
        });
    }

    public static void reportDeviceInfo(Context context, DeviceBean deviceBean) {
        executor.execute(() -> {
            // The null check is inside the task, so a null bean is still queued but produces no
            // events.
            if (deviceBean == null) return;

            // Six events in fixed order, all sharing the same name-firmware, serial number and
            // channel.
            delegate.onDeviceInfo(context, deviceBean.getDeviceNameAndFirmware(),
                    deviceBean.deviceSn, deviceBean.getTwsChannel());
            delegate.onGain(context, deviceBean.getDeviceNameAndFirmware(),
                    deviceBean.deviceSn, deviceBean.getTwsChannel(), deviceBean.getGain());
            delegate.onReverb(context, deviceBean.getDeviceNameAndFirmware(),
                    deviceBean.deviceSn, deviceBean.getTwsChannel(), deviceBean.getReverb());
            delegate.onBass(context, deviceBean.getDeviceNameAndFirmware(),
                    deviceBean.deviceSn, deviceBean.getTwsChannel(), deviceBean.getBass());
            delegate.onVolume(context, deviceBean.getDeviceNameAndFirmware(),
                    deviceBean.deviceSn, deviceBean.getTwsChannel(), deviceBean.getVolume());
            delegate.onEnabled(context, deviceBean.getDeviceNameAndFirmware(),
                    deviceBean.deviceSn, deviceBean.getTwsChannel(), deviceBean.getEnabled());
        });
    }

    public static void reportRecordStart(Context context, int mode, boolean phoneMic,
                                         DeviceBean deviceBeanMaster, DeviceBean deviceBeanSlave,
                                         int fileFormat, boolean bgm, CameraTotalBean cameraTotalBean) {
        // Everything runs as one task, so these events are sent in order: device mode, camera
        // setup, camera options, device state, file format, then background music. cameraTotalBean
        // must be non-null with slot 0 set.
        Runnable runnable = () -> {
            //设备使用情况
            reportDeviceMode(context, mode, deviceBeanMaster, deviceBeanSlave);
            //相机状态
            reportCameraSetup(context, cameraTotalBean);
            //相机选项使用情况
            reportCameraOptions(context, cameraTotalBean);
            //外录设备使用，杂项
            reportDeviceState(context, phoneMic, deviceBeanMaster, deviceBeanSlave);

            // 1 maps to mp3 and 2 to wav. Any other value, such as 0 or 7, stays aac.
            String fileFormatStr = "aac";
            switch (fileFormat) {
                case 1:
                    fileFormatStr = "mp3";
                    break;
                case 2:
                    fileFormatStr = "wav";
                    break;
            }

            // Mode 2 skips the file-format event. The other parts above are still sent.
            if (mode != 2)
                delegate.onFileFormat(context, fileFormatStr);

            if (bgm) {
                delegate.onBgmOn(context);
            }
        };

        executor.execute(runnable);
    }

    public static void reportRecordTime(Context context, int mode, String mins, int scene) {
        // The DeviceManager lookups run on the caller's thread, before the task is queued, so the
        // device snapshot matches the moment of the call. getDeviceName(0) must not be null, or
        // equals throws here.
        DeviceManager deviceManager = DeviceManager.getInstance();
        boolean isAudiowowP2 = deviceManager.getDeviceName(0).equals("AudioWow P2");
        String firmwareVersion = deviceManager.getFirmwareVersion(0);
        String deviceSn = deviceManager.getDeviceSn(0);

        // Only mode, mins and scene, together with the snapshot taken above, are used inside the
        // task.
        executor.execute(() -> {
            // Modes outside 0 to 3 send no record-time event, but the scene step below still runs.
            switch (mode) {
                case 0:
                    delegate.onRecordTimeSolo(context, mins);
                    break;
                case 1:
                case 2:
                    delegate.onRecordTimeDual(context, mins);
                    break;
                case 3:
                    delegate.onRecordTimeOther(context, mins);
                    break;
            }

            // Scene events are sent only when slot 0 held an "AudioWow P2" at call time.
            if (!isAudiowowP2) return;

            // 17, 18 and 19 are sent as "pro" versions of scenes one to three. 1, 2, 3 and 4/20
            // are sent as "auto" scenes one to four. Any other scene sends nothing.
            switch (scene) {
                case 17:
                    delegate.onSceneOne(context, firmwareVersion, deviceSn, "pro");
                    break;
                case 18:
                    delegate.onSceneTwo(context, firmwareVersion, deviceSn, "pro");
                    break;
                case 19:
                    delegate.onSceneThree(context, firmwareVersion, deviceSn, "pro");
                    break;
                case 3:
                    delegate.onSceneThree(context, firmwareVersion, deviceSn, "auto");
                    break;
                case 20:
                case 4:
                    delegate.onSceneFour(context, firmwareVersion, deviceSn, "auto");
                    break;
                case 2:
                    delegate.onSceneTwo(context, firmwareVersion, deviceSn, "auto");
                    break;
                case 1:
                    delegate.onSceneOne(context, firmwareVersion, deviceSn, "auto");
                    break;
            }

        });
    }

    /**
     * Runs on the caller's thread. Calling it again replaces the delegate without calling
     * onRelease on the previous one.
     */
    public static void init(Context context, Platform platform) {
        reset();
        if (platform == Platform.PLATFORM_UMENG) {
            delegate = new UmengAnalytics();
        } else {
            delegate = new FirebaseStatsBridge();
        }
        // onInit runs synchronously before init returns, so it completes before any later report
        // reaches the delegate.
        delegate.onInit(context);
    }

    /**
     * The delegate is kept after release, so later report calls still reach it.
     */
    public static void release(Context context) {
        if (delegate != null)
            delegate.onRelease(context);
    }

    public static void pause(Context context) {
        delegate.onPause(context);
    }

    public static void resume(Context context) {
        delegate.onResume(context);
    }

    /**
     * DeviceManager is queried on the pool thread when the task runs, unlike reportRecordTime,
     * which reads it before queueing.
     */
    public static void deviceConnected(Context context, int position) {
        executor.execute(() -> {
            DeviceManager deviceManager = DeviceManager.getInstance();
            // For example, type "P2" with firmware "1.0" gives "P2-1.0".
            String deviceInfo = deviceManager.getDeviceType(position) + "-" + deviceManager.getFirmwareVersion(position);
            String eventName;
            // A String switch throws NullPointerException on null, so getDeviceName(position) must
            // return a non-null name.
            switch (deviceManager.getDeviceName(position)) {
                case "AudioWow B2":
                    eventName = "finalace_connected";
                    break;
                case "AudioWow P2":
                    eventName = "kmic_connected";
                    break;
                case "AudioWow S1":
                    eventName = "singmic_connected";
                    break;
                case "aipod":
                    eventName = "aipod_connected";
                    break;
                case "SmartMike Classic":
                case "SmartMike+":
                case "SmartMikeSilver":
                    eventName = "smartmike_connected";
                    break;
                case "AudioWow":
                    eventName = "audiowow_connected";
                    break;
                // Any unlisted name, including "", becomes "untitled_connected". Three SmartMike
                // names share one event.
                default:
                    eventName = "untitled_connected";
                    break;
            }
            // The event name goes into the delegate's deviceName parameter.
            delegate.onDeviceConnected(context, eventName, deviceInfo, deviceManager.getDeviceSn(position));
        });

    }

    public static void scanDevices(Context context) {
        delegate.onDeviceScan(context);
    }

    /**
     * Keep the name list in step with deviceConnected. Only the event suffixes differ.
     */
    public static void deviceDisconnected(Context context, int position) {
        executor.execute(() -> {
            DeviceManager deviceManager = DeviceManager.getInstance();
            String deviceInfo = deviceManager.getDeviceType(position) + "-" + deviceManager.getFirmwareVersion(position);
            String eventName;
            switch (deviceManager.getDeviceName(position)) {
                case "AudioWow B2":
                    eventName = "finalace_disconnected";
                    break;
                case "AudioWow P2":
                    eventName = "kmic_disconnected";
                    break;
                case "AudioWow S1":
                    eventName = "singmic_disconnected";
                    break;
                case "aipod":
                    eventName = "aipod_disconnected";
                    break;
                case "SmartMike Classic":
                case "SmartMike+":
                case "SmartMikeSilver":
                    eventName = "smartmike_disconnected";
                    break;
                case "AudioWow":
                    eventName = "audiowow_disconnected";
                    break;
                default:
                    eventName = "untitled_disconnected";
                    break;
            }
            delegate.onDeviceDisconnected(context, eventName, deviceInfo, deviceManager.getDeviceSn(position));
        });
    }

    /**
     * Synchronous, and requires init first. appForeground and appExit behave the same way.
     */
    public static void appBackground(Context appContext) {
        delegate.onAppBackground(appContext);
    }

    public static void appForeground(Context appContext) {
        delegate.onForeground(appContext);
    }

    public static void appExit(Context appContext) {
        delegate.onExit(appContext);
    }

    /**
     * Queued, so the event may run after later synchronous calls such as cameraOpen.
     */
    public static void firmwareUpdate(Context context, String from, String to, String deviceNo) {
        executor.execute(() -> delegate.onFirmwareUpdate(context, from, to, deviceNo));
    }

    public static void firmwareUpdateDone(Context context, String from, String to, String deviceNo) {
        executor.execute(() -> delegate.onFirmwareUpdateFinish(context, from, to, deviceNo));
    }

    public static void cameraOpen(Context context) {
        delegate.onCameraOpen(context);
    }

    public static void cameraClose(Context context) {
        delegate.onCameraClose(context);
    }
}
