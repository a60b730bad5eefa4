// Stand-in for PictureSelector's mime-type constants (io.github.lucksiege:pictureselector, not usable
// here), under the minified names the app uses.
package com.luck.picture.lib.config;

public final class b_2 {
    private b_2() {
    }

    /** Pick images. */
    public static int v() {
        return 1;
    }
}
