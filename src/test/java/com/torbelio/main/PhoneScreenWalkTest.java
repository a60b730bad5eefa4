/*
 * Walks the app by touch on a phone-sized screen: the splash's agree button, the main screen and
 * its audio panel, then the user centre and its settings and login screens. touch first calls
 * reach on the control. It then sends a full down and up to the decor view at the control's centre
 * and follows any activity that started. reach proves each control is shown, non-empty, inside the
 * window and pressed by a finger at its centre. centre and send supply the coordinates and the
 * events, and each event is followed by idling the main looper so posted work runs in order.
 */
package com.torbelio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.torbelio.R;
import com.torbelio.activity.LoginActivity;
import com.torbelio.activity.RecordActivity;
import com.torbelio.activity.SettingsActivity;
import com.torbelio.activity.UserCenterActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The screens within three touches of the start on a phone of 360 by 740 dp, walked by touch: each control that
 * the code clicks must have a size, lie on the screen, and take a touch at its centre (no other view over it).
 */
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenWalkTest extends MainScreenTest {

    @Test
    public void eachControlOnTheWayIsOnTheScreenAndTakesItsTouch() {
        Activity screen = launch(launcherIntent());
        screen = touch(screen, R.id.agreement_agree_button);
        assertEquals(RecordActivity.class, screen.getClass());
        reach(screen, R.id.record_bottom_record_btn, R.id.record_bottom_video, R.id.record_bottom_audio,
                R.id.camera_switch, R.id.audio_set_on_click, R.id.camera_set_on_click, R.id.filter_on_click,
                R.id.teleprompter_on_click, R.id.video_set_on_click, R.id.record_top_user_center);
        // Opening the audio panel is what shows the two mic containers checked next.
        touch(screen, R.id.audio_set_on_click);
        reach(screen, R.id.mike_mic_container, R.id.phone_mic_container);

        Activity main = screen;
        screen = touch(main, R.id.record_top_user_center);
        assertEquals(UserCenterActivity.class, screen.getClass());
        reach(screen, R.id.back, R.id.login_info_container, R.id.message, R.id.my_work, R.id.my_lines,
                R.id.device_management, R.id.help_and_feedback, R.id.setting);

        Activity settings = touch(screen, R.id.setting);
        assertEquals(SettingsActivity.class, settings.getClass());
        reach(settings, R.id.back, R.id.recording_file_format, R.id.subtitle_file_format, R.id.file_storage_path,
                R.id.preview_mode, R.id.audiphones, R.id.ai_pod, R.id.check_update, R.id.about_us);
        // The back control starts nothing, so touch returns the settings screen itself, and only
        // its finishing proves the control worked.
        touch(settings, R.id.back);
        assertTrue(settings.isFinishing());

        // The user centre is still the screen behind settings, so the login row is touched on it
        // directly.
        Activity login = touch(screen, R.id.login_info_container);
        assertEquals(LoginActivity.class, login.getClass());
        reach(login, R.id.login_google, R.id.login_facebook, R.id.login_domestic_container,
                R.id.login_aborad_agreement, R.id.login_aborad_privacy, R.id.login_back_btn);
        touch(login, R.id.login_back_btn);
        assertTrue(login.isFinishing());
    }

    /** Touches the view's centre as a finger does; returns the screen it opens, or the same one. */
    private static Activity touch(Activity screen, int id) {
        reach(screen, id);
        int[] centre = centre(screen.findViewById(id));
        send(screen, MotionEvent.ACTION_DOWN, centre);
        send(screen, MotionEvent.ACTION_UP, centre);
        // Half a second lets the click and any start it posts happen before the started intent is
        // read; getNextStartedActivity also removes the intent, so each start is seen only once.
        pass(Duration.ofMillis(500));
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null ? screen : launch(next);
    }

    /**
     * Each view has a size, lies within the window, and a finger put down at its centre presses it (a view over it
     * would take the touch instead).
     */
    private static void reach(Activity screen, int... ids) {
        for (int id : ids) {
            View view = screen.findViewById(id);
            String name = screen.getResources().getResourceEntryName(id);
            assertTrue(name + " is not shown", view != null && view.isShown());
            assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            View window = screen.getWindow().getDecorView();
            // Location and size are in window pixels and are compared with the decor view, so a
            // control partly past any edge fails.
            assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0
                    && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
            int[] centre = centre(view);
            // Dispatching to the decor view rather than to the control makes the window route the
            // touch as it would a real finger.
            send(screen, MotionEvent.ACTION_DOWN, centre);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));   // past the tap timeout
            boolean pressed = view.isPressed();
            // Cancel ends the gesture without a click, so reach never triggers the control it
            // checks.
            send(screen, MotionEvent.ACTION_CANCEL, centre);
            assertTrue(name + " is not reached by a touch", pressed);
        }
    }

    private static int[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Integer halves: at x 20 with width 101, the centre x is 20 + 50 = 70.
        return new int[]{at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    private static void send(Activity screen, int action, int[] at) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, at[0], at[1], 0);
        screen.getWindow().getDecorView().dispatchTouchEvent(event);
        // The event goes back to the pool once dispatch returns, and the main looper is idled so
        // work the views posted runs before the next step.
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
