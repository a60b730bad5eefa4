/*
 * Keeps the audio effect settings for one preset and mirrors each change to deviceManager, tagged
 * with presetIndex. Band gains are cached in two six-slot arrays and saved per preset name through
 * DeviceSettings. The mic and extra-mic switches are combined into one of four active-icon
 * bitmaps. applyDefaults chooses the active mic from this preset's jack status and then pushes
 * every stored value to the device, so the result reflects the fields as they stand when it runs.
 */
package com.torbelio.ui.params.presenter;

import com.torbelio.common.state.SwitchState;
import com.torbelio.record.RecordDeviceManager;
import com.torbelio.paramsetting.record.RecordConfig;
import com.torbelio.device.store.DeviceSettings;
import com.torbelio.paramsetting.presenter.eq.BandTable;
import com.solvifen.swiss.settings.BandGain;
import com.solvifen.swiss.settings.IconState;
import com.solvifen.swiss.settings.NoiseLevel;
import com.solvifen.swiss.settings.NoiseSuppressionMode;
import com.solvifen.swiss.settings.VoiceEffect;

import java.util.Arrays;

public abstract class EffectParamsPresenter extends RecordConfig {

    /**
     * Six slots indexed by BandGain value; the preset loops send only slots 1 to 5.
     */
    protected int[] reverbBandValues = {0, 0, 0, 0, 0, 0};
    protected int[] eqBandValues = {0, 0, 0, 0, 0, 0};

    protected boolean monitorOn;
    protected int reverbMode;
    protected int eqPreset;
    protected int reverbPreset;
    protected SwitchState mainState;
    protected int voiceChangeType;
    protected int voiceChangeLevel;

    /**
     * Both open gives BITMAP_BOTH_ACTIVE, only the mike gives MIKE_ACTIVE, only the extra mic
     * gives HEADSET_ACTIVE, and neither gives BOTH_INACTIVE.
     */
    private void refreshStateBitmap() {
        boolean isMikeOpen = mikeState == SwitchState.STATE_OPEN;
        boolean isExtraOpen = extraMicState == SwitchState.STATE_OPEN;
        if (isMikeOpen && isExtraOpen) {
            deviceManager.setActiveBitmap(IconState.BITMAP_BOTH_ACTIVE, presetIndex);
        } else if (isMikeOpen) {
            deviceManager.setActiveBitmap(IconState.BITMAP_MIKE_ACTIVE, presetIndex);
        } else if (isExtraOpen) {
            deviceManager.setActiveBitmap(IconState.BITMAP_HEADSET_ACTIVE, presetIndex);
        } else {
            deviceManager.setActiveBitmap(IconState.BITMAP_BOTH_INACTIVE, presetIndex);
        }
    }

    public int getEqPreset() {
        return eqPreset;
    }

    public int[] getEqPresetValues() {
        return DeviceSettings.getHeadsetEqSounds(getPresetName());
    }

    public int getReverbPreset() {
        return reverbPreset;
    }

    public boolean isMonitorOn() {
        return monitorOn;
    }

    public SwitchState getMainState() {
        return mainState;
    }

    public int getReverbMode() {
        return reverbMode;
    }

    public int[] getReverbPresetValues() {
        return DeviceSettings.getMicEqSounds(getPresetName());
    }

    public int getVoiceChangeLevel() {
        return voiceChangeLevel;
    }

    public int getVoiceChangeType() {
        return voiceChangeType;
    }

    public void setEqPreset(int mode) {
        eqPreset = mode;
        // Table bands are loaded first. If the chosen source yields null, the method returns
        // before touching the device, but eqPreset has already changed.
        eqBandValues = BandTable.getBands(mode);
        // preset 6 takes the bands saved for this preset
        if (eqPreset == 6) {
            eqBandValues = DeviceSettings.getHeadsetEqSounds(getPresetName());
        }
        if (eqBandValues == null) {
            return;
        }
        // For each index from 1 to 5, a BandGain is looked up and that slot's gain is sent to the
        // speaker EQ.
        for (int index = 1; index < 6; index++) {
            deviceManager.setSpkBandGain(BandGain.BAND1_G.valueOf(index), eqBandValues[index], presetIndex);
        }
    }

    public void setReverbBand(BandGain type, int value) {
        // Every reverb band edit is both sent and saved, unlike setEqBand, which saves only under
        // preset 6.
        reverbBandValues[type.getValue()] = value;
        deviceManager.setBandGain(type, value, presetIndex);
        DeviceSettings.setMicEqSounds(reverbBandValues, getPresetName());
    }

    public void setReverbBandValues(int[] hostValue) {
        // The copy keeps later changes to the caller's array out of the cache. The values are
        // saved but not sent to the device.
        this.reverbBandValues = Arrays.copyOf(hostValue, hostValue.length);
        DeviceSettings.setMicEqSounds(reverbBandValues, getPresetName());
    }

    public void setReverbPreset(int mode) {
        reverbPreset = mode;
        reverbBandValues = BandTable.getBands(mode);
        // preset 0 takes the bands saved for this preset
        if (reverbPreset == 0) {
            reverbBandValues = DeviceSettings.getMicEqSounds(getPresetName());
        }
        if (reverbBandValues == null) {
            return;
        }
        for (int index = 1; index < 6; index++) {
            deviceManager.setBandGain(BandGain.BAND1_G.valueOf(index), reverbBandValues[index], presetIndex);
        }
    }

