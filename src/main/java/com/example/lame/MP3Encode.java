package com.example.lame;

import de.sciss.jump3r.mp3.BitStream;
import de.sciss.jump3r.mp3.GainAnalysis;
import de.sciss.jump3r.mp3.ID3Tag;
import de.sciss.jump3r.mp3.Lame;
import de.sciss.jump3r.mp3.LameGlobalFlags;
import de.sciss.jump3r.mp3.Presets;
import de.sciss.jump3r.mp3.Quantize;
import de.sciss.jump3r.mp3.QuantizePVT;
import de.sciss.jump3r.mp3.Reservoir;
import de.sciss.jump3r.mp3.Takehiro;
import de.sciss.jump3r.mp3.VBRTag;
import de.sciss.jump3r.mp3.Version;
import de.sciss.jump3r.mpg.Common;
import de.sciss.jump3r.mpg.Interface;
import de.sciss.jump3r.mpg.MPGLib;

/**
 * LAME MP3 encoder with one global encoder state, as the LAME JNI binding had, backed by jump3r
 * (de.sciss:jump3r), a pure-Java port of LAME. Only jump3r's LAME core (de.sciss.jump3r.mp3) is
 * used, which needs no javax.sound.
 */
public class MP3Encode {
    /**
     * One encoder for the whole process. Every method is synchronized on the class, so init,
     * encode, flush and close never interleave.
     */
    private static Lame lame;
    private static LameGlobalFlags flags;

    /**
     * kbps is the constant bit rate; quality is LAME's 0 (best) to 9 (fastest).
     */
    public static synchronized void init(int inSampleRate, int channels, int outSampleRate, int outBitrate, int quality) {
        // Re-init releases the previous encoder first.
        close();
        lame = new Lame();
        GainAnalysis ga = new GainAnalysis();
        BitStream bs = new BitStream();
        Presets p = new Presets();
        QuantizePVT qupvt = new QuantizePVT();
        Quantize qu = new Quantize();
        VBRTag vbr = new VBRTag();
        Version ver = new Version();
        ID3Tag id3 = new ID3Tag();
        Reservoir rv = new Reservoir();
        Takehiro tak = new Takehiro();
        MPGLib mpg = new MPGLib();
        Interface intf = new Interface();
        Common common = new Common();
        // Wires jump3r's modules to each other by hand; each setModules hands a module its
        // collaborators.
        lame.setModules(ga, bs, p, qupvt, qu, vbr, ver, id3, mpg);
        bs.setModules(ga, mpg, ver, vbr);
        id3.setModules(bs, ver);
        p.setModules(lame);
        qu.setModules(bs, rv, qupvt, tak);
        // lame.enc.psy exists only after new Lame(), so this call must follow it.
        qupvt.setModules(tak, rv, lame.enc.psy);
        rv.setModules(bs);
        tak.setModules(qupvt);
        vbr.setModules(lame, bs, ver);
        mpg.setModules(intf, common);
        intf.setModules(vbr, common);

        // Fields are set between lame_init and lame_init_params, which derives the encoder
        // settings from them.
        flags = lame.lame_init();
        flags.num_channels = channels;
        flags.in_samplerate = inSampleRate;
        flags.out_samplerate = outSampleRate;
        flags.brate = outBitrate;
        flags.quality = quality;
        // No ID3 tag is written into the stream.
        flags.write_id3tag_automatic = false;
        lame.lame_init_params(flags);
    }

    /**
     * Encodes samples frames of left/right 16-bit PCM (right is ignored for mono) into mp3buf;
     * returns the number of MP3 bytes written, or a negative LAME error code.
     */
    public static synchronized int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        if (flags == null) {
            // Also returned before init and after close.
            return -3;
        }
        int[] left = new int[samples];
        int[] right = new int[samples];
        for (int i = 0; i < samples; i++) {
            // lame_encode_buffer_int takes samples at full 32-bit scale, so each 16-bit sample
            // moves to the top half: 1 becomes 65536, and -32768 becomes Integer.MIN_VALUE.
            left[i] = bufferLeft[i] << 16;
            // bufferRight is read even for mono, so it must hold at least samples entries.
            right[i] = bufferRight[i] << 16;
        }
        return lame.lame_encode_buffer_int(flags, left, right, samples, mp3buf, 0, mp3buf.length);
    }

    /**
     * Writes the encoder's remaining frames into mp3buf and returns their byte count.
     */
    public static synchronized int flush(byte[] mp3buf) {
        if (flags == null) {
            return -3;
        }
        // Call once after the last encode; its bytes end the MP3 stream.
        return lame.lame_encode_flush(flags, mp3buf, 0, mp3buf.length);
    }

    /**
     * A second close, or a close before init, does nothing.
     */
    public static synchronized void close() {
        if (flags != null) {
            lame.lame_close(flags);
            flags = null;
            lame = null;
        }
    }
}
