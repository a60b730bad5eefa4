package com.solvifen.swiss.callback;

/**
 * Callback with two methods, onOn and onOff, each taking a boolean and an int.
 */
public interface SwitchCallback {
    void onOn(boolean enabled, int value);
    void onOff(boolean enabled, int value);
}
