/*
 * Sends analytics and crash reports through AnalyticsReporter, BuglyHelper and the delegates, and
 * records what reaches MobclickAgent, FirebaseAnalytics and CrashReport through Robolectric
 * shadows. The shadows write into two static lists shared by every test of the class and emptied
 * before each one. Reads and writes of the event list go through synchronized helpers, so await
 * polls and shadow calls from any thread see the same list. No BaseApplication runs here, as the
 * class comment requires.
 */
package com.torbelio.common.device2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torbelio.TestServer;
import com.torbelio.common.analytics.UmengAnalytics;
import com.torbelio.common.crash.BuglyHelper;
import com.torbelio.common.statistics.FirebaseStatsBridge;
import com.torbelio.common.utils.DeviceUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Analytics and crash reporting reach the Umeng, Firebase and Bugly stand-ins with what the code sends, seen
 * through test shadows of the stand-ins. Those need a sandbox of their own, so nothing here may start the
 * device SDK (its native libraries load in one sandbox only): no BaseApplication.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {AnalyticsTest.Umeng.class, AnalyticsTest.Firebase.class, AnalyticsTest.Bugly.class},
        instrumentedPackages = {"com.umeng.analytics", "com.google.firebase.analytics", "com.tencent.bugly.crashreport"})
public class AnalyticsTest {
    /** Events as the stand-ins received them: id, then the attributes. */
    static final List<Object[]> events = new ArrayList<>();
    // Crash calls in order: "init", then "user " followed by the id.
    static final List<String> crashes = new ArrayList<>();

    @Implements(MobclickAgent.class)
    public static class Umeng {
        /**
         * The overload without attributes records an empty map, so every forwarded event counts
         * once whatever its form.
         */
        @Implementation protected static void onEvent(Context c, String id) { add(id, Map.of()); }
        @Implementation protected static void onEvent(Context c, String id, Map<String, String> map) { add(id, map); }
    }

    @Implements(FirebaseAnalytics.class)
    public static class Firebase {
        @Implementation protected void logEvent(String name, Bundle params) {
            Map<String, String> map = new HashMap<>();
            // Each value is turned into a string with String.valueOf, so a number stored as a
            // float reads as 100.0; a null Bundle gives an empty map.
            if (params != null) for (String key : params.keySet()) map.put(key, String.valueOf(params.get(key)));
            add(name, map);
        }
    }

    @Implements(CrashReport.class)
    public static class Bugly {
        /**
         * Only the call is recorded; the strategy argument is ignored.
         */
        @Implementation protected static void initCrashReport(Context c, CrashReport.UserStrategy s) { crashes.add("init"); }
        @Implementation protected static void setUserId(String id) { crashes.add("user " + id); }
    }

    static synchronized void add(String id, Map<String, String> map) {
        events.add(new Object[]{id, map});
    }

    static synchronized int count() {
        return events.size();
    }

    static synchronized Object[] last() {
        return events.get(events.size() - 1);
    }

    // Under this @Config it is a plain Application, not BaseApplication.
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void clear() {
        events.clear();
        crashes.clear();
    }

    // Two cameras at indexes 0 and 1 with sensitivities 100 and 400; the test expects them
    // reported as back-normal and front-telephoto.
    private static CameraTotalBean dualCameras() {
        CameraTotalBean cameras = new CameraTotalBean(1);
        cameras.setCamera(0, 0);
        cameras.setCamera(6, 1);
        cameras.setSensitometry(100, 0);
        cameras.setSensitometry(400, 1);
        return cameras;
    }

    @Test
    public void reportsReachTheStandIns() {
        // Each platform is initialised in turn, and the event list is emptied first, so count() ==
        // 1 means exactly the scene event.
        for (AnalyticsReporter.Platform platform : AnalyticsReporter.Platform.values()) {
            events.clear();
            AnalyticsReporter.init(app, platform);
            AnalyticsReporter.reportScene(app, "AudioWow P2-0.4.30", "SN-1", 18);
            TestServer.await(() -> count() == 1);
            assertEquals("set_finalace_scene", last()[0]);
            // The whole attribute map is compared, so any extra or missing key fails, on every
            // platform.
            assertEquals(Map.of("deviceFirmware", "AudioWow P2-0.4.30", "deviceSN", "SN-1", "scene", "solo", "mode", "pro"), last()[1]);

            // A dual-camera recording reports both cameras, each with its own sensitivity.
            AnalyticsReporter.reportRecordStart(app, 3, false, null, null, 1, false, dualCameras());
            // At least seven events must arrive; all of them are then searched, since the
            // dual-camera one need not be last.
            TestServer.await(() -> count() >= 7);
            Map<?, ?> dual = null;
            // If several match, the last one wins; if none does, dual stays null and the next line
            // throws.
            for (Object[] e : events) if (e[0].equals("record_video_with_dual_cameras")) dual = (Map<?, ?>) e[1];
            assertEquals("back-normal", dual.get("camera1"));
            assertEquals("front-telephoto", dual.get("camera2"));
            // The sensitivity arrives as the string 100.0 on every platform, not 100.
            assertEquals("100.0", dual.get("sensitometry1"));
            assertEquals("400.0", dual.get("sensitometry2"));
        }

        BuglyHelper.initBugly((Application) app);
        // Init must come before the user id, and the id must be this device's unique id.
        assertEquals(List.of("init", "user " + DeviceUtils.getDeviceUniqueId(app)), crashes);
    }

    /** Each backend finds its module's method for every event it forwards (a missing one is dropped silently). */
    @Test
    public void everyEventReachesItsModule() throws Exception {
        // Both delegates run the same checks, and each is initialised before its events are
        // called.
        for (AnalyticsDelegate delegate : new AnalyticsDelegate[]{new UmengAnalytics(), new FirebaseStatsBridge()}) {
            delegate.onInit(app);
            for (Method m : AnalyticsDelegate.class.getDeclaredMethods()) {
                // Only abstract methods are events; the regex skips onInit, onRelease, onPageStart
                // and onPageEnd.
                if (!Modifier.isAbstract(m.getModifiers()) || m.getName().matches("onInit|onRelease|onPage(Start|End)")) continue;
                Object[] args = new Object[m.getParameterCount()];
                // A Context parameter gets the app and every other one gets a string such as v1,
                // so every event method's other parameters must accept a String or invoke throws.
                for (int i = 0; i < args.length; i++) args[i] = m.getParameterTypes()[i] == Context.class ? app : "v" + i;
                int before = count();
                m.invoke(delegate, args);
                // Each call must add exactly one event, so a dropped event or a doubled one fails
                // with the delegate and method named.
                assertEquals(delegate.getClass().getSimpleName() + "." + m.getName(), before + 1, count());
            }
        }
    }
}
