/*
 * Runs the launcher intent through the splash and checks the agreement gate. Agreeing starts the
 * main screen, finishes the splash and is remembered, so a second launch lands on the main screen.
 * Disagreeing finishes the splash, starts nothing and leaves AppPreferences unaccepted.
 */
package com.torbelio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torbelio.R;
import com.torbelio.activity.RecordActivity;
import com.torbelio.activity.SplashActivity;
import com.torbelio.constants.AppPreferences;

import org.junit.Test;

/** The launcher opens the splash, whose agreement stands before the main screen until it is accepted. */
public class StartTest extends MainScreenTest {

    @Test
    public void agreeingOpensTheMainScreenAndIsRemembered() {
        Activity splash = launch(launcherIntent());
        assertEquals(SplashActivity.class, splash.getClass());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tv_agreement).getVisibility());

        splash.findViewById(R.id.agreement_agree_button).performClick();
        // getNextStartedActivity takes the intent the click started; launching it then shows
        // whether the main screen has its record button and camera view.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Activity main = launch(next);
        assertEquals(View.VISIBLE, main.findViewById(R.id.record_bottom_record_btn).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.camera_view).getVisibility());

        // the next start passes the splash straight on to the main screen
        assertEquals(RecordActivity.class, launch(launcherIntent()).getClass());
    }

    @Test
    public void disagreeingClosesTheApp() {
        Activity splash = launch(launcherIntent());
        splash.findViewById(R.id.agreement_disagree_button).performClick();
        assertTrue(splash.isFinishing());
        // A null next activity shows that disagreeing leads to no other screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(AppPreferences.isAgreementAccepted());
    }
}
