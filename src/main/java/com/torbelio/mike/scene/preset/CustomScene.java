/*
 * User scene whose values are kept in DeviceSettings per preset name. Getters read storage on
 * every call instead of the fields. Each setter first calls the base setter through super, then
 * saves the value, with STATE_OPEN stored as true and any other state as false. applyDefaults
 * copies the stored values into the fields before the base step. When paramsMode is AUTO, noise
 * level, monitor, AI noise and music mix are read with the AUTO flag set, and noise level is not
 * saved.
 */
package com.torbelio.mike.scene.preset;

import com.torbelio.constants.AppPreferences;
import com.torbelio.common.state.SwitchState;
import com.torbelio.device.store.DeviceSettings;
import com.torbelio.ui.mix.MixSettingsBase;
import com.torbelio.camera.setting.ExposureMode;
import com.torbelio.camera.setting.RecordScene;
import com.solvifen.swiss.settings.NoiseLevel;

public class CustomScene extends MixSettingsBase{



    public CustomScene() {
        recordMode=RecordScene.CUSTOM;
    }


    // Loads the stored values of the current preset into the fields
    private void loadFromSettings() {
        // RecordScene.valueOf needs the stored text to name a RecordScene; the result is kept on
        // recordMode as its real scene.
        recordMode.realScene=RecordScene.valueOf(DeviceSettings.getRealScene(getPresetName()));
        mikeState=DeviceSettings.getMikeState(getPresetName())?SwitchState.STATE_OPEN:SwitchState.STATE_CLOSE;
        extraMicState=DeviceSettings.getExtraMikeState(getPresetName())?SwitchState.STATE_OPEN:SwitchState.STATE_CLOSE;
       // AGC and gain are always read with the flag false, whatever the mode, while the reads
       // below pass paramsMode == AUTO.
       autoGainState=DeviceSettings.getAgc(getPresetName(),false)?SwitchState.STATE_OPEN:SwitchState.STATE_CLOSE;

        mikeGain=DeviceSettings.getGain(getPresetName(),false);
        extraMicGain=DeviceSettings.getExtraGain(getPresetName());
        // For example, with paramsMode AUTO this calls getAnsLevel(name, true); in any other mode
        // it calls getAnsLevel(name, false).
        nsLevel=DeviceSettings.getAnsLevel(getPresetName(),paramsMode== ExposureMode.AUTO);
        monitorValue=DeviceSettings.getMonitor(getPresetName(),paramsMode==ExposureMode.AUTO);
        // The AGC enabled flag comes from app preferences, not from the preset.
        agcEnabled= AppPreferences.isAgcEnabled();
        autoNsState=DeviceSettings.getAiNoise(getPresetName(),paramsMode==ExposureMode.AUTO)?SwitchState.STATE_OPEN:SwitchState.STATE_CLOSE;
        bgmMixState=DeviceSettings.getMusicMixState(getPresetName(),paramsMode==ExposureMode.AUTO)?SwitchState.STATE_OPEN:SwitchState.STATE_CLOSE;
    }

    /**
     * The three state getters return the stored AGC, AI noise and music mix states.
     */
    @Override
    public SwitchState getAutoGainState() {
        // Because storage is read on each call, a value saved by another instance for the same
        // preset shows up here at once.
        return DeviceSettings.getAgc(getPresetName(),false)?SwitchState.STATE_OPEN:SwitchState.STATE_CLOSE;
    }

    @Override
    public SwitchState getAutoNsState() {
        return DeviceSettings.getAiNoise(getPresetName(),paramsMode==ExposureMode.AUTO)?SwitchState.STATE_OPEN:SwitchState.STATE_CLOSE;
    }

    @Override
    public SwitchState getBgmMixState() {
        return DeviceSettings.getMusicMixState(getPresetName(),paramsMode==ExposureMode.AUTO)?SwitchState.STATE_OPEN:SwitchState.STATE_CLOSE;
    }

    @Override
    public int getExtraMicGain() {
       return DeviceSettings.getExtraGain(getPresetName());
    }

    @Override
    public SwitchState getExtraMicState() {
        return DeviceSettings.getExtraMikeState(getPresetName())?SwitchState.STATE_OPEN:SwitchState.STATE_CLOSE;
    }

    @Override
    public int getMikeGain() {
      return DeviceSettings.getGain(getPresetName(),false);
    }

    @Override
    public int getMikeMixValue() {
        // The mike mix is read without a preset name, so all presets share one value.
        return DeviceSettings.getMikeMix();
    }

    @Override
    public SwitchState getMikeState() {
      return DeviceSettings.getMikeState(getPresetName())?SwitchState.STATE_OPEN:SwitchState.STATE_CLOSE;
    }

    @Override
    public int getMonitorValue() {
       return DeviceSettings.getMonitor(getPresetName(),paramsMode==ExposureMode.AUTO);
    }

    @Override
    public NoiseLevel getNsLevel() {
        return DeviceSettings.getAnsLevel(getPresetName(),paramsMode==ExposureMode.AUTO);
    }


    @Override
    public RecordScene getRecordMode() {
        return recordMode;
    }

    @Override
    public void applyDefaults() {
        loadFromSettings();
        super.applyDefaults();
    }


    @Override
    public void setAutoGainState(SwitchState state) {
        super.setAutoGainState(state);
       DeviceSettings.setAgc(state==SwitchState.STATE_OPEN,getPresetName());
    }

    @Override
    public void setAutoNsState(SwitchState autoNsState) {
        super.setAutoNsState(autoNsState);
       DeviceSettings.setAiNoise(autoNsState==SwitchState.STATE_OPEN,getPresetName());
    }

    @Override
    public void setBgmMixState(SwitchState bgmMixState) {
        super.setBgmMixState(bgmMixState);
       DeviceSettings.setMusicMixState(bgmMixState==SwitchState.STATE_OPEN,getPresetName());
    }

    @Override
    public void setExtraMicGain(int value) {
        super.setExtraMicGain(value);
       DeviceSettings.setExtraGain(value,getPresetName());
    }

    @Override
    public void setExtraMicState(SwitchState state) {
        super.setExtraMicState(state);
       DeviceSettings.setExtraMikeState(state==SwitchState.STATE_OPEN,getPresetName());
    }

    @Override
    public void setMikeGain(int value) {
        super.setMikeGain(value);
       DeviceSettings.setGain(value,getPresetName());
    }

    @Override
    public void setMikeMixValue(int mikeMixValue) {
        super.setMikeMixValue(mikeMixValue);
       DeviceSettings.setMikeMix(mikeMixValue);
    }

    @Override
    public void setMikeState(SwitchState state) {
        super.setMikeState(state);
       DeviceSettings.setMikeState(state==SwitchState.STATE_OPEN,getPresetName());
    }

    @Override
    public void setMonitorValue(int monitor) {
        super.setMonitorValue(monitor);
        // The monitor level is saved without a mode flag, while getMonitorValue reads it with
        // paramsMode == AUTO as the flag.
        DeviceSettings.setMonitor(monitor,getPresetName());
    }

    @Override
    public void setNsLevel(NoiseLevel nsLevel) {
        super.setNsLevel(nsLevel);
        // In AUTO mode only the base setter runs: setting a new level then leaves storage
        // unchanged, and getNsLevel still returns the stored AUTO level.
        if (paramsMode!=ExposureMode.AUTO)
       DeviceSettings.setAnsLevel(nsLevel,getPresetName());
    }

}
