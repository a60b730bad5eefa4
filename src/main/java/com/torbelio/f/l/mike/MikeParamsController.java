/*
 * Exposes one EffectParamsBase instance, a CustomScene, as a ChannelSource so the settings screens
 * can read and change microphone, monitor, EQ, reverb and mix settings in one place. Almost every
 * setter and getter forwards directly to that instance, which stores the value and, for most
 * setters, pushes it to the device for its current preset. getConfig hands out the same object as
 * the RecordConfig. reset makes the device match the stored values again and rebuilds the list of
 * setting entries shown to the user.
 */
package com.torbelio.f.l.mike;

import com.torbelio.R;
import com.torbelio.camera.setting.ExposureMode;
import com.torbelio.common.state.SwitchState;
import com.torbelio.paramsetting.ParamSettingItem;
import com.torbelio.paramsetting.record.ChannelSource;
import com.torbelio.paramsetting.record.RecordConfig;
import com.torbelio.scene.preset.CustomScene;
import com.torbelio.f.l.params.EffectParamsBase;
import com.torbelio.viewmodel.device.MikeStateData;
import com.solvifen.swiss.settings.BandGain;
import com.solvifen.swiss.settings.NoiseLevel;

/**
 * 麦克风参数控制器。
 */
public class MikeParamsController extends ChannelSource {
    /**
     * This one object backs every getter and setter here and is also what getConfig returns, so
     * changes made through either path land on the same state.
     */
    private EffectParamsBase effectParams = new CustomScene();

    public void setEffectMode(int effectMode) {
        effectParams.setEffectMode(effectMode);
    }

    public void setEqBandGain(BandGain band, int value) {
        effectParams.setEqBandGain(band, value);
    }

    public void setBandGains(int[] bandGains) {
        effectParams.setBandGains(bandGains);
    }

    public void setEqMode(int eqMode) {
        effectParams.setEqMode(eqMode);
    }

    /**
     * Goes to setMikeGain on the params, which stores the gain and also sends it to the device as
     * the raw gain.
     */
    public void setMikeVolume(int progress) {
        effectParams.setMikeGain(progress);
    }

    /**
     * The mix percentage is sent to the recording manager singleton, not through the per-preset
     * device calls.
     */
    public void setMikeMix(int progress) {
        effectParams.setMikeMixValue(progress);
    }

    public void setMikeState(SwitchState value) {
        effectParams.setMikeState(value);
    }

    /**
     * Forwards to setMonitorGain, so the value becomes monitorValue and reaches the device only
     * when send is true.
     */
    public void setMikeGain(int mikeGain, boolean send) {
        effectParams.setMonitorGain(mikeGain, send);
    }

    public void setMonitorEnabled(boolean isOpen) {
        effectParams.setMonitorEnabled(isOpen);
    }

    /**
     * With send false, only the sing-along state is stored; the device sees it later, in
     * applyDefaults.
     */
    public void setOpenState(SwitchState openState, boolean send) {
        effectParams.setOpenState(openState, send);
    }

    public void setEffectPosition(int presetIndex) {
        effectParams.setPresetIndex(presetIndex);
    }

    public void setReverbLevel(int value) {
        effectParams.setReverbLevel(value);
    }

    public void setBandGain(BandGain band, int value) {
        effectParams.setBandGain(band, value);
    }

    public void setBandGainsArray(int[] bandGains) {
        effectParams.setBandGainsArray(bandGains);
    }

    public void setMixValue(int mixValue) {
        effectParams.setMixValue(mixValue);
    }

    /**
     * With isCurrent false, only the mode is recorded. The device gets it on the next setMixValue
     * or applyDefaults.
     */
    public void setMixMode(int mixMode, boolean isCurrent) {
        effectParams.setMixMode(mixMode, isCurrent);
    }

    @Override
    public RecordConfig getConfig() {
        // Returns the live params object itself, not a snapshot of its values.
        return effectParams;
    }

    @Override
    public void reset() {
        // The params are recreated if absent so applyDefaults always has a target. applyDefaults
        // then replays the stored values to the device for the current preset.
        if (effectParams == null) {
            effectParams = new CustomScene();
        }
        effectParams.applyDefaults();
        // Clearing first stops repeated resets from piling up duplicate entries. Seven entries are
        // then added in the order shown.
        items.clear();
        items.add(new ParamSettingItem(R.drawable.icon_params_setting_gain, R.string.str_mike_gain));
        items.add(new ParamSettingItem(R.drawable.icon_params_setting_monitor, R.string.str_mike_monitor));
        items.add(new ParamSettingItem(R.drawable.icon_params_setting_reverb, R.string.str_sound_effect));
        items.add(new ParamSettingItem(R.drawable.icon_params_setting_eq, R.string.str_eq));
        items.add(new ParamSettingItem(R.drawable.icon_params_setting_original, R.string.str_wow_original_singer));
        items.add(new ParamSettingItem(R.drawable.icon_params_setting_mix, R.string.str_wow_mix));
        items.add(new ParamSettingItem(R.drawable.icon_param_setting_music_volume, R.string.str_music_volume));
    }

    @Override
    public void setParamsMode2(ExposureMode mode) {
        effectParams.setParamsMode(mode);
    }

    @Override
    public void onMikeStateChanged(MikeStateData data) {
        effectParams.updateBitmap(data);
    }

    public SwitchState getOpenState() {
        return effectParams.getMikeState();
    }

    /**
     * Reads the extra microphone's state, which applyDefaults sets opposite to the main microphone
     * according to jack status.
     */
    public SwitchState getCloseState() {
        return effectParams.getExtraMicState();
    }

    /**
     * Fixed constants, here and in getClosedState; neither one consults the params.
     */
    public SwitchState getDefaultState() {
        return SwitchState.STATE_CLOSE;
    }

    public int getEffectMode() {
        return effectParams.getEffectMode();
    }

    /**
     * The mic and headset EQ arrays are read from DeviceSettings by preset name on each call, not
     * from the in-memory gain arrays.
     */
    public int[] getMicEqSounds() {
        return effectParams.getMicEqSounds();
    }

    public int getEqMode() {
        return effectParams.getEqMode();
    }

    public int getMikeGain() {
        return effectParams.getMikeGain();
    }

    public int getMikeMixValue() {
        return effectParams.getMikeMixValue();
    }

    public SwitchState getClosedState() {
        return SwitchState.STATE_OPEN;
    }

    public int getMonitorValue() {
        return effectParams.getMonitorValue();
    }

    public boolean isMonitorEnabled() {
        return effectParams.isMonitorEnabled();
    }

    public NoiseLevel getNsLevel() {
        return effectParams.getNsLevel();
    }

    public SwitchState getEffectOpenState() {
        return effectParams.getOpenState();
    }

    public int getReverbLevel() {
        return effectParams.getReverbLevel();
    }

    public int[] getHeadsetEqSounds() {
        return effectParams.getHeadsetEqSounds();
    }

    public int getMixValue() {
        return effectParams.getMixValue();
    }

    public int getMixMode() {
        return effectParams.getMixMode();
    }

    /**
     * Stores the noise level and sends it to the device for the current preset.
     */
    public void setAnsLevel(NoiseLevel ans) {
        effectParams.setNsLevel(ans);
    }

    public void setAutoNsState(SwitchState state) {
        effectParams.setAutoNsState(state);
    }

    public void setBgmMixState(SwitchState state) {
        effectParams.setBgmMixState(state);
    }

    public void setExtraMicState(SwitchState state) {
        effectParams.setExtraMicState(state);
    }
}
