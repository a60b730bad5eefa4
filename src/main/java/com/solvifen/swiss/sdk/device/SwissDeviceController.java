/*
 * Turns app requests for device channels 0 and 1 into numbered commands sent through the inherited
 * sendCommand, and stores listener objects into inherited fields. Value reports send the Bitrate
 * value only when the channel is connected, has device info, and compareVersion of its firmware
 * version against "0.4.9" is not negative. Otherwise they send 0. The busy flag is written only by
 * a FirmwareTransfer's finish callback. While it is true, the reporting methods, startTransfer and
 * startDelayedAction do nothing, and getBuffer returns null. applyCommand drops commands
 * unsupported on a channel and rewrites the values of actions 100 and 101 before sending.
 */
package com.solvifen.swiss.sdk.device;

import android.os.SystemClock;

import com.solvifen.swiss.codec.CodecRegistry;
import com.solvifen.swiss.manager.log.AppLog;
import com.solvifen.swiss.common.log.HexLogger;
import com.solvifen.swiss.callback.BatchFrameCallback;
import com.solvifen.swiss.callback.DualFlagCallback;
import com.solvifen.swiss.callback.EventCallback;
import com.solvifen.swiss.callback.FlagCallback;
import com.solvifen.swiss.callback.FlagIntCallback;
import com.solvifen.swiss.callback.FrameCallback;
import com.solvifen.swiss.callback.LevelCallback;
import com.solvifen.swiss.callback.ModeCallback;
import com.solvifen.swiss.callback.NoiseCallback;
import com.solvifen.swiss.callback.PairCallback;
import com.solvifen.swiss.callback.PlaybackCallback;
import com.solvifen.swiss.callback.PositionCallback;
import com.solvifen.swiss.callback.RangeCallback;
import com.solvifen.swiss.callback.StateCallback;
import com.solvifen.swiss.callback.StringCallback;
import com.solvifen.swiss.callback.SwitchCallback;
import com.solvifen.swiss.callback.ToggleCallback;
import com.solvifen.swiss.callback.TripleCallback;
import com.solvifen.swiss.callback.VolumeCallback;
import com.solvifen.swiss.device.AudioDevice;
import com.solvifen.swiss.device.DeviceInfo;
import com.solvifen.swiss.sdk.util.ErrorLogger;
import com.solvifen.swiss.settings.Bitrate;
import com.solvifen.swiss.settings.IconState;
import com.solvifen.swiss.settings.OtaStatus;
import com.solvifen.swiss.settings.SoundPreset;
import com.solvifen.swiss.settings.SwitchState;

public class SwissDeviceController extends DeviceSyncController {
    /**
     * Holds the latest FirmwareTransfer created by startTransfer; onStop stops it, and each new
     * transfer that passes the checks replaces it.
     */
    private FirmwareTransfer pendingRequest;
    /**
     * Set only through the transfer's FinishCallback, so it reflects the state last reported by
     * the transfer.
     */
    private boolean busy = false;

    @Override
    public void reportChangedValue(Bitrate picData, int channel) {
        // While a transfer is running, nothing is sent.
        if (busy) return;

        // The flag is set by reportUpdatedValue and cleared here, so command 4 goes out once per
        // update on that channel; a second call sends nothing until the flag is set again.
        if (DeviceSyncController.syncFlags[channel]) {
            DeviceSyncController.syncFlags[channel] = false;
            // A disconnected channel, a missing DeviceInfo or a negative version comparison all
            // send 0 instead of the picture value.
            int value = deviceManager.isDeviceConnected(channel) &&
                    deviceManager.getDeviceInfo2(channel) != null &&
                    HexLogger.compareVersion(deviceManager.getDeviceInfo2(channel).getFirmwareVersion(), "0.4.9") >= 0
                    ? picData.getValue()
                    : 0;
            sendCommand(4, value, channel);
        }
    }

    @Override
    public void notifyChannelsState(Bitrate picData) {
        if (busy) return;
        // Sends command 3 to channel 0, then channel 1; reportValueOnce repeats the busy check and
        // the firmware gate for each channel.
        reportValueOnce(picData, 0);
        reportValueOnce(picData, 1);
    }

    @Override
    public void reportValue(Bitrate picData, int channel) {
        if (busy) return;

        // Same gate as reportChangedValue, but command 4 is sent regardless of syncFlags.
        int value = deviceManager.isDeviceConnected(channel) &&
                deviceManager.getDeviceInfo2(channel) != null &&
                HexLogger.compareVersion(deviceManager.getDeviceInfo2(channel).getFirmwareVersion(), "0.4.9") >= 0
                ? picData.getValue()
                : 0;
        sendCommand(4, value, channel);
    }

    @Override
    public void setFlagIntCallback(FlagIntCallback switchListener) {
        this.switchListener = switchListener;
    }

    @Override
    public void notifyChannelsValue(Bitrate picData) {
        if (busy) return;
        // Command 4 goes to channel 0 and then channel 1.
        reportValue(picData, 0);
        reportValue(picData, 1);
    }

