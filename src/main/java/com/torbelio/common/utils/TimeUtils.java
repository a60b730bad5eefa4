/*
 * Formats durations and timestamps as text, and throttles calls by elapsed time.
 */
package com.torbelio.common.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * description ：时间工具
 */
public class TimeUtils {

    // 获取ms
    public static long secondsToMillis(int seconds){
        // The long literal makes the multiplication run in long, so 3,000,000 seconds gives
        // 3,000,000,000 ms instead of overflowing int.
        return seconds*1000L;
    }

    /**
     * 时间显示，正常倒计时显示
     * @param milliSecond   需要显示的时间（毫秒）
     * @return 02:00:00
     */
    public static String formatDuration(long milliSecond){
        String HH ="";
        String mm ="";
        String ss ="";
        // Partial seconds are dropped, and hours appear only when non-zero. For example, 3,725,000
        // ms gives sec 3725, min 62, hour 1 and "01:02:05", while 65,000 ms gives "01:05".
        int sec  = (int) (milliSecond/1000);
        int min  = sec/60;
        int hour = min/60;
        if (hour > 0) {
            HH =  hour < 10 ? "0" + hour +":": hour+":";

        }
        if (hour >= 0) {   // 不小于0的时候取余
            mm =  min%60  >= 0 && min%60  < 10 ? HH + "0" + min%60  + ":": HH + min%60 + ":";
        } else {
            mm = HH + min  + ":";
        }
        // 可能为0
        ss = sec%60 >= 0 && sec%60 < 10 ? mm + "0" + sec%60 : mm + sec%60;
        return ss;
    }

    /**
     * 时间显示，正常倒计时显示,小时和分钟会补0
     * @param milliSecond 需要显示的时间（毫秒）
     * @return 02:00:00
     */
    public static String formatDurationPadded(long milliSecond){
        String HH ="";
        String mm ="";
        String ss ="";
        int sec  = (int) (milliSecond/1000);
        int min  = sec/60;
        int hour = min/60;
        // Hours are always shown here, so 65,000 ms gives "00:01:05". From 10 hours up the hour
        // field gets no leading zero.
        if (hour >= 0 && hour < 10) {
            HH = "0" + hour +":";
        } else {
            HH = hour +":";
        }
        if (hour > 0) {   // 大于0的时候取余
            mm =  min%60 >= 0 && min%60 < 10 ? HH + "0" + min%60 + ":" : HH + min%60 +":";
        } else {
            mm = min >= 0 && min < 10 ? HH + "0" + min + ":" : HH + min + ":";
        }
        ss = sec%60 >= 0 && sec%60 < 10 ? mm + "0" + sec%60 : mm + sec%60;
        return ss;
    }


    // 在给定间隔内只能执行一次
    private static long lastCheckTime;
    public static boolean isWithinInterval(long times) {
        long now = System.currentTimeMillis();
        // A call inside the interval returns true without moving lastCheckTime, so the window runs
        // from the last call that returned false. A zero or negative gap, such as two calls in the
        // same millisecond, counts as outside the interval.
        if (0 < now - lastCheckTime && now - lastCheckTime < times) {
            return true;
        }
        lastCheckTime = now;
        return false;
    }

    public static String formatDateSlash(long millisec) {
        Date date = new Date(millisec);
        // Creates a new formatter on each call, using the default time zone and locale.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return format.format(date);
    }

    public static String formatDateDash(long millisec) {
        Date date = new Date(millisec);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }
}
