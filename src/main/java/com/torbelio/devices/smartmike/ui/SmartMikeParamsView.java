/*
 * Drives a recording-settings panel for a wireless mic in two modes: an auto layout with gain and
 * noise-suppression seek bars and toggles, and a professional layout with a list of setting items,
 * each opening a detail view. LiveData from the mic view model and the record view model is
 * observed and pushed into the seek bars and buttons. While the user drags, each change is written
 * to the view model, and the final value is sent to the device with applySetting on release.
 * Toggle buttons flip a SwitchState and send 1 for open or 0 for closed. A gain change also picks
 * a matching noise-suppression level.
 */
package com.torbelio.devices.smartmike.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.SeekBar;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.R;
import com.torbelio.common.device2.SettingKey;
import com.torbelio.common.state.SwitchState;
import com.torbelio.camera.setting.ExposureMode;
import com.torbelio.devices.smartmike.ui.control.MikeControlViewModel;
import com.torbelio.mike.scene.MikeParamsController;
import com.torbelio.paramsetting.record.RecordPanel;
import com.torbelio.ui.adapter.SettingsItemAdapter;
import com.torbelio.viewmodel.RecordViewModel;
import com.torbelio.viewmodel.device.MikeStateData;
import com.torbelio.widgets.seekbar.RulerSeekBar;
import com.solvifen.swiss.settings.NoiseLevel;

