/*
 * Adapts the DeviceController interface onto one SwissDeviceController held in core. Typed
 * settings become a numeric command code plus a value, sometimes with a channel, while callbacks,
 * file and clock calls are passed through unchanged. Nearly every method first checks isReady2, so
 * while the SDK is disabled calls do nothing and getters fall back to false, null or an empty
 * string. Settings mostly come in pairs: a channel-less form that goes through core.sendCommand
 * and a per-channel form that sends the same code through core.applyCommand. channelWriters holds
 * recording state, filled by startWriter and emptied by flushChannel.
 */
package com.solvifen.swiss.audio;

import android.app.Activity;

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
import com.solvifen.swiss.callback.TimeCallback;
import com.solvifen.swiss.callback.ToggleCallback;
import com.solvifen.swiss.callback.TripleCallback;
import com.solvifen.swiss.callback.VolumeCallback;
import com.solvifen.swiss.device.DeviceInfo;
import com.solvifen.swiss.error.ErrorCodeException;
import com.solvifen.swiss.sdk.SDKHelper;
import com.solvifen.swiss.sdk.task.RecordThread;
import com.solvifen.swiss.sdk.task.RecordingListener;
import com.solvifen.swiss.sdk.task.TimedRecordThread;
import com.solvifen.swiss.sdk.device.DeviceListener;
import com.solvifen.swiss.sdk.device.SwissDeviceController;
import com.solvifen.swiss.sdk.protocol.CommandCodes;
import com.solvifen.swiss.sdk.util.NullUtil;
import com.solvifen.swiss.settings.AudioFrame;
import com.solvifen.swiss.settings.AudioMode;
import com.solvifen.swiss.settings.Bitrate;
import com.solvifen.swiss.settings.BandGain;
import com.solvifen.swiss.settings.BlinkState;
import com.solvifen.swiss.settings.ButtonEvent;
import com.solvifen.swiss.settings.IconState;
import com.solvifen.swiss.settings.LedMode;
import com.solvifen.swiss.settings.LedPattern;
import com.solvifen.swiss.settings.MediaKey;
import com.solvifen.swiss.settings.NoiseLevel;
import com.solvifen.swiss.settings.NoiseSuppressionMode;
import com.solvifen.swiss.settings.RecordMode;
import com.solvifen.swiss.settings.SampleRate;
import com.solvifen.swiss.settings.SoundPreset;
import com.solvifen.swiss.settings.SwitchState;
import com.solvifen.swiss.settings.VoiceEffect;

public class DeviceImpl implements DeviceController {
    private DeviceListener core;
    /**
     * One writer slot per channel, so only channels 0 and 1 are valid for startWriter and
     * flushChannel; any other index throws ArrayIndexOutOfBoundsException. A null slot means no
     * writer is running on that channel.
     */
    private RecordingListener[] channelWriters = new RecordingListener[2];
    /**
     * Holds the LatencyTester from the latest startSession call; each call replaces it.
     */
    private LatencyTester connectTask;

    /**
     * Guard used by almost every method: core must exist and the SDK must report enabled. The
     * constructor either throws or assigns core, and nothing else here reassigns it, so in
     * practice the result follows SDKHelper.isEnabled.
     */
    private boolean isReady2() {
        return NullUtil.isNotNull(this.core) && SDKHelper.isEnabled();
    }

    /**
     * Fails fast with ErrorCodeException code 10000 when SDKHelper has no context, so SDKHelper
     * must be initialized before any DeviceImpl is created. Otherwise a new SwissDeviceController
     * becomes core.
     */
    public DeviceImpl() {
        if (SDKHelper.getContext() == null) {
            throw new ErrorCodeException(10000, "error code:10000 not initialize");
        }
        this.core = new SwissDeviceController();
    }

    @Override
    public void saveOrgPcm(boolean save) {
        // The flag is passed straight to core.setMuteState; nothing here records it.
        if (isReady2()) {
            this.core.setMuteState(save);
        }
    }

    @Override
    public boolean isReady() {
        // Reports false while the SDK is disabled, without asking the controller.
        if (isReady2()) {
            return this.core.isReady();
        }
        return false;
    }

    @Override
    public void start() {
    }

    @Override
    public void reset() {
        // Stops the controller through core.onStop. The slots in channelWriters are left as they
        // are, so flushChannel is still the way to stop a writer.
        if (isReady2()) {
            this.core.onStop();
        }
    }

    @Override
    public void setLevelCallback(LevelCallback callback) {
        if (isReady2()) {
            this.core.setLevelCallback(callback);
        }
    }

