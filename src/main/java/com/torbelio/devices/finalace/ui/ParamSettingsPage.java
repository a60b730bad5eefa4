/*
 * Drives a device parameter panel in which a list of parameter items picks a position, and each
 * position gets its own inflated sub-view of seek bars, toggles or preset lists.
 * setPendingPosition builds that sub-view once, keeps most of them in viewCache, and passes the
 * view it ends up with to recordViewModel. initViews subscribes to the view model's LiveData so
 * its values flow into whichever widgets exist. User input flows the other way: seek bars and
 * clicks write to the view model, and device values go out through applySetting with a SettingKey.
 * Widget fields stay null until their sub-view is built, so every push from the view model checks
 * for null first.
 */
package com.torbelio.devices.finalace.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.R;
import com.torbelio.common.device.DeviceManager;
import com.torbelio.common.device2.SettingKey;
import com.torbelio.common.state.SwitchState;
import com.torbelio.camera.setting.ExposureMode;
import com.torbelio.device.store.DeviceSettings;
import com.torbelio.devices.finalace.ui.viewmodel.FinalaceSettingsViewModel;
import com.torbelio.paramsetting.ParamSettingItem;
import com.torbelio.paramsetting.record.RecordPanel;
import com.torbelio.params.adapter.EqNameAdapter;
import com.torbelio.params.adapter.EqSeekBarAdapter;
import com.torbelio.params.adapter.VoiceTypeAdapter;
import com.torbelio.ui.params.adapter.LandscapeParamsFactory;
import com.torbelio.ui.params.adapter.PortraitParamsFactory;
import com.torbelio.viewmodel.RecordViewModel;
import com.torbelio.viewmodel.device.BandGData;
import com.torbelio.viewmodel.device.MicEqData;
import com.torbelio.widgets.seekbar.RulerSeekBar;
import com.solvifen.swiss.settings.BandGain;
import com.solvifen.swiss.settings.NoiseLevel;

import java.util.List;

