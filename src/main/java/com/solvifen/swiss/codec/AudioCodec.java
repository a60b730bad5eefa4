package com.solvifen.swiss.codec;

import com.solvifen.swiss.device.AudioFrame;

/**
 * A decoder for the audio stream of one device, set up for one codec kind at a time.
 */
public interface AudioCodec {

    /**
     * DefaultCodec builds one decoder class per kind.
     */
    enum CodecKind {
        SBC,
        QCELT,
        SMARTQCELT,
        OPUS
    }

    /**
     * @return true when the codec is ready for this kind
     */
    boolean init(CodecKind kind, int sampleRate, int bitrate, int option, int frameSize, int channels, int profile);

    /**
     * Feeds one frame to a buffering decoder.
     *
     * @return the number of bytes taken
     */
    int decodeFrame(AudioFrame frame, boolean lost);

    /**
     * DefaultCodec returns null when no decoder is set up.
     */
    byte[] decode(byte[] data);

    /**
     * DefaultCodec returns pcm unchanged.
     */
    byte[] encode(byte[] pcm, int sampleRate, int bitrate);

    /**
     * @return the sample rate of the decoded audio
     */
    int getState();

    /**
     * DefaultCodec returns -1 when no decoder is set up.
     */
    long getTimestamp();

    /**
     * @return 0, or the amount still held by the decoder when it is stopped
     */
    int getBufferSize();

    void reset();

    void release();
}
