package com.torbelio.common.constants;

import android.os.Build;

/**
 * What the phone can do for the camera.
 */
public final class DeviceCapabilities {

    private DeviceCapabilities() {
    }

    /**
     * Phones before Android 9 have no multi-camera API, so they cannot run two cameras at once.
     */
    public static boolean isUnsupportedModel() {
        // API level P (28) and up counts as supported; anything older returns true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
    }
}
