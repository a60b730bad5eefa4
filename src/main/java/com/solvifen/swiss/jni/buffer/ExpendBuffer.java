package com.solvifen.swiss.jni.buffer;

/**
 * ExpendBuffer des
 */
public class ExpendBuffer {

    /**
     * This is set only by initBuffer, and every other method passes it to native code, so
     * initBuffer must run first.
     */
    private long handle;

    // Loads the 'jni-jitterbuffer' native library.
    static {
        System.loadLibrary("jni-jitterbuffer");
    }

    /**
     * 初始化
     */
    private native long create(int timestamp, int channel, int bits);

    /**
     * 释放 Release memory
     */
    private native void destory(long handle);

    /**
     * 备份帧数据 Backing up frame data
     */
    private native int backup(long handle, byte[] data, int dataLenghInBytes);

    /**
     * 丢包修复使用上一帧的数据 Packet loss recovery uses the data of the previous frame
     */
    private native int expandNoRecived(long handle, byte[] data,
                                       int dataLenghInBytes);

    /**
     * 从帧中数据 From frame data
     */
    private native int expandWithRecived(long handle, byte[] data,
                                         int dataLenghInBytes);

    /**
     * 备份帧 backup Frame
     */
    public int backupFrame(byte[] data, int dataLenghInBytes) {
        // The return value is passed through unchanged from the native backup call.
        return backup(handle, data, dataLenghInBytes);
    }

    /**
     * 初始化buff Initialization  expandBuffer
     */
    public long initBuffer(int timestamp, int channel, int bits) {
        handle = create(timestamp, channel, bits);
        return handle;
    }

    /**
     * Release memory
     */
    public void release() {
        // Call this once, after initBuffer; the handle keeps its value afterwards.
        destory(handle);
    }

    /**
     * 插值一帧音频数据 Interpolated audio data of one frame
     */
    public int expandLost(byte[] data, int dataLenghInBytes) {
        // Use this for a frame that never arrived; per the native comment it is rebuilt from the
        // previous frame.
        return expandNoRecived(handle, data, dataLenghInBytes);
    }

    /**
     * 解码成功数据到destBuffer destBuffer== NULL destBuffer == null
     */
    public int expandReceived(byte[] data, int dataLenghInBytes) {
        return expandWithRecived(handle, data, dataLenghInBytes);
    }
}
