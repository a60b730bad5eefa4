/*
 * Scene preset whose settings live in DeviceSettings under this preset's name. Most setters first
 * run the base setter and then write the new value to storage, and several getters read storage
 * instead of the in-memory field. Reads usually pass whether paramsMode is ExposureMode.AUTO to
 * pick the stored variant, while writes take no such flag. applyDefaults reloads the fields from
 * storage before the base class applies them, so stored values replace whatever the object held.
 */
package com.torbelio.scene.preset;

import com.torbelio.common.state.SwitchState;
import com.torbelio.device.store.DeviceSettings;
import com.torbelio.f.l.params.EffectParamsBase;
import com.torbelio.camera.setting.ExposureMode;
import com.torbelio.camera.setting.RecordScene;
import com.solvifen.swiss.settings.BandGain;
import com.solvifen.swiss.settings.NoiseLevel;

public class CustomScene extends EffectParamsBase {

    public CustomScene() {
        this.recordMode = RecordScene.CUSTOM;
    }

    @Override
    public void setEffectMode(int effectMode) {
        // The base setter runs first, then storage is written; if the base setter throws, storage
        // keeps its old value. The persisting setters below follow the same order.
        super.setEffectMode(effectMode);
        DeviceSettings.setHeadsetEqIndex(effectMode, getPresetName());
    }

    @Override
    public void setBandGain(BandGain bandGain, int value) {
        // Band gain changes go only to the base class; none of the four band-gain setters here
        // writes to DeviceSettings.
        super.setBandGain(bandGain, value);
    }

    @Override
    public void setBandGains(int[] bandGains) {
        super.setBandGains(bandGains);
    }

    @Override
    public void setEqMode(int eqMode) {
        super.setEqMode(eqMode);
        DeviceSettings.setMicEqIndex(eqMode, getPresetName());
    }

    @Override
    public void setExtraMicGain(int exualMike) {
        super.setExtraMicGain(exualMike);
        DeviceSettings.setExtraGain(exualMike, getPresetName());
    }

    @Override
    public void setMonitorGain(int value, boolean sendToDevice) {
        super.setMonitorGain(value, sendToDevice);
        // The value is stored whether or not sendToDevice is set, and setMixMode does the same.
        DeviceSettings.setMonitor(value, getPresetName());
    }

    @Override
    public void setMonitorEnabled(boolean monitorEnabled) {
        super.setMonitorEnabled(monitorEnabled);
        DeviceSettings.setMonitorCheck(monitorEnabled, getPresetName());
    }

    @Override
    public void setOpenState(SwitchState openState, boolean isWriteToDeivce) {
        super.setOpenState(openState, isWriteToDeivce);
        // Only STATE_OPEN is stored as true; any other state is stored as false.
        DeviceSettings.setOriginalSong(openState == SwitchState.STATE_OPEN, getPresetName());
    }

    @Override
    public void setReverbLevel(int reverbLevel) {
        super.setReverbLevel(reverbLevel);
        DeviceSettings.setReverberation(reverbLevel, getPresetName());
    }

    @Override
    public void setEqBandGain(BandGain bandGain, int value) {
        super.setEqBandGain(bandGain, value);
    }

    @Override
    public void setBandGainsArray(int[] bandGains) {
        super.setBandGainsArray(bandGains);
    }

    /**
     * The mix value (the voice effect's tone) is stored under the tone key.
     */
    @Override
    public void setMixValue(int mixValue) {
        super.setMixValue(mixValue);
        DeviceSettings.setTone(mixValue, getPresetName());
    }

    /**
     * The mix mode (the voice effect) is stored under the voice-modify key.
     */
    @Override
    public void setMixMode(int mixMode, boolean sendToDevice) {
        super.setMixMode(mixMode, sendToDevice);
        DeviceSettings.setVoiceModifyParameter(mixMode, getPresetName());
    }

    /**
     * Returns the stored music-mix state; the AUTO flag picks which stored variant is read.
     */
    @Override
    public SwitchState getBgmMixState() {
        return DeviceSettings.getMusicMixState(getPresetName(), paramsMode == ExposureMode.AUTO)
                ? SwitchState.STATE_OPEN : SwitchState.STATE_CLOSE;
    }

    @Override
    public int getExtraMicGain() {
        // Reads storage on each call rather than a field, so the value returned is whatever
        // setExtraMicGain last wrote for this preset name.
        return DeviceSettings.getExtraGain(getPresetName());
    }

