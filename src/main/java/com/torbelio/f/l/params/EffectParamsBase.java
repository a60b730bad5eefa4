/*
 * Holds the sound settings for one preset: speaker or headset band gains chosen by effectMode,
 * microphone EQ gains chosen by eqMode, and the monitor, sing-along, reverb and voice-effect mix
 * values. Most setters store the value and then call deviceManager with the inherited presetIndex;
 * a few array setters only store the values and save them. When either EQ mode is 6, gains come
 * from arrays saved in DeviceSettings under getPresetName(), and edits may be written back there.
 * applyDefaults pushes the whole stored state to the device in one pass, which lets a preset be
 * reapplied after a reset.
 */
package com.torbelio.f.l.params;

import com.torbelio.common.device.DeviceManager;
import com.torbelio.common.state.SwitchState;
import com.torbelio.paramsetting.record.RecordConfig;
import com.torbelio.device.store.DeviceSettings;
import com.torbelio.paramsetting.presenter.eq.BandTable;
import com.torbelio.record.RecordDeviceManager;
import com.solvifen.swiss.settings.BandGain;
import com.solvifen.swiss.settings.NoiseLevel;
import com.solvifen.swiss.settings.NoiseSuppressionMode;
import com.solvifen.swiss.settings.VoiceEffect;

import java.util.Arrays;

/**
 * 音效控制器。
 */
public abstract class EffectParamsBase extends RecordConfig {
    protected int effectMode;
    /**
     * Speaker or headset gains indexed by BandGain value. setEffectMode and setBandGainsArray
     * replace the whole array.
     */
    protected int[] bandGains={0,0,0,0,0,0};
    /**
     * Microphone EQ gains indexed by BandGain value. setEqMode and setBandGains replace the whole
     * array.
     */
    protected int[] eqGains={0, 0, 0, 0, 0, 0};
    protected int eqMode;
    protected boolean monitorEnabled;
    protected SwitchState openState;
    protected int reverbLevel;
    protected int mixValue;
    protected int mixMode;

    public int getEffectMode() {
        return effectMode;
    }

    public int[] getMicEqSounds() {
        return DeviceSettings.getMicEqSounds(getPresetName());
    }

    public int getEqMode() {
        return eqMode;
    }

    public boolean isMonitorEnabled() {
        return monitorEnabled;
    }

    public SwitchState getOpenState() {
        return openState;
    }

    public int getReverbLevel() {
        return reverbLevel;
    }

    public int[] getHeadsetEqSounds() {
        return DeviceSettings.getHeadsetEqSounds(getPresetName());
    }

    public int getMixValue() {
        return mixValue;
    }

    public int getMixMode() {
        return mixMode;
    }

    /**
     * Loads the table for the mode from BandTable, or for mode 6 the saved headset gains, then
     * sends entries 1 to 5; index 0 is kept but not sent here. A null result leaves bandGains null
     * and sends nothing.
     */
    public void setEffectMode(int effectMode) {
        this.effectMode = effectMode;
        bandGains = BandTable.getBands(effectMode);
        if (this.effectMode == 6) {
            bandGains = DeviceSettings.getHeadsetEqSounds(getPresetName());
        }
        if (bandGains == null) {
            return;
        }
        for (int i = 1; i < 6; i++) {
            deviceManager.setSpkBandGain(BandGain.BAND1_G.valueOf(i), bandGains[i], presetIndex);
        }
    }
    /**
     * Updates one microphone band in memory, on the device, and in saved settings, whatever eqMode
     * is. band.getValue() must be a valid index into eqGains.
     */
    public void setEqBandGain(BandGain bandGain, int value) {
        eqGains[bandGain.getValue()] = value;
        deviceManager.setBandGain(bandGain, value, presetIndex);
        DeviceSettings.setMicEqSounds(eqGains, getPresetName());
    }

    /**
     * Copies the input so the caller's later edits do not change it. Saves the copy but sends
     * nothing to the device.
     */
    public void setBandGains(int[] bandGains) {
        this.eqGains = Arrays.copyOf(bandGains, bandGains.length);
        DeviceSettings.setMicEqSounds(eqGains, getPresetName());
    }

    /**
     * Follows the same steps as setEffectMode, but for microphone EQ: a table or, for mode 6,
     * saved mic gains, then bands 1 to 5 sent to the device.
     */
    public void setEqMode(int eqMode) {
        this.eqMode = eqMode;
        eqGains = BandTable.getBands(eqMode);
        if (this.eqMode == 6) {
            eqGains = DeviceSettings.getMicEqSounds(getPresetName());
        }
        if (eqGains == null) {
            return;
        }
        for (int i = 1; i < 6; i++) {
            deviceManager.setBandGain(BandGain.BAND1_G.valueOf(i), eqGains[i], presetIndex);
        }
    }
    /**
     * With send false, only the level is stored; applyDefaults sends it later.
     */
    public void setMonitorGain(int mikeGain, boolean send) {
        this.monitorValue = mikeGain;
        if (send) {
            deviceManager.setMonitor(mikeGain, presetIndex);
        }
    }

