/*
 * A two-state blink setting with codes 0 and 1, where valueOf turns a received code back into a
 * constant and treats any other code as TWINKLE_0.
 */
package com.solvifen.swiss.settings;

public enum BlinkState {
    TWINKLE_0(0),
    TWINKLE_1(1);

    private int value;

    BlinkState(int value) {
        this.value = value;
    }

    public static BlinkState valueOf(int value) {
        switch (value) {
            case 0:
                return TWINKLE_0;
            case 1:
                return TWINKLE_1;
            default:
                return TWINKLE_0;
        }
    }

    public int getValue() {
        return value;
    }
}
