/*
 * Wraps one DeviceImpl behind the DeviceController interface as a lazily created singleton, and
 * forwards calls to it, most only after NullUtil checks pass. Void methods are skipped silently
 * when the delegate, or for many methods an enum or callback argument, fails the check, and
 * nothing tells the caller. Most value-returning methods substitute a default instead: an empty
 * DeviceInfo, an empty byte array, an empty string or false. Several methods pass their first int
 * through NullUtil.clamp before forwarding and leave any other int unchanged.
 */
package com.solvifen.swiss.manager;

import android.app.Activity;

import com.solvifen.swiss.audio.DeviceController;
import com.solvifen.swiss.audio.DeviceImpl;
import com.solvifen.swiss.device.DeviceInfo;
import com.solvifen.swiss.sdk.util.NullUtil;
import com.solvifen.swiss.settings.AudioFrame;
import com.solvifen.swiss.settings.AudioMode;
import com.solvifen.swiss.settings.BandGain;
import com.solvifen.swiss.settings.Bitrate;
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
import com.solvifen.swiss.callback.BatchFrameCallback;
import com.solvifen.swiss.callback.LevelCallback;
import com.solvifen.swiss.callback.DualFlagCallback;
import com.solvifen.swiss.callback.EventCallback;
import com.solvifen.swiss.callback.FlagCallback;
import com.solvifen.swiss.callback.FlagIntCallback;
import com.solvifen.swiss.callback.FrameCallback;
import com.solvifen.swiss.callback.IndexCallback;
import com.solvifen.swiss.callback.ModeCallback;
import com.solvifen.swiss.callback.NoiseCallback;
import com.solvifen.swiss.callback.PairCallback;
import com.solvifen.swiss.callback.PlaybackCallback;
import com.solvifen.swiss.callback.StringCallback;
import com.solvifen.swiss.callback.PositionCallback;
import com.solvifen.swiss.callback.RangeCallback;
import com.solvifen.swiss.callback.StateCallback;
import com.solvifen.swiss.callback.SwitchCallback;
import com.solvifen.swiss.callback.TimeCallback;
import com.solvifen.swiss.callback.ToggleCallback;
import com.solvifen.swiss.callback.TripleCallback;
import com.solvifen.swiss.callback.VolumeCallback;

/**
 * 安全编程工具, sdk代理,此代理可以判断调用sdk里方法时,方法参数是否有空则不调用.
 */
public class SafeSdkProxy implements DeviceController {

    /**
     * Assigned only inside getInstance when still null, and never reassigned or cleared in this
     * class.
     */
    private static SafeSdkProxy instance;

    /**
     * Private, so getInstance is the only way to obtain a proxy, and the field initializer below
     * gives that proxy its DeviceImpl.
     */
    private SafeSdkProxy() {
    }

    /**
     * Created together with the proxy, so every forwarding call goes to this one DeviceImpl. Each
     * method still checks it with NullUtil.isNotNull before use.
     */
    private DeviceController delegate = new DeviceImpl();

    /**
     * Synchronized on the class, so two threads calling at once cannot both see null and build
     * separate proxies with separate DeviceImpl delegates.
     */
    public synchronized static SafeSdkProxy getInstance() {
        if (instance == null) {
            instance = new SafeSdkProxy();
        }
        return instance;
    }

    /**
     * Dropped when the VoiceEffect fails the check; state is a primitive and goes through as
     * given.
     */
    @Override
    public void setRecordMode(VoiceEffect sr, int state) {
        if (NullUtil.bothNotNull(delegate, sr)) {
            delegate.setRecordMode(sr, state);
        }
    }

    /**
     * If the delegate check fails, the gain is discarded and no error reaches the caller.
     */
    @Override
    public void setGain(int gain) {
        if (NullUtil.isNotNull(delegate)) {
            // Only the gain goes through NullUtil.clamp. The delegate receives the sanitized
            // value, not the raw one.
            delegate.setGain(NullUtil.clamp(gain));
        }
    }

