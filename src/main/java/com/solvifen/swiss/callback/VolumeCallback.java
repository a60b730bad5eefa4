package com.solvifen.swiss.callback;

/**
 * Callback with one method receiving a volume int and another int value.
 */
public interface VolumeCallback {
    void onVolume(int volume, int value);
}