    @Override
    public void setTripleCallback(TripleCallback listener) {
        if (isReady2()) {
            this.core.setTripleCallback(listener);
        }
    }

    @Override
    public void setFrameCallback(FrameCallback listener) {
        if (isReady2()) {
            this.core.setFrameCallback(listener);
        }
    }

    @Override
    public void setDebugEnabled(boolean status, int channel) {
        if (isReady2()) {
            // true maps to the BACKGROUND priority value and false to FOREGROUND, sent under
            // command 29 for the given channel.
            this.core.applyCommand(29, ((status ? CommandCodes.AppPriority.BACKGROUND : CommandCodes.AppPriority.FOREGROUND).getValue()), channel);
        }
    }

    @Override
    public void setFileName(String name, PositionCallback callback) {
        if (isReady2()) {
            // The name and progress callback go to core.requestInfo; setFileNameAndMode uses
            // core.startTransfer instead.
            this.core.requestInfo(name, callback);
        }
    }

    @Override
    public void setBatchFrameCallback(BatchFrameCallback listener) {
        if (isReady2()) {
            this.core.setBatchFrameCallback(listener);
        }
    }

    @Override
    public void setToggleCallback(ToggleCallback listener) {
        if (isReady2()) {
            this.core.setToggleCallback(listener);
        }
    }

    @Override
    public void setModeCallback(ModeCallback listener) {
        if (isReady2()) {
            this.core.setModeCallback(listener);
        }
    }

    @Override
    public void setPairCallback(PairCallback listener) {
        if (isReady2()) {
            this.core.setPairCallback(listener);
        }
    }

    @Override
    public void setEventCallback(EventCallback listener) {
        if (isReady2()) {
            this.core.setEventCallback(listener);
        }
    }

    @Override
    public void setNoiseCallback(NoiseCallback listener) {
        if (isReady2()) {
            this.core.setNoiseCallback(listener);
        }
    }

    @Override
    public void setFlagIntCallback(FlagIntCallback listener) {
        if (isReady2()) {
            this.core.setFlagIntCallback(listener);
        }
    }

    @Override
    public void setDualFlagCallback(DualFlagCallback listener) {
        if (isReady2()) {
            this.core.setDualFlagCallback(listener);
        }
    }

    @Override
    public void setVolumeCallback(VolumeCallback listener) {
        if (isReady2()) {
            this.core.setVolumeCallback(listener);
        }
    }

    @Override
    public void setFlagCallback(FlagCallback listener) {
        if (isReady2()) {
            this.core.setFlagCallback(listener);
        }
    }

    @Override
    public void setRangeCallback(RangeCallback config) {
        if (isReady2()) {
            this.core.setRangeCallback(config);
        }
    }

    @Override
    public void setSwitchCallback(SwitchCallback listener) {
        if (isReady2()) {
            this.core.setSwitchCallback(listener);
        }
    }

    @Override
    public void setStateCallback(StateCallback listener) {
        if (isReady2()) {
            this.core.setStateCallback(listener);
        }
    }

    @Override
    public void setMediaKey(MediaKey key, int channel) {
        if (isReady2()) {
            this.core.applyCommand(32, key.getValue(), channel);
        }
    }

    @Override
    public void get(int value, int channel) {
        if (isReady2()) {
            this.core.applyCommand(5, value, channel);
        }
    }

    @Override
    public void setBass(int value) {
        if (isReady2()) {
            this.core.setBass(value, false);
        }
    }

    @Override
    public void setMessage(AudioFrame frame) {
        if (isReady2()) {
            // Channel-less form of this pair. sendCommand carries only code 50 and the frame
            // value, while the overload below sends the same code through applyCommand with a
            // channel.
            this.core.sendCommand(50, frame.getValue());
        }
    }

    @Override
    public void setMessage(AudioFrame frame, int channel) {
        if (isReady2()) {
            this.core.applyCommand(50, frame.getValue(), channel);
        }
    }

    @Override
    public void setRange(int the_index, int value) {
        if (isReady2()) {
            // Here the second and third arguments of applyCommand are an index and a value, not a
            // value and a channel.
            this.core.applyCommand(7, the_index, value);
        }
    }

    @Override
    public void setRangeXY(int the_index, int value) {
        if (isReady2()) {
            this.core.applyCommand(11, the_index, value);
        }
    }