    /**
     * Only the delegate is checked, so a null IconState is forwarded, whereas setRecordMode drops
     * a null enum.
     */
    @Override
    public void setEffect(IconState state) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setEffect(state);
        }
    }

    @Override
    public void setBass(int i) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setBass(i);
        }
    }

    /**
     * The SwitchState is not checked here, unlike setStatusOnly and setFlag, which drop a null
     * state.
     */
    @Override
    public void setState(SwitchState state, int what) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setState(state, what);
        }
    }

    /**
     * A null EventCallback is skipped, so this method cannot clear an earlier registration; the
     * delegate keeps whatever it was given before.
     */
    @Override
    public void setEventCallback(EventCallback callback) {
        if (NullUtil.bothNotNull(delegate, callback)) {
            delegate.setEventCallback(callback);
        }
    }

    /**
     * Checks the RecordMode only; the int passes unclamped, unlike setGain.
     */
    @Override
    public void setMicGain(RecordMode recordMode, int treble) {
        if (NullUtil.bothNotNull(delegate, recordMode)) {
            delegate.setMicGain(recordMode, treble);
        }
    }

    /**
     * Clamps the band index but not the gain: setEqualizerBand(b, 7) forwards clamp(b) and 7.
     */
    @Override
    public void setEqualizerBand(int band, int gain) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setEqualizerBand(NullUtil.clamp(band), gain);
        }
    }


    @Override
    public void setStatus(SwitchState status) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setStatus(status);
        }
    }

    @Override
    public void setPairCallback(PairCallback callback) {
        if (NullUtil.bothNotNull(delegate, callback)) {
            delegate.setPairCallback(callback);
        }
    }

    /**
     * Unlike setPairCallback and setStateCallback, a null FlagIntCallback is forwarded to the
     * delegate.
     */
    @Override
    public void setFlagIntCallback(FlagIntCallback callback) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setFlagIntCallback(callback);
        }
    }

    @Override
    public void setStateCallback(StateCallback callback) {
        if (NullUtil.bothNotNull(delegate, callback)) {
            delegate.setStateCallback(callback);
        }
    }

    /**
     * A failed delegate check and a null return from the delegate both give a new DeviceInfo from
     * its no-argument constructor, so this never returns null.
     */
    @Override
    public DeviceInfo getDeviceInfoById(int productId) {
        DeviceInfo deviceInfo = NullUtil.isNotNull(delegate) ? delegate.getDeviceInfoById(productId) : null;
        return deviceInfo == null ? new DeviceInfo() : deviceInfo;
    }

    /**
     * Only left is clamped: setRange(a, b) forwards clamp(a) and b.
     */
    @Override
    public void setRange(int left, int right) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setRange(NullUtil.clamp(left), right);
        }
    }

    @Override
    public void setInputSource(LedPattern option, int what) {
        if (NullUtil.bothNotNull(delegate, option)) {
            delegate.setInputSource(option, what);
        }
    }

    /**
     * Neither the AudioMode nor the int is checked; only the delegate guard applies.
     */
    @Override
    public void setSampleMode(AudioMode ch2b, int sampleMode) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setSampleMode(ch2b, sampleMode);
        }
    }

    @Override
    public void setSpeakerMode(NoiseLevel format) {
        if (NullUtil.bothNotNull(delegate, format)) {
            delegate.setSpeakerMode(format);
        }
    }

    @Override
    public void setSwitchCallback(SwitchCallback callback) {
        if (NullUtil.bothNotNull(delegate, callback)) {
            delegate.setSwitchCallback(callback);
        }
    }

    /**
     * A null RangeCallback passes through, as it does in setDualFlagCallback and setLevelCallback.
     */
    @Override
    public void setRangeCallback(RangeCallback callback) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setRangeCallback(callback);
        }
    }

    @Override
    public void setBandLevel(BandGain ef, int soundEffect, int gain) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setBandLevel(ef, soundEffect, gain);
        }
    }

    /**
     * Both longs go through unchanged, and no ordering of start against end is checked here.
     */
    @Override
    public void setRegion(long start, long end) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setRegion(start, end);
        }
    }

    /**
     * The IndexCallback is forwarded even when null, the same as in syncNtp.
     */
    @Override
    public void setProcessingConfig(IndexCallback callback) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setProcessingConfig(callback);
        }
    }

    @Override
    public void attachSink(Bitrate bitrate, int state) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.attachSink(bitrate, state);
        }
    }

    /**
     * Only the TimeCallback is checked, so a null Activity still reaches the delegate.
     */
    @Override
    public void startSession(Activity activity, TimeCallback onRecordingListener) {
        if (NullUtil.bothNotNull(delegate, onRecordingListener)) {
            delegate.startSession(activity, onRecordingListener);
        }
    }

    /**
     * When the guard passes, the delegate sees clamp(mode), never the raw value.
     */
    @Override
    public void setMode(int mode) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setMode(NullUtil.clamp(mode));
        }
    }

    @Override
    public void setDualFlagCallback(DualFlagCallback callback) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setDualFlagCallback(callback);
        }
    }

    @Override
    public void setSwitch(NoiseSuppressionMode noiseEffect) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setSwitch(noiseEffect);
        }
    }

    @Override
    public void setTripleCallback(TripleCallback callback) {
        if (NullUtil.bothNotNull(delegate, callback)) {
            delegate.setTripleCallback(callback);
        }
    }

    @Override
    public void setFlagCallback(FlagCallback callback) {
        if (NullUtil.bothNotNull(delegate, callback)) {
            delegate.setFlagCallback(callback);
        }
    }

    /**
     * Unlike setStatus, which forwards a null SwitchState, this method drops the call.
     */
    @Override
    public void setStatusOnly(SwitchState state) {
        if (NullUtil.bothNotNull(delegate, state)) {
            delegate.setStatusOnly(state);
        }
    }

    /**
     * Not declared by DeviceController; it forwards exactly as setChannel does, so both names
     * reach delegate.setChannel with the same arguments and the same delegate-only guard.
     */
    public void setButtonChannel(ButtonEvent buttonEvent, int buttonConfig) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setChannel(buttonEvent, buttonConfig);
        }
    }

    /**
     * Returns an empty array, never null, when the delegate check fails or the delegate yields
     * null; length is forwarded as given.
     */
    @Override
    public byte[] readBuffer(int length) {
        byte[] buffer = NullUtil.isNotNull(delegate) ? delegate.readBuffer(length) : null;
        return buffer == null ? new byte[0] : buffer;
    }

    /**
     * Only the VoiceEffect is checked; both level ints pass unclamped.
     */
    @Override
    public void setRecordModeParam(VoiceEffect enable, int bassLevel, int trebleLevel) {
        if (NullUtil.bothNotNull(delegate, enable)) {
            delegate.setRecordModeParam(enable, bassLevel, trebleLevel);
        }
    }

    @Override
    public void setStatusFlag(SwitchState switchState, int fw) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setStatusFlag(switchState, fw);
        }
    }

    @Override
    public void setDisplayListener(SampleRate samplingRate) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setDisplayListener(samplingRate);
        }
    }

    @Override
    public void setInputState(SwitchState switchState, int gain) {
        if (NullUtil.bothNotNull(delegate, switchState)) {
            delegate.setInputState(switchState, gain);
        }
    }

    @Override
    public void loadFile(Bitrate dataBits, int dataBitsV) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.loadFile(dataBits, dataBitsV);
        }
    }

    /**
     * This method, connect, start, disconnect and destroy check only the delegate; the proxy
     * tracks no connection state and enforces no order between them.
     */
    @Override
    public void reset() {
        if (NullUtil.isNotNull(delegate)) {
            delegate.reset();
        }
    }

    @Override
    public void setTimeoutMs(int timeoutMs) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setTimeoutMs(timeoutMs);
        }
    }

    @Override
    public void setFileOutput(Bitrate ch3, int bias) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setFileOutput(ch3, bias);
        }
    }

    @Override
    public void setStatusFlag2(SwitchState value) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setStatusFlag2(value);
        }
    }

    /**
     * Overloaded by setMessage(AudioFrame, int) below, and both forward an AudioFrame without
     * checking it.
     */
    @Override
    public void setMessage(AudioFrame observer) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setMessage(observer);
        }
    }

    /**
     * Short-circuits to false without calling isSupported when the delegate check fails, so false
     * means either unsupported or no delegate.
     */
    @Override
    public boolean isSupported(int functionId) {
        return NullUtil.isNotNull(delegate) && delegate.isSupported(functionId);
    }

    /**
     * Drops the call on a null NoiseLevel, the same check setSpeakerMode makes; frameSize is not
     * clamped.
     */
    @Override
    public void setSpeakerOutput(NoiseLevel format, int frameSize) {
        if (NullUtil.bothNotNull(delegate, format)) {
            delegate.setSpeakerOutput(format, frameSize);
        }
    }

    @Override
    public void setNoiseCallback(NoiseCallback callback) {
        if (NullUtil.bothNotNull(delegate, callback)) {
            delegate.setNoiseCallback(callback);
        }
    }

    @Override
    public void setFileSink(Bitrate renderThreadPriority, int priority) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setFileSink(renderThreadPriority, priority);
        }
    }

    /**
     * The count is clamped before forwarding, like the single int in setMode.
     */
    @Override
    public void setEqualizerLevel(int channelCount) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setEqualizerLevel(NullUtil.clamp(channelCount));
        }
    }

    @Override
    public void connect() {
        if (NullUtil.isNotNull(delegate)) {
            delegate.connect();
        }
    }

    @Override
    public void setVolumeCallback(VolumeCallback callback) {
        if (NullUtil.bothNotNull(delegate, callback)) {
            delegate.setVolumeCallback(callback);
        }
    }

    @Override
    public void setLevelCallback(LevelCallback deviceCallback) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setLevelCallback(deviceCallback);
        }
    }

    /**
     * After destroy the same delegate stays in the field and getInstance still returns this proxy,
     * so later calls keep forwarding to it.
     */
    @Override
    public void destroy() {
        if (NullUtil.isNotNull(delegate)) {
            delegate.destroy();
        }
    }

    @Override
    public void disconnect() {
        if (NullUtil.isNotNull(delegate)) {
            delegate.disconnect();
        }
    }

    /**
     * Drops the call when flag fails the check; the BlinkState overload below applies the same
     * check to its first argument.
     */
    @Override
    public void setFlag(SwitchState flag, int state) {
        if (NullUtil.bothNotNull(delegate, flag)) {
            delegate.setFlag(flag, state);
        }
    }

    /**
     * Only the left level is clamped; the right level is forwarded as given.
     */
    @Override
    public void setLevel(int leftEffectLevel, int rightEffectLevel) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setLevel(NullUtil.clamp(leftEffectLevel), rightEffectLevel);
        }
    }

    @Override
    public void setMessageType(VoiceEffect messageType) {
        if (NullUtil.bothNotNull(delegate, messageType)) {
            delegate.setMessageType(messageType);
        }
    }

    @Override
    public void setModeCallback(ModeCallback callback) {
        if (NullUtil.bothNotNull(delegate, callback)) {
            delegate.setModeCallback(callback);
        }
    }

    /**
     * Reads the delegate without the NullUtil guard used elsewhere and returns its value with no
     * fallback.
     */
    @Override
    public long getElapsedTime() {
        return delegate.getElapsedTime();
    }

    @Override
    public void setEffectPath(LedMode subsystem, int version) {
        if (NullUtil.bothNotNull(delegate, subsystem)) {
            delegate.setEffectPath(subsystem, version);
        }
    }

    /**
     * Same null-to-new-DeviceInfo fallback as getDeviceInfoById.
     */
    @Override
    public DeviceInfo getDeviceInfo() {
        DeviceInfo deviceInfo = NullUtil.isNotNull(delegate) ? delegate.getDeviceInfo() : null;
        return deviceInfo == null ? new DeviceInfo() : deviceInfo;
    }

    @Override
    public void setToggleCallback(ToggleCallback callback) {
        if (NullUtil.bothNotNull(delegate, callback)) {
            delegate.setToggleCallback(callback);
        }
    }

    @Override
    public void closeFile(Bitrate option) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.closeFile(option);
        }
    }

    @Override
    public void setFlag2(SwitchState priorityMode, int priority) {
        if (NullUtil.bothNotNull(delegate, priorityMode)) {
            delegate.setFlag2(priorityMode, priority);
        }
    }

    /**
     * The SoundPreset is checked, as in setTestState; the delegate is not called when it fails.
     */
    @Override
    public void setTestMode(SoundPreset testMode) {
        if (NullUtil.bothNotNull(delegate, testMode)) {
            delegate.setTestMode(testMode);
        }
    }

    /**
     * False covers both a failed delegate check and a delegate reporting not connected.
     */
    @Override
    public boolean isConnected() {
        return NullUtil.isNotNull(delegate) && delegate.isConnected();
    }

    /**
     * The BandGain is not checked, matching setBandLevel; both ints pass unclamped.
     */
    @Override
    public void setBandGain(BandGain attributionPriority, int attributionPriorityLevel, int priority) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setBandGain(attributionPriority, attributionPriorityLevel, priority);
        }
    }

    @Override
    public void setFlag3(SwitchState rawPriorityLevel) {
        if (NullUtil.bothNotNull(delegate, rawPriorityLevel)) {
            delegate.setFlag3(rawPriorityLevel);
        }
    }

    @Override
    public void setMediaKey(MediaKey mediaKey, int rawPriorityLevel) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setMediaKey(mediaKey, rawPriorityLevel);
        }
    }

    @Override
    public void setFlag4(SwitchState rawPriorityLevel, int rawPriorityLevel2) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setFlag4(rawPriorityLevel, rawPriorityLevel2);
        }
    }

    @Override
    public void setRecordGain(RecordMode usage, int what) {

        if (NullUtil.bothNotNull(delegate, usage)) {
            delegate.setRecordGain(usage, what);
        }

    }

    /**
     * Gives the empty string only when the delegate check fails; a null from the delegate is
     * returned as is, unlike getDeviceInfo, which replaces null.
     */
    @Override
    public String getVersionString(int deviceId) {

        return NullUtil.isNotNull(delegate) ? delegate.getVersionString(deviceId) : "";
    }

    /**
     * Overload of setFlag keyed on BlinkState; it drops the call when mixStereo fails the check.
     */
    @Override
    public void setFlag(BlinkState mixStereo, int activeMic) {

        if (NullUtil.bothNotNull(delegate, mixStereo)) {
            delegate.setFlag(mixStereo, activeMic);
        }

    }

    /**
     * The LedPattern is checked here, as in setInputSource.
     */
    @Override
    public void setSampleSource(LedPattern callback) {
        if (NullUtil.bothNotNull(delegate, callback)) {
            delegate.setSampleSource(callback);
        }
    }

    @Override
    public void setChannel(ButtonEvent pair, int reti) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setChannel(pair, reti);
        }
    }

    @Override
    public void setTestState(SoundPreset frameRate, int localeI) {
        if (NullUtil.bothNotNull(delegate, frameRate)) {
            delegate.setTestState(frameRate, localeI);
        }
    }

    @Override
    public void deleteFile(Bitrate specs) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.deleteFile(specs);
        }
    }


    @Override
    public void setBatchFrameCallback(BatchFrameCallback callback) {
        if (NullUtil.bothNotNull(delegate, callback)) {
            delegate.setBatchFrameCallback(callback);
        }
    }

    @Override
    public void setStringCallback(StringCallback policy) {
        if (NullUtil.bothNotNull(delegate, policy)) {
            delegate.setStringCallback(policy);
        }
    }

    @Override
    public void setDebugEnabled(boolean enabled, int action) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setDebugEnabled(enabled, action);
        }
    }

    @Override
    public void setFlag5(SwitchState switchState, int rawState) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setFlag5(switchState, rawState);
        }
    }

    /**
     * Same empty-array fallback as readBuffer, covering both a failed check and a null result.
     */
    @Override
    public byte[] getData() {
        byte[] data = NullUtil.isNotNull(delegate) ? delegate.getData() : null;
        return data == null ? new byte[0] : data;
    }

    /**
     * The PlaybackCallback is not checked here, although startWriter drops a null one.
     */
    @Override
    public void setStreamCallback(PlaybackCallback playbackCallback, int streamMode) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setStreamCallback(playbackCallback, streamMode);
        }

    }

    @Override
    public void start() {
        if (NullUtil.isNotNull(delegate)) {
            delegate.start();
        }
    }

    @Override
    public void setRate(double rawT, int rm) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setRate(rawT, rm);
        }
    }

    /**
     * Falls back to the empty string only when the delegate check fails, as getVersionString does.
     */
    @Override
    public String getString(int what) {
        return NullUtil.isNotNull(delegate) ? delegate.getString(what) : "";
    }

    @Override
    public void saveOrgPcm(boolean save) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.saveOrgPcm(save);
        }
    }

    @Override
    public void setAudioStartTime(long startTime) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setAudioStartTime(startTime);
        }
    }

    @Override
    public void setChannels(int channels) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setChannels(channels);
        }
    }

    @Override
    public void setFilterType(IconState priorityMode, int priorityLevel) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setFilterType(priorityMode, priorityLevel);
        }
    }

    /**
     * All three of delegate, fileName and callback must pass allNotNull before anything is
     * forwarded.
     */
    @Override
    public void setFileName(String fileName, PositionCallback decryptionParamCallback) {
        if (NullUtil.allNotNull(delegate, fileName, decryptionParamCallback)) {
            delegate.setFileName(fileName, decryptionParamCallback);
        }
    }

    @Override
    public void setFrameCallback(FrameCallback alarm) {
        if (NullUtil.bothNotNull(delegate, alarm)) {
            delegate.setFrameCallback(alarm);
        }
    }

    /**
     * Same three-way guard as setFileName; autoOverLevel is forwarded without clamping.
     */
    @Override
    public void setFileNameAndMode(String fileName, PositionCallback decryptionParamCallback, int autoOverLevel) {

        if (NullUtil.allNotNull(delegate, fileName, decryptionParamCallback)) {
            delegate.setFileNameAndMode(fileName, decryptionParamCallback, autoOverLevel);
        }
    }

    /**
     * False means either that the delegate check failed or that the delegate is not ready.
     */
    @Override
    public boolean isReady() {
        return NullUtil.isNotNull(delegate) && delegate.isReady();
    }

    @Override
    public void setPhase(SwitchState phase) {
        if (NullUtil.bothNotNull(delegate, phase)) {
            delegate.setPhase(phase);
        }
    }

    /**
     * Of the five arguments only streamCallback is checked; the Bitrate may be null, and the
     * booleans and int pass as given.
     */
    @Override
    public void startWriter(PlaybackCallback streamCallback, boolean auto2chEnabled, boolean longRecordEnabled, Bitrate reaPriorityLevel, int rawPriority) {
        if (NullUtil.bothNotNull(delegate, streamCallback)) {
            delegate.startWriter(streamCallback, auto2chEnabled, longRecordEnabled, reaPriorityLevel, rawPriority);
        }
    }

    @Override
    public void setOutput(AudioMode reaPriorityLevel) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setOutput(reaPriorityLevel);
        }
    }

    /**
     * The first int is clamped and the second is forwarded unchanged.
     */
    @Override
    public void get(int rawPriorityLevel, int rawPriorityLevel2) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.get(NullUtil.clamp(rawPriorityLevel), rawPriorityLevel2);
        }
    }

    @Override
    public void setMessage(AudioFrame observer, int baudRate) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setMessage(observer, baudRate);
        }
    }

    /**
     * Clamps baudRate only; paritySetRes reaches the delegate as given.
     */
    @Override
    public void setRangeXY(int baudRate, int paritySetRes) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setRangeXY(NullUtil.clamp(baudRate), paritySetRes);
        }
    }

    @Override
    public void flushChannel(Bitrate raw, int rawValue) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.flushChannel(raw, rawValue);
        }
    }

    /**
     * Like getElapsedTime, this calls the delegate directly, with no NullUtil guard and no
     * default.
     */
    @Override
    public long getTime(int index) {
        return delegate.getTime(index);
    }

    @Override
    public void setAnsMode(SwitchState state, int channel) {
        if (NullUtil.bothNotNull(delegate, state)) {
            delegate.setAnsMode(state, channel);
        }
    }

    /**
     * Only the delegate is checked; the channel int is not clamped.
     */
    @Override
    public void clearNtp(int channel) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.clearNtp(channel);
        }
    }

    /**
     * A null IndexCallback is forwarded, the same as in setProcessingConfig.
     */
    @Override
    public void syncNtp(IndexCallback callback) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.syncNtp(callback);
        }
    }

    /**
     * The SampleRate is not checked, as in setDisplayListener; delay passes unclamped.
     */
    @Override
    public void setCommand(SampleRate rate, int delay) {
        if (NullUtil.isNotNull(delegate)) {
            delegate.setCommand(rate, delay);
        }

    }

}
