/*
 * Posts pushes through the Firebase service directly and follows each notification's saved intent.
 * A payload with a url opens WebViewActivity titled by the data's title; one without a url opens
 * RecordActivity; a data-only push still shows its title. The vendor channel path goes through the
 * splash screen to the page and also starts the main screen.
 */
package com.torbelio.usercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.google.firebase.messaging.RemoteMessage;
import com.solvifen.firebase.MyFirebaseMessagingService;
import com.solvifen.umeng.MfrMessageActivity;
import com.torbelio.R;
import com.torbelio.activity.RecordActivity;
import com.torbelio.activity.SplashActivity;
import com.torbelio.activity.WebViewActivity;
import com.torbelio.constants.AppPreferences;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A push's notification opens the web page its payload names, or the main screen when it names none. */
public class PushTest extends ScreenTest {

    @Test
    public void firebasePushOpensItsPageOrTheMainScreen() {
        // Robolectric creates the service, so onMessageReceived can be called directly, with no
        // messaging backend.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        String url = SERVER.baseUrl() + "web/faq";
        // The data's title "Spring news" becomes the page title, while the notification's body
        // becomes the notification text.
        service.onMessageReceived(new RemoteMessage(Map.of("url", url, "title", "Spring news"),
                new RemoteMessage.Notification("Torbelio", "Read the spring news")));
        Notification news = lastNotification();
        assertEquals("Read the spring news", news.extras.getString(Notification.EXTRA_TEXT));
        // The notification's content intent is launched as WebViewActivity to see which page it
        // opens.
        Activity page = launch(WebViewActivity.class, shadowOf(news.contentIntent).getSavedIntent());
        assertEquals("Spring news", text(page, R.id.title_title));
        assertEquals(url, shadowOf((WebView) find(page, R.id.sabine_web_view)).getLastLoadedUrl());

        // With empty data there is no url, so the content intent targets RecordActivity.
        service.onMessageReceived(new RemoteMessage(Collections.emptyMap(), new RemoteMessage.Notification("Torbelio", "Hello")));
        assertEquals(RecordActivity.class.getName(),
                shadowOf(lastNotification().contentIntent).getSavedIntent().getComponent().getClassName());

        // a data-only push is shown under its data's title
        service.onMessageReceived(new RemoteMessage(Map.of("title", "Spring sale"), null));
        assertEquals("Spring sale", lastNotification().extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void vendorChannelClickOpensThePageOverTheMainScreen() {
        // Accepting the agreement beforehand lets the splash screen continue without stopping at
        // it.
        AppPreferences.setAgreementAccepted();
        String url = SERVER.baseUrl() + "web/mall";
        // The vendor message carries title, text and url as a JSON body extra.
        launch(MfrMessageActivity.class, new Intent(app(), MfrMessageActivity.class)
                .putExtra("body", "{\"title\":\"Shop\",\"text\":\"New mics\",\"url\":\"" + url + "\"}"));
        // The splash screen comes first, then the page. RecordActivity is also started, so the
        // main screen sits under the page.
        Activity splash = next();
        assertEquals(SplashActivity.class, splash.getClass());
        Activity page = next();
        assertEquals("Shop", text(page, R.id.title_title));
        assertEquals(url, shadowOf((WebView) find(page, R.id.sabine_web_view)).getLastLoadedUrl());
        assertEquals(RecordActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Picks the notification with the largest post time. Collections.max keeps the first of equal
     * maxima and throws NoSuchElementException when nothing has been posted.
     */
    private static Notification lastNotification() {
        // the shadow keeps notifications in hash order, so the newest is the one posted last
        List<Notification> all = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        return Collections.max(all, Comparator.comparingLong(n -> n.when));
    }
}
