/*
 * Records works through the base helper, opens WorkSortActivity and reads each tab's list by
 * laying out its RecyclerView and collecting the names shown. Row actions go through the row's
 * "more" sheet and confirmation dialogs. Their effects are checked in the lists, in
 * FileBeanManager's database and on disk, and started intents are read from the activity's shadow.
 * As the first test's expectations show, tab 0 lists every work, tab 1 videos, tab 2 other audio
 * and tab 3 call recordings.
 */
package com.torbelio.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torbelio.R;
import com.torbelio.activity.AudioPlaybackActivity;
import com.torbelio.activity.VideoPlayerActivity;
import com.torbelio.activity.WorkSortActivity;
import com.torbelio.common.file.FileBean;
import com.torbelio.common.file.recordtype.RecordType;
import com.torbelio.common.greendao.filecache.FileBeanManager;
import com.torbelio.common.utils.PathUtils;
import com.torbelio.models.PlayerModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** The works list, its four tabs and the row actions. */
public class WorksListTest extends WorksTestBase {

    @Test
    public void worksAreListedByTabAndManaged() throws Exception {
        FileBean video = record(PathUtils.videoDir + "take1.mp4", new byte[2048], 4000, RecordType.STANDARD);
        FileBean audio = record(PathUtils.audioDir + "voice1.aac", new byte[1024], 3000, RecordType.STANDARD);
        // Recorded last, so it heads the all tab; PHONE_RECORD_IN puts it in tab 3 rather than
        // with the other audio.
        FileBean call = record(PathUtils.audioDir + "call1.aac", new byte[512], 2000, RecordType.PHONE_RECORD_IN);
        WorkSortActivity activity = Robolectric.buildActivity(WorkSortActivity.class).setup().get();
        // The lists fill asynchronously, so the first check polls until all three rows are
        // present.
        waitFor(() -> rows(activity, 0).size() == 3, 5000);
        assertEquals(List.of("call1", "voice1", "take1"), rows(activity, 0));   // newest first
        assertEquals(List.of("take1"), rows(activity, 1));
        assertEquals(List.of("voice1"), rows(activity, 2));
        assertEquals(List.of("call1"), rows(activity, 3));

        // a tap on a row opens its player with the file
        tap(row(activity, 2, 0).findViewById(R.id.recycler_view_item));
        // getNextStartedActivity removes the intent it returns, so each check sees only the launch
        // made by the tap just before it.
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioPlaybackActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(audio.getFilePath(), player.<FileBean>getParcelableExtra(PlayerModel.FILE_BEAN_KEY).getFilePath());
        tap(row(activity, 1, 0).findViewById(R.id.recycler_view_item));
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // details
        more(activity, 2, 0, "slender_info");
        assertEquals("voice1", ((TextView) latestDialog().findViewById(R.id.file_title)).getText().toString());
        assertEquals(audio.getFilePath(), ((TextView) latestDialog().findViewById(R.id.file_detail_path)).getText().toString());
        // The info line ends with the 3000 ms length shown as 00:03.
        assertTrue(((TextView) latestDialog().findViewById(R.id.file_detail_info)).getText().toString().endsWith("00:03"));

        // rename: file and row take the new name
        String oldPath = audio.getFilePath();
        more(activity, 2, 0, "rename");
        ((EditText) latestDialog().findViewById(R.id.text_name)).setText("interview");
        latestDialog().findViewById(R.id.determine).performClick();
        // The row updates asynchronously after the dialog closes.
        waitFor(() -> rows(activity, 2).equals(List.of("interview")), 3000);
        assertTrue(new File(PathUtils.audioDir + "interview.aac").exists());
        assertFalse(new File(oldPath).exists());
        assertEquals("interview", FileBeanManager.getInstance().findFileBean(audio.getFileId()).getName());

        // share: the system chooser gets the file
        more(activity, 2, 0, "share");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream is the renamed file, so sharing uses the path after the rename.
        assertTrue(send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath().endsWith("interview.aac"));

        // save to phone: copied into the gallery's music folder
        more(activity, 3, 0, "save_to_phone");
        waitFor(() -> "save_success".equals(toastText()), 3000);
        // The copy goes into a MetAudio folder under the public music directory.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "MetAudio/call1.aac").exists());

        // delete one: confirmed, then gone from disk, database and every tab
        more(activity, 3, 0, "delete");
        latestDialog().findViewById(R.id.determine).performClick();
        // Tab 0 drops from three rows to two once the deletion completes.
        waitFor(() -> rows(activity, 0).size() == 2, 3000);
        assertEquals("delete_success", toastText());
        assertFalse(new File(call.getFilePath()).exists());
        assertEquals(null, FileBeanManager.getInstance().findFileBean(call.getFileId()));
        assertEquals(List.of(), rows(activity, 3));

        // management: select all, delete, confirm
        activity.findViewById(R.id.file_management_btn).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_layout).getVisibility());
        activity.findViewById(R.id.all_select).performClick();
        // Select all is confirmed by its image becoming selected before delete is pressed.
        waitFor(() -> activity.findViewById(R.id.all_select_image).isSelected(), 1000);
        activity.findViewById(R.id.file_delete_btn).performClick();
        latestDialog().findViewById(R.id.determine).performClick();
        waitFor(() -> rows(activity, 0).isEmpty(), 3000);
        assertTrue(FileBeanManager.getInstance().getAllFileBeans().isEmpty());
        assertFalse(new File(video.getFilePath()).exists());
        // Emptying the list also leaves management mode, which hides its bottom bar.
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_layout).getVisibility());
    }

    @Test
    public void rowsOfMissingFilesRenameClashesAndSubtitleSharing() throws Exception {
        // clip is the only work in tab 1, so its row is position 0 there.
        FileBean video = recordVideo("clip", wav(new int[]{2, 2}), 1024);
        FileBean call = record(PathUtils.audioDir + "call3.aac", new byte[512], 3000, RecordType.PHONE_RECORD_IN);
        record(PathUtils.audioDir + "taken.aac", new byte[512], 3000, RecordType.STANDARD);
        FileBean gone = record(PathUtils.audioDir + "gone.aac", new byte[512], 3000, RecordType.STANDARD);
        for (String srt : new String[]{video.getSubtitlePath(), call.getSubtitlePath(), call.getNumberedSubtitlePath()}) {
            PlaybackTest.write(srt, "1\n00:00:00,500 --> 00:00:01,500\nhello\n\n");
        }
        // The file is removed outside the app while its database entry stays, so the list still
        // shows four rows.
        assertTrue(new File(gone.getFilePath()).delete());
        WorkSortActivity activity = Robolectric.buildActivity(WorkSortActivity.class).setup().get();
        waitFor(() -> rows(activity, 0).size() == 4, 5000);

        // a row whose file went away offers to remove the entry instead of playing
        tap(row(activity, 2, rows(activity, 2).indexOf("gone")).findViewById(R.id.recycler_view_item));
        assertEquals("str_file_delete_or_move_tip", ((TextView) latestDialog().findViewById(R.id.title_name)).getText().toString());
        latestDialog().findViewById(R.id.determine).performClick();
        // Confirming removes only that entry, which leaves taken alone in the audio tab.
        waitFor(() -> rows(activity, 2).equals(List.of("taken")), 3000);
        assertEquals(null, FileBeanManager.getInstance().findFileBean(gone.getFileId()));

        // a name already taken is refused
        more(activity, 3, 0, "rename");
        ((EditText) latestDialog().findViewById(R.id.text_name)).setText("taken");
        latestDialog().findViewById(R.id.determine).performClick();
        assertEquals("duplicate_naming", toastText());
        // The refused rename leaves the call recording's file in place.
        assertTrue(new File(call.getFilePath()).exists());

        // with both subtitle tracks, the first subtitle choice shares the two files
        more(activity, 3, 0, "share");
        clickInDialog("subtitle_near_file");
        // Each shared call consumes one chooser intent, and the set ignores their order; Set.of
        // would throw if both calls returned the same name.
        assertEquals(Set.of("call3.srt", "call3_1.srt"), Set.of(shared(activity), shared(activity)));
        // a video with subtitles offers the video, the video with them burned in, or the subtitle file
        more(activity, 1, 0, "share");
        clickInDialog("subtitle_file");
        assertEquals("clip.srt", shared(activity));
        // the video with them burned in is made first (the synthesis sheet), then shared
        more(activity, 1, 0, "share");
        clickInDialog("video_with_subtitles");
        assertEquals("video_synthesis", ((TextView) latestDialog().findViewById(R.id.title_name)).getText().toString());
        // A one-element array lets the lambda keep the intent it took, because a lambda captures
        // only effectively final locals and getNextStartedActivity removes what it returns.
        Intent[] chooser = new Intent[1];
        waitFor(() -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null, 30000);
        Uri burned = chooser[0].<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI path starts with /external; once that prefix is cut off, the rest must end the
        // video output path, so the shared file is the burned video.
        assertTrue(burned.getPath(), video.getVideoOutputPath().endsWith(burned.getPath().substring("/external".length())));
        // 0.7 s falls inside the cue written above, 0.5–1.5 s.
        assertTrue(SubtitleEditTest.brightest(video.getVideoOutputPath(), "0.7") > 100);   // "hello" on the black picture
    }

    /** The file handed to the next system chooser. */
    private static String shared(WorkSortActivity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the send intent, and the last segment of that intent's stream URI is
        // the file name.
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getLastPathSegment();
    }

    private static RecyclerView list(WorkSortActivity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.sort_view_page);
        // The tab's fragment is reached through the pager's adapter; requireView throws if that
        // fragment has no view yet.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).requireView().findViewById(R.id.sort_recycler_view);
    }

    private static View row(WorkSortActivity activity, int tab, int position) {
        RecyclerView list = list(activity, tab);
        // Measuring and laying out at a fixed 1080 by 1920 makes the list bind holders for the
        // rows that fit, so findViewHolderForAdapterPosition returns them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The names the rows of a tab show. */
    private static List<String> rows(WorkSortActivity activity, int tab) {
        List<String> names = new ArrayList<>();
        // row lays the list out again on every pass, so each name is read from a freshly bound
        // holder.
        for (int i = 0; i < list(activity, tab).getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(activity, tab, i).findViewById(R.id.file_name)).getText().toString());
        }
        return names;
    }

    /** The row's "more" sheet, then one of its actions. */
    private static void more(WorkSortActivity activity, int tab, int position, String action) {
        // Opens the row's more sheet; clickInDialog then presses the action by its text.
        row(activity, tab, position).findViewById(R.id.file_more).performClick();
        clickInDialog(action);
    }

    /**
     * A down event and an up event 50 ms apart at (10, 10) make a real tap, which reaches touch
     * handling that performClick would skip.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }
}
