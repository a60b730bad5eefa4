/*
 * Maps four media key codes to constants. The codes are not contiguous: 0x4045 and 0x4046, then
 * 0x4054 and 0x4055.
 */
package com.solvifen.swiss.settings;

/**
 * mediaKey按键值
 * <p>
 * Media key value
 */

public enum MediaKey {
    PLAYPAUSE(0x4045),
    STOP(0x4046),
    PLAY(0x4054),
    PAUSE(0x4055);

    private int value;

    MediaKey(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any code other than those four, such as 0x4047, returns PLAYPAUSE, so an unrecognised key
     * reads as play/pause.
     */
    public static MediaKey valueOf(int value) {
        switch (value) {
            case 0x4045:
                return PLAYPAUSE;
            case 0x4046:
                return STOP;
            case 0x4054:
                return PLAY;
            case 0x4055:
                return PAUSE;
            default:
                return PLAYPAUSE;
        }
    }
}
