package com.solvifen.swiss.settings;

/**
 * On/off state of a device switch, coded 0 (CLOSE) and 1 (OPEN).
 */
public enum SwitchState {
    CLOSE(0),
    OPEN(1);

    private int value;

    SwitchState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unknown codes map to CLOSE, never null.
     */
    public static SwitchState valueOf(int value) {
        for (SwitchState item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        // Any code other than 1, for example 2 or -1, reads as CLOSE.
        return CLOSE;
    }
}
