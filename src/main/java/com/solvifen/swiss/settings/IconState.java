/*
 * Four icon states whose codes are packed from pairs of Bits flags at class load. valueOf maps 1
 * to 4 back in declaration order, and setValue lets a caller replace the stored code of a
 * constant.
 */
package com.solvifen.swiss.settings;

import com.solvifen.swiss.sdk.util.ErrorReporter;
import com.solvifen.swiss.sdk.Bits;

public enum IconState {

    /**
     * Each value is built by ErrorReporter.combine2 from two Bits flags, so getValue returns the packed form.
     */
    BITMAP_MIKE_ACTIVE(ErrorReporter.combine2(Bits.OPEN, Bits.CLOSE)),
    BITMAP_HEADSET_ACTIVE(ErrorReporter.combine2(Bits.CLOSE, Bits.THIRD)),
    BITMAP_BOTH_ACTIVE(ErrorReporter.combine2(Bits.OPEN, Bits.THIRD)),
    BITMAP_BOTH_INACTIVE(ErrorReporter.combine2(Bits.CLOSE, Bits.CLOSE)),
    ;

    private int value;

    IconState(int value) {
        this.value = value;
    }

    /**
     * Matches the literals 1 to 4 rather than the packed codes from combine2, and returns null for
     * any other input, so a caller must check for null before use.
     */
    public static IconState valueOf(int value) {
        switch (value) {
            case 0x01:
                return BITMAP_MIKE_ACTIVE;
            case 0x02:
                return BITMAP_HEADSET_ACTIVE;
            case 0x03:
                return BITMAP_BOTH_ACTIVE;
            case 0x04:
                return BITMAP_BOTH_INACTIVE;
            default:break;
        }

        return null;
    }

    public int getValue() {
        return value;
    }

    /**
     * Enum constants are single shared instances, so this change is seen by every user of that
     * constant for the rest of the run.
     */
    public void setValue(int value) {
        this.value = value;
    }
}
