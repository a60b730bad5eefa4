/*
 * Sound presets whose codes are built at class load by packing four Bits flags, except REVERT,
 * which uses a fixed 0x6B. The enum offers only getValue and has no valueOf(int), so a code cannot
 * be mapped back to a preset here.
 */
package com.solvifen.swiss.settings;

import com.solvifen.swiss.sdk.util.ErrorReporter;
import com.solvifen.swiss.sdk.Bits;

public enum SoundPreset {
    /**
     * Each preset packs four Bits flags through ErrorReporter.combine4, and CLOSE/OPEN pairs differ only in the
     * last flag.
     */
    NORMAL_CLOSE(ErrorReporter.combine4(Bits.CLOSE, Bits.CLOSE, Bits.FOURTH, Bits.CLOSE)),
    NORMAL_OPEN(ErrorReporter.combine4(Bits.CLOSE, Bits.CLOSE, Bits.FOURTH, Bits.OPEN)),
    DRY_CLOSE(ErrorReporter.combine4(Bits.OPEN, Bits.CLOSE, Bits.THIRD, Bits.CLOSE)),
    DRY_OPEN(ErrorReporter.combine4(Bits.OPEN, Bits.CLOSE, Bits.THIRD, Bits.OPEN)),
    SING_ALONG_CLOSE(ErrorReporter.combine4(Bits.CLOSE, Bits.CLOSE, Bits.CLOSE, Bits.CLOSE)),
    SING_ALONG_OPEN(ErrorReporter.combine4(Bits.CLOSE, Bits.CLOSE, Bits.CLOSE, Bits.OPEN)),
    CANTATA_CLOSE(ErrorReporter.combine4(Bits.CLOSE, Bits.CLOSE, Bits.THIRD, Bits.CLOSE)),
    CANTATA_OPEN(ErrorReporter.combine4(Bits.CLOSE, Bits.CLOSE, Bits.THIRD, Bits.OPEN)),
    /**
     * THIRD_MODE and DEVOCAL_OPEN have no matching CLOSE constant, and THIRD_MODE is the only
     * preset with OPEN in its second flag.
     */
    THIRD_MODE(ErrorReporter.combine4(Bits.OPEN, Bits.OPEN, Bits.THIRD, Bits.OPEN)),
    DEVOCAL_OPEN(ErrorReporter.combine4(Bits.OPEN, Bits.CLOSE, Bits.OPEN, Bits.OPEN)),
    /**
     * REVERT takes a literal code instead of packed flags.
     */
    REVERT(0x6B);

    /**
     * The 0x00 initializer runs first and is then overwritten by the constructor, so every
     * constant ends up with the code passed to it.
     */
    private int value = 0x00;

    SoundPreset(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
