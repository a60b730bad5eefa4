/*
 * Opens set-list panels on the main screen through open, changes controls inside them, and checks
 * both the stored preferences and the views. The camera-settings test finishes the activity and
 * opens a fresh one, so any selection it then sees can only come from AppPreferences. The second
 * test checks single selection in the filter list and that the dual-camera panel shows its lens
 * list.
 */
package com.torbelio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.R;
import com.torbelio.activity.RecordActivity;
import com.torbelio.camera.setting.Resolution;
import com.torbelio.common.state.SwitchState;
import com.torbelio.constants.AppPreferences;

import org.junit.Test;

import java.time.Duration;

/** The camera settings, filter and dual-camera panels open from the set list; camera settings persist. */
public class SettingsPanelTest extends MainScreenTest {

    @Test
    public void cameraSettingsAreKeptForTheNextStart() {
        RecordActivity main = openMain();
        View panel = open(main, R.id.video_set_on_click, R.id.video_setting);
        panel.findViewById(R.id.tv_resolution_720P).performClick();
        panel.findViewById(R.id.camera_setting_grid_container).performClick();
        panel.findViewById(R.id.camera_setting_delay_record_container).performClick();
        // The preferences are read only after 200 ms of simulated time, so any writes the clicks
        // posted have run.
        pass(Duration.ofMillis(200));
        assertEquals(Resolution.RESOLUTION_720P.getValue(), AppPreferences.getResolution());
        assertEquals(SwitchState.STATE_OPEN, AppPreferences.getGridState());
        assertEquals(3, AppPreferences.getRecordDelay());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.tv_resolution_720P_selected).getVisibility());

        main.finish();
        RecordActivity next = openMain();
        View nextPanel = next.findViewById(R.id.video_setting);
        assertEquals(View.VISIBLE, nextPanel.findViewById(R.id.tv_resolution_720P_selected).getVisibility());
        // The unselected 1080P mark must be INVISIBLE, not GONE, so the check is exact.
        assertEquals(View.INVISIBLE, nextPanel.findViewById(R.id.tv_resolution_1080P_selected).getVisibility());
        assertTrue(nextPanel.findViewById(R.id.camera_setting_grid).isSelected());
    }

    @Test
    public void filterAndDualCameraPanelsOpen() {
        RecordActivity main = openMain();
        View filters = open(main, R.id.filter_on_click, R.id.record_filter_setting_container);
        RecyclerView list = filters.findViewById(R.id.filter_list);
        // Child 2 is the third laid-out row; after it is tapped, its mark shows and row 0's hides,
        // so only one filter is marked at a time.
        list.getChildAt(2).performClick();
        pass(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.ic_filter_selected).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.ic_filter_selected).getVisibility());

        View dual = open(main, R.id.camera_set_on_click, R.id.camera_setting);
        assertEquals(View.VISIBLE, dual.findViewById(R.id.camera_len_list_A).getVisibility());
    }

    /** Taps a set-list button and waits for its panel to slide in. */
    private static View open(RecordActivity main, int button, int panelId) {
        main.findViewById(R.id.record_set_list).findViewById(button).performClick();
        View panel = main.findViewById(panelId);
        await(() -> panel.getVisibility() == View.VISIBLE, "panel not shown");
        // The panel is already VISIBLE when the slide starts, so another 600 ms passes before its
        // controls are used.
        pass(Duration.ofMillis(600));
        return panel;
    }
}
