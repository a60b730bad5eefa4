/*
 * Records a video through the base helper, opens it in the player and walks through subtitle edit
 * mode: typing into the edit field rewrites the SRT file, the style sheet's choices are stored in
 * the work's database entry and applied to the subtitle view, and back returns to playback. The
 * export then runs ffmpeg and is checked from the app's log lines and by reading pixels of the
 * saved file with brightest, which WorksListTest also uses. quiet resets the debug flag after each
 * test.
 */
package com.torbelio.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.solvifen.swiss.sdk.SDKHelper;
import com.torbelio.R;
import com.torbelio.activity.VideoPlayerActivity;
import com.torbelio.common.file.FileBean;
import com.torbelio.common.greendao.filecache.FileBeanManager;
import com.torbelio.common.utils.PathUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.stream.Collectors;

/**
 * A video's subtitle is edited in place and styled, and "save into the album" burns it into the
 * picture (ffmpeg's libx264 and its libass "subtitles" filter) and saves the result in the gallery.
 */
public class SubtitleEditTest extends WorksTestBase {
    /**
     * Cues "hello" at 0.5–1.5 s and "world" at 2.0–2.9 s, the same timings PlaybackTest uses.
     */
    private static final String SRT = "1\n00:00:00,500 --> 00:00:01,500\nhello\n\n2\n00:00:02,000 --> 00:00:02,900\nworld\n\n";

    @After
    public void quiet() {
        // Turns off again the debug logging that the test switches on, whether the test passed or
        // failed.
        SDKHelper.setDebug(false);
    }

