/*
 * Wraps a native jitter buffer whose JNI library loads once with the class; open keeps the long
 * handle that init returns.
 */
package com.solvifen.swiss.jni.buffer;

public class JitterBuffer {
    private long nativeHandle;
    static
    {
        System.loadLibrary("jni-jitterbuffer");
    }
    public void release()
    {
        // Passes the handle from the latest open call; before any open, the field still holds its
        // default of zero.
        delete(nativeHandle);
    }
    public void open(int minDelay, int maxDelay, int stepSize, int maxPackets)
    {
        nativeHandle = init(minDelay, maxDelay, stepSize, maxPackets);
    }
    private native long init(int minDelay, int maxDelay, int stepSize, int maxPackets);
    private native void delete(long handle);
}
