package com.torbelio.cameraview.engine;

import android.graphics.Rect;

/**
 * Faces found in the camera preview.
 */
public final class FaceDetector {

    /**
     * This class only holds DetectedFace and is not instantiated.
     */
    private FaceDetector() {
    }

    /**
     * One face; rect is its bounds in view coordinates.
     */
    public static class DetectedFace {
        public Rect rect;
    }
}
