package com.torbelio.cameraview.action;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.engine.CameraBaseEngine;

/**
 * Base of the engine-specific recording actions ({@link Camera1Action}, {@link Camera2Action}).
 * The hooks do nothing here; subclasses add what their engine needs.
 */
public abstract class CameraAction {

    /**
     * engine is the engine the action records from; subclasses keep the reference they need.
     */
    protected CameraAction(@NonNull CameraBaseEngine engine) {
    }

    /**
     * Starts the capture.
     */
    protected void startCapture() {
    }

    /**
     * Gives the engine its preview callback back once the capture no longer needs the camera.
     */
    protected void attachPreviewCallback() {
    }

    /**
     * PCM audio from outside the camera for the capture.
     */
    public void onAudioData(byte[] pcm, int length, long timestamp, boolean isEndOfStream) {
    }
}
