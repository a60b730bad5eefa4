package com.solvifen.swiss.callback;

/**
 * Callback with one method receiving a boolean and an int value.
 */
public interface ToggleCallback {
    void onToggle(boolean enabled, int value);
}
