/*
 * Wraps one MikeEffectBase chosen by position and forwards the channel's microphone settings to
 * it. It also exposes that effect as the channel's RecordConfig and as its parameter list.
 * setEffectType replaces the wrapped effect with a new instance, so values held only in the old
 * instance's fields are lost. Values saved in DeviceSettings stay readable through the getters
 * that read storage. Several forwarding methods map to effect methods with different names, so
 * callers must follow the mapping rather than the names.
 */
package com.torbelio.audio.effect.mike;

import com.torbelio.paramsetting.ParamSettingItem;
import com.torbelio.paramsetting.record.ChannelSource;
import com.torbelio.paramsetting.record.RecordConfig;
import com.torbelio.audio.effect.base.MikeEffectBase;
import com.torbelio.audio.effect.mike.preset.BasicMikeEffect;
import com.torbelio.audio.effect.mike.preset.EmptyMikeEffect;
import com.torbelio.audio.effect.mike.preset.FullMikeEffect;
import com.torbelio.audio.effect.mike.preset.StandardMikeEffect;
import com.torbelio.camera.setting.ExposureMode;
import com.torbelio.common.state.SwitchState;
import com.torbelio.viewmodel.device.MikeStateData;
import com.solvifen.swiss.settings.BandGain;
import com.solvifen.swiss.settings.NoiseLevel;

import java.util.List;

/**
 * 麦克风设置管理
 */
public class MikeEffectManager extends ChannelSource {

    /**
     * Set in the constructor; the forwarding methods use it without a null check, while reset()
     * recreates it if it is null.
     */
    private MikeEffectBase effect;

    public void setAutoNsState(SwitchState autoNsState) {
        effect.setAutoNsState(autoNsState);
    }

    public void setBgmMixState(SwitchState bgmMixState) {
        effect.setBgmMixState(bgmMixState);
    }


    public MikeEffectManager() {
        effect = new StandardMikeEffect();
    }

    public void setEffectType(int pos) {
        // Any position outside 0 to 3 leaves the current effect unchanged.
        switch (pos) {
            case 0:
                effect = new StandardMikeEffect();
                break;
            case 1:
                effect = new BasicMikeEffect();
                break;
            case 2:
                effect = new FullMikeEffect();
                break;
            case 3:
                effect = new EmptyMikeEffect();
                break;
        }
    }

    public void setDeviceOpenState(SwitchState state) {
        effect.setExtraMicState(state);
    }

    public void setPresetMode(int value) {
        effect.setPresetMode(value);
    }

    public void setBandGain(BandGain bandG, int value) {
        effect.setBandGain(bandG, value);
    }

    public void setSpkBands(int[] spkEffectSound) {
        effect.setSpkBands(spkEffectSound);
    }

    public void setSoundEffectPreset(int value) {
        effect.setSoundEffectPreset(value);
    }

    public void setMikeGain(int mikeGain) {
        effect.setMikeGain(mikeGain);
    }

    public void setMikeMix(int mikeMixValue) {
        effect.setMikeMixValue(mikeMixValue);
    }

    public void setMonitorState(SwitchState state) {
        // Forwards to the inherited setMikeState.
        effect.setMikeState(state);
    }

    public void setGainWithDevice(int value, boolean sendToDevice) {
        // Forwards to setNoiseSuppressionMode, which stores and saves the monitor value.
        effect.setNoiseSuppressionMode(value, sendToDevice);
    }

    public void setEnabled(boolean isCheck) {
        effect.setEnabled(isCheck);
    }

    public void setOpenState(SwitchState state) {
        effect.setOpenState(state);
    }

    public void setGain(int gainValue) {
        effect.setGain(gainValue);
    }

    public void setNoiseLevel(int position) {
        // Changes the preset index that later setters attach to device commands.
        effect.setPresetIndex(position);
    }

    public void setMonitorVolume(int value) {
        effect.setMonitorVolume(value);
    }

    public void setEqBandGain(BandGain bandG, int value) {
        effect.setEqBandGain(bandG, value);
    }

    public void setEqBands(int[] spkEffectSound) {
        effect.setEqBands(spkEffectSound);
    }

    public void setReverbLevel(int value) {
        effect.setReverbLevel(value);
    }

    public void setReverbType(int value, boolean sendToDevice) {
        effect.setReverbType(value, sendToDevice);
    }

    @Override
    public RecordConfig getConfig() {
        return effect;
    }

    @Override
    public List<ParamSettingItem> getItems() {
        return effect.getParams();
    }

    @Override
    public void reset() {
        if (effect == null) {
            effect = new StandardMikeEffect();
        }
        // applyDefaults is a no-op in MikeEffectBase, so reset only ensures an effect exists
        // unless the subclass overrides it.
        effect.applyDefaults();
    }

    @Override
    public void setParamsMode2(ExposureMode paramsMode) {
        effect.setParamsMode(paramsMode);
    }

    @Override
    public void onMikeStateChanged(MikeStateData mikeStateData) {
        effect.updateBitmap(mikeStateData);
    }

    public SwitchState getDeviceState() {
        return effect.getAutoGainState();
    }

    /**
     * Returns the effect's auto noise suppression state as the open state.
     */
    public SwitchState getOpenStateValue() {
        return effect.getAutoNsState();
    }

    /**
     * Returns the effect's music mix state as the closed state.
     */
    public SwitchState getClosedState() {
        return effect.getBgmMixState();
    }

    public SwitchState getCloseState() {
        // Always returns STATE_CLOSE, whatever the effect holds.
        return SwitchState.STATE_CLOSE;
    }


    public int getPresetMode() {
        return effect.getPresetMode();
    }

    public int[] getSpkBands() {
        return effect.getSpkBands();
    }

    public int getSoundEffectPreset() {
        return effect.getSoundEffectPreset();
    }

    public int getMikeGain() {
        return effect.getMikeGain();
    }

    public int getMikeMix() {
        return effect.getMikeMixValue();
    }

    public SwitchState getOpenState() {
        // Always returns STATE_OPEN, whatever the effect holds.
        return SwitchState.STATE_OPEN;
    }

    public int getNoiseLevel() {
        // Returns the monitor value set through setGainWithDevice.
        return effect.getMonitorValue();
    }


    public boolean isEnabled() {
        return effect.isEnabled2();
    }

    public NoiseLevel getNoiseSuppression() {
        return effect.getNsLevel();
    }

    public SwitchState getMonitorState() {
        // Returns the effect's openState, the value set by setOpenState.
        return effect.getOpenState();
    }

    public int getGain() {
        return effect.getGain();
    }

    public int getMonitorVolume() {
        return effect.getMonitorVolume();
    }

    public int[] getEqBands() {
        return effect.getEqBands();
    }

    public int getReverbLevel() {
        return effect.getReverbLevel();
    }

    public int getReverbType() {
        return effect.getReverbType();
    }

    public void setNoiseLevelData(NoiseLevel ans) {
        effect.setNsLevel(ans);
    }

    public void setDeviceState(SwitchState deviceState) {
        effect.setAutoGainState(deviceState);
    }
}
