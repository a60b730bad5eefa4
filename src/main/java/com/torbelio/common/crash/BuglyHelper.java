/*
 * Static wrapper around the CrashReport library for setup, scene tags, user data, logging through
 * BuglyLog, test crashes and caught-exception reports. All three init overloads go through
 * initBuglyFull. It builds a default strategy when none is given, allows uploads only from the
 * main process by comparing the /proc cmdline name with the package name, initializes the library,
 * and sets a user id cached in a static field. Exception reports carry a numeric code prefix and,
 * when SafeSdkProxy is connected, firmware versions of devices 0 and 1.
 */
package com.torbelio.common.crash;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.torbelio.common.utils.DeviceUtils;
import com.solvifen.swiss.manager.SafeSdkProxy;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

public class BuglyHelper {

    /**
     * 崩溃类型
     */
    public enum CrashType {
        /**
         * java crash
         */
        javaCrash,

        /**
         * anr crash
         */
        anrCrash,

        /**
         * native crash
         */
        nativeCrash,
    }

    /**
     * 崩溃处理回调
     */
    public static abstract class CrashCallback extends CrashReport.CrashHandleCallback {

        /**
         * Both overrides only delegate to the parent, but being synchronized they serialize
         * concurrent crash callbacks on the same instance; subclasses override them to add their
         * own data.
         */
        @Override
        public synchronized byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
            return super.onCrashHandleStart2GetExtraDatas(crashType, errorType, errorMessage, errorStack);
        }

        /**
         * Same locking as above; the returned map comes from the parent unless a subclass
         * overrides it.
         */
        @Override
        public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
            return super.onCrashHandleStart(crashType, errorType, errorMessage, errorStack);
        }
    }

    /**
     * 构造策略
     */
    public static class BuglyUserStrategy extends CrashReport.UserStrategy {
        public BuglyUserStrategy(Context context) {
            super(context);
        }
    }

    /**
     * Cached for the life of the process, so later init calls reuse the first computed id.
     */
    private static String userId;

    public static void setDevelopmentDevice(Context context, boolean isDev) {
        CrashReport.setIsDevelopmentDevice(context, isDev);
    }

    public static void setSceneTag(Context contex, int sceneTag) {
        CrashReport.setUserSceneTag(contex, sceneTag);
    }

    public static void putUserData(Context contex, String key, String value) {
        CrashReport.putUserData(contex, key, value);
    }

    public static void logVerbose(String tag, String msg) {
        BuglyLog.v(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        BuglyLog.d(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        BuglyLog.i(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        BuglyLog.w(tag, msg);
    }

    public static void logError(String tag, String msg) {
        BuglyLog.e(tag, msg);
    }

    public static void initBugly(Application appContext) {
        initBuglyFull(appContext, null, null, false);
    }

    public static void initBuglyWithStrategy(Application appContext, BuglyUserStrategy strategy) {
        initBuglyFull(appContext, null, strategy, false);
    }

    public static void initBuglyWithAppId(Application appContext, String appId, boolean isDebug) {
        initBuglyFull(appContext, appId, null, isDebug);
    }

    public static void initBuglyFull(Application appContext, String appId, BuglyUserStrategy strategy, boolean isDebug) {
        String packageName = appContext.getPackageName();
        String processName = BuglyHelper.readProcessName(android.os.Process.myPid());

        if (strategy == null) {
            strategy = new BuglyUserStrategy(appContext);
        }

        // If the process name could not be read (null), uploads stay allowed; otherwise only the
        // process named exactly after the package uploads, and a secondary process whose name adds
        // a suffix does not.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));

        // isDebug is only passed on when appId is given; initBugly and initBuglyWithStrategy pass
        // null and false anyway.
        if (appId == null) {
            CrashReport.initCrashReport(appContext, strategy);
        } else {
            CrashReport.initCrashReport(appContext, appId, isDebug, strategy);
        }
        // The device id is computed only on the first init and then kept in userId.
        if (null == userId) {
            userId = DeviceUtils.getDeviceUniqueId(appContext);
        }

        CrashReport.setUserId(userId);
    }

    /**
     * Deliberately crashes the app in the chosen way; passing a null type makes the enum switch
     * throw NullPointerException.
     */
    public static void testCrash(CrashType type) {
        switch (type) {
            case javaCrash:
                CrashReport.testJavaCrash();
                break;

            case anrCrash:
                CrashReport.testANRCrash();
                break;

            case nativeCrash:
                CrashReport.testNativeCrash();
                break;
        }
    }

    public static void reportException(int code, String description, Exception exception) {
        // Example: description "upload" with a null exception becomes "upload-", which is then
        // prefixed by the code.
        String info = description + "-" + (exception != null ? exception.toString() : "");
        reportDeviceException(code, info);
    }

    public static void reportDeviceException(int code, String description) {
        // Firmware text is added only when SafeSdkProxy is connected; device ids 0 and 1 are
        // checked separately, each for support and non-null info.
        StringBuilder firmwareInfo = new StringBuilder();
        if (SafeSdkProxy.getInstance().isConnected()) {
            if (SafeSdkProxy.getInstance().isSupported(0) && SafeSdkProxy.getInstance().getDeviceInfoById(0) != null) {
                firmwareInfo.append("firmwareVersion(" + SafeSdkProxy.getInstance().getDeviceInfoById(0).getFirmwareVersion());
            }
            if (SafeSdkProxy.getInstance().isSupported(1) && SafeSdkProxy.getInstance().getDeviceInfoById(1) != null) {
                firmwareInfo.append("," + SafeSdkProxy.getInstance().getDeviceInfoById(1).getFirmwareVersion());
            }
            firmwareInfo.append(")-");
        }
        // Example: code 100601 with both devices reporting versions A and B gives
        // "100601:firmwareVersion(A,B)-desc"; when not connected it gives "100601:desc".
        CrashReport.postCatchedException(new Exception(code + ":" + firmwareInfo.toString() + description));
    }

    private static String readProcessName(int pid) {
        BufferedReader reader = null;
        String processName = null;
        try {
            // cmdline holds the process arguments separated by NUL bytes, so readLine returns the
            // whole content as one line.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            processName = reader.readLine();
            // String.trim strips leading and trailing characters up to U+0020, which includes the
            // NUL padding after the name.
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
        } catch (Throwable t) {
            // Any failure is only printed and the method returns null, which initBuglyFull treats
            // as permission to upload.
            t.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return processName;
    }
}
