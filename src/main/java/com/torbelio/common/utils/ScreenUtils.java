package com.torbelio.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes in pixels.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        // These pixel counts follow the current orientation, so width and height swap when the
        // device turns.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The screen's width when held in landscape: its longer side.
     */
    public static int getLandscapeWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Taking the larger side gives the same result in either orientation.
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * The screen's width when held in portrait: its shorter side.
     */
    public static int getPortraitWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }
}