public class SmartMikeParamsView extends RecordPanel<MikeControlViewModel> implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	public static final String TAG = SmartMikeParamsView.class.getSimpleName();
	/**
	 * Gain bar in the auto layout. gainParamSeekBar is its twin in the detail view and stays null
	 * until that view is first inflated, so it needs the null checks used throughout.
	 */
	private RulerSeekBar gainSeekBar;
	private RulerSeekBar noiseSuppressionSeekBar;
	private RulerSeekBar gainParamSeekBar;
	private RulerSeekBar mikeMixSeekBar;
	private RulerSeekBar monitorSeekBar;
	private RulerSeekBar noiseParamSeekBar;
	/**
	 * Auto gain button inside the gain detail view; it is null until position 0 has been opened.
	 */
	private View gainAutoButton;
	private View noiseAutoButton;
	private View musicMixView;
	private SettingsItemAdapter adapter;
	private View noiseAutoView;
	private View gainAutoView;
	private View mikeMixFaqTip;

	public SmartMikeParamsView(Context context, RecordViewModel recordViewModel) {
		super(context, recordViewModel);
	}

	@Override
	protected MikeControlViewModel createViewModel() {
		return new MikeControlViewModel();
	}

	private void onAutoNsStateChanged(SwitchState state) {
	}

	/**
	 * Dims the auto gain control to 40% alpha and disables it when false. It expects a non-null
	 * value, since the Boolean is unboxed.
	 */
	private void setGainAutoEnabled(Boolean state) {
		gainAutoView.setAlpha(state ? 1.0f : 0.4f);
		gainAutoView.setEnabled(state);
	}

	/**
	 * Reveals the item next to the tapped one, then opens its detail view. For example, with items
	 * 2 to 5 visible, tapping 5 scrolls to 6 and tapping 2 scrolls to 1. Item 0 just scrolls to
	 * itself.
	 */
	private void scrollListToItem(RecyclerView recyclerView, View v, int pos) {
		LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
		if (manager == null) return;

		if (manager.findLastVisibleItemPosition() == pos) {
			recyclerView.smoothScrollToPosition(pos + 1);
		}

		if (manager.findFirstVisibleItemPosition() == pos) {
			if (pos != 0) {
				recyclerView.smoothScrollToPosition(pos - 1);
			} else {
				recyclerView.smoothScrollToPosition(0);
			}
		}
		setPendingPosition(pos);
	}

	// pick the noise suppression level that matches the gain value
	private void setNoiseLevelForGain(int p) {
		// Both thresholds are inclusive: gain 75 gives MEDIUM, 55 gives LOW and 39 gives OFF. The
		// level is only set when the seek bar does not already show it.
		if (p >= 70) {
			if (noiseSuppressionSeekBar.getProgress() != NoiseLevel.MEDIUM.getValue()) {
				viewModel.setNoiseSuppressionLevel(NoiseLevel.MEDIUM);
			}
		} else if (p >= 40) {
			if (noiseSuppressionSeekBar.getProgress() != NoiseLevel.LOW.getValue()) {
				viewModel.setNoiseSuppressionLevel(NoiseLevel.LOW);
			}
		} else {
			if (noiseSuppressionSeekBar.getProgress() != NoiseLevel.OFF.getValue()) {
				viewModel.setNoiseSuppressionLevel(NoiseLevel.OFF);
			}
		}
	}

	/**
	 * Auto gain on selects both auto buttons and locks both gain bars; off unlocks them.
	 */
	private void updateGainAutoState(SwitchState state) {
		gainAutoView.setSelected(state == SwitchState.STATE_OPEN);
		if (gainAutoButton != null) {
			gainAutoButton.setSelected(state == SwitchState.STATE_OPEN);
		}
		gainSeekBar.setEnabled(state == SwitchState.STATE_CLOSE);
		if (gainParamSeekBar != null) {
			gainParamSeekBar.setEnabled(state == SwitchState.STATE_CLOSE);
		}

		if (state == SwitchState.STATE_CLOSE) {
			// Once auto gain is off, the stored manual gain is submitted again through the view
			// model.
			viewModel.setGain(viewModel.getGain());
		}
	}

	private void updateSmartMikeBean(MikeParamsController state) {
		// A null controller is ignored; otherwise the list items are replaced with the
		// controller's items.
		if (state != null) adapter.replaceItems(state.getItems());
	}

	/**
	 * Called for every observed gain value, whether it came from a drag or from the device.
	 * Because it ends in setNoiseLevelForGain, any gain change can also move the noise-suppression
	 * level.
	 */
	private void setGainProgress(int p) {
		gainSeekBar.setProgress(p);
		if (gainParamSeekBar != null) {
			gainParamSeekBar.setProgress(p);
		}

		setNoiseLevelForGain(p);
	}

	private void setMikeMixProgress(int p) {
		if (mikeMixSeekBar != null) {
			mikeMixSeekBar.setProgress(p);
		}
	}

	private void setMonitorProgress(int p) {
		if (monitorSeekBar != null) {
			monitorSeekBar.setProgress(p);
		}
	}

	private void updateMusicMixState(SwitchState state) {
		if (musicMixView != null) {
			musicMixView.setSelected(state == SwitchState.STATE_OPEN);
		}
	}

	private void setNoiseProgress(int p) {
		noiseSuppressionSeekBar.setProgress(p);
		if (noiseParamSeekBar != null) {
			noiseParamSeekBar.setProgress(p);
		}
	}

	private void onNoiseLevelChanged(NoiseLevel state) {
		setNoiseProgress(state.getValue());
	}

	/**
	 * The mix bar is locked when only one mic remains. The state is then forwarded to the mic view
	 * model.
	 */
	private void onMixerStateChanged(MikeStateData state) {
		if (mikeMixSeekBar != null) {
			mikeMixSeekBar.setEnabled(!state.isOnlyOneMikeLeft());
		}

		viewModel.applyMikeStateData(state);
	}

	/**
	 * AUTO shows the simple container and PROFESSION shows the list panel. In auto mode the gain
	 * bar stays usable only when auto gain is off.
	 */
	protected void onParamsModeChanged(ExposureMode mode) {
		switch (mode) {
			case AUTO:
				panelView.setVisibility(View.GONE);
				view.setVisibility(View.VISIBLE);
				gainSeekBar.setEnabled(true);
				gainSeekBar.setEnabled(viewModel.getAutoGainState() == SwitchState.STATE_CLOSE);
				break;
			case PROFESSION:
				panelView.setVisibility(View.VISIBLE);
				view.setVisibility(View.GONE);
				break;
		}

		// Switching modes clears the list selection and the open detail view and hides the FAQ
		// tip.
		adapter.setSelectedPosition(-1);
		setPendingPosition(-1);
		if (mikeMixFaqTip != null) mikeMixFaqTip.setVisibility(View.GONE);
	}

	/**
	 * Positions map to detail views: 0 gain, 1 noise suppression, 2 monitor, 3 mixer. Each view is
	 * inflated once, seeded from the current view model values, wired to this listener and cached,
	 * so later requests reuse it. For -1 or any unmatched position, v stays null and null is what
	 * reaches setParamsSettingView.
	 */
	@Override
	protected void setPendingPosition(int position) {
		super.setPendingPosition(position);
		View v = viewCache.get(position);
		if (v == null) {
			switch (position) {
				case 0:
					v = View.inflate(context, R.layout.params_setting_gain, null);
					gainParamSeekBar = v.findViewById(R.id.params_gain_seekbar);
					gainParamSeekBar.setProgress(viewModel.getGain());
					gainParamSeekBar.setOnSeekBarChangeListener(this);
					gainParamSeekBar.setEnabled(viewModel.getMikeState().getAutoGainState() == SwitchState.STATE_CLOSE);
					gainAutoButton = v.findViewById(R.id.params_gain_auto);
					gainAutoButton.setSelected(viewModel.getAutoGainState() == SwitchState.STATE_OPEN);
					gainAutoButton.setOnClickListener(this);
					gainAutoButton.setAlpha(viewModel.isNotSilver() ? 1.0f : 0.4f);
					gainAutoButton.setEnabled(viewModel.isNotSilver());
					break;
				case 1:
					v = View.inflate(context, R.layout.params_setting_ns, null);
					noiseParamSeekBar = v.findViewById(R.id.params_ns_seekbar);
					noiseParamSeekBar.setProgress(viewModel.getNoiseSuppressionLevel().getValue());
					noiseParamSeekBar.setOnSeekBarChangeListener(this);
					noiseAutoButton = v.findViewById(R.id.params_ns_auto);
					noiseAutoButton.setSelected(viewModel.getMikeState().getAutoNsState() == SwitchState.STATE_OPEN);
					noiseAutoButton.setOnClickListener(this);
					break;
				case 2:
					v = View.inflate(context, R.layout.params_setting_monitor, null);
					monitorSeekBar = v.findViewById(R.id.params_monitor_seekbar);
					monitorSeekBar.setProgress(viewModel.getMonitorLevel());
					monitorSeekBar.setOnSeekBarChangeListener(this);
					break;
				case 3:
					v = View.inflate(context, R.layout.params_setting_mixer, null);
					mikeMixSeekBar = v.findViewById(R.id.params_mike_mix_seekbar);
					mikeMixSeekBar.setProgress(recordViewModel.getMixerValue());
					mikeMixSeekBar.setOnSeekBarChangeListener(this);
					mikeMixSeekBar.setEnabled(!recordViewModel.getParamsManager().isOnlyOneMikeLeft());
					musicMixView = v.findViewById(R.id.params_music_mix);
					musicMixView.setSelected(viewModel.getBgmMixerState() == SwitchState.STATE_OPEN);
					musicMixView.setOnClickListener(this);
					View faqView = v.findViewById(R.id.params_mike_mix_faq);
					mikeMixFaqTip = v.findViewById(R.id.params_mike_mix_faq_tip);
					faqView.setOnClickListener(this);
					break;
			}
			viewCache.put(position, v);
		}

		// The FAQ tip belongs to the mixer view, so any other position hides it.
		if (position != 3) {
			if (mikeMixFaqTip != null) mikeMixFaqTip.setVisibility(View.GONE);
		}

		recordViewModel.setParamsSettingView(v);
	}

	@Override
	public int getLayoutId() {
		// Orientation also decides the list direction in bindView: vertical in landscape,
		// horizontal in portrait.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			return R.layout.layout_smartmike_params_land;
		} else {
			return R.layout.layout_smartmike_params;
		}
	}

	@Override
	public View getView() {
		return inflatedView;
	}

	@Override
	protected void initViews() {
		// Every observer writes into views found in bindView, so those fields must be bound before
		// any value arrives. The context must be a LifecycleOwner, or the casts fail.
		viewModel.mikeState.observe((LifecycleOwner) context, this::updateSmartMikeBean);
		viewModel.paramsMode.observe((LifecycleOwner) context, this::onParamsModeChanged);
		viewModel.gain.observe((LifecycleOwner) context, (progress) -> setGainProgress((int) progress));
		viewModel.autoGainState.observe((LifecycleOwner) context, this::updateGainAutoState);
		viewModel.noiseSuppressionLevel.observe((LifecycleOwner) context, this::onNoiseLevelChanged);
		viewModel.autoNsState.observe((LifecycleOwner) context, this::onAutoNsStateChanged);
		viewModel.monitorLevel.observe((LifecycleOwner) context, (progress) -> setMonitorProgress((int) progress));
		recordViewModel.mixerValue.observe((LifecycleOwner) context, p -> setMikeMixProgress((int) p));
		viewModel.bgmMixerState.observe((LifecycleOwner) context, this::updateMusicMixState);
		recordViewModel.paramsManager.observe((LifecycleOwner) context, this::onMixerStateChanged);
		viewModel.notSilver.observe((LifecycleOwner) context, this::setGainAutoEnabled);
	}

	@Override
	protected void bindView(View root) {
		view = root.findViewById(R.id.smartmike_auto_mode_container);
		panelView = root.findViewById(R.id.smartmike_profession_mode_container);
		gainSeekBar = root.findViewById(R.id.smartmike_sb_gain);
		noiseSuppressionSeekBar = root.findViewById(R.id.smartmike_sb_noise_suppression);
		noiseAutoView = root.findViewById(R.id.smartmike_ns_auto);
		gainAutoView = root.findViewById(R.id.smartmike_gain_auto);

		RecyclerView recyclerView = root.findViewById(R.id.smartmike_param_list);
		adapter = new SettingsItemAdapter(context, orientation);
		// Landscape stacks the setting items vertically; portrait lays them out in a horizontal
		// strip.
		recyclerView.setLayoutManager(new LinearLayoutManager(context, (orientation == Configuration.ORIENTATION_LANDSCAPE ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL), false));
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener((itemView, pos) -> scrollListToItem(recyclerView, itemView, pos));

		gainSeekBar.setOnSeekBarChangeListener(this);
		noiseSuppressionSeekBar.setOnSeekBarChangeListener(this);
		noiseAutoView.setOnClickListener(this);
		gainAutoView.setOnClickListener(this);
	}

	@Override
	public void setParamsMode(ExposureMode mode) {
		// The new mode is stored before the comparison, so an unchanged mode returns without
		// reapplying the device state.
		ExposureMode old = viewModel.getParamsMode();
		viewModel.setParamsMode(mode);
		if (mode == old) return;
		viewModel.applyDeviceState(true, activePosition);
	}

	@SuppressLint("NonConstantResourceId")
	@Override
	public void onClick(View v) {
		// Each auto button in the auto layout shares a branch with its twin in the detail view, so
		// both toggle the same switch state.
		switch (v.getId()) {
			case R.id.params_gain_auto:
			case R.id.smartmike_gain_auto:
				viewModel.setAutoGainState(viewModel.getAutoGainState().negate());
				applySetting(SettingKey.agc, viewModel.getAutoGainState() == SwitchState.STATE_OPEN ? 1 : 0);
				break;
			case R.id.params_music_mix:
				viewModel.setBgmMixerState(viewModel.getBgmMixerState().negate());
				applySetting(SettingKey.music_mix, viewModel.getBgmMixerState() == SwitchState.STATE_OPEN ? 1 : 0);
				break;
			case R.id.params_mike_mix_faq:
				// Tapping the FAQ icon toggles the tip between visible and gone.
				if (mikeMixFaqTip != null) mikeMixFaqTip.setVisibility(mikeMixFaqTip.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
				break;
			case R.id.params_ns_auto:
			case R.id.smartmike_ns_auto:
				viewModel.setAutoNsState(viewModel.getAutoNsState().negate());
				applySetting(SettingKey.sw_denoise, viewModel.getAutoNsState() == SwitchState.STATE_OPEN ? 1 : 0);
				break;
		}
	}

	@SuppressLint("NonConstantResourceId")
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Observers call setProgress with fromUser false. Skipping those calls keeps device-driven
		// updates from being written back into the view models.
		if (!fromUser) return;
		switch (seekBar.getId()) {
			case R.id.params_gain_seekbar:
			case R.id.smartmike_sb_gain:
				viewModel.setGain(progress);
				break;
			case R.id.params_ns_seekbar:
			case R.id.smartmike_sb_noise_suppression:
				viewModel.setNoiseSuppressionLevel(NoiseLevel.valueOf(progress)); // 根据seekbar的进度动态变化
				break;
			case R.id.params_monitor_seekbar:
				viewModel.setMonitorLevel(progress);
				break;
			case R.id.params_mike_mix_seekbar:
				// The mix value belongs to the record view model, not the mic view model.
				recordViewModel.setMixerValue(progress);
				break;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) { }

	@SuppressLint("NonConstantResourceId")
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Only the final position of a drag is sent to the device, once per release. The noise bar
		// is sent as hw_denoise, while the auto noise toggle in onClick sends sw_denoise.
		switch (seekBar.getId()) {
			case R.id.params_gain_seekbar:
			case R.id.smartmike_sb_gain:
				applySetting(SettingKey.mic_gain, seekBar.getProgress());
				break;
			case R.id.params_ns_seekbar:
			case R.id.smartmike_sb_noise_suppression:
				applySetting(SettingKey.hw_denoise, seekBar.getProgress());
				break;
			case R.id.params_monitor_seekbar:
				applySetting(SettingKey.monitor, seekBar.getProgress());
				break;
			case R.id.params_mike_mix_seekbar:
				applySetting(SettingKey.mic_mix, seekBar.getProgress());
				break;
		}
	}

	@Override
	public void onSettingChanged(int visibility) {
		// Runs whenever the panel visibility changes; the FAQ tip is hidden whether the panel is
		// shown or hidden.
		if (visibility == View.VISIBLE) {
			// refresh the gain seek bars' enabled state from the auto gain switch
			gainSeekBar.setEnabled(true);
			gainSeekBar.setEnabled(viewModel.getAutoGainState() == SwitchState.STATE_CLOSE);
			if (gainParamSeekBar != null) {
				gainParamSeekBar.setEnabled(true);
				gainParamSeekBar.setEnabled(viewModel.getAutoGainState() == SwitchState.STATE_CLOSE);
			}
		}

		if (mikeMixFaqTip != null) mikeMixFaqTip.setVisibility(View.GONE);
	}
}