    @Override
    public void setGain(int gain) {
        if (isReady2()) {
            // Sends code 11 with a single value through sendCommand, whereas setRangeXY sends the
            // same code with an index and a value.
            this.core.sendCommand(11, gain);
        }
    }

    @Override
    public void setChannels(int value) {
        if (isReady2()) {
            this.core.setChannels(value);
        }
    }

    @Override
    public void setRate(double value, int channel) {
        if (isReady2()) {
            // The double rate is forwarded to core.setGain together with the channel.
            this.core.setGain(value, channel);
        }
    }

    @Override
    public void setStatus(SwitchState state) {
        if (isReady2()) {
            this.core.sendCommand(33, state.getValue());
        }
    }

    @Override
    public void setAudioStartTime(long status) {
        if (isReady2()) {
            this.core.onTime(status);
        }
    }

    @Override
    public void setPhase(SwitchState state) {
        if (isReady2()) {
            // CLOSE becomes 0 and any other state becomes 100. setFlag2 sends the same mapping for
            // one channel.
            this.core.sendCommand(17, state == SwitchState.CLOSE ? 0 : 100);
        }
    }

    @Override
    public void setInputState(SwitchState state, int channel) {
        if (isReady2()) {
            this.core.applyCommand(100, state.getValue(), channel);
        }
    }

    @Override
    public void setStatusOnly(SwitchState state) {
        if (isReady2()) {
            this.core.sendCommand(14, state.getValue());
        }
    }

    @Override
    public void setFlag2(SwitchState state, int channel) {
        if (isReady2()) {
            this.core.applyCommand(17, SwitchState.CLOSE == state ? 0 : 100, channel);
        }
    }

    @Override
    public void setMicGain(RecordMode mode, int channel) {
        if (isReady2()) {
            this.core.applyCommand(40, mode.getValue(), channel);
        }
    }

    @Override
    public void setMessageType(VoiceEffect effect) {
        if (isReady2()) {
            this.core.sendCommand(26, effect.getValue());
        }
    }

    @Override
    public void setEqualizerBand(int band, int value) {
        if (isReady2()) {
            this.core.applyCommand(16, band, value);
        }
    }

    @Override
    public void setEqualizerLevel(int value) {
        if (isReady2()) {
            this.core.sendCommand(16, value);
        }
    }

    @Override
    public void setMode(int mode) {
        if (isReady2()) {
            this.core.sendCommand(5, mode);
        }
    }

    @Override
    public void setBandGain(BandGain bandGain, int the_index, int type) {
        if (isReady2()) {
            // The band picks the command code: BAND_MASTER_G maps to 2000 and BAND1_G to BAND5_G
            // map to 2001 through 2005. For example, BAND3_G with index 2 and type 1 ends as
            // applyCommand(2003, 2, 1). A constant not listed returns without sending anything,
            // and a null bandGain throws NullPointerException from the switch.
            int command;
            switch (bandGain) {
                case BAND_MASTER_G:
                    command = 2000;
                    break;
                case BAND1_G:
                    command = 2001;
                    break;
                case BAND2_G:
                    command = 2002;
                    break;
                case BAND3_G:
                    command = 2003;
                    break;
                case BAND4_G:
                    command = 2004;
                    break;
                case BAND5_G:
                    command = 2005;
                    break;
                default:
                    return;
            }
            this.core.applyCommand(command, the_index, type);
        }
    }

    @Override
    public void setLevel(int bandGain, int the_index) {
        if (isReady2()) {
            // bandGain here is a plain int, sent as the value under code 6 with the_index as the
            // third argument.
            this.core.applyCommand(6, bandGain, the_index);
        }
    }

    @Override
    public void setState(SwitchState state, int channel) {
        if (isReady2()) {
            this.core.applyCommand(132, state.getValue(), channel);
        }
    }

    @Override
    public void setBandLevel(BandGain bandGain, int the_index, int type) {
        if (isReady2()) {
            // Same mapping as setBandGain but in the 1000 range, so BAND_MASTER_G gives 1000 and
            // BAND5_G gives 1005. Constants not listed send nothing.
            int command;
            switch (bandGain) {
                case BAND_MASTER_G:
                    command = 1000;
                    break;
                case BAND1_G:
                    command = 1001;
                    break;
                case BAND2_G:
                    command = 1002;
                    break;
                case BAND3_G:
                    command = 1003;
                    break;
                case BAND4_G:
                    command = 1004;
                    break;
                case BAND5_G:
                    command = 1005;
                    break;
                default:
                    return;
            }
            this.core.applyCommand(command, the_index, type);
        }
    }

