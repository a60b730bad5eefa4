// Stand-in for orhanobut Logger's Logger facade (com.orhanobut:logger; served, but the app only
// reaches it under minified names): each message goes to every added adapter that accepts it.
package com.orhanobut.logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class j {
    private static final List<a_2> adapters = new CopyOnWriteArrayList<>();

    private j() {
    }

    /** Adds an adapter. */
    public static void a(a_2 adapter) {
        adapters.add(adapter);
    }

    /** Debug: an object, arrays shown element by element. */
    public static void c(Object object) {
        String text = object != null && object.getClass().isArray()
                ? Arrays.deepToString(new Object[]{object}).replaceAll("^\\[|\\]$", "")
                : String.valueOf(object);
        log(Log.DEBUG, text);
    }

    /** Debug. */
    public static void d(String message, Object... args) {
        log(Log.DEBUG, format(message, args));
    }

    /** Info. */
    public static void e(String message, Object... args) {
        log(Log.INFO, format(message, args));
    }

    /** Warning. */
    public static void g(String message, Object... args) {
        log(Log.WARN, format(message, args));
    }

    /** Verbose. */
    public static void h(String message, Object... args) {
        log(Log.VERBOSE, format(message, args));
    }

    /** Error. */
    public static void l(String message, Object... args) {
        log(Log.ERROR, format(message, args));
    }

    /** What a terrible failure. */
    public static void n(String message, Object... args) {
        log(Log.ASSERT, format(message, args));
    }

    /** Debug: JSON text, indented. */
    public static void o(String json) {
        String text;
        try {
            // A null or blank string gives the error Invalid Json in this stub, unlike Logger,
            // which logs a debug note that the content is empty.
            String trimmed = json == null ? "" : json.trim();
            if (trimmed.startsWith("{")) {
                text = new JSONObject(trimmed).toString(2);
            } else if (trimmed.startsWith("[")) {
                text = new JSONArray(trimmed).toString(2);
            } else {
                log(Log.ERROR, "Invalid Json");
                return;
            }
        } catch (JSONException e) {
            log(Log.ERROR, "Invalid Json");
            return;
        }
        log(Log.DEBUG, text);
    }

    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    private static void log(int priority, String message) {
        for (a_2 adapter : adapters) {
            if (adapter.b(priority, null)) {
                adapter.log(priority, message);
            }
        }
    }
}
