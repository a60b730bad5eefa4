/*
 * Tests the teleprompter scripts stored as .txt files under PathUtils.linesDir and the overlay
 * windows that SabineBackgroundService adds. The first test drives TeleprompterListActivity and
 * LineEditingActivity to create, list, rename and rewrite a script. The other tests show the
 * floating teleprompter, from the main screen's set-list button or from broadcasts, and check
 * picking, scrolling, settings and deletion. The helper window finds each of the service's windows
 * through the shadow WindowManager, and row forces RecyclerView rows into being. Time moves only
 * when idle or tap run the main looper.
 */
package com.torbelio.teleprompter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.R;
import com.torbelio.activity.RecordActivity;
import com.torbelio.activity.TeleprompterListActivity;
import com.torbelio.common.utils.PathUtils;
import com.torbelio.host.Phone;
import com.torbelio.service.SabineBackgroundService;
import com.torbelio.works.WorksTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Teleprompter scripts (my lines, the script editor) and the floating teleprompter of the main screen. */
public class TeleprompterTest extends WorksTestBase {

    @Test
    public void scriptsAreWrittenAndEditedFromMyLines() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<TeleprompterListActivity> controller = Robolectric.buildActivity(TeleprompterListActivity.class).setup();
        Activity list = controller.get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.view_null).getVisibility());

        list.findViewById(R.id.add).performClick();
        Activity edit = openEditor(shadowOf(list).getNextStartedActivity(), "create_lines");
        ((EditText) edit.findViewById(R.id.lines_name)).setText("");
        edit.findViewById(R.id.save).performClick();
        // A blank name is refused with a toast, and the editor stays open for the next attempt.
        assertEquals("file_name_cannot_be_empty", toastText());
        ((EditText) edit.findViewById(R.id.lines_name)).setText("Opening");
        ((EditText) edit.findViewById(R.id.lines_content)).setText("Good evening\nand welcome");
        edit.findViewById(R.id.save).performClick();
        assertTrue(edit.isFinishing());
        // The name becomes the file name plus .txt, and the content is written as typed.
        assertEquals("Good evening\nand welcome", read(PathUtils.linesDir + "Opening.txt"));
        // Saving also broadcasts a refresh, which the test finds among the broadcasts the
        // application sent.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "SabineNet_view_refresh".equals(i.getAction())));

        // The list is paused and resumed before it is read, so the saved script shows after that
        // round trip, and row 0 is then the only script.
        controller.pause().resume();
        RecyclerView rows = list.findViewById(R.id.recycler);
        assertEquals(View.GONE, list.findViewById(R.id.view_null).getVisibility());
        assertEquals("Opening", ((TextView) row(rows, 0).findViewById(R.id.lines_name)).getText().toString());
        tap(row(rows, 0).findViewById(R.id.item_layout));
        // The row's tap starts the editor through the application, so its intent is read from the
        // application's shadow; the editor then opens with the edit title.
        edit = openEditor(shadowOf(app).getNextStartedActivity(), "edit_lines");
        // The loaded content ends with a newline that the typed text lacked.
        assertEquals("Good evening\nand welcome\n", ((EditText) edit.findViewById(R.id.lines_content)).getText().toString());
        ((EditText) edit.findViewById(R.id.lines_name)).setText("Closing");
        ((EditText) edit.findViewById(R.id.lines_content)).setText("Good night");
        edit.findViewById(R.id.save).performClick();
        // Saving under a new name removes the old file rather than leaving a copy.
        assertFalse(new File(PathUtils.linesDir + "Opening.txt").exists());
        assertEquals("Good night", read(PathUtils.linesDir + "Closing.txt"));
    }

    @Test
    public void mainScreenTeleprompterScrollsThePickedScriptWithKeptSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity main = Robolectric.buildActivity(RecordActivity.class).setup().get();
        // The main screen has already written this first script before the test adds its own, so
        // the list later holds two.
        String first = TeleprompterPrefs.getPath();   // the main screen writes a first script
        assertEquals("lines_help", read(first));
        // Two hundred lines give the script enough height to scroll for the play check.
        Files.write(new File(PathUtils.linesDir, "Opening.txt").toPath(),
                "Good evening\n".repeat(200).getBytes(StandardCharsets.UTF_8));
        Intent start = shadowOf(main).getNextStartedService();   // the main screen starts the service; the system runs it
        assertEquals(SabineBackgroundService.class.getName(), start.getComponent().getClassName());
        // Idling lets the phone run the start intent, after which Phone.service holds the running
        // service.
        idle(0);
        ServiceController<SabineBackgroundService> service = Phone.service(SabineBackgroundService.class);
        View button = main.findViewById(R.id.record_set_list).findViewById(R.id.teleprompter_on_click);

        button.performClick();
        idle(0);
        View window = window(service.get(), R.id.roll_text);
        assertEquals(View.VISIBLE, window.getVisibility());
        assertEquals(new File(first).getName().replace(".txt", ""), text(window, R.id.teleprompter_title));
        // The shown text carries one trailing newline after the file's content.
        assertEquals("lines_help\n", text(window, R.id.roll_text));

        // pick the other script from the list window
        window.findViewById(R.id.teleprompter_list).performClick();
        View listWindow = window(service.get(), R.id.tele_list_dialog);
        assertEquals(View.VISIBLE, listWindow.getVisibility());
        RecyclerView rows = listWindow.findViewById(R.id.recycler);
        // The two scripts are the main screen's first one and Opening.txt.
        assertEquals(2, rows.getAdapter().getItemCount());
        tap(row(rows, 0).findViewById(R.id.item_layout));   // newest first
        idle(0);
        // Picking a row stores its path in TeleprompterPrefs and retitles the floating window at
        // once.
        assertEquals(PathUtils.linesDir + "Opening.txt", TeleprompterPrefs.getPath());
        assertEquals("Opening", text(window, R.id.teleprompter_title));
        window.findViewById(R.id.transparent_mask).performClick();
        assertEquals(View.GONE, listWindow.getVisibility());

        // play scrolls, pause stops
        ScrollView scroll = window.findViewById(R.id.roll_float_window_scroll);
        window.findViewById(R.id.teleprompter_pause_or_play_layout).performClick();
        idle(1000);
        // After one simulated second of play, the script must have moved more than 50 px.
        int scrolled = scroll.getScrollY();
        assertTrue("scrolled " + scrolled, scrolled > 50);
        window.findViewById(R.id.teleprompter_pause_or_play_layout).performClick();
        idle(1000);
        // After pause, another second may move it by at most 2 px.
        assertEquals(scrolled, scroll.getScrollY(), 2);

        // settings: speed, size and colour are applied and kept
        window.findViewById(R.id.teleprompter_setting).performClick();
        View settings = window(service.get(), R.id.tele_set_dialog);
        assertEquals(View.VISIBLE, settings.getVisibility());
        ((SeekBar) settings.findViewById(R.id.speed_sb)).setProgress(80);
        ((SeekBar) settings.findViewById(R.id.size_sb)).setProgress(30);
        row(settings.findViewById(R.id.color_rv), 2).findViewById(R.id.color_icon).performClick();
        TextView script = window.findViewById(R.id.roll_text);
        assertEquals(Color.parseColor(TextColorAdapter.COLORS[2]), script.getCurrentTextColor());
        assertEquals(80f, TeleprompterPrefs.getSpeed(), 0);
        // Size progress 30 is stored as 40, while speed progress 80 is stored as 80.
        assertEquals(40, TeleprompterPrefs.getTextSize());
        assertEquals(TextColorAdapter.COLORS[2], TeleprompterPrefs.getTextColor());

        button.performClick();   // the same button hides it
        idle(0);
        assertEquals(View.GONE, window.getVisibility());
        // The service is destroyed and a new one is built from the same start intent, so
        // everything the new windows show must come from the stored preferences.
        service.destroy();
        service = Robolectric.buildService(SabineBackgroundService.class, start).create();
        button.performClick();
        idle(0);
        window = window(service.get(), R.id.roll_text);
        script = window.findViewById(R.id.roll_text);
        assertEquals("Opening", text(window, R.id.teleprompter_title));
        assertEquals(Color.parseColor(TextColorAdapter.COLORS[2]), script.getCurrentTextColor());
        // Expected size from the stored 40: (40 − 10) × 40 / 90 + 10 ≈ 23.33 sp, turned into
        // pixels with the application's display metrics.
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, (40 - 10) * 40f / 90f + 10f, app.getResources().getDisplayMetrics());
        assertEquals(sp, script.getTextSize(), 0.01);
        // The new service's settings window shows the kept speed too.
        assertEquals(80, ((SeekBar) window(service.get(), R.id.tele_set_dialog).findViewById(R.id.speed_sb)).getProgress());
    }

    @Test
    public void recordingScrollsTheShownTeleprompterAndDeletingTheSelectedScriptSelectsTheNext() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Closing.txt is made a minute older, so the newest-first list puts Opening.txt at row 0.
        File older = new File(PathUtils.linesDir, "Closing.txt"), newer = new File(PathUtils.linesDir, "Opening.txt");
        older.getParentFile().mkdirs();
        Files.write(older.toPath(), "Good night".getBytes(StandardCharsets.UTF_8));
        Files.write(newer.toPath(), "Good evening\n".repeat(200).getBytes(StandardCharsets.UTF_8));
        assertTrue(older.setLastModified(System.currentTimeMillis() - 60000));
        // The newer script is stored as the selection before the service starts, so the window
        // opens on it.
        TeleprompterPrefs.setPath(newer.getAbsolutePath());
        // Unlike the second test, this one builds the service directly and shows the teleprompter
        // by broadcast, without the main screen.
        ServiceController<SabineBackgroundService> service = Robolectric.buildService(SabineBackgroundService.class).create();

        app.sendBroadcast(new Intent("SabineNet_teleprompter_show_and_hide"));
        idle(0);
        View window = window(service.get(), R.id.roll_text);
        View listWindow = window(service.get(), R.id.tele_list_dialog);
        app.sendBroadcast(new Intent("SabineNet_Record_play"));   // the main screen starts a take
        idle(1000);
        assertTrue(((ScrollView) window.findViewById(R.id.roll_float_window_scroll)).getScrollY() > 50);
        // While recording runs, the list window's add button is hidden but keeps its space.
        assertEquals(View.INVISIBLE, listWindow.findViewById(R.id.add).getVisibility());
        app.sendBroadcast(new Intent("SabineNet_Record_pause"));
        idle(0);
        assertEquals(View.VISIBLE, listWindow.findViewById(R.id.add).getVisibility());

        window.findViewById(R.id.teleprompter_list).performClick();
        RecyclerView rows = listWindow.findViewById(R.id.recycler);
        // Deleting row 0, the selected Opening.txt, removes its file and moves the selection to
        // the one script left.
        row(rows, 0).findViewById(R.id.delete).performClick();
        idle(0);
        assertFalse(newer.exists());
        assertEquals(older.getAbsolutePath(), TeleprompterPrefs.getPath());
        assertEquals("Closing", text(window, R.id.teleprompter_title));
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    private static Activity openEditor(Intent intent, String title) {
        // The intent must target the editor, which is then built with that same intent so its
        // extras reach it.
        assertEquals(LineEditingActivity.class.getName(), intent.getComponent().getClassName());
        Activity edit = Robolectric.buildActivity(LineEditingActivity.class, intent).setup().get();
        assertEquals(title, text(edit.getWindow().getDecorView(), R.id.title));
        return edit;
    }

    /** The overlay window (one of the teleprompter's three) holding the view with this id. */
    private static View window(Context service, int id) {
        // getViews lists the root views added through the service's WindowManager; exactly one
        // must contain the id, so a missing or doubled window fails here.
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        List<View> found = new ArrayList<>();
        for (View view : windows.getViews()) {
            if (view.findViewById(id) != null) {
                found.add(view);
            }
        }
        assertEquals(1, found.size());
        return found.get(0);
    }

    private static View row(RecyclerView rows, int position) {
        // RecyclerView creates no row views until it is measured and laid out; a fixed 1080 by
        // 1920 pass makes them, and a position outside that area gives a null holder and fails
        // here.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void tap(View view) {
        // Down and up go straight to the view at (10, 10) in its own coordinates, 50 ms apart, so
        // it sees a short tap; idling then runs the click the view posts.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs every task due by then; 0 runs only
        // what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
