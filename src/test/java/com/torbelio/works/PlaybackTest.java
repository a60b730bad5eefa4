/*
 * Makes recordings with the base's record helper, writes SRT files beside them and opens the audio
 * or video player on them. It then drives play, pause and seek by clicks and seek-bar callbacks
 * while stepping the main looper's clock. The static helpers open, write, text, idle and drag are
 * shared with the other works tests, so the subtitle timings checked there rely on the same clock
 * stepping. Rename and delete go through the player's own dialogs and are checked against the
 * database and the files on disk.
 */
package com.torbelio.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.torbelio.R;
import com.torbelio.activity.AudioPlaybackActivity;
import com.torbelio.activity.VideoPlayerActivity;
import com.torbelio.common.file.FileBean;
import com.torbelio.common.file.recordtype.RecordType;
import com.torbelio.common.greendao.filecache.FileBeanManager;
import com.torbelio.common.utils.PathUtils;
import com.torbelio.models.PlayerModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;

/** A recording plays, pauses and seeks, with its subtitles following the position. */
public class PlaybackTest extends WorksTestBase {
    /**
     * Two cues: "hello" from 0.5 s to 1.5 s and "world" from 2.0 s to 2.9 s; the idle steps below
     * land inside one or the other.
     */
    private static final String SRT = "1\n00:00:00,500 --> 00:00:01,500\nhello\n\n2\n00:00:02,000 --> 00:00:02,900\nworld\n\n";

    @Test
    public void audioPlaysPausesAndSeeksWithBothSubtitleTracks() throws Exception {
        // A PHONE_RECORD_OUT recording 3000 ms long; its second track, written to
        // getNumberedSubtitlePath, is expected in subtitle_text_1.
        FileBean bean = record(PathUtils.audioDir + "voice2.aac", new byte[1024], 3000, RecordType.PHONE_RECORD_OUT);
        write(bean.getSubtitlePath(), SRT);
        write(bean.getNumberedSubtitlePath(), SRT.replace("hello", "far end"));
        Activity activity = open(AudioPlaybackActivity.class, bean);
        // The name is shown without its extension, and 3000 ms is shown as 00:03.
        assertEquals("voice2", text(activity, R.id.tv_name));
        assertEquals("00:03", text(activity, R.id.tv_duration));

        activity.findViewById(R.id.play_or_pause).performClick();
        // 800 ms of play puts the position inside the first cue (0.5–1.5 s) of both tracks, while
        // the whole-second clock still reads 00:00.
        idle(800);
        // The play/pause image is selected while playing and cleared on pause.
        assertTrue(activity.findViewById(R.id.play_or_pause_image).isSelected());
        assertEquals("hello", text(activity, R.id.subtitle_text));
        assertEquals("far end", text(activity, R.id.subtitle_text_1));
        assertEquals("00:00", text(activity, R.id.tv_play_time));

        activity.findViewById(R.id.play_or_pause).performClick();
        idle(1000);
        assertFalse(activity.findViewById(R.id.play_or_pause_image).isSelected());
        // Progress runs to 1000 over the length: 800 ms of 3000 ms gives about 266.7, and the
        // tolerance of 7 covers the timing steps; the 1000 ms idled after the pause must not move
        // it.
        assertEquals(266.0, ((SeekBar) activity.findViewById(R.id.sb_play_progress_bar)).getProgress(), 7);

        // Progress 700 of 1000 on 3000 ms lands in the second cue, which starts at 2.0 s.
        drag(activity.findViewById(R.id.sb_play_progress_bar), 700);   // 2.1 s
        activity.findViewById(R.id.play_or_pause).performClick();
        // Resuming for 100 ms reaches about 2.2 s, still inside "world" (2.0–2.9 s), with the
        // shown time truncated to 00:02.
        idle(100);
        assertEquals("world", text(activity, R.id.subtitle_text));
        assertEquals("00:02", text(activity, R.id.tv_play_time));
    }