    @Override
    public void setFileSink(Bitrate bitrate, int channel) {
        if (isReady2()) {
            this.core.reportChangedValue(bitrate, channel);
        }
    }

    @Override
    public void attachSink(Bitrate exportUpdatedEvent, int channel) {
        if (isReady2()) {
            this.core.reportValueOnce(exportUpdatedEvent, channel);
        }
    }

    @Override
    public void setSpeakerOutput(NoiseLevel speakerLevel, int channel) {
        if (isReady2()) {
            // OFF only closes command 15. Any other level first opens 15 and then sends the level
            // under 34, in that order, so the level always follows the switch.
            if (speakerLevel == NoiseLevel.OFF) {
                this.core.applyCommand(15, SwitchState.CLOSE.getValue(), channel);
            } else {
                this.core.applyCommand(15, SwitchState.OPEN.getValue(), channel);
                this.core.applyCommand(34, speakerLevel.getValue(), channel);
            }
        }
    }

    @Override
    public void setSampleMode(AudioMode sampleMode, int channel) {
        if (isReady2()) {
            this.core.applyCommand(51, sampleMode.getValue(), channel);
        }
    }

    @Override
    public void setRecordModeParam(VoiceEffect effect, int channel, int value) {
        if (isReady2()) {
            // effect in the low byte, the extra value shifted into the byte above it
            int param = (effect.getValue() | (channel << 8));
            // For example, effect value 3 with channel 1 gives 3 | 256 = 259, and the third
            // argument carries value.
            this.core.applyCommand(26, param, value);
        }
    }

    @Override
    public void setRecordMode(VoiceEffect effect, int value) {
        if (isReady2()) {
            this.core.applyCommand(26, effect.getValue(), value);
        }
    }

    @Override
    public void setChannel(ButtonEvent event, int channel) {
        if (isReady2()) {
            this.core.applyCommand(31, event.getValue(), channel);
        }
    }

    @Override
    public void setEffect(IconState cmd) {
        if (isReady2()) {
            // IconState goes to a dedicated controller method rather than to a numeric command
            // code.
            this.core.sendCommand99(cmd);
        }
    }

    @Override
    public void setFilterType(IconState type, int channel) {
        if (isReady2()) {
            this.core.sendSettingValue99(type, channel);
        }
    }

    @Override
    public void setStatusFlag(SwitchState option, int channel) {
        if (isReady2()) {
            this.core.sendSettingValue(option, channel);
        }
    }

    @Override
    public void setProcessingConfig(IndexCallback listener) {
        if (isReady2()) {
            this.core.setIndexCallback(listener);
        }
    }

    @Override
    public void setEffectPath(LedMode status, int channel) {
        if (isReady2()) {
            // The LedMode's own value is used as the command code, with OPEN as the parameter.
            // setInputSource and setSampleSource do the same with a LedPattern.
            this.core.applyCommand(status.getValue(), SwitchState.OPEN.getValue(), channel);
        }
    }

    @Override
    public void setInputSource(LedPattern the_source, int channel) {
        if (isReady2()) {
            this.core.applyCommand(the_source.getValue(), SwitchState.OPEN.getValue(), channel);
        }
    }

    @Override
    public void setSampleSource(LedPattern the_source) {
        if (isReady2()) {
            this.core.sendCommand(the_source.getValue(), SwitchState.OPEN.getValue());
        }
    }

    @Override
    public void setDisplayListener(SampleRate sampleRate) {
        if (isReady2()) {
            // Only SAMPLE_RATE_48K selects 48000. Any other value, null included, falls back to
            // 44100, because the test is an identity comparison rather than a switch.
            if (sampleRate == SampleRate.SAMPLE_RATE_48K) {
                this.core.setSampleRate(48000);
            } else {
                this.core.setSampleRate(44100);
            }
        }
    }

    @Override
    public void setCommand(SampleRate sampleRate, int channel) {
        if (isReady2()) {
            if (sampleRate == SampleRate.SAMPLE_RATE_48K) {
                // Per-channel twin of setDisplayListener, with the same choice between 48000 and
                // 44100.
                this.core.setSampleRate(48000, channel);
            } else {
                this.core.setSampleRate(44100, channel);
            }
        }
    }

    @Override
    public void setRegion(long startTime, long endTime) {
        if (isReady2()) {
            // Both timestamps go to core.syncClockOffset unchanged; their order is not checked
            // here.
            this.core.syncClockOffset(startTime, endTime);
        }
    }

