package com.torbelio.devices.finalace.ui.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.torbelio.R;
import com.torbelio.camera.setting.ExposureMode;
import com.torbelio.common.device.DeviceManager;
import com.torbelio.common.state.SwitchState;
import com.torbelio.device.store.DeviceSettings;
import com.torbelio.paramsetting.ParamSettingItem;
import com.torbelio.paramsetting.SettingsViewModel;
import com.torbelio.paramsetting.presenter.eq.BandTable;
import com.torbelio.viewmodel.device.BandGData;
import com.torbelio.viewmodel.device.MicEqData;
import com.solvifen.swiss.settings.BandGain;
import com.solvifen.swiss.settings.NoiseLevel;
import com.solvifen.swiss.settings.VoiceEffect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * View model of the Finalace page. Values are kept per device in DeviceSettings (keyed by the SN
 * at the active position) and each setter sends its value to that device through DeviceManager.
 */
public class FinalaceSettingsViewModel extends SettingsViewModel {
    public MutableLiveData<Integer> centerGain = new MutableLiveData<>();
    public MutableLiveData<Integer> panoramicGain = new MutableLiveData<>();
    public MutableLiveData<Boolean> monitorEnabled = new MutableLiveData<>();
    public MutableLiveData<Integer> reverb = new MutableLiveData<>();
    public MutableLiveData<Integer> tone = new MutableLiveData<>();
    /**
     * Holds the list position of the voice effect (see effectCode).
     */
    public MutableLiveData<Integer> voiceType = new MutableLiveData<>();
    public MutableLiveData<Boolean> originalState = new MutableLiveData<>();
    public BandGData bandGData = new BandGData();
    public MicEqData micEqData = new MicEqData();
    /**
     * 0 shows the panoramic gain, 1 both gains, 2 the center gain: the ear-set scene index
     * (panorama, band, solo, music) set through selectPosition.
     */
    private final MutableLiveData<Integer> gainMode = new MutableLiveData<>();
    /**
     * Stays -1 until applyDeviceState runs, and getSn then asks DeviceManager for position -1.
     */
    private int activePosition = -1;

    @Override
    public void applyDeviceState(boolean send, int position) {
        // Only the position is taken; values are read from DeviceSettings and are not sent to the
        // device here.
        activePosition = position;
        refreshState();
    }

    private String getSn() {
        return DeviceManager.getInstance().getDeviceSn(activePosition);
    }

    private boolean isAuto() {
        // Values read with this flag are stored apart for auto mode and manual mode.
        return getParamsMode() == ExposureMode.AUTO;
    }

    /**
     * Publishes the values stored for the device at the active position.
     */
    public void refreshState() {
        String sn = getSn();
        // Gain and AGC are always read with false, whatever the mode; centerGain starts equal to
        // gain.
        gain.setValue(DeviceSettings.getGain(sn, false));
        centerGain.setValue(DeviceSettings.getGain(sn, false));
        panoramicGain.setValue(DeviceSettings.getPanoramicGain(sn));
        autoGainState.setValue(DeviceSettings.getAgc(sn, false) ? SwitchState.STATE_OPEN : SwitchState.STATE_CLOSE);
        noiseSuppressionLevel.setValue(DeviceSettings.getAnsLevel(sn, isAuto()));
        monitorLevel.setValue(DeviceSettings.getMonitor(sn, isAuto()));
        monitorEnabled.setValue(DeviceSettings.getMonitorCheck(sn, isAuto()));
        reverb.setValue(DeviceSettings.getReverberation(sn, isAuto()));
        tone.setValue(DeviceSettings.getTone(sn, isAuto()));
        voiceType.setValue(DeviceSettings.getVoiceModifyParameter(sn, isAuto()));
        originalState.setValue(DeviceSettings.getOriginalSong(sn, isAuto()));
        int index = DeviceSettings.getMicEqIndex(sn, isAuto());
        // Index 0 takes the bands saved for this device.
        micEqData.setMicEqIndexAndValues(index, presetBands(index), true);
    }

    /**
     * EQ index 0 holds the bands saved for this device, the others come from BandTable.
     */
    private int[] presetBands(int index) {
        return index == 0 ? DeviceSettings.getMicEqSounds(getSn()) : BandTable.getBands(index);
    }

    public int getActivePosition() {
        return activePosition;
    }

