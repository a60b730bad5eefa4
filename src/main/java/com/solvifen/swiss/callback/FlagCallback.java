/*
 * Callback with a single method receiving a boolean flag and an int value.
 */
package com.solvifen.swiss.callback;

public interface FlagCallback {
    void onFlag(boolean flag, int value);
}
