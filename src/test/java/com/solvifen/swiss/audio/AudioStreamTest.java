/*
 * Tests, using MicTest's connect, device, mic, app and await, that the device's audio stream
 * reaches a PlaybackCallback decoded, resampled to 48 kHz and noise-suppressed. A second test
 * checks that the writer path started by startWriter fills a file. In the first test, attachSink
 * starts the stream, each chunk's size and decoder time are collected, and setFileOutput ends the
 * stream. The test then checks the block size and the delivered rate. In the second test, the file
 * grows until half a second is written, then flushChannel stops it.
 */
package com.solvifen.swiss.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.solvifen.swiss.callback.PlaybackCallback;
import com.solvifen.swiss.settings.Bitrate;
import com.solvifen.swiss.settings.NoiseLevel;
import com.solvifen.swiss.settings.SampleRate;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The device's audio stream decoded, processed and handed over; the SDK's record thread writes it to a file. */
public class AudioStreamTest extends MicTest {

    @Test
    public void streamIsDecodedResampledSuppressedAndHandedToTheCallback() {
        connect();
        device.setCommand(SampleRate.SAMPLE_RATE_48K, 0);   // output 48 kHz: the 44.1 kHz decode is resampled
        device.setSpeakerOutput(NoiseLevel.MEDIUM, 0);      // noise suppression, in 10 ms blocks of 1920 bytes
        List<long[]> chunks = new ArrayList<>();            // {bytes, decoder time ms}
        // A one-element array so the callback can set the flag that await polls from the test
        // thread.
        boolean[] ended = new boolean[1];
        device.setStreamCallback(new PlaybackCallback() {
            @Override public void onStart() { ended[0] = true; }
            @Override public void onData(byte[] data, long total, long current) {
                // Locked because onData runs on the SDK's thread while the test thread polls and
                // reads the same list.
                synchronized (chunks) { chunks.add(new long[]{data.length, current}); }
            }
        }, 0);
        device.setAudioStartTime(SystemClock.elapsedRealtime());
        device.attachSink(Bitrate.HIGH_BITRATE, 0);         // AUDIO_BEGIN (DeviceManager.setAudioBitrate)
        await(() -> { synchronized (chunks) { return chunks.size() > 80; } }, "stream");
        // Confirms that the mic received the HIGH_BITRATE value sent with the stream start.
        assertEquals(Bitrate.HIGH_BITRATE.getValue(), mic.bitrate());
        device.setFileOutput(Bitrate.HIGH_BITRATE, 0);      // AUDIO_END (DeviceManager.setRecordBitrate)
        await(() -> ended[0] && !mic.isStreaming(), "end of stream");

        long bytes = 0;
        synchronized (chunks) {
            // The first chunk is skipped in both the size check and the byte sum. Its time stamp
            // is the start of the measured span, so only data delivered after it is divided by the
            // elapsed time.
            for (long[] c : chunks.subList(1, chunks.size())) {
                // At 48 kHz, 16-bit stereo, 1920 bytes is 480 frames of 4 bytes each.
                assertEquals(0, c[0] % 1920);
                bytes += c[0];
            }
            double ms = chunks.get(chunks.size() - 1)[1] - chunks.get(0)[1];
            // bytes / 4 gives frames, and dividing by seconds gives the rate, which must be within
            // 3 % of 48000 (±1440). For example, 160 chunks over 3.2 s gives 307200 / 4 / 3.2 =
            // 24000, which would fail.
            assertEquals(48000, bytes / 4 / (ms / 1000), 48000 * 0.03);
        }
    }

    @Test
    public void recordThreadWritesTheStreamToAFile() throws IOException {
        connect();
        File file = new File(app.getCacheDir(), "take.pcm");
        // Written to from the SDK's record thread inside onData.
        FileOutputStream out = new FileOutputStream(file);
        boolean[] stopped = new boolean[1];
        device.setAudioStartTime(SystemClock.elapsedRealtime());
        device.startWriter(new PlaybackCallback() {
            @Override public void onStart() { stopped[0] = true; }
            @Override public void onData(byte[] data, long total, long current) {
                try {
                    out.write(data);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }, false, false, Bitrate.HIGH_BITRATE, 0);
        // 44100 × 4 / 2 = 88200 bytes, which is half a second of 44.1 kHz 16-bit stereo.
        await(() -> file.length() >= 44100 * 4 / 2, "half a second recorded");
        assertTrue(mic.isStreaming());
        device.flushChannel(Bitrate.HIGH_BITRATE, 0);
        await(() -> stopped[0] && !mic.isStreaming(), "recording stopped");
        // Closed only once recording has stopped, so no further onData call can write to a closed
        // stream.
        out.close();
        assertEquals(0, file.length() % 4);   // whole 16-bit stereo frames
    }
}
