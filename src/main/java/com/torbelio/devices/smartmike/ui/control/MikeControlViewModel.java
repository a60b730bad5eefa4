/*
 * Extends the shared settings view model so that a MikeParamsController, while one is held in
 * mikeState, is the source of truth for gain, noise suppression, monitor level and the three
 * switch states; the base class serves only as fallback. applyDeviceState creates or reuses the
 * controller, optionally loads a preset, and copies its values into the inherited fields through
 * setValue. Each setter then writes to both the base and the controller when one is held, and each
 * getter prefers the controller. The view model also exposes whether the device at a position is
 * anything other than the silver model.
 */
package com.torbelio.devices.smartmike.ui.control;

import androidx.lifecycle.MutableLiveData;

import com.torbelio.common.device.DeviceManager;
import com.torbelio.common.state.SwitchState;
import com.torbelio.paramsetting.SettingsViewModel;
import com.torbelio.mike.scene.MikeParamsController;
import com.torbelio.viewmodel.device.MikeStateData;
import com.solvifen.swiss.settings.NoiseLevel;

public class MikeControlViewModel extends SettingsViewModel {
    /**
     * Null until applyDeviceState first runs; every delegate below checks for null and then falls
     * back to the base class.
     */
    public MutableLiveData<MikeParamsController> mikeState = new MutableLiveData<>();
    public MutableLiveData<Boolean> notSilver = new MutableLiveData<>();

    @Override
    public void applyDeviceState(boolean send, int position) {
        // Reuses the existing controller, so a plain refresh with send false keeps values changed
        // through the setters; a new controller is built only when none exists.
        MikeParamsController mikeParamsController = mikeState.getValue();
        if (null == mikeParamsController) {
            mikeParamsController = new MikeParamsController();
        }
        // Only a send changes the controller's preset index and params mode and calls reset; with
        // send false, position is used only for the device-name lookup below.
        if (send) {
            mikeParamsController.setPresetIndex(position);
            mikeParamsController.setParamsMode2(getParamsMode());
            mikeParamsController.reset();
        }

        // Publishes the controller first, then mirrors each of its values into the inherited
        // fields, so observers of either see the same numbers.
        mikeState.setValue(mikeParamsController);
        gain.setValue(mikeParamsController.getGain());
        noiseSuppressionLevel.setValue(mikeParamsController.getNoiseSuppressionLevel());
        monitorLevel.setValue(mikeParamsController.getMonitorLevel());
        autoGainState.setValue(mikeParamsController.getAutoGainState());
        bgmMixerState.setValue(mikeParamsController.getBgmMixerState());
        autoNsState.setValue(mikeParamsController.getAutoNsState());
        // getDeviceName must not return null here, or equals throws; the literal-first form would
        // avoid that.
        String deviceName = DeviceManager.getInstance().getDeviceName(position);
        if (deviceName.equals("SmartMikeSilver")) {
            // 银色产品
            notSilver.setValue(false);
        } else {
            notSilver.setValue(true);
        }

    }

    @Override
    public void setAutoGainState(SwitchState state) {
        if (null != getMikeState()) {
            getMikeState().setAutoGainState(state);
        }
        super.setAutoGainState(state);
    }

    @Override
    public void setAutoNsState(SwitchState state) {
        super.setAutoNsState(state);
        if (null != getMikeState()) {
            getMikeState().setAutoNsState(state);
        }
    }

    @Override
    public void setBgmMixerState(SwitchState state) {
        super.setBgmMixerState(state);
        if (null != getMikeState()) {
            getMikeState().setBgmMixerState(state);
        }
    }

    @Override
    public void setGain(int gain) {
        super.setGain(gain);
        if (null != getMikeState()) {
            getMikeState().setGain(gain);
        }
    }

    @Override
    public void setMonitorLevel(int level) {
        super.setMonitorLevel(level);
        if (null != getMikeState()) {
            getMikeState().setMonitorLevel(level);
        }
    }

    @Override
    public void setNoiseSuppressionLevel(NoiseLevel level) {
        super.setNoiseSuppressionLevel(level);
        if (null != getMikeState()) {
            getMikeState().setNoiseSuppressionLevel(level);
        }
    }

    /**
     * Returns true while no value has been set, so a device counts as non-silver until
     * applyDeviceState has checked its name.
     */
    public boolean isNotSilver(){
        if (notSilver.getValue() == null){
            return true;
        }
        return notSilver.getValue();
    }


    public MikeParamsController getMikeState() {
        return this.mikeState.getValue();
    }


    /**
     * Incoming device data is dropped while no controller exists, so applyDeviceState must run
     * first for it to take effect.
     */
    public void applyMikeStateData(MikeStateData data) {
        if (null != getMikeState()) {
            getMikeState().onMikeStateChanged(data);
        }
    }

    /**
     * Getters read the controller when one is present, so they reflect whatever the setters and
     * applyMikeStateData last wrote to it rather than the inherited fields.
     */
    @Override
    public SwitchState getAutoGainState() {
        if (null != getMikeState()) {
            return getMikeState().getAutoGainState();
        }
        return super.getAutoGainState();
    }

    @Override
    public SwitchState getAutoNsState() {
        if (null != getMikeState()) {
            return getMikeState().getAutoNsState();
        }
        return super.getAutoNsState();
    }

    @Override
    public SwitchState getBgmMixerState() {
        if (null != getMikeState()) {
            return getMikeState().getBgmMixerState();
        }
        return super.getBgmMixerState();
    }

    @Override
    public int getGain() {
        if (null != getMikeState()) {
            return getMikeState().getGain();
        }
        return super.getGain();
    }

    @Override
    public int getMonitorLevel() {
        if (null != getMikeState()) {
            return getMikeState().getMonitorLevel();
        }
        return super.getMonitorLevel();
    }

    @Override
    public NoiseLevel getNoiseSuppressionLevel() {
        if (null != getMikeState()) {
            return getMikeState().getNoiseSuppressionLevel();
        }
        return super.getNoiseSuppressionLevel();
    }

}
