/*
 * Single-method callback passing one boolean flag together with one int value.
 */
package com.solvifen.swiss.callback;

public interface FlagIntCallback {
    void onFlag(boolean flag, int value);
}
