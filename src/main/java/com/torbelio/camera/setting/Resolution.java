/*
 * Holds four output resolutions with integer codes and turns a resolution, a frame shape and an
 * orientation into a pixel size for the otaliastudios CameraView library. The resolution fixes the
 * short side at 540, 720, 1080 or 2160. The FrameSize sets the long side to 16/9, 4/3 or 1 times
 * that. The orientation decides which side is the width.
 */
package com.torbelio.camera.setting;

public enum Resolution {
    RESOLUTION_4K(0), RESOLUTION_1080P(1), RESOLUTION_720P(2), RESOLUTION_540P(3);
    int value;

    Resolution(int value) {
        this.value = value;
    }

    /**
     * Example: RESOLUTION_1080P with FRAME_SIZE_3_4 gives 1080x1440, or 1440x1080 when orientation
     * is 2, since the long side is 1080 * 4 / 3 = 1440. Square frames ignore orientation. A null
     * resolution throws NullPointerException at the switch.
     */
    public static com.otaliastudios.cameraview.size.Size getSize(Resolution resolutionEnum, FrameSize frameSize, int orientation) {
        switch (resolutionEnum) {
            case RESOLUTION_540P:
                if (frameSize == FrameSize.FRAME_SIZE_9_16) {
                    // Only orientation 2 puts the width first; 0, 1 or any other value gives the
                    // portrait size.
                    if (orientation == 2) {// 横屏
                        return new com.otaliastudios.cameraview.size.Size(960, 540);
                    } else {
                        return new com.otaliastudios.cameraview.size.Size(540, 960);
                    }
                } else if (frameSize == FrameSize.FRAME_SIZE_3_4) {
                    if (orientation == 2) {
                        return new com.otaliastudios.cameraview.size.Size(720, 540);
                    } else {
                        return new com.otaliastudios.cameraview.size.Size(540, 720);
                    }
                } else if (frameSize == FrameSize.FRAME_SIZE_1_1) {
                    return new com.otaliastudios.cameraview.size.Size(540, 540);
                }
            // The cases have no break. When frameSize is null, none of the checks above return, so
            // control runs through every later case and reaches the fallback after the switch.
            case RESOLUTION_720P:
                if (frameSize == FrameSize.FRAME_SIZE_9_16) {
                    if (orientation == 2) {// 横屏
                        return new com.otaliastudios.cameraview.size.Size(1280, 720);
                    } else {
                        return new com.otaliastudios.cameraview.size.Size(720, 1280);
                    }
                } else if (frameSize == FrameSize.FRAME_SIZE_3_4) {
                    if (orientation == 2) {
                        return new com.otaliastudios.cameraview.size.Size(960, 720);
                    } else {
                        return new com.otaliastudios.cameraview.size.Size(720, 960);
                    }
                } else if (frameSize == FrameSize.FRAME_SIZE_1_1) {
                    return new com.otaliastudios.cameraview.size.Size(720, 720);
                }
            case RESOLUTION_1080P:
                if (frameSize == FrameSize.FRAME_SIZE_9_16) {
                    if (orientation == 2) {// 横屏
                        return new com.otaliastudios.cameraview.size.Size(1920, 1080);
                    } else {
                        return new com.otaliastudios.cameraview.size.Size(1080, 1920);
                    }
                } else if (frameSize == FrameSize.FRAME_SIZE_3_4) {
                    if (orientation == 2) {
                        return new com.otaliastudios.cameraview.size.Size(1440, 1080);
                    } else {
                        return new com.otaliastudios.cameraview.size.Size(1080, 1440);
                    }
                } else if (frameSize == FrameSize.FRAME_SIZE_1_1) {
                    return new com.otaliastudios.cameraview.size.Size(1080, 1080);
                }
            case RESOLUTION_4K:
                if (frameSize == FrameSize.FRAME_SIZE_9_16) {
                    if (orientation == 2) {// 横屏
                        return new com.otaliastudios.cameraview.size.Size(3840, 2160);
                    } else {
                        return new com.otaliastudios.cameraview.size.Size(2160, 3840);
                    }
                } else if (frameSize == FrameSize.FRAME_SIZE_3_4) {
                    if (orientation == 2) {
                        return new com.otaliastudios.cameraview.size.Size(2880, 2160);
                    } else {
                        return new com.otaliastudios.cameraview.size.Size(2160, 2880);
                    }
                } else if (frameSize == FrameSize.FRAME_SIZE_1_1) {
                    return new com.otaliastudios.cameraview.size.Size(2160, 2160);
                }
        }
        // 其他情况视为9：16
        if (orientation == 2) {// 横屏
            // The fallback is the 720P 9:16 size whatever resolution was asked for; a null
            // frameSize in landscape, for example, gives 1280x720.
            return new com.otaliastudios.cameraview.size.Size(1280, 720);
        } else {
            return new com.otaliastudios.cameraview.size.Size(720, 1280);
        }
    }

    public int getValue() {
        return value;
    }

    /**
     * The fallback here is not code 0: 0 gives 4K, 1 gives 1080P, 3 gives 540P, and 2 or any other
     * code gives RESOLUTION_720P.
     */
    public static Resolution valueOf(int index) {
        switch (index) {
            case 0:
                return RESOLUTION_4K;
            case 1:
                return RESOLUTION_1080P;
            case 3:
                return RESOLUTION_540P;
            default:
                return RESOLUTION_720P;
        }
    }
}
