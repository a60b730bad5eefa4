package com.solvifen.swiss.common.log;

import android.util.Log;

import com.solvifen.swiss.manager.log.AppLog;

/**
 * Static SDK log, under the "swiss" tag when no tag is given; silent unless SDKHelper.setDebug(true).
 */
public class Logger {
    private static final String TAG = "swiss";

    public static void log(String msg) {
        // AppLog.debug is read on every call, so switching it takes effect at once; callers still
        // build the message when it is off.
        if (AppLog.debug) Log.v(TAG, msg);
    }

    public static void warn(String msg) {
        if (AppLog.debug) Log.w(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (AppLog.debug) Log.d(tag, msg);
    }

    /**
     * Alias of debug.
     */
    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    /**
     * Logs at verbose level under the caller's tag, unlike log, which uses "swiss".
     */
    public static void trace(String tag, String msg) {
        if (AppLog.debug) Log.v(tag, msg);
    }
}
