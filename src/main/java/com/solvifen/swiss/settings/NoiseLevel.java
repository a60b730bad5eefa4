package com.solvifen.swiss.settings;

/**
 * Noise suppression level, coded 0 (OFF) to 3 (HIGHT); the same numbers are the app's seek-bar progress.
 */
public enum NoiseLevel {
    OFF(0),
    LOW(1),
    MEDIUM(2),
    HIGHT(3);

    private int value;

    NoiseLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unknown codes map to OFF, never null.
     */
    public static NoiseLevel valueOf(int value) {
        for (NoiseLevel item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        // A report of 4 or -1 reads as OFF, so getValue stays within 0..3 and fits the seek bar.
        return OFF;
    }
}
