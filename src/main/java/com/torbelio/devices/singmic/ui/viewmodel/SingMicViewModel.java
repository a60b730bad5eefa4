package com.torbelio.devices.singmic.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.torbelio.R;
import com.torbelio.common.state.SwitchState;
import com.torbelio.f.l.mike.MikeParamsController;
import com.torbelio.paramsetting.SettingsViewModel;
import com.torbelio.paramsetting.presenter.eq.BandTable;
import com.torbelio.viewmodel.device.BandGData;
import com.torbelio.viewmodel.device.MicEqData;
import com.torbelio.viewmodel.device.MikeStateData;
import com.solvifen.swiss.settings.BandGain;
import com.solvifen.swiss.settings.NoiseLevel;

import java.util.Arrays;
import java.util.List;

/**
 * View model of the SingMic page. The MikeParamsController held in singMicBean is the source of
 * the device values; every setter updates its LiveData and forwards to the controller once
 * applyDeviceState has published one.
 */
public class SingMicViewModel extends SettingsViewModel {
    public MutableLiveData<MikeParamsController> singMicBean = new MutableLiveData<>();
    public MutableLiveData<SwitchState> monitorState = new MutableLiveData<>();
    /**
     * Holds the device's voice effect code, not the list position (see getVoiceType).
     */
    public MutableLiveData<Integer> voiceType = new MutableLiveData<>();
    public MutableLiveData<SwitchState> originalState = new MutableLiveData<>();
    public BandGData bandGReset = new BandGData();
    public MicEqData eqData = new MicEqData();

    /**
     * With send true the controller is moved to the device at position, given the current mode and
     * reset (which pushes its stored values to the device); with send false the values are only
     * republished.
     */
    @Override
    public void applyDeviceState(boolean send, int position) {
        // When no controller has been published yet, a new one is created. With send false it is
        // published with whatever values it starts with.
        MikeParamsController controller = singMicBean.getValue();
        if (controller == null) {
            controller = new MikeParamsController();
        }
        if (send) {
            controller.setEffectPosition(position);
            controller.setParamsMode2(getParamsMode());
            controller.reset();
        }
        // Published before the other fields so that getController() returns it from here on.
        // Setters called after this point forward to the device.
        singMicBean.setValue(controller);
        gain.setValue(controller.getMikeGain());
        monitorLevel.setValue(controller.getMonitorValue());
        monitorState.setValue(controller.isMonitorEnabled() ? SwitchState.STATE_OPEN : SwitchState.STATE_CLOSE);
        noiseSuppressionLevel.setValue(controller.getNsLevel());
        autoNsState.setValue(controller.getConfig().getAutoNsState());
        bgmMixerState.setValue(controller.getConfig().getBgmMixState());
        voiceType.setValue(controller.getMixMode());
        // A controller with no effect state yet shows the original switch as closed, the same
        // default as getOriginalState.
        originalState.setValue(controller.getEffectOpenState() == null ? SwitchState.STATE_CLOSE : controller.getEffectOpenState());
        // Takes the EQ index from the controller's mode. Mode 6 loads the saved mic bands; other
        // modes load the BandTable preset.
        eqData.setMicEqIndexAndValues(controller.getEqMode(), presetBands(controller, controller.getEqMode()), true);
    }

    private MikeParamsController getController() {
        return singMicBean.getValue();
    }

    /**
     * Same rule as EffectParamsBase.setEqMode: mode 6 is the saved mic EQ, the others BandTable.
     */
    private int[] presetBands(MikeParamsController controller, int mode) {
        return mode == 6 ? controller.getMicEqSounds() : BandTable.getBands(mode);
    }

    @Override
    public void setGain(int gain) {
        // super stores the value in the LiveData. Before applyDeviceState has published a
        // controller, nothing reaches the device.
        super.setGain(gain);
        if (getController() != null) {
            getController().setMikeVolume(gain);
        }
    }

    @Override
    public void setNoiseSuppressionLevel(NoiseLevel level) {
        super.setNoiseSuppressionLevel(level);
        if (getController() != null) {
            getController().setAnsLevel(level);
        }
    }

    @Override
    public void setAutoNsState(SwitchState state) {
        super.setAutoNsState(state);
        if (getController() != null) {
            getController().setAutoNsState(state);
        }
    }

