/*
 * Keeps an activity's screen on by adding or clearing FLAG_KEEP_SCREEN_ON on its window, either
 * through the shared instance or through a new one.
 */
package com.torbelio.common.utils;

import android.app.Activity;
import android.view.WindowManager;

public class ScreenKeeper {

    public static ScreenKeeper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public ScreenKeeper(){

    }

    public void releaseScreenOn(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void keepScreenOn(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * The holder class is first loaded by getInstance, which creates INSTANCE exactly once.
     */
    private static class InstanceHolder {
        public static final ScreenKeeper INSTANCE = new ScreenKeeper();
    }
}
