/*
 * Callback contract for a transfer that reports messages, progress, completion and chunk arrays.
 */
package com.torbelio.transfer;

public interface TransferListener {

    void onMessage(String message);
    void onProgress(long progress);
    void onFinish();
    void onChunks(int[] array);

}
