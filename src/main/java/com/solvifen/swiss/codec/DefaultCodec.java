/*
 * Wraps one native decoder chosen by codec kind, rebuilding it only when the kind, sample rate or
 * frame size changes, and closing it on reset. init and the decode calls share the object's
 * monitor. The getters read the decoder field into a local without locking.
 */
package com.solvifen.swiss.codec;

import com.solvifen.swiss.device.AudioFrame;
import com.solvifen.swiss.jni.codec.decoders.DecoderStrategy;
import com.solvifen.swiss.jni.codec.decoders.OpusDecoder;
import com.solvifen.swiss.jni.codec.decoders.QCeltDecoder;
import com.solvifen.swiss.jni.codec.decoders.QCeltSmartDecoder;
import com.solvifen.swiss.jni.codec.decoders.SbcDecoder;

/**
 * AudioCodec over the decoder strategy of the current codec kind. The stream carries no encoded
 * output, so encode hands the PCM back unchanged.
 */
public class DefaultCodec implements AudioCodec {
    /**
     * Null before init, after reset, and after a failed init; decodeFrame then returns 0 and
     * decode returns null.
     */
    private DecoderStrategy decoder;
    private CodecKind kind;
    private int sampleRate;
    private int frameSize;

    /**
     * Called for every frame, so the decoder is only rebuilt when the kind, rate or frame size
     * changes.
     */
    @Override
    public synchronized boolean init(CodecKind kind, int sampleRate, int bitrate, int option, int frameSize, int channels, int profile) {
        // Bitrate, option, channels and profile are not compared, so a change in those alone keeps
        // the current decoder.
        if (decoder != null && kind == this.kind && sampleRate == this.sampleRate && frameSize == this.frameSize) {
            return true;
        }
        // Closes the previous decoder before the new one is built.
        reset();
        switch (kind) {
            case SBC:
                decoder = new SbcDecoder();
                break;
            case QCELT:
                decoder = new QCeltDecoder(frameSize);
                break;
            case SMARTQCELT:
                decoder = new QCeltSmartDecoder();
                break;
            case OPUS:
                decoder = new OpusDecoder();
                break;
            // An unsupported kind leaves no decoder, since reset already ran.
            default:
                return false;
        }
        this.kind = kind;
        this.sampleRate = sampleRate;
        this.frameSize = frameSize;
        decoder.init();
        // A configure result of -1 drops the new decoder so no half-set-up one stays in place; 16
        // is passed as the sample width in bits.
        if (decoder.configure(sampleRate, channels, frameSize, bitrate, 16) == -1) {
            reset();
            return false;
        }
        return true;
    }

    @Override
    public synchronized int decodeFrame(AudioFrame frame, boolean lost) {
        return decoder != null ? decoder.dispatch(frame, lost) : 0;
    }

    @Override
    public synchronized byte[] decode(byte[] data) {
        return decoder != null ? decoder.decode(data) : null;
    }

    @Override
    public byte[] encode(byte[] pcm, int sampleRate, int bitrate) {
        return pcm;
    }

    /**
     * The decoder's own rate where it reports one, else the configured rate.
     */
    @Override
    public int getState() {
        // Copied into a local so a concurrent reset cannot null the field between the check and
        // the call.
        DecoderStrategy d = decoder;
        int rate = d != null ? d.getSampleRate() : -1;
        return rate > 0 ? rate : sampleRate;
    }

    @Override
    public long getTimestamp() {
        DecoderStrategy d = decoder;
        return d != null ? d.getTimestamp() : -1;
    }

    @Override
    public int getBufferSize() {
        DecoderStrategy d = decoder;
        return d != null ? d.getDelay() : 0;
    }

    @Override
    public synchronized void reset() {
        if (decoder != null) {
            decoder.close();
            decoder = null;
        }
        // Clearing kind as well as the decoder makes the next init build afresh.
        kind = null;
    }

    @Override
    public void release() {
        reset();
    }
}
