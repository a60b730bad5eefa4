package com.solvifen.swiss.callback;

/**
 * Callback with one method receiving a boolean state and an int value.
 */
public interface StateCallback {
    void onState(boolean state, int value);
}
