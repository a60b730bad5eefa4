package com.torbelio.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.R;
import com.torbelio.activity.RecordActivity;
import com.torbelio.common.device.DeviceManager;
import com.torbelio.constants.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.List;

/** The main screen's preview, the device bar with the mic and its battery, and the storage warning. */
public class DeviceBarTest extends MainScreenTest {

    @Test
    public void micIsListedWithItsBatteryUntilItIsSwitchedOff() {
        RecordActivity main = openMain();
        RecyclerView list = main.findViewById(R.id.record_top_device_list);
        assertEquals(R.mipmap.icon_smartmike, list.getChildAt(0).findViewById(R.id.device_img).getTag());
        assertEquals(R.mipmap.icon_smartmike_med_3_battery, batteryIcon(list));   // 3910 mV: 60 %

        mic.setBatteryMillivolts(4080);   // 80 %
        await(() -> batteryIcon(list) == R.mipmap.icon_smartmike_high_battery, "battery not updated");

        mic.powerOff();
        await(() -> list.getChildCount() == 0, "mic still listed");
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")   // a phone's 19.5:9 screen
    public void previewFillsTheWidthAndStorageWarningFollowsTheBroadcasts() {
        RecordActivity main = openMain();
        View preview = main.findViewById(R.id.camera_view);
        // portrait: the preview is a 9:16 box the width of the screen
        await(() -> preview.getHeight() > 0, "preview not laid out");
        assertEquals(preview.getWidth() * 16f / 9, preview.getHeight(), 2);

        View warning = main.findViewById(R.id.storage_not_enough);
        main.sendBroadcast(new Intent(DeviceManager.ACTION_STORAGE_ENOUGH));
        await(() -> warning.getVisibility() == View.GONE, "storage warning shown");
        main.sendBroadcast(new Intent(DeviceManager.ACTION_STORAGE_NOT_ENOUGH));   // as the service sends below 500 MB
        await(() -> warning.getVisibility() == View.VISIBLE, "no storage warning");
    }

    /** A main screen that is closed leaves none of its callbacks with the device manager. */
    @Test
    public void closedMainScreenLeavesNoDeviceListener() {
        AppPreferences.setAgreementAccepted();
        int before = deviceListeners();
        ActivityController<RecordActivity> main = Robolectric.buildActivity(RecordActivity.class).setup();
        RecyclerView devices = main.get().findViewById(R.id.record_top_device_list);
        await(() -> devices.getChildCount() == 1, "mic not listed");   // so the test ends with the app told the mic is off
        main.get().finish();
        main.pause().stop().destroy();
        assertEquals(before, deviceListeners());
    }

    private static int deviceListeners() {
        int count = 0;
        for (Field field : DeviceManager.class.getDeclaredFields()) {
            if (field.getName().endsWith("Listeners")) {
                count += ((List<?>) ReflectionHelpers.getField(DeviceManager.getInstance(), field.getName())).size();
            }
        }
        return count;
    }

    private static int batteryIcon(RecyclerView list) {
        ImageView battery = list.getChildAt(0).findViewById(R.id.battery_img);
        return shadowOf(battery.getDrawable()).getCreatedFromResId();
    }
}
