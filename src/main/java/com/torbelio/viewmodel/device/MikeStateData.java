/*
 * Tracks which audio inputs are active for two devices at positions 0 and 1 and for the phone, and
 * blocks changes that would switch off the last active input. Per-device flags are keyed by the
 * serial number DeviceManager reports for the position, so they follow the device rather than the
 * slot. Each setter checks isOneMikeConnected before turning something off, stores the change,
 * recomputes onlyOneMikeLeft and publishes this instance with setValue, so setters must run on the
 * main thread.
 */
package com.torbelio.viewmodel.device;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.torbelio.common.device.DeviceManager;
import com.torbelio.device.store.DeviceSettings;

import java.util.HashMap;
import java.util.Map;

public class MikeStateData extends LiveData<MikeStateData> {

    public static final String TAG = "e";

    /**
     * A missing entry counts as on in isMikeOn, so a newly seen device's own mic starts enabled.
     */
    private final Map<String, Boolean> mikeStates = new HashMap<>();

    /**
     * Missing entries here and in extraMikePlugins count as false.
     */
    private final Map<String, Boolean> extraMikeStates = new HashMap<>();

    private final Map<String, Boolean> extraMikePlugins = new HashMap<>();

    private boolean phoneState = false;

    private boolean onlyOneMikeLeft = true;

    /**
     * Counts at most one per device: a device with a serial counts when its own mic is on or its
     * external mic is both enabled and plugged in; the phone adds one.
     */
    private boolean isNoMikeConnected() {
        int count = 0;
        count += (!TextUtils.isEmpty(DeviceManager.getInstance().getDeviceSn(0)) && (isMikeOn(0) || (isExtraMikeState(0) && isExtraMikePlugin(0)))) ? 1 : 0;
        count += (!TextUtils.isEmpty(DeviceManager.getInstance().getDeviceSn(1)) && (isMikeOn(1) || (isExtraMikeState(1) && isExtraMikePlugin(1)))) ? 1 : 0;
        count += phoneState ? 1 : 0;
        return count == 0;
    }

    /**
     * Unlike isNoMikeConnected, a device counts twice when its own mic and an enabled, plugged
     * external mic are both on, so one such device with the phone off gives 2 and turning one of
     * them off is allowed.
     */
    private boolean isOneMikeConnected() {
        int count = 0;
        count += (!TextUtils.isEmpty(DeviceManager.getInstance().getDeviceSn(0))) ? ((isMikeOn(0) ? 1 : 0) + ((isExtraMikeState(0) && isExtraMikePlugin(0)) ? 1 : 0)) : 0;
        count += (!TextUtils.isEmpty(DeviceManager.getInstance().getDeviceSn(1))) ? ((isMikeOn(1) ? 1 : 0) + ((isExtraMikeState(1) && isExtraMikePlugin(1)) ? 1 : 0)) : 0;
        count += phoneState ? 1 : 0;
        return count == 1;
    }


    public boolean setExtraMikeState(boolean extraMikeState, int pos) {
        if (pos < 0 || pos > 1) {
            return false;
        }
        // The guard refuses any disable while exactly one input is active, without checking which
        // input that is.
        if (!extraMikeState && isOneMikeConnected()) {
            return false;
        }
        String deviceSn = DeviceManager.getInstance().getDeviceSn(pos);
        extraMikeStates.put(deviceSn, extraMikeState);
        updateOnlyOneMikeLeft();
        setValue(this);
        return true;
    }

    public boolean setMikeState(boolean mikeState, int pos) {
        if (!mikeState && isOneMikeConnected()) { //只剩一路麦处于开启状态时, 不能再关闭麦克风, 返回false
            return false;
        }
        String deviceSn = DeviceManager.getInstance().getDeviceSn(pos);
        // Example: both devices and the phone off give a count of 0, so true is stored even when
        // false was requested.
        if (isNoMikeConnected()) { //手机和两支麦克风都关了时, 强制打开该麦克风
            mikeStates.put(deviceSn, true);
        } else {
            mikeStates.put(deviceSn, mikeState);
        }
        updateOnlyOneMikeLeft();
        setValue(this);
        return true;
    }

