package com.solvifen.swiss.callback;

import com.solvifen.swiss.settings.NoiseLevel;

/**
 * Callback receiving either a NoiseLevel with an int, or a boolean with an int.
 */
public interface NoiseCallback {
    void onNoiseLevel(NoiseLevel level, int value);
    void onEnabled(boolean enabled, int value);
}
