/*
 * Rate-limits taps using time stamps held in static fields. isClickAllowed, isClickAllowedAfter
 * and isFastClick share lastClickTime, so a click accepted by any one of them starts the waiting
 * window for all three. isFastViewClick keeps its own time and view id.
 */
package com.torbelio.common.utils;

import android.util.Log;
import android.view.View;

public class ClickUtil {

    private ClickUtil() {}

    private static final long CLICK_INTERVAL = 500;
    private static long lastClickTime;

    private static long lastViewClickTime;
    private static int lastViewId;

    /**
     * 判断是否允许点击
     * @return boolean
     */
    public static boolean isClickAllowed(){
        long currentTime = System.currentTimeMillis();
        // The test is strictly greater: with lastClickTime 1000, a call at 1500 is refused and one
        // at 1501 passes. A refused call leaves the time unchanged, so repeated taps don't extend
        // the wait.
        boolean isClickAllowed = currentTime - lastClickTime > CLICK_INTERVAL;
        if (isClickAllowed) {
            lastClickTime = currentTime;
        }
        return isClickAllowed;
    }

    /**
     * 判断是否允许点击
     * @param milliSeconds 毫秒
     * @return boolean
     */
    public static boolean isClickAllowedAfter(long milliSeconds){
        long currentTime = System.currentTimeMillis();
        boolean isClickAllowed = currentTime - lastClickTime > milliSeconds;
        if (isClickAllowed) {
            lastClickTime = currentTime;
        }
        return isClickAllowed;
    }

    /**
     * 快速点击
     * @return boolean
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Unlike isClickAllowed, a gap of exactly 500 ms is not fast here and counts as allowed.
        if (now - lastClickTime < CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * 检测View是否快速重复执行
     *
     * @param view     View Object
     * @param duration 传入的间隔时间
     * @return boolean
     */
    public static boolean isFastViewClick(View view, long duration) {
        int thisViewId = view.getId();
        long thisClickTime = System.currentTimeMillis();
        // Math.abs stops a backwards clock jump from counting as fast. A tap on a different view
        // id always passes and becomes the new reference.
        if (Math.abs(thisClickTime - lastViewClickTime) < duration
                && thisViewId == lastViewId) {
            Log.e(ClickUtil.class.getSimpleName(),"点击过快");
            return true;
        }
        lastViewClickTime = thisClickTime;
        lastViewId = thisViewId;
        return false;
    }
}
