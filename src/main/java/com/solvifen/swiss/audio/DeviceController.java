/*
 * Declares the full command surface as one interface, so a caller can hold either the device
 * implementation or a forwarding proxy through the same type. Most setters take a settings enum,
 * whose getValue code is what the enum carries, plus an int channel argument; several have an
 * overload without the channel. Registrations pass a callback object to the implementation.
 * LatencyTester in this code base uses only setStreamCallback, with position 0, and reads the
 * bytes it receives as 16-bit little-endian PCM.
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

/**
 * The device commands, queries and callback registrations the SDK offers the app. DeviceImpl
 * sends them; SafeSdkProxy forwards to a DeviceImpl after its null checks.
 */
public interface DeviceController {
    void saveOrgPcm(boolean save);

    boolean isReady();

    void start();

    void reset();

    void setLevelCallback(LevelCallback callback);

    void setTripleCallback(TripleCallback listener);

    void setFrameCallback(FrameCallback listener);

    void setDebugEnabled(boolean status, int channel);

    void setFileName(String name, PositionCallback callback);

    void setBatchFrameCallback(BatchFrameCallback listener);

    void setToggleCallback(ToggleCallback listener);

    void setModeCallback(ModeCallback listener);

    void setPairCallback(PairCallback listener);

    void setEventCallback(EventCallback listener);

    void setNoiseCallback(NoiseCallback listener);

    void setFlagIntCallback(FlagIntCallback listener);

    void setDualFlagCallback(DualFlagCallback listener);

    void setVolumeCallback(VolumeCallback listener);

    void setFlagCallback(FlagCallback listener);

    void setRangeCallback(RangeCallback config);

    void setSwitchCallback(SwitchCallback listener);

    void setStateCallback(StateCallback listener);

    void setMediaKey(MediaKey key, int channel);

    void get(int value, int channel);

    void setBass(int value);

    void setMessage(AudioFrame frame);

    /**
     * AudioFrame here is the settings equaliser preset (NORMAL 0, CUSTOM 1, with any other code
     * read back as NORMAL). It is not the device frame type that AudioCodec.decodeFrame consumes.
     * The two share a simple name, so check the import before editing a caller.
     */
    void setMessage(AudioFrame frame, int channel);

    void setRange(int the_index, int value);

    void setRangeXY(int the_index, int value);

    void setGain(int gain);

    void setChannels(int value);

    void setRate(double value, int channel);

    /**
     * SwitchState carries 0 for CLOSE and 1 for OPEN. Its valueOf(int) turns any other code into
     * CLOSE, so a state rebuilt from an unknown code reads as off rather than null.
     */
    void setStatus(SwitchState state);

    void setAudioStartTime(long status);

    void setPhase(SwitchState state);

    void setInputState(SwitchState state, int channel);

    void setStatusOnly(SwitchState state);

    void setFlag2(SwitchState state, int channel);

    void setMicGain(RecordMode mode, int channel);

    void setMessageType(VoiceEffect effect);

    void setEqualizerBand(int band, int value);

    void setEqualizerLevel(int value);

    void setMode(int mode);

    /**
     * BandGain codes run from 0 for the master gain through 5 for band five. Its valueOf maps any
     * other code to BAND_MASTER_G, so an out-of-range code rebuilt through it silently targets the
     * master gain.
     */
    void setBandGain(BandGain bandGain, int the_index, int type);

    /**
     * Unlike setBandGain, the band arrives here as a raw int, so no type limits it to the 0 to 5
     * range that BandGain covers.
     */
    void setLevel(int bandGain, int the_index);

    void setState(SwitchState state, int channel);

    void setBandLevel(BandGain bandGain, int the_index, int type);

    void setFileSink(Bitrate bitrate, int channel);

    void attachSink(Bitrate exportUpdatedEvent, int channel);

    /**
     * NoiseLevel codes 0 (OFF) to 3 (HIGHT) are also the app's seek-bar progress, so a bar
     * position can go through NoiseLevel.valueOf; a position outside 0 to 3 becomes OFF.
     */
    void setSpeakerOutput(NoiseLevel speakerLevel, int channel);

    void setSampleMode(AudioMode sampleMode, int channel);

    void setRecordModeParam(VoiceEffect effect, int channel, int value);

    void setRecordMode(VoiceEffect effect, int value);

    void setChannel(ButtonEvent event, int channel);

    void setEffect(IconState cmd);

    void setFilterType(IconState type, int channel);

    void setStatusFlag(SwitchState option, int channel);

    void setProcessingConfig(IndexCallback listener);

    void setEffectPath(LedMode status, int channel);

    void setInputSource(LedPattern the_source, int channel);

    void setSampleSource(LedPattern the_source);

    void setDisplayListener(SampleRate sampleRate);

    void setCommand(SampleRate sampleRate, int channel);

    void setRegion(long startTime, long endTime);

    byte[] getData();

    boolean isConnected();

    DeviceInfo getDeviceInfo();

    void connect();

    void disconnect();

    void setStringCallback(StringCallback callback);

    void destroy();

    void setFlag5(SwitchState state, int channel);

    void setStatusFlag2(SwitchState state);

    void setFlag3(SwitchState state);

    void setFlag4(SwitchState state, int channel);

    void setTestState(SoundPreset preset, int channel);

    void setTestMode(SoundPreset preset);

    void setSwitch(NoiseSuppressionMode mode);

    void setRecordGain(RecordMode mode, int channel);

    long getElapsedTime();

    void setFlag(BlinkState blinkState, int channel);

    /**
     * The two setFlag overloads differ only in the enum type, so a call whose first argument is a
     * bare null literal is ambiguous and needs a cast.
     */
    void setFlag(SwitchState switchState, int channel);

    void flushChannel(Bitrate bitrate, int channel);

    void closeFile(Bitrate bitrate);

    void deleteFile(Bitrate bitrate);

    String getString(int channel);

    String getVersionString(int channel);

    byte[] readBuffer(int channel);

    long getTime(int channel);

    /**
     * LatencyTester registers here with position 0. It treats each onData array as 16-bit
     * little-endian PCM and times the first block whose peak reaches its threshold. That test only
     * gives a result when position 0 delivers PCM rather than encoded frames.
     */
    void setStreamCallback(PlaybackCallback streamer, int channel);

    DeviceInfo getDeviceInfoById(int index);

    void setOutput(AudioMode mode);

    void setFileOutput(Bitrate bitrate, int channel);

    void startWriter(PlaybackCallback writer, boolean type, boolean shouldReset, Bitrate bitrate, int channel);

    boolean isSupported(int channel);

    void setTimeoutMs(int timeoutMs);

    void loadFile(Bitrate bitrate, int channel);

    void setFileNameAndMode(String name, PositionCallback callback, int mode);

    void setSpeakerMode(NoiseLevel speakerLevel);

    /**
     * This TimeCallback is the type LatencyTester reports through with onTime: a delay in
     * milliseconds, or -1 when nothing was heard.
     */
    void startSession(Activity activity, TimeCallback timeCallback);

    void setAnsMode(SwitchState state, int channel);

    void clearNtp(int channel);

    void syncNtp(IndexCallback callback);
}
