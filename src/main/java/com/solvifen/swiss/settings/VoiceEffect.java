/*
 * Voice effects coded 0x00 to 0x0B with no gaps, where getValue gives the code and valueOf turns a
 * received code back into its effect.
 */
package com.solvifen.swiss.settings;

/**
 * 声音效果
 */

public enum VoiceEffect {
    DEFAULT(0x00),
    MAN(0x01),
    WOMAN(0x02),
    CHILDREN(0x03),
    ELECTRIC(0x04),
    MACHINE(0x05),
    HOST(0x06),
    KTV(0x07),
    VALLEY(0x08),
    MONSTER(0x09),
    MINIONS(0x0A),
    WOMAN_2(0x0B);

    private int value;

    VoiceEffect(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Each code maps to the constant declared at that position, so for every constant here the
     * code equals ordinal(). Anything outside 0x00 to 0x0B, such as 0x0C or -1, returns DEFAULT,
     * the same as 0x00.
     */
    public static VoiceEffect valueOf(int value) {
        switch (value) {
            case 0x00:
                return DEFAULT;
            case 0x01:
                return MAN;
            case 0x02:
                return WOMAN;
            case 0x03:
                return CHILDREN;
            case 0x04:
                return ELECTRIC;
            case 0x05:
                return MACHINE;
            case 0x06:
                return HOST;
            case 0x07:
                return KTV;
            case 0x08:
                return VALLEY;
            case 0x09:
                return MONSTER;
            case 0x0A:
                return MINIONS;
            case 0x0B:
                return WOMAN_2;
            default:
                return DEFAULT;
        }
    }

}
