/*
 * Request body that locates an uploaded avatar image by cloud storage supplier, bucket name and
 * file name.
 */
package com.torbelio.models.req;

public class ModifyUserAvatarBean {
    private String cloudsupplier;
    private String bucketname;
    private String filename;

    /**
     * All three fields default to empty strings rather than null.
     */
    public ModifyUserAvatarBean() {
        cloudsupplier = "";
        bucketname = "";
        filename = "";
    }

    public String getBucketname() {
        return bucketname;
    }

    public String getCloudsupplier() {
        return cloudsupplier;
    }

    public String getFilename() {
        return filename;
    }

    public void setBucketname(String bucketname) {
        this.bucketname = bucketname;
    }

    public void setCloudsupplier(String cloudsupplier) {
        this.cloudsupplier = cloudsupplier;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public ModifyUserAvatarBean(String cloudsupplier, String bucketname, String filename) {
        this.cloudsupplier = cloudsupplier;
        this.bucketname = bucketname;
        this.filename = filename;
    }
}
