package com.torbelio.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.swiss.sdk.SDKHelper;
import com.torbelio.R;
import com.torbelio.activity.VideoPlayerActivity;
import com.torbelio.common.file.FileBean;
import com.torbelio.common.greendao.filecache.FileBeanManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

/**
 * J8: a video's subtitle is edited in place and styled, and the export burns it in. The burn-in
 * command needs ffmpeg's libx264 encoder and its libass "subtitles" filter; the served ffmpeg has
 * neither, so the run ends with ffmpeg's error, which CaptionBurner does not report (only a zero
 * return code reaches its callback): the synthesis sheet stays open and no video is saved.
 */
public class SubtitleEditTest extends WorksTestBase {
    private static final String SRT = "1\n00:00:00,500 --> 00:00:01,500\nhello\n\n2\n00:00:02,000 --> 00:00:02,900\nworld\n\n";

    @After
    public void quiet() {
        SDKHelper.setDebug(false);
    }

    @Test
    public void subtitleIsEditedStyledAndExportMeetsTheMissingBurnIn() throws Exception {
        SDKHelper.setDebug(true);   // the app's log, where the ffmpeg run's lines go
        FileBean bean = recordVideo("edit1", wav(new int[]{4, 4, 4}), 3072);
        PlaybackTest.write(bean.getSubtitlePath(), SRT);
        Activity activity = PlaybackTest.open(VideoPlayerActivity.class, bean);
        View controller = activity.findViewById(R.id.video_controller);
        PlaybackTest.idle(0);   // the video view prepares its player
        controller.findViewById(R.id.play_or_pause).performClick();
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
        assertEquals("0\n00:00:00,500 --> 00:00:01,500\nhello there, welco\nme aboard\n\n1\n00:00:02,000 --> 00:00:02,900\nworld\n\n\n\n",
                read(bean.getSubtitlePath()));

        // style: the sheet's bold, left alignment, size and second colour, kept with the work
        activity.findViewById(R.id.edit_font_style).performClick();
        PlaybackTest.idle(600);
        View sheet = activity.findViewById(R.id.subtitle_style);
        assertEquals(View.VISIBLE, sheet.getVisibility());
        sheet.findViewById(R.id.bold).performClick();
        sheet.findViewById(R.id.align_left).performClick();
        SeekBar size = sheet.findViewById(R.id.size_sb);
        size.setProgress(14);
        shadowOf(size).getOnSeekBarChangeListener().onProgressChanged(size, 14, true);
        RecyclerView colours = sheet.findViewById(R.id.color_rv);
        colours.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        colours.layout(0, 0, 1080, 300);
        colours.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.color_icon).performClick();
        PlaybackTest.idle(100);
        FileBean stored = FileBeanManager.getInstance().findFileBean(bean.getFileId());
        assertTrue(stored.isSubtitleTextBold());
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

        // export: the synthesis sheet opens and ffmpeg refuses the burn-in command
        controller.findViewById(R.id.save_into_the_album).performClick();
        assertEquals("video_synthesis", ((TextView) latestDialog().findViewById(R.id.title_name)).getText().toString());
        waitFor(() -> ShadowLog.getLogsForTag("VideoCaptionUtils").stream()
                .anyMatch(log -> log.msg.contains("Unknown encoder 'libx264'")), 20000);
        waitFor(() -> ShadowLog.getLogsForTag("VideoCaptionUtils").stream()
                .anyMatch(log -> log.msg.contains("Error opening output files")), 20000);
        PlaybackTest.idle(500);
        assertTrue(latestDialog().isShowing());
        assertEquals(0, new File(bean.getVideoOutputPath()).length());
        assertNotEquals("save_success", toastText());
    }
}
