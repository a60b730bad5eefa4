/*
 * Callback with one method receiving two int values, first and second.
 */
package com.solvifen.swiss.callback;

public interface RangeCallback {
    void onRange(int first, int second);
}
