/*
 * Supplies the seven-entry parameter menu and passes every effect getter and setter through to a
 * single EffectParamsPresenter, which it also hands out as the RecordConfig. The presenter is a
 * CustomPreset made in the constructor. reset keeps that presenter, re-applies its defaults to the
 * device and rebuilds the menu. Several names map onto other presenter state: the headset switch
 * is the extra mic state, getDeviceType returns the mike mix value and getMonitorState returns the
 * mike state.
 */
package com.torbelio.ui.params.controller;

import com.torbelio.R;
import com.torbelio.camera.setting.ExposureMode;
import com.torbelio.common.state.SwitchState;
import com.torbelio.paramsetting.ParamSettingItem;
import com.torbelio.paramsetting.record.ChannelSource;
import com.torbelio.paramsetting.record.RecordConfig;
import com.torbelio.paramsetting.presenter.scene.preset.CustomPreset;
import com.torbelio.ui.params.presenter.EffectParamsPresenter;
import com.torbelio.viewmodel.device.MikeStateData;
import com.solvifen.swiss.settings.BandGain;
import com.solvifen.swiss.settings.NoiseLevel;

public class EffectParamsController extends ChannelSource {

    /**
     * Shared by all methods. getConfig returns this same object, so changes made here show through
     * the config too.
     */
    private EffectParamsPresenter presenter;

    public EffectParamsController() {
        presenter = new CustomPreset();
    }

    @Override
    public RecordConfig getConfig() {
        return presenter;
    }

    public SwitchState getMikeState() {
        return presenter.getMikeState();
    }

    /**
     * The headset switch is kept as the presenter's extra mic state (see setHeadsetState).
     */
    public SwitchState getHeadsetState() {
        return presenter.getExtraMicState();
    }

    public SwitchState getBgmMixState() {
        return presenter.getBgmMixState();
    }

    public int getEqPreset() {
        return presenter.getEqPreset();
    }

    public int[] getEqPresetValues() {
        return presenter.getEqPresetValues();
    }

    public int getReverbPreset() {
        return presenter.getReverbPreset();
    }

    /**
     * Returns the same value as getMikeMixValue.
     */
    public int getDeviceType() {
        return presenter.getMikeMixValue();
    }

    /**
     * Returns the same value as getMikeState.
     */
    public SwitchState getMonitorState() {
        return presenter.getMikeState();
    }

    public int getMikeMixValue() {
        return presenter.getMikeMixValue();
    }

    public boolean isMonitorOn() {
        return presenter.isMonitorOn();
    }

    public NoiseLevel getNsLevel() {
        return presenter.getNsLevel();
    }

    public SwitchState getMainState() {
        return presenter.getMainState();
    }

    public int getReverbMode() {
        return presenter.getReverbMode();
    }

    public int[] getReverbPresetValues() {
        return presenter.getReverbPresetValues();
    }

    public int getVoiceChangeLevel() {
        return presenter.getVoiceChangeLevel();
    }

    public int getVoiceChangeType() {
        return presenter.getVoiceChangeType();
    }


    @Override
    public void reset() {
        // An existing presenter is kept, so its stored values survive the reset. applyDefaults
        // then picks the mic states from the jack status and pushes the other stored values to the
        // device.
        if (presenter == null) {
            presenter = new CustomPreset();
        }
        presenter.applyDefaults();

        // Clearing first keeps repeated resets from duplicating entries. The add order fixes each
        // entry's position, from noise suppression at 0 to original singer at 6.
        items.clear();
        items.add(new ParamSettingItem(R.drawable.icon_params_setting_ns, R.string.str_noise_suppression));
        items.add(new ParamSettingItem(R.drawable.icon_params_setting_monitor, R.string.str_mike_monitor));
        items.add(new ParamSettingItem(R.drawable.icon_params_setting_mix, R.string.str_wow_mix));
        items.add(new ParamSettingItem(R.drawable.icon_params_setting_reverb, R.string.str_sound_effect));
        items.add(new ParamSettingItem(R.drawable.icon_params_setting_eq, R.string.str_eq));
        items.add(new ParamSettingItem(R.drawable.icon_params_setting_sound_effect, R.string.str_voice_change));
        items.add(new ParamSettingItem(R.drawable.icon_params_setting_original, R.string.str_wow_original_singer));
    }

    @Override
    public void setParamsMode2(ExposureMode paramsMode) {
        presenter.setParamsMode(paramsMode);
    }

    public void setNsLevel(NoiseLevel ans) {
        presenter.setNsLevel(ans);
    }

    public void setEqPreset(int preset) {
        presenter.setEqPreset(preset);
    }

    public void setAutoNsState(SwitchState autoNsState) {
        presenter.setAutoNsState(autoNsState);
    }

    public void setBgmMixState(SwitchState bgmMixState) {
        presenter.setBgmMixState(bgmMixState);
    }

    public void setHeadsetState(SwitchState headsetState) {
        // Stored as the presenter's extra mic state, which also refreshes the active-mic bitmap on
        // the device, as setMikeState does.
        presenter.setExtraMicState(headsetState);
    }

    @Override
    public void onMikeStateChanged(MikeStateData mikeStateData) {
        presenter.updateBitmap(mikeStateData);
    }

    public void setReverbBand(BandGain type, int value) {
        presenter.setReverbBand(type, value);
    }

    public void setReverbBandValues(int[] hostValue) {
        // Stores and saves the values but sends none of them to the device; setReverbPreset and
        // setReverbBand are the calls that send bands.
        presenter.setReverbBandValues(hostValue);
    }

    public void setReverbPreset(int mode) {
        presenter.setReverbPreset(mode);
    }

    public void setMikeMix(int mikeMixValue) {
        presenter.setMikeMixValue(mikeMixValue);
    }

    public void setMikeState(SwitchState mikeState) {
        presenter.setMikeState(mikeState);
    }

    public void setMikeMonitorLevel(int monitorValue) {
        // The presenter stores the level and sends it to the device at once. setMonitorOn is a
        // separate call and drives the device mute flag.
        presenter.setMonitorValue(monitorValue);
    }

    public void setMonitorOn(boolean isOn) {
        presenter.setMonitorOn(isOn);
    }

    public void setMainState(SwitchState switchState) {
        presenter.setMainState(switchState);
    }

    public void selectItem(int position) {
        // A list position becomes the presenter's preset index, which the presenter passes with
        // its device calls.
        presenter.setPresetIndex(position);
    }

    public void setReverbMode(int mode) {
        presenter.setReverbMode(mode);
    }

    public void setEqBand(BandGain type, int value) {
        presenter.setEqBand(type, value);
    }

    public void setEqBandValues(int[] editBands) {
        presenter.setEqBandValues(editBands);
    }

    public void setVoiceChangeLevel(int mode) {
        presenter.setVoiceChangeLevel(mode);
    }

    public void setVoiceChangeType(int mode) {
        presenter.setVoiceChangeType(mode);
    }
}