    public LiveData<Integer> getGainMode() {
        return gainMode;
    }

    /**
     * position is the ear-set scene index chosen on the main screen.
     */
    public void selectPosition(int position) {
        // The scene decides which gain controls show, as described for gainMode.
        gainMode.setValue(position);
    }

    /**
     * The ear-set scenes in RecordViewModel.recordModeParams order.
     */
    public List<ParamSettingItem> getParamSettingItems() {
        List<ParamSettingItem> items = new ArrayList<>();
        items.add(new ParamSettingItem(R.drawable.icon_scene_panorama, R.string.str_scene_panorama));
        items.add(new ParamSettingItem(R.drawable.icon_scene_band, R.string.str_scene_band));
        items.add(new ParamSettingItem(R.drawable.icon_scene_solo, R.string.str_scene_solo));
        items.add(new ParamSettingItem(R.drawable.icon_scene_music, R.string.str_scene_music));
        return items;
    }

    /**
     * The page's parameter list, in the order of its sub-pages.
     */
    public List<ParamSettingItem> getGainItems() {
        List<ParamSettingItem> items = new ArrayList<>();
        items.add(new ParamSettingItem(R.drawable.icon_params_setting_gain, R.string.str_mike_gain));
        items.add(new ParamSettingItem(R.drawable.icon_params_setting_ns, R.string.str_noise_suppression));
        items.add(new ParamSettingItem(R.drawable.icon_params_setting_monitor, R.string.str_mike_monitor));
        items.add(new ParamSettingItem(R.drawable.icon_params_setting_sound_effect, R.string.str_voice_change));
        items.add(new ParamSettingItem(R.drawable.icon_params_setting_eq, R.string.str_eq));
        items.add(new ParamSettingItem(R.drawable.icon_params_setting_original, R.string.str_wow_original_singer));
        return items;
    }

    @Override
    public void setGain(int value) {
        super.setGain(value);
        // The center gain follows the mic gain, so both views show the same value.
        centerGain.setValue(value);
        DeviceManager.getInstance().setMicGain(value, activePosition);
        DeviceSettings.setGain(value, getSn());
    }

    public int getPanoramicGain() {
        // Before the first refresh this falls back to the stored value.
        return panoramicGain.getValue() == null ? DeviceSettings.getPanoramicGain(getSn()) : panoramicGain.getValue();
    }

    public void setPanoramicGain(int value) {
        panoramicGain.setValue(value);
        // The panoramic gain goes through setGainScaled, while the mic gain goes through
        // setMicGain.
        DeviceManager.getInstance().setGainScaled(value, activePosition);
        DeviceSettings.setPanoramicGain(value, getSn());
    }

    /**
     * Auto gain drives the device's reverb-state switch, as in MixSettingsBase.
     */
    @Override
    public void setAutoGainState(SwitchState state) {
        super.setAutoGainState(state);
        // The app's SwitchState is mapped to the library's SwitchState of the same name.
        DeviceManager.getInstance().setReverbState(state == SwitchState.STATE_OPEN
                ? com.solvifen.swiss.settings.SwitchState.OPEN
                : com.solvifen.swiss.settings.SwitchState.CLOSE, activePosition);
        DeviceSettings.setAgc(state == SwitchState.STATE_OPEN, getSn());
    }

    @Override
    public void setNoiseSuppressionLevel(NoiseLevel level) {
        super.setNoiseSuppressionLevel(level);
        DeviceManager.getInstance().setAnsLevel(level, activePosition);
        DeviceSettings.setAnsLevel(level, getSn());
    }

    @Override
    public void setMonitorLevel(int level) {
        super.setMonitorLevel(level);
        DeviceManager.getInstance().setMonitor(level, activePosition);
        DeviceSettings.setMonitor(level, getSn());
    }

    public boolean isMonitorEnabled() {
        // An unset value counts as enabled.
        return monitorEnabled.getValue() == null || monitorEnabled.getValue();
    }

    public void setMonitorEnabled(boolean enabled) {
        monitorEnabled.setValue(enabled);
        DeviceManager.getInstance().setMute(enabled, activePosition);
        DeviceSettings.setMonitorCheck(enabled, getSn());
    }

    public void setReverb(int value) {
        reverb.setValue(value);
        DeviceManager.getInstance().setReverber(value, activePosition);
        DeviceSettings.setReverberation(value, getSn());
    }