    @Test
    public void videoPlaysPausesAndSeeksWithItsSubtitle() throws Exception {
        // A STANDARD video gets only one track here, so only subtitle_text is checked.
        FileBean bean = record(PathUtils.videoDir + "take2.mp4", new byte[2048], 3000, RecordType.STANDARD);
        write(bean.getSubtitlePath(), SRT);
        Activity activity = open(VideoPlayerActivity.class, bean);
        View controller = activity.findViewById(R.id.video_controller);
        VideoView videoView = activity.findViewById(R.id.videoView);
        idle(0);   // the video view prepares its player
        assertEquals("take2", ((TextView) controller.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("00:03", ((TextView) controller.findViewById(R.id.tv_duration)).getText().toString());

        controller.findViewById(R.id.play_or_pause).performClick();
        idle(800);
        assertTrue(videoView.isPlaying());
        assertTrue(controller.findViewById(R.id.play_or_pause_image).isSelected());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.subtitle_layout).getVisibility());
        assertEquals("hello", text(activity, R.id.subtitle_text));

        controller.findViewById(R.id.play_or_pause).performClick();
        idle(100);
        assertFalse(videoView.isPlaying());
        assertFalse(controller.findViewById(R.id.play_or_pause_image).isSelected());

        drag(controller.findViewById(R.id.sb_play_progress_bar), 700);   // 2.1 s
        // The drag moves the VideoView at once, before playback resumes: 700 of 1000 on 3000 ms is
        // 2100 ms.
        assertEquals(2100, videoView.getCurrentPosition());
        controller.findViewById(R.id.play_or_pause).performClick();
        idle(100);
        assertEquals("world", text(activity, R.id.subtitle_text));
    }

    @Test
    public void playerRenamesAndDeletesItsWork() throws Exception {
        FileBean bean = record(PathUtils.audioDir + "memo.aac", new byte[512], 2000, RecordType.STANDARD);
        // A second work named taken2 already exists in the same folder, so renaming memo to that
        // name is expected to be refused.
        record(PathUtils.audioDir + "taken2.aac", new byte[512], 2000, RecordType.STANDARD);
        write(bean.getSubtitlePath(), SRT);
        Activity activity = open(AudioPlaybackActivity.class, bean);
        rename(activity, "taken2");
        assertEquals("duplicate_naming", toastText());
        // The refused rename leaves the shown name unchanged.
        assertEquals("memo", text(activity, R.id.tv_name));

        rename(activity, "memo2");
        assertEquals("rename_success", toastText());
        assertEquals("memo2", text(activity, R.id.tv_name));
        // The entry, looked up by its unchanged id, carries the new path with the old extension.
        FileBean renamed = FileBeanManager.getInstance().findFileBean(bean.getFileId());
        assertEquals(PathUtils.audioDir + "memo2.aac", renamed.getFilePath());
        assertTrue(new File(renamed.getSubtitlePath()).exists());   // its subtitles follow the name

        // Delete asks for confirmation in a dialog; confirming closes the player and removes the
        // entry, the recording and its subtitle file.
        activity.findViewById(R.id.fl_delete).performClick();
        latestDialog().findViewById(R.id.determine).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(null, FileBeanManager.getInstance().findFileBean(bean.getFileId()));
        assertFalse(new File(renamed.getFilePath()).exists());
        assertFalse(new File(renamed.getSubtitlePath()).exists());
    }

    /**
     * Opens the edit dialog, types the name and confirms, then runs the main looper so the result
     * toast and the name update are done before the caller checks them.
     */
    private static void rename(Activity activity, String name) {
        activity.findViewById(R.id.fl_edit).performClick();
        ((EditText) latestDialog().findViewById(R.id.text_name)).setText(name);
        latestDialog().findViewById(R.id.determine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts a player the way the works list would, with the bean under FILE_BEAN_KEY and the
     * "work_into" flag set; setup() takes it through create, start and resume, so its views are
     * ready on return.
     */
    static Activity open(Class<? extends Activity> type, FileBean bean) {
        Intent intent = new Intent().putExtra(PlayerModel.FILE_BEAN_KEY, bean).putExtra("work_into", true);
        return Robolectric.buildActivity(type, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    static void write(String path, String text) throws IOException {
        // Creates the folders first because FileWriter fails when the parent directory is missing;
        // an existing file is overwritten.
        new File(path).getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(path)) {
            out.write(text);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Advances the paused main looper's clock by ms and runs every task due in that span; idle(0)
     * runs only what is already due.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A user's drag of the seek bar to progress (of PlayerModel.MAX_PROGRESS). */
    static void drag(SeekBar bar, int progress) {
        // Calls the bar's registered listener in the order a touch drag does, with fromUser true,
        // so the change counts as a user seek; the closing idle runs whatever the listener posted.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onProgressChanged(bar, progress, true);
        listener.onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
