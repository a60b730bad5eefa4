// Stand-in for the Baidu BCE BOS SDK: the answer to an object upload, carrying its ETag.
package com.baidubce.services.bos.model;

public class PutObjectResponse {

    private String eTag;

    public String getETag() {
        return eTag;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }
}
