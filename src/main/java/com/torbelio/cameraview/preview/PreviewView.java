package com.torbelio.cameraview.preview;

/**
 * Holds the dual-camera preview modes.
 */
public final class PreviewView {

    private PreviewView() {
    }

    /**
     * The value is the mode code the analytics report: none 0, picture-in-picture 1,
     * side by side 2.
     */
    public enum DualCameraMode {
        /**
         * The codes go to analytics, so existing values must keep their numbers.
         */
        OFF(0),
        PIP_MODE(1),
        UAD_MODE(2);

        private final int value;

        DualCameraMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