    public void setTone(int value) {
        tone.setValue(value);
        // A tone change resends the current effect along with it, since both travel in one call.
        DeviceManager.getInstance().setSoundEffect(VoiceEffect.valueOf(effectCode(getVoiceType())), value, activePosition);
        DeviceSettings.setTone(value, getSn());
    }

    /**
     * Seven voice effects: DEFAULT, then HOST to WOMAN_2.
     */
    public List<Integer> getVoiceTypes() {
        return Arrays.asList(R.string.str_voice_default, R.string.str_voice_host, R.string.str_voice_ktv,
                R.string.str_voice_valley, R.string.str_voice_monster, R.string.str_voice_minions,
                R.string.str_voice_woman_2);
    }

    /**
     * List position 0 is code 0 (DEFAULT), positions 1 to 6 are codes 6 to 11.
     */
    private int effectCode(int position) {
        // For example, position 3 (valley) gives code 8.
        return position == 0 ? 0 : position + 5;
    }

    public int getVoiceType() {
        return voiceType.getValue() == null ? 0 : voiceType.getValue();
    }

    public void setVoiceEffect(int position) {
        voiceType.setValue(position);
        // An unset tone is sent as 0.
        int toneValue = tone.getValue() == null ? 0 : tone.getValue();
        DeviceManager.getInstance().setSoundEffect(VoiceEffect.valueOf(effectCode(position)), toneValue, activePosition);
        // The list position is stored, not the effect code.
        DeviceSettings.setVoiceModifyParameter(position, getSn());
    }

    public boolean isOriginalState() {
        return originalState.getValue() != null && originalState.getValue();
    }

    public void setOriginalState(boolean state) {
        originalState.setValue(state);
        DeviceManager.getInstance().setSingAlongMode(state, activePosition);
        DeviceSettings.setOriginalSong(state, getSn());
    }

    /**
     * EQ preset names in BandTable order; index 0 is the device's own bands.
     */
    public List<Integer> getSpkEqValues() {
        return Arrays.asList(R.string.str_eq_flat, R.string.str_eq_bass, R.string.str_eq_treble,
                R.string.str_eq_vocal, R.string.str_eq_live, R.string.str_eq_soft);
    }

    public List<Integer> getMicEqValues() {
        return micEqData.getMicEqList();
    }

    public int getEqType() {
        return micEqData.getMicEqIndex();
    }

    /**
     * Selects an EQ preset and shows its bands; with fromDevice false the bands are sent to the
     * device and the index is stored.
     */
    public void setMicEqIndex(int index, boolean fromDevice) {
        int[] bands = presetBands(index);
        if (!fromDevice) {
            // Index 0 of the table is the master gain and is never sent, as in EffectParamsBase.
            for (int i = 1; i < bands.length; i++) {
                DeviceManager.getInstance().setBandGain(BandGain.valueOf(i), bands[i], activePosition);
            }
            // The index is stored only for choices made here; device reports only update the
            // display.
            DeviceSettings.setMicEqIndex(index, getSn());
        }
        micEqData.setMicEqIndexAndValues(index, bands, true);
    }

    /**
     * value is the seek bar progress, which is the band gain offset by 12. The bands are saved as
     * this device's own (index 0) bands.
     */
    public void setBandGainValue(BandGain band, int value) {
        // Copying to 6 leaves the shown array untouched and pads a shorter one with zeros.
        int[] bands = Arrays.copyOf(micEqData.getMicEq(), 6);
        // The band's value is its index in the array, just as setMicEqIndex sends entry i as
        // BandGain i.
        bands[band.getValue()] = value - 12;
        DeviceManager.getInstance().setBandGain(band, value - 12, activePosition);
        DeviceSettings.setMicEqSounds(bands, getSn());
        micEqData.setMicEqValues(bands, false);
        bandGData.setBandGWithValue(band, value - 12);
    }

    /**
     * Saves flat bands as this device's own and selects them.
     */
    public void resetEq() {
        // The flat bands are saved first so that setMicEqIndex(0) reads them back and sends them.
        DeviceSettings.setMicEqSounds(BandTable.getBands(0), getSn());
        // With fromDevice false, setMicEqIndex sends the bands and stores index 0.
        setMicEqIndex(0, false);
    }
}