    @Override
    public void requestInfo(String str, PositionCallback positionTypeCallback) {
        // The transfer without a channel goes to channel 0, like sendCommand(int, int).
        startTransfer(str, positionTypeCallback, 0);
    }

    @Override
    public void setStringCallback(StringCallback detectionListener) {
        // The listener is handed to the static ErrorLogger, not kept in this controller.
        ErrorLogger.setCallback(detectionListener);
    }

    @Override
    public void startTransfer(String filePath, PositionCallback upgradeListener, int channel) {
        // A call while a transfer is running, or with a null listener, does nothing.
        if (busy || upgradeListener == null) return;

        // A channel with an NTP request in progress refuses the transfer and reports STATE_ERROR.
        if (ntpRequesting[channel]) {
            upgradeListener.onReport(OtaStatus.STATE_ERROR);
            return;
        }

        // Channels that DeviceSupport marks as lacking DFU get NO_SUPPORT, and no transfer object
        // is created.
        if (DeviceSupport.getInstance().isDfuUnsupported(channel)) {
            upgradeListener.onReport(OtaStatus.NO_SUPPORT);
            return;
        }

        pendingRequest = new FirmwareTransfer();
        // The transfer gets this controller, the channel's parser factory, the file path, the
        // listener and the channel's AudioDevice, which is null when deviceManager is null.
        pendingRequest.init(this,
                deviceManager.getParserFactory2(channel),
                filePath,
                upgradeListener,
                createCallback(channel));
        // The finish callback is registered before startUpgrade, so the busy flag is wired before
        // the transfer begins.
        pendingRequest.setCallback(new FirmwareTransfer.FinishCallback() {
            @Override
            public void onFinished(boolean isBusy) {
                busy = isBusy;
            }
        });
        pendingRequest.startUpgrade();
    }

    @Override
    public void setVolumeCallback(VolumeCallback setVolumeListener) {
        progressListener = setVolumeListener;
    }

    @Override
    public void setFrameCallback(FrameCallback dataListener) {
        this.dataListener = dataListener;
    }

    @Override
    public void sendSettingValue(SwitchState micSwitch, int channel) {
        // Goes through applyCommand, so the per-channel unsupported check applies to command 98.
        applyCommand(98, micSwitch.getValue(), channel);
    }

    @Override
    public void setLevelCallback(LevelCallback deviceListener) {
        statusListener = deviceListener;
    }

    @Override
    public void sendSettingValue99(IconState iconSet, int channel) {
        // Command 99 carries the icon state value through the same applyCommand path.
        applyCommand(99, iconSet.getValue(), channel);
    }

    @Override
    public void setRangeCallback(RangeCallback streamListener) {
        sampleListener = streamListener;
    }

    @Override
    public void setMuteState(boolean power) {
        // The boolean is passed to setSaveOriginalPcm; nothing happens without a deviceManager.
        if (deviceManager != null) deviceManager.setSaveOriginalPcm(power);
    }

    @Override
    public void setNoiseCallback(NoiseCallback micSwitchListener) {
        modeListener = micSwitchListener;
    }

    @Override
    public void setSwitchCallback(SwitchCallback voicePromptListener) {
        playListener = voicePromptListener;
    }

    @Override
    public void setFlagCallback(FlagCallback softApListener) {
        frameListener = softApListener;
    }

    @Override
    public void sendCommand(int actionType, int offset) {
        // The two-argument form always targets channel 0 through applyCommand, so the 100/101
        // value rewrites also apply here.
        applyCommand(actionType, offset, 0);
    }

    @Override
    public void sendCommand99(IconState devicePicSwitchState) {
        sendCommand(99, devicePicSwitchState.getValue());
    }

    @Override
    public void onTime(long time) {
        if (deviceManager != null) deviceManager.setAudioStartTime(time);
    }

    @Override
    public void syncClockOffset(long ntpStart, long ntpTime) {
        if (deviceManager != null) deviceManager.setSyncBase(ntpStart, ntpTime);
    }

    @Override
    public void reportUpdatedValue(Bitrate picData, int channel) {
        if (busy) return;
        // Arms syncFlags so that the next reportChangedValue on this channel sends command 4 once.
        DeviceSyncController.syncFlags[channel] = true;
        int value = deviceManager.isDeviceConnected(channel) &&
                deviceManager.getDeviceInfo2(channel) != null &&
                HexLogger.compareVersion(deviceManager.getDeviceInfo2(channel).getFirmwareVersion(), "0.4.9") >= 0
                ? picData.getValue()
                : 0;
        sendCommand(3, value, channel);
    }

    @Override
    public void setDebugEnabled(boolean log) {
        CodecRegistry.getInstance().setLogEnabled(log);
    }

    @Override
    public byte[] getBuffer() {
        // Returns null while a transfer is busy; otherwise the parent's buffer.
        return busy ? null : super.getBuffer();
    }

    @Override
    public void setVolumeLevel(int moded) {
        // The argument is passed to disconnect2.
        if (deviceManager != null) deviceManager.disconnect2(moded);
    }

    @Override
    public DeviceInfo getDeviceInfo(int channel) {
        return deviceManager.getDeviceInfo2(channel);
    }

