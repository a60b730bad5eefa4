/*
 * Custom scene preset whose values come from DeviceSettings under the current preset name, and are
 * written back there, instead of being fixed. applyDefaults loads the stored values first and then
 * runs the superclass step. Most overridden setters call the superclass setter and then write the
 * new value back to storage; the band-gain setters only delegate.
 */
package com.torbelio.paramsetting.presenter.scene.preset;

import com.torbelio.common.state.SwitchState;
import com.torbelio.ui.params.presenter.EffectParamsPresenter;
import com.torbelio.device.store.DeviceSettings;
import com.torbelio.camera.setting.ExposureMode;
import com.torbelio.camera.setting.RecordScene;
import com.solvifen.swiss.settings.BandGain;
import com.solvifen.swiss.settings.NoiseLevel;

public class CustomPreset extends EffectParamsPresenter {

    public CustomPreset() {
        recordMode = RecordScene.CUSTOM;
    }

    /**
     * Reads storage keyed by getPresetName(). mikeState and extraMicState take no mode flag,
     * monitorOn and monitorValue pass false, and every other read passes paramsMode == AUTO.
     * Boolean results become STATE_OPEN or STATE_CLOSE.
     */
    private void loadStoredSettings() {
        mikeState = DeviceSettings.getMikeState(getPresetName()) ? SwitchState.STATE_OPEN : SwitchState.STATE_CLOSE;
        extraMicState = DeviceSettings.getExtraMikeState(getPresetName()) ? SwitchState.STATE_OPEN : SwitchState.STATE_CLOSE;
        mainState = DeviceSettings.getOriginalSong(getPresetName(),paramsMode == ExposureMode.AUTO) ? SwitchState.STATE_OPEN : SwitchState.STATE_CLOSE;
        nsLevel = DeviceSettings.getAnsLevel(getPresetName(), paramsMode == ExposureMode.AUTO);
        reverbMode = DeviceSettings.getReverberation(getPresetName(),paramsMode == ExposureMode.AUTO);
        voiceChangeType = DeviceSettings.getVoiceModifyParameter(getPresetName(),paramsMode == ExposureMode.AUTO);
        voiceChangeLevel = DeviceSettings.getTone(getPresetName(),paramsMode == ExposureMode.AUTO);
        monitorOn = DeviceSettings.getMonitorCheck(getPresetName(),false);
        // reverbPreset is stored under the mic EQ index key and eqPreset under the headset EQ
        // index key. The matching setters below use the same keys.
        reverbPreset = DeviceSettings.getMicEqIndex(getPresetName(),paramsMode == ExposureMode.AUTO);
        eqPreset = DeviceSettings.getHeadsetEqIndex(getPresetName(),paramsMode == ExposureMode.AUTO);
        monitorValue = DeviceSettings.getMonitor(getPresetName(),false);
        autoNsState = DeviceSettings.getAiNoise(getPresetName(),paramsMode == ExposureMode.AUTO) ? SwitchState.STATE_OPEN : SwitchState.STATE_CLOSE;
        bgmMixState = DeviceSettings.getMusicMixState(getPresetName(),paramsMode == ExposureMode.AUTO) ? SwitchState.STATE_OPEN : SwitchState.STATE_CLOSE;
    }

    @Override
    public void setEqPreset(int eqPreset) {
        super.setEqPreset(eqPreset);
        DeviceSettings.setHeadsetEqIndex(eqPreset,getPresetName());
    }

    /**
     * Band gains, here and in the EQ band setters below, go to the superclass only; nothing writes
     * them to DeviceSettings.
     */
    @Override
    public void setReverbBand(BandGain bandG, int gain) {
        super.setReverbBand(bandG, gain);
    }

    @Override
    public void setReverbBandValues(int[] values) {
        super.setReverbBandValues(values);
    }

    @Override
    public void setReverbPreset(int reverbPreset) {
        super.setReverbPreset(reverbPreset);
        DeviceSettings.setMicEqIndex(reverbPreset,getPresetName());
    }

    @Override
    public void setMonitorOn(boolean monitorOn) {
        super.setMonitorOn(monitorOn);
        DeviceSettings.setMonitorCheck(monitorOn,getPresetName());
    }

    @Override
    public void setMainState(SwitchState mainState) {
        super.setMainState(mainState);
        // Stored as a boolean that is true only for STATE_OPEN. Any other state, including null,
        // stores false.
        DeviceSettings.setOriginalSong(mainState == SwitchState.STATE_OPEN,getPresetName());
    }

    @Override
    public void setReverbMode(int reverbMode) {
        super.setReverbMode(reverbMode);
        DeviceSettings.setReverberation(reverbMode,getPresetName());
    }

    @Override
    public void setEqBand(BandGain bandG, int gain) {
        super.setEqBand(bandG, gain);
    }

    @Override
    public void setEqBandValues(int[] values) {
        super.setEqBandValues(values);
    }

    @Override
    public void setVoiceChangeLevel(int voiceChangeLevel) {
        super.setVoiceChangeLevel(voiceChangeLevel);
        DeviceSettings.setTone(voiceChangeLevel,getPresetName());
    }

    @Override
    public void setVoiceChangeType(int voiceChangeType) {
        super.setVoiceChangeType(voiceChangeType);
        DeviceSettings.setVoiceModifyParameter(voiceChangeType,getPresetName());
    }

    /**
     * Reads storage on every call rather than the bgmMixState field, so it reflects the stored
     * value for the current preset name and paramsMode.
     */
    @Override
    public SwitchState getBgmMixState() {
        return DeviceSettings.getMusicMixState(getPresetName(), paramsMode == ExposureMode.AUTO) ? SwitchState.STATE_OPEN : SwitchState.STATE_CLOSE;
    }

    @Override
    public int getMikeMixValue() {
        // Comes from a single global value with no preset name, unlike the per-preset reads.
        // setMikeMixValue writes the same global value.
        return DeviceSettings.getMikeMix();
    }

    @Override
    public RecordScene getRecordMode() {
        return recordMode;
    }

    @Override
    public void applyDefaults() {
        // Loading first means the superclass step works with the stored values rather than the
        // ones present at construction.
        loadStoredSettings();
        super.applyDefaults();
    }

    @Override
    public void setBgmMixState(SwitchState bgmMixState) {
        super.setBgmMixState(bgmMixState);
        DeviceSettings.setMusicMixState(bgmMixState==SwitchState.STATE_OPEN, getPresetName());
    }

    @Override
    public void setExtraMicState(SwitchState extraMicState) {
        super.setExtraMicState(extraMicState);
        DeviceSettings.setExtraMikeState(extraMicState==SwitchState.STATE_OPEN, getPresetName());
    }

    @Override
    public void setMikeMixValue(int mikeMixValue) {
        super.setMikeMixValue(mikeMixValue);
        DeviceSettings.setMikeMix(mikeMixValue);
    }

    @Override
    public void setMikeState(SwitchState mikeState) {
        super.setMikeState(mikeState);
        DeviceSettings.setMikeState(mikeState==SwitchState.STATE_OPEN, getPresetName());
    }

    @Override
    public void setMonitorValue(int monitorValue) {
        super.setMonitorValue(monitorValue);
        DeviceSettings.setMonitor(monitorValue, getPresetName());
    }



    @Override
    public void setNsLevel(NoiseLevel nsLevel) {
        super.setNsLevel(nsLevel);
        DeviceSettings.setAnsLevel(nsLevel, getPresetName());
    }
}
