/*
 * Recording modes with basic codes 0 to 4 and professional variants 17 to 20. Each variant is 16
 * above its basic mode, for example MODE_SOLO 2 and MODE_SOLO_PRO 18.
 */
package com.solvifen.swiss.settings;

public enum RecordMode {

    MODE_TEMP(0),
    MODE_PANORAMA(1),
    MODE_SOLO(2),
    MODE_BAND(3),
    MODE_MUSIC(4),
    MODE_PANORAMA_PRO(17),
    MODE_SOLO_PRO(18),
    MODE_BAND_PRO(19),
    MODE_MUSIC_PRO(20);

    private int value;


    RecordMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Codes in the gap from 5 to 16, and any other unknown code, fall back to MODE_TEMP, the same
     * result as an explicit 0.
     */
    public static RecordMode valueOf(int value) {

        switch (value) {
            case 0:
                return MODE_TEMP;
            case 1:
                return MODE_PANORAMA;
            case 2:
                return MODE_SOLO;
            case 3:
                return MODE_BAND;
            case 4:
                return MODE_MUSIC;
            case 17:
                return MODE_PANORAMA_PRO;
            case 18:
                return MODE_SOLO_PRO;
            case 19:
                return MODE_BAND_PRO;
            case 20:
                return MODE_MUSIC_PRO;
            default:
                return MODE_TEMP;
        }
    }

    /**
     * Changes the value of a shared enum constant for every user. valueOf still matches fixed
     * literals, so if MODE_SOLO were set to 30, valueOf(30) would return MODE_TEMP.
     */
    public void setValue(int value) {
        this.value = value;
    }
}
