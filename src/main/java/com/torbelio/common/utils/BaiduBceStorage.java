package com.torbelio.common.utils;

import com.baidubce.services.bos.model.PutObjectResponse;
import com.torbelio.common.net.HttpClientHolder;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads files to the Baidu BOS bucket that holds user avatars, as an HTTP PUT of the object. The
 * endpoint is a setting: the system property "torbelio.bosEndpoint" overrides the default.
 */
public class BaiduBceStorage {

    public static final String KEY_ENDPOINT = "torbelio.bosEndpoint";
    private static final String DEFAULT_ENDPOINT = "https://bj.bcebos.com";
    private static final String BUCKET_NAME = "YOUR_BUCKET_NAME";
    private static final String SERVICE_NAME = "baidubce";

    public String getBucketName() {
        return BUCKET_NAME;
    }

    public String getServiceName() {
        return SERVICE_NAME;
    }

    /**
     * Blocks until the upload ends. Returns the answer with the object's ETag, or null when the
     * upload failed.
     */
    public PutObjectResponse uploadFile(String key, File file) {
        // The endpoint is read on every call. The object URL is endpoint/bucket/key.
        String url = System.getProperty(KEY_ENDPOINT, DEFAULT_ENDPOINT) + "/" + BUCKET_NAME + "/" + key;
        Request request = new Request.Builder()
                .url(url)
                .put(RequestBody.create(MediaType.get("application/octet-stream"), file))
                .build();
        // execute is synchronous, so call this off the main thread. try-with-resources closes the
        // response on every path.
        try (Response response = HttpClientHolder.getInstance().getClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                return null;
            }
            String eTag = response.header("ETag");
            PutObjectResponse result = new PutObjectResponse();
            // A missing ETag header gives "", so a successful result never has a null ETag.
            result.setETag(eTag == null ? "" : eTag);
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
