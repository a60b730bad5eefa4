/*
 * Names three bitrate levels whose stored number is the bitrate figure itself, 190, 170 or 140,
 * not an index.
 */
package com.solvifen.swiss.settings;

public enum  Bitrate {
    HIGH_BITRATE(190),
    MEDIUM_BITRATE(170),
    LOW_BITRATE(140),;

    private int value;

    Bitrate(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Matching is on those exact figures, so 180 or 0 returns HIGH_BITRATE through the default
     * branch.
     */
    public static Bitrate valueOf(int value) {
        switch (value) {
            case 190:
                return HIGH_BITRATE;
            case 170:
                return MEDIUM_BITRATE;
            case 140:
                return LOW_BITRATE;
            default:
                return HIGH_BITRATE;
        }
    }
}
