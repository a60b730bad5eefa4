/*
 * Puts versions and payloads on SERVER, opens the main screen and answers the dialogs it shows.
 * awaitDialog tells the two offers apart by a view only each one holds: app_update for the app,
 * update_btn for the firmware. The firmware test builds its OTA file so that the mic must end up
 * with exactly the image bytes. The @After reset keeps one test's offer from reaching the next
 * test.
 */
package com.torbelio.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.torbelio.R;
import com.torbelio.activity.RecordActivity;
import com.torbelio.common.device.DeviceUtils;
import com.torbelio.host.WirelessMic;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Random;

/**
 * The main screen checks the app server for a newer app and, once the mic is connected, for newer mic
 * firmware; confirming downloads the APK to install, or the firmware and transfers it to the mic. Each version
 * is offered once.
 */
public class UpdateTest extends MainScreenTest {
    /**
     * Firmware on the server is keyed by the device type parsed from the wireless mic's name.
     */
    private static final int SMARTMIKE = DeviceUtils.parseDeviceType(WirelessMic.NAME).getValue();

    @After
    public void serverOffersNothingNew() {
        // Version 1.0 with a one-byte payload matches the installed-version setting used in the
        // firmware test, so no app offer follows.
        SERVER.setAppVersion("1.0", "", new byte[1], false);
        SERVER.setFirmware(SMARTMIKE, "0.4.32", "", new byte[1], null);
    }

    @Test
    public void newerAppIsOfferedDownloadedAndHandedToTheInstaller() {
        byte[] apk = bytes(300_000);
        SERVER.setAppVersion("2.0", "faster start", apk, false);
        RecordActivity main = openMain();
        Dialog offer = awaitDialog(R.id.app_update);
        assertEquals("2.0", ((TextView) offer.findViewById(R.id.app_version)).getText().toString());

        offer.findViewById(R.id.app_update).performClick();
        // peek waits without consuming the intent, so it is still there for getNextStartedActivity
        // below.
        await(() -> shadowOf(main).peekNextStartedActivity() != null, "installer not started");
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void newerFirmwareIsOfferedAndTransferredToTheMic() {
        byte[] image = bytes(3_000);
        byte[] ota = new byte[20 + image.length];   // a 20-byte header, the image's length little-endian at its end
        // For 3000 bytes this writes B8 0B 00 00 into bytes 16 to 19, lowest byte first.
        for (int i = 0; i < 4; i++) ota[16 + i] = (byte) (image.length >> (8 * i));
        System.arraycopy(image, 0, ota, 20, image.length);
        SERVER.setAppVersion("1.0", "", new byte[1], false);   // the installed version: no app update
        SERVER.setFirmware(SMARTMIKE, "0.4.40", "better sound", ota, null);
        openMain();
        Dialog offer = awaitDialog(R.id.update_btn);
        assertEquals("0.4.40", ((TextView) offer.findViewById(R.id.new_firmware_version_txt)).getText().toString());

        offer.findViewById(R.id.update_btn).performClick();
        await(() -> mic.flashedImage() != null, "firmware not transferred");
        // Only the image after the header must reach the mic, so the header has to be removed on
        // the way.
        assertArrayEquals(image, mic.flashedImage());
    }

    @Test
    public void declinedOffersMoveOnAndAreNotMadeAgain() {
        SERVER.setAppVersion("2.0", "faster start", new byte[1], false);
        SERVER.setFirmware(SMARTMIKE, "0.4.40", "better sound", new byte[1], null);
        openMain();
        awaitDialog(R.id.app_update).findViewById(R.id.app_update_close).performClick();
        // declining the app goes on to the mic's firmware
        awaitDialog(R.id.update_btn).findViewById(R.id.cancel_btn).performClick();
        // Two seconds give a second firmware offer time to appear; the latest dialog is the
        // dismissed one only if none did.
        pass(Duration.ofSeconds(2));
        assertFalse("firmware offered twice", ShadowDialog.getLatestDialog().isShowing());

        openMain();   // the next start offers neither version again
        // A new offer would become the latest dialog, so a latest dialog that is not showing after
        // 3 s means neither version was offered.
        pass(Duration.ofSeconds(3));
        assertFalse("offered again", ShadowDialog.getLatestDialog().isShowing());
    }

    private static Dialog awaitDialog(int viewId) {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null, "no update offered");
        return ShadowDialog.getLatestDialog();
    }

    private static byte[] bytes(int n) {
        byte[] b = new byte[n];
        // Seeding the generator with n gives the same bytes on every run for the same size.
        new Random(n).nextBytes(b);
        return b;
    }
}
