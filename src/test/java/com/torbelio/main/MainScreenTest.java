package com.torbelio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.swiss.manager.SafeSdkProxy;
import com.solvifen.swiss.sdk.packet2.PacketEncoderFactory;
import com.torbelio.R;
import com.torbelio.activity.RecordActivity;
import com.torbelio.common.device.DeviceManager;
import com.torbelio.constants.AppPreferences;
import com.torbelio.host.AppServer;
import com.torbelio.host.Phone;
import com.torbelio.host.WirelessMic;
import com.torbelio.service.SabineBackgroundService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The app as the launcher starts it (BaseApplication, then the manifest's launch intent), with the app server
 * and the wireless mic stand-ins beside it, on the phone stand-in (com.torbelio.host.Phone).
 * <p>
 * Each test is a fresh start of the app, but Robolectric runs every test in one process: the application is
 * created anew while the app's process-wide singletons stay. Three of them would tie the new start to the previous
 * one, so they are dropped before the application is created (lazily, see package-info): SafeSdkProxy's SDK (its
 * time-sync HandlerThread is quit by Robolectric after each test, and its Bluetooth manager holds the previous
 * test's adapter and context), AppPreferences' SharedPreferences of the previous application, and the SDK's host
 * time at which the mic's clock starts (PacketEncoderFactory.timestamp, taken on the previous run's clock, which
 * Robolectric starts again for each test). DeviceManager
 * keeps the device state, so each test ends with the mic switched off and the app told so.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class MainScreenTest {
    protected static final AppServer SERVER;

    static {
        try {
            SERVER = AppServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("torbelio.baseUrl", SERVER.baseUrl());
    }

    protected Application app;
    protected WirelessMic mic;

    @Before
    public void setUpPhone() {
        ReflectionHelpers.setStaticField(SafeSdkProxy.class, "instance", null);
        ReflectionHelpers.setStaticField(AppPreferences.class, "preferences", null);
        PacketEncoderFactory.timestamp = 0;
        app = RuntimeEnvironment.getApplication();
        Phone.install(app);
        mic = WirelessMic.install(app);
    }

    @After
    public void tearDownPhone() {
        if (mic.isLinked()) {
            mic.powerOff();
            await(() -> !DeviceManager.getInstance().isDeviceConnected(0), "app still sees the mic");
        }
        mic.close();
    }

    /** Starts what the launcher starts; an activity that hands over at once is followed. */
    protected static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            return activity.isFinishing() && next != null ? launch(next) : activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected Intent launcherIntent() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** The main screen as a returning user reaches it (agreement accepted before), once it lists the mic. */
    protected RecordActivity openMain() {
        AppPreferences.setAgreementAccepted();
        Activity activity = launch(launcherIntent());
        assertEquals(RecordActivity.class, activity.getClass());
        RecyclerView devices = activity.findViewById(R.id.record_top_device_list);
        await(() -> devices.getChildCount() == 1, "mic not listed");
        return (RecordActivity) activity;
    }

    /** The status notification's first device battery text, or null while that slot is hidden. */
    protected String notificationText(SabineBackgroundService service) {
        Notification notification = shadowOf(service).getLastForegroundNotification();
        View shown = notification.contentView.apply(app, new FrameLayout(app));
        if (shown.findViewById(R.id.notification_device_first).getVisibility() != View.VISIBLE) return null;
        return ((TextView) shown.findViewById(R.id.notification_device_battery_text_first)).getText().toString();
    }

    /**
     * Runs the main looper until done holds; fails after 30 s, naming what. The looper's clock moves in step with
     * real time, as the stand-ins' clocks do (the mic's radio, the phone's microphone): the app stamps the audio
     * it receives with the looper's clock and drops audio stamped before a take's start.
     */
    protected static void await(BooleanSupplier done, Object what) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out: " + what);
            step();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app run for the given time, the looper's clock in step with real time. */
    protected static void pass(Duration time) {
        for (long ms = 0; ms < time.toMillis(); ms += 10) step();
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
