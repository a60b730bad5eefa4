/*
 * Implements Codec by forwarding each call to a CodecSelector it creates, which makes the
 * selector's protected operations reachable through the public interface. Each method returns 0,
 * -1 or null when the selector is null.
 */
package com.solvifen.swiss.sdk.codec;

import com.solvifen.swiss.codec.AudioCodec;
import com.solvifen.swiss.device.AudioFrame;

public class DirectCodec implements Codec {
    private CodecSelector inner;

    public DirectCodec() {
        inner = new CodecSelector();
    }

    @Override
    public int decodeFrame(AudioFrame audioFrame, boolean enabled) {
        if (inner != null) {
            return inner.decodeFrame(audioFrame, enabled);
        }
        return 0;
    }

    /**
     * Goes through release, so reset also frees the codec and clears the shared CodecRegistry.
     */
    @Override
    public void reset() {
        if (inner != null) {
            inner.release();
        }
    }

    /**
     * Decodes the input with the current codec, then re-encodes the result using the selector's
     * sampleRate and bitrate. A null or empty decode result gives null.
     */
    @Override
    public byte[] encode(byte[] inbuf) {
        if (inner != null) {
            byte[] decode = inner.decodeBytes(inbuf);
            return inner.encodeBytes(decode);
        }
        return null;
    }

    @Override
    public int getState() {
        if (inner != null) {
            return inner.getState();
        }
        return -1;
    }

    @Override
    public void configure(int sampleRate, int bitrate) {
        if (inner != null) {
            inner.configure(sampleRate, bitrate);
        }
    }

    @Override
    public long getTimestamp() {
        if (inner != null) {
            return inner.getTimestamp();
        }
        return -1;
    }

    @Override
    public void initCodec(AudioCodec.CodecKind codecType, int frameSize, int profile) {
        if (inner != null) {
            inner.initCodec(codecType, frameSize, profile);
        }
    }

    @Override
    public int getBufferSize() {
        if (inner != null) {
            return inner.getBufferSize();
        }
        return 0;
    }
}
