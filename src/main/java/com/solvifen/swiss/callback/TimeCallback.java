package com.solvifen.swiss.callback;

/**
 * Callback with one method receiving a single long time value.
 */
public interface TimeCallback {
    void onTime(long time);
}
