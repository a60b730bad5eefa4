package com.solvifen.swiss.callback;

/**
 * Callback with five methods taking a string key with values, or a single int.
 */
public interface EventCallback {
    void onEvent(String key, boolean enabled, int value);
    void onNamedValue(String key, int value);
    void onCode(int code);
    void onStatus(int status);
    void onProgress(int progress);
}
