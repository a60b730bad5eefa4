// Stand-in for PictureSelector's media helpers (io.github.lucksiege:pictureselector, not usable here),
// under the minified names the app uses.
package com.luck.picture.lib.d1;

public final class h {
    private h() {
    }

    /** Whether an image this size is a long image: more than three times as high as it is wide. */
    public static boolean q(int width, int height) {
        return width > 0 && height > width * 3;
    }
}