    public void setMonitorOn(boolean isOn) {
        this.monitorOn = isOn;
        // The monitor switch is passed directly as the device mute flag.
        deviceManager.setMute(isOn, presetIndex);
    }

    public void setMainState(SwitchState switchState) {
        this.mainState = switchState;
        deviceManager.setSingAlongMode(switchState == SwitchState.STATE_OPEN, presetIndex);
    }

    public void setReverbMode(int mode) {
        this.reverbMode = mode;
        deviceManager.setReverber(reverbMode, presetIndex);
    }

    public void setEqBand(BandGain type, int value) {
        eqBandValues[type.getValue()] = value;
        deviceManager.setSpkBandGain(type, value, presetIndex);
        if (eqPreset == 6) {
            DeviceSettings.setHeadsetEqSounds(eqBandValues, getPresetName());
        }
    }

    public void setEqBandValues(int[] editBands) {
        this.eqBandValues = Arrays.copyOf(editBands, editBands.length);
        DeviceSettings.setHeadsetEqSounds(eqBandValues, getPresetName());
    }

    public void setVoiceChangeLevel(int mode) {
        this.voiceChangeLevel = mode;
        // Type and level always travel together, so each setter resends the pair with the other
        // field's current value.
        deviceManager.setSoundEffect(VoiceEffect.valueOf(voiceChangeType), voiceChangeLevel, presetIndex);
    }

    public void setVoiceChangeType(int mode) {
        this.voiceChangeType = mode;
        deviceManager.setSoundEffect(VoiceEffect.valueOf(voiceChangeType), voiceChangeLevel, presetIndex);
    }

    @Override
    public void applyDefaults() {
        // With no jack, the built-in mike opens and the extra mic closes; a connected jack does
        // the opposite.
        boolean jackOn = deviceManager.jackStatuses[presetIndex];
        if (!jackOn) {
            mikeState = SwitchState.STATE_OPEN;
            extraMicState = SwitchState.STATE_CLOSE;
        } else {
            mikeState = SwitchState.STATE_CLOSE;
            extraMicState = SwitchState.STATE_OPEN;
        }
        // Runs after both states are set so the bitmap matches them.
        refreshStateBitmap();
        deviceManager.setSingAlongMode(mainState == SwitchState.STATE_OPEN, presetIndex);
        // Anything other than STATE_OPEN, including null, maps to CLOSE.
        deviceManager.setPowerState(bgmMixState == SwitchState.STATE_OPEN ? com.solvifen.swiss.settings.SwitchState.OPEN : com.solvifen.swiss.settings.SwitchState.CLOSE, presetIndex);
        deviceManager.setAnsLevel(nsLevel, presetIndex);
        deviceManager.setReverber(reverbMode, presetIndex);
        deviceManager.setMonitor(monitorValue, presetIndex);
        deviceManager.setSoundEffect(VoiceEffect.valueOf(voiceChangeType), voiceChangeLevel, presetIndex);
        deviceManager.setMute(monitorOn, presetIndex);
    }

    @Override
    public void setAutoNsState(SwitchState autoNsState) {
        super.setAutoNsState(autoNsState);
        // Auto noise suppression open selects NS_MODE_NNA, and anything else selects
        // NS_MODE_WEBRTC. This call takes no preset index.
        deviceManager.setNsMode(autoNsState == SwitchState.STATE_OPEN ? NoiseSuppressionMode.NS_MODE_NNA : NoiseSuppressionMode.NS_MODE_WEBRTC);
    }

    @Override
    public void setBgmMixState(SwitchState bgmMixState) {
        super.setBgmMixState(bgmMixState);
        // Mapped to the library's SwitchState by numeric value, rather than by comparing with
        // STATE_OPEN as applyDefaults does.
        deviceManager.setPowerState(com.solvifen.swiss.settings.SwitchState.valueOf(bgmMixState.getValue()), presetIndex);
    }

    @Override
    public void setExtraMicState(SwitchState extraMicState) {
        super.setExtraMicState(extraMicState);
        refreshStateBitmap();
    }

    @Override
    public void setMikeMixValue(int mikeMixValue) {
        this.mikeMixValue = mikeMixValue;
        // The mix goes to the RecordDeviceManager singleton, not to deviceManager, and carries no
        // preset index.
        RecordDeviceManager.getInstance().setMixPer(mikeMixValue);
    }

    @Override
    public void setMikeState(SwitchState mikeState) {
        super.setMikeState(mikeState);
        refreshStateBitmap();
    }

    @Override
    public void setMonitorValue(int monitorValue) {
        this.monitorValue = monitorValue;
        // Sent at once; applyDefaults resends this stored value.
        deviceManager.setMonitor(monitorValue, presetIndex);
    }

    @Override
    public void setNsLevel(NoiseLevel ans) {
        super.setNsLevel(ans);
        deviceManager.setAnsLevel(ans, presetIndex);
    }
}
