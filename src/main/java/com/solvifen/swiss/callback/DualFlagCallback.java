package com.solvifen.swiss.callback;

/**
 * Callback with two methods: a boolean flag with an int, and an int pair.
 */
public interface DualFlagCallback {
    void onFlag(boolean flag, int value);
    void onPair(int first, int second);
}