    @Override
    public byte[] getData() {
        if (isReady2()) {
            // Returns null when not ready, so callers must handle null.
            return this.core.getBuffer();
        }
        return null;
    }

    @Override
    public boolean isConnected() {
        if (isReady2()) {
            return this.core.isConnected();
        }
        return false;
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        if (isReady2()) {
            // The controller's default device, or null while not ready.
            return this.core.getDefaultDevice();
        }
        return null;
    }

    @Override
    public void connect() {
        if (isReady2()) {
            this.core.connect();
        }
    }

    @Override
    public void disconnect() {
        // Only checks that core exists, not that the SDK is enabled, so a disconnect still reaches
        // the controller after the SDK is switched off.
        if (NullUtil.isNotNull(this.core)) {
            this.core.disconnect();
        }
    }

    @Override
    public void setStringCallback(StringCallback callback) {
        if (isReady2()) {
            this.core.setStringCallback(callback);
        }
    }

    @Override
    public void destroy() {
        // Runs only while ready; when the SDK is disabled this call does not destroy the
        // controller.
        if (isReady2()) {
            this.core.destroy();
        }
    }

    @Override
    public void setFlag5(SwitchState state, int channel) {
        if (isReady2()) {
            this.core.applyCommand(131, state.getValue(), channel);
        }
    }

    @Override
    public void setStatusFlag2(SwitchState state) {
        if (isReady2()) {
            this.core.sendSetting(state);
        }
    }

    @Override
    public void setFlag3(SwitchState state) {
        if (isReady2()) {
            // Code 100 without a channel; startWriter calls this with CLOSE when shouldReset is
            // set.
            this.core.sendCommand(100, state.getValue());
        }
    }

    @Override
    public void setFlag4(SwitchState state, int channel) {
        if (isReady2()) {
            this.core.applyCommand(33, state.getValue(), channel);
        }
    }

    @Override
    public void setTestState(SoundPreset preset, int channel) {
        if (isReady2()) {
            this.core.applyCommand(101, preset.getValue(), channel);
        }
    }

    @Override
    public void setTestMode(SoundPreset preset) {
        if (isReady2()) {
            // Code 101 without a channel; startWriter applies THIRD_MODE through here right after
            // setFlag3.
            this.core.sendCommand(101, preset.getValue());
        }
    }

    @Override
    public void setSwitch(NoiseSuppressionMode mode) {
        if (isReady2()) {
            // The mode value goes to core.selectChannel rather than through a command code.
            this.core.selectChannel(mode.getValue());
        }
    }

    @Override
    public void setRecordGain(RecordMode mode, int channel) {
        if (isReady2()) {
            this.core.applyCommand(41, mode.getValue(), channel);
        }
    }

    @Override
    public long getElapsedTime() {
        // Skips the readiness check and reads core directly, so it answers even while the SDK is
        // disabled.
        return this.core.getElapsedTime();
    }

    @Override
    public void setFlag(BlinkState blinkState, int channel) {
        if (isReady2()) {
            this.core.applyCommand(28, blinkState.getValue(), channel);
        }
    }

    @Override
    public void setFlag(SwitchState switchState, int channel) {
        if (isReady2()) {
            this.core.applyCommand(14, switchState.getValue(), channel);
        }
    }

    @Override
    public void flushChannel(Bitrate bitrate, int channel) {
        // Needs no readiness check because it only touches the local slot. The writer is stopped
        // before its slot is cleared, and an empty slot makes the call do nothing, so calling it
        // twice has no further effect.
        if (this.channelWriters[channel] != null) {
            this.channelWriters[channel].stopRecording(bitrate, channel);
            this.channelWriters[channel] = null;
        }
    }

    @Override
    public void closeFile(Bitrate bitrate) {
        if (isReady2()) {
            this.core.notifyChannelsState(bitrate);
        }
    }

    @Override
    public void deleteFile(Bitrate bitrate) {
        if (isReady2()) {
            this.core.notifyChannelsValue(bitrate);
        }
    }

    @Override
    public String getString(int channel) {
        if (isReady2()) {
            // Falls back to an empty string, not null, when not ready; getVersionString does the
            // same.
            return this.core.getString(channel);
        }
        return "";
    }

    @Override
    public String getVersionString(int channel) {
        if (isReady2()) {
            return this.core.getVersionString(channel);
        }
        return "";
    }

    @Override
    public byte[] readBuffer(int channel) {
        if (isReady2()) {
            return this.core.readBuffer(channel);
        }
        return null;
    }

