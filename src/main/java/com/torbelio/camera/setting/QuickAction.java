/*
 * Names the two quick actions, SWITCH_CAMERA_BACK_FRONT and PLAY_PAUSE_BGM, with codes 0 and 1;
 * any code except 1 maps to SWITCH_CAMERA_BACK_FRONT.
 */
package com.torbelio.camera.setting;

public enum QuickAction {
    SWITCH_CAMERA_BACK_FRONT(0),PLAY_PAUSE_BGM(1);

    private int value;

    QuickAction(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static QuickAction valueOf(int index) {
        switch (index) {
            case 1:
                return PLAY_PAUSE_BGM;
            case 0:
            default:
                return SWITCH_CAMERA_BACK_FRONT;
        }
    }
}
