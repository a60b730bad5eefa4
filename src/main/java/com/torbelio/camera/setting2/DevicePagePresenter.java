/*
 * Drives the recording screen's device-parameter panel and mirrors most state into both the
 * portrait and the landscape layout. setupViews must run first: it builds the tab pagers and scene
 * lists, creates the panel collections, wires clicks, observes the view model, and registers
 * jack-status and ear-set-mode listeners with the DeviceManager singleton, which release removes.
 * refreshDevices builds or reuses one RecordPanel per connected device, keyed by serial number,
 * and feeds their views to the pagers. The selected tab sets currentIndex, which picks the
 * paramModes slot and the device for every lookup. Device callbacks flow in through
 * applyEarSetMode, and user auto/pro choices flow back out through applyParamsMode to
 * DeviceManager.setEarSetMode.
 */
package com.torbelio.camera.setting2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.torbelio.R;
import com.torbelio.binding.ActMainBinding;
import com.torbelio.ui.adapter2.EffectListAdapter;
import com.torbelio.ui.adapter2.MicListAdapter;
import com.torbelio.ui.adapter2.TabPagerAdapter;
import com.torbelio.mixer.panel.base.AnimatedPanelController;
import com.torbelio.common.device.DeviceManager;
import com.torbelio.common.device.DeviceUtils;
import com.torbelio.common.device.DeviceUtils.DeviceType;
import com.torbelio.common.device2.AnalyticsReporter;
import com.torbelio.common.device2.DeviceMode;
import com.torbelio.devices.audiowow.ui.AudioWowParamsPage;
import com.torbelio.devices.finalace.ui.ParamSettingsPage;
import com.torbelio.devices.singmic.ui.SingMicParamsFragment;
import com.torbelio.devices.smartmike.ui.SmartMikeParamsView;
import com.torbelio.dialog.DeviceDetailDialog;
import com.torbelio.paramsetting.SettingsViewModel;
import com.torbelio.paramsetting.record.RecordPanel;
import com.torbelio.device.store.DeviceSettings;
import com.torbelio.record.RecordDeviceManager;
import com.torbelio.camera.setting.ExposureMode;
import com.torbelio.common.utils.ScreenUtils;
import com.torbelio.viewmodel.RecordViewModel;
import com.torbelio.viewmodel.device.EarSetData;
import com.torbelio.viewmodel.device.MikeStateData;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.solvifen.swiss.callback.BatchFrameCallback;
import com.solvifen.swiss.callback.SwitchCallback;
import com.solvifen.swiss.settings.RecordMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 录制时，设备参数的处理类
 */