    @Override
    public long getTime(int channel) {
        // Like getElapsedTime, reads core without the readiness check.
        return this.core.getTime(channel);
    }

    @Override
    public void setStreamCallback(PlaybackCallback streamer, int channel) {
        if (isReady2()) {
            this.core.sendStatus(streamer, channel);
        }
    }

    @Override
    public DeviceInfo getDeviceInfoById(int index) {
        if (isReady2()) {
            // Looks up a device by index, or returns null while not ready.
            return this.core.getDeviceInfo(index);
        }
        return null;
    }

    @Override
    public void setOutput(AudioMode mode) {
        if (isReady2()) {
            this.core.sendCommand(51, mode.getValue());
        }
    }

    @Override
    public void setFileOutput(Bitrate bitrate, int channel) {
        if (isReady2()) {
            this.core.reportValue(bitrate, channel);
        }
    }

    @Override
    public void startWriter(PlaybackCallback writer, boolean type, boolean shouldReset, Bitrate bitrate, int channel) {
        if (isReady2()) {
            // When requested, command 100 is closed and the THIRD_MODE preset is applied before
            // the writer is built, in that order.
            if (shouldReset) {
                setFlag3(SwitchState.CLOSE);
                setTestMode(SoundPreset.THIRD_MODE);
            }
            // The same flag switches the controller's debug mode and picks the writer type: true
            // builds a TimedRecordThread and false a RecordThread, each sharing core and the
            // callback.
            this.core.setDebugEnabled(type);
            if (type) {
                channelWriters[channel] = new TimedRecordThread(core, writer);
            } else {
                channelWriters[channel] = new RecordThread(core, writer);
            }
            if (channelWriters[channel] != null) {
                // The new writer takes the slot before it starts, so flushChannel can later find
                // and stop it. flushChannel is the only shown path that stops a writer and clears
                // its slot.
                channelWriters[channel].startRecording(bitrate, channel);
            }
        }
    }

    @Override
    public boolean isSupported(int channel) {
        if (isReady2()) {
            // False while not ready, whatever the channel.
            return this.core.isChannelSupported(channel);
        }
        return false;
    }

    @Override
    public void setTimeoutMs(int timeoutMs) {
        if (NullUtil.isNotNull(this.core)) {
            // The timeout value is forwarded to core.setVolumeLevel. Only a non-null core is
            // required, not an enabled SDK.
            this.core.setVolumeLevel(timeoutMs);
        }
    }

    @Override
    public void loadFile(Bitrate bitrate, int channel) {
        if (isReady2()) {
            this.core.reportUpdatedValue(bitrate, channel);
        }
    }

    @Override
    public void setFileNameAndMode(String name, PositionCallback callback, int mode) {
        if (isReady2()) {
            // Like setFileName, but routed to core.startTransfer with an extra mode.
            this.core.startTransfer(name, callback, mode);
        }
    }

    @Override
    public void setSpeakerMode(NoiseLevel speakerLevel) {
        if (isReady2()) {
            if (speakerLevel == NoiseLevel.OFF) {
                // Channel-less counterpart of setSpeakerOutput, with the same order: OFF only
                // closes, any other level opens first and then sends the level.
                this.core.sendCommand(15, SwitchState.CLOSE.getValue());
            } else {
                this.core.sendCommand(15, SwitchState.OPEN.getValue());
                this.core.sendCommand(34, speakerLevel.getValue());
            }
        }
    }

    /**
     * ANS on or off alone (command 15); setSpeakerOutput also sends the level.
     */
    @Override
    public void setAnsMode(SwitchState state, int channel) {
        if (isReady2()) {
            this.core.applyCommand(15, state.getValue(), channel);
        }
    }

    @Override
    public void clearNtp(int channel) {
        if (isReady2()) {
            this.core.clearNtp(channel);
        }
    }

    @Override
    public void syncNtp(IndexCallback callback) {
        if (isReady2()) {
            this.core.syncNtp(callback);
        }
    }

    @Override
    public void startSession(Activity activity, TimeCallback timeCallback) {
        if (isReady2()) {
            // getDefaultDevice must return a device here, because its name is read directly; a
            // null result would throw NullPointerException.
            this.connectTask = new LatencyTester(activity, this.core.getDefaultDevice().getDeviceName(), this, timeCallback);
            // beginMeasurement runs before runMeasurement. connectTask keeps the tester and
            // replaces any earlier one.
            this.connectTask.beginMeasurement();
            this.connectTask.runMeasurement();
        }
    }
}
