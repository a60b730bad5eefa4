package com.torbelio.cameraview.engine.support;

import android.hardware.camera2.CameraCharacteristics;

import com.torbelio.cameraview.controls.CameraFacing;

/**
 * Maps a lens to the Camera2 lens facing it belongs to.
 */
public final class CameraTypeHelper {

    private static final CameraTypeHelper INSTANCE = new CameraTypeHelper();

    private CameraTypeHelper() {
    }

    public static CameraTypeHelper getInstance() {
        return INSTANCE;
    }

    /**
     * CameraCharacteristics.LENS_FACING_FRONT (0) for the front lens, LENS_FACING_BACK (1) for
     * every back lens.
     */
    public int getCameraType(CameraFacing facing) {
        // Only FRONT maps to the front facing. Every other lens, including any back lens type
        // added later, maps to back.
        return facing == CameraFacing.FRONT ? CameraCharacteristics.LENS_FACING_FRONT
                : CameraCharacteristics.LENS_FACING_BACK;
    }
}