public class ParamSettingsPage extends RecordPanel<FinalaceSettingsViewModel> implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * The widget fields below are assigned only inside setPendingPosition, when their sub-view is
     * inflated, so they are null before the user first opens that position.
     */
    private RulerSeekBar centerGainSeekBar;
    private View centerGainContainer;
    private View monitorStateView;
    private RulerSeekBar monitorSeekBar;
    private RulerSeekBar nsSeekBar;
    private RulerSeekBar panoramicGainSeekBar;
    private RulerSeekBar reverbSeekBar;
    private RulerSeekBar toneSeekBar;
    private View panoramicContainer;
    private View originalStateView;
    private ImageView eqResetImg;
    private TextView eqResetText;
    private View eqResetView;

    /**
     * Only the adapter for the orientation seen in bindView is created, and an existing one is
     * reused rather than rebuilt.
     */
    private PortraitParamsFactory gainAdapter;
    private EqSeekBarAdapter eqBandAdapter;
    private VoiceTypeAdapter voiceTypeAdapter;
    private EqNameAdapter eqDefaultAdapter;
    private LandscapeParamsFactory gainAdapterLand;
    private View centerGainAutoView;


    public ParamSettingsPage(Context context, RecordViewModel recordViewModel) {
        super(context, recordViewModel);
    }

    /**
     * Stores the chosen voice effect in the view model and sends the same list position to the
     * device as voice_effect.
     */
    private void onVoiceEffectSelected(View v, int position) {
        viewModel.setVoiceEffect(position);
        applySetting(SettingKey.voice_effect , position);
    }

    private void onEqBandChanged(View v, int progress, boolean fromUser, int index) {
        // Changes made in code, such as replaceItems, are ignored so they don't echo back into the
        // view model.
        if (!fromUser) {
            return;
        }
        viewModel.setBandGainValue(BandGain.valueOf(index), progress);
    }

    /**
     * The picked preset index goes to the view model and to the device as mic_eq.
     */
    private void onEqDefaultSelected(View v, int position) {
        viewModel.setMicEqIndex(position, false);
        applySetting(SettingKey.mic_eq,position);
    }

    /**
     * Converts the NoiseLevel to the integer the noise seek bar shows as its progress.
     */
    private void onNoiseSuppressionChanged(NoiseLevel level) {
        setNoiseSuppression(level.getValue());
    }

    /**
     * Band seek bars are editable only while preset index 0 is selected, so index 2, for example,
     * disables them and shows that preset's band list. The band list is replaced only when the
     * data allows notifying, but the preset highlight always follows the index.
     */
    private void onRecordStateChanged(MicEqData data) {
        if (eqBandAdapter != null && data.isNotifyEnabled()) {
            eqBandAdapter.setEnable(data.getMicEqIndex() == 0);
            eqBandAdapter.replaceItems(data.getMicEqList());
        }
        if (eqDefaultAdapter != null) {
            eqDefaultAdapter.setSelectedPosition(data.getMicEqIndex());
        }
    }

    /**
     * Portrait and landscape item lists both lead to the same sub-view switch.
     */
    private void onGainItemSelected(View v, int position) {
        setPendingPosition(position);
    }

    private void onGainLandItemSelected(View v, int position) {
        setPendingPosition(position);
    }

    /**
     * The toggle shows as selected only for STATE_OPEN; any other state shows it cleared.
     */
    private void updateAutoGain(SwitchState autoGainState) {
        if (centerGainAutoView != null) {
            centerGainAutoView.setSelected(autoGainState == SwitchState.STATE_OPEN);
        }
    }

    /**
     * The incoming band data is not read. Any band-gain update while a non-zero EQ type is active
     * moves the preset index back to 0.
     */
    private void updateBandG(BandGData bandG) {
        if (viewModel.getEqType() != 0) {
            viewModel.setMicEqIndex(0, false);
        }
    }

    /**
     * Restyles the EQ preset list and reset button with the same drawables, icons and colours that
     * case 4 of setPendingPosition uses at build time.
     */
    private void applyDarkMode(boolean darkMode) {
        if (eqDefaultAdapter != null) {
            eqDefaultAdapter.setDarkMode(darkMode);
        }
        if (eqResetView != null) {
            eqResetView.setSelected(darkMode);
            eqResetView.setBackground(AppCompatResources.getDrawable(context, darkMode ? R.drawable.bg_eq_default_dark : R.drawable.bg_eq_default));
        }
        if (eqResetImg != null) {
            eqResetImg.setImageResource(darkMode ? R.mipmap.icon_reset_black : R.mipmap.icon_reset_white);
        }
        if (eqResetText != null) {
            eqResetText.setTextColor(context.getColor(darkMode ? R.color.black : R.color.white));
        }
    }

    private void setCenterGain(int value) {
        if (centerGainSeekBar != null) {
            centerGainSeekBar.setProgress(value);
        }
    }

    private void setMonitorGain(int value) {
        if (monitorSeekBar != null) {
            monitorSeekBar.setProgress(value);
        }
    }



    /**
     * The selected state comes from the argument, while dimming to 0.4 alpha and disabling read
     * the view model. monitorSeekBar is set in the same case as monitorStateView, so the single
     * null check covers both.
     */
    private void setMonitorEnabled(boolean enabled) {
        if (monitorStateView != null) {
            monitorStateView.setSelected(enabled);
            monitorSeekBar.setAlpha(viewModel.isMonitorEnabled() ? 1.f : 0.4f);
            monitorSeekBar.setEnabled(viewModel.isMonitorEnabled());
        }
    }

    private void setNoiseSuppression(int value) {
        if (nsSeekBar != null) {
            nsSeekBar.setProgress(value);
        }
    }

    private void setOriginalState(boolean enabled) {
        if (originalStateView != null) {
            originalStateView.setSelected(enabled);
        }
    }

    private void setPanoramicGain(int value) {
        if (panoramicGainSeekBar != null) {
            panoramicGainSeekBar.setProgress(value);
        }
    }

    /**
     * The exposure mode is not read. The highlight is cleared in both lists, and -1 is passed on:
     * no case of the switch matches it, so no sub-view is built and whatever viewCache holds for
     * -1 is handed on.
     */
    private void resetParams(ExposureMode mode) {
        if (gainAdapter != null) {
            gainAdapter.setSelectedPosition(-1);
        }
        if (gainAdapterLand != null) {
            gainAdapterLand.setSelectedPosition(-1);
        }
        setPendingPosition(-1);
    }

    private void setReverb(int value) {
        if (reverbSeekBar != null) {
            reverbSeekBar.setProgress(value);
        }
    }

    // Mode 0 shows the panoramic gain, 2 the center gain, 1 both.
    private void updateParamVisibility(int gainMode) {
        // The gain item list is fetched again on each mode change and pushed into whichever
        // adapters exist.
        if (gainAdapter != null) {
            gainAdapter.replaceItems(viewModel.getGainItems());
        }

        if (gainAdapterLand != null) {
            gainAdapterLand.replaceItems(viewModel.getGainItems());
        }
        if (panoramicContainer != null) {
            panoramicContainer.setVisibility(gainMode == 0 || gainMode == 1 ? View.VISIBLE : View.GONE);
        }
        if (centerGainContainer != null) {
            centerGainContainer.setVisibility(gainMode == 1 || gainMode == 2 ? View.VISIBLE : View.GONE);
        }
    }

    private void setTone(int value) {
        if (toneSeekBar != null) {
            toneSeekBar.setProgress(value);
        }
    }

    private void setVoiceType(int type) {
        if (voiceTypeAdapter != null) {
            voiceTypeAdapter.setSelectedPosition(type);
        }
    }


    /**
     * Runs the base class step first, then reuses a cached sub-view or builds one for positions 0
     * to 5. Cases 3 and 4 never call viewCache.put, so each visit rebuilds them and replaces
     * voiceTypeAdapter, eqBandAdapter and eqDefaultAdapter with new instances.
     */
    @Override
    protected void setPendingPosition(int position) {
        super.setPendingPosition(position);

        View view = viewCache.get(position);
        if (view == null) {
            switch(position) {
                case 0:
                    view = View.inflate(context, R.layout.params_setting_gain_finalace, null);
                    panoramicGainSeekBar = view.findViewById(R.id.params_panoramic_gain_seekbar);
                    panoramicGainSeekBar.setProgress(viewModel.getPanoramicGain());
                    panoramicGainSeekBar.setOnSeekBarChangeListener(this);

                    centerGainSeekBar = view.findViewById(R.id.params_center_gain_seekbar);
                    centerGainSeekBar.setProgress(viewModel.getGain());
                    centerGainSeekBar.setOnSeekBarChangeListener(this);

                    // The auto-gain label and toggle use INVISIBLE, so they keep their space when
                    // hidden on devices that do not support the feature.
                    TextView centerGainAutoText = view.findViewById(R.id.params_center_gain_auto_text);
                    centerGainAutoView = view.findViewById(R.id.params_center_gain_auto);
                    centerGainAutoView.setSelected(viewModel.getAutoGainState() == SwitchState.STATE_OPEN);
                    centerGainAutoView.setOnClickListener(this);
                    centerGainAutoText.setVisibility(shouldShowAutoGain() ? View.VISIBLE : View.INVISIBLE);
                    centerGainAutoView.setVisibility(shouldShowAutoGain() ? View.VISIBLE : View.INVISIBLE);

                    panoramicContainer = view.findViewById(R.id.params_panoramic_container);
                    centerGainContainer = view.findViewById(R.id.params_center_gain_container);
                    // A gain mode that is not set yet counts as 0, so only the panoramic section
                    // shows. Mode 1 shows both sections and mode 2 shows only the center gain.
                    int mode = viewModel.getGainMode().getValue() == null ? 0 : viewModel.getGainMode().getValue();
                    panoramicContainer.setVisibility(mode == 0 || mode == 1 ? View.VISIBLE : View.GONE);
                    centerGainContainer.setVisibility(mode == 1 || mode == 2 ? View.VISIBLE : View.GONE);

                    viewCache.put(position, view);
                    break;
                case 1:
                    view = View.inflate(context, R.layout.params_setting_ns, null);
                    nsSeekBar = view.findViewById(R.id.params_ns_seekbar);
                    nsSeekBar.setProgress(viewModel.getNoiseSuppressionLevel().getValue());
                    nsSeekBar.setOnSeekBarChangeListener(this);
                    viewCache.put(position, view);
                    break;
                case 2:
                    view = View.inflate(context, R.layout.params_setting_monitor, null);
                    // The monitor layout's state row is forced visible, so the on and off toggle
                    // can be used here.
                    view.findViewById(R.id.params_monitor_state_container).setVisibility(View.VISIBLE);
                    monitorSeekBar = view.findViewById(R.id.params_monitor_seekbar);
                    monitorSeekBar.setProgress(viewModel.getMonitorLevel());
                    monitorSeekBar.setOnSeekBarChangeListener(this);
                    // When monitoring is off, the bar is dimmed to 0.4 alpha and disabled, the
                    // same rule that setMonitorEnabled applies later.
                    monitorSeekBar.setAlpha(viewModel.isMonitorEnabled() ? 1.f : 0.4f);
                    monitorSeekBar.setEnabled(viewModel.isMonitorEnabled());
                    monitorStateView = view.findViewById(R.id.params_monitor_state);
                    monitorStateView.setSelected(viewModel.isMonitorEnabled());
                    monitorStateView.setOnClickListener(this);
                    viewCache.put(position, view);
                    break;
                case 3:
                    view = View.inflate(context, R.layout.params_setting_voice_type, null);
                    RecyclerView vtListView = view.findViewById(R.id.params_setting_voice_type_list);
                    voiceTypeAdapter = new VoiceTypeAdapter(context, 7,orientation);
                    vtListView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    vtListView.setAdapter(voiceTypeAdapter);

                    voiceTypeAdapter.replaceItems(viewModel.getVoiceTypes());
                    voiceTypeAdapter.setSelectedPosition(viewModel.getVoiceType());
                    // The lambda parameter needs a name other than position, because Java does not
                    // let a lambda parameter shadow the method's own parameter.
                    voiceTypeAdapter.setOnItemClickListener((v, position1) -> {
                        onVoiceEffectSelected(v, position1);
                    });
                    break;
                case 4:
                    view = View.inflate(context, R.layout.params_setting_eq, null);
                    RecyclerView eqListView = view.findViewById(R.id.params_setting_eq_list);
                    eqBandAdapter = new EqSeekBarAdapter(context,orientation);
                    eqListView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    eqListView.setAdapter(eqBandAdapter);
                    // Band editing is allowed only while EQ type 0 is selected, the same rule
                    // onRecordStateChanged applies to later updates.
                    eqBandAdapter.setEnable(viewModel.getEqType() == 0);
                    eqBandAdapter.replaceItems(viewModel.getMicEqValues());
                    eqBandAdapter.setOnSeekBarChangedListener(this::onEqBandChanged);
                    RecyclerView eqDefaultListView = view.findViewById(R.id.params_setting_eq_default_list);
                    eqDefaultAdapter = new EqNameAdapter(context,orientation);
                    eqDefaultListView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    eqDefaultListView.setAdapter(eqDefaultAdapter);
                    eqDefaultAdapter.setDarkMode(viewModel.isDarkMode());
                    eqDefaultAdapter.replaceItems(viewModel.getSpkEqValues());
                    eqDefaultAdapter.setSelectedPosition(viewModel.getEqType());
                    eqDefaultAdapter.setOnItemClickListener(this::onEqDefaultSelected);

                    eqResetView = view.findViewById(R.id.eq_reset);
                    eqResetText = view.findViewById(R.id.eq_reset_text);
                    eqResetImg = view.findViewById(R.id.eq_reset_img);
                    // Starts the reset button with the current dark-mode styling. Later theme
                    // changes arrive through applyDarkMode.
                    eqResetView.setBackground(AppCompatResources.getDrawable(context, viewModel.isDarkMode() ? R.drawable.bg_eq_default_dark : R.drawable.bg_eq_default));
                    eqResetView.setSelected(viewModel.isDarkMode());
                    eqResetView.setOnClickListener(this);
                    eqResetText.setTextColor(context.getColor(viewModel.isDarkMode() ? R.color.black: R.color.white));
                    eqResetImg.setImageResource(viewModel.isDarkMode() ? R.mipmap.icon_reset_black : R.mipmap.icon_reset_white);
                    break;
                case 5:
                    view = View.inflate(context, R.layout.params_setting_original, null);
                    originalStateView = view.findViewById(R.id.params_original_state);
                    originalStateView.setSelected(viewModel.isOriginalState());
                    originalStateView.setOnClickListener(this);
                    viewCache.put(position, view);
                    break;
            }
        }

        // The cached or newly built view, or whatever the cache returned if no case matched, is
        // handed to recordViewModel for display.
        recordViewModel.setParamsSettingView(view);
    }

    @Override
    protected int getLayoutId() {
        // Landscape and portrait use separate page layouts, and bindView then gives the list a
        // matching direction and adapter.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return R.layout.finalace_param_setting_land;
        }
        return R.layout.finalace_param_setting;
    }

    @Override
    public List<ParamSettingItem> createItems() {
        return viewModel.getParamSettingItems();
    }

    @Override
    public View getView() {
        // Returns the root view that the base class inflated, not one built here.
        return inflatedView;
    }

    @Override
    protected void initViews() {
        // The view model state is refreshed before the observers attach. context must be a
        // LifecycleOwner, or each cast below throws ClassCastException.
        viewModel.refreshState();
        viewModel.getGainMode().observe((LifecycleOwner) context, mode -> {
            updateParamVisibility(mode);
        });

        // Any change of params mode clears the current item selection through resetParams.
        viewModel.paramsMode.observe((LifecycleOwner) context, mode -> {
            resetParams(mode);
        });

        // These observers only move values into widgets with setProgress or setSelected. Since
        // onProgressChanged ignores changes that are not from the user, they do not write back to
        // the view model.
        viewModel.noiseSuppressionLevel.observe((LifecycleOwner) context, level -> {
            onNoiseSuppressionChanged(level);
        });

        viewModel.monitorLevel.observe((LifecycleOwner) context, level -> {
            setMonitorGain(level);
        });

        viewModel.monitorEnabled.observe((LifecycleOwner) context, enabled -> {
            setMonitorEnabled(enabled);
        });

        viewModel.reverb.observe((LifecycleOwner) context, value -> {
            setReverb(value);
        });

        viewModel.tone.observe((LifecycleOwner) context, value -> {
            setTone(value);
        });

        viewModel.voiceType.observe((LifecycleOwner) context, voiceType -> {
            setVoiceType(voiceType);
        });

        // Band-gain updates do not redraw anything here. They can only reset the preset index,
        // through updateBandG.
        viewModel.bandGData.observe((LifecycleOwner) context, data -> {
            updateBandG(data);
        });

        viewModel.originalState.observe((LifecycleOwner) context, state -> {
            setOriginalState(state);
        });

        // Mic EQ updates refresh the band bars and preset highlight, if the EQ sub-view has been
        // built.
        viewModel.micEqData.observe((LifecycleOwner) context, data -> {
            onRecordStateChanged(data);
        });

        viewModel.centerGain.observe((LifecycleOwner) context, value -> {
            setCenterGain(value);
        });

        viewModel.panoramicGain.observe((LifecycleOwner) context, value -> {
            setPanoramicGain(value);
        });

        viewModel.autoGainState.observe((LifecycleOwner) context, state -> {
            updateAutoGain(state);
        });

        viewModel.darkMode.observe((LifecycleOwner) context, darkMode -> {
            applyDarkMode(darkMode);
        });

    }

    @Override
    protected void bindView(View view) {
        // Landscape stacks the parameter items vertically and portrait lays them out horizontally.
        // The adapter fields survive rebinding, so selection state is kept across rebinds in the
        // same orientation.
        RecyclerView listView = view.findViewById(R.id.finalace_param_list);

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (gainAdapterLand == null ) {
                gainAdapterLand = new LandscapeParamsFactory(context, 6f);
            }
            listView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            listView.setAdapter(gainAdapterLand);
        } else {
            if (gainAdapter == null ) {
                gainAdapter = new PortraitParamsFactory(context, 6f);
            }

            listView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            listView.setAdapter(gainAdapter);
        }
        // viewModel is checked for null before the gain mode is read from it.
        if (viewModel != null) {
            // An unset gain mode counts as 0, the same as when the gain sub-view is built.
            updateParamVisibility(viewModel.getGainMode().getValue() == null ? 0 : viewModel.getGainMode().getValue());
        }
        // Click listeners are attached to every adapter that exists, so both orientations route
        // item clicks into setPendingPosition.
        if (gainAdapter != null) {
            gainAdapter.setOnItemClickListener((v, positon) -> {onGainItemSelected(v, positon);});
        }

        if (gainAdapterLand != null) {
            gainAdapterLand.setOnItemClickListener((v, positon) -> {onGainLandItemSelected(v, positon);});
        }
    }

    @Override
    public void setParamsMode(ExposureMode exposureMode) {
        viewModel.setParamsMode(exposureMode);
    }

    /**
     * The base class handles the position change first, then the view model is told which position
     * is now selected.
     */
    @Override
    public void onPositionChanged(int position) {
        super.onPositionChanged(position);
        viewModel.selectPosition(position);
    }

    /**
     * Each toggle flips the view model value and then reads it back to build the device value. If
     * monitoring was on, it becomes off and monitor_mute is sent as 0. The original-state toggle
     * and EQ reset change only the view model and call applySetting with nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.params_monitor_state) {
            viewModel.setMonitorEnabled(!viewModel.isMonitorEnabled());
            applySetting(SettingKey.monitor_mute , viewModel.isMonitorEnabled() ? 1 : 0 );
        } else if (view.getId() == R.id.params_center_gain_auto) {
            // The auto-gain state is negated in the view model, and its new numeric value is sent
            // as agc.
            viewModel.setAutoGainState(viewModel.getAutoGainState().negate());
            applySetting(SettingKey.agc , viewModel.getAutoGainState().getValue());
        } else if (view.getId() == R.id.params_original_state) {
            viewModel.setOriginalState(!viewModel.isOriginalState());
        } else if (view.getId() == R.id.eq_reset) {
            viewModel.resetEq();
        }
    }

    /**
     * Only drags by the user are handled, so setProgress calls from observers or sub-view setup do
     * not loop back into the view model. During a drag, each step updates the view model at once.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }

        if (seekBar.getId() == R.id.params_panoramic_gain_seekbar) {
            viewModel.setPanoramicGain(progress);
        } else if (seekBar.getId() == R.id.params_center_gain_seekbar) {
            viewModel.setGain(progress);
        } else if (seekBar.getId() == R.id.params_ns_seekbar) {
            // The raw progress is mapped back to a NoiseLevel, the inverse of the getValue
            // conversion used when the bar is set.
            viewModel.setNoiseSuppressionLevel(NoiseLevel.valueOf(progress));
        } else if (seekBar.getId() == R.id.params_monitor_seekbar) {
            viewModel.setMonitorLevel(progress);
        } else if (seekBar.getId() == R.id.params_reverb_seekbar) {
            viewModel.setReverb(progress);
        } else if (seekBar.getId() == R.id.params_tone_seekbar) {
            viewModel.setTone(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * The device value goes out once per drag, when the finger lifts, using the bar's final
     * progress rather than each step in between. The panoramic and center gain bars both send
     * mic_gain.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.params_panoramic_gain_seekbar) {
            applySetting(SettingKey.mic_gain,seekBar.getProgress());
        } else if (seekBar.getId() == R.id.params_center_gain_seekbar) {
            applySetting(SettingKey.mic_gain,seekBar.getProgress());
        } else if (seekBar.getId() == R.id.params_ns_seekbar) {
            applySetting(SettingKey.hw_denoise,seekBar.getProgress());
        } else if (seekBar.getId() == R.id.params_monitor_seekbar) {
            applySetting(SettingKey.monitor,seekBar.getProgress());
        } else if (seekBar.getId() == R.id.params_reverb_seekbar) {
            applySetting(SettingKey.reverb,seekBar.getProgress());
        }
    }

    @Override
    protected FinalaceSettingsViewModel createViewModel() {
        // Scoping the view model to context as a ViewModelStoreOwner makes every page on the same
        // owner share one FinalaceSettingsViewModel instance. If context is not such an owner, the
        // cast throws.
        return new ViewModelProvider((ViewModelStoreOwner)context).get(FinalaceSettingsViewModel.class);
    }


    /**
     * Looks up the name and firmware of the device at activePosition and asks that device's
     * feature list whether the auto-gain control should be shown for this firmware.
     */
    public boolean shouldShowAutoGain() {
        String deviceName = DeviceManager.getInstance().getDeviceName(activePosition);
        String firmwareVersion = DeviceManager.getInstance().getFirmwareVersion(activePosition);
        return DeviceSettings.getFeaturesList(deviceName).getAutoGainViewShow(firmwareVersion);
    }

    @Override
    public void onSettingChanged(int settingId) {

    }
}
