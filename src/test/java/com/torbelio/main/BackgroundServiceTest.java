/*
 * Opens the main screen, confirms that SabineBackgroundService is the service it started and waits
 * for the instance. It then follows the service's foreground notification: the connected mic's
 * battery at 60%, no second device row, and no text once the mic is powered off. The storage
 * warning is checked in between, because the service's first check must leave it hidden.
 */
package com.torbelio.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.torbelio.R;
import com.torbelio.activity.RecordActivity;
import com.torbelio.host.Phone;
import com.torbelio.service.SabineBackgroundService;

import org.junit.Test;

/**
 * The main screen starts SabineBackgroundService; its status notification shows the connected mic with its
 * battery, and its storage check reaches the main screen.
 */
public class BackgroundServiceTest extends MainScreenTest {

    @Test
    public void notificationShowsTheMicAndStorageCheckReachesTheScreen() {
        RecordActivity main = openMain();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SabineBackgroundService.class.getName(), started.getComponent().getClassName());
        await(() -> Phone.service(SabineBackgroundService.class) != null, "service not created");
        SabineBackgroundService service = Phone.service(SabineBackgroundService.class).get();

        await(() -> "60%".equals(notificationText(service)), "notification without the mic's battery");
        // The notification's RemoteViews are inflated into a frame so that the second-device view
        // can be inspected.
        View shown = shadowOf(service).getLastForegroundNotification().contentView.apply(app, new FrameLayout(app));
        assertEquals(View.GONE, shown.findViewById(R.id.notification_device_second).getVisibility());

        // the first check (after 2 s) finds the host's disk roomy: no warning on the main screen
        View warning = main.findViewById(R.id.storage_not_enough);
        await(() -> warning.getVisibility() == View.GONE, "storage warning shown");

        mic.powerOff();
        await(() -> notificationText(service) == null, "notification still shows the mic");
    }
}