    /** The brightest pixel of the video's picture at the given second. */
    static int brightest(String video, String second) throws IOException {
        // One shared scratch file in the cache folder; -y lets each call overwrite it.
        File frame = new File(PathUtils.cacheDir, "frame.gray");
        // ffmpeg returns 0 on success; one frame is taken at the given offset and written as raw
        // 8-bit grey, one byte per pixel with no header.
        assertEquals(0, FFmpeg.execute(new String[]{"-y", "-ss", second, "-i", video, "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "gray", frame.getPath()}));
        int max = 0;
        // Java bytes are signed, so the mask is needed: a white pixel stored as -1 counts as 255,
        // not as -1.
        for (byte b : Files.readAllBytes(frame.toPath())) max = Math.max(max, b & 0xff);
        return max;
    }

    @Test
    public void subtitleIsEditedStyledAndSavedBurnedIn() throws Exception {
        SDKHelper.setDebug(true);   // the app's log, where the ffmpeg run's lines go
        FileBean bean = recordVideo("edit1", wav(new int[]{4, 4, 4}), 3072);
        PlaybackTest.write(bean.getSubtitlePath(), SRT);
        Activity activity = PlaybackTest.open(VideoPlayerActivity.class, bean);
        View controller = activity.findViewById(R.id.video_controller);
        PlaybackTest.idle(0);   // the video view prepares its player
        controller.findViewById(R.id.play_or_pause).performClick();
        // At 800 ms the position is inside the first cue.
        PlaybackTest.idle(800);
        TextView subtitle = activity.findViewById(R.id.subtitle_text);
        assertEquals("hello", subtitle.getText().toString());

        // edit: the line becomes a text field; typing rewrites the SRT (folded at 18 columns)
        controller.findViewById(R.id.fl_edit).performClick();
        EditText edit = activity.findViewById(R.id.subtitle_edit);
        assertEquals(View.VISIBLE, edit.getVisibility());
        assertEquals(View.GONE, subtitle.getVisibility());
        assertEquals("hello", edit.getText().toString());
        edit.setText("hello there, welcome aboard");
        // The rewrite renumbers the cues from 0, keeps their times and ends with extra blank
        // lines; the file is compared exactly.
        assertEquals("0\n00:00:00,500 --> 00:00:01,500\nhello there, welco\nme aboard\n\n1\n00:00:02,000 --> 00:00:02,900\nworld\n\n\n\n",
                read(bean.getSubtitlePath()));

        // style: the sheet's bold, left alignment, size and second colour, kept with the work
        activity.findViewById(R.id.edit_font_style).performClick();
        // The wait lets the sheet become visible before it is used.
        PlaybackTest.idle(600);
        View sheet = activity.findViewById(R.id.subtitle_style);
        assertEquals(View.VISIBLE, sheet.getVisibility());
        sheet.findViewById(R.id.bold).performClick();
        sheet.findViewById(R.id.align_left).performClick();
        SeekBar size = sheet.findViewById(R.id.size_sb);
        size.setProgress(14);
        // setProgress alone reports fromUser false, so the listener is called directly as a user
        // change; progress 14 is expected to be stored as size 24.
        shadowOf(size).getOnSeekBarChangeListener().onProgressChanged(size, 14, true);
        RecyclerView colours = sheet.findViewById(R.id.color_rv);
        // Without a measure and layout the list has bound no holders, and
        // findViewHolderForAdapterPosition would return null.
        colours.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        colours.layout(0, 0, 1080, 300);
        // Position 1 is the second colour, expected to be stored and applied as #FE5B10.
        colours.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.color_icon).performClick();
        PlaybackTest.idle(100);
        FileBean stored = FileBeanManager.getInstance().findFileBean(bean.getFileId());
        assertTrue(stored.isSubtitleTextBold());
        // Left alignment is stored as position 1 and shown as START with vertical centring;
        // underline stays off because only bold was chosen.
        assertEquals(1, stored.getSubtitleTextPosition());
        assertEquals(24, stored.getSubtitleTextSize());
        assertEquals("#FE5B10", stored.getSubtitleTextColor());
        assertEquals(Typeface.BOLD, subtitle.getTypeface().getStyle());
        assertEquals(Gravity.START | Gravity.CENTER_VERTICAL, subtitle.getGravity());
        assertEquals(Color.parseColor("#FE5B10"), subtitle.getCurrentTextColor());
        assertEquals(0, subtitle.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);

        // back leaves edit mode with the edited line shown
        activity.onBackPressed();
        PlaybackTest.idle(600);
        assertEquals(View.VISIBLE, subtitle.getVisibility());
        assertEquals("hello there, welcome aboard", subtitle.getText().toString());

        // export: behind the synthesis sheet ffmpeg burns the captions into an H.264 picture, which is saved
        controller.findViewById(R.id.save_into_the_album).performClick();
        Dialog synthesis = latestDialog();
        assertEquals("video_synthesis", ((TextView) synthesis.findViewById(R.id.title_name)).getText().toString());
        // Polls for up to 30 s because the encode runs asynchronously; the sheet must be closed by
        // the time the toast shows.
        waitFor(() -> "save_success".equals(toastText()), 30000);
        assertFalse(synthesis.isShowing());
        // The run's output is read back from the log under the VideoCaptionUtils tag, which the
        // debug flag turns on; the subtitles filter line and the libx264 stream mapping must both
        // be present.
        String log = ShadowLog.getLogsForTag("VideoCaptionUtils").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
        assertTrue(log, log.contains("[Parsed_subtitles_0 @") && log.contains("-> h264 (libx264)"));
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "edit1.mp4");
        // The gallery copy has the same size as the work's video output file, so the burned result
        // is what was saved.
        assertEquals(new File(bean.getVideoOutputPath()).length(), saved.length());
        // 1.0 s falls in the edited first cue (0.5–1.5 s) and 1.75 s in the gap before 2.0 s, so
        // bright text at one time and a dark frame at the other show the captions sit at their
        // times.
        assertTrue(brightest(saved.getPath(), "1.0") > 100);   // "hello there..." on the black picture
        assertTrue(brightest(saved.getPath(), "1.75") < 40);   // between the two lines
    }
}
