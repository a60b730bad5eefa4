/*
 * Holds an int nameId and an int pic_resource alongside link_url and pic_url strings; the
 * two-argument constructor sets only the two ints and leaves both strings null.
 */
package com.torbelio.models.resp;

public class IconFunctionItemBean {

    private int nameId;
    private String link_url;
    private int pic_resource;
    private String pic_url;

    public IconFunctionItemBean() {
    }

    public String getLink_url() {
        return link_url;
    }

    public int getNameId() {
        return nameId;
    }

    public int getPic_resource() {
        return pic_resource;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    /**
     * Writes nameId even though it is named setName; there is no setNameId to pair with getNameId.
     */
    public void setName(int nameId) {
        this.nameId = nameId;
    }

    public void setPic_resource(int pic_resource) {
        this.pic_resource = pic_resource;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public IconFunctionItemBean(int nameId, int pic_resource) {
        this.nameId = nameId;
        this.pic_resource = pic_resource;
    }
}
