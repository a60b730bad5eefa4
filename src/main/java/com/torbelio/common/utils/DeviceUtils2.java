package com.torbelio.common.utils;

import android.os.Build;

/**
 * Platform quirks that change how audio routing and permissions are handled.
 */
public final class DeviceUtils2 {

    private DeviceUtils2() {
    }

    /**
     * The hidden AudioSystem.setForceUse can only be reached before Android 9, which blocks
     * hidden APIs.
     */
    public static boolean needsForceUse() {
        // Android 9 is API level 28 (P), so only levels 27 and below return true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
    }

    /**
     * Before Android 6 permissions are granted at install and the runtime check always passes, so
     * the hardware has to be tried to know whether access works.
     */
    public static boolean needsHardwareCheck() {
        // Android 6 is API level 23 (M), so only levels 22 and below return true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }
}
