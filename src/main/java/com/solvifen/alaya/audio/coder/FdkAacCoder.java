package com.solvifen.alaya.audio.coder;

import com.solvifen.alaya.audio.coder.param.AacCoderParam;

/**
 * Smallest honest replacement for the FDK-AAC JNI coder: no served package encodes AAC in pure
 * Java, and the native FDK-AAC library is not part of this build. Every init answers -1 (not
 * available), so callers that check for a result above 0 allocate nothing and use no coder; the
 * app's AAC path is com.torbelio.common.file.c.MediaCodecAacCoder (Android MediaCodec).
 */
public class FdkAacCoder {

    /**
     * Always -1. No decoder is created, and decoder() decodes nothing.
     */
    public int initAACDecoder() {
        return -1;
    }

    public int decoder(byte[] input, int inputSize, byte[] output, int outputSize) {
        return -1;
    }

    /**
     * param is left untouched, so its sizes stay as the caller set them.
     */
    public int initAACEncoder(int bitRate, int channels, int sampleRate, int bitsPerSample, AacCoderParam param) {
        return -1;
    }

    /**
     * Writes nothing to output.
     */
    public int encoder(byte[] input, int inputSize, byte[] output, int outputSize) {
        return -1;
    }

    /**
     * Nothing to release; it can be called whether or not init was called.
     */
    public void decoderExit() {
    }

    public void encoderExit() {
    }
}
