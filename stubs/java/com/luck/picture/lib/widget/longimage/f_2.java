// Stand-in for PictureSelector's long-image view state (io.github.lucksiege:pictureselector, not
// usable here), under the minified name the app uses: scale, centre and orientation to start from.
package com.luck.picture.lib.widget.longimage;

import android.graphics.PointF;

public class f_2 {
    public f_2(float scale, PointF center, int orientation) {
    }
}
