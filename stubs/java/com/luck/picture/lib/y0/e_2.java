// Stand-in for PictureSelector's image-load callback (io.github.lucksiege:pictureselector, not usable
// here), under the minified names the app uses: a() when loading starts, b() when it ends.
package com.luck.picture.lib.y0;

public interface e_2 {
    void a();

    void b();
}
