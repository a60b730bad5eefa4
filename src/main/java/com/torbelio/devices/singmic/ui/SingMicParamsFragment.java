/*
 * Parameter panel for a singing-mic device, built on RecordPanel with a SingMicViewModel. bindView
 * attaches the main parameter list, which is horizontal in portrait and vertical in landscape.
 * Tapping an item scrolls the list and calls setPendingPosition, which inflates the detail page
 * for that index (0 gain, 1 monitor, 2 voice type, 3 EQ, 4 original, 5 music mix, 6 music volume)
 * and hands it to the shared RecordViewModel. initViews subscribes LiveData observers and
 * DeviceManager listeners that push state back into whichever widgets exist. User input goes to
 * the view models and applySetting. release removes the device listeners.
 */
package com.torbelio.devices.singmic.ui;

import android.annotation.SuppressLint;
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
import com.torbelio.common.utils.VolumeObserver;
import com.torbelio.devices.singmic.ui.viewmodel.SingMicViewModel;
import com.torbelio.camera.setting.ExposureMode;
import com.torbelio.f.l.mike.MikeParamsController;
import com.torbelio.params.adapter.EqNameAdapter;
import com.torbelio.params.adapter.EqSeekBarAdapter;
import com.torbelio.params.adapter.VoiceTypeAdapter;
import com.torbelio.paramsetting.record.RecordPanel;
import com.torbelio.ui.params.adapter.LandscapeParamsFactory;
import com.torbelio.ui.params.adapter.PortraitParamsFactory;
import com.torbelio.viewmodel.RecordViewModel;
import com.torbelio.viewmodel.device.BandGData;
import com.torbelio.viewmodel.device.MicEqData;
import com.torbelio.viewmodel.device.MikeStateData;
import com.torbelio.widgets.seekbar.RulerSeekBar;
import com.solvifen.swiss.settings.BandGain;
import com.solvifen.swiss.settings.NoiseLevel;
import com.solvifen.swiss.callback.DualFlagCallback;
import com.solvifen.swiss.callback.LevelCallback;
import com.solvifen.swiss.callback.StateCallback;

