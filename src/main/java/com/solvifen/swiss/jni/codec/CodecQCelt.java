package com.solvifen.swiss.jni.codec;

/**
 * 解码操作
 */

public class CodecQCelt {
    static {
        System.loadLibrary("jni-qcelt");
    }

    /**
     * @param sample_rate       采样率
     * @param channelCount      通道
     * @param frameSize         帧长
     * @param compute_bit_rate  码率
     */
    public static native long initDecode(int sample_rate, int channelCount,
                                         int frameSize, int compute_bit_rate);

    /**
     * 关闭
     */
    public static native void closeDecode(long handle);

    /**
     * 解码
     *
     * @param rawdata   编码数据
     * @param readRaw   编码数据大小
     * @param decodeAry 解码后的数据
     * @return 返回解码后的数据大小
     */
    public static native int decode(long handle, byte[] rawdata, int readRaw,
                                    byte[] decodeAry);

    /**
     * This is static and takes no handle, so it does not depend on this instance's decoder.
     */
    public static native int getSampleRate();

    /**
     * -1 means not initialized. decodeFrame returns -1 and release does nothing while the handle
     * is negative.
     */
    private long handle = -1;

    /**
     * @param sample_rate       采样率
     * @param channelCount      通道
     * @param frameSize         帧长
     * @param compute_bit_rate  码率
     */
    public int initDecoder(int sample_rate, int channelCount, int frameSize, int compute_bit_rate) {
        handle = initDecode(sample_rate, channelCount, frameSize, compute_bit_rate);
        // The long handle is narrowed to int for the return value, so callers see only its low 32
        // bits.
        return (int) handle;
    }

    public int decodeFrame(byte[] rawdata, int readRaw, byte[] decodeAry) {
        if (handle >= 0)
            return decode(handle, rawdata, readRaw, decodeAry);
        else
            return -1;
    }


    public void release() {
        if (handle >= 0) {
            closeDecode(handle);
            handle = -1;
        }
    }
}
