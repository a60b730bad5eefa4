/*
 * Camera action for the Camera1 engine that keeps the engine and camera it is given and, when the
 * preview callback is attached, registers the engine with the camera before the base class does
 * its own attaching.
 */
package com.torbelio.cameraview.action;

import android.hardware.Camera;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.engine.Camera1Engine;

/**
 * {@link CameraAction} for the Camera1 engine; registers the engine as preview callback.
 */
public class Camera1Action extends CameraAction {

    private final Camera camera;
    private final Camera1Engine engine;

    public Camera1Action(@NonNull Camera1Engine engine, @NonNull Camera camera,
                         int cameraId) {
        super(engine);
        this.camera = camera;
        this.engine = engine;
    }

    @Override
    protected void attachPreviewCallback() {
        // The engine receives preview frames through the buffered callback, so this has to be set
        // before the base class attaches.
        camera.setPreviewCallbackWithBuffer(engine);

        super.attachPreviewCallback();
    }

    @Override
    public void onAudioData(byte[] pcm, int length, long timestamp, boolean isEndOfStream) {

    }
}
