/*
 * Base class for the SDK tests. Before each test it initialises the SDK, installs a bonded
 * WirelessMic, and creates a DeviceImpl with the one Events object registered for five callback
 * kinds; after each test it destroys the device and closes the mic. Robolectric's main looper
 * moves only when told to, so every wait goes through await, which idles the looper and sleeps in
 * turn while answers arrive. Outcomes are checked as text lines in events.log, one line per
 * callback.
 */
package com.solvifen.swiss.audio;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.solvifen.swiss.callback.EventCallback;
import com.solvifen.swiss.callback.FrameCallback;
import com.solvifen.swiss.callback.NoiseCallback;
import com.solvifen.swiss.callback.PairCallback;
import com.solvifen.swiss.callback.PositionCallback;
import com.solvifen.swiss.callback.TripleCallback;
import com.solvifen.swiss.manager.SWSDKManager;
import com.solvifen.swiss.settings.AudioFrame;
import com.solvifen.swiss.settings.AudioMode;
import com.solvifen.swiss.settings.NoiseLevel;
import com.solvifen.swiss.settings.OtaStatus;
import com.torbelio.host.WirelessMic;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The SDK set up as the app's DeviceManager sets it up (SWSDKManager.init with the app's keys, then the
 * callbacks), with the wireless mic stand-in bonded. DeviceImpl is what SafeSdkProxy forwards every call
 * to; the proxy itself is a process singleton bound to the first test's Bluetooth adapter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class MicTest {
    protected Application app;
    protected WirelessMic mic;
    protected DeviceController device;
    /**
     * A new log for each test, because JUnit creates a new instance for every test method.
     */
    protected final Events events = new Events();

    @Before
    public void setUpSdk() {
        app = RuntimeEnvironment.getApplication();
        SWSDKManager.init(app, "YOUR_APP_KEY", "YOUR_APP_SECRET");
        mic = WirelessMic.install(app);
        device = new DeviceImpl();
        // All callbacks are registered before any test calls connect, so no early event is missed.
        device.setEventCallback(events);
        device.setPairCallback(events);
        device.setTripleCallback(events);
        device.setFrameCallback(events);
        device.setNoiseCallback(events);
    }

    @After
    public void tearDownSdk() {
        // The device is released first, while the mic it talks to still exists.
        device.destroy();
        mic.close();
    }

    /** DeviceManager.connect: the SDK finds the bonded mic after its 1 s delay, connects and syncs time. */
    protected void connect() {
        device.connect();
        // Idling one second of looper time runs the SDK's delayed connect task; the wait below
        // then spins until the connected event arrives.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        awaitEvents("onEvent " + WirelessMic.NAME + " true 0");
    }

    protected void awaitEvents(String... expected) {
        // The log itself is the failure detail, so a timeout prints every event seen. containsAll
        // ignores order and extra lines, and one occurrence satisfies a repeated expected line.
        await(() -> events.log.containsAll(Arrays.asList(expected)), events.log);
    }

    /** Runs the main looper until done holds; fails after 20 s, showing what. */
    protected static void await(BooleanSupplier done, Object what) {
        // A wall-clock deadline, because looper time moves only when idled and so could not limit
        // the wait.
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out; " + what);
            // idle() runs only the tasks already due; the 5 ms sleep then gives other threads time
            // before the condition is checked again.
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the condition holds, so tasks posted along with the last awaited
        // event run before the test goes on.
        shadowOf(getMainLooper()).idle();
    }

    /** Every callback the app registers, logged as "method arguments...". */
    protected static final class Events implements EventCallback, PairCallback, TripleCallback, FrameCallback,
            NoiseCallback, PositionCallback {
        /**
         * Synchronized because callbacks may add lines from other threads while await reads the
         * list; containsAll takes the list's lock.
         */
        final List<String> log = Collections.synchronizedList(new ArrayList<>());

        private void add(String method, Object... args) {
            StringBuilder sb = new StringBuilder(method);
            // Example: onPair(60, 0) logs "onPair 60 0", with each argument's toString after a
            // single space.
            for (Object a : args) sb.append(' ').append(a);
            log.add(sb.toString());
        }

        @Override public void onEvent(String key, boolean enabled, int value) { add("onEvent", key, enabled, value); }
        @Override public void onNamedValue(String key, int value) { add("onNamedValue", key, value); }
        @Override public void onCode(int code) { add("onCode", code); }
        @Override public void onStatus(int status) { add("onStatus", status); }
        @Override public void onProgress(int progress) { add("onProgress", progress); }
        @Override public void onPair(int first, int second) { add("onPair", first, second); }
        @Override public void onFirst(int first, int second) { add("onFirst", first, second); }
        @Override public void onSecond(int first, int second) { add("onSecond", first, second); }
        @Override public void onThird(int first, int second) { add("onThird", first, second); }
        /**
         * Samples are flattened with Arrays.toString, for example "onSamples [1, 2] 2".
         */
        @Override public void onSamples(int[] samples, int count) { add("onSamples", Arrays.toString(samples), count); }
        @Override public void onSegment(AudioMode segment, int value) { add("onSegment", segment, value); }
        @Override public void onEffect(AudioFrame effect, int value) { add("onEffect", effect, value); }
        @Override public void onNoiseLevel(NoiseLevel level, int value) { add("onNoiseLevel", level, value); }
        @Override public void onEnabled(boolean enabled, int value) { add("onEnabled", enabled, value); }
        @Override public void onReport(OtaStatus report) { add("onReport", report); }
        @Override public void onPosition(long position, long total) { add("onPosition", position, total); }
    }
}
