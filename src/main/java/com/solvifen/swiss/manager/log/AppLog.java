package com.solvifen.swiss.manager.log;

import android.util.Log;

/**
 * Tagged log output of the SDK and the app, switched on and off by SDKHelper.setDebug.
 */
public class AppLog {
    /**
     * Off by default, so every method below prints nothing until this is set to true.
     */
    public static boolean debug = false;

    public static void log(String tag, String msg) {
        if (debug) Log.v(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (debug) Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (debug) Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (debug) Log.e(tag, msg);
    }
}
