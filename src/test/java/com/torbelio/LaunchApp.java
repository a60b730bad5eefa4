package com.torbelio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torbelio.common.utils.BaiduBceStorage;
import com.torbelio.host.AppServer;
import com.torbelio.host.HostCameras;
import com.torbelio.host.Phone;
import com.torbelio.host.SpeechServer;
import com.torbelio.host.WirelessMic;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The start command: launches the launcher activity under Robolectric with the host stand-ins installed, lets
 * the main looper run and prints the screen it reaches (the activity, then each visible view with its id and
 * text, an image its drawable's name), and the texts of each new status notification and toast. The phone stand-in (Phone)
 * is installed before the launch, the app and speech servers run beside it, and the wireless mic stand-in is
 * switched on beside the phone, so the main screen shows it once the SDK has connected. The preview's surface comes
 * up once a screen shows the camera view. -Dclicks=id1,id2,... clicks those views in turn (a showing dialog's
 * first; "text:T" clicks the view showing text T), following each activity that a click opens, or back to the one
 * under it when a click closes it; a "wait:N" among them lets the app run N seconds (a take's length), a "mic:off"
 * switches the wireless mic off (the phone's own microphone takes over).
 * Not matched by surefire's includes; run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    static {
        // This runs once, when the class loads, so the app reads the servers' addresses from its
        // first request.
        try {
            AppServer server = AppServer.start();
            System.setProperty("torbelio.baseUrl", server.baseUrl());
            System.setProperty(BaiduBceStorage.KEY_ENDPOINT, server.storageEndpoint());
            SpeechServer speech = SpeechServer.start();
            System.setProperty("flac.googleSpeechUrl", speech.recognizeUrl());
            System.setProperty("torbelio.googleProbeUrl", speech.baseUrl());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * NOTIFIED lives across prints, so each distinct notification text is printed only once.
     */
    private static final List<String> NOTIFIED = new ArrayList<>();
    /**
     * toasted is the toast count at the last print, so only newer toasts are reported.
     */
    private static int toasted;
    /**
     * previewed holds the activity whose preview surface is already up, so it is raised once per
     * activity.
     */
    private static Activity previewed;

    @Test
    public void launch() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        Phone.install(context);
        WirelessMic mic = WirelessMic.install(context);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = start(intent);
        Deque<Activity> back = new ArrayDeque<>();
        print(activity);
        // With no clicks the split gives one empty string, which the isEmpty check skips.
        for (String id : System.getProperty("clicks", "").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            if (id.startsWith("wait:") || id.equals("mic:off")) {
                System.out.println("== " + id);
                if (id.equals("mic:off")) mic.powerOff();
                // mic:off gives 3 s for the app to notice the loss and switch to the phone's
                // microphone. wait:N must be a whole number of seconds, or parseInt throws.
                run(id.equals("mic:off") ? 3000 : Integer.parseInt(id.substring(5)) * 1000);
                continue;
            }
            // a showing dialog is clicked first, then the activity under it
            Dialog dialog = ShadowDialog.getLatestDialog();
            View view = null;
            // The dialog's views are searched first, so they win over a view with the same id
            // underneath.
            for (View top : dialog != null && dialog.isShowing()
                    ? new View[]{dialog.getWindow().getDecorView(), activity.getWindow().getDecorView()}
                    : new View[]{activity.getWindow().getDecorView()}) {
                if (view == null) view = id.startsWith("text:") ? withText(top, id.substring(5))
                        : top.findViewById(activity.getResources().getIdentifier(id, "id", context.getPackageName()));
            }
            System.out.println("== click #" + id);
            // Only "back" may have no view; any other missing id is reported and skipped.
            if (view == null && !id.equals("back")) {
                System.out.println("   no visible view #" + id);
                continue;
            }
            if (view == null) {
                activity.onBackPressed();   // "back": the back key
            } else if (view.hasOnClickListeners()) {
                view.performClick();
            } else {   // a view that reads the touch itself (a works row) gets a tap
                long now = SystemClock.uptimeMillis();
                // The tap is a down and an up at (10, 10), 50 ms apart, inside the view's own
                // coordinates.
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
            }
            settle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                // another app's screen (Google's sign-in) that the user leaves: it answers cancelled
                shadowOf(activity).receiveResult(next, Activity.RESULT_CANCELED, null);
                settle();
            } else if (next != null) {
                // A finishing activity is not pushed, so back never returns to a closed screen.
                if (!activity.isFinishing()) back.push(activity);
                activity = start(next);
            } else if (activity.isFinishing() && !back.isEmpty()) {   // back to the screen under it
                activity = back.pop();
            }
            print(activity);
        }
    }

    private static Activity start(Intent intent) throws Exception {
        // Only explicit intents reach this point; an intent without a component would fail here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // an activity that hands over at once (the splash, once the agreement is accepted) is followed
        return activity.isFinishing() && next != null ? start(next) : activity;
    }

    /** Lets the main looper run through the SDK's connection delays while the mic answers on its own threads. */
    private static void settle() throws InterruptedException {
        run(3000);
    }

    /**
     * Runs the main looper for ms, its clock in step with real time as the stand-ins' clocks are (the app drops
     * audio stamped before a take's start).
     */
    private static void run(long ms) throws InterruptedException {
        // Each step advances the looper by the real time elapsed since the last one, so its clock
        // tracks wall time.
        long end = System.nanoTime() + ms * 1_000_000;
        for (long now = System.nanoTime(), last = now; now < end; last = now, now = System.nanoTime()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - last));
            Thread.sleep(10);
        }
    }

    private static void print(Activity activity) {
        // what the GL thread does once the camera view is shown: the preview's surface comes up
        if (previewed != activity && HostCameras.showPreview(activity.getWindow().getDecorView(), 1080, 1920)) {
            previewed = activity;
        }
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        dump(activity.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            dump(dialog.getWindow().getDecorView(), "");
        }
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            // Only notifications with a custom content view are rendered and printed.
            if (notification.contentView == null) continue;
            Context app = activity.getApplicationContext();
            View shown = notification.contentView.apply(app, new FrameLayout(app));
            StringBuilder texts = new StringBuilder();
            texts(shown, texts);
            if (!NOTIFIED.contains(texts.toString())) {
                NOTIFIED.add(texts.toString());
                System.out.println("== notification:" + texts);
            }
        }
        // Several toasts may have been shown since the last print, but only the latest is printed.
        if (toasted < ShadowToast.shownToastCount()) {   // the latest of those shown since the last print
            toasted = ShadowToast.shownToastCount();
            Toast toast = ShadowToast.getLatestToast();
            StringBuilder texts = new StringBuilder();
            if (toast.getView() != null) texts(toast.getView(), texts);
            System.out.println("== toast:" + texts);
        }
    }

    private static View withText(View view, String text) {
        // Hidden subtrees are skipped, so hidden text is never clicked.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares styled text by its characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts of the visible text views, and the visible images' drawable names. */
    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(" \"").append(((TextView) view).getText()).append('"');
        int image = view instanceof ImageView && ((ImageView) view).getDrawable() != null
                ? shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() : 0;
        // Only positive resource ids are named; a drawable not created from a resource gives no
        // name.
        if (image > 0) out.append(" @").append(view.getResources().getResourceEntryName(image));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Only ids in the app's own package, top byte 0x7f, are named; framework ids are left out.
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
        // This runs the class directly through JUnit, outside surefire.
        Result result = JUnitCore.runClasses(LaunchApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // The exit code is 1 on any failure, so the start command reports it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
