// Stand-in for Huawei's secure logging helper (com.huawei.secure.android.common.util): writes to logcat.
package com.huawei.secure.android.common.util;

import android.util.Log;

public class LogsUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
