/*
 * Lists ten recording scenes with codes 0 to 9 and maps stored codes back to them, with 0 and any
 * unknown code giving AI_HEADSET.
 */
package com.torbelio.camera.setting;

public enum RecordScene {
    AI_HEADSET(0), VLOG(1), VIDEO_RECORD(2), INTERVIEW(3), DUAL_RECORD(4), KARAOKE(5), PHONE_RECORD(6), AUDIPHONES(7), FUNNY_VOICE(8), CUSTOM(9);
    int value;

    RecordScene(int value) {
        this.value = value;
        // Each constant's realScene starts out pointing at itself. The field is public and not
        // final, and each enum constant is a single shared instance, so reassigning it changes
        // what every user of that constant sees.
        realScene = this;
    }

    public int getValue() {
        return value;
    }

    public static RecordScene valueOf(int index) {
        switch (index) {
            case 1:
                return VLOG;
            case 2:
                return VIDEO_RECORD;
            case 3:
                return INTERVIEW;
            case 4:
                return DUAL_RECORD;
            case 5:
                return KARAOKE;
            case 6:
                return PHONE_RECORD;
            case 7:
                return AUDIPHONES;
            case 8:
                return FUNNY_VOICE;
            case 9:
                return CUSTOM;
            case 0:
            default:
                return AI_HEADSET;
        }
    }

    public RecordScene realScene;
}
