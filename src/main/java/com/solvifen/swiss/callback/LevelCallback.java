package com.solvifen.swiss.callback;

/**
 * Callback with one method receiving two ints, a level and a value.
 */
public interface LevelCallback {
    void onLevel(int level, int value);
}
