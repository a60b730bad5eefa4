package com.solvifen.swiss.sdk.device;

import com.solvifen.swiss.callback.BatchFrameCallback;
import com.solvifen.swiss.callback.DualFlagCallback;
import com.solvifen.swiss.callback.EventCallback;
import com.solvifen.swiss.callback.FlagCallback;
import com.solvifen.swiss.callback.FlagIntCallback;
import com.solvifen.swiss.callback.FrameCallback;
import com.solvifen.swiss.callback.IndexCallback;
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
import com.solvifen.swiss.device.DeviceInfo;
import com.solvifen.swiss.settings.Bitrate;
import com.solvifen.swiss.settings.IconState;
import com.solvifen.swiss.settings.SwitchState;

/**
 * The contract a device implementation exposes to the SDK for commands, callbacks and state
 * queries.
 */
public interface DeviceListener {
    /**
     * The offset overload selects a buffer. The no-argument getBuffer returns the default one.
     */
    byte[] getBuffer(int offset);

    void setGain(double lgain, int s);

    void setDualFlagCallback(DualFlagCallback callback);

    void setEnabled(boolean switchState);

    boolean isConnected();

    void startDelayedAction();

    void onBitrateBatch(Bitrate bitrate);

    void requestInfo(String s, PositionCallback callback);

    void setStringCallback(StringCallback stringCallback);

    /**
     * Starts a transfer of the file at path s. Progress and the final status go to callback.
     */
    void startTransfer(String s, PositionCallback callback, int action);

    void setPairCallback(PairCallback callback);

    void setVolumeCallback(VolumeCallback callback);

    void setFrameCallback(FrameCallback callback);

    void sendSwitchState(SwitchState on, int state);

    void setLevelCallback(LevelCallback callback);

    void sendIconState(IconState iconState,int state);

    void setRangeCallback(RangeCallback callback);

    void setMuted(boolean b);

    void setNoiseCallback(NoiseCallback callback);

    void setSwitchCallback(SwitchCallback callback);

    void setFlag(int flagIndex, boolean flag);

    void setFlagCallback(FlagCallback flagCallback);

    void sendCommand(int cmd, int cmd1);

    void sendIconCommand(IconState iconState);

    /**
     * Takes a single position report. onTimeRange also carries a duration.
     */
    void onTime(long timestamp);

    void onTimeRange(long timestamp, long duration);

    void setEventCallback(EventCallback callback);

    void onBitrateReported(Bitrate bitrate, int reportMode);

    void applyCommand(int code, int newState, int channelIndex);

    void setFlagIntCallback(FlagIntCallback callback);

    void reportValueOnce(Bitrate bitrate, int state);

    void setMode(int state);

    void setTripleCallback(TripleCallback callback);

    void setStateCallback(StateCallback callback);

    void setBatchFrameCallback(BatchFrameCallback batchFrameCallback);

    void setIndexCallback(IndexCallback callback);

    void setToggleCallback(ToggleCallback callback);

    byte[] getBuffer();

    void selectChannel(int channel);

    void setVolumeLevel(int volume);

    void continueRecording();

    void startPlayback(PlaybackCallback callback, int channel);

    void closeDevice(int channel);

    /**
     * Returns the timestamp for the given offset. getOffset returns the offset itself.
     */
    long getTimestamp(int offset);

    boolean isReady();

    /**
     * Looks up the info for one device index. getDefaultDevice returns the info for the default
     * device.
     */
    DeviceInfo getDeviceInfo(int deviceIndex);
    DeviceInfo getDefaultDevice();

   String getDeviceName(int mDefaultEventIndex);

    void resetDevice();

    void sendSetting(SwitchState autoSleep);

    void setDeviceValue(int value, int index);

    void onBitrateNotify(Bitrate bitrate);

    void onBitrateChanged(Bitrate bitrate, int reportMode);

    void onBitrateValue(Bitrate bitrate, int state);

    void setModeCallback(ModeCallback callback);

    /**
     * The version string is per device index, so each connected device can report its own.
     */
    String getFirmwareVersion(int deviceIndex);

    void stop();

    boolean isChannelSupported(int channelId);

    long getOffset();

}
