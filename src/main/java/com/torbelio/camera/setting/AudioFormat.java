/*
 * Maps the three audio formats to stored integer codes and back, with getValue giving each
 * format's code.
 */
package com.torbelio.camera.setting;

public enum AudioFormat {
    AAC_FORMAT(0),MP3_FORMAT(1),WAV_FORMAT(2);
    private final int value;

    AudioFormat(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Codes 1 and 2 match their formats; 0 and any unknown code give AAC_FORMAT.
     */
    public static AudioFormat valueOf(int index) {
        switch (index) {
            case 1:
                return MP3_FORMAT;
            case 2:
                return WAV_FORMAT;
            case 0:
            default:
                return AAC_FORMAT;
        }
    }
}
