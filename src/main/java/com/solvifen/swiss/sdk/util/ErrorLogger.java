/*
 * Forwards coded error messages to one static StringCallback, and with no callback set they are
 * dropped. Codes 100301 and 100302 also carry every value stored by record.
 */
package com.solvifen.swiss.sdk.util;

import com.solvifen.swiss.callback.StringCallback;

import java.util.HashMap;

public class ErrorLogger {
    public static final String TAG = "b";
    // values recorded per key and message id, appended to reports 100301 and 100302
    private static HashMap<String, Long> counts = new HashMap<>();
    private static StringCallback listener;

    public static void reset() {
        counts.clear();
    }

    public static void report(int code, String message) {
        if ((code == 100301 || code == 100302)) {
            if (listener != null) {
                // For example, after record("a", 5, 2), message "x" becomes "x_{a_2=5}".
                message = message + "_" + counts.toString();
                listener.onMessage(code, message);
                return;
            }
        }
        if (listener != null) {
            listener.onMessage(code, message);
        }
    }

    public static void setCallback(StringCallback callback) {
        listener = callback;
    }

    /**
     * A repeated key and msgId pair replaces the earlier value, and only reset empties the map.
     */
    public static void record(String key, long value, int msgId) {
        counts.put(key + "_" + msgId, value);
    }
}
