// Stand-in for the phone's AAC encoder behind MediaCodec (audio/mp4a-latm). No AAC encoder runs here: it passes
// each PCM buffer through unchanged, taking the 10240-byte input the app configures (MediaCodecAacCoder).
package com.torbelio.host;

import android.media.MediaFormat;

import org.robolectric.shadows.ShadowMediaCodec;

/**
 * Robolectric's MediaCodec runs the codec it is given, in 512-byte buffers unless told otherwise; a device's
 * encoder takes the 10240-byte input size the app configures, so that is the size given here.
 */
public final class AacEncoder {
    private AacEncoder() {
    }

    public static void install() {
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC,
                new ShadowMediaCodec.CodecConfig(10240, 10240, (in, out) -> out.put(in)));
    }
}
