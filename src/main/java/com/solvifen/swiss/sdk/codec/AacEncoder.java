/*
 * Prepares AAC output with Android MediaCodec: it writes 7-byte ADTS headers for AAC LC frames and
 * creates a configured AAC encoder, while the public encodeAsync entry has an empty body.
 */
package com.solvifen.swiss.sdk.codec;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.IOException;

public class AacEncoder {
    private static final String TAG = "a";

    private static final String MIME_TYPE = "audio/mp4a-latm";
    private static final long DEFAULT_BITRATE = 96000;

    public interface Listener {
    }

    /**
     * Fills adts[0..6], so the array needs at least 7 bytes. The 13-bit packetLen is spread over
     * bytes 3 to 5; for example, 100 gives byte 4 = 12 and byte 5 = (4 << 5) + 0x1F = 159.
     */
    private static void writeAdtsHeader(byte[] adts, int packetLen, int channel) {
        int profile = 2;
        int freqIdx = 4;
        int chanCfg = channel;

        adts[0] = (byte) 0xFF;
        adts[1] = (byte) 0xF9;
        // ADTS stores profile minus one (1 = AAC LC) and sampling index 4 (44100 Hz); only the top
        // bit of the channel config fits in this byte.
        adts[2] = (byte) (((profile - 1) << 6) + (freqIdx << 2) + (chanCfg >> 2));
        adts[3] = (byte) (((chanCfg & 3) << 6) + (packetLen >> 11));
        adts[4] = (byte) ((packetLen & 0x7FF) >> 3);
        adts[5] = (byte) (((packetLen & 7) << 5) + 0x1F);
        adts[6] = (byte) 0xFC;
    }

    @TargetApi(16)
    private static MediaCodec createEncoder(int channelCount) throws IOException {
        MediaCodec encoder = MediaCodec.createEncoderByType(MIME_TYPE);

        MediaFormat fmt = new MediaFormat();
        fmt.setString(MediaFormat.KEY_MIME, MIME_TYPE);
        fmt.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channelCount);

        fmt.setInteger(MediaFormat.KEY_BIT_RATE, 128000);
        fmt.setInteger(MediaFormat.KEY_SAMPLE_RATE, 44100);
        fmt.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);

        encoder.configure(fmt, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        return encoder;
    }

    @TargetApi(16)
    public static void encodeAsync(String input, String wavFile, final Listener listener) {
    }
}
