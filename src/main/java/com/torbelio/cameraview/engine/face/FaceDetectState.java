package com.torbelio.cameraview.engine.face;

/**
 * Whether the camera can detect faces, by its int code: -1 not known yet, 0 no face detection,
 * 1 face detection available.
 */
public enum FaceDetectState {
    unKnown(-1),
    unSupport(0),
    support(1);

    private final int value;

    FaceDetectState(int value) {
        this.value = value;
    }

    /**
     * The state with the given code; unKnown for a code no state has.
     */
    public static FaceDetectState getInstance(int value) {
        for (FaceDetectState state : values()) {
            if (state.value == value) return state;
        }
        // An unknown code falls back to unKnown rather than null, so callers need no null check.
        return unKnown;
    }
}
