/*
 * Names three frame aspect shapes with integer codes, and classifies a video size into one of them
 * by the ratio of its long side to its short side.
 */
package com.torbelio.camera.setting;

import android.util.Size;

public enum FrameSize {
    FRAME_SIZE_9_16(0), FRAME_SIZE_3_4(1), FRAME_SIZE_1_1(2);
    private int value;

    FrameSize(int value) {
        this.value = value;
    }

    public static FrameSize getFrameSizeByVideoSize(Size videoSize) {
        int width = videoSize.getWidth();
        int height = videoSize.getHeight();
        // A size with a zero side is classed as 9:16.
        if (width == 0 || height == 0) {
            return FRAME_SIZE_9_16;
        }
        float max = Math.max(width, height);
        float min = Math.min(width, height);
        // Dividing the long side by the short side ignores orientation. 1920x1080 gives about
        // 1.78, which is above 4/3, so 9:16; 1440x1080 gives exactly 4/3, so 3:4; 1080x1080 gives
        // 1, so 1:1.
        float ratio = max * 1.0f / min;
        if (ratio > 4.0f / 3.0f) {
            return FRAME_SIZE_9_16;
        } else if (ratio > 1.0f) {
            return FRAME_SIZE_3_4;
        } else if (ratio <= 1.0f) {
            return FRAME_SIZE_1_1;
        } else {
            return FRAME_SIZE_9_16;
        }
    }


    public int getValue() {
        return value;
    }

    public static FrameSize valueOf(int value) {
        switch (value) {
            case 1:
                return FRAME_SIZE_3_4;
            case 2:
                return FRAME_SIZE_1_1;
            case 0:
            default:
                return FRAME_SIZE_9_16;
        }
    }
}
