/*
 * Adapts the static Opus native calls to DecoderStrategy. init must run first, because configure
 * and decode check that codec is set. codec serves only as that readiness flag, since every codec
 * call is static.
 */
package com.solvifen.swiss.jni.codec.decoders;

import com.solvifen.swiss.device.AudioFrame;
import com.solvifen.swiss.jni.codec.CodecOpus;

/**
 * Opus解码处理
 */

public class OpusDecoder implements DecoderStrategy {

    private CodecOpus codec;
    private byte[] decBuffer;

    @Override
    public int dispatch(AudioFrame frame, boolean aBoolean) {
        return 0;
    }

    @Override
    public void init() {
        codec = new CodecOpus();
        // This is shared scratch output for every decode call, so decoded frames larger than 12288
        // bytes cannot be held.
        decBuffer = new byte[12288];
    }


    @Override
    public byte[] decode(byte[] data) {
        int decLenght;
        if (codec == null || data == null || decBuffer == null) {
            return null;
        }
        // The whole input array is decoded, not a caller-given length.
        decLenght = CodecOpus.decode(data, data.length, decBuffer);
        // A zero or negative length means nothing was decoded and gives null. Otherwise only the
        // decoded bytes are copied into a new array.
        if (decLenght > 0) {
            byte[] key = new byte[decLenght];
            System.arraycopy(decBuffer, 0, key, 0, decLenght);
            return key;
        }
        return null;
    }

    @Override
    public int configure(int sample_rate, int channel, int frameSize, int bitRate, int bit) {
        return codec != null ? CodecOpus.initDecode(sample_rate, channel, bit) : -1;
    }

    @Override
    public void close() {
        // codec stays set after closing, so configure and decode still pass their readiness
        // checks.
        if (codec != null) {
            CodecOpus.closeDecode();
        }
    }

    @Override
    public int getSampleRate() {
        return -1;
    }

    @Override
    public long getTimestamp() {
        return -1;
    }

    @Override
    public int getDelay() {
        return 0;
    }

}
