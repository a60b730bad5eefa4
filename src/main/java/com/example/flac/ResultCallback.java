/*
 * Receives progress, the audio duration on completion, or an error from subtitle generation.
 */
package com.example.flac;

public interface ResultCallback {
    void onProgress(int count, int total);
    void onComplete(long duration);
    void onError(ErrorCode code, String errorParam);
}
