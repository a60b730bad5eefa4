/*
 * Points the app's speech recognition and site probe at a local SpeechServer through system
 * properties, then runs subtitle generation from the player screens: the subtitle button, a
 * language sheet, then a progress dialog ending in a success or error message. The tests check the
 * SRT files written beside the work, the stored language, the requests the server received, and
 * the messages for silence, a failing service and no network. The before and after methods must
 * pair up because the properties are process-wide.
 */
package com.torbelio.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.torbelio.R;
import com.torbelio.activity.AudioPlaybackActivity;
import com.torbelio.activity.VideoPlayerActivity;
import com.torbelio.common.file.FileBean;
import com.torbelio.common.file.recordtype.RecordType;
import com.torbelio.common.greendao.filecache.FileBeanManager;
import com.torbelio.common.utils.PathUtils;
import com.torbelio.host.SpeechServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Subtitles by speech recognition from a recording's screen, through the app's ffmpeg steps and
 * the speech service stand-in: one track from a video, two (one per channel) from a call recording.
 */
public class SubtitleTest extends WorksTestBase {
    /**
     * The exact track expected from the call recording's first channel: two "speech" cues, at
     * 1.024–2.560 s and 3.584–4.608 s.
     */
    private static final String TRACK = "1\n00:00:01,024 --> 00:00:02,560\nspeech\n\n2\n00:00:03,584 --> 00:00:04,608\nspeech\n\n\n\n";
    /**
     * Started fresh for each test and stopped afterwards; the queries it recorded are checked.
     */
    private SpeechServer server;

    @Before
    public void speechService() throws Exception {
        server = SpeechServer.start();
        // Both addresses are read from system properties, which last for the whole JVM, so the
        // after method clears them.
        System.setProperty("flac.googleSpeechUrl", server.recognizeUrl());
        System.setProperty("torbelio.googleProbeUrl", server.baseUrl());
    }

    @After
    public void stopSpeechService() {
        server.stop();
        System.clearProperty("flac.googleSpeechUrl");
        System.clearProperty("torbelio.googleProbeUrl");
        // Cleared even though only one test sets it, so no later test reaches the second engine's
        // address.
        System.clearProperty("flac.aliyunSpeechUrl");
    }

    @Test
    public void videoGetsOneSubtitleTrackShownAtItsPosition() throws Exception {
        FileBean bean = recordVideo("speech1", wav(new int[]{4, 6, 4, 4, 4}), 5633);
        Activity activity = PlaybackTest.open(VideoPlayerActivity.class, bean);
        // 355 of 1000 on a 5633 ms video is about 2000 ms (355 × 5633 / 1000 = 1999.7), inside the
        // first generated cue, so its text shows once the track exists.
        PlaybackTest.drag(activity.findViewById(R.id.video_controller).findViewById(R.id.sb_play_progress_bar), 355);   // 2 s

        generate(activity.findViewById(R.id.video_controller).findViewById(R.id.fl_subtitle), "English (United States)");
        String srt = new String(Files.readAllBytes(new File(bean.getSubtitlePath()).toPath()), StandardCharsets.UTF_8);
        // The video's cue times are matched loosely, with any milliseconds and a start in second 0
        // or 1, while the call recording's track below is compared exactly.
        assertTrue(srt, srt.matches("1\n00:00:0[01],\\d{3} --> 00:00:02,\\d{3}\nspeech\n\n2\n00:00:0[34],\\d{3} --> 00:00:04,\\d{3}\nspeech\n\n\n\n"));
        assertEquals("speech", PlaybackTest.text(activity, R.id.subtitle_text));
        assertEquals("en-US", FileBeanManager.getInstance().findFileBean(bean.getFileId()).getSubtitleLang());
        // The chosen language reaches the first recognition request as lang=en-US.
        assertTrue(server.queries().get(0).contains("lang=en-US"));
        assertFalse(new File(bean.getAudioPath()).exists());   // the extracted audio is removed
    }

    @Test
    public void callRecordingGetsOneTrackPerChannel() throws Exception {
        FileBean bean = record(PathUtils.audioDir + "call2.wav", wav(new int[]{4, 6, 4, 4, 4}, new int[]{12, 4, 6}), 5633,
                RecordType.PHONE_RECORD_IN);
        Activity activity = PlaybackTest.open(AudioPlaybackActivity.class, bean);

        generate(activity.findViewById(R.id.fl_subtitle), "English (United States)");
        assertEquals(TRACK, read(bean.getSubtitlePath()));
        // The second channel goes to the numbered path as a single cue, 3.072–4.096 s.
        assertEquals("1\n00:00:03,072 --> 00:00:04,096\nspeech\n\n\n\n", read(bean.getNumberedSubtitlePath()));
        activity.findViewById(R.id.play_or_pause).performClick();
        // At 3.8 s a cue is running on both tracks (3.584–4.608 s and 3.072–4.096 s), so both
        // lines show.
        PlaybackTest.idle(3800);
        assertEquals("speech", PlaybackTest.text(activity, R.id.subtitle_text));
        assertEquals("speech", PlaybackTest.text(activity, R.id.subtitle_text_1));
    }

    @Test
    public void silenceUnreachableServiceAndNoNetworkGiveTheirMessages() throws Exception {
        FileBean quiet = record(PathUtils.audioDir + "quiet.wav", wav(new int[]{8}), 2048, RecordType.STANDARD);
        Activity activity = PlaybackTest.open(AudioPlaybackActivity.class, quiet);
        activity.findViewById(R.id.fl_subtitle).performClick();
        pickLanguage("English (United States)");
        waitFor(() -> "speech_no_sound".equals(message()), 30000);
        assertFalse(new File(quiet.getSubtitlePath()).exists());
        // No request reached the server, so the silent recording was turned down before
        // recognition.
        assertTrue(server.queries().isEmpty());

        // the probed site unreachable: the offline engine's language sheet, then its service fails
        System.setProperty("torbelio.googleProbeUrl", server.baseUrl() + "unreachable");
        // The second engine's recognition address points at a path on the local server; that
        // request is expected to end in the poor-link message, with no SRT file written.
        System.setProperty("flac.aliyunSpeechUrl", server.baseUrl() + "stream/v1/asr");
        FileBean talk = record(PathUtils.audioDir + "talk.wav", wav(new int[]{4, 6, 4}), 3584, RecordType.STANDARD);
        activity = PlaybackTest.open(AudioPlaybackActivity.class, talk);
        activity.findViewById(R.id.fl_subtitle).performClick();
        pickLanguage("english");
        waitFor(() -> "network_poor_link".equals(message()), 30000);
        assertFalse(new File(talk.getSubtitlePath()).exists());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the button report no connection at once, so the
        // message is read without waiting.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.findViewById(R.id.fl_subtitle).performClick();
        assertEquals("network_not_link", message());
    }

    /** The subtitle button, the language sheet, then the progress sheet until it reports success. */
    private static void generate(android.view.View button, String language) {
        button.performClick();
        pickLanguage(language);
        // Success is recognised by the progress dialog's title becoming the success title and
        // message texts joined; the limit is 60 s.
        waitFor(() -> ((TextView) latestDialog().findViewById(R.id.title_name)).getText().toString()
                .equals("speech_success_titlespeech_success_message"), 60000);
    }

    private static void pickLanguage(String language) {
        // Waits for a dialog whose view tree holds the language's text, because the sheet appears
        // asynchronously.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), language) != null, 10000);
        clickInDialog(language);
    }

    private static String message() {
        // Returns null while the latest dialog has no message view, so waitFor keeps polling
        // instead of failing.
        TextView message = latestDialog().findViewById(R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
