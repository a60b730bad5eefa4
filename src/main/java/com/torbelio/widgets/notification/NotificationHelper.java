/*
 * Builds the foreground notification from DeviceController's icon list and DeviceManager's battery
 * levels, and passes each build to one registered listener. Callers use update() after a state
 * change; it does nothing until setNotificationListener has been given a non-null listener, and
 * then calls getNotification. getNotification registers the low-importance channel on Android O
 * and later, then fills two fixed slots, first and second device, through bindDevice, so devices
 * past the second never appear.
 */
package com.torbelio.widgets.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.torbelio.R;
import com.torbelio.common.app.BaseApplication;
import com.torbelio.common.device.DeviceManager;
import com.torbelio.widgets.device.DeviceController;

import java.util.List;

/**
 * Builds the background service's foreground notification: the small device layout with the icon
 * and battery of up to two connected devices. Each rebuild is handed to the listener, which shows
 * it in place of the previous one.
 */
public final class NotificationHelper {

    public interface NotificationListener {
        void onNotificationUpdated(@NonNull Notification notification);
    }

    /**
     * Used both when creating the channel and by the builder, so the two uses must stay the same
     * value.
     */
    private static final String CHANNEL_ID = "sabine_background_service";
    private static final NotificationHelper INSTANCE = new NotificationHelper();

    private NotificationListener listener;

    private NotificationHelper() {
    }

    public static NotificationHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Only one listener is held; a later call replaces it, and null turns update() into a no-op.
     */
    public void setNotificationListener(@Nullable NotificationListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the notification and hands it to the listener, if one is set.
     */
    public void update() {
        if (listener != null) {
            // A fresh notification is built on every call, even if nothing it shows has changed.
            listener.onNotificationUpdated(getNotification());
        }
    }

    @NonNull
    public Notification getNotification() {
        Context context = BaseApplication.getInstance();
        // Channels exist only from Android O; creating one again with an existing id is allowed,
        // so repeating this on every build is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_notify_small);
        // This is the controller's own list, not a copy, so it is read as it stands at build time.
        List<Integer> icons = DeviceController.getInstance().getDeviceIcons();
        bindDevice(views, icons, 0, R.id.notification_device_first, R.id.notification_device_icon_first,
                R.id.notification_device_battery_text_first);
        bindDevice(views, icons, 1, R.id.notification_device_second, R.id.notification_device_icon_second,
                R.id.notification_device_battery_text_second);
        // Ongoing keeps it from being swiped away; alerting once stops the repeated rebuilds from
        // update() from sounding again.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setCustomContentView(views)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build();
    }

    /**
     * A slot without a device is hidden. A negative battery level shows "-/-".
     */
    private void bindDevice(RemoteViews views, List<Integer> icons, int pos, int containerId, int iconId, int batteryId) {
        // Example: with one icon, pos 1 hides the second slot and returns before any battery level
        // is read.
        if (pos >= icons.size()) {
            views.setViewVisibility(containerId, View.GONE);
            return;
        }
        views.setViewVisibility(containerId, View.VISIBLE);
        views.setImageViewResource(iconId, icons.get(pos));
        // Read with the same index as the icon; for example, 57 shows "57%" and -1 shows "-/-".
        int battery = DeviceManager.getInstance().getBatteryLevel(pos);
        views.setTextViewText(batteryId, battery >= 0 ? battery + "%" : "-/-");
    }
}
