/*
 * Drives the main screen through the inherited openMain and await helpers and checks what the user
 * sees. It checks which of the portrait and landscape layouts is shown, and that each panel opened
 * from the set list closes by back or by a tap on the preview before back leaves the screen. It
 * also checks that the background service's notification text tracks the mic's battery. shownIds
 * does the visibility check for the first test by walking the tree from record_root and collecting
 * the resource names of the ids a user can actually see.
 */
package com.torbelio.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torbelio.R;
import com.torbelio.activity.RecordActivity;
import com.torbelio.host.Phone;
import com.torbelio.service.SabineBackgroundService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen shows one orientation's half, a slid-in panel closes again, and the status
 * notification's battery follows the mic.
 */
public class MainScreenHalvesTest extends MainScreenTest {

    @Test
    public void eachOrientationShowsItsHalfAlone() {
        RecordActivity main = openMain();
        List<String> shown = shownIds(main.findViewById(R.id.record_root), new ArrayList<>());
        assertTrue(shown.contains("record_set_list"));
        assertFalse(shown.toString(), shown.stream().anyMatch(id -> id.endsWith("_land")));

        // Adding the land qualifier changes the resources but not the running activity, so
        // onConfigurationChanged is called by hand, as the system would for an activity that
        // handles the change itself; the tree is then walked again.
        RuntimeEnvironment.setQualifiers("+land");
        main.onConfigurationChanged(main.getResources().getConfiguration());
        shown = shownIds(main.findViewById(R.id.record_root), new ArrayList<>());
        assertTrue(shown.contains("record_set_list_land"));
        assertFalse(shown.contains("record_set_list"));
        assertFalse(shown.contains("record_top_container") || shown.contains("video_setting_land"));
    }

    @Test
    public void backClosesEachPanelThenLeaves() {
        RecordActivity main = openMain();
        View setList = main.findViewById(R.id.record_set_list);
        // Each pair is a set-list button id and the id of the panel it slides in; every panel must
        // hide the set list while it is shown.
        int[][] panels = {{R.id.video_set_on_click, R.id.video_setting}, {R.id.filter_on_click, R.id.record_filter_setting_container},
                {R.id.camera_set_on_click, R.id.camera_setting}, {R.id.audio_set_on_click, R.id.record_device_params_container}};
        for (int[] button : panels) {
            setList.findViewById(button[0]).performClick();
            View panel = main.findViewById(button[1]);
            await(() -> panel.getVisibility() == View.VISIBLE && setList.getVisibility() == View.GONE, "panel not open");
            main.onBackPressed();
            await(() -> panel.getVisibility() == View.GONE && setList.getVisibility() == View.VISIBLE, "panel not closed");
            // Back with a panel open only closes the panel; the activity must stay.
            assertFalse(main.isFinishing());
        }
        // a tap on the preview beside the panel closes it too
        setList.findViewById(R.id.filter_on_click).performClick();
        View filters = main.findViewById(R.id.record_filter_setting_container);
        await(() -> filters.getVisibility() == View.VISIBLE && setList.getVisibility() == View.GONE, "filters not open");
        View preview = main.findViewById(R.id.camera_view);
        long now = SystemClock.uptimeMillis();
        preview.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        preview.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        await(() -> filters.getVisibility() == View.GONE && setList.getVisibility() == View.VISIBLE, "filters not closed");

        // With no panel left open, back leaves the screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void notificationBatteryFollowsTheMic() {
        openMain();
        // the service as the main screen starts it and the phone runs it (see BackgroundServiceTest)
        await(() -> Phone.service(SabineBackgroundService.class) != null, "service not created");
        SabineBackgroundService service = Phone.service(SabineBackgroundService.class).get();
        await(() -> "60%".equals(notificationText(service)), "notification without the mic's battery");

        mic.setBatteryMillivolts(3494);   // 11 %
        await(() -> "11%".equals(notificationText(service)), "notification battery not updated");
    }

    private static List<String> shownIds(View view, List<String> ids) {
        // A view that is INVISIBLE or GONE ends the walk for its whole subtree, so children marked
        // VISIBLE under a hidden parent are not counted.
        if (view.getVisibility() != View.VISIBLE) return ids;
        // Views without an id report NO_ID (-1) and are skipped, since getResourceEntryName needs
        // a real resource id.
        if (view.getId() > 0) ids.add(view.getResources().getResourceEntryName(view.getId()));
        // The instanceof test sits in the loop condition, so a plain View runs no iteration; every
        // recursive call fills the same list, which is also the one returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shownIds(((ViewGroup) view).getChildAt(i), ids);
        }
        return ids;
    }
}
