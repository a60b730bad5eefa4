package com.torbelio.cameraview.engine.lens;

import androidx.annotation.NonNull;

import com.torbelio.cameraview.controls.CameraFacing;

/**
 * One selectable camera lens: its facing/type and the name the lens list shows.
 */
public class CameraInfo {

    private final CameraFacing facing;
    private final String name;

    /**
     * Both fields are final, so a change of lens needs a new CameraInfo.
     */
    public CameraInfo(@NonNull CameraFacing facing, @NonNull String name) {
        this.facing = facing;
        this.name = name;
    }

    public CameraFacing getFacing() {
        return facing;
    }

    public String getName() {
        return name;
    }
}
