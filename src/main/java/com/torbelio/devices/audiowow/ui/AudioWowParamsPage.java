/*
 * Drives the parameter page of an audio device screen. It binds a main auto-mode area with monitor
 * and noise-suppression controls, a professional-mode list of parameter items, and a per-item
 * settings panel that setPendingPosition builds on demand. LiveData from AudioWowViewModel and the
 * shared RecordViewModel, observed in initViews, push values into whichever controls exist.
 * Seek-bar, click and list callbacks write user changes back to the view models and send them out
 * through applySetting with a SettingKey. Panel controls stay null until their panel is first
 * built, so the observers guard them, and each new panel reads its starting values straight from
 * the view model.
 */
package com.torbelio.devices.audiowow.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.R;
import com.torbelio.common.device2.SettingKey;
import com.torbelio.common.state.SwitchState;
import com.torbelio.devices.audiowow.ui.viewmodel.AudioWowViewModel;
import com.torbelio.camera.setting.ExposureMode;
import com.torbelio.params.adapter.EqNameAdapter;
import com.torbelio.params.adapter.EqSeekBarAdapter;
import com.torbelio.params.adapter.VoiceTypeAdapter;
import com.torbelio.ui.params.adapter.LandscapeParamsFactory;
import com.torbelio.ui.params.adapter.PortraitParamsFactory;
import com.torbelio.ui.params.controller.EffectParamsController;
import com.torbelio.paramsetting.record.RecordPanel;
import com.torbelio.viewmodel.RecordViewModel;
import com.torbelio.viewmodel.device.BandGData;
import com.torbelio.viewmodel.device.MicEqData;
import com.torbelio.viewmodel.device.MikeStateData;
import com.solvifen.swiss.settings.BandGain;
import com.solvifen.swiss.settings.NoiseLevel;
import com.torbelio.widgets.seekbar.RulerSeekBar;

/**
 * Implements both listener interfaces itself, so one onProgressChanged, onStopTrackingTouch and
 * onClick serve every seek bar and button, told apart by view id.
 */
