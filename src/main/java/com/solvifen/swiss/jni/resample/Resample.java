/*
 * Wraps a native resampler: the constructor takes a handle from the loaded library, process passes
 * byte buffers through it, and release frees it.
 */
package com.solvifen.swiss.jni.resample;

public class Resample {
    private long handle = 0L;

    static {
        System.loadLibrary("jni-resample");
    }

    public Resample(int inRate, int outRate, int chanels) {
        handle = init(inRate, outRate, chanels);
    }

    public void release() {
        // A zero handle means there is no native state, so close is skipped.
        if (handle != 0) {
            close(handle);
        }
    }

    public byte[] process(byte[] input, int size) {
        return resample(handle, input, size);
    }

    private native long init(int inRate, int outRate, int chanels);

    private native void close(long handle);

    private native byte[] resample(long handle, byte[] input, int size);
}
