package com.solvifen.swiss.settings;

/**
 * Microphone preset equaliser (command 50, report 30018). Only NORMAL and CUSTOM are known; their codes 0 and 1 are assumed.
 */
public enum AudioFrame {
    NORMAL(0),
    CUSTOM(1);

    private int value;

    AudioFrame(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unknown codes map to NORMAL, never null.
     */
    public static AudioFrame valueOf(int value) {
        for (AudioFrame item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        // Any other code reads as NORMAL, so callers cannot tell it apart from a real NORMAL.
        return NORMAL;
    }
}
