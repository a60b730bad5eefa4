/*
 * Maps the device's audio-mode codes 0 to 3 to named constants and back, with getValue giving the
 * code that belongs to each constant.
 */
package com.solvifen.swiss.settings;

public enum AudioMode {
    NORMAL(0),
    VOCAL(1),
    POPULAR(2),
    SUBWOOFER(3),;

    private int value;

    AudioMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * This overloads the compiler-supplied valueOf(String), which looks up by constant name. Any
     * code outside 0 to 3, such as 7 or -1, falls back to NORMAL instead of failing.
     */
    public static AudioMode valueOf(int value) {
        switch (value) {
            case 0:
                return NORMAL;
            case 1:
                return VOCAL;
            case 2:
                return POPULAR;
            case 3:
                return SUBWOOFER;
            default:
                return NORMAL;
        }
    }
}
