// Stand-in for Umeng analytics: events and pages are accepted and recorded nowhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public enum PageMode {
        LEGACY_MANUAL
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    /**
     * Installs no uncaught-exception handler, whatever the flag.
     */
    public static void setCatchUncaughtExceptions(boolean enabled) {
    }
}
