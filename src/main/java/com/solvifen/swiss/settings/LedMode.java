/*
 * LED display modes coded 0x23 to 0x27, where valueOf reverses getValue and reports CLOSE for
 * codes it does not know.
 */
package com.solvifen.swiss.settings;

public enum LedMode {
    CLOSE(0x23),
    WHOLE_WHITE(0x24),
    DYNAMIC_WHITE(0x25),
    WHOLE_COLORED(0x26),
    DYNAMIC_COLORED(0x27);

    private int value;

    LedMode(int value) {
        this.value = value;
    }

    /**
     * LedMode.CLOSE is 0x23, distinct from LedPattern.CLOSE at 0x13, so passing a pattern code
     * such as 0x13 here yields CLOSE only through the default branch.
     */
    public static LedMode valueOf(int value) {
        switch (value) {
            case 0x23:
                return CLOSE;
            case 0x24:
                return WHOLE_WHITE;
            case 0x25:
                return DYNAMIC_WHITE;
            case 0x26:
                return WHOLE_COLORED;
            case 0x27:
                return DYNAMIC_COLORED;
            default:
                return CLOSE;
        }
    }

    public int getValue() {
        return value;
    }
}
