/*
 * Decodes SBC through the static CodecSbc calls. init starts the native decoder and allocates the
 * output buffer. decode trims each result into a new array, and close shuts the decoder down.
 */
package com.solvifen.swiss.jni.codec.decoders;

import com.solvifen.swiss.device.AudioFrame;
import com.solvifen.swiss.jni.codec.CodecSbc;

/**
 * Sbc解码处理
 */
public class SbcDecoder implements DecoderStrategy {
    private CodecSbc codec;
    private byte[] decBuffer;

    @Override
    public int dispatch(AudioFrame audioFrame, boolean aBoolean) {
        return 0;
    }

    @Override
    public void init() {
        codec = new CodecSbc();
        // The native decoder is started here, not in configure, which ignores its arguments and
        // returns 0.
        CodecSbc.SbcInit(0);
        decBuffer = new byte[12288];
    }

    @Override
    public byte[] decode(byte[] data) {
        int decLenght;
        if (codec == null || data == null || decBuffer == null)
            return null;
        // All of data is decoded in one call, and output beyond 12288 bytes cannot fit in
        // decBuffer.
        decLenght = CodecSbc.SbcDecode(data, data.length, decBuffer);
        // A zero or negative length gives null instead of an empty array.
        if (decLenght > 0) {
            byte[] key = new byte[decLenght];
            System.arraycopy(decBuffer, 0, key, 0, decLenght);
            return key;
        } else
            return null;
    }

    @Override
    public int configure(int sample_rate, int channel, int frameSize, int bitRate, int bit) {
        return 0;
    }

    @Override
    public void close() {
        if (codec != null) {
            CodecSbc.SbcExit();
            // Setting codec to null makes later decode calls return null until init runs again.
            codec = null;
        }
    }

    @Override
    public int getSampleRate() {
        return -1;
    }

    @Override
    public long getTimestamp() {
        return 0;
    }

    @Override
    public int getDelay() {
        return 0;
    }

}
