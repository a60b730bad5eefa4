package com.solvifen.alaya.audio.coder.param;

/**
 * Buffer sizes the AAC encoder reports from its init: PCM bytes per encode call and the largest
 * encoded frame.
 */
public class AacCoderParam {
    /**
     * Both fields start at 0, and FdkAacCoder.initAACEncoder never fills them.
     */
    public int maxInputByteLen;
    public int maxOutputByteLen;
}
