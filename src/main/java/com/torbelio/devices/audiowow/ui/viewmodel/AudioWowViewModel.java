package com.torbelio.devices.audiowow.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.torbelio.R;
import com.torbelio.common.state.SwitchState;
import com.torbelio.paramsetting.SettingsViewModel;
import com.torbelio.paramsetting.presenter.eq.BandTable;
import com.torbelio.ui.params.controller.EffectParamsController;
import com.torbelio.viewmodel.device.BandGData;
import com.torbelio.viewmodel.device.MicEqData;
import com.torbelio.viewmodel.device.MikeStateData;
import com.solvifen.swiss.settings.BandGain;
import com.solvifen.swiss.settings.NoiseLevel;

import java.util.Arrays;
import java.util.List;

/**
 * View model of the AudioWow page. The EffectParamsController held in audioWowData is the source
 * of the device values; every setter updates its LiveData and forwards to the controller once
 * applyDeviceState has published one.
 */
public class AudioWowViewModel extends SettingsViewModel {
    public MutableLiveData<EffectParamsController> audioWowData = new MutableLiveData<>();
    public MutableLiveData<SwitchState> monitorState = new MutableLiveData<>();
    public MutableLiveData<Integer> reverbValue = new MutableLiveData<>();
    public MutableLiveData<Integer> toneValue = new MutableLiveData<>();
    public MutableLiveData<Integer> voiceType = new MutableLiveData<>();
    public MutableLiveData<SwitchState> originalState = new MutableLiveData<>();
    public BandGData bandGainReset = new BandGData();
    public MicEqData eqState = new MicEqData();

    /**
     * With send true the controller is moved to the device at position, given the current mode and
     * reset (which pushes its stored values to the device); with send false the values are only
     * republished.
     */
    @Override
    public void applyDeviceState(boolean send, int position) {
        EffectParamsController controller = audioWowData.getValue();
        if (controller == null) {
            controller = new EffectParamsController();
        }
        if (send) {
            controller.selectItem(position);
            controller.setParamsMode2(getParamsMode());
            controller.reset();
        }
        audioWowData.setValue(controller);
        noiseSuppressionLevel.setValue(controller.getNsLevel());
        autoNsState.setValue(controller.getConfig().getAutoNsState());
        bgmMixerState.setValue(controller.getConfig().getBgmMixState());
        monitorLevel.setValue(controller.getConfig().getMonitorValue());
        monitorState.setValue(controller.isMonitorOn() ? SwitchState.STATE_OPEN : SwitchState.STATE_CLOSE);
        reverbValue.setValue(controller.getReverbMode());
        toneValue.setValue(controller.getVoiceChangeLevel());
        voiceType.setValue(controller.getVoiceChangeType());
        originalState.setValue(controller.getMainState() == null ? SwitchState.STATE_CLOSE : controller.getMainState());
        eqState.setMicEqIndexAndValues(controller.getReverbPreset(), presetBands(controller, controller.getReverbPreset()), true);
    }

    private EffectParamsController getController() {
        return audioWowData.getValue();
    }

    /**
     * The mic EQ preset 0 holds the bands saved for this device, the others come from BandTable.
     */
    private int[] presetBands(EffectParamsController controller, int mode) {
        return mode == 0 ? controller.getReverbPresetValues() : BandTable.getBands(mode);
    }

    @Override
    public void setNoiseSuppressionLevel(NoiseLevel level) {
        super.setNoiseSuppressionLevel(level);
        if (getController() != null) {
            getController().setNsLevel(level);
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

    @Override
    public void setMonitorLevel(int level) {
        super.setMonitorLevel(level);
        if (getController() != null) {
            getController().setMikeMonitorLevel(level);
        }
    }

    public SwitchState getMonitorState() {
        return monitorState.getValue() == null ? SwitchState.STATE_OPEN : monitorState.getValue();
    }

    public void setMonitorState(SwitchState state) {
        monitorState.setValue(state);
        if (getController() != null) {
            getController().setMonitorOn(state == SwitchState.STATE_OPEN);
        }
    }

    public SwitchState getOriginalState() {
        return originalState.getValue() == null ? SwitchState.STATE_CLOSE : originalState.getValue();
    }

    public void setOriginalState(SwitchState state) {
        originalState.setValue(state);
        if (getController() != null) {
            getController().setMainState(state);
        }
    }

    public int getReverbValue() {
        return reverbValue.getValue() == null ? 0 : reverbValue.getValue();
    }

    public void setReverbValue(int value) {
        reverbValue.setValue(value);
        if (getController() != null) {
            getController().setReverbMode(value);
        }
    }

    public int getToneValue() {
        return toneValue.getValue() == null ? 0 : toneValue.getValue();
    }

    public void setToneValue(int value) {
        toneValue.setValue(value);
        if (getController() != null) {
            getController().setVoiceChangeLevel(value);
        }
    }

    /**
     * Six voice effects, in VoiceEffect order from DEFAULT.
     */
    public List<Integer> getVoiceTypeList() {
        return Arrays.asList(R.string.str_voice_default, R.string.str_voice_man, R.string.str_voice_woman,
                R.string.str_voice_children, R.string.str_voice_electric, R.string.str_voice_machine);
    }

    public int getVoiceType() {
        return voiceType.getValue() == null ? 0 : voiceType.getValue();
    }

    public void setVoiceEffect(int position) {
        voiceType.setValue(position);
        if (getController() != null) {
            getController().setVoiceChangeType(position);
        }
    }

    /**
     * EQ preset names in BandTable order.
     */
    public List<Integer> getDefaultEqList() {
        return Arrays.asList(R.string.str_eq_flat, R.string.str_eq_bass, R.string.str_eq_treble,
                R.string.str_eq_vocal, R.string.str_eq_live, R.string.str_eq_soft);
    }

    public List<Integer> getEqBands() {
        return eqState.getMicEqList();
    }

    public int getEqMode() {
        return eqState.getMicEqIndex();
    }

    /**
     * A user's choice also refreshes the band seek bars; the switch back to preset 0 after a band
     * edit only moves the selection.
     */
    public void setEqMode(int mode, boolean fromUser) {
        if (getController() == null) {
            return;
        }
        getController().setReverbPreset(mode);
        eqState.setMicEqIndexAndValues(mode, presetBands(getController(), mode), fromUser);
    }

    /**
     * value is the seek bar progress, which is the band gain offset by 12.
     */
    public void setBandGain(BandGain band, int value) {
        if (getController() == null) {
            return;
        }
        getController().setReverbBand(band, value - 12);
        bandGainReset.setBandGWithValue(band, value - 12);
    }

    /**
     * Saves flat bands as this device's own preset and selects it.
     */
    public void resetEq() {
        if (getController() == null) {
            return;
        }
        getController().setReverbBandValues(BandTable.getBands(0));
        setEqMode(0, true);
    }

    public void updateMikeState(MikeStateData data) {
        if (getController() != null) {
            getController().onMikeStateChanged(data);
        }
    }
}
