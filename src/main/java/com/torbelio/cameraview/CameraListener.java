package com.torbelio.cameraview;

/**
 * The served camera listener plus this app's recording callbacks. Every method is a no-op, so
 * subclasses override only what they need. The served view reports the recording start without a
 * timestamp; it arrives here with the current System.nanoTime(). The served recorder reports no
 * encoder start or frame rate, so onVideoEncodeStart and onVideoFps are called only by code that
 * has those values.
 */
public abstract class CameraListener extends com.otaliastudios.cameraview.CameraListener {

    @Override
    public void onVideoRecordingStart() {
        // The time is taken when this callback runs, not when the first frame was captured.
        onVideoRecordingStart(System.nanoTime());
    }

    public void onVideoRecordingStart(long timestampNano) {
    }

    public void onVideoEncodeStart(int codec) {
    }

    public void onVideoFps(int fpsK) {
    }
}
