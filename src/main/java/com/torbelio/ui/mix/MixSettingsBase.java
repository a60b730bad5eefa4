/*
 * Record configuration in which most setters, after the base setter stores a value, push it to
 * deviceManager for the slot at presetIndex, while the mike and extra mic state setters refresh
 * the device icon instead. applyDefaults picks the active input from that slot's jack status,
 * refreshes the icon, and sends auto gain, mike gain, noise level, monitor level and music mix,
 * then marks the config enabled and calls setPowerAll. Mike gain is sent at 75 percent, and in
 * audiphone scenes the monitor level goes through a logarithmic curve.
 */
package com.torbelio.ui.mix;

import com.torbelio.common.state.SwitchState;
import com.torbelio.paramsetting.record.RecordConfig;
import com.torbelio.record.RecordDeviceManager;
import com.torbelio.camera.setting.RecordScene;
import com.solvifen.swiss.settings.IconState;
import com.solvifen.swiss.settings.NoiseLevel;
import com.solvifen.swiss.settings.NoiseSuppressionMode;

public abstract class MixSettingsBase extends RecordConfig {

    /**
     * Starts false and is sent to setPowerAll at the end of applyDefaults; nothing in this class
     * changes it.
     */
    protected boolean agcEnabled = false;

    // Shows which inputs are active on the device icon.
    private void refreshBitmap() {
        boolean mikeActive = mikeState == SwitchState.STATE_OPEN;
        boolean extraMicActive = extraMicState == SwitchState.STATE_OPEN;

        if (mikeActive && extraMicActive) {
            deviceManager.setActiveBitmap(IconState.BITMAP_BOTH_ACTIVE, presetIndex);
        } else if (mikeActive) {
            deviceManager.setActiveBitmap(IconState.BITMAP_MIKE_ACTIVE, presetIndex);
        } else if (extraMicActive) {
            deviceManager.setActiveBitmap(IconState.BITMAP_HEADSET_ACTIVE, presetIndex);
        } else {
            deviceManager.setActiveBitmap(IconState.BITMAP_BOTH_INACTIVE, presetIndex);
        }
    }

    @Override
    public void applyDefaults() {
        // A false jack status for this slot opens the mike and closes the extra mic, while true
        // does the reverse, so exactly one input starts active. presetIndex must be a valid index
        // into jackStatuses.
        if (!deviceManager.jackStatuses[presetIndex]) {
            mikeState = SwitchState.STATE_OPEN;
            extraMicState = SwitchState.STATE_CLOSE;
        } else {
            mikeState = SwitchState.STATE_CLOSE;
            extraMicState = SwitchState.STATE_OPEN;
        }
        // Runs after both states are set so the icon matches them.
        refreshBitmap();
        deviceManager.setReverbState(autoGainState == SwitchState.STATE_OPEN ? com.solvifen.swiss.settings.SwitchState.OPEN : com.solvifen.swiss.settings.SwitchState.CLOSE, presetIndex);
        // Integer math scales to 75 percent, truncating: 100 gives 75, 50 gives 37.
        deviceManager.setGainRaw(mikeGain * 75 / 100, presetIndex);
        deviceManager.setAnsLevel(nsLevel, presetIndex);
        sendMonitor(monitorValue);
        deviceManager.setPowerState(bgmMixState == SwitchState.STATE_OPEN ? com.solvifen.swiss.settings.SwitchState.OPEN : com.solvifen.swiss.settings.SwitchState.CLOSE, presetIndex);
        enabled = true;
        deviceManager.setPowerAll(agcEnabled);
    }

    @Override
    public void setAutoGainState(SwitchState autoGainState) {
        super.setAutoGainState(autoGainState);
        deviceManager.setReverbState(autoGainState == SwitchState.STATE_OPEN ? com.solvifen.swiss.settings.SwitchState.OPEN : com.solvifen.swiss.settings.SwitchState.CLOSE, presetIndex);
    }

    @Override
    public void setAutoNsState(SwitchState autoNsState) {
        super.setAutoNsState(autoNsState);
        // Open selects the NNA mode and any other state selects WebRTC; this call takes no
        // presetIndex.
        deviceManager.setNsMode(autoNsState == SwitchState.STATE_OPEN ? NoiseSuppressionMode.NS_MODE_NNA : NoiseSuppressionMode.NS_MODE_WEBRTC);
    }

    @Override
    public void setBgmMixState(SwitchState bgmMixState) {
        super.setBgmMixState(bgmMixState);
        // Depends on SwitchState values mapping one-to-one onto the SDK SwitchState values.
        deviceManager.setPowerState(com.solvifen.swiss.settings.SwitchState.valueOf(bgmMixState.getValue()), presetIndex);
    }

    @Override
    public void setExtraMicGain(int extraMicGain) {
        super.setExtraMicGain(extraMicGain);
        deviceManager.setExtraGain(extraMicGain, presetIndex);
    }

    @Override
    public void setExtraMicState(SwitchState extraMicState) {
        super.setExtraMicState(extraMicState);
        refreshBitmap();
    }

    @Override
    public void setMikeGain(int mikeGain) {
        super.setMikeGain(mikeGain);
        deviceManager.setGainRaw(mikeGain * 75 / 100, presetIndex);
    }

    @Override
    public void setMikeMixValue(int mikeMixValue) {
        // Skips the base setter and stores the field directly, then sends the value through the
        // RecordDeviceManager singleton without presetIndex rather than through deviceManager.
        this.mikeMixValue = mikeMixValue;
        RecordDeviceManager.getInstance().setMixPer(mikeMixValue);
    }

    @Override
    public void setMikeState(SwitchState mikeState) {
        super.setMikeState(mikeState);
        refreshBitmap();
    }

    @Override
    public void setMonitorValue(int monitorValue) {
        super.setMonitorValue(monitorValue);
        sendMonitor(monitorValue);
    }

    // Sends the monitor level, in audiphone scenes on their curve (applyDefaults sends it the same way).
    private void sendMonitor(int monitorValue) {
        // Audiphone scenes map the percentage onto a logarithmic gain curve.
        if (recordMode == RecordScene.AUDIPHONES || recordMode.realScene == RecordScene.AUDIPHONES) {
            // Zero stays zero; otherwise 100 gives 10^3 and maps to 100, while 50 gives 10^2.5,
            // about 316, which maps to 31. Without the zero case, 0 would map to 10.
            double gainValue = monitorValue == 0 ? 0 : Math.pow(10, (monitorValue / 100.0 * 20 + 40) / 20);
            double maxValue = Math.pow(10, 3);
            monitorValue = (int) ((gainValue / maxValue) * 100);
        }
        // Only the local copy is remapped; the monitorValue field keeps the percentage.
        deviceManager.setMonitor(monitorValue, presetIndex);
    }

    @Override
    public void setNsLevel(NoiseLevel nsLevel) {
        super.setNsLevel(nsLevel);
        deviceManager.setAnsLevel(nsLevel, presetIndex);
    }

}
