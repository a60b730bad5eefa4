/*
 * Gives the current Unix time in whole seconds, truncated from milliseconds, as a long or as
 * decimal text.
 */
package com.torbelio.common.utils;

/**
 * The current time in seconds.
 */
public final class DateTimeUtils {

    private DateTimeUtils() {
    }

    public static long getCurrentSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static String getNowSecondsString() {
        return String.valueOf(getCurrentSeconds());
    }
}
