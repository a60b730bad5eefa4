/*
 * Receives broadcast intents and turns each one into a call on the shared DeviceController
 * singleton. The intent's action string picks the handler, and the payload is read from the extra
 * whose name is paired with that action. There are three handlers: a list of device positions, a
 * UI-mode flag, and a battery refresh that carries no payload.
 */
package com.torbelio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torbelio.widgets.device.DeviceController;

import java.util.ArrayList;

public class SabineNotificationReceiver extends BroadcastReceiver {
    public static final String ACTION_NOTIFY_DEVICE_LIST = "action_notify_device_list";
    public static final String NAME_NOTIFY_DEVICE_LIST = "name_notify_device_list";
    public static final String ACTION_UI_MODE_CHANGE = "action_ui_mode_change";
    public static final String NAME_UI_MODE_CHANGE = "name_ui_mode_change";
    public static final String ACTION_NOTIFY_DEVICE_BATTERY = "action_notify_device_battery";
    public static final String NAME_NOTIFY_DEVICE_BATTERY = "name_notify_device_battery";
    public static final String NAME_NOTIFY_DEVICE_POS = "name_notify_device_pos";

    public static final String TAG = SabineNotificationReceiver.class.getSimpleName();
    private final DeviceController deviceController = DeviceController.getInstance();

    public SabineNotificationReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without an action are ignored, so the switch below never sees a null string.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        // Actions other than the three cases below fall through the switch and have no effect.
        switch (action) {
            case ACTION_NOTIFY_DEVICE_LIST:
                // The value is null when the extra is absent, and it is passed on to the
                // controller unchanged.
                ArrayList<Integer> devicePositions
                        = intent.getIntegerArrayListExtra(NAME_NOTIFY_DEVICE_LIST);
                deviceController.notifyDeviceList(devicePositions);
                break;
            case ACTION_UI_MODE_CHANGE:
                // If the extra is missing, the mode is treated as false.
                boolean isSelfUiMode = intent.getBooleanExtra(NAME_UI_MODE_CHANGE, false);
                deviceController.notifyUiModeChange(isSelfUiMode);
                break;
            case ACTION_NOTIFY_DEVICE_BATTERY:
                deviceController.notifyBattery();
                break;
        }
    }
}
