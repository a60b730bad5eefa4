package com.torbelio.cameraview.controls;

import com.otaliastudios.cameraview.controls.Control;

/**
 * A camera lens by facing and type. The value is the lens code the analytics report
 * (CameraTotalBean.getFacingName: below 5 back lenses, 5 and up front lenses).
 */
public enum CameraFacing implements Control {
    BACK_NORMAL(0),
    /**
     * Front lenses start at 5, so any further front lens type must take a code of 5 or more.
     */
    FRONT(5);

    private final int value;

    CameraFacing(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
