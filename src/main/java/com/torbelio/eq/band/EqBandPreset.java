/*
 * Holds six fixed band-gain tables, each with six entries, and hands one out by preset index;
 * getBandGains maps indexes 0 to 5 to the tables in declaration order.
 */
package com.torbelio.eq.band;

public class EqBandPreset {

    private static final int[] FLAT_GAINS = new int[]{0 ,0 ,0 ,0 ,0 ,0};
    private static final int[] BASS_GAINS = new int[]{0 ,0 ,12 ,0 ,0 ,0};
    private static final int[] TREBLE_GAINS = new int[]{0 ,0 ,0 ,0 ,0 ,12};
    private static final int[] VOCAL_GAINS = new int[]{0 ,0 ,0 ,6 ,0 , 5};
    private static final int[] LIVE_GAINS = new int[]{0 ,0 ,0 ,12 ,12 ,0 };
    private static final int[] SOFT_GAINS = new int[]{0 ,0 ,0 ,6 ,0 ,0 };

    private int value;

    private EqBandPreset(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns the shared static array itself, so writing into the result changes that preset for
     * every later caller; any index outside 0 to 5 gives null.
     */
    public static int[] getBandGains(int index) {
        switch (index) {
            case 0:
                return FLAT_GAINS;
            case 1:
                return BASS_GAINS;
            case 2:
                return TREBLE_GAINS;
            case 3:
                return VOCAL_GAINS;
            case 4:
                return LIVE_GAINS;
            case 5:
                return SOFT_GAINS;
            default:
                return null;
        }
    }
}
