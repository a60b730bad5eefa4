package com.solvifen.swiss.callback;

/**
 * Callback with one method receiving a pair of int values.
 */
public interface PairCallback {
    void onPair(int first, int second);
}
