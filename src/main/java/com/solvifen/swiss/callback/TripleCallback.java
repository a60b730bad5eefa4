package com.solvifen.swiss.callback;

/**
 * Callback with three methods, each receiving a pair of int values.
 */
public interface TripleCallback {
    void onFirst(int first, int second);
    void onSecond(int first, int second);
    void onThird(int first, int second);
}
