/*
 * Holds the microphone and headset audio settings for one recording preset, and pushes each change
 * both to the device and to persistent storage. Most setters store the value in a field, send it
 * through the inherited deviceManager tagged with the inherited presetIndex, and save it in
 * DeviceSettings under presetName or getPresetName(). Two band arrays carry the equalizer state:
 * effectBands for the microphone and eqBands for the headset. Each is filled either from a
 * BandTable preset or from saved custom values. Subclasses supply the parameter list shown for the
 * preset.
 */
package com.torbelio.audio.effect.base;

import androidx.annotation.NonNull;

import com.torbelio.paramsetting.ParamSettingItem;
import com.torbelio.paramsetting.record.RecordConfig;
import com.torbelio.device.store.DeviceSettings;
import com.torbelio.paramsetting.presenter.eq.BandTable;
import com.torbelio.camera.setting.RecordScene;
import com.torbelio.common.state.SwitchState;
import com.torbelio.record.RecordDeviceManager;
import com.torbelio.viewmodel.device.EarSetData;
import com.solvifen.swiss.settings.BandGain;
import com.solvifen.swiss.settings.NoiseLevel;
import com.solvifen.swiss.settings.NoiseSuppressionMode;
import com.solvifen.swiss.settings.VoiceEffect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 基本录音，需要配置麦克风音频参数
 */
public abstract class MikeEffectBase extends RecordConfig {

    /**
     * Left empty here; subclasses fill it the first time getParams() is called.
     */
    protected List<ParamSettingItem> params = new ArrayList<>();

    /**
     * Indexed by BandGain.getValue(). The preset setters can replace either array with one from
     * BandTable or from storage, so after that the length follows the source.
     */
    protected int[] effectBands = new int[]{0, 0, 0, 0, 0, 0};//麦克风均衡
    protected int[] eqBands = new int[]{0, 0, 0, 0, 0, 0};//Eq调节

    protected EarSetData earSetData;//耳机设置数据
    protected int presetMode;//Eq预设

    protected int soundEffectPreset;//麦克风均衡预设

    protected boolean enabled2;//监听
    protected SwitchState openState;//原唱


    protected int gain;

    protected int monitorVolume;
    protected int reverbLevel;

    protected int reverbType;

    public EarSetData getEarSetData() {
        return earSetData;
    }

    public int getPresetMode() {
        return presetMode;
    }

    /**
     * Reads the saved microphone bands rather than effectBands. After setSoundEffectPreset picks a
     * built-in preset, which saves nothing, this still returns the last saved custom values.
     */
    public int[] getSpkBands() {
        return DeviceSettings.getMicEqSounds(getPresetName());
    }
    public int getSoundEffectPreset() {
        return soundEffectPreset;
    }

    public boolean isEnabled2() {
        return enabled2;
    }

    public SwitchState getOpenState() {
        return openState;
    }

    public int getGain() {
        return gain;
    }

    public int getMonitorVolume() {
        return monitorVolume;
    }

    /**
     * Reads the saved headset bands rather than eqBands. Edits made through setEqBandGain outside
     * preset 6 are not saved, so they do not show here.
     */
    public int[] getEqBands() {
        return DeviceSettings.getHeadsetEqSounds(getPresetName());
    }

    public int getReverbLevel() {
        return reverbLevel;
    }

    public int getReverbType() {
        return reverbType;
    }

    /**
     * 设置耳机设置数据并更新到硬件
     */
    public void setEarSetData(@NonNull EarSetData earSetData) {
        this.earSetData = earSetData;
        // Only the mode and position go to the device; nothing is saved to DeviceSettings here.
        deviceManager.setEarSetMode(earSetData.getEarSetMode(), earSetData.getPos());

    }

    /**
     * Selects a headset EQ preset and sends its bands without saving them. Saving happens only
     * through setEqBands, or through setEqBandGain while preset 6 is active.
     */
    public void setPresetMode(int value) {
        this.presetMode = value;
        eqBands = BandTable.getBands(value);
        //6为自定义预设，读取已保存的值
        if (this.presetMode == 6) {
            eqBands = DeviceSettings.getHeadsetEqSounds(getPresetName());
        }
        //均衡值为空时，不向硬件发送
        if (eqBands == null) {
            return;
        }
        // Only indices 1 to 5 are sent, so slot 0 never reaches the device from here. For example,
        // with eqBands {0,3,1,0,-2,4}, the values 3, 1, 0, -2 and 4 go to the bands mapped from 1
        // through 5.
        for (int i = 1; i < 6; i++) {
            deviceManager.setSpkBandGain(BandGain.BAND1_G.valueOf(i), eqBands[i], presetIndex);
        }

    }

