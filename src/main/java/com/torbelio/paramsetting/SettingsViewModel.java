/*
 * Abstract view model holding observable settings as LiveData fields: dark mode, gain, noise
 * suppression level, monitor level, three switch states and the parameters mode. Each setter
 * pushes a value into its LiveData, and each getter reads it back with a fixed default when
 * nothing has been set. Subclasses must implement applyDeviceState, which takes an auto
 * noise-suppression flag and a gain.
 */
package com.torbelio.paramsetting;

import androidx.lifecycle.MutableLiveData;

import com.torbelio.camera.setting.ExposureMode;
import com.torbelio.common.state.SwitchState;
import com.torbelio.viewmodel.status.StatusViewModel;
import com.solvifen.swiss.settings.NoiseLevel;

public abstract class SettingsViewModel extends StatusViewModel {
    public static final String TAG = "c";

    public MutableLiveData<Boolean> darkMode = new MutableLiveData<>();

    public MutableLiveData<Integer> gain = new MutableLiveData<>();

    public MutableLiveData<NoiseLevel> noiseSuppressionLevel = new MutableLiveData<>();

    public MutableLiveData<Integer> monitorLevel = new MutableLiveData<>();

    public MutableLiveData<SwitchState> autoGainState = new MutableLiveData<>();

    public MutableLiveData<SwitchState> autoNsState = new MutableLiveData<>();

    public MutableLiveData<SwitchState> bgmMixerState = new MutableLiveData<>();

    public MutableLiveData<ExposureMode> paramsMode = new MutableLiveData<>();


    public abstract void applyDeviceState(boolean isAutoNS, int gain);

    /**
     * setValue must run on the main thread and updates observers at once; this applies to every
     * setter except setDarkMode.
     */
    public void setAutoGainState(SwitchState s) {
        autoGainState.setValue(s);
    }

    public void setAutoNsState(SwitchState s) {
        autoNsState.setValue(s);
    }

    public void setBgmMixerState(SwitchState s) {
        bgmMixerState.setValue(s);
    }

    public void setDarkMode(boolean s) {
        // postValue may be called from any thread but applies later, so isDarkMode right after
        // this call can still return the old value.
        darkMode.postValue(s);
    }

    public void setGain(int s) {
        gain.setValue(s);
    }

    public void setMonitorLevel(int level) {
        monitorLevel.setValue(level);
    }

    public void setNoiseSuppressionLevel(NoiseLevel level) {
        noiseSuppressionLevel.setValue(level);
    }

    public void setParamsMode(ExposureMode mode) {
        paramsMode.setValue(mode);
    }

    public SwitchState getAutoGainState() {
        // An unset switch state reads as STATE_OPEN, though observers of the LiveData itself still
        // see null until a value is set.
        return autoGainState.getValue() == null ? SwitchState.STATE_OPEN : autoGainState.getValue();
    }

    public SwitchState getAutoNsState() {
        return autoNsState.getValue() == null ? SwitchState.STATE_OPEN : autoNsState.getValue();
    }

    public SwitchState getBgmMixerState() {
        return bgmMixerState.getValue() == null ? SwitchState.STATE_OPEN : bgmMixerState.getValue();
    }

    public boolean isDarkMode() {
        // Null counts as false, and the null check also avoids unboxing a null Boolean.
        return darkMode.getValue() != null && darkMode.getValue();
    }

    public int getGain() {
        // Unset gain reads as 0; the null check avoids unboxing a null Integer.
        return gain.getValue() == null ? 0 : gain.getValue();
    }

    public int getMonitorLevel() {
        return monitorLevel.getValue() == null ? 0 : monitorLevel.getValue();
    }

    public NoiseLevel getNoiseSuppressionLevel() {
        // An unset noise suppression level reads as LOW.
        return noiseSuppressionLevel.getValue() == null ? NoiseLevel.LOW : noiseSuppressionLevel.getValue();
    }

    public ExposureMode getParamsMode() {
        // An unset parameters mode reads as AUTO.
        return paramsMode.getValue() == null ? ExposureMode.AUTO :  paramsMode.getValue();
    }
}
