/*
 * Names the video and audio capture modes and maps stored codes to them, with any code except 1
 * giving MODE_VIDEO.
 */
package com.torbelio.camera.setting;

public enum CaptureMode {
    MODE_VIDEO(0), MODE_AUDIO(1);

    int value;

    CaptureMode(int value) {
        this.value = value;
    }

    public static CaptureMode valueOf(int index) {
        switch (index) {
            case 1:
                return MODE_AUDIO;
            case 0:
            default:
                return MODE_VIDEO;
        }
    }
}