    public void setMonitorEnabled(boolean isOpen) {
        this.monitorEnabled = isOpen;
        // isOpen is passed directly as the setMute flag.
        deviceManager.setMute(isOpen, presetIndex);
    }

    public void setOpenState(SwitchState openState, boolean send) {
        this.openState=openState;
        if (send) {
            deviceManager.setSingAlongMode(openState == SwitchState.STATE_OPEN,presetIndex);
        }
    }

    public void setReverbLevel(int value) {
        this.reverbLevel = value;
        deviceManager.setReverber(value, presetIndex);
    }

    /**
     * Unlike setEqBandGain, this saves the change only when effectMode is 6.
     */
    public void setBandGain(BandGain band, int value) {
        this.bandGains[band.getValue()] = value;
        deviceManager.setSpkBandGain(band, value, presetIndex);
        if (this.effectMode == 6) {
            DeviceSettings.setHeadsetEqSounds(bandGains, getPresetName());
        }
    }

    public void setBandGainsArray(int[] bandGains) {
        this.bandGains = Arrays.copyOf(bandGains, bandGains.length);
        DeviceSettings.setHeadsetEqSounds(this.bandGains, getPresetName());
    }

    /**
     * Sends the amount together with the effect chosen by the current mixMode, so that mode must
     * already be set.
     */
    public void setMixValue(int mixValue) {
        this.mixValue = mixValue;
        deviceManager.setSoundEffect(VoiceEffect.valueOf(mixMode), mixValue, presetIndex);
    }

    public void setMixMode(int mixMode, boolean isCurrent) {
        this.mixMode = mixMode;
        if (isCurrent) {
            deviceManager.setSoundEffect(VoiceEffect.valueOf(mixMode), mixValue, presetIndex);
        }
    }

    @Override
    public int getMonitorValue() {
        return monitorValue;
    }

    @Override
    public void applyDefaults() {
        DeviceManager dm = deviceManager;
        // Jack status picks which microphone is open: unplugged opens the main mic and closes the
        // extra one, and plugged does the reverse.
        boolean jackStatus = dm.jackStatuses[presetIndex];
        if (!jackStatus) {
            mikeState = SwitchState.STATE_OPEN;
            extraMicState = SwitchState.STATE_CLOSE;
        } else {
            mikeState = SwitchState.STATE_CLOSE;
            extraMicState = SwitchState.STATE_OPEN;
        }
        // A null openState compares unequal, so sing-along is turned off.
        Boolean openSinging = (openState == SwitchState.STATE_OPEN);
        dm.setSingAlongMode(openSinging,presetIndex);

        dm.setPowerState(bgmMixState == SwitchState.STATE_OPEN
                ? com.solvifen.swiss.settings.SwitchState.OPEN
                : com.solvifen.swiss.settings.SwitchState.CLOSE, presetIndex);

        dm.setAnsLevel(nsLevel,presetIndex);
        dm.setMonitor(monitorValue,presetIndex);


        VoiceEffect voiceEffect = VoiceEffect.valueOf(mixMode);
        dm.setSoundEffect(voiceEffect,mixValue,presetIndex);
        dm.setMute(monitorEnabled,presetIndex);

        // Only a gain of exactly 100 is sent as is; any other value sends 50. For example, 70
        // gives 50, and 100 gives 100.
        int gainRaw = mikeGain;
        if (mikeGain != 100) {
            gainRaw = 50;
        }

        dm.setGainRaw(gainRaw,presetIndex);

    }
    @Override
    public void setAutoNsState(SwitchState state) {
        super.setAutoNsState(state);
        // This call takes no preset index. Open selects NNA; any other state, including close,
        // selects WEBRTC.
        deviceManager.setNsMode(((state) == SwitchState.STATE_OPEN) ? NoiseSuppressionMode.NS_MODE_NNA : NoiseSuppressionMode.NS_MODE_WEBRTC);
    }

    @Override
    public void setBgmMixState(SwitchState state) {
        super.setBgmMixState(state);
        // Converts through the numeric value of the app's SwitchState into the library's
        // SwitchState.
        deviceManager.setPowerState(com.solvifen.swiss.settings.SwitchState.valueOf(state.getValue()), presetIndex);
    }

    @Override
    public void setExtraMicGain(int extraMicGain) {
        super.setExtraMicGain(extraMicGain);
        deviceManager.setExtraGain(extraMicGain, presetIndex);
    }

    @Override
    public void setMikeGain(int mikeGain) {
        super.setMikeGain(mikeGain);
        deviceManager.setGainRaw(mikeGain, presetIndex);
    }

    @Override
    public void setMikeMixValue(int mikeMixValue) {
        // Sets the field directly instead of calling super, and sends the value to the recording
        // manager singleton with no preset index.
        this.mikeMixValue = mikeMixValue;
        RecordDeviceManager.getInstance().setMixPer(mikeMixValue);
    }

    @Override
    public void setNsLevel(NoiseLevel nsLevel) {
        super.setNsLevel(nsLevel);
        deviceManager.setAnsLevel(nsLevel, presetIndex);
    }
}
