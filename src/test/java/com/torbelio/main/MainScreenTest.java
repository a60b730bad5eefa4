package com.torbelio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.solvifen.swiss.manager.SafeSdkProxy;
import com.torbelio.activity.RecordActivity;
import com.torbelio.common.device.DeviceManager;
import com.torbelio.constants.AppPreferences;
import com.torbelio.host.AppServer;
import com.torbelio.host.WirelessMic;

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
 * and the wireless mic stand-ins beside it and the camera, microphone and storage permissions granted.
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
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE);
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

    /** The main screen as a returning user reaches it (agreement accepted before), with the mic connected. */
    protected RecordActivity openMain() {
        AppPreferences.setAgreementAccepted();
        Activity activity = launch(launcherIntent());
        assertEquals(RecordActivity.class, activity.getClass());
        await(mic::isLinked, "mic never connected");
        return (RecordActivity) activity;
    }

    /** Runs the main looper (its clock advancing) until done holds; fails after 20 s, naming what. */
    protected static void await(BooleanSupplier done, Object what) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out: " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
