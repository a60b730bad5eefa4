package com.example.flac;

import java.io.Closeable;

/**
 * 音频文件
 *
 */
public interface AudioFile extends Closeable {

    /**
     * 获取音频运行时长，ms(毫秒)为单位
     *
     * @return 音频长度，ms(毫秒)
     */
    long getDuration();

    /**
     * 获取音频采样率
     *
     * @return 采样率
     */
    int getSampleRate();

    /**
     * 获取音频文件名称
     *
     * @return 音频文件名称
     */
    String getFileName();

    /**
     * 获取音频声道数
     *
     * @return 声道数
     */
    int getChannels();

    /**
     * 打开音频文件
     *
     * @param path 文件名
     * @return 文件是否成功打开
     */
    boolean open(String path);
}
