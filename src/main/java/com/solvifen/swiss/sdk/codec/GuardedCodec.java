/*
 * Wraps a DirectCodec and blocks encoding until initCodec has run, while decoding, configuration
 * and queries pass straight through. The ready flag starts false, turns true after each initCodec
 * call and goes back to false on reset.
 */
package com.solvifen.swiss.sdk.codec;

import com.solvifen.swiss.codec.AudioCodec;
import com.solvifen.swiss.device.AudioFrame;
import com.solvifen.swiss.sdk.util.NullUtil;

public class GuardedCodec implements Codec {
    private boolean ready;
    private Codec delegate;

    public GuardedCodec() {
        ready = false;
        delegate = new DirectCodec();
    }

    /**
     * Not gated by ready. The codec that the selector sets up while decoding does not set ready
     * here, so encode stays blocked until initCodec is called on this wrapper.
     */
    @Override
    public int decodeFrame(AudioFrame audioFrame, boolean enabled) {
        if (NullUtil.isNotNull(delegate)) {
            return delegate.decodeFrame(audioFrame, enabled);
        }
        return 0;
    }

    /**
     * ready is cleared before the delegate resets, so encode returns null from this point on.
     */
    @Override
    public void reset() {
        if (NullUtil.isNotNull(delegate)) {
            ready = false;
            delegate.reset();
        }
    }

    @Override
    public byte[] encode(byte[] inbuf) {
        if (NullUtil.isNotNull(delegate)) {
            if (ready) {
                return delegate.encode(inbuf);
            }
        }
        return null;
    }

    @Override
    public int getState() {
        if (NullUtil.isNotNull(delegate)) {
            return delegate.getState();
        }
        return -1;
    }

    @Override
    public void configure(int sampleRate, int bitrate) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.configure(sampleRate, bitrate);
        }
    }

    @Override
    public long getTimestamp() {
        if (NullUtil.isNotNull(delegate)) {
            return delegate.getTimestamp();
        }
        return -1;
    }

    /**
     * ready becomes true after the delegate call whether or not the underlying codec init
     * succeeded.
     */
    @Override
    public void initCodec(AudioCodec.CodecKind codecType, int frameSize, int profile) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.initCodec(codecType, frameSize, profile);
            ready = true;
        }
    }

    @Override
    public int getBufferSize() {
        if (NullUtil.isNotNull(delegate)) {
            return delegate.getBufferSize();
        }
        return 0;
    }
}
