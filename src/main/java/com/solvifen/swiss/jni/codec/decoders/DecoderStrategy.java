package com.solvifen.swiss.jni.codec.decoders;

import com.solvifen.swiss.device.AudioFrame;

/**
 * 编码或解码策略 Coding or decoding strategies
 */
public interface DecoderStrategy {
    /**
     * 初始化  Initialization
     */
    void init();

    /**
     * 根据音频策略 Audio Strategy
     *
     * @param data 音频数据 audio data
     * @return 音频数据 audio
     */
    byte[] decode(byte[] data);
    /**
     * 根据音频策略 Audio Strategy
     *
     * @param audioFrame 音频数据 audio data
     * @return 喂入的数据大小
     */
    int dispatch(AudioFrame audioFrame, boolean b);

    /**
     * 初始化编解码信息 Initialize codec information
     */
    int configure(int sample_rate, int channel, int frameSize, int bitRate, int bit);

    /**
     * 结束
     */
    void close();

    /**
     * The implementations return -1 when there is no codec or they have no sample rate.
     */
    int	getSampleRate();

    long getTimestamp();

    /**
     * The implementations return 0 except QCeltSmartDecoder, which also returns 0 through its
     * codec.
     */
    int getDelay();
}
