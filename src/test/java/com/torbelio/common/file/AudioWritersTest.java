/*
 * Writes a known tone through WavWriter, Mp3Writer and AacWriter and reads each file back. WAV is
 * read byte for byte with WavReader. MP3 is decoded with jump3r's MPGLib and checked for level and
 * channel separation. AAC is walked header by header and decoded by an ffmpeg process. tone's
 * right channel is the negative of its left, so a left-plus-right sum near zero shows the channels
 * were kept apart.
 */
package com.torbelio.common.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torbelio.common.file.io.WavReader;
import com.torbelio.common.file.writer.AacWriter;
import com.torbelio.common.file.writer.AudioWriter;
import com.torbelio.common.file.writer.Mp3Writer;
import com.torbelio.common.file.writer.WavWriter;
import com.torbelio.common.utils.PathUtils;
import com.torbelio.host.AacEncoder;

import de.sciss.jump3r.mp3.MP3Data;
import de.sciss.jump3r.mp3.VBRTag;
import de.sciss.jump3r.mpg.Common;
import de.sciss.jump3r.mpg.Interface;
import de.sciss.jump3r.mpg.MPGLib;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** PCM written through the app's writers as WAV, AAC and MP3, each read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioWritersTest {
    /**
     * Every writer here is prepared at this rate, except the mono 16 kHz header test.
     */
    private static final int RATE = 48000;

    @Before
    public void paths() {
        // Run before each test because the tests build files under PathUtils.audioDir.
        PathUtils.initPaths(RuntimeEnvironment.getApplication());
    }

    /** Interleaved 16-bit stereo: a 1 kHz tone at amplitude 8000, right channel inverted. */
    private static byte[] tone(int frames) {
        // Four bytes per frame: a little-endian short for left, then one for right.
        byte[] pcm = new byte[frames * 4];
        for (int i = 0; i < frames; i++) {
            short v = (short) (8000 * Math.sin(2 * Math.PI * 1000 * i / RATE));
            pcm[4 * i] = (byte) v;
            pcm[4 * i + 1] = (byte) (v >> 8);
            pcm[4 * i + 2] = (byte) -v;
            pcm[4 * i + 3] = (byte) (-v >> 8);
        }
        return pcm;
    }

    /**
     * The order every writer is driven in is prepare, then chunked writes, then stop. The last
     * chunk is cut short by Math.min when the length isn't a multiple.
     */
    private static void writeAll(AudioWriter writer, byte[] pcm, int chunk) throws Exception {
        writer.prepare(RuntimeEnvironment.getApplication(), 2, RATE);
        for (int i = 0; i < pcm.length; i += chunk) writer.write(Arrays.copyOfRange(pcm, i, Math.min(pcm.length, i + chunk)));
        writer.stop();
    }

    @Test
    public void wavAndMp3ReadBack() throws Exception {
        // One second of audio, 48000 frames or 192000 bytes, written in 3840-byte (20 ms) chunks,
        // which makes 50 writes.
        byte[] pcm = tone(RATE);
        WavWriter wav = new WavWriter();
        writeAll(wav, pcm, 3840);
        WavReader reader = new WavReader();
        assertTrue(reader.open(wav.getFilePath()));
        assertEquals(2, reader.getChannelCount());
        assertEquals(RATE, reader.getSampleRate());
        byte[] back = new byte[pcm.length];
        assertEquals(pcm.length, reader.read(back));
        // WAV stores the PCM unchanged, so every byte must come back.
        assertArrayEquals(pcm, back);
        // -1 once the data chunk is used up.
        assertEquals(-1, reader.read(new byte[16]));
        reader.close();

        Mp3Writer mp3 = new Mp3Writer();
        writeAll(mp3, pcm, 3840);
        mp3.close();
        assertTrue(mp3.getFilePath().endsWith(".mp3"));
        byte[] file = Files.readAllBytes(new File(mp3.getFilePath()).toPath());
        MPGLib mpg = new MPGLib();
        Interface intf = new Interface();
        Common common = new Common();
        intf.setModules(new VBRTag(), common);
        mpg.setModules(intf, common);
        MPGLib.mpstr_tag decoder = mpg.hip_decode_init();
        // Each decode call returns up to 4608 samples per channel into these buffers.
        short[] left = new short[4608], right = new short[4608];
        MP3Data info = new MP3Data();
        long samples = 0;
        double sumLeft = 0, sumBoth = 0;
        // The first call feeds the whole file. Later calls pass length 0 to drain frames already
        // buffered, until a call returns no samples.
        int n = mpg.hip_decode1_headers(decoder, file, file.length, left, right, info);
        do {
            samples += n;
            for (int i = 0; i < n; i++) {
                sumLeft += Math.abs(left[i]);
                sumBoth += Math.abs(left[i] + right[i]);
            }
            n = mpg.hip_decode1_headers(decoder, file, 0, left, right, info);
        } while (n > 0);
        assertEquals(RATE, info.samplerate);
        assertEquals(2, info.stereo);
        assertTrue(samples >= RATE);
        // The mean of |sin| is 2/π, so an 8000-amplitude tone averages about 5093 per sample; ±800
        // allows for the lossy coding.
        assertEquals(8000 * 2 / Math.PI, sumLeft / RATE, 800);   // the tone, at its level
        // right = −left, so left + right stays near zero only if the encoder kept the channels
        // separate.
        assertTrue(sumBoth < sumLeft / 10);                       // and the channels kept apart
    }

    @Test
    public void wavHeaderKeptCurrentAndForeignFilesRefused() throws Exception {
        WavWriter wav = new WavWriter();
        wav.prepare(RuntimeEnvironment.getApplication(), 1, 16000);
        // 3200 bytes is 1600 mono 16-bit frames, or 0.1 s at 16 kHz.
        wav.write(new byte[3200]);
        wav.pause();   // a recording cut off after a pause stays readable
        // Read while the writer is only paused, so the header must already count the 3200 bytes
        // written.
        ByteBuffer head = ByteBuffer.wrap(Files.readAllBytes(new File(wav.getFilePath()).toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // Offsets 4, 22, 24, 28, 32 and 40 hold the RIFF size, channels, rate, byte rate (16000 ×
        // 2), block align and data size.
        assertEquals(3200 + 36, head.getInt(4));
        assertEquals(1, head.getShort(22));
        assertEquals(16000, head.getInt(24));
        assertEquals(32000, head.getInt(28));
        assertEquals(2, head.getShort(32));
        assertEquals(3200, head.getInt(40));
        wav.write(new byte[1600]);
        wav.stop();
        WavReader reader = new WavReader();
        assertTrue(reader.open(wav.getFilePath()));
        // 3200 + 1600 = 4800 bytes across the pause. The 8000-byte buffer shows that reading stops
        // at the end of the data.
        assertEquals(4800, reader.read(new byte[8000]));

        File foreign = new File(PathUtils.audioDir, "foreign.wav");
        // Two all-zero files of different sizes, neither of which starts with a WAV header, must
        // both fail to open.
        Files.write(foreign.toPath(), new byte[400]);
        assertFalse(new WavReader().open(foreign.getPath()));
        Files.write(foreign.toPath(), new byte[100]);
        assertFalse(new WavReader().open(foreign.getPath()));
    }

    @Test
    public void aacFramesReadBack() throws Exception {
        // the phone's AAC encoder stand-in encodes as a device's does, so the file must hold one ADTS frame around
        // every AAC frame, decoding to the tone one frame (1024 samples, the encoder's priming) late
        AacEncoder.install();
        // 9600 frames is 0.2 s, or 38400 bytes, written in 480-byte (120-frame) chunks: 80 writes.
        byte[] pcm = tone(9600);
        String path = new File(PathUtils.audioDir, "take.aac").getPath();
        AacWriter aac = new AacWriter(path);
        aac.prepare(RuntimeEnvironment.getApplication(), 2, RATE);
        for (int i = 0; i < pcm.length; i += 480) {
            aac.write(Arrays.copyOfRange(pcm, i, i + 480));
            Thread.sleep(2);
        }
        // Waits up to 20 s for the file to grow, so a stalled encoder fails the test instead of
        // hanging it.
        for (long end = System.currentTimeMillis() + 20000; new File(path).length() < 1200   // four frames
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        aac.stop();
        // Each frame: sync word, AAC LC, 48 kHz (index 3), two channels, the frame length.
        byte[] file = Files.readAllBytes(new File(path).toPath());
        int frames = 0;
        // Steps from frame to frame by each header's length. A file that doesn't end exactly on a
        // frame boundary overruns the array and fails.
        for (int at = 0; at < file.length; frames++) {
            assertEquals(0xFFF, ((file[at] & 0xff) << 4) | ((file[at + 1] & 0xf0) >> 4));
            assertEquals(1, (file[at + 2] & 0xc0) >> 6);
            assertEquals(3, (file[at + 2] & 0x3c) >> 2);
            // The channel configuration spans bit 0 of byte 2 and the top two bits of byte 3.
            assertEquals(2, ((file[at + 2] & 1) << 2) | ((file[at + 3] & 0xc0) >> 6));
            // The 13-bit frame length is 2 bits of byte 3, all of byte 4 and the top 3 bits of
            // byte 5, and it includes the header.
            at += ((file[at + 3] & 3) << 11) | ((file[at + 4] & 0xff) << 3) | ((file[at + 5] & 0xe0) >> 5);
        }
        // Needs ffmpeg on the PATH; it writes raw little-endian 16-bit PCM to standard output.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-i", path, "-f", "s16le", "-").start();
        ByteBuffer back = ByteBuffer.wrap(ffmpeg.getInputStream().readAllBytes()).order(ByteOrder.LITTLE_ENDIAN);
        assertTrue(frames >= 4);
        // Each AAC frame decodes to 1024 stereo frames of 4 bytes, so the decoded length is frames
        // × 4096 bytes.
        assertEquals(frames * 1024 * 4, back.limit());
        assertTrue(back.limit() >= 1024 * 4 + pcm.length);   // the priming frame, then all that was sent
        ByteBuffer sent = ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < 2 * 2048; i++) {
            // Compares the first 2048 sent frames (4096 shorts) with the decoded shorts offset by
            // 2 × 1024, skipping the priming frame. ±1500 allows for lossy coding.
            assertEquals(sent.getShort(2 * i), back.getShort(2 * (i + 2 * 1024)), 1500);
        }
    }
}
