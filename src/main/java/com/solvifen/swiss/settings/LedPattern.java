/*
 * LED patterns coded 0x12 to 0x15, each of which goes out through getValue and comes back through
 * valueOf.
 */
package com.solvifen.swiss.settings;

public enum LedPattern{
    INVALID(0x12),
    CLOSE(0x13),
    TWINKLE(0x14),
    BREATHING(0x15);

    private int value;

    LedPattern(int value) {
        this.value = value;
    }

    /**
     * Unknown codes, for example 0x16 or 0x23, map to INVALID, the same constant as an explicit
     * 0x12, so the two cases cannot be told apart afterwards.
     */
    public static LedPattern valueOf(int value) {
        switch (value) {
            case 0x12:
                return INVALID;
            case 0x13:
                return CLOSE;
            case 0x14:
                return TWINKLE;
            case 0x15:
                return BREATHING;
            default:
                return INVALID;
        }
    }

    public int getValue() {
        return value;
    }
}