public class SingMicParamsFragment extends RecordPanel<SingMicViewModel> implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    public static final String TAG = SingMicParamsFragment.class.getSimpleName();

    /**
     * Only the adapter for the orientation seen in bindView is created, so either adapter may stay
     * null, and every use checks for that.
     */
    private PortraitParamsFactory      micGainAdapter;
    private LandscapeParamsFactory     landGainAdapter;
    /**
     * The voice type and EQ adapters exist only after pages 2 and 3 have been inflated, so
     * observers that fire earlier skip them.
     */
    private VoiceTypeAdapter voiceTypeAdapter;
    private EqSeekBarAdapter eqAdapter;
    private EqNameAdapter    eqDefaultAdapter;

    //********** UI
    private View          nearGainView;
    /**
     * nearGainView and farGainView come from the bound layout. nearGainItem and farGainItem come
     * from the inflated gain page. updateGainState keeps both pairs in step.
     */
    private View          farGainView;
    private View          nearGainItem;
    private View          farGainItem;
    private TextView      eqResetText;
    private ImageView     eqResetImage;
    private View          eqResetView;

    private RulerSeekBar monitorSeekBar; //监听
    private View monitorStateView;

    private View originalStateView;
    private View musicMixView;
    private RulerSeekBar musicVolumeSeekBar; //伴奏音量

    // the device listeners, set in initViews (run by the super constructor) and removed by release
    private DualFlagCallback monitorListener;
    private LevelCallback effectListener;
    private StateCallback devocalListener;

    /**
     * The context is cast to ViewModelStoreOwner and LifecycleOwner in createViewModel and
     * initViews, so it must implement both or those casts throw.
     */
    public SingMicParamsFragment(Context context, RecordViewModel recordViewModel) {
        super(context, recordViewModel);
    }



    @Override
    public View getView() {
        return inflatedView;
    }

    @Override
    protected void setPendingPosition(int position) {
        // A page already held in viewCache is reused; otherwise one is inflated for the position.
        super.setPendingPosition(position);
        View pendingView = viewCache.get(position);
        // Pages 0, 1, 5 and 6 are stored in viewCache. Pages 2, 3 and 4 are not stored, so each
        // selection inflates them again and replaces their adapter and view fields.
        if (pendingView == null) {
            switch (position) {
                case 0: {
                    pendingView = View.inflate(context, R.layout.layout_singmic_gain, null);
                    nearGainItem = pendingView.findViewById(R.id.near_gain_view);
                    farGainItem = pendingView.findViewById(R.id.far_gain_view);
                    nearGainItem.setOnClickListener(this);
                    farGainItem.setOnClickListener(this);
                    // A gain of exactly 100 marks the far item as selected, and any other value
                    // marks the near item. For example, a gain of 50 selects near.
                    nearGainItem.setSelected(viewModel.getGain() != 100);
                    farGainItem.setSelected(viewModel.getGain() == 100);
                    viewCache.put(position, pendingView);
                    break;
                }
                case 1: {
                    pendingView = View.inflate(context, R.layout.params_setting_monitor, null);
                    monitorSeekBar = pendingView.findViewById(R.id.params_monitor_seekbar);
                    monitorSeekBar.setProgress(viewModel.getMonitorLevel());
                    monitorSeekBar.setOnSeekBarChangeListener(this);
                    pendingView.findViewById(R.id.params_monitor_state_container).setVisibility(View.VISIBLE);
                    monitorStateView = pendingView.findViewById(R.id.params_monitor_state);
                    monitorStateView.setSelected(viewModel.getMonitorState() == SwitchState.STATE_OPEN);
                    monitorStateView.setOnClickListener(this);
                    viewCache.put(position, pendingView);
                    break;
                }
                case 2: {
                    pendingView = View.inflate(context, R.layout.params_setting_voice_type, null);
                    RecyclerView voiceTypeList = pendingView.findViewById(R.id.params_setting_voice_type_list);
                    voiceTypeAdapter = new VoiceTypeAdapter(context, 7, this.orientation);
                    voiceTypeList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    voiceTypeList.setAdapter(voiceTypeAdapter);
                    voiceTypeAdapter.replaceItems(viewModel.getVoiceTypes());
                    // The stored voice type is used directly as the list position here, while
                    // updateVoiceType subtracts 5 from non-zero levels.
                    voiceTypeAdapter.setSelectedPosition(viewModel.getVoiceType());
                    voiceTypeAdapter.setOnItemClickListener((v, p) -> {
                        onVoiceTypeSelected(v, p);
                    });
                    break;
                }
                case 3: {
                    pendingView = View.inflate(context, R.layout.params_setting_eq, null);
                    RecyclerView eqList = pendingView.findViewById(R.id.params_setting_eq_list);
                    eqAdapter = new EqSeekBarAdapter(context, orientation);
                    eqList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    eqList.setAdapter(eqAdapter);
                    eqAdapter.replaceItems(viewModel.getEqBands());
                    // The listener passes the band index, a flag and a dB value. onEqBandSelected
                    // acts only when the flag is true.
                    eqAdapter.setOnSeekBarChangedListener((v, p, f, dB) -> {
                        onEqBandSelected(v, p, f, dB);
                    });
                    //********** 绑定副频段均衡器
                    RecyclerView eqDefaultList = pendingView.findViewById(R.id.params_setting_eq_default_list);
                    eqDefaultAdapter = new EqNameAdapter(context, orientation);
                    eqDefaultList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    eqDefaultList.setAdapter(eqDefaultAdapter);
                    eqDefaultAdapter.setDarkMode(viewModel.isDarkMode());
                    eqDefaultAdapter.replaceItems(viewModel.getEqPresets());
                    eqDefaultAdapter.setSelectedPosition(viewModel.getEqPreset());
                    eqDefaultAdapter.setOnItemClickListener((v, p) -> {
                        onEqDefaultSelected(v, p);
                    });
                    eqResetView     = pendingView.findViewById(R.id.eq_reset);
                    eqResetText     = pendingView.findViewById(R.id.eq_reset_text);
                    eqResetImage    = pendingView.findViewById(R.id.eq_reset_img);
                    // The reset control's look comes from dark mode: dark gives the dark
                    // background with black text and icon, and light gives white text and icon.
                    // applyDarkMode applies the same mapping to later changes.
                    eqResetView.setBackground(AppCompatResources.getDrawable(context,
                            viewModel.isDarkMode() ? R.drawable.bg_eq_default_dark : R.drawable.bg_eq_default));
                    eqResetView.setSelected(viewModel.isDarkMode());
                    eqResetView.setOnClickListener(this);
                    eqResetText.setTextColor(context.getColor(viewModel.isDarkMode() ? R.color.black : R.color.white));
                    eqResetImage.setImageResource(viewModel.isDarkMode() ? R.mipmap.icon_reset_black : R.mipmap.icon_reset_white);
                    break;
                }
                case 4: {
                    pendingView = View.inflate(context, R.layout.params_setting_original, null);
                    originalStateView = pendingView.findViewById(R.id.params_original_state);
                    originalStateView.setSelected(viewModel.getOriginalState() == SwitchState.STATE_OPEN);
                    originalStateView.setOnClickListener(this);
                    break;
                }
                case 5: {
                    pendingView = View.inflate(context, R.layout.params_setting_mixer, null);
                    // The mic mixer part of the shared mixer layout is hidden, so only the music
                    // mix toggle is shown.
                    pendingView.findViewById(R.id.params_mic_mixer_container).setVisibility(View.GONE);
                    musicMixView = pendingView.findViewById(R.id.params_music_mix);
                    musicMixView.setSelected(viewModel.getBgmMixerState() == SwitchState.STATE_OPEN);
                    musicMixView.setOnClickListener(this);
                    viewCache.put(position, pendingView);
                    break;
                }
                case 6: {
                    pendingView = View.inflate(context, R.layout.params_setting_music_volume, null);
                    musicVolumeSeekBar = pendingView.findViewById(R.id.params_music_vol_seekbar);
                    // Music volume is read from the shared RecordViewModel, not from
                    // SingMicViewModel.
                    musicVolumeSeekBar.setProgress(recordViewModel.getMusicVolume());
                    musicVolumeSeekBar.setOnSeekBarChangeListener(this);
                    viewCache.put(position, pendingView);
                    break;
                }
                default:
                    break;
            }
        }

        // For a position with no case, such as the -1 sent by onParamsModeChanged, nothing is
        // inflated and the value returned by viewCache is passed on as it is.
        recordViewModel.setParamsSettingView(pendingView);
    }

    @Override
    public int getLayoutId() {
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? R.layout.sing_mic_param_setting_land : R.layout.sing_mic_param_setting;
    }

    @Override
    protected SingMicViewModel createViewModel() {
        // ViewModelProvider returns the same SingMicViewModel instance for the same owner, so
        // other users of this context share this state.
        return new ViewModelProvider((ViewModelStoreOwner) context).get(SingMicViewModel.class);
    }

    @Override
    protected void initViews() {
        // Every observer is bound to the context's lifecycle and fires on each LiveData change.
        // Targets that may not exist yet are null-checked in the handlers.
        viewModel.singMicBean.observe((LifecycleOwner) context, (deviceBean) -> {
            onDeviceBeanChanged(deviceBean);
        });
        viewModel.paramsMode.observe((LifecycleOwner) context, (mode) -> {
            onParamsModeChanged(mode);
        });
        viewModel.monitorLevel.observe((LifecycleOwner) context, (monitor) -> {
            setMonitorProgress(monitor.intValue());
        });
        viewModel.monitorState.observe((LifecycleOwner) context, (state) -> {
            updateMonitorState(state);
        });
        viewModel.bandGReset.observe((LifecycleOwner) context, (state) -> {
            onBandGReset(state);
        });
        viewModel.voiceType.observe((LifecycleOwner) context, (level) -> {
            updateVoiceType(level.intValue());
        });
        viewModel.originalState.observe((LifecycleOwner) context, (state) -> {
            updateOriginalState(state);
        });
        viewModel.gain.observe((LifecycleOwner) context, (state) -> {
            updateGainState(state.intValue());
        });
        viewModel.bgmMixerState.observe((LifecycleOwner) context, (state) -> {
            updateMusicMixState(state);
        });

//***************  同步本地 start  ***************//
        viewModel.eqData.observe((LifecycleOwner) context, (data) -> {
            onEqSettingsChanged(data);
        });
        recordViewModel.paramsManager.observe((LifecycleOwner) context, (data) -> {
            onMixerChanged(data);
        });

        // The listeners are kept in fields so that release can remove the same instances.
        DeviceManager.getInstance().addMonitorListener(monitorListener = new DualFlagCallback() {
            @Override
            public void onPair(int percent, int position) {
                // Device callbacks carry a position, and only the one matching activePosition is
                // applied. The volume is stored with false, unlike the user path in
                // onProgressChanged, which passes true.
                if (position == activePosition) {
                    viewModel.setMonitorVolume(percent, false);
                }
            }

            @Override
            public void onFlag(boolean mute, int position) {
            }
        });
        DeviceManager.getInstance().addEffectListener(effectListener = (level, position) -> {
            onLevelChanged(level, position);
        });
        DeviceManager.getInstance().addDevocalListener(devocalListener = (state, position) -> {
            onMonitorStateChanged(state, position);
        });
//***************  同步本地 end  ***************//

        viewModel.darkMode.observe((LifecycleOwner) context, (dark) -> {
            applyDarkMode(dark);
        });
        recordViewModel.musicVolume.observe((LifecycleOwner) context, (level) -> {
            setMusicVolumeProgress(level.intValue());
        });

    }

    @Override
    public void release() {
        // Without these calls the DeviceManager singleton keeps holding the three listeners, and
        // with them this panel.
        DeviceManager.getInstance().removeMonitorListener(monitorListener);
        DeviceManager.getInstance().removeEffectListener(effectListener);
        DeviceManager.getInstance().removeDevocalListener(devocalListener);
    }

    //*******************  UI网入  start  ***************************//
    @Override
    public void bindView(View view) {
        // view holds the auto-mode container and panelView the professional-mode container.
        // onParamsModeChanged switches between the two.
        this.view = view.findViewById(R.id.singmic_auto_mode_container);
        this.panelView = view.findViewById(R.id.singmic_profession_mode_container);
        nearGainView = view.findViewById(R.id.near_gain_view);
        farGainView = view.findViewById(R.id.far_gain_view);
        RecyclerView adapterList = view.findViewById(R.id.singmic_param_list);
        // Adapters are created once and reused when the view is bound again. Only the layout
        // manager and the adapter assignment are renewed.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (landGainAdapter == null) {
                landGainAdapter = new LandscapeParamsFactory(context, 6.0F);
            }
            adapterList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            adapterList.setAdapter(landGainAdapter);
        } else {
            if (micGainAdapter == null) {
                micGainAdapter = new PortraitParamsFactory(context, 6.0F);
            }
            adapterList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            adapterList.setAdapter(micGainAdapter);
        }
        //********** 绑定主列表
        if (micGainAdapter != null) {
            micGainAdapter.setOnItemClickListener((v, p) -> {
                scrollMicGainList(adapterList, v, p);
            });
        }
        if (landGainAdapter != null) {
            landGainAdapter.setOnItemClickListener((v, p) -> {
                scrollLandGainList(adapterList, v, p);
            });
        }

        //********** 增益调节
        nearGainView.setOnClickListener(this);
        farGainView.setOnClickListener(this);
    }

    @Override
    public void setParamsMode(ExposureMode mode) {
        // The old mode is read before the new one is stored. Setting the same mode still stores
        // it, but skips resending the device state.
        ExposureMode oldMode = viewModel.getParamsMode();
        viewModel.setParamsMode(mode);
        if (mode == oldMode) {
            return;
        }
        viewModel.applyDeviceState(true, activePosition);
    }

    //*******************  UI网入  end  ***************************//

    //*******************  点击及监听事件  start  ***************************//

    private void onVoiceTypeSelected(View view, int position) {
        // The selection is stored first, then sent as the voice_effect setting using the list
        // position as its value.
        viewModel.setVoiceType(position, true);
        applySetting(SettingKey.voice_effect, position);
    }

    private void onEqBandSelected(View v, int band, boolean increasing, int dB) {
        // Band changes are ignored unless the flag is true, so the view model sees only those
        // events.
        if (!increasing) {
            return;
        }
        // The dB value is converted to a BandGain through BAND1_G; the band index is passed
        // separately.
        viewModel.setBandGain(BandGain.BAND1_G.valueOf(dB), band);
    }

    private void onEqDefaultSelected(View v, int position) {
        viewModel.setEqPreset(position, true);
        applySetting(SettingKey.mic_eq, position);
    }

    private void onEqSettingsChanged(MicEqData eqBean) {
        if (eqAdapter != null) {
            // The EQ band list is replaced only when the data allows notification, while the
            // preset selection is always synced.
            if (eqBean.isNotifyEnabled()) {
                eqAdapter.replaceItems(eqBean.getMicEqList());
            }
        }
        if (eqDefaultAdapter != null) {
            eqDefaultAdapter.setSelectedPosition(eqBean.getMicEqIndex());
        }
    }

    private void onMixerChanged(MikeStateData mixerBean) {
        viewModel.applyMikeState(mixerBean);
    }

    private void onLevelChanged(int level, int position) {
        if (position == activePosition) {
            viewModel.setVoiceType(level, false);
        }
    }

    private void onMonitorStateChanged(boolean mute, int position) {
        if (position == activePosition) {
            // In AUTO mode device devocal events are ignored. Otherwise mute true sets the
            // original state to OPEN and mute false sets it to CLOSE, without echoing the change
            // back.
            if (viewModel.getParamsMode() != ExposureMode.AUTO) {
                viewModel.setOriginalState(mute ? SwitchState.STATE_OPEN : SwitchState.STATE_CLOSE, false);
            }
        }
    }

    private void scrollMicGainList(RecyclerView adapterList, View v, int position) {
        // In portrait, positions above 4 scroll to the end of the list and the rest scroll to the
        // start. For example, 5 scrolls to the end and 3 scrolls to the start. Landscape uses 3 as
        // its threshold.
        if (position > 4) {
            adapterList.smoothScrollToPosition(micGainAdapter.getItemCount());
        } else {
            adapterList.smoothScrollToPosition(0);
        }
        setPendingPosition(position);
    }

    private void scrollLandGainList(RecyclerView adapterList, View v, int position) {
        if (position > 3) {
            adapterList.smoothScrollToPosition(landGainAdapter.getItemCount());
        } else {
            adapterList.smoothScrollToPosition(0);
        }
        setPendingPosition(position);
    }

    private void onBandGReset(BandGData data) {
        // Any band-gain reset event clears the preset to index 0 without sending it. Nothing
        // happens if the preset is already 0.
        if (viewModel.getEqPreset() != 0) {
            viewModel.setEqPreset(0, false);
        }
    }

    private void onParamsModeChanged(ExposureMode mode) {
        // Modes other than AUTO and PROFESSION leave visibility unchanged. Every mode change
        // clears the list selection and the detail page.
        switch (mode) {
            case AUTO: {
                panelView.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
                break;
            }
            case PROFESSION: {
                panelView.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
        if (micGainAdapter != null) {
            micGainAdapter.setSelectedPosition(-1);
        }
        if (landGainAdapter != null) {
            landGainAdapter.setSelectedPosition(-1);
        }
        setPendingPosition(-1);
    }

    //*******************  点击及监听事件  end  ***************************//

    //*******************  数据解析和反馈  start  ***************************//
    private void onDeviceBeanChanged(MikeParamsController deviceBean) {
        // A null bean is ignored. Items go to whichever adapters exist.
        if (deviceBean != null) {
            if (micGainAdapter != null) {
                micGainAdapter.replaceItems(deviceBean.getItems());
            }
            if (landGainAdapter != null) {
                landGainAdapter.replaceItems(deviceBean.getItems());
            }
        }
    }

    /**
     * Each target is null-checked because pages and adapters are created lazily.
     */
    private void applyDarkMode(boolean isDark) {
        if (eqDefaultAdapter != null) {
            eqDefaultAdapter.setDarkMode(isDark);
        }
        if (eqResetView != null) {
            eqResetView.setSelected(isDark);
            eqResetView.setBackground(AppCompatResources.getDrawable(context,
                    isDark ? R.drawable.bg_eq_default_dark : R.drawable.bg_eq_default));
        }
        if (eqResetImage != null) {
            eqResetImage.setImageResource(isDark ? R.mipmap.icon_reset_black : R.mipmap.icon_reset_white);
        }
        if (eqResetText != null) {
            eqResetText.setTextColor(context.getColor(isDark ? R.color.black : R.color.white));
        }
        if (voiceTypeAdapter != null) {
            voiceTypeAdapter.setDarkMode(isDark);
        }
    }

    private void updateGainState(int state) {
        // nearGainView and farGainView are not null-checked, so bindView must run before gain
        // emits a value.
        nearGainView.setSelected(state != 100);
        farGainView.setSelected(state == 100);
        if (nearGainItem != null) {
            nearGainItem.setSelected(state != 100);
        }
        if (farGainItem != null) {
            farGainItem.setSelected(state == 100);
        }
    }

    private void setMonitorProgress(int value) {
        if (monitorSeekBar != null) {
            monitorSeekBar.setProgress(value);
        }
    }

    private void updateMonitorState(SwitchState state) {
        if (monitorStateView != null) {
            monitorStateView.setSelected(state == SwitchState.STATE_OPEN);
            // monitorSeekBar is set together with monitorStateView on page 1, so one check covers
            // both. When closed, the seekbar is dimmed to 0.4 and disabled.
            monitorSeekBar.setAlpha(state == SwitchState.STATE_OPEN ? 1.0f : 0.4f);
            monitorSeekBar.setEnabled(state == SwitchState.STATE_OPEN);
        }
    }

    private void updateMusicMixState(SwitchState state) {
        if (musicMixView != null) {
            musicMixView.setSelected(state == SwitchState.STATE_OPEN);
        }
    }

    private void setMusicVolumeProgress(int value) {
        if (musicVolumeSeekBar != null) {
            musicVolumeSeekBar.setProgress(value);
        }
    }

    private void updateOriginalState(SwitchState state) {
        if (originalStateView != null) {
            originalStateView.setSelected(state == SwitchState.STATE_OPEN);
        }
    }

    private void updateVoiceType(int level) {
        // For example, level 7 selects position 2 and level 0 selects position 0.
        if (voiceTypeAdapter != null) {
            // non-zero levels are offset by 5 from their list position
            voiceTypeAdapter.setSelectedPosition(level == 0 ? level : (level - 5));
        }
    }
    //*******************  数据解析和反馈  end  ***************************//


    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Calls to setProgress from the observers arrive with fromUser false and are dropped here,
        // so observed values are not written back.
        if (!fromUser) {
            return;
        }
        // Progress changes during a drag only update the view models. Device writes for mic mix,
        // monitor and noise suppression wait for onStopTrackingTouch. Music volume also sets the
        // system volume as a percentage.
        switch (seekBar.getId()) {
            case R.id.params_monitor_seekbar: {
                viewModel.setMonitorVolume(progress, true);
                break;
            }
            case R.id.params_ns_seekbar: {
                viewModel.setNoiseSuppressionLevel(NoiseLevel.valueOf(progress));
                break;
            }
            case R.id.params_mike_mix_seekbar: {
                recordViewModel.setMixerValue(progress);
                break;
            }
            case R.id.params_tone_seekbar: {
                viewModel.setTone(progress);
                break;
            }
            case R.id.params_music_vol_seekbar: {
                recordViewModel.setMusicVolume(progress);
                VolumeObserver.setSystemVolumePercent(progress); //设置音量
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Sends the final progress once, when the drag ends. Tone and music volume are not sent
        // from here.
        switch (seekBar.getId()) {
            case R.id.params_mike_mix_seekbar: {
                applySetting(SettingKey.mic_mix, seekBar.getProgress());
                break;
            }
            case R.id.params_monitor_seekbar: {
                applySetting(SettingKey.monitor, seekBar.getProgress());
                break;
            }
            case R.id.params_ns_seekbar: {
                applySetting(SettingKey.hw_denoise, seekBar.getProgress());
                break;
            }
            default: break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.near_gain_view: {
                // Near sends a gain of 50 and far sends 100, which matches updateGainState testing
                // for exactly 100.
                viewModel.setGain(50);
                applySetting(SettingKey.mic_gain, 50);
                break;
            }
            case R.id.far_gain_view: {
                viewModel.setGain(100);
                applySetting(SettingKey.mic_gain, 100);
                break;
            }
            case R.id.params_ns_auto: {
                // The state is flipped first, so the value sent is the new one: 1 if now OPEN,
                // otherwise 0.
                viewModel.setAutoNsState(viewModel.getAutoNsState().negate());
                applySetting(SettingKey.sw_denoise, viewModel.getAutoNsState() == SwitchState.STATE_OPEN ? 1 : 0);
                break;
            }
            case R.id.params_original_state: {
                // Only the view model is updated here, with true and no applySetting call.
                viewModel.setOriginalState(viewModel.getOriginalState().negate(), true);
                break;
            }
            case R.id.params_monitor_state: {
                viewModel.setMonitorState(viewModel.getMonitorState().negate());
                applySetting(SettingKey.monitor_mute, viewModel.getMonitorState() == SwitchState.STATE_OPEN ? 1 : 0);
                break;
            }
            case R.id.params_music_mix: {
                viewModel.setBgmMixerState(viewModel.getBgmMixerState().negate());
                applySetting(SettingKey.music_mix, viewModel.getBgmMixerState() == SwitchState.STATE_OPEN ? 1 : 0);
                break;
            }
            case R.id.eq_reset: {
                viewModel.resetEq();
                break;
            }
        }
    }

    @Override
    public void onSettingChanged(int visibility) {
    }
}