    /**
     * 调整麦克风均衡值并存储和更新硬件
     *
     * @param bandG 需要调节的均衡频段
     * @param value 调节值
     */
    public void setBandGain(BandGain bandG, int value) {
        // The band's value must be a valid index into effectBands, or an
        // ArrayIndexOutOfBoundsException is thrown before anything is sent.
        effectBands[bandG.getValue()] = value;
        deviceManager.setBandGain(bandG, value, presetIndex);
        // The whole array is saved on every single-band change, not just the edited slot.
        DeviceSettings.setMicEqSounds(effectBands, getPresetName());
    }

    /**
     * 保存麦克风均衡值
     */
    public void setSpkBands(final int[] spkEffectSound) {
        // Copies the input so that later changes to the caller's array do not alter the stored
        // bands. A null input throws NullPointerException. Nothing is sent to the device here.
        effectBands = Arrays.copyOf(spkEffectSound, spkEffectSound.length);
        DeviceSettings.setMicEqSounds(effectBands, getPresetName());
    }

    public void setSoundEffectPreset(int value) {
        this.soundEffectPreset = value;

        // Mirrors setPresetMode but drives the microphone bands through deviceManager.setBandGain.
        effectBands = BandTable.getBands(value);
        //6为自定义预设，读取已保存的值
        if (this.soundEffectPreset == 6) {
            effectBands = DeviceSettings.getMicEqSounds(getPresetName());
        }
        //均衡值为空时，不向硬件发送
        if (effectBands == null) {
            return;
        }
        for (int i = 1; i < 6; i++) {
            deviceManager.setBandGain(BandGain.BAND1_G.valueOf(i), effectBands[i], presetIndex);
        }

    }

    /**
     * 设置监听值，sendToDevice为true时同时下发到硬件
     */
    public void setNoiseSuppressionMode(int value, boolean sendToDevice) {
        // monitorValue is inherited. It is saved even when sendToDevice is false, so storage can
        // run ahead of the device until a later call sends it.
        monitorValue = value;
        if (sendToDevice) {
            deviceManager.setMonitor(value, presetIndex);
        }
        DeviceSettings.setMonitor(value, presetName);
    }

    /**
     * 设置监听
     */
    public void setEnabled(boolean isCheck) {
        this.enabled2 = isCheck;
        // The monitor flag goes to the device as the mute setting for this preset.
        deviceManager.setMute(isCheck, presetIndex);
        DeviceSettings.setMonitorCheck(isCheck, presetName);
    }

    /**
     * 原唱
     */
    public void setOpenState(SwitchState state) {
        this.openState = state;
        // Only STATE_OPEN counts as on; any other state, including null, sends and saves false.
        deviceManager.setSingAlongMode(state == SwitchState.STATE_OPEN, presetIndex);
        DeviceSettings.setOriginalSong(state == SwitchState.STATE_OPEN, presetName);
    }

    /**
     * 调整全景收音增益并存储和更新硬件
     *
     * @param gainValue 调节值
     */
    public void setGain(int gainValue) {
        this.gain = gainValue;
        deviceManager.setGain(gainValue, presetIndex);
        DeviceSettings.setPanoramicGain(gainValue, presetName);
    }

    /**
     * 设置监听音量
     */
    public void setMonitorVolume(int value) {
        this.monitorVolume = value;
        // The monitor volume is sent through setReverber and saved as the reverberation value.
        deviceManager.setReverber(value, presetIndex);
        DeviceSettings.setReverberation(value, presetName);
    }

    /**
     * 设置Eq Gain
     */
    public void setEqBandGain(BandGain bandG, int value) {
        eqBands[bandG.getValue()] = value;
        deviceManager.setSpkBandGain(bandG, value, presetIndex);
        // Only the custom preset 6 saves individual band edits. For built-in presets the change
        // reaches the device but is not kept in storage.
        if (this.presetMode == 6) {
            DeviceSettings.setHeadsetEqSounds(eqBands, getPresetName());
        }
    }

