/*
 * Declares the operations the SDK performs on a connected audio device. They cover the connection
 * lifecycle, commands and settings sent by raw code or enum value, and one setter per callback
 * type for values reported back. They also cover buffer and time reads, string-keyed requests with
 * a PositionCallback, per-channel recording and NTP time sync. As an interface it fixes only
 * signatures; call order, threading and null handling are left to each implementation.
 */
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

public interface DeviceListener {
    /**
     * readBuffer selects the buffer of one channel. The no-argument getBuffer returns the default one.
     */
    byte[] readBuffer(int offset);

    /**
     * Takes the gain as a double plus a second int; no range is declared for either.
     */
    void setGain(double lgain, int s);

    void setDualFlagCallback(DualFlagCallback callback);

    void setDebugEnabled(boolean switchState);

    boolean isConnected();

    void startDelayedAction();

    void notifyChannelsValue(Bitrate bitrate);

    /**
     * requestInfo and startTransfer both take a string and a PositionCallback; startTransfer adds
     * an int action whose range the interface does not fix.
     */
    void requestInfo(String s, PositionCallback callback);

    void setStringCallback(StringCallback stringCallback);

    void startTransfer(String s, PositionCallback callback, int action);

    void setPairCallback(PairCallback callback);

    void setVolumeCallback(VolumeCallback callback);

    void setFrameCallback(FrameCallback callback);

    /**
     * This overload pairs a SwitchState with an int state, while sendSetting sends a SwitchState
     * alone.
     */
    void sendSettingValue(SwitchState on, int state);

    void setLevelCallback(LevelCallback callback);

    /**
     * Takes an IconState plus an int state, while sendCommand99 takes the IconState alone.
     */
    void sendSettingValue99(IconState iconState,int state);

    void setRangeCallback(RangeCallback callback);

    void setMuteState(boolean b);

    void setNoiseCallback(NoiseCallback callback);

    void setSwitchCallback(SwitchCallback callback);

    void setBass(int flagIndex, boolean flag);

    void setFlagCallback(FlagCallback flagCallback);

    /**
     * Sends two raw ints, unlike the enum-typed senders.
     */
    void sendCommand(int cmd, int cmd1);

    void sendCommand99(IconState iconState);

    /**
     * Takes a single position report. syncClockOffset also carries a duration.
     */
    void onTime(long timestamp);

    void syncClockOffset(long timestamp, long duration);

    void setEventCallback(EventCallback callback);

    /**
     * reportValue and reportChangedValue take a Bitrate with a report mode; reportValueOnce and
     * reportUpdatedValue take it with a state instead.
     */
    void reportValue(Bitrate bitrate, int reportMode);

    /**
     * Takes a code, the state to apply and the channel index, in that order.
     */
    void applyCommand(int code, int newState, int channelIndex);

    void setFlagIntCallback(FlagIntCallback callback);

    void reportValueOnce(Bitrate bitrate, int state);

    void setChannels(int state);

    void setTripleCallback(TripleCallback callback);

    void setStateCallback(StateCallback callback);

    void setBatchFrameCallback(BatchFrameCallback batchFrameCallback);

    void setIndexCallback(IndexCallback callback);

    void setToggleCallback(ToggleCallback callback);

    byte[] getBuffer();

    void selectChannel(int channel);

    void setVolumeLevel(int volume);

    void connect();

    void sendStatus(PlaybackCallback callback, int channel);

    /**
     * setSampleRate is overloaded: this form takes a channel, and the other takes a value and an
     * index.
     */
    void setSampleRate(int channel);

    /**
     * Returns the timestamp for the given offset. getElapsedTime returns the offset itself.
     */
    long getTime(int offset);

    boolean isReady();

    /**
     * getDeviceInfo looks a device up by index; getDefaultDevice takes no index.
     */
    DeviceInfo getDeviceInfo(int deviceIndex);
    DeviceInfo getDefaultDevice();

   String getString(int mDefaultEventIndex);

    void resetDevice();

    void sendSetting(SwitchState autoSleep);

    void setSampleRate(int value, int index);

    void notifyChannelsState(Bitrate bitrate);

    void reportChangedValue(Bitrate bitrate, int reportMode);

    void reportUpdatedValue(Bitrate bitrate, int state);

    void setModeCallback(ModeCallback callback);

    /**
     * Keyed by device index, like getDeviceInfo.
     */
    String getVersionString(int deviceIndex);

    void onStop();

    boolean isChannelSupported(int channelId);

    long getElapsedTime();

    void disconnect();

    void destroy();

    /**
     * The recording side, used by the record threads: start and stop the device stream of a
     * channel, read its decoded audio, and tell whether it still runs.
     */
    void startRecord(Bitrate bitrate, int channel);

    void stopRecord(Bitrate bitrate, int channel);

    /**
     * Reads per channel; whether it blocks, or returns null when no audio is ready, is not fixed
     * here.
     */
    byte[] readAudio(int channel);

    long getAudioInfo();

    /**
     * isChannelRecording asks about one channel; isRecording takes no channel.
     */
    boolean isChannelRecording(int channel);

    boolean isRecording();

    /**
     * Marks the position as not time-synced; syncNtp runs the NTP exchange again for every
     * connected position and reports each result to the callback.
     */
    void clearNtp(int channel);

    void syncNtp(IndexCallback callback);

}
