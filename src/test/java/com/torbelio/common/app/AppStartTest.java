/*
 * Prepares process-wide state before the runner creates the application, then one test checks what
 * the start-up left behind and drives the mic through DeviceManager. The checks cover the audio
 * directory, the analytics delegate, two registered receivers, the server calls, activity
 * tracking, and the device broadcasts. Broadcasts are read from everything the application has
 * sent since it started, so the expected counts of 1 and 2 rest on the order of steps in the test.
 */
package com.torbelio.common.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.google.gson.JsonObject;
import com.solvifen.swiss.manager.SafeSdkProxy;
import com.torbelio.TestServer;
import com.torbelio.activity.base.ActivityStack;
import com.torbelio.common.analytics.UmengAnalytics;
import com.torbelio.common.device.DeviceManager;
import com.torbelio.common.device2.AnalyticsReporter;
import com.torbelio.common.utils.AppChannel;
import com.torbelio.common.utils.DeviceUtils;
import com.torbelio.common.utils.PathUtils;
import com.torbelio.host.WirelessMic;
import com.torbelio.location.LocalDataStore;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The Application's start-up sequence against the stand-ins, then the app's DeviceManager connecting the
 * wireless mic stand-in through the SDK. (The Umeng and Bugly calls of the start are seen in AnalyticsTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void freshProcess() throws Exception {
        // get() sets the base URL property before the application reads it.
        TestServer.get();
        // A process starts without the SDK's proxy; one left by an earlier test of this JVM is bound to that
        // test's Bluetooth and context. The start below makes a new one.
        Field proxy = SafeSdkProxy.class.getDeclaredField("instance");
        proxy.setAccessible(true);
        // A static field is set through reflection with a null target, which clears the singleton
        // so start-up must build a fresh one.
        proxy.set(null, null);
    }

    private static List<Intent> sent(String action) {
        List<Intent> list = new ArrayList<>();
        // Order is the send order, so index 0 is the earliest broadcast of that action and later
        // ones append.
        for (Intent i : shadowOf(BaseApplication.getInstance()).getBroadcastIntents()) if (action.equals(i.getAction())) list.add(i);
        return list;
    }

    @Test
    public void startUpRunsAndDeviceManagerConnectsTheMic() throws Exception {
        BaseApplication app = BaseApplication.getInstance();
        // Read before the visit check because the visit the server stored must carry this same id.
        String deviceId = DeviceUtils.getDeviceUniqueId(app);
        assertTrue(new File(PathUtils.audioDir).isDirectory());
        Field analytics = AnalyticsReporter.class.getDeclaredField("delegate");
        analytics.setAccessible(true);
        assertTrue(analytics.get(null) instanceof UmengAnalytics);   // not the Google channel
        assertFalse(shadowOf(app).getReceiversForIntent(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)).isEmpty());
        assertFalse(shadowOf(app).getReceiversForIntent(new Intent("android.media.VOLUME_CHANGED_ACTION")).isEmpty());
        // The web resources and the visit were asked of the server and kept.
        TestServer.await(() -> LocalDataStore.getWebStatus().equals("ok") && LocalDataStore.getVisitTime() > 0);
        // The FAQ link kept locally is the server's base URL with web/faq appended.
        assertEquals(TestServer.get().baseUrl() + "web/faq", LocalDataStore.getFaqUrl());
        // The newest visit the server received is taken, as earlier tests in this process may have
        // sent others.
        JsonObject visit = TestServer.get().visits().get(TestServer.get().visits().size() - 1);
        assertEquals(deviceId, visit.get("deviceid").getAsString());
        // Activities are tracked and the app's foreground state follows them.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(ActivityStack.getActivities().contains(screen.get()));
        assertTrue(AppChannel.isAppForeground());
        // Stopping the only started activity must turn the foreground flag off.
        screen.pause().stop();
        assertFalse(AppChannel.isAppForeground());
        screen.destroy();
        assertFalse(ActivityStack.getActivities().contains(screen.get()));

        WirelessMic mic = WirelessMic.install(app);
        DeviceManager devices = DeviceManager.getInstance();
        devices.connect();
        // idleFor moves the looper clock forward by one second so the delayed search for the
        // bonded mic runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the SDK looks for the bonded mic after 1 s
        TestServer.await(() -> !sent(DeviceManager.ACTION_DEVICE_STATE).isEmpty() && !sent(DeviceManager.ACTION_DEVICE_SN).isEmpty()
                && !sent(DeviceManager.ACTION_DEVICE_BATTERY).isEmpty());
        Intent state = sent(DeviceManager.ACTION_DEVICE_STATE).get(0);
        assertTrue(state.getBooleanExtra(DeviceManager.EXTRA_CONNECT_STATE, false));
        // Position 0 and a name array whose second slot is empty mean the single mic sits in the
        // first slot.
        assertEquals(0, state.getIntExtra(DeviceManager.EXTRA_CONNECT_POS, -1));
        assertArrayEquals(new String[]{WirelessMic.NAME, ""}, state.getStringArrayExtra(DeviceManager.EXTRA_DEVICE_NAME));
        assertEquals(mic.serialNumber(), sent(DeviceManager.ACTION_DEVICE_SN).get(0).getStringExtra(DeviceManager.EXTRA_DEVICE_SN));
        assertEquals(60, sent(DeviceManager.ACTION_DEVICE_BATTERY).get(0).getIntExtra(DeviceManager.EXTRA_DEVICE_BATTERY, -1));
        assertTrue(devices.isDeviceConnected(0));
        assertEquals("0.4.32", devices.getFirmwareVersion(0));
        // The serial number from the broadcast and the one DeviceManager keeps must both match
        // what the mic reports.
        assertEquals(mic.serialNumber(), devices.getDeviceSn(0));

        mic.setBatteryMillivolts(4080);
        // Changing the voltage must produce exactly one more battery broadcast before the level is
        // read.
        TestServer.await(() -> sent(DeviceManager.ACTION_DEVICE_BATTERY).size() == 2);
        // The stored level is read only after the second broadcast, so it reflects the new
        // voltage.
        assertEquals(80, devices.getBatteryLevel(0));
        devices.disconnect();
        // Disconnecting adds a second state broadcast, which must carry a false connect flag.
        TestServer.await(() -> sent(DeviceManager.ACTION_DEVICE_STATE).size() == 2);
        assertFalse(sent(DeviceManager.ACTION_DEVICE_STATE).get(1).getBooleanExtra(DeviceManager.EXTRA_CONNECT_STATE, true));
        assertFalse(devices.isDeviceConnected(0));
        // Closing the mic after disconnect ends it within this test.
        mic.close();
    }
}