    public void setEqBands(int[] spkEffectSound) {
        this.eqBands = Arrays.copyOf(spkEffectSound, spkEffectSound.length);
        // Saves regardless of presetMode and does not send anything to the device.
        DeviceSettings.setHeadsetEqSounds(this.eqBands, getPresetName());
    }

    /**
     * 设置混响强度
     */
    public void setReverbLevel(int value) {
        this.reverbLevel = value;
        // Pairs the new level with the current reverbType, so set the type first if both are
        // changing.
        deviceManager.setSoundEffect(VoiceEffect.valueOf(reverbType), value, presetIndex);
        DeviceSettings.setTone(value, presetName);
    }

    /**
     * 设置混响模式
     */
    public void setReverbType(int value, boolean sendToDevice) {
        this.reverbType = value;
        if (sendToDevice) {
            // When not sent, the new type reaches the device only with the next setReverbLevel
            // call.
            deviceManager.setSoundEffect(VoiceEffect.valueOf(value), reverbLevel, presetIndex);
        }
        DeviceSettings.setVoiceModifyParameter(value, presetName);
    }

    @Override
    public RecordScene getRecordMode() {
        return null;
    }

    @Override
    public void applyDefaults() {

    }

    public abstract List<ParamSettingItem> getParams();

    public abstract MikeEffectBase copy();


    @Override
    public SwitchState getAutoGainState() {
        // Read from storage under the preset name, with closed as the default when nothing is
        // saved.
        return DeviceSettings.getAgc(getPresetName(), false) ? SwitchState.STATE_OPEN : SwitchState.STATE_CLOSE;
    }

    @Override
    public int getMikeMixValue() {
        return DeviceSettings.getMikeMix();
    }

    @Override
    public int getMonitorValue() {
        return monitorValue;
    }

    @Override
    public void setAutoGainState(SwitchState state) {
        super.setAutoGainState(state);
        DeviceSettings.setAgc(state == SwitchState.STATE_OPEN, getPresetName());
    }

    @Override
    public void setAutoNsState(SwitchState autoNsState) {
        super.setAutoNsState(autoNsState);
        // Open selects NS_MODE_NNA and any other state selects NS_MODE_WEBRTC. No presetIndex is
        // passed with it.
        deviceManager.setNsMode(autoNsState == SwitchState.STATE_OPEN ? NoiseSuppressionMode.NS_MODE_NNA : NoiseSuppressionMode.NS_MODE_WEBRTC);
        DeviceSettings.setAiNoise(autoNsState == SwitchState.STATE_OPEN, presetName);
    }

    @Override
    public void setBgmMixState(SwitchState bgmMixState) {
        super.setBgmMixState(bgmMixState);
        // The SDK SwitchState is derived from the switch's numeric value, so both enums must share
        // codes.
        deviceManager.setPowerState(com.solvifen.swiss.settings.SwitchState.valueOf(bgmMixState.getValue()), presetIndex);
        DeviceSettings.setMusicMixState(bgmMixState == SwitchState.STATE_OPEN, presetName);
    }

    @Override
    public void setMikeGain(int mikeGain) {
        this.mikeGain = mikeGain;
        //按70%比例下发到硬件
        deviceManager.setGainRaw(mikeGain * 70 / 100, presetIndex);
        DeviceSettings.setGain(mikeGain, presetName);
    }


    @Override
    public void setMikeMixValue(int mikeMixValue) {
        this.mikeMixValue = mikeMixValue;
        // Goes through the RecordDeviceManager singleton instead of deviceManager, and is saved
        // without a preset name. It therefore matches getMikeMixValue, which reads it the same
        // way.
        RecordDeviceManager.getInstance().setMixPer(mikeMixValue);
        DeviceSettings.setMikeMix(mikeMixValue);
    }

    @Override
    public void setNsLevel(NoiseLevel nsLevel) {
        super.setNsLevel(nsLevel);
        deviceManager.setAnsLevel(nsLevel, presetIndex);
        DeviceSettings.setAnsLevel(nsLevel, presetName);
    }
}