    @Override
    public void setBgmMixerState(SwitchState state) {
        super.setBgmMixerState(state);
        if (getController() != null) {
            getController().setBgmMixState(state);
        }
    }

    /**
     * With send false (a level reported by the device) the value is only stored.
     */
    public void setMonitorVolume(int volume, boolean send) {
        // The level is shown whether or not it is sent.
        monitorLevel.setValue(volume);
        if (getController() != null) {
            getController().setMikeGain(volume, send);
        }
    }

    public SwitchState getMonitorState() {
        // An unset monitor state reads as open, while an unset original state reads as closed.
        return monitorState.getValue() == null ? SwitchState.STATE_OPEN : monitorState.getValue();
    }

    public void setMonitorState(SwitchState state) {
        monitorState.setValue(state);
        if (getController() != null) {
            getController().setMonitorEnabled(state == SwitchState.STATE_OPEN);
        }
    }

    public SwitchState getOriginalState() {
        return originalState.getValue() == null ? SwitchState.STATE_CLOSE : originalState.getValue();
    }

    public void setOriginalState(SwitchState state, boolean send) {
        originalState.setValue(state);
        if (getController() != null) {
            getController().setOpenState(state, send);
        }
    }

    public void setTone(int tone) {
        // Tone has no LiveData, so without a controller the value is dropped entirely.
        if (getController() != null) {
            getController().setMixValue(tone);
        }
    }

    /**
     * Seven voice effects: DEFAULT, then HOST to WOMAN_2 (codes 6 to 11).
     */
    public List<Integer> getVoiceTypes() {
        return Arrays.asList(R.string.str_voice_default, R.string.str_voice_host, R.string.str_voice_ktv,
                R.string.str_voice_valley, R.string.str_voice_monster, R.string.str_voice_minions,
                R.string.str_voice_woman_2);
    }

    /**
     * The list position of the current effect: code 0 is position 0, codes 6 to 11 are 1 to 6.
     */
    public int getVoiceType() {
        int level = voiceType.getValue() == null ? 0 : voiceType.getValue();
        // Example: code 8 (KTV) gives position 3, and code 11 gives position 6.
        return level == 0 ? 0 : level - 5;
    }

    /**
     * A user's choice passes the list position and is sent; a device report passes the effect code
     * and is only stored.
     */
    public void setVoiceType(int value, boolean fromUser) {
        // Example: position 3 from the list becomes code 8. A device report passes its code
        // through unchanged.
        int level = fromUser ? (value == 0 ? 0 : value + 5) : value;
        voiceType.setValue(level);
        if (getController() != null) {
            getController().setMixMode(level, fromUser);
        }
    }

    /**
     * EQ preset names in BandTable order.
     */
    public List<Integer> getEqPresets() {
        return Arrays.asList(R.string.str_eq_flat, R.string.str_eq_bass, R.string.str_eq_treble,
                R.string.str_eq_vocal, R.string.str_eq_live, R.string.str_eq_soft);
    }

    public List<Integer> getEqBands() {
        return eqData.getMicEqList();
    }

    public int getEqPreset() {
        return eqData.getMicEqIndex();
    }

    /**
     * With send false (the switch back to preset 0 after a band edit) only the selection moves.
     */
    public void setEqPreset(int preset, boolean send) {
        // Without a controller, even send true only moves the selection.
        if (send && getController() != null) {
            getController().setEqMode(preset);
            // The band values are reloaded after sending, so the sliders show the new preset.
            eqData.setMicEqIndexAndValues(preset, presetBands(getController(), preset), true);
        } else {
            eqData.setMicEqIndex(preset, false);
        }
    }

    /**
     * value is the seek bar progress, which is the band gain offset by 12.
     */
    public void setBandGain(BandGain band, int value) {
        // With no controller, neither the device nor bandGReset changes.
        if (getController() == null) {
            return;
        }
        // Example: progress 15 becomes gain +3, progress 0 becomes -12, and progress 24 becomes
        // +12.
        getController().setEqBandGain(band, value - 12);
        bandGReset.setBandGWithValue(band, value - 12);
    }

    public void resetEq() {
        // Sends preset 0 and reloads its band values through the send path of setEqPreset.
        setEqPreset(0, true);
    }

    public void applyMikeState(MikeStateData data) {
        if (getController() != null) {
            // Device state that arrives before a controller exists is dropped.
            getController().onMikeStateChanged(data);
        }
    }
}