    public void updateOnlyOneMikeLeft() {
        int count = 0;
        count += (!TextUtils.isEmpty(DeviceManager.getInstance().getDeviceSn(0)) && (isMikeOn(0) || (isExtraMikeState(0) && isExtraMikePlugin(0)))) ? 1 : 0;
        count += (!TextUtils.isEmpty(DeviceManager.getInstance().getDeviceSn(1)) && (isMikeOn(1) || (isExtraMikeState(1) && isExtraMikePlugin(1)))) ? 1 : 0;
        count += phoneState ? 1 : 0;
        /*
         * 是否只有1支麦处于连接状态
         */
        onlyOneMikeLeft = count == 1;
    }

    public boolean setPhoneState(boolean phoneState) {
        /*
         * 如果手机的麦克风要关, 但只有1支在连接状态, 则返回false, 表示这种情况不能关闭手机的麦克风.
         */
        if (!phoneState && isOneMikeConnected()) {
            return false;
        }
        // Persisted before the field changes; refreshPhoneState reads this stored value back.
        DeviceSettings.setPhoneMicState(phoneState);
        this.phoneState = phoneState;
        updateOnlyOneMikeLeft();
        setValue(this);
        return true;
    }

    public boolean isExtraMikePlugin(int pos) {
        String deviceSn = DeviceManager.getInstance().getDeviceSn(pos);
        return extraMikePlugins.get(deviceSn) != null && extraMikePlugins.get(deviceSn);
    }

    public boolean isExtraMikeState(int pos) {

        String deviceSn = DeviceManager.getInstance().getDeviceSn(pos);
        return extraMikeStates.get(deviceSn) != null && extraMikeStates.get(deviceSn);
    }

    public boolean isMikeOn(int pos) {
        String deviceSn = DeviceManager.getInstance().getDeviceSn(pos);
        return null == mikeStates.get(deviceSn) || mikeStates.get(deviceSn);
    }

    @Override
    public String toString() {
        return "MikeStateData{" +
                "mikeState=" + mikeStates +
                ", extraMikeState=" + extraMikeStates +
                ", extraMikePlugin=" + extraMikePlugins +
                ", phoneState=" + phoneState +
                ", onlyOneMikeLeft=" + onlyOneMikeLeft +
                '}';
    }

    public boolean refreshPhoneState() {
        phoneState = DeviceSettings.getPhoneMicState();
        return phoneState;
    }

    public boolean isOnlyOneMikeLeft() {
        return onlyOneMikeLeft;
    }


    /**
     * Plug status in extraMikePlugins is kept while the other flags return to their defaults;
     * onlyOneMikeLeft is not recomputed and no observer is notified.
     */
    public void reset() {
        phoneState = false;
        mikeStates.clear();
        extraMikeStates.clear();
    }


    public boolean updateExtraMikePlugin(boolean recording, boolean extraMikePlugin, int pos) {
        if (pos < 0 || pos > 1) {
            return false;
        }
        // false only reports that an unplug happened while one input was active; the unplug is
        // still recorded below.
        boolean result = true;
        if (!extraMikePlugin && isOneMikeConnected()) {//拔掉外接麦时只剩一路麦在用, 则返回false
            result = false;
        }
        String deviceSn = DeviceManager.getInstance().getDeviceSn(pos);
        // 拔掉已开启的外接麦且只剩一路麦在用时, 打开该设备自身的麦
        if (!extraMikePlugin && isExtraMikeState(pos) && isOneMikeConnected()) {
            // Example: device 0 uses only its external mic and the phone is off, so the count is 1
            // and the own mic is switched on before the external flags are cleared.
            mikeStates.put(deviceSn, true);
        }
        //未在录制
        if (!recording) {
            // Outside recording, plugging in moves the device to the external mic (own mic off,
            // external enabled and plugged); unplugging clears both external flags.
            if (extraMikePlugin) {
                mikeStates.put(deviceSn, false);
            }
            extraMikeStates.put(deviceSn, extraMikePlugin);
            extraMikePlugins.put(deviceSn, extraMikePlugin);
        } else { //录制中拔插麦克风
            if (!extraMikePlugin) { //拔掉麦克风
                extraMikeStates.put(deviceSn, false);
                extraMikePlugins.put(deviceSn, false);
            } else {
                extraMikePlugins.put(deviceSn, true);

                // 插入外接麦时若自身的麦开着, 则关掉自身的麦并打开外接麦
                if (isMikeOn(pos)) {
                    mikeStates.put(deviceSn, false);
                    extraMikeStates.put(deviceSn, true);
                }
            }
        }
        updateOnlyOneMikeLeft();
        setValue(this);
        return result;
    }
}
