/*
 * Shows a dialog with details of one connected device, addressed by its position in DeviceManager:
 * name and sketch image, serial number, firmware version with an update badge, battery level and,
 * on request, microphone state. The constructor builds and sizes the window once. bind, or the
 * static show, stores the position in selectedPos, fills the fields and shows the dialog. Each
 * setter compares its pos argument with selectedPos, so callers can forward updates for any device
 * and only those for the displayed one change the views. dismiss sets selectedPos to -1, after
 * which setters for non-negative positions do nothing.
 */
package com.torbelio.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.torbelio.R;
import com.torbelio.binding.DialogDeviceDetailBinding;
import com.torbelio.common.device.DeviceManager;
import com.torbelio.common.device.DeviceUtils;
import com.torbelio.p.FirmwareUpdater;
import com.torbelio.update.bean.FirmwareBean;

public class DeviceDetailDialog {
    private final Activity activity;
    private final Dialog dialog;
    private final DialogDeviceDetailBinding binding;
    /**
     * Position of the device on display; every setter and dismissIfSelected compare against it,
     * and dismiss sets it to -1.
     */
    private int selectedPos;

    public DeviceDetailDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        binding = DialogDeviceDetailBinding.inflate(activity.getLayoutInflater());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.addContentView(binding.getRoot(), layoutParams);
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        if (win != null) {
            WindowManager.LayoutParams wParams = win.getAttributes();
            Point screenSize = UpdateDialog.getScreenSize(activity);
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // The width follows the screen's shorter side in both orientations, e.g. a
                // 2400x1080 landscape screen gives 1080 * 0.82 = 885 px, centred.
                wParams.width = (int) (screenSize.y * 0.82);
                win.setGravity(Gravity.CENTER);
            } else {
                // In portrait the same 1080 px width gives 885 px, but the dialog is pinned to the
                // top instead of centred.
                wParams.width = (int) (screenSize.x * 0.82);
                win.setGravity(Gravity.TOP);
                // The top offset also derives from the shorter side, e.g. 1080 * 0.26 = 280 px
                // down from the top edge.
                wParams.y = (int) (screenSize.x * 0.26);
            }
            // With a dim amount of 0 the activity behind stays at full brightness while the dialog
            // is open.
            wParams.dimAmount = 0;
            dialog.onWindowAttributesChanged(wParams);
        }
        bindClick();
    }


    /**
     * Builds a fresh dialog on every call and returns it so the caller can push later updates
     * through the setters or dismiss it.
     */
    public static DeviceDetailDialog show(Activity activity, int pos) {
        return new DeviceDetailDialog(activity).bind(pos);
    }

    private boolean isSelected(int pos) {
        return pos == selectedPos;
    }

    /**
     * Any type without its own case, including types added later, falls back to the smart-mike
     * sketch.
     */
    private int getDeviceIcon(DeviceUtils.DeviceType type) {
        switch (type) {
            case TYPE_AUDIOWOW -> {
                return R.mipmap.icon_audiowow_sketch;
            }
            case TYPE_SINGMIC -> {
                return R.mipmap.icon_singmic_sketch;
            }
            case TYPE_SILVER -> {
                return R.mipmap.icon_silver_sketch;
            }
            case TYPE_FINALACE -> {
                return R.mipmap.icon_finalace_sketch;
            }
            default -> {
                return R.mipmap.icon_smartmike_sketch;
            }
        }
    }

    private void bindClick() {
        binding.deviceDetailFirmwareVersion.setOnClickListener(this::onClick);
    }

    /**
     * A null result leaves the badge as it was; otherwise the badge is shown only when the bean
     * reports an available update.
     */
    private void bindFirmware(FirmwareBean firmwareBean) {
        if (null != firmwareBean) {
            binding.firmwareUpdatable.setVisibility(firmwareBean.isHasUpdate() ? View.VISIBLE : View.GONE);
        }
    }

    public void dismissIfSelected(int pos) {
        // Closes the dialog only when pos is the device on display.
        if (selectedPos == pos) {
            dialog.dismiss();
        } else {
            selectedPos = 0;
        }
    }

    public void dismiss() {
        if (null != dialog) {
            dialog.dismiss();
        }
        // Because positions are compared with ==, a later setter call with -1 would still match.
        selectedPos = -1;
    }

    public DeviceDetailDialog setBattery(int pos) {
        if (isSelected(pos)) {
            int battery = DeviceManager.getInstance().getBatteryLevel(pos);
            // A negative level shows "-/-". Otherwise 20 or below is red and anything higher is
            // white, e.g. 15 shows red "15%" and 21 shows white "21%".
            if (battery >= 0) {
                if (battery <= 20) {
                    binding.deviceDetailBattery.setTextColor(activity.getColor(R.color.txt_red));
                } else {
                    binding.deviceDetailBattery.setTextColor(activity.getColor(R.color.white));
                }
                binding.deviceDetailBattery.setText(String.format(activity.getString(R.string.str_device_detail_battery), battery + "%"));
            } else {
                binding.deviceDetailBattery.setText(String.format(activity.getString(R.string.str_device_detail_battery), "-/-"));
            }
        }
        return this;
    }

    public DeviceDetailDialog setDeviceName(int pos) {
        if (isSelected(pos)) {
            binding.deviceDetailName.setText(DeviceManager.getInstance().getDeviceName(pos));
            // The device type is parsed from the name string, so the sketch image follows whatever
            // name DeviceManager reports.
            binding.deviceDetailSketch.setImageResource(getDeviceIcon(DeviceUtils.parseDeviceType(DeviceManager.getInstance().getDeviceName(pos))));
        }
        return this;
    }

    public DeviceDetailDialog setSerial(int pos) {
        if (isSelected(pos)) {
            binding.deviceDetailSn.setText(String.format(activity.getString(R.string.str_device_detail_sn), DeviceManager.getInstance().getDeviceSn(pos)));
        }
        return this;
    }

    public DeviceDetailDialog setFirmwareVersion(int pos) {
        if (isSelected(pos)) {
            // bindFirmware is passed as the callback, so the update badge is set whenever
            // FirmwareUpdater delivers its result, separately from the version text set just
            // below.
            FirmwareUpdater.checkFirmwareUpdate(activity, pos, this::bindFirmware);
            binding.deviceDetailFirmwareVersion.setText(String.format(activity.getString(R.string.str_device_detail_firmware_version), DeviceManager.getInstance().getFirmwareVersion(pos)));
        }
        return this;
    }

    /**
     * bind does not call this; callers supply the type and both switch states. Single-mic devices
     * hide the row. Final-ace devices and every other type use different format strings with the
     * same two on/off arguments.
     */
    public DeviceDetailDialog setMicState(DeviceUtils.DeviceType type, boolean mainOn, boolean extendOn, int pos) {
        if (isSelected(pos)) {
            if (type == DeviceUtils.DeviceType.TYPE_SINGMIC) {
                binding.deviceDetailMicStateTitle.setVisibility(View.GONE);
                binding.deviceDetailMicState.setVisibility(View.GONE);
            } else {
                if (type == DeviceUtils.DeviceType.TYPE_FINALACE) {
                    binding.deviceDetailMicState.setText(String.format(activity.getString(R.string.str_device_detail_mike_state_finalace),
                            activity.getString(mainOn ? R.string.str_device_detail_mike_state_on : R.string.str_device_detail_mike_state_off),
                            activity.getString(extendOn ? R.string.str_device_detail_mike_state_on : R.string.str_device_detail_mike_state_off)));
                } else {
                    binding.deviceDetailMicState.setText(String.format(activity.getString(R.string.str_device_detail_mike_state_smartmike),
                            activity.getString(mainOn ? R.string.str_device_detail_mike_state_on : R.string.str_device_detail_mike_state_off),
                            activity.getString(extendOn ? R.string.str_device_detail_mike_state_on : R.string.str_device_detail_mike_state_off)));
                }
                binding.deviceDetailMicStateTitle.setVisibility(View.VISIBLE);
                binding.deviceDetailMicState.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }

    public DeviceDetailDialog bind(int pos) {
        // selectedPos must be set before the chained setters, since each of them checks pos
        // against it and would otherwise do nothing.
        selectedPos = pos;
        return this.setDeviceName(pos)
                .setSerial(pos)
                .setFirmwareVersion(pos)
                .setBattery(pos)
                .show();
    }

    public DeviceDetailDialog show() {
        if (null != dialog) {
            dialog.show();
        }
        return this;
    }

    public void onClick(View view) {
        int id = view.getId();
    }
}
