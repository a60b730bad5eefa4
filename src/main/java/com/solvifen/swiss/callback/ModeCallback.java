package com.solvifen.swiss.callback;

/**
 * Callback with one method receiving a boolean mode and an int value.
 */
public interface ModeCallback {
    void onMode(boolean mode, int value);
}
