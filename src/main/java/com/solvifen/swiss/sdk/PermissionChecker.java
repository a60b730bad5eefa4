package com.solvifen.swiss.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Decides whether the online licence check can run: the app must hold the INTERNET permission.
 */
public class PermissionChecker {

    /**
     * A null context counts as not granted, so the online check is skipped.
     */
    public static boolean check(Context context) {
        return context != null
                && context.checkCallingOrSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED;
    }
}
