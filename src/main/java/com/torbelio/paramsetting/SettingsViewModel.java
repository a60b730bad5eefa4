package com.torbelio.paramsetting;

import androidx.lifecycle.s;

import com.torbelio.camera.setting.ExposureMode;
import com.torbelio.common.state.SwitchState;
import com.torbelio.viewmodel.status.StatusViewModel;
import com.solvifen.swiss.settings.NoiseLevel;

/**
 * Holds audio and camera settings as observable values; each getter supplies a default while its
 * value is still unset.
 */
public abstract class SettingsViewModel extends StatusViewModel {
    public static final String TAG = "c";

    public s<Boolean> darkMode = new s<>();

    public s<Integer> gain = new s<>();

    public s<NoiseLevel> noiseSuppressionLevel = new s<>();

    public s<Integer> monitorLevel = new s<>();

    public s<SwitchState> autoGainState = new s<>();

    public s<SwitchState> autoNsState = new s<>();

    public s<SwitchState> bgmMixerState = new s<>();

    public s<ExposureMode> paramsMode = new s<>();


    public abstract void applyDeviceState(boolean isAutoNS, int gain);

    public void setAutoGainState(SwitchState s) {
        autoGainState.q(s);
    }

    public void setAutoNsState(SwitchState s) {
        autoNsState.q(s);
    }

    public void setBgmMixerState(SwitchState s) {
        bgmMixerState.q(s);
    }

    /**
     * Unlike the other setters, dark mode goes through n, while the rest use q.
     */
    public void setDarkMode(boolean s) {
        darkMode.n(s);
    }

    public void setGain(int s) {
        gain.q(s);
    }

    public void setMonitorLevel(int level) {
        monitorLevel.q(level);
    }

    public void setNoiseSuppressionLevel(NoiseLevel level) {
        noiseSuppressionLevel.q(level);
    }

    public void setParamsMode(ExposureMode mode) {
        paramsMode.q(mode);
    }

    public SwitchState getAutoGainState() {
        // Unset auto gain counts as open.
        return autoGainState.f() == null ? SwitchState.STATE_OPEN : autoGainState.f();
    }

    public SwitchState getAutoNsState() {
        return autoNsState.f() == null ? SwitchState.STATE_OPEN : autoNsState.f();
    }

    public SwitchState getBgmMixerState() {
        return bgmMixerState.f() == null ? SwitchState.STATE_OPEN : bgmMixerState.f();
    }

    public boolean isDarkMode() {
        // Unset dark mode counts as off.
        return darkMode.f() != null && darkMode.f();
    }

    public int getGain() {
        // Unset gain and monitor level read as 0, unset noise suppression as LOW and unset mode as
        // AUTO.
        return gain.f() == null ? 0 : gain.f();
    }

    public int getMonitorLevel() {
        return monitorLevel.f() == null ? 0 : monitorLevel.f();
    }

    public NoiseLevel getNoiseSuppressionLevel() {
        return noiseSuppressionLevel.f() == null ? NoiseLevel.LOW : noiseSuppressionLevel.f();
    }

    public ExposureMode getParamsMode() {
        return paramsMode.f() == null ? ExposureMode.AUTO :  paramsMode.f();
    }
}