    @Override
    public int getMikeGain() {
        // Passes false for the variant flag whatever paramsMode is, matching the gain reload in
        // refreshStates.
        return DeviceSettings.getGain(getPresetName(), false);
    }

    @Override
    public int getMikeMixValue() {
        // Takes no preset name, so this value is one setting shared by every preset;
        // setMikeMixValue writes it the same way.
        return DeviceSettings.getMikeMix();
    }

    // Reloads every stored setting of this preset before it is applied.
    private void refreshStates() {
        // Stored booleans become STATE_OPEN when true and STATE_CLOSE when false.
        mikeState = DeviceSettings.getMikeState(getPresetName()) ? SwitchState.STATE_OPEN : SwitchState.STATE_CLOSE;
        extraMicState = DeviceSettings.getExtraMikeState(getPresetName()) ? SwitchState.STATE_OPEN : SwitchState.STATE_CLOSE;
        // From here on each read passes true when paramsMode is AUTO, so an AUTO and a non-AUTO
        // object of this preset can load different stored values.
        openState = DeviceSettings.getOriginalSong(getPresetName(), paramsMode == ExposureMode.AUTO) ? SwitchState.STATE_OPEN : SwitchState.STATE_CLOSE;
        nsLevel = DeviceSettings.getAnsLevel(getPresetName(), paramsMode == ExposureMode.AUTO);
        mixValue = DeviceSettings.getTone(getPresetName(), paramsMode == ExposureMode.AUTO);
        reverbLevel = DeviceSettings.getReverberation(getPresetName(), paramsMode == ExposureMode.AUTO);
        mixMode = DeviceSettings.getVoiceModifyParameter(getPresetName(), paramsMode == ExposureMode.AUTO);
        monitorEnabled = DeviceSettings.getMonitorCheck(getPresetName(), paramsMode == ExposureMode.AUTO);
        eqMode = DeviceSettings.getMicEqIndex(getPresetName(), paramsMode == ExposureMode.AUTO);
        effectMode = DeviceSettings.getHeadsetEqIndex(getPresetName(), paramsMode == ExposureMode.AUTO);
        monitorValue = DeviceSettings.getMonitor(getPresetName(), paramsMode == ExposureMode.AUTO);
        autoNsState = DeviceSettings.getAiNoise(getPresetName(), paramsMode == ExposureMode.AUTO) ? SwitchState.STATE_OPEN : SwitchState.STATE_CLOSE;
        bgmMixState = DeviceSettings.getMusicMixState(getPresetName(), paramsMode == ExposureMode.AUTO) ? SwitchState.STATE_OPEN : SwitchState.STATE_CLOSE;
        // Gain is read with false regardless of paramsMode, like getMikeGain.
        mikeGain = DeviceSettings.getGain(getPresetName(), false);
    }

    @Override
    public RecordScene getRecordMode() {
        return recordMode;
    }

    @Override
    public void applyDefaults() {
        // Must run before super.applyDefaults so the base class works with the values just loaded
        // from storage, not those held before.
        refreshStates();
        super.applyDefaults();
    }

    @Override
    public void setBgmMixState(SwitchState bgmMixState) {
        super.setBgmMixState(bgmMixState);
        DeviceSettings.setMusicMixState(bgmMixState == SwitchState.STATE_OPEN, getPresetName());
    }

    @Override
    public void setExtraMicState(SwitchState extraMicState) {
        super.setExtraMicState(extraMicState);
        DeviceSettings.setExtraMikeState(extraMicState == SwitchState.STATE_OPEN, getPresetName());
    }

    @Override
    public void setMikeGain(int mikeValue) {
        super.setMikeGain(mikeValue);
        DeviceSettings.setGain(mikeValue, getPresetName());
    }

    @Override
    public void setMikeMixValue(int mikeMixValue) {
        super.setMikeMixValue(mikeMixValue);
        DeviceSettings.setMikeMix(mikeMixValue);
    }

    @Override
    public void setMikeState(SwitchState mikeState) {
        super.setMikeState(mikeState);
        DeviceSettings.setMikeState(mikeState == SwitchState.STATE_OPEN, getPresetName());
    }

    @Override
    public void setNsLevel(NoiseLevel nsLevel) {
        super.setNsLevel(nsLevel);
        // The NoiseLevel value itself is handed to storage, not a boolean or index.
        DeviceSettings.setAnsLevel(nsLevel, getPresetName());
    }

}
