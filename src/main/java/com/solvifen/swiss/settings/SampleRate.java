/*
 * Two sample-rate choices stored as the indexes 0 and 1, not as rates in hertz.
 */
package com.solvifen.swiss.settings;

public enum SampleRate {
    SAMPLE_RATE_44K(0),
    SAMPLE_RATE_48K(1);

    private int value;

    SampleRate(int value) {
        this.value = value;
    }

    /**
     * Only 1 selects SAMPLE_RATE_48K. Any other value, 48000 included, returns SAMPLE_RATE_44K.
     */
    public static SampleRate valueOf(int value) {
        switch (value) {
            case 0:
                return SAMPLE_RATE_44K;
            case 1:
                return SAMPLE_RATE_48K;
            default:
                return SAMPLE_RATE_44K;
        }
    }

    public int getValue() {
        return value;
    }
}
