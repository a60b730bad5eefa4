/*
 * Serializable pair of resource ids, one for an item's image and one for its name string, which
 * ParamSettingAdapter binds into each row.
 */
package com.torbelio.paramsetting;

import java.io.Serializable;

public class ParamSettingItem implements Serializable{
    private int imgResId;
    private int nameResId;

    public ParamSettingItem(int imgResId, int nameResId) {
        this.imgResId = imgResId;
        this.nameResId = nameResId;
    }

    public int getImgResId() {
        return imgResId;
    }

    public int getNameResId() {
        return nameResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public void setNameResId(int nameResId) {
        this.nameResId = nameResId;
    }

    @Override
    public String toString() {
        // The text is labelled ParamSettingBean rather than with this class's name, so search for
        // that label in logs.
        return "ParamSettingBean{" +
                "imgResId=" + imgResId +
                ", nameResId=" + nameResId +
                '}';
    }
}