public class DevicePagePresenter extends AnimatedPanelController implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    public static final String TAG2 = DevicePagePresenter.class.getSimpleName();

    /**
     * Device detail dialog, created on the first showDevicePopup and rebound on later calls; it
     * stays null until then, so each use checks for null.
     */
    private DeviceDetailDialog teleprompter;
    // the device listeners setupViews registers, removed by release
    private SwitchCallback jackStatusListener;
    private BatchFrameCallback earSetModeListener;

    /**
     * Panels cached by device serial number; entries are kept after a device disappears, so a
     * reconnecting device gets its old panel back.
     */
    private Map<String, RecordPanel<? extends SettingsViewModel>> deviceMap;
    /**
     * Panels of the currently listed devices in list order; onTabSelected and showDevicePopup
     * index it by tab position or device index.
     */
    private List<RecordPanel<? extends SettingsViewModel>> deviceViews;

    private TabPagerAdapter leftAdapter;
    private TabPagerAdapter rightAdapter;
    private MicListAdapter micAdapter;
    /**
     * One auto/professional choice per device slot, indexed by currentIndex; with two slots,
     * currentIndex has to stay below 2.
     */
    private ExposureMode[] paramModes = new ExposureMode[]{ExposureMode.AUTO, ExposureMode.AUTO};

    private boolean darkMode = false;
    /**
     * Position of the selected device tab; only onTabSelected changes it.
     */
    private int currentIndex = 0;
    /**
     * Mirror of the view model's recording state, written by setRecordingState and sent with
     * device-mode analytics.
     */
    public boolean recording = false;
    private EffectListAdapter effectAdapter;

    /**
     * Message codes for the mic prompt handler; flashTip posts both.
     */
    private final int MSG_SHOW = 1001;
    private final int MSG_HIDE = 1002;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW:
                    // Show only the prompt of the layout now on screen.
                    if (isLandscape()) {
                        binding.recordDeviceParamsContainerLand.micPrompt.setVisibility(View.VISIBLE);
                    } else {
                        binding.recordDeviceParamsContainer.micPrompt.setVisibility(View.VISIBLE);
                    }
                    break;
                // Hide touches both layouts whatever the orientation. The landscape prompt becomes
                // GONE, but the portrait one becomes INVISIBLE and so keeps its layout space.
                case MSG_HIDE:
                    binding.recordDeviceParamsContainerLand.micPrompt.setVisibility(View.GONE);
                    binding.recordDeviceParamsContainer.micPrompt.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    };

    public DevicePagePresenter(Context context, ActMainBinding binding, RecordViewModel viewModel) {
        super(context, binding, viewModel);
    }

    /**
     * Maps a mode to its position in the scene lists; a pro variant and its plain variant share
     * one position, e.g. MODE_BAND_PRO and MODE_BAND both give 1. Panorama modes and any other
     * value give 0.
     */
    private int modeToIndex(RecordMode m) {
        switch (m) {
            case MODE_SOLO_PRO:
            case MODE_SOLO:
                return 2;
            case MODE_BAND_PRO:
            case MODE_BAND:
                return 1;
            case MODE_MUSIC_PRO:
            case MODE_MUSIC:
                return 3;
        }
        return 0;
    }

    /**
     * Must run before anything iterates deviceViews or deviceMap (setDarkMode, refreshDevices, the
     * recording observer), since both are null until here.
     */
    private void initCollections() {
        deviceMap = new HashMap<>();
        deviceViews = new ArrayList<>();
    }

    /**
     * Portrait scene click: takes the EarSetData at the clicked position, sends its mode to the
     * selected device, pushes its auto/pro choice to every listed panel, then reports the scene.
     */
    private void onLeftItemClick(View view, int index) {
        EarSetData item = viewModel.recordModeParams[index];
        DeviceManager.getInstance().setEarSetMode(item.getEarSetMode(), currentIndex);
        for (RecordPanel<? extends SettingsViewModel> view1 : deviceViews) {
            view1.setParamsMode(item.getParamsMode());
        }
        reportScene();
    }

    /**
     * Landscape scene click, with the same steps as the portrait list.
     */
    private void onRightItemClick(View view, int index) {
        EarSetData item = viewModel.recordModeParams[index];
        DeviceManager.getInstance().setEarSetMode(item.getEarSetMode(), currentIndex);
        for (RecordPanel<? extends SettingsViewModel> view1 : deviceViews) {
            view1.setParamsMode(item.getParamsMode());
        }
        reportScene();
    }

    /**
     * Both containers are cleared first so the view is no longer a child of either; Android allows
     * a view only one parent, and adding it while still attached elsewhere would throw. A null
     * view leaves both containers empty.
     */
    private void addDeviceView(View view) {
        binding.recordDeviceParamsContainer.professionSettingContainer.removeAllViews();
        binding.recordDeviceParamsContainerLand.professionSettingContainer.removeAllViews();
        if (view != null) {
            // Width is set from ScreenUtils for the active orientation rather than left as
            // MATCH_PARENT.
            PercentLinearLayout.LayoutParams params = new PercentLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params.width = ScreenUtils.getLandscapeWidth(context);
                binding.recordDeviceParamsContainerLand.professionSettingContainer.addView(view, params);
            } else {
                params.width = ScreenUtils.getPortraitWidth(context);
                binding.recordDeviceParamsContainer.professionSettingContainer.addView(view, params);
            }
        }
    }

    /**
     * Observer of viewModel.recordParams. Pro panorama, band and solo show the pagers; the plain
     * modes and both music modes hide them; any other mode leaves visibility as it was.
     */
    private void onEarSetDataChanged(EarSetData mode) {
        switch (mode.getEarSetMode()) {
            case MODE_PANORAMA_PRO:
            case MODE_BAND_PRO:
            case MODE_SOLO_PRO:
                binding.recordDeviceParamsContainer.viewpager.setVisibility(View.VISIBLE);
                binding.recordDeviceParamsContainerLand.deviceParamsViewpager.setVisibility(View.VISIBLE);
                break;
            case MODE_PANORAMA:
            case MODE_BAND:
            case MODE_SOLO:
            case MODE_MUSIC_PRO:
            case MODE_MUSIC:
                binding.recordDeviceParamsContainer.viewpager.setVisibility(View.GONE);
                binding.recordDeviceParamsContainerLand.deviceParamsViewpager.setVisibility(View.GONE);
                break;
        }
        int modeIndex = modeToIndex(mode.getEarSetMode());

        // Every listed panel gets the scene position, e.g. MODE_SOLO_PRO tells each panel 2.
        for (RecordPanel<? extends SettingsViewModel> view1 : deviceViews) {
            view1.onPositionChanged(modeIndex);
        }
    }

    /**
     * Applies a mode reported by the device, or the cached one at setup. The auto/pro result is
     * stored in the selected tab's slot, while index goes on to the view model.
     */
    private void applyEarSetMode(RecordMode mode, int index) {
        // The auto/pro toggle is hidden only for plain MODE_MUSIC, and only when the device's
        // firmware features allow the toggle at all.
        if (isAutoProShown()) {
            binding.recordDeviceParamsContainer.autoContainer.setVisibility(mode == RecordMode.MODE_MUSIC ? View.GONE : View.VISIBLE);
            binding.recordDeviceParamsContainerLand.deviceParamsFinalaceAutoContainer.setVisibility(mode == RecordMode.MODE_MUSIC ? View.GONE : View.VISIBLE);
        }

        // Modes whose value is at most MODE_MUSIC's count as auto and the rest as professional, so
        // this relies on the ordering of RecordMode values.
        if (mode.getValue() <= RecordMode.MODE_MUSIC.getValue()) {
            paramModes[currentIndex] = ExposureMode.AUTO;
        } else {
            paramModes[currentIndex] = ExposureMode.PROFESSION;
        }
        int modeIndex = modeToIndex(mode);

        // Both scene lists highlight the same position so the two layouts agree.
        micAdapter.setSelectedPosition(modeIndex);
        effectAdapter.setSelectedPosition(modeIndex);

        viewModel.setNoiseRecordMode(mode, paramModes[currentIndex], index);
        // Guards against a null table or one too short for this position before storing the mode.
        if (viewModel.recordModeParams != null) {
            if (viewModel.recordModeParams.length > modeIndex) {
                viewModel.recordModeParams[modeIndex].setEarSet(mode, paramModes[currentIndex], index);
            }
        }

        // fromUser is false so the mode just reported by the device is not sent straight back to
        // it.
        applyParamsMode(paramModes[currentIndex], false);
    }

    /**
     * Observer of viewModel.paramsManager: copies the selected device's mic states into both
     * layouts.
     */
    private void updateMikeState(MikeStateData data) {
        binding.recordDeviceParamsContainer.mikeMicContainer.setSelected(data.isMikeOn(currentIndex));
        binding.recordDeviceParamsContainer.extraMikeContainer.setSelected(data.isExtraMikeState(currentIndex));
        // While recording, the enabled state is left to setRecordingState, which has disabled the
        // control; changing it here would re-enable it mid-recording.
        if (!viewModel.isRecording()) {
            binding.recordDeviceParamsContainer.extraMikeContainer.setEnabled(data.isExtraMikePlugin(currentIndex));
        }
        binding.recordDeviceParamsContainer.phoneMicContainer.setSelected(data.refreshPhoneState());

        binding.recordDeviceParamsContainerLand.mikeMicContainer.setSelected(data.isMikeOn(currentIndex));
        binding.recordDeviceParamsContainerLand.extraMikeContainer.setSelected(data.isExtraMikeState(currentIndex));
        if (!viewModel.isRecording()) {
            binding.recordDeviceParamsContainerLand.extraMikeContainer.setEnabled(data.isExtraMikePlugin(currentIndex));
        }
        binding.recordDeviceParamsContainerLand.phoneMicContainer.setSelected(data.refreshPhoneState());
        RecordDeviceManager.getInstance().refreshDeviceType(data);
    }

    /**
     * Observer of recordingState: locks the mic toggles and auto/pro texts while recording and
     * dims the lists and containers to 40% alpha instead of disabling them.
     */
    private void setRecordingState(boolean recording) {
        this.recording = recording;

        binding.recordDeviceParamsContainer.mikeMicContainer.setEnabled(!recording);
        // The extra mic control is enabled only when not recording and the extra mic is plugged in
        // for the selected device.
        binding.recordDeviceParamsContainer.extraMikeContainer.setEnabled(!recording && viewModel.paramsManager.isExtraMikePlugin(currentIndex));
        binding.recordDeviceParamsContainer.phoneMicContainer.setEnabled(!recording);

        binding.recordDeviceParamsContainerLand.mikeMicContainer.setEnabled(!recording);
        binding.recordDeviceParamsContainerLand.extraMikeContainer.setEnabled(!recording && viewModel.paramsManager.isExtraMikePlugin(currentIndex));
        binding.recordDeviceParamsContainerLand.phoneMicContainer.setEnabled(!recording);

        binding.recordDeviceParamsContainer.paramScene.setAlpha(recording ? 0.4f : 1.0f);

        binding.recordDeviceParamsContainerLand.finalaceParamsSceneList.setAlpha(recording ? 0.4f : 1.0f);

        binding.recordDeviceParamsContainer.textProfession.setEnabled(!recording);
        binding.recordDeviceParamsContainer.textAuto.setEnabled(!recording);
        binding.recordDeviceParamsContainer.autoContainer.setAlpha(recording ? 0.4f : 1.0f);

        binding.recordDeviceParamsContainerLand.finalaceParamTextProfession.setEnabled(!recording);
        binding.recordDeviceParamsContainerLand.finalaceParamTextAuto.setEnabled(!recording);
        binding.recordDeviceParamsContainerLand.deviceParamsFinalaceAutoContainer.setAlpha(recording ? 0.4f : 1.0f);

        binding.recordDeviceParamsContainerLand.singmicParamTextAuto.setEnabled(!recording);
        binding.recordDeviceParamsContainerLand.singmicParamTextProfession.setEnabled(!recording);
        binding.recordDeviceParamsContainerLand.singmicParamsContainer.setAlpha(recording ? 0.4f : 1.0f);

        binding.recordDeviceParamsContainerLand.deviceParamTextAuto.setEnabled(!recording);
        binding.recordDeviceParamsContainerLand.deviceParamTextProfession.setEnabled(!recording);

        binding.recordDeviceParamsContainerLand.deviceParamsMicStatus.setAlpha(recording ? 0.4f : 1.0f);

        // Each listed panel gets the state too so its own controls follow.
        for (RecordPanel<? extends SettingsViewModel> view : deviceViews) {
            view.setRecording(recording);
        }
    }

    /**
     * Removing a pending hide first restarts the timer on repeated calls: a call at 0 s and
     * another at 2 s hide the prompt at 5 s, not at 3 s.
     */
    private void flashTip() {
        handler.removeMessages(MSG_HIDE);
        handler.sendEmptyMessage(MSG_SHOW);
        handler.sendEmptyMessageDelayed(MSG_HIDE, 3000);
    }

    /**
     * Reflects an auto/pro choice in all four toggle pairs; a null choice becomes AUTO and is also
     * stored in the current slot.
     */
    private void applyParamsMode(ExposureMode paramMode, boolean fromUser) {
        if (paramMode == null) paramMode = paramModes[currentIndex] = ExposureMode.AUTO;
        binding.recordDeviceParamsContainer.textProfession.setSelected(paramMode == ExposureMode.PROFESSION);
        binding.recordDeviceParamsContainer.textAuto.setSelected(paramMode == ExposureMode.AUTO);

        binding.recordDeviceParamsContainerLand.deviceParamTextProfession.setSelected(paramMode == ExposureMode.PROFESSION);
        binding.recordDeviceParamsContainerLand.deviceParamTextAuto.setSelected(paramMode == ExposureMode.AUTO);

        binding.recordDeviceParamsContainerLand.finalaceParamTextProfession.setSelected(paramMode == ExposureMode.PROFESSION);
        binding.recordDeviceParamsContainerLand.finalaceParamTextAuto.setSelected(paramMode == ExposureMode.AUTO);

        binding.recordDeviceParamsContainerLand.singmicParamTextProfession.setSelected(paramMode == ExposureMode.PROFESSION);
        binding.recordDeviceParamsContainerLand.singmicParamTextAuto.setSelected(paramMode == ExposureMode.AUTO);

        // Only the selected device's panel gets the choice; the size check covers the call from
        // setupViews, which runs before refreshDevices fills the list.
        if (deviceViews != null && deviceViews.size() > currentIndex) {
            deviceViews.get(currentIndex).setParamsMode(paramMode);
        }
        // For user changes, keeps the device's current scene but switches to the matching pro or
        // plain variant and sends that to DeviceManager.
        if (fromUser) {
            RecordMode mode = resolveModeForParams(viewModel.getEarSetData(currentIndex).getEarSetMode());
            DeviceManager.getInstance().setEarSetMode(mode, currentIndex);
        }
    }

    /**
     * Picks the variant of the given scene that matches the current auto/pro choice, e.g.
     * MODE_SOLO with PROFESSION gives MODE_SOLO_PRO and MODE_BAND_PRO with AUTO gives MODE_BAND.
     * Modes outside the four scenes fall back to MODE_PANORAMA.
     */
    private RecordMode resolveModeForParams(RecordMode mode) {
        switch (mode) {
            case MODE_PANORAMA_PRO:
            case MODE_PANORAMA:
                return paramModes[currentIndex] == ExposureMode.AUTO ? RecordMode.MODE_PANORAMA : RecordMode.MODE_PANORAMA_PRO;
            case MODE_BAND_PRO:
            case MODE_BAND:
                return paramModes[currentIndex] == ExposureMode.AUTO ? RecordMode.MODE_BAND : RecordMode.MODE_BAND_PRO;
            case MODE_SOLO_PRO:
            case MODE_SOLO:
                return paramModes[currentIndex] == ExposureMode.AUTO ? RecordMode.MODE_SOLO : RecordMode.MODE_SOLO_PRO;
            case MODE_MUSIC_PRO:
            case MODE_MUSIC:
                return paramModes[currentIndex] == ExposureMode.AUTO ? RecordMode.MODE_MUSIC : RecordMode.MODE_MUSIC_PRO;
        }

        return RecordMode.MODE_PANORAMA;
    }

    /**
     * Replaces the scene table with a new EarSetData per reported mode.
     */
    public void updateEarSetModes(RecordMode[] modes, int index) {
        // A null or empty report keeps the table as it was.
        if (modes == null || modes.length == 0) {
            return;
        }
        // positions 1 and 2 are stored swapped
        for (int i=0;i<modes.length;i++) {
            // Example: modes [A, B, C, D] are stored as [A, C, B, D]. recordModeParams must
            // already hold at least modes.length slots, and at least three once two modes arrive.
            EarSetData data = new EarSetData(modes[i]);
            if (i == 1) {
                viewModel.recordModeParams[2] = data;
            } else if (i == 2) {
                viewModel.recordModeParams[1] = data;
            } else {
                viewModel.recordModeParams[i] = data;
            }
        }
    }

    /**
     * Fills the given DeviceMode object with the selected device's name, firmware and serial
     * number, then reports it with the recording flag.
     */
    public void reportDeviceInfo(DeviceMode paramMode) {
        String deviceName = DeviceManager.getInstance().getDeviceName(currentIndex);
        String version = DeviceManager.getInstance().getFirmwareVersion(currentIndex);
        String sn = DeviceManager.getInstance().getDeviceSn(currentIndex);

        paramMode.setDeviceName(deviceName);
        paramMode.setFirmware(version);
        paramMode.setDeviceSN(sn);

        AnalyticsReporter.reportDeviceModeChange(context, recording, paramMode);
    }

    /**
     * Reports the selected device's firmware and serial number with the numeric value of its
     * current auto/pro choice.
     */
    public void reportScene() {
        String version = DeviceManager.getInstance().getFirmwareVersion(currentIndex);
        String sn = DeviceManager.getInstance().getDeviceSn(currentIndex);

        AnalyticsReporter.reportScene(context, version, sn, paramModes[currentIndex].getValue());
    }

    public void setDarkMode(boolean darkMode) {
        // Stored so panels added later by refreshDevices pick up the same mode.
        this.darkMode = darkMode;
        for (RecordPanel<? extends SettingsViewModel> view : deviceViews) {
            view.setDarkMode(this.darkMode);
        }
    }

    /**
     * Rebuilds deviceViews from the device types; position i in the list is device i for
     * DeviceManager lookups. Types without a branch get no panel, so later panels' positions then
     * no longer match device indices.
     */
    public void refreshDevices(List<DeviceType> devices) {
        deviceViews.clear();
        List<View> views = new ArrayList<>();
        for (int i = 0; i < devices.size(); i++) {
            DeviceType type = devices.get(i);
            RecordPanel<? extends SettingsViewModel> view = null;
            if (type == DeviceType.TYPE_SMARTMIKE || type == DeviceType.TYPE_SMARTMIKE_2 || type == DeviceType.TYPE_SILVER) {
                // Panels are found by device serial number, so a device keeps its panel when its
                // list position changes.
                view = deviceMap.get(DeviceManager.getInstance().getDeviceSn(i));
                if (view == null) {
                    view = new SmartMikeParamsView(context, viewModel);
                    deviceMap.put(DeviceManager.getInstance().getDeviceSn(i), view);
                }
            } else if (type == DeviceType.TYPE_AUDIOWOW) {
                view = deviceMap.get(DeviceManager.getInstance().getDeviceSn(i));
                if (view == null) {
                    view = new AudioWowParamsPage(context, viewModel);
                    deviceMap.put(DeviceManager.getInstance().getDeviceSn(i), view);
                }
            } else if (type == DeviceType.TYPE_SINGMIC) {
                view = deviceMap.get(DeviceManager.getInstance().getDeviceSn(i));
                if (view == null) {
                    view = new SingMicParamsFragment(context, viewModel);
                    deviceMap.put(DeviceManager.getInstance().getDeviceSn(i), view);
                }
            } else if (type == DeviceType.TYPE_FINALACE) {
                view = deviceMap.get(DeviceManager.getInstance().getDeviceSn(i));
                if (view == null) {
                    view = new ParamSettingsPage(context, viewModel);
                    deviceMap.put(DeviceManager.getInstance().getDeviceSn(i), view);
                }
            }
            // A new or reused panel is brought up to date: position, orientation, current auto/pro
            // choice, the scene of that device's own mode, dark mode.
            if (view != null) {
                view.setActivePosition(i);
                deviceViews.add(view);
                view.setOrientation(orientation);
                view.setParamsMode(paramModes[currentIndex]);
                view.onPositionChanged(modeToIndex(viewModel.getEarSetData(i).getEarSetMode()));
                // 设置暗黑模式
                view.setDarkMode(darkMode);
                views.add(view.getView());

                // Re-applies the device's link state using its current active state.
                viewModel.setDeviceLinked(i, viewModel.isDeviceActive(i));
            }
        }
        // No devices calls isDeviceOnline(true) and one device calls isDeviceOnline(false); two or
        // more leave it uncalled.
        if (devices.size() == 0) {
            viewModel.isDeviceOnline(true);
        } else if (devices.size() == 1) {
            viewModel.isDeviceOnline(false);
        }

        // Cached panels whose device is no longer listed stay in deviceMap but get active position
        // -1.
        for (RecordPanel<? extends SettingsViewModel> panel : deviceMap.values()) {
            if (!deviceViews.contains(panel)) {
                panel.setActivePosition(-1);
            }
        }

        // Both pagers get the same view list.
        rightAdapter.setViews(views);
        leftAdapter.setViews(views);

        // Tabs and dividers appear only when two or more panels exist.
        if (views.size() <= 1) {
            binding.recordDeviceParamsContainer.tab.setVisibility(View.GONE);
            binding.recordDeviceParamsContainer.tabDivider.setVisibility(View.GONE);
            binding.recordDeviceParamsContainerLand.deviceParamsTab.setVisibility(View.GONE);
            binding.recordDeviceParamsContainerLand.deviceParamsTabDivider.setVisibility(View.GONE);
        } else {
            binding.recordDeviceParamsContainer.tab.setVisibility(View.VISIBLE);
            binding.recordDeviceParamsContainer.tabDivider.setVisibility(View.VISIBLE);
            binding.recordDeviceParamsContainerLand.deviceParamsTab.setVisibility(View.VISIBLE);
            binding.recordDeviceParamsContainerLand.deviceParamsTabDivider.setVisibility(View.VISIBLE);
        }

        // When both SingMic and Finalace are present, the SingMic branch wins. Either type hides
        // the bottom mic bar.
        if (devices.contains(DeviceType.TYPE_SINGMIC) || devices.contains(DeviceType.TYPE_FINALACE)) {
            if (devices.contains(DeviceType.TYPE_SINGMIC)) {
                binding.recordDeviceParamsContainerLand.singmicParamsContainer.setVisibility(View.VISIBLE);
                binding.recordDeviceParamsContainerLand.finalaceParamsSceneContainer.setVisibility(View.GONE);

                binding.recordDeviceParamsContainer.viewpager.setVisibility(View.VISIBLE);
                binding.recordDeviceParamsContainerLand.deviceParamsViewpager.setVisibility(View.VISIBLE);
            } else {
                binding.recordDeviceParamsContainerLand.singmicParamsContainer.setVisibility(View.GONE);
                binding.recordDeviceParamsContainerLand.finalaceParamsSceneContainer.setVisibility(View.VISIBLE);

                // For Finalace, the auto/pro toggle shows only if the firmware feature list allows
                // it and the selected device is not in plain MODE_MUSIC.
                boolean show = isAutoProShown() && viewModel.getEarSetData(currentIndex).getEarSetMode() != RecordMode.MODE_MUSIC;
                binding.recordDeviceParamsContainer.autoContainer.setVisibility(show ? View.VISIBLE : View.GONE);
                binding.recordDeviceParamsContainerLand.deviceParamsFinalaceAutoContainer.setVisibility(show ? View.VISIBLE : View.GONE);
            }

            binding.recordDeviceParamsContainer.bottomMicContainer.setVisibility(View.GONE);
            binding.recordDeviceParamsContainerLand.deviceParamsMicStatus.setVisibility(View.GONE);
        } else {
            // Other device types get the mic bar and the portrait auto container, and the
            // device-specific landscape sections are hidden.
            binding.recordDeviceParamsContainer.bottomMicContainer.setVisibility(View.VISIBLE);
            binding.recordDeviceParamsContainerLand.deviceParamsMicStatus.setVisibility(View.VISIBLE);

            binding.recordDeviceParamsContainerLand.singmicParamsContainer.setVisibility(View.GONE);
            binding.recordDeviceParamsContainerLand.finalaceParamsSceneContainer.setVisibility(View.GONE);
            binding.recordDeviceParamsContainer.autoContainer.setVisibility(View.VISIBLE);

            binding.recordDeviceParamsContainer.viewpager.setVisibility(View.VISIBLE);
            binding.recordDeviceParamsContainerLand.deviceParamsViewpager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tab count comes from the adapter of the active orientation, so names must hold at least that
     * many entries or names.get throws.
     */
    public void updateTabNames(List<String> names) {
        int i = 0;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            i = rightAdapter.getCount();
            rightAdapter.notifyDataSetChanged();
        } else {
            i = leftAdapter.getCount();
            leftAdapter.notifyDataSetChanged();
        }

        for (int j = 0; j < i; j++) {
            // 横屏
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                TabLayout.Tab tab = binding.recordDeviceParamsContainerLand.deviceParamsTab.getTabAt(j);
                if (tab != null) {
                    // A tab's name label is inflated on first use and reused afterwards.
                    if (tab.getCustomView() == null) tab.setCustomView(R.layout.item_device_name);
                    if (tab.getCustomView() != null) {
                        ((TextView) tab.getCustomView().findViewById(R.id.device_name)).setText(names.get(j));
                    }
                }
            } else {
                TabLayout.Tab tab = binding.recordDeviceParamsContainer.tab.getTabAt(j);
                if (tab != null) {
                    if (tab.getCustomView() == null) tab.setCustomView(R.layout.item_device_name);
                    if (tab.getCustomView() != null) {
                        ((TextView) tab.getCustomView().findViewById(R.id.device_name)).setText(names.get(j));
                    }
                }
            }
        }
    }

    /**
     * index must be valid in deviceViews, and context must be an Activity because of the cast.
     */
    public void showDevicePopup(int index) {
        RecordPanel<? extends SettingsViewModel> view = deviceViews.get(index);
        if (teleprompter == null) {
            teleprompter = DeviceDetailDialog.show((Activity) context, index);
        } else {
            teleprompter.bind(index);
        }
        // Finalace mic flags come from the scene position: the first is true for 1 or 2 and the
        // second for 0 or 1, so position 2 gives (true, false) and 3 gives (false, false).
        if (view instanceof ParamSettingsPage) {
            int mode = modeToIndex(viewModel.getEarSetData(index).getEarSetMode());
            teleprompter.setMicState(DeviceType.TYPE_FINALACE, mode == 1 || mode == 2, mode == 0 || mode == 1, index);
        } else if (view instanceof SingMicParamsFragment) {
            // SingMic always reports both flags false.
            teleprompter.setMicState(DeviceType.TYPE_SINGMIC, false, false, index);
        } else {
            // Any other panel is reported as a SmartMike with its active state and jack status.
            teleprompter.setMicState(
                    DeviceType.TYPE_SMARTMIKE,
                    viewModel.isDeviceActive(index),
                    DeviceManager.getInstance().jackStatuses[index], index);
        }
        context.sendBroadcast(new Intent("SabineNet_teleprompter_hide"));
    }

    /**
     * Order matters: the adapters exist before applyEarSetMode uses them, and the collections
     * exist before any observer or listener can iterate them.
     */
    @Override
    public void setupViews() {
        // Restores the default two-slot array if it is missing.
        if (paramModes == null) paramModes = new ExposureMode[]{ExposureMode.AUTO, ExposureMode.AUTO};
        // Starts on the portrait root; onOrientationChanged swaps panelView.
        panelView = binding.recordDeviceParamsContainer.getRoot();

        leftAdapter = new TabPagerAdapter();
        // Each tab layout follows its own pager, and both report selection to this presenter.
        binding.recordDeviceParamsContainer.tab.setupWithViewPager(binding.recordDeviceParamsContainer.viewpager);
        binding.recordDeviceParamsContainer.viewpager.setAdapter(leftAdapter);
        binding.recordDeviceParamsContainer.tab.addOnTabSelectedListener(this);

        rightAdapter = new TabPagerAdapter();
        binding.recordDeviceParamsContainerLand.deviceParamsTab.setupWithViewPager(binding.recordDeviceParamsContainerLand.deviceParamsViewpager);
        binding.recordDeviceParamsContainerLand.deviceParamsViewpager.setAdapter(rightAdapter);
        binding.recordDeviceParamsContainerLand.deviceParamsTab.addOnTabSelectedListener(this);

        micAdapter = new MicListAdapter(context);
        binding.recordDeviceParamsContainer.paramScene.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.recordDeviceParamsContainer.paramScene.setAdapter(micAdapter);
        // Portrait scenes scroll horizontally and landscape scenes vertically; clicks go to the
        // matching handler.
        micAdapter.setOnItemClickListener((view, position) -> {
            onLeftItemClick(view, position);
        });

        effectAdapter = new EffectListAdapter(context);
        binding.recordDeviceParamsContainerLand.finalaceParamsSceneList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        binding.recordDeviceParamsContainerLand.finalaceParamsSceneList.setAdapter(effectAdapter);
        effectAdapter.setOnItemClickListener((view, position) -> {
            onRightItemClick(view, position);
        });

        initCollections();

        // Observers are tied to the hosting screen's lifecycle, so context must also be a
        // LifecycleOwner.
        viewModel.recordingState.observe((LifecycleOwner) context, this::setRecordingState);

        binding.recordDeviceParamsContainer.textAuto.setOnClickListener(this);
        binding.recordDeviceParamsContainer.textProfession.setOnClickListener(this);
        binding.recordDeviceParamsContainer.mikeMicContainer.setOnClickListener(this);
        binding.recordDeviceParamsContainer.extraMikeContainer.setOnClickListener(this);
        binding.recordDeviceParamsContainer.phoneMicContainer.setOnClickListener(this);

        binding.recordDeviceParamsContainerLand.deviceParamTextAuto.setOnClickListener(this);
        binding.recordDeviceParamsContainerLand.deviceParamTextProfession.setOnClickListener(this);

        binding.recordDeviceParamsContainerLand.finalaceParamTextAuto.setOnClickListener(this);
        binding.recordDeviceParamsContainerLand.finalaceParamTextProfession.setOnClickListener(this);

        binding.recordDeviceParamsContainerLand.singmicParamTextAuto.setOnClickListener(this);
        binding.recordDeviceParamsContainerLand.singmicParamTextProfession.setOnClickListener(this);
        binding.recordDeviceParamsContainerLand.mikeMicContainer.setOnClickListener(this);
        binding.recordDeviceParamsContainerLand.extraMikeContainer.setOnClickListener(this);
        binding.recordDeviceParamsContainerLand.phoneMicContainer.setOnClickListener(this);

        // Sets the initial toggle state without sending anything to the device.
        applyParamsMode(paramModes[currentIndex], false);
        // 添加其它设备的参数ui

        viewModel.paramsSettingView.observe((LifecycleOwner) context, this::addDeviceView);
        viewModel.paramsManager.observe((LifecycleOwner) context, this::updateMikeState);

        // The instance is kept in a field so release can remove the same listener. onOn ignores
        // the event; onOff mutes the device and refreshes the dialog if it is open.
        DeviceManager.getInstance().addJackStatusListener(jackStatusListener = new SwitchCallback() {
            @Override
            public void onOn(boolean on, int index) {

            }

            @Override
            public void onOff(boolean on, int index) {
                viewModel.setDeviceMute(index, on);
                if (teleprompter != null) {
                    teleprompter.setMicState(DeviceUtils.parseDeviceType(DeviceManager.getInstance().getDeviceName(index)),
                            viewModel.isDeviceActive(index),
                            on,
                            index);
                }
            }
        });

        // Applies a mode DeviceManager already holds for the selected device, so state reported
        // before this listener was registered is not missed.
        if (DeviceManager.getInstance().earSetModes[currentIndex] != null) {
            applyEarSetMode(DeviceManager.getInstance().earSetModes[currentIndex], currentIndex);
        }
        // The cached table is used only if it is non-empty and its first entry is set.
        if (DeviceManager.getInstance().earSetModeTable[currentIndex].length > 0) {
            if (DeviceManager.getInstance().earSetModeTable[currentIndex][0] != null) {
                updateEarSetModes(DeviceManager.getInstance().earSetModeTable[currentIndex], currentIndex);
            }
        }
        // Batches replace the scene table; single frames apply the mode and refresh the open
        // dialog with the same mic-flag rule as showDevicePopup.
        DeviceManager.getInstance().addEarSetModeListener(earSetModeListener = new BatchFrameCallback() {
            @Override
            public void onFrames(RecordMode[] modes, int index) {
                updateEarSetModes(modes, index);
            }

            @Override
            public void onFrame(RecordMode mode, int index) {
                applyEarSetMode(mode, index);
                if (teleprompter != null) {
                    teleprompter.setMicState(DeviceUtils.parseDeviceType(DeviceManager.getInstance().getDeviceName(index)),
                            modeToIndex(mode) == 1 || modeToIndex(mode) == 2,
                            modeToIndex(mode) == 0 || modeToIndex(mode) == 1,
                            index);
                }
            }
        });
        // Mode changes from the view model drive pager visibility and the panels' scene position.
        viewModel.recordParams.observe((LifecycleOwner) context, this::onEarSetDataChanged);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        super.onOrientationChanged(orientation);
        panelView.setVisibility(View.GONE);
        List<View> views = new ArrayList<>();
        for (RecordPanel<? extends SettingsViewModel> view : deviceViews) {
            view.setOrientation(orientation);
            views.add(view.getView());
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            panelView = binding.recordDeviceParamsContainerLand.getRoot();
            if (rightAdapter != null) rightAdapter.setViews(views);
        } else {
            panelView = binding.recordDeviceParamsContainer.getRoot();
            if (leftAdapter != null) leftAdapter.setViews(views);
        }
        // Tab names are reapplied because the newly shown tab layout has its own tabs.
        updateTabNames(Arrays.asList(DeviceManager.getInstance().getDeviceNames()));
        // The dialog is closed on rotation; the next showDevicePopup rebinds it.
        dismissPopup();
    }

    @Override
    public void reveal() {
        super.reveal();
        for (RecordPanel<? extends SettingsViewModel> view : deviceViews) {
            view.onSettingChanged(0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.device_param_text_auto:
            case R.id.finalace_param_text_auto:
            case R.id.singmic_param_text_auto: {
                // Returning when the choice is unchanged keeps repeat taps from resending the mode
                // or reporting analytics again.
                if (paramModes[currentIndex] == ExposureMode.AUTO) return;
                paramModes[currentIndex] = ExposureMode.AUTO;
                applyParamsMode(paramModes[currentIndex], true);
                reportDeviceInfo(DeviceMode.auto);
                break;
            }
            case R.id.device_param_text_profession:
            case R.id.finalace_param_text_profession:
            case R.id.singmic_param_text_profession: {
                if (paramModes[currentIndex] == ExposureMode.PROFESSION) return;
                paramModes[currentIndex] = ExposureMode.PROFESSION;
                applyParamsMode(paramModes[currentIndex], true);
                reportDeviceInfo(DeviceMode.pro);
                break;
            }
            // isDeviceOnline is called with the negation of the audio-only flag; a false result
            // flashes the mic prompt.
            case R.id.phone_mic_container: {
                if (!viewModel.isDeviceOnline(!viewModel.isRecordAudioOnly())) {
                    flashTip();
                }
                break;
            }
            // Toggles the selected device's link; a refused toggle flashes the prompt.
            case R.id.mike_mic_container: {
                boolean b = viewModel.setDeviceLinked(currentIndex, !viewModel.isDeviceActive(currentIndex));
                if (!b) {
                    flashTip();
                }
                break;
            }
            // Toggles the device's enabled state from its muted state; a refused change flashes
            // the prompt.
            case R.id.extra_mike_container: {
                if (!viewModel.setDeviceEnabled(currentIndex, !viewModel.isDeviceMuted(currentIndex))) {
                    flashTip();
                }
                break;
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        if (tab.getCustomView() == null) tab.setCustomView(R.layout.item_device_name);
        View view = tab.getCustomView();
        if (view == null) return;
        ((TextView) view.findViewById(R.id.device_name)).setTextColor(context.getColor(R.color.txt_red));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getCustomView() == null) tab.setCustomView(R.layout.item_device_name);
        View view = tab.getCustomView();
        if (view == null) return;
        ((TextView) view.findViewById(R.id.device_name)).setTextColor(context.getColor(R.color.txt_red));
        currentIndex = tab.getPosition();
        if (paramModes[currentIndex] == null) paramModes[currentIndex] = ExposureMode.AUTO;
        applyParamsMode(paramModes[currentIndex], false);
        updateMikeState(viewModel.getParamsManager());

        // The tab position must be valid in deviceViews. Both scene lists are refilled with that
        // panel's items.
        RecordPanel<? extends SettingsViewModel> view1 = deviceViews.get(tab.getPosition());
        view1.refresh();
        micAdapter.replaceItems(view1.createItems());
        effectAdapter.replaceItems(view1.createItems());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getCustomView() == null) tab.setCustomView(R.layout.item_device_name);
        View view = tab.getCustomView();
        if (view == null) return;
        ((TextView) view.findViewById(R.id.device_name)).setTextColor(context.getColor(R.color.white));
    }

    /**
     * Lets the dialog close itself if it shows the given device.
     */
    public void updatePopupPos(int index) {
        if (teleprompter != null) {
            teleprompter.dismissIfSelected(index);
        }
    }

    /**
     * Keeps the instance so a later showDevicePopup rebinds it rather than creating another.
     */
    public void dismissPopup() {
        if (teleprompter != null) teleprompter.dismiss();
    }

    /**
     * Removes this page's and its panels' device listeners; the screen calls this when destroyed.
     */
    public void release() {
        DeviceManager.getInstance().removeJackStatusListener(jackStatusListener);
        DeviceManager.getInstance().removeEarSetModeListener(earSetModeListener);
        // deviceMap also holds panels of disconnected devices, so every panel created here is
        // released.
        for (RecordPanel<? extends SettingsViewModel> panel : deviceMap.values()) {
            panel.release();
        }
    }

    /**
     * Looks up the feature list by device name and asks it whether the auto/pro toggle applies to
     * this firmware version.
     */
    public boolean isAutoProShown() {
        String name = DeviceManager.getInstance().getDeviceName(currentIndex);
        String version = DeviceManager.getInstance().getFirmwareVersion(currentIndex);
        return DeviceSettings.getFeaturesList(name).getAutoProViewShow(version);
    }
}
