/*
 * Changes general settings from the user center and checks that a fresh SettingsActivity shows
 * them again, and that the recorder picks up the file format. The update check runs against a
 * server that advertises a newer version, and the version is restored afterwards. The about page
 * shows the installed version and opens the agreement at the server's address.
 */
package com.torbelio.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.torbelio.R;
import com.torbelio.activity.SettingsActivity;
import com.torbelio.activity.UserCenterActivity;
import com.torbelio.location.LocalDataStore;
import com.torbelio.record.AudioRecordManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** General settings from the user center are kept for the next visit; the record format reaches the recorder; the update check finds a new version; the about page. */
public class SettingsTest extends ScreenTest {

    @Test
    public void choicesAreKeptAndTheRecordFormatTakesEffect() {
        Activity center = launch(UserCenterActivity.class);
        click(center, R.id.setting);
        Activity settings = next();
        click(settings, R.id.recording_file_format);
        // Option 1 for recording is MP3 and option 1 for subtitles is SRT, as the reopened page
        // shows.
        choose(1);
        click(settings, R.id.subtitle_file_format);
        choose(1);
        click(settings, R.id.preview_mode);
        // Preview mode toggles on, while the AI pod tap only toasts and stays unselected.
        click(settings, R.id.ai_pod);
        assertEquals(settings.getString(R.string.str_cameraman_facedetection_unknown), toast());
        // A new AudioRecordManager reads the saved format, so the extension is ".mp3".
        assertEquals(".mp3", new AudioRecordManager().getFileExtension());

        Activity again = launch(SettingsActivity.class);
        assertEquals(again.getString(R.string.mp3), text(again, R.id.recording_file_format_txt));
        assertEquals(again.getString(R.string.srt), text(again, R.id.subtitle_file_format_txt));
        assertTrue(find(again, R.id.preview_mode_button).isSelected());
        assertFalse(find(again, R.id.ai_pod_button).isSelected());

        // The server advertises "99.0.0". The finally block puts back "0.0.1" so that later tests
        // sharing SERVER see no update, even if an assertion fails.
        SERVER.setAppVersion("99.0.0", "Faster sync", new byte[]{1}, false);
        try {
            click(again, R.id.check_update);
            // The dialog appears after the check completes. The null test covers the time before
            // any dialog exists.
            await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog update = ShadowDialog.getLatestDialog();
            assertEquals("99.0.0", ((TextView) update.findViewById(R.id.app_version)).getText().toString());
            assertEquals("Faster sync", ((TextView) update.findViewById(R.id.app_update_message)).getText().toString());
        } finally {
            SERVER.setAppVersion("0.0.1", "", new byte[]{1}, false);
        }
    }

    /** About, from the settings: the app's name, its installed version, and the agreement at the server's address. */
    @Test
    public void aboutShowsTheVersionAndOpensTheAgreement() {
        // The agreement address reaches LocalDataStore from the server after start-up. Launching
        // the settings before it arrives would leave the about page with a different address.
        await(() -> LocalDataStore.getAgreementUrl().equals(SERVER.baseUrl() + "web/agreement"));
        Activity settings = launch(SettingsActivity.class);
        click(settings, R.id.about_us);
        Activity about = next();
        assertEquals(about.getString(R.string.app_name), text(about, R.id.app_name));
        assertEquals("1.0", text(about, R.id.app_version));   // the manifest's versionName
        click(about, R.id.agreement);
        Activity agreement = next();
        assertEquals(SERVER.baseUrl() + "web/agreement", shadowOf((WebView) find(agreement, R.id.sabine_web_view)).getLastLoadedUrl());
    }
}
