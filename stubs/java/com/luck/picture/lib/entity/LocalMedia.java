// Stand-in for PictureSelector's LocalMedia (io.github.lucksiege:pictureselector, not usable here):
// one picked file. e() is the minified name the app reads its path by.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String e() {
        return path;
    }
}
