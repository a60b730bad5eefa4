/*
 * Turns each incoming push message into a system notification and decides what a tap on it opens.
 * onMessageReceived reads the title and body, and getNotification builds and posts the
 * notification, on a channel where the platform needs one. getPendingIntentClick supplies the tap
 * target: a recording screen when there is no url, otherwise a web view screen that gets the url
 * and title as extras. Both screens are resolved by class name at run time.
 */
package com.solvifen.firebase;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * 没有url时打开录制界面，否则用WebView打开url
     */
    @SuppressLint("WrongConstant")
    private PendingIntent getPendingIntentClick(Context context, String title, String url) {
        // An empty url is treated the same as a missing one, so both open the recording screen.
        if(url == null || url.isEmpty()){
            Class cl = null;
            try {
                cl = Class.forName("com.torbelio.activity.RecordActivity");

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            // 点击Notification跳转到的界面
            Intent intent = new Intent(context, cl);
            // With request code 1 and no update flag, every url-less notification shares this one
            // pending intent. That causes no clash because the intent carries no extras.
            PendingIntent pend = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_IMMUTABLE);
            return pend;
        }

        Class cl = null;
        try {
            cl = Class.forName("com.torbelio.activity.WebViewActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(context, cl);
        intent.putExtra("key_url",url);
        intent.putExtra("key_title",title);

        // Each url notification gets its own request code, so FLAG_UPDATE_CURRENT does not
        // overwrite the extras of an older notification's pending intent.
        PendingIntent pend = PendingIntent.getActivity(context,(int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pend;
    }

    public void getNotification(Context context, String title, String text, String pushTitle, String url) {
        // The notification id computed next has whole-second resolution. Messages arriving at
        // 5,000,100 ms and 5,000,900 ms both get id 5000, so the second replaces the first while
        // it is still shown.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        //创建一个 id，防止之后出现延迟的通知覆盖之前的未读的通知
        int notificationId = (int) (System.currentTimeMillis() / 1000);

        // Notification channels exist from Android O onward, and there a builder must name a
        // channel. Older versions use the channel-less builder in the else branch.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel notificationChannel = new NotificationChannel("channel_id", "channel_name", NotificationManager.IMPORTANCE_HIGH);
            // Creating a channel that already exists does not change its importance, so
            // re-creating it for every message keeps the settings from the first creation.
            notificationManager.createNotificationChannel(notificationChannel);

            // The channel id here must equal the one just created, or the notification is not
            // shown on O and later.
            Notification.Builder bulder =  new Notification.Builder(context,"channel_id")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis())
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setContentTitle(title)
                    .setContentText(text)
                    .setAutoCancel(true)
                    .setContentIntent(getPendingIntentClick(context,pushTitle,url));
            notificationManager.notify(notificationId, bulder.build());
        }
        else{
            Notification.Builder builder = new Notification.Builder(context);
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis())
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setContentTitle(title)
                    .setContentText(text)
                    .setAutoCancel(true)
                    .setContentIntent(getPendingIntentClick(context,pushTitle,url));
            // Same notification as the O branch, minus the channel; both branches post under the
            // same second-based id.
            notificationManager.notify(notificationId, builder.build());
        }
    }

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);

        // Title and body are read from the notification payload, or the title from the data map
        // when there is no notification payload, while the click title and url
        // come from the data map. A data map without url leads to the recording screen.
        RemoteMessage.Notification notification = message.getNotification();
        String title = notification != null ? notification.getTitle() : message.getData().get("title");
        // A data-only message leaves body null, so that notification shows only its title.
        String body = notification != null ? notification.getBody() : null;
        // The click title always comes from the data map, even when the displayed title came from
        // the notification payload.
        getNotification(this,title,body,message.getData().get("title"),message.getData().get("url"));
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
