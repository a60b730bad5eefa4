package com.solvifen.swiss.jni.codec;

import android.os.SystemClock;

import com.solvifen.swiss.device.AudioFrame;
import com.solvifen.swiss.sdk.connection.MultiDeviceManager;

/**
 * 解码操作
 */

public class CodecQCeltSmart {
    static {
        System.loadLibrary("jni-smartdecoder");
    }

    public static native int getNativeSmaplerate();

    public static native int getNativeTimestamp();

    /**
     * @param sample_rate  采样率
     * @param channelCount 通道
     */
    public static native long initSmartDecode(int sample_rate,
                                              int channelCount);

    /**
     * 关闭
     */
    public static native void closeDecode(long handle);

    /**
     * 喂入一帧数据
     *
     * @param rawdata    数据源
     * @param readRaw    数据源大小
     * @param timestamp  时间戳
     * @param isSmart    数据是否丢包 丢包为true， 未丢包为false
     * @return 返回成功喂入的大小
     */
    public static native int dispatchStream(long handle, byte[] rawdata,
                                            int readRaw, long timestamp, long isMultiDev, boolean isSmart);

    /**
     * 从缓冲区取一帧数据 Take out a frame of data from the buffer
     *
     * @param bytesize  需要获取的数据量的大小 Size of data to be retrieved
     * @return 实际返回的数据大小（int）
     */
    public static native int getPcmWithPerframe(long handle, byte[] decodeAry,
                                                int bytesize);


    /**
     * -1 means not initialized; until initDecoder runs, getPcm and dispatchFrame return 0.
     */
    private long handle = -1;

    /**
     * @param sample_rate  采样率
     * @param channelCount 通道
     */
    public int initDecoder(int sample_rate, int channelCount) {
        handle = initSmartDecode(sample_rate, channelCount);
        // The long handle is narrowed to int, so callers see only its low 32 bits.
        return (int) handle;
    }

    /**
     * 从缓冲区取一帧数据 Take out a frame of data from the buffer
     *
     * @param bytesize  需要获取的数据量的大小 Size of data to be retrieved
     */
    public int getPcm(byte[] decodeAry, int bytesize) {
        return (handle != -1) ? getPcmWithPerframe(handle, decodeAry, bytesize) : 0;
    }

    /**
     * 喂入一帧数据
     */
    public int dispatchFrame(AudioFrame audioFrame, int readRaw, boolean isSmart) {
        if (handle != -1) {
            long systemEllapseTime = -1;
            systemEllapseTime = (SystemClock.elapsedRealtimeNanos() - MultiDeviceManager.elapsedTimeBase) / 1000;
            // The timestamp passed on is device time plus host time plus 1000; for example 5000 +
            // 2000 + 1000 gives 8000.
            long multiDeviceTime = audioFrame.getDeviceTime() + audioFrame.getHostTime() + 1000;
            // readRaw bytes of the frame are fed in, and the constant 1000 is passed as
            // isMultiDev.
            return dispatchStream(handle, audioFrame.getFrameData(), readRaw, multiDeviceTime, 1000L, isSmart);
        } else {
            return 0;
        }
    }


    public void release() {
        if (handle != -1) {
            closeDecode(handle);
            handle = -1;
        }
    }

    public int getDelay() {
        // This always returns 0; no delay is read from the native side.
        return 0;
    }

    public int getTimestamp() {
        // This reads static native state, so it does not depend on this instance's handle.
        return getNativeTimestamp();
    }

    public int getSampleRate() {
        return getNativeSmaplerate();
    }

}
