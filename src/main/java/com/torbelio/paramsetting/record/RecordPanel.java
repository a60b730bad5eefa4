/*
 * Abstract base for a recording settings panel. It builds its view and view model in the
 * constructor, follows the active device slot and the orientation, and reports device and
 * setting-change analytics. Construction runs getLayoutId, inflation, bindView, createViewModel
 * and initViews in that order, so bindView sees no view model yet. The recording flag and
 * activePosition feed both analytics paths.
 */
package com.torbelio.paramsetting.record;

import android.content.Context;
import android.content.res.Configuration;
import android.util.ArrayMap;
import android.view.View;

import com.torbelio.common.device.DeviceManager;
import com.torbelio.common.device2.AnalyticsReporter;
import com.torbelio.common.device2.DeviceBean;
import com.torbelio.common.device2.SettingKey;
import com.torbelio.common.state.SwitchState;
import com.torbelio.devices.audiowow.ui.AudioWowParamsPage;
import com.torbelio.paramsetting.ParamSettingItem;
import com.torbelio.paramsetting.SettingsViewModel;
import com.torbelio.camera.setting.ExposureMode;
import com.torbelio.viewmodel.RecordViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class RecordPanel<VM extends SettingsViewModel> {
    protected final Map<Integer, View> viewCache = new ArrayMap<>();
    protected View panelView;
    protected Context context;
    protected int orientation = Configuration.ORIENTATION_PORTRAIT;
    protected VM viewModel;
    protected View view;
    protected RecordViewModel recordViewModel;
    protected boolean recording = false;
    /**
     * -1 means no slot is chosen. setActivePosition stores negative values but applies device
     * state only for 0 or more.
     */
    protected int activePosition = -1;
    protected int pendingPosition = -1;
    protected View inflatedView;

    /**
     * Calls abstract methods from the superclass constructor, so subclass field initializers have
     * not run yet when getLayoutId, bindView, createViewModel and initViews execute.
     */
    public RecordPanel(Context context, RecordViewModel recordViewModel) {
        this.context = context;
        this.recordViewModel = recordViewModel;
        this.inflatedView = View.inflate(context, getLayoutId(), null);
        bindView(inflatedView);
        this.viewModel = createViewModel();
        initViews();
    }

    protected abstract int getLayoutId();

    protected void setPendingPosition(int pendingPosition) {
        this.pendingPosition = pendingPosition;
    }

    public abstract View getView();

    protected abstract VM createViewModel();


    /**
     * Returns null when slot p has no connected device. Otherwise it copies the name, serial and
     * firmware, and fills the bean from the view model and the record view model.
     */
    public DeviceBean buildItem(int p) {
        DeviceManager deviceManager = DeviceManager.getInstance();
        DeviceBean deviceBean = null;
        if (deviceManager.isDeviceConnected(p)) {
            deviceBean = new DeviceBean(
                    deviceManager.getDeviceName(p),
                    deviceManager.getDeviceSn(p),
                    deviceManager.getFirmwareVersion(p), p);
            deviceBean.setChannelMode(viewModel.getParamsMode().getValue());
            // TWS is true only when both slot 0 and slot 1 are connected, whatever p is.
            deviceBean.setTws(
                    deviceManager.isDeviceConnected(0) && deviceManager.isDeviceConnected(1));
            // AudioWowParamsPage panels report the monitor level as gain, and other panels report
            // the view model's gain. The reverb field below also takes the monitor level.
            if (this instanceof AudioWowParamsPage) {
                deviceBean.setGain(viewModel.getMonitorLevel());
            } else {
                deviceBean.setGain(viewModel.getGain());
            }
            deviceBean.setReverb(viewModel.getMonitorLevel());
            deviceBean.setBass(recordViewModel.getBgmPlay());
            deviceBean.setVolume(viewModel.getNoiseSuppressionLevel().getValue());
            deviceBean.setEnabled(viewModel.getBgmMixerState() == SwitchState.STATE_OPEN);
        }
        return deviceBean;
    }

    public List<ParamSettingItem> createItems() {
        return new ArrayList<>();
    }

    public void setRecording(boolean isRecording) {
        // 缓存当前录制状态，供后续设置变更上报使用。
        recording = isRecording;
        // Only starting a recording reports device info, built for the current activePosition; the
        // bean is null when that slot is disconnected. Stopping only updates the flag.
        if (isRecording) {
            DeviceBean deviceBean = buildItem(activePosition);
            AnalyticsReporter.reportDeviceInfo(context, deviceBean);
        }
    }

    /**
     * 设置变更事件上报。
     *
     * @param key   变更的参数键，不能为空
     * @param value 变更后的参数值
     */
    public void applySetting(SettingKey key, int value) {
        // Stamps the key with the name, firmware and serial for activePosition, then sends it with
        // the cached recording flag so each change is tagged with the recording state.
        DeviceManager deviceManager = DeviceManager.getInstance();
        key.setDeviceName(deviceManager.getDeviceName(activePosition));
        key.setFirmware(deviceManager.getFirmwareVersion(activePosition));
        key.setDeviceSN(deviceManager.getDeviceSn(activePosition));
        AnalyticsReporter.reportSettingChange(context, recording, key, value);
    }

    public void setDarkMode(boolean darkMode) {
        this.viewModel.setDarkMode(darkMode);
    }

    /**
     * Removes what the panel registered with the device singleton; called when its screen is
     * destroyed.
     */
    public void release() {
    }

    public abstract void setParamsMode(ExposureMode mode);

    /**
     * Does nothing when the orientation is unchanged. Otherwise it re-inflates the layout, rebinds
     * the views and re-applies device state for activePosition with false, whereas
     * setActivePosition passes true.
     */
    public void setOrientation(int newOrientation) {
        if (this.orientation == newOrientation) {
            return;
        }

        this.orientation = newOrientation;
        this.inflatedView = View.inflate(context, getLayoutId(), null);
        bindView(inflatedView);
        viewModel.applyDeviceState(false, activePosition);
    }

    protected abstract void bindView(View activatedView);

    public void setActivePosition(int newPosition) {
        if (this.activePosition == newPosition) {
            return;
        }

        this.activePosition = newPosition;
        if (newPosition >= 0) {
            viewModel.applyDeviceState(true, newPosition);
        }
    }

    public void onPositionChanged(int position) {

    }

    protected abstract void initViews();

    public void refresh() {
        // Passes the current pending position back through setPendingPosition so an override can
        // react. The base version just stores the same value again.
        setPendingPosition(pendingPosition);
    }

    public abstract void onSettingChanged(int key);
}
