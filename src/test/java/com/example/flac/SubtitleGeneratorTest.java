/*
 * Tests SubtitleGenerator against a local SpeechServer. Each test writes a WAV made of silent and
 * tone windows, runs generate, and waits up to 30 s on a future that the callback completes. It
 * then checks the SRT text, the reported length, and the queries the server received. The
 * recognizer endpoint travels in a system property that generate sets before the generator is
 * built and that is cleared after each test.
 */
package com.example.flac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torbelio.host.SpeechServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * SubtitleGenerator cuts a WAV into speech segments and writes an SRT from the recognizer's
 * answers. setEngine(google) builds a GoogleSpeechRecognizer, whose endpoint is the setting
 * flac.googleSpeechUrl, pointed here at the speech service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubtitleGeneratorTest {
    /**
     * With these values every segment edge falls on a multiple of 256 ms, so the expected cue
     * times can be counted in windows.
     */
    private static final int RATE = 16000, WINDOW = 4096;   // the generator's energy window: 0.256 s

    @After
    public void clearSetting() {
        // Clearing the property keeps a later test from picking up the address of an already
        // closed server.
        System.clearProperty("flac.googleSpeechUrl");
    }

    @Test
    public void speechSegmentsBecomeSubtitles() throws Exception {
        try (SpeechServer server = SpeechServer.start()) {
            // Tone windows are the odd indices. That gives speech from 1.024 to 2.560 s (6
            // windows) and from 3.584 to 4.608 s (4 windows).
            File wav = wav(4, 6, 4, 4, 4);   // windows of silence and tone, alternating
            File srt = new File(wav.getParent(), "talk.srt");
            CompletableFuture<Long> done = generate(server, wav, srt);
            // 22 windows make 90112 frames, which is 5.632 s of audio, and the reported length is
            // expected to be 5633.
            assertEquals(5633, (long) done.get(30, TimeUnit.SECONDS));   // the file's length in ms
            // Each cue is its number, a start --> end time in hh:mm:ss,mmm, the text "speech" and
            // a blank line. The file ends with two further newlines.
            assertEquals("1\n00:00:01,024 --> 00:00:02,560\nspeech\n\n"
                            + "2\n00:00:03,584 --> 00:00:04,608\nspeech\n\n\n\n",
                    new String(Files.readAllBytes(srt.toPath()), StandardCharsets.UTF_8));
            // One recognizer query is expected per speech segment.
            assertEquals(2, server.queries().size());
            assertTrue(server.queries().get(0).contains("lang=en_us"));
        }
    }

    /** Speech longer than the 6 s one request may hold is cut in two segments that meet. */
    @Test
    public void longSpeechIsCutWithoutAGap() throws Exception {
        try (SpeechServer server = SpeechServer.start()) {
            // 30 tone windows run from 1.024 to 8.704 s. The first cue spans 24 windows (6.144 s)
            // and ends at 7.168, and the second cue starts at that same time.
            File wav = wav(4, 30, 4);
            File srt = new File(wav.getParent(), "long.srt");
            generate(server, wav, srt).get(30, TimeUnit.SECONDS);
            assertEquals("1\n00:00:01,024 --> 00:00:07,168\nspeech\n\n"
                            + "2\n00:00:07,168 --> 00:00:08,704\nspeech\n\n\n\n",
                    new String(Files.readAllBytes(srt.toPath()), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void silenceAndUnreadableFilesAreReportedWithoutAskingTheRecognizer() throws Exception {
        try (SpeechServer server = SpeechServer.start()) {
            // A single window count has index 0, so the whole file is 8 silent windows (2.048 s).
            File wav = wav(8);
            CompletableFuture<Long> done = generate(server, wav, new File(wav.getParent(), "quiet.srt"));
            ExecutionException e = assertThrows(ExecutionException.class, () -> done.get(30, TimeUnit.SECONDS));
            // get wraps the Exception created in onError, whose message is the ErrorCode name.
            assertEquals(ErrorCode.NO_SOUND.toString(), e.getCause().getMessage());
            // a file too short to be a WAV
            File shortFile = new File(wav.getParent(), "short.wav");
            // 100 zero bytes with no RIFF header.
            Files.write(shortFile.toPath(), new byte[100]);
            CompletableFuture<Long> unreadable = generate(server, shortFile, new File(wav.getParent(), "short.srt"));
            e = assertThrows(ExecutionException.class, () -> unreadable.get(30, TimeUnit.SECONDS));
            assertEquals(ErrorCode.UNKNOWN_ERROR.toString(), e.getCause().getMessage());
            // Neither failing file led to a request.
            assertTrue(server.queries().isEmpty());
        }
    }

    private static CompletableFuture<Long> generate(SpeechServer server, File wav, File srt) {
        // Set before the constructor so the generator is built with this server's address.
        System.setProperty("flac.googleSpeechUrl", server.recognizeUrl());
        CompletableFuture<Long> done = new CompletableFuture<>();
        SubtitleGenerator generator = new SubtitleGenerator(RuntimeEnvironment.getApplication());
        generator.setEngine(Engine.google);
        generator.setFontSize(18);
        // The language comes from Language.en_us, and the first test finds it in the query as
        // lang=en_us.
        generator.generateSubtitles(wav.getPath(), srt.getPath(), Language.en_us.getGoogleLang(), new ResultCallback() {
            // Progress is ignored. Only completion or error settles the future.
            @Override public void onProgress(int count, int total) { }
            @Override public void onComplete(long duration) { done.complete(duration); }
            @Override public void onError(ErrorCode code, String message) { done.completeExceptionally(new Exception(code.toString())); }
        });
        return done;
    }

    /** 16 kHz mono 16-bit WAV of whole energy windows, silent and 440 Hz tone by turns. */
    private static File wav(int... windows) throws IOException {
        int frames = 0;
        for (int w : windows) frames += w * WINDOW;
        // 44 header bytes plus 2 bytes for each mono 16-bit frame.
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * frames).order(ByteOrder.LITTLE_ENDIAN);
        // The header gives the RIFF size as 36 plus the data size, a 16-byte fmt chunk, format 1
        // (PCM), one channel, the 16000 rate, 32000 bytes per second, 2-byte blocks, 16 bits per
        // sample, and the data size.
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 2 * frames).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(2 * frames);
        int n = 0;
        for (int i = 0; i < windows.length; i++) {
            for (int f = 0; f < windows[i] * WINDOW; f++, n++) {
                // n counts across all windows, so the 440 Hz tone keeps its phase. The amplitude
                // is 8000, and the even-indexed windows stay 0.
                b.putShort(i % 2 == 0 ? 0 : (short) (8000 * Math.sin(2 * Math.PI * 440 * n / RATE)));
            }
        }
        // The file name depends only on the number of windows, and each test passes a different
        // count. The SRT is written into the same cache directory.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "talk" + windows.length + ".wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        return file;
    }
}
