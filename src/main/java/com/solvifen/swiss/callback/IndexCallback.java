package com.solvifen.swiss.callback;

/**
 * Callback with two methods, each receiving a single int index.
 */
public interface IndexCallback {
    void onIndexSelected(int index);
    void onIndexChanged(int index);
}
