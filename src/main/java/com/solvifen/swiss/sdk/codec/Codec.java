/*
 * Common contract for the audio codec wrappers: frame decoding with codec detection, encoding,
 * configuration, reset, and queries for state, timestamp and buffer size.
 */
package com.solvifen.swiss.sdk.codec;

import com.solvifen.swiss.codec.AudioCodec;
import com.solvifen.swiss.device.AudioFrame;

public interface Codec {
    int decodeFrame(AudioFrame frame, boolean enabled);

    void reset();

    byte[] encode(byte[] inbuf);

    int getState();

    void configure(int sampleRate, int bitrate);

    long getTimestamp();

    void initCodec(AudioCodec.CodecKind codecType, int frameSize, int profile);

    int getBufferSize();
}
