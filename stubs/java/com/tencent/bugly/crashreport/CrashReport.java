// Stand-in for Tencent Bugly crash reporting: keeps nothing, uploads nothing, throws nothing (except testJavaCrash).
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.Map;

public class CrashReport {

    public static class CrashHandleCallback {

        public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
            return null;
        }

        public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
            return null;
        }
    }

    public static class UserStrategy {

        public UserStrategy(Context context) {
        }

        public void setUploadProcess(boolean uploadProcess) {
        }
    }

    public static void initCrashReport(Context context, UserStrategy strategy) {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
    }

    public static void setUserSceneTag(Context context, int sceneTag) {
    }

    public static void putUserData(Context context, String key, String value) {
    }

    public static void setUserId(String userId) {
    }

    public static void postCatchedException(Throwable throwable) {
    }

    public static void testJavaCrash() {
        throw new RuntimeException("This Crash create for Test!");
    }

    /**
     * Returns at once in this stub, where Bugly blocks the thread to cause an ANR.
     */
    public static void testANRCrash() {
    }

    /**
     * Returns in this stub, where Bugly crashes the process in native code.
     */
    public static void testNativeCrash() {
    }
}