public class AudioWowParamsPage
        extends RecordPanel<AudioWowViewModel>
        implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    public static final String TAG = AudioWowParamsPage.class.getSimpleName();

    /**
     * Main-page controls bound in bindView. monitorStateView and the two bars on the next line are
     * used by observers without null checks, so bindView must run before observed values arrive.
     */
    private View monitorStateView;
    private RulerSeekBar monitorSeekBar, noiseSuppressionSeekBar;
    /**
     * EQ panel adapters, created when position 4 is built and null until then.
     */
    private EqSeekBarAdapter eqAdapter;
    private EqNameAdapter defaultEqAdapter;
    /**
     * Reset button parts of the EQ panel, restyled by applyDarkMode once they exist.
     */
    private View eqResetView;
    private TextView eqResetText;
    private ImageView eqResetImage;
    /**
     * Professional-mode list adapters, one per orientation; bindView creates each one once and
     * reuses it on later binds.
     */
    private PortraitParamsFactory micMixAdapter;
    private LandscapeParamsFactory audioWowAdapter;

    /**
     * Panel seek bars; monitorParamSeekBar and noiseSuppressionParamSeekBar mirror the main-page
     * bars, and the progress setters below keep both in step.
     */
    private RulerSeekBar reverbSeekBar, toneSeekBar, noiseSuppressionParamSeekBar, monitorParamSeekBar, mikeMixSeekBar;

    /**
     * On/off views inside panels, toggled in onClick and synced by their observers when present.
     */
    private View nsAutoParamView, monitorParamStateView, musicMixView, originalStateView;

    private View autoNoiseSuppressionView;
    private VoiceTypeAdapter voiceTypeAdapter;
    /**
     * Tip inside the mixer panel, shown and hidden by its FAQ button and hidden again on several
     * other paths.
     */
    private View mikeMixFaqTipView;

    public AudioWowParamsPage(Context context, RecordViewModel recordViewModel) {
        super(context, recordViewModel);
    }

    @Override
    public int getLayoutId() {
        // Orientation 2 picks the _land layout, and bindView and onAudioWowDataChanged branch on
        // the same value.
        if (orientation == 2) {
            return R.layout.audiowow_param_setting_land;
        } else {
            return R.layout.audiowow_param_setting;
        }
    }

    @Override
    public View getView() {
        // Returns the whole inflated layout, not the auto-mode container that bindView stores in
        // view.
        return inflatedView;
    }

    @Override
    protected void initViews() {
        // Every observer casts context to LifecycleOwner, so the page must be built with a context
        // that is one or this throws ClassCastException; the observers are tied to that owner's
        // lifecycle.
        viewModel.audioWowData.observe((LifecycleOwner) context, this::onAudioWowDataChanged);
        viewModel.paramsMode.observe((LifecycleOwner) context, this::onParamsModeChanged);
        viewModel.noiseSuppressionLevel.observe((LifecycleOwner) context, this::onNoiseSuppressionChanged);
        viewModel.autoNsState.observe((LifecycleOwner) context, this::onAutoNsStateChanged);
        // Numeric values arrive boxed and are unboxed with intValue before reaching the bars or
        // adapters.
        viewModel.monitorLevel.observe((LifecycleOwner) context, level -> setMonitorProgress(level.intValue()));
        viewModel.monitorState.observe((LifecycleOwner) context, this::updateMonitorStateViews);
        // mixerValue and paramsManager come from the shared RecordViewModel rather than this
        // page's own model.
        recordViewModel.mixerValue.observe((LifecycleOwner) context, level -> setMikeMixProgress(level.intValue()));
        viewModel.bgmMixerState.observe((LifecycleOwner) context, this::updateMusicMixState);
        viewModel.reverbValue.observe((LifecycleOwner) context, level -> setReverbProgress(level.intValue()));
        viewModel.toneValue.observe((LifecycleOwner) context, level -> setToneProgress(level.intValue()));
        viewModel.bandGainReset.observe((LifecycleOwner) context, this::onBandGainReset);
        viewModel.voiceType.observe((LifecycleOwner) context, level -> setVoiceType(level.intValue()));
        viewModel.originalState.observe((LifecycleOwner) context, this::updateOriginalState);
        viewModel.eqState.observe((LifecycleOwner) context, this::onEqStateChanged);
        recordViewModel.paramsManager.observe((LifecycleOwner) context, this::onMikeMixStateChanged);
        viewModel.darkMode.observe((LifecycleOwner) context, this::applyDarkMode);
    }

    @Override
    public void bindView(View view) {
        // view and panelView are inherited fields holding the auto and professional containers;
        // onParamsModeChanged shows one and hides the other.
        this.view = view.findViewById(R.id.audiowow_auto_mode_container);
        this.panelView = view.findViewById(R.id.audiowow_profession_mode_container);
        this.monitorSeekBar = (RulerSeekBar) view.findViewById(R.id.audiowow_sb_monitor);
        this.noiseSuppressionSeekBar = (RulerSeekBar) view.findViewById(R.id.audiowow_sb_noise_suppression);
        this.monitorStateView = view.findViewById(R.id.audiowow_monitor_state);
        this.autoNoiseSuppressionView = view.findViewById(R.id.audiowow_ns_auto);

        // The same RecyclerView id serves both layouts; only its adapter and scroll direction
        // differ.
        RecyclerView mRecyclerLeft = view.findViewById(R.id.audiowow_param_list);
        if (orientation == 2) {
            if (audioWowAdapter == null) {
                audioWowAdapter = new LandscapeParamsFactory(context, 6.f);
            }
            mRecyclerLeft.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            mRecyclerLeft.setAdapter(audioWowAdapter);
        } else {
            if (micMixAdapter == null) {
                micMixAdapter = new PortraitParamsFactory(context, 6.5f);
            }
            mRecyclerLeft.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            mRecyclerLeft.setAdapter(micMixAdapter);
        }
        // Each adapter that exists gets a click listener bound to this list, so both handlers open
        // the tapped position's panel and scroll the list.
        if (micMixAdapter != null) {
            micMixAdapter.setOnItemClickListener((itemCl, layoutPos) -> {
                onEqListItemClick(mRecyclerLeft, itemCl, layoutPos);
            });
        }
        if (audioWowAdapter != null) {
            audioWowAdapter.setOnItemClickListener((itemCl, layoutPos) -> {
                onVoiceListItemClick(mRecyclerLeft, itemCl, layoutPos);
            });
        }

        // The page itself listens to the main controls; the shared callbacks tell them apart by
        // id.
        this.monitorSeekBar.setOnSeekBarChangeListener(this);
        this.noiseSuppressionSeekBar.setOnSeekBarChangeListener(this);
        this.monitorStateView.setOnClickListener(this);
        this.autoNoiseSuppressionView.setOnClickListener(this);
    }

    @Override
    protected AudioWowViewModel createViewModel() {
        return new AudioWowViewModel();
    }

    @Override
    protected void setPendingPosition(int pendingPosition) {
        // The base class records the position first; the rest finds or builds the panel for it.
        super.setPendingPosition(pendingPosition);
        //得到view
        View view = viewCache.get(pendingPosition);
        if (view == null) {
            // Each case inflates one panel, wires it to this page and seeds it from the view
            // model, because the observers only update controls that already exist. Mapping: 0
            // noise suppression, 1 monitor, 2 mixer, 3 reverb and tone, 4 EQ, 5 voice type, 6
            // original sound.
            switch (pendingPosition) {
                case 3:
                    view = View.inflate(context, R.layout.params_setting_sound_effect, null);
                    this.reverbSeekBar = view.findViewById(R.id.params_reverb_seekbar);
                    reverbSeekBar.setProgress(viewModel.getReverbValue());
                    reverbSeekBar.setOnSeekBarChangeListener(this);
                    this.toneSeekBar = view.findViewById(R.id.params_tone_seekbar);
                    toneSeekBar.setProgress(viewModel.getToneValue());
                    toneSeekBar.setOnSeekBarChangeListener(this);
                    viewCache.put(pendingPosition, view);
                    break;
                case 4:
                    view = View.inflate(context, R.layout.params_setting_eq, null);
                    RecyclerView eqRecyclerView = view
                            .findViewById(R.id.params_setting_eq_list);
                    // Band values start from getEqBands; later updates arrive through
                    // onEqStateChanged.
                    eqAdapter = new EqSeekBarAdapter(context, orientation);
                    eqRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    eqRecyclerView.setAdapter(eqAdapter);
                    eqAdapter.replaceItems(viewModel.getEqBands());
                    eqAdapter.setOnSeekBarChangedListener((itemCl, pos, fromUser, progress) -> {
                        onEqBandGainChanged(itemCl, pos, fromUser, progress);
                    });

                    RecyclerView defaultEqRecyclerView = view
                            .findViewById(R.id.params_setting_eq_default_list);
                    defaultEqAdapter = new EqNameAdapter(context, orientation);
                    defaultEqRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    defaultEqRecyclerView.setAdapter(defaultEqAdapter);
                    defaultEqAdapter.replaceItems(viewModel.getDefaultEqList());
                    defaultEqAdapter.setDarkMode(viewModel.isDarkMode());
                    // The preset highlight starts at the stored EQ mode index.
                    defaultEqAdapter.setSelectedPosition(viewModel.getEqMode());
                    defaultEqAdapter.setOnItemClickListener((itemCl, pos) -> {
                        onEqPresetSelected(itemCl, pos);
                    });
                    eqResetView = view.findViewById(R.id.eq_reset);
                    eqResetText = view.findViewById(R.id.eq_reset_text);
                    eqResetImage = view.findViewById(R.id.eq_reset_img);
                    // Dark mode picks the dark background, black text and black icon, and light
                    // mode the others, matching what applyDarkMode sets later.
                    eqResetView.setBackground(AppCompatResources.getDrawable(context,
                            viewModel.isDarkMode() ? R.drawable.bg_eq_default_dark : R.drawable.bg_eq_default));
                    eqResetView.setSelected(viewModel.isDarkMode());
                    eqResetView.setOnClickListener(this);
                    eqResetText.setTextColor(context.getColor(viewModel.isDarkMode() ? R.color.black : R.color.white));
                    eqResetImage.setImageResource(viewModel.isDarkMode() ? R.mipmap.icon_reset_black : R.mipmap.icon_reset_white);
                    break;
                case 0:
                    view = View.inflate(context, R.layout.params_setting_ns, null);
                    this.noiseSuppressionParamSeekBar = view.findViewById(R.id.params_ns_seekbar);
                    // Starts at the numeric value of the stored NoiseLevel, the same scale
                    // onProgressChanged turns back into a level with NoiseLevel.valueOf.
                    noiseSuppressionParamSeekBar.setProgress(viewModel.getNoiseSuppressionLevel().getValue());
                    noiseSuppressionParamSeekBar.setOnSeekBarChangeListener(this);
                    nsAutoParamView = view.findViewById(R.id.params_ns_auto);
                    nsAutoParamView.setSelected(viewModel.getAutoNsState() == SwitchState.STATE_OPEN);
                    nsAutoParamView.setOnClickListener(this);
                    viewCache.put(pendingPosition, view);
                    break;
                case 2:
                    view = View.inflate(context, R.layout.params_setting_mixer, null);

                    this.mikeMixSeekBar = view.findViewById(R.id.params_mike_mix_seekbar);
                    mikeMixSeekBar.setProgress(recordViewModel.getMixerValue());
                    mikeMixSeekBar.setOnSeekBarChangeListener(this);
                    // Mic mixing is disabled while only one mike is left; onMikeMixStateChanged
                    // keeps this current after the panel is built.
                    mikeMixSeekBar.setEnabled(!recordViewModel.getParamsManager().isOnlyOneMikeLeft());
                    musicMixView = view.findViewById(R.id.params_music_mix);
                    musicMixView.setSelected(viewModel.getBgmMixerState() == SwitchState.STATE_OPEN);
                    musicMixView.setOnClickListener(this);
                    View mikeMixFaqView = view.findViewById(R.id.params_mike_mix_faq);
                    mikeMixFaqTipView = view.findViewById(R.id.params_mike_mix_faq_tip);

                    mikeMixFaqView.setOnClickListener(this);
                    viewCache.put(pendingPosition, view);
                    break;
                case 1:
                    view = View.inflate(context, R.layout.params_setting_monitor, null);
                    view.findViewById(R.id.params_monitor_state_container).setVisibility(View.VISIBLE);
                    monitorParamSeekBar = view.findViewById(R.id.params_monitor_seekbar);
                    monitorParamSeekBar.setProgress(viewModel.getMonitorLevel());
                    monitorParamSeekBar.setOnSeekBarChangeListener(this);
                    monitorParamStateView = view.findViewById(R.id.params_monitor_state);
                    monitorParamStateView.setSelected(viewModel.getMonitorState() == SwitchState.STATE_OPEN);
                    monitorParamStateView.setOnClickListener(this);

                    viewCache.put(pendingPosition, view);
                    break;
                case 5:
                    //变音
                    view = View.inflate(context, R.layout.params_setting_voice_type, null);
                    RecyclerView voiceTypeRecyclerView = view
                            .findViewById(R.id.params_setting_voice_type_list);
                    voiceTypeAdapter = new VoiceTypeAdapter(context, 6, orientation);
                    voiceTypeRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    voiceTypeRecyclerView.setAdapter(voiceTypeAdapter);
                    voiceTypeAdapter.replaceItems(viewModel.getVoiceTypeList());
                    voiceTypeAdapter.setSelectedPosition(viewModel.getVoiceType());
                    voiceTypeAdapter.setDarkMode(viewModel.isDarkMode());
                    voiceTypeAdapter.setOnItemClickListener((itemCl, pos) -> {
                        onVoiceEffectSelected(itemCl, pos);
                    });
                    break;
                case 6:
                    view = View.inflate(context, R.layout.params_setting_original, null);
                    originalStateView = view.findViewById(R.id.params_original_state);
                    originalStateView.setSelected(viewModel.getOriginalState() == SwitchState.STATE_OPEN);
                    originalStateView.setOnClickListener(this);
                    viewCache.put(pendingPosition, view);
                    break;
            }
        }

        if (pendingPosition != 3 && mikeMixFaqTipView != null) {
            mikeMixFaqTipView.setVisibility(View.GONE);
        }
        //设置Params setting View
        recordViewModel.setParamsSettingView(view);
    }


    /**
     * 竖屏参数列表的点击事件
     */
    private void onEqListItemClick(RecyclerView parentView, View clickView, int pos) {
        // Opens the tapped item's panel, then scrolls so an edge item is not left at the border.
        // With items 2 to 5 visible, tapping 5 scrolls toward 6 and tapping 2 scrolls toward 1;
        // tapping item 0 while it is first scrolls to 0.
        setPendingPosition(pos);
        LinearLayoutManager manager = (LinearLayoutManager) parentView.getLayoutManager();
        // Without a layout manager the list is not scrolled, but the panel has already switched.
        if (manager == null) {
            return;
        }
        int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
        if (lastVisibleItemPosition == pos) {
            parentView.smoothScrollToPosition(pos + 1);
        }
        int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
        if (firstVisibleItemPosition == pos) {
            if (pos != 0) {
                parentView.smoothScrollToPosition(pos - 1);
            } else {
                parentView.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * 横屏参数列表的点击事件
     */
    private void onVoiceListItemClick(RecyclerView parentView, View clickView, int pos) {
        // Same panel switch and edge-scrolling rule as onEqListItemClick, for the list that uses
        // audioWowAdapter.
        setPendingPosition(pos);
        LinearLayoutManager manager = (LinearLayoutManager) parentView.getLayoutManager();
        if (manager == null) {
            return;
        }
        int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
        if (lastVisibleItemPosition == pos) {
            parentView.smoothScrollToPosition(pos + 1);
        }
        int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
        if (firstVisibleItemPosition == pos) {
            if (pos != 0) {
                parentView.smoothScrollToPosition(pos - 1);
            } else {
                parentView.smoothScrollToPosition(0);
            }
        }
    }


    private void onEqBandGainChanged(View view, int position, boolean fromUser, int progressValue) {
        // Only touches by the user are forwarded; progress set in code is dropped.
        if (!fromUser) {
            return;
        }
        // The band's list position selects which band receives the converted gain.
        viewModel.setBandGain(BandGain.BAND1_G.valueOf(progressValue), position);
    }

    private void onEqPresetSelected(View view, int position) {
        // Stores the preset with flag true (onBandGainReset passes false) and sends its index to
        // the device as mic_eq.
        viewModel.setEqMode(position, true);
        applySetting(SettingKey.mic_eq, position);
    }

    private void onVoiceEffectSelected(View view, int position) {
        // Stores the effect and sends its list index to the device as voice_effect.
        viewModel.setVoiceEffect(position);
        applySetting(SettingKey.voice_effect, position);
    }

    private void onAutoNsStateChanged(SwitchState state) {
    }

    private void onNoiseSuppressionChanged(NoiseLevel level) {
        setNoiseSuppressionProgress(level.getValue());
    }

    private void onEqStateChanged(MicEqData data) {
        if (eqAdapter != null) {
            // Band items are replaced only when the data allows notification, while the preset
            // highlight is updated on every change.
            if (data.isNotifyEnabled()) {
                eqAdapter.replaceItems(data.getMicEqList());
            }
        }
        if (defaultEqAdapter != null) {
            defaultEqAdapter.setSelectedPosition(data.getMicEqIndex());
        }
    }

    private void onMikeMixStateChanged(MikeStateData data) {
        // The state reaches the view model whether or not the mixer panel has been built.
        if (mikeMixSeekBar != null) {
            mikeMixSeekBar.setEnabled(!data.isOnlyOneMikeLeft());
        }
        viewModel.updateMikeState(data);
    }

    private void onBandGainReset(BandGData data) {
        // A band gain reset moves the EQ preset back to index 0; nothing is written when it is
        // already 0.
        if (viewModel.getEqMode() != 0) {
            viewModel.setEqMode(0, false);
        }
    }

    private void setVoiceType(int voiceType) {
        if (voiceTypeAdapter != null) {
            voiceTypeAdapter.setSelectedPosition(voiceType);
        }
    }

    private void updateOriginalState(SwitchState state) {
        if (originalStateView != null) {
            originalStateView.setSelected(state == SwitchState.STATE_OPEN);
        }
    }

    private void onParamsModeChanged(ExposureMode mode) {
        // AUTO shows the auto-mode container and hides the professional one, PROFESSION does the
        // reverse, and other modes leave visibility unchanged.
        switch (mode) {
            case AUTO:
                panelView.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
                break;
            case PROFESSION:
                panelView.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // After a mode change no list item stays selected, and -1 matches no panel case in
        // setPendingPosition, so no panel is built for it.
        if (this.micMixAdapter != null) {
            this.micMixAdapter.setSelectedPosition(-1);
        }
        if (audioWowAdapter != null) {
            audioWowAdapter.setSelectedPosition(-1);
        }
        setPendingPosition(-1);

        if (mikeMixFaqTipView != null) {
            mikeMixFaqTipView.setVisibility(View.GONE);
        }
    }

    /**
     * Restyles only panels already built; panels built later read isDarkMode themselves.
     */
    private void applyDarkMode(boolean dark) {
        if (defaultEqAdapter != null) {
            defaultEqAdapter.setDarkMode(dark);
        }
        if (eqResetView != null) {
            eqResetView.setSelected(dark);
            eqResetView.setBackground(AppCompatResources.getDrawable(context,
                    dark ? R.drawable.bg_eq_default_dark : R.drawable.bg_eq_default));
        }
        if (eqResetImage != null) {
            eqResetImage.setImageResource(dark ? R.mipmap.icon_reset_black : R.mipmap.icon_reset_white);
        }
        if (eqResetText != null) {
            eqResetText.setTextColor(context.getColor(dark ? R.color.black : R.color.white));
        }

        if (voiceTypeAdapter != null) {
            voiceTypeAdapter.setDarkMode(dark);
        }
    }

    /**
     * The main bar is always updated; the panel bar only once the noise-suppression panel exists.
     */
    private void setNoiseSuppressionProgress(int progress) {
        noiseSuppressionSeekBar.setProgress(progress);
        if (noiseSuppressionParamSeekBar != null) {
            noiseSuppressionParamSeekBar.setProgress(progress);
        }
    }

    /**
     * Same rule as setNoiseSuppressionProgress: the main bar always, the panel bar only if built.
     */
    private void setMonitorProgress(int level) {
        monitorSeekBar.setProgress(level);
        if (monitorParamSeekBar != null) {
            monitorParamSeekBar.setProgress(level);
        }
    }

    private void updateMonitorStateViews(SwitchState state) {
        monitorStateView.setSelected(state == SwitchState.STATE_OPEN);
        if (monitorParamStateView != null) {
            monitorParamStateView.setSelected(state == SwitchState.STATE_OPEN);
        }
    }

    private void setMikeMixProgress(int level) {
        if (mikeMixSeekBar != null) {
            mikeMixSeekBar.setProgress(level);
        }
    }

    private void updateMusicMixState(SwitchState state) {
        if (musicMixView != null) {
            musicMixView.setSelected(state == SwitchState.STATE_OPEN);
        }
    }

    private void setReverbProgress(int level) {
        if (reverbSeekBar != null) {
            reverbSeekBar.setProgress(level);
        }
    }

    private void setToneProgress(int level) {
        if (toneSeekBar != null) {
            toneSeekBar.setProgress(level);
        }
    }

    /**
     * Fills the list adapter for the current orientation with the controller's items; both
     * adapters are created in bindView, so this relies on bindView having run for that
     * orientation.
     */
    private void onAudioWowDataChanged(EffectParamsController data) {
        if (data == null) {
            return;
        }
        if (orientation == 2) {
            audioWowAdapter.replaceItems(data.getItems());
        } else {
            micMixAdapter.replaceItems(data.getItems());
        }
    }

    @Override
    public void setParamsMode(ExposureMode mode) {
        // The new mode is stored even when unchanged, but device state is reapplied for the base
        // class's activePosition only when the mode really changes.
        ExposureMode oldMode = viewModel.getParamsMode();
        viewModel.setParamsMode(mode);
        if (mode == oldMode) {
            return;
        }
        viewModel.applyDeviceState(true, activePosition);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Device settings go out only when a drag ends, with the bar's final progress; main and
        // panel bars share a key, so either monitor bar sends monitor.
        switch (seekBar.getId()) {
            case R.id.audiowow_sb_monitor:
            case R.id.params_monitor_seekbar:
                applySetting(SettingKey.monitor, seekBar.getProgress());
                break;
            case R.id.audiowow_sb_noise_suppression:
            case R.id.params_ns_seekbar:
                applySetting(SettingKey.hw_denoise, seekBar.getProgress());
                break;
            case R.id.params_mike_mix_seekbar:
                applySetting(SettingKey.mic_mix, seekBar.getProgress());
                break;
            case R.id.params_reverb_seekbar:
                applySetting(SettingKey.reverb, seekBar.getProgress());
                break;

        }
    }

    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // During a drag every user change updates the view model at once; setProgress calls from
        // the observers report fromUser as false and return here, so they do not echo back.
        if (!fromUser) {
            return;
        }
        switch (seekBar.getId()) {
            case R.id.audiowow_sb_monitor:
            case R.id.params_monitor_seekbar:
                viewModel.setMonitorLevel(progress);
                break;
            case R.id.audiowow_sb_noise_suppression:
            case R.id.params_ns_seekbar:
                viewModel.setNoiseSuppressionLevel(NoiseLevel.valueOf(progress));
                break;
            case R.id.params_mike_mix_seekbar:
                recordViewModel.setMixerValue(progress);
                break;
            case R.id.params_reverb_seekbar:
                viewModel.setReverbValue(progress);
                break;
            case R.id.params_tone_seekbar:
                viewModel.setToneValue(progress);
                break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.params_music_mix:
                // Each toggle flips the stored state, then reads it back, so the device receives
                // the new state: 1 when open, 0 otherwise.
                viewModel.setBgmMixerState(viewModel.getBgmMixerState().negate());
                applySetting(SettingKey.music_mix, viewModel.getBgmMixerState() == com.torbelio.common.state.SwitchState.STATE_OPEN ? 1 : 0);
                break;
            case R.id.audiowow_ns_auto:
            case R.id.params_ns_auto:
                viewModel.setAutoNsState(viewModel.getAutoNsState().negate());
                applySetting(SettingKey.sw_denoise, viewModel.getAutoNsState() == com.torbelio.common.state.SwitchState.STATE_OPEN ? 1 : 0);
                break;
            case R.id.params_monitor_state:
            case R.id.audiowow_monitor_state:
                viewModel.setMonitorState(viewModel.getMonitorState().negate());
                applySetting(SettingKey.monitor_mute, viewModel.getMonitorState() == com.torbelio.common.state.SwitchState.STATE_OPEN ? 1 : 0);
                break;
            case R.id.eq_reset:
                // EQ reset goes only to the view model; no device setting is sent here.
                viewModel.resetEq();
                break;
            case R.id.params_mike_mix_faq:
                if (mikeMixFaqTipView != null) {
                    // Each tap flips the tip between VISIBLE and GONE.
                    mikeMixFaqTipView.setVisibility(mikeMixFaqTipView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                break;
            case R.id.params_original_state:
                // The original state is stored, but no device setting is sent from here.
                viewModel.setOriginalState(viewModel.getOriginalState().negate());
                break;
        }
    }

    @Override
    public void onSettingChanged(int setting) {
        // Any setting change closes the mike-mix FAQ tip.
        if (mikeMixFaqTipView != null) {
            mikeMixFaqTipView.setVisibility(View.GONE);
        }
    }
}
