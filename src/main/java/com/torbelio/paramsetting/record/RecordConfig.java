/*
 * Base holder for one channel's recording parameters. presetIndex ties it to a device slot, and
 * presetName, the device serial for that slot, ties it to stored settings. Fields start with
 * defaults and are overwritten by a subclass applyDefaults or by the setters, which only read and
 * write the fields. updateBitmap is the one method that pushes state out, turning a MikeStateData
 * snapshot into an icon for the slot.
 */
package com.torbelio.paramsetting.record;

import android.text.TextUtils;

import com.torbelio.common.device.DeviceManager;
import com.torbelio.common.state.SwitchState;
import com.torbelio.camera.setting.ExposureMode;
import com.torbelio.camera.setting.RecordScene;
import com.torbelio.viewmodel.device.MikeStateData;
import com.solvifen.swiss.settings.IconState;
import com.solvifen.swiss.settings.NoiseLevel;

public abstract class RecordConfig {

    public int presetIndex = 0;
    public String presetName = "";

    /**
     * Captured once per instance from the singleton.
     */
    public DeviceManager deviceManager = DeviceManager.getInstance();
    public RecordScene recordMode = RecordScene.CUSTOM;//全局场景模式
    protected ExposureMode paramsMode = ExposureMode.AUTO;

    protected boolean enabled = false;
    protected SwitchState autoGainState = SwitchState.STATE_OPEN;
    //Mike
    protected SwitchState mikeState;
    /**
     * mikeState, declared just above, and extraMicState, below, have no initializer, so they stay
     * null until a setter or applyDefaults assigns them.
     */
    protected int mikeGain = 40;
    //Head
    protected SwitchState extraMicState;
    protected int extraMicGain = 0;
    //Noise
    protected NoiseLevel nsLevel = NoiseLevel.LOW;
    //Monitor
    protected int monitorValue = 90;

    protected SwitchState autoNsState = SwitchState.STATE_OPEN;

    protected SwitchState bgmMixState = SwitchState.STATE_OPEN;
    protected int mikeMixValue = 50;
    public static final String TYPE_CODE = "c";

    public RecordConfig() {

    }

    /**
     * Sets the index and resolves the serial right away, so presetName tracks the slot. Assigning
     * presetIndex directly leaves the old name in place.
     */
    public void setPresetIndex(int position) {
        this.presetIndex = position;
        this.presetName = deviceManager.getDeviceSn(position);
    }

    public SwitchState getAutoGainState() {
        return this.autoGainState;
    }

    public SwitchState getAutoNsState() {
        return autoNsState;
    }

    public SwitchState getBgmMixState() {
        return bgmMixState;
    }


    public int getExtraMicGain() {
        return extraMicGain;
    }

    public SwitchState getExtraMicState() {
        return extraMicState;
    }

    public int getMikeGain() {
        return mikeGain;
    }

    public int getMikeMixValue() {
        return mikeMixValue;
    }

    public SwitchState getMikeState() {
        return mikeState;
    }

    public int getMonitorValue() {
        return monitorValue;
    }

    public NoiseLevel getNsLevel() {
        return nsLevel;
    }

    public abstract RecordScene getRecordMode();

    /**
     * Resolves the name lazily when it is null or empty. If the lookup still yields an empty
     * string, the lookup is repeated on the next call.
     */
    protected String getPresetName() {
        if (TextUtils.isEmpty(this.presetName)) {
            this.presetName = deviceManager.getDeviceSn(this.presetIndex);
        }
        return this.presetName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAutoGainState(SwitchState autoGainState) {
        this.autoGainState = autoGainState;
    }

    /**
     * Only stores the mode; nothing else is refreshed by this call.
     */
    public void setParamsMode(ExposureMode paramsMode) {
        this.paramsMode = paramsMode;
    }

    public void setAutoNsState(SwitchState autoNsState) {
        this.autoNsState = autoNsState;
    }

    public void setBgmMixState(SwitchState bgmMixState) {
        this.bgmMixState = bgmMixState;
    }

    public void setExtraMicGain(int extraMicGain) {
        this.extraMicGain = extraMicGain;
    }

    public void setExtraMicState(SwitchState extraMicState) {
        this.extraMicState = extraMicState;
    }

    public void setMikeGain(int mikeGain) {
        this.mikeGain = mikeGain;
    }

    public void setMikeMixValue(int mikeMixValue) {
        this.mikeMixValue = mikeMixValue;
    }

    public void setMikeState(SwitchState mikeState) {
        this.mikeState = mikeState;
    }

    /**
     * Reads both flags for this slot, giving four cases. Both on gives BITMAP_BOTH_ACTIVE, only
     * the mike gives BITMAP_MIKE_ACTIVE, only the extra mike gives BITMAP_HEADSET_ACTIVE, and
     * neither gives BITMAP_BOTH_INACTIVE.
     */
    public void updateBitmap(MikeStateData mikeState) {
        boolean stateA = mikeState.isMikeOn(this.presetIndex);
        boolean stateB = mikeState.isExtraMikeState(this.presetIndex);
        IconState iconState;

        if (stateA && stateB) {
            iconState = IconState.BITMAP_BOTH_ACTIVE;
        } else if (stateA) {
            iconState = IconState.BITMAP_MIKE_ACTIVE;
        } else if (stateB) {
            iconState = IconState.BITMAP_HEADSET_ACTIVE;
        } else {
            iconState = IconState.BITMAP_BOTH_INACTIVE;
        }

        this.deviceManager.setActiveBitmap(iconState, presetIndex);
    }

    public void setMonitorValue(int monitor) {
        this.monitorValue = monitor;
    }

    public void setNsLevel(NoiseLevel nsLevel) {
        this.nsLevel = nsLevel;
    }

    /**
     * Subclasses fill the parameter fields here for their scene.
     */
    public abstract void applyDefaults();
}
