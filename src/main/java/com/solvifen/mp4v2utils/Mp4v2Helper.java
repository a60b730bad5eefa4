/*
 * Java front end for a native MP4 muxer. Every public method forwards its arguments unchanged to
 * the matching native method and returns the native int result as is, so the wrapper keeps no
 * state and enforces no call order. As its comments describe, init creates the file, tracks are
 * then added, encoded frames are written with their timestamps, and close finishes the file.
 */
package com.solvifen.mp4v2utils;

/**
 * 编码出来的音视频封装成mp4容器的一个library
 */
public class Mp4v2Helper
{
    /**
     * The library loads when the class is initialised, so a missing Mp4v2Helper native library
     * fails at first use of the class, before any native method can be bound.
     */
    static
    {
        System.loadLibrary("Mp4v2Helper");
    }

    /**
     * 初始化，创建mp4文件
     * @param path 文件路径
     * @param videoWidth 视频宽度
     * @param videoHeight 视频高度
     * @param fps 视频帧率
     * @param audioChannel   音频声道数
     * @param audioSampleRate 音频采样率
     */
    public int init(String path, int videoWidth, int videoHeight, int fps, int audioChannel,
                    int audioSampleRate)
    {
        return nativeInit(path, videoWidth, videoHeight, fps, audioChannel, audioSampleRate);
    }

    /**
     * 添加视频轨道
     */
    public int addVideoTrack(byte[] spspps, int spsppsLen)
    {
        // Rotation 0 makes this the unrotated form of addVideoTrackWithRotation.
        return nativeAddVideoTrack(spspps, spsppsLen, 0);
    }

    /**
     * 添加视频轨道
     *
     * @param rotation 旋转角度
     */
    public int addVideoTrackWithRotation(byte[] spspps, int spsppsLen, int rotation)
    {
        return nativeAddVideoTrack(spspps, spsppsLen, rotation);
    }

    /**
     * 添加音频轨道
     */
    public int addAudioTrack(byte[] extraData, int extraDataLen)
    {
        return nativeAddAudioTrack(extraData, extraDataLen);
    }

    /**
     * 写入视频数据
     *
     * @param timestamp 时间戳
     */
    public int writeVideo(byte[] data, int dataLen, long timestamp, boolean isKeyFrame)
    {
        return nativeWriteVideo(data, dataLen, timestamp, isKeyFrame);
    }

    /**
     * 写入音频数据
     *
     * @param timestamp 时间戳
     */
    public int writeAudio(byte[] data, int dataLen, long timestamp)
    {
        return nativeWriteAudio(data, dataLen, timestamp);
    }


    /**
     * 结束写入,关闭视频文件
     */
    public void close()
    {
        nativeClose();
    }

    public native int nativeInit(String path, int videoWidth, int videoHeight, int videoFramerate, int audioChannel, int audioSampleRate);

    public native int nativeAddVideoTrack(byte[] sps, int spsLen, int rotation);

    public native int nativeAddAudioTrack(byte[] extraData, int extraDataLen);

    public native int nativeWriteVideo(byte[] data, int dataLen, long timestamp, boolean isKeyFrame);

    public native int nativeWriteAudio(byte[] data, int dataLen, long timestamp);

    public native void nativeClose();
}
