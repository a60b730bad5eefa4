package com.torbelio.widgets.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbelio.widgets.notification.NotificationHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the device state the service notification shows (the icons of the connected devices) and
 * refreshes the notification when a broadcast reports a change.
 */
public final class DeviceController {

    /**
     * One instance per process, shared with NotificationHelper, which reads the icons back.
     */
    private static final DeviceController INSTANCE = new DeviceController();

    private final List<Integer> deviceIcons = new ArrayList<>();

    private DeviceController() {
    }

    public static DeviceController getInstance() {
        return INSTANCE;
    }

    /**
     * Drawable ids of the connected devices, in device order. A null list clears them.
     */
    public void notifyDeviceList(@Nullable List<Integer> icons) {
        // The list is replaced, not merged, and its elements are copied, so later edits to the
        // caller's list do not show here.
        deviceIcons.clear();
        if (icons != null) {
            deviceIcons.addAll(icons);
        }
        // Every change rebuilds the notification at once, on the calling thread.
        NotificationHelper.getInstance().update();
    }

    /**
     * The notification follows the system style in either mode, so a mode change only redraws it.
     */
    public void notifyUiModeChange(boolean selfUiMode) {
        NotificationHelper.getInstance().update();
    }

    /**
     * Battery levels are read when the notification is built, so a redraw shows the new ones.
     */
    public void notifyBattery() {
        NotificationHelper.getInstance().update();
    }

    @NonNull
    public List<Integer> getDeviceIcons() {
        // This is the live list, not a copy, so changes made through it show in the next rebuild.
        return deviceIcons;
    }
}
