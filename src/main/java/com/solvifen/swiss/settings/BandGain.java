package com.solvifen.swiss.settings;

/**
 * Equaliser gain band: the master gain and bands 1 to 5, coded 0 to 5.
 */
public enum BandGain {
    BAND_MASTER_G(0),
    BAND1_G(1),
    BAND2_G(2),
    BAND3_G(3),
    BAND4_G(4),
    BAND5_G(5);

    private int value;

    BandGain(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unknown codes map to BAND_MASTER_G, never null.
     */
    public static BandGain valueOf(int value) {
        for (BandGain item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        // An out-of-range band such as 6 or -1 reads as the master gain, so check the range before
        // use.
        return BAND_MASTER_G;
    }
}
