/*
 * Thin wrapper over a native noise suppressor. init creates the handle that every other method
 * passes on. Until init runs, the handle is 0 and that value goes to native code. release does not
 * clear the handle afterwards.
 */
package com.solvifen.swiss.jni.noisesuppression;

/**
 * NoiseSuppression
 */

public class NoiseSuppression {

    /**
     * jni 引用 jni reference *
     */
    static {
        System.loadLibrary("jni-noisesuppression");
    }

    private native long nativeInit(int channel, int sampleRate, int length);

    private native boolean nativeSetParameter(long handle, float mode);

    private native boolean nativeSetIgnoreChannel(long handle, short channel);

    private native int nativeGetBlockSize(long handle);

    private native byte[] nativeProcess(long handle, byte[] data, int length);

    private native void nativeRelease(long handle);

    private long handle;


    public int getBlockSize() {
        return nativeGetBlockSize(handle);

    }

    public void init(int channel, int sampleRate, int length) {
        this.handle = nativeInit(channel, sampleRate, length);
    }

    public boolean setParameter(float mode) {
        return nativeSetParameter(handle, mode);
    }

    public boolean setIgnoreChannel(int channel) {
        // The int is narrowed to a short, so only its low 16 bits survive. For example, 65537
        // becomes 1.
        return nativeSetIgnoreChannel(handle, (short) channel);
    }

    public byte[] process(byte[] data, int length) {
        // The data passed in is not changed here. The native call returns its own array as the
        // result.
        return nativeProcess(handle, data, length);
    }

    public void release() {
        nativeRelease(handle);
    }
}
