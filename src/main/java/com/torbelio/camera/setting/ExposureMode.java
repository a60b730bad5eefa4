/*
 * Maps stored integer codes to the two exposure modes and back. Only 0 gives AUTO, and every other
 * code gives PROFESSION.
 */
package com.torbelio.camera.setting;

public enum ExposureMode {
    AUTO(0), PROFESSION(1);

    private int value;

    ExposureMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ExposureMode valueOf(int value) {
        switch (value) {
            case 0:
                return AUTO;
            case 1:
            default:
                return PROFESSION;
        }
    }
}
