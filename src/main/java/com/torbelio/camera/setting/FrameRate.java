/*
 * Holds the four supported frame rates, each storing its frames-per-second number, which also
 * serves as its stored code.
 */
package com.torbelio.camera.setting;

public enum FrameRate {
    FRAMERATE_60(60),FRAMERATE_50(50), FRAMERATE_30(30),FRAMERATE_25(25);
    int value;

    FrameRate(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Takes the rate itself rather than an index: 25 gives FRAMERATE_25, while 24 or any other
     * unlisted number gives FRAMERATE_60.
     */
    public static FrameRate valueOf(int index) {
        switch (index) {
            case 25:
                return FRAMERATE_25;
            case 30:
                return FRAMERATE_30;
            case 50:
                return FRAMERATE_50;
            case 60:
                return FRAMERATE_60;
            default:
                return FRAMERATE_60;
        }
    }
}
