package com.solvifen.swiss.callback;

/**
 * Callback with one method receiving an int error code and a message string.
 */
public interface StringCallback {
    void onMessage(int errorCode, String message);
}
