package com.torbelio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbelio.common.utils.BaiduBceStorage;
import com.torbelio.host.AppServer;
import com.torbelio.host.WirelessMic;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start command: launches the launcher activity under Robolectric with the host stand-ins installed, lets
 * the main looper run and prints the screen it reaches (the activity, then each visible view with its id and
 * text, an image its drawable's name). The wireless mic stand-in is switched on beside the phone, so the main
 * screen shows it once the SDK has connected. -Dclicks=id1,id2,... clicks those views in turn, following each
 * activity that a click opens.
 * Not matched by surefire's includes; run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    static {
        try {
            AppServer server = AppServer.start();
            System.setProperty("torbelio.baseUrl", server.baseUrl());
            System.setProperty(BaiduBceStorage.KEY_ENDPOINT, server.storageEndpoint());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WirelessMic.install(context);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = start(intent);
        print(activity);
        for (String id : System.getProperty("clicks", "").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            View view = activity.findViewById(activity.getResources().getIdentifier(id, "id", context.getPackageName()));
            System.out.println("== click #" + id);
            if (view == null && !id.equals("back")) {
                System.out.println("   no visible view #" + id);
                continue;
            }
            if (view == null) activity.onBackPressed(); else view.performClick();   // "back": the back key
            settle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                // another app's screen (Google's sign-in) that the user leaves: it answers cancelled
                shadowOf(activity).receiveResult(next, Activity.RESULT_CANCELED, null);
                settle();
            } else if (next != null) {
                activity = start(next);
            }
            print(activity);
        }
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // an activity that hands over at once (the splash, once the agreement is accepted) is followed
        return activity.isFinishing() && next != null ? start(next) : activity;
    }

    /** Lets the main looper run through the SDK's connection delays while the mic answers on its own threads. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        dump(activity.getWindow().getDecorView(), "");
    }

    private static void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
                ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        // an image shows the name of the drawable resource it was set from (device and battery icons)
        int image = view instanceof ImageView && ((ImageView) view).getDrawable() != null
                ? shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() : 0;
        String drawable = image > 0 ? " @" + view.getResources().getResourceEntryName(image) : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + drawable);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(LaunchApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
