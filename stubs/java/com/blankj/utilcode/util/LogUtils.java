// Stand-in for utilcode's LogUtils (com.blankj:utilcodex; served, but the app only calls it under
// minified member names): tagged log lines written to android.util.Log.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    /** Debug line under tag. */
    public static void D(String tag, Object... contents) {
        Log.d(tag, join(contents));
    }

    /** Info line under tag. */
    public static void o(String tag, Object... contents) {
        Log.i(tag, join(contents));
    }

    private static String join(Object... contents) {
        StringBuilder sb = new StringBuilder();
        for (Object content : contents) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(content);
        }
        return sb.toString();
    }
}