    @Override
    public void startDelayedAction() {
        // Calls flushAudio with 500, but only when no transfer is busy.
        if (!busy && deviceManager != null) deviceManager.flushAudio(500L);
    }

    @Override
    public void resetDevice() {
        if (deviceManager != null) deviceManager.shutdown();
    }

    @Override
    public boolean isChannelSupported(int channel) {
        // Support here depends only on the connection state of the channel.
        if (!deviceManager.isDeviceConnected(channel)) return false;
        return true;
    }

    @Override
    public void onStop() {
        // Stops the most recent transfer, if one was ever started.
        if (pendingRequest != null) pendingRequest.stop();
    }

    @Override
    public void sendStatus(PlaybackCallback readListener, int channel) {
        if (deviceManager != null) deviceManager.setReadListener2(readListener, channel);
    }

    @Override
    public DeviceInfo getDefaultDevice() {
        return getDeviceInfo(0);
    }

    @Override
    public String getFirmwareVersion2(int channel) {
        // Returns getMacAddress2 for the channel, or an empty string when there is no
        // deviceManager.
        return deviceManager != null ? deviceManager.getMacAddress2(channel) : "";
    }

    @Override
    public void selectChannel(int side) {
        if (deviceManager != null) deviceManager.setNsMode(side);
    }

    @Override
    public boolean isConnected() {
        // True when isAnyConnected reports any channel connected.
        return deviceManager.isAnyConnected();
    }

    @Override
    public void setGain(double alpha, int channel) {
        if (deviceManager != null) deviceManager.setExtraGain2(alpha, channel);
    }

    @Override
    public void reportValueOnce(Bitrate picData, int channel) {
        if (busy) return;

        int value = deviceManager.isDeviceConnected(channel) &&
                deviceManager.getDeviceInfo2(channel) != null &&
                HexLogger.compareVersion(deviceManager.getDeviceInfo2(channel).getFirmwareVersion(), "0.4.9") >= 0
                ? picData.getValue()
                : 0;
        // Sends command 3 with the same firmware gate as reportUpdatedValue, but leaves syncFlags
        // untouched.
        sendCommand(3, value, channel);
    }

    public <T> void sendGenericCommand(AudioDevice device, int direction, T setting) {
        // Forwards the device, direction and setting object unchanged to forwardParameter.
        if (deviceManager != null) deviceManager.forwardParameter(device, direction, setting);
    }

    @Override
    public boolean isReady() {
        // Always reports ready.
        return true;
    }

    public AudioDevice createCallback(int channel) {
        // Gives the channel's AudioDevice, or null when there is no deviceManager.
        return deviceManager != null ? deviceManager.getDevice(channel) : null;
    }

    @Override
    public void sendSetting(SwitchState micSwitchState) {
        sendCommand(98, micSwitchState.getValue());
    }

    @Override
    public void setBatchFrameCallback(BatchFrameCallback equipmentPicStateListener) {
        sensorListener = equipmentPicStateListener;
    }

    @Override
    public void setModeCallback(ModeCallback listener) {
        recordListener = listener;
    }

    @Override
    public void setToggleCallback(ToggleCallback noiseReductionActionListener) {
        stateListener = noiseReductionActionListener;
    }

    @Override
    public void setTripleCallback(TripleCallback switchNoiseListener) {
        timeListener = switchNoiseListener;
    }

    @Override
    public void applyCommand(int action, int value, int channel) {
        // Commands that DeviceSupport flags for this action and channel are dropped without any
        // report.
        if (DeviceSupport.getInstance().isUnsupported(action, channel)) return;

        if (100 == action) {
            // Moves the value into the high nibble and keeps one byte: 3 becomes 48, and 17
            // becomes 272 & 255 = 16.
            value = 255 & (value << 4);
        } else if (101 == action) {
            // Value 107 restores the remembered position if one above 0 was stored. For example,
            // sending 5 and then 107 sends 5 twice; with nothing stored, 107 is sent unchanged.
            if (107 == value) {
                // restore the last remembered value
                if (currentPosition > 0) {
                    value = currentPosition;
                }
            } else if (value != SoundPreset.DEVOCAL_OPEN.getValue()) {
                // Every value except 107 and DEVOCAL_OPEN is remembered for a later 107;
                // DEVOCAL_OPEN is sent without overwriting it.
                currentPosition = value;
            }
        }
        sendCommand(action, value, channel);
    }

    @Override
    public void setStateCallback(StateCallback tryConnectListener) {
        channelListener = tryConnectListener;
    }

    @Override
    public void setEventCallback(EventCallback connectFailedListener) {
        deviceListener = connectFailedListener;
        // Logs the new listener together with SystemClock.elapsedRealtime.
        AppLog.log(TAG, "设置监听器 oswl ：" + deviceListener + ", time === " + SystemClock.elapsedRealtime());
    }

    @Override
    public void setPairCallback(PairCallback streamListener) {
        this.streamListener = streamListener;
    }

    @Override
    public void setDualFlagCallback(DualFlagCallback volumeBoostListener) {
        volumeListener = volumeBoostListener;
    }
}
