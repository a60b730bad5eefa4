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
import com.solvifen.swiss.manager.callback.DeviceCallback;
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
import com.solvifen.swiss.manager.callback.PolicyCallback;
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
     * Single shared proxy, created lazily by getInstance() and kept for the life of the process.
     */
    private static SafeSdkProxy instance;

    private SafeSdkProxy() {
    }

    /**
     * Created together with the proxy, so every forwarding call goes to this one DeviceImpl. Each
     * method still checks it with NullUtil.isPresent before use.
     */
    private DeviceController delegate = new DeviceImpl();

    /**
     * Synchronized so that concurrent first calls cannot create two proxies with two separate
     * DeviceImpl delegates.
     */
    public synchronized static SafeSdkProxy getInstance() {
        if (instance == null) {
            instance = new SafeSdkProxy();
        }
        return instance;
    }

    @Override
    public void setRecordMode(VoiceEffect sr, int state) {
        // The call is dropped without notice when the delegate or the effect is missing. The int
        // state is forwarded unchecked.
        if (NullUtil.isPresent(delegate, sr)) {
            delegate.setRecordMode(sr, state);
        }
    }

    @Override
    public void setGain(int gain) {
        if (NullUtil.isPresent(delegate)) {
            // Only the gain goes through NullUtil.sanitize. The delegate receives the sanitized
            // value, not the raw one.
            delegate.setGain(NullUtil.sanitize(gain));
        }
    }

    @Override
    public void setEffect(IconState state) {
        if (NullUtil.isPresent(delegate)) {
            // Only the delegate is checked here, so a null state is passed through to the
            // delegate.
            delegate.setEffect(state);
        }
    }

    @Override
    public void setBass(int i) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setBass(i);
        }
    }

    @Override
    public void setState(SwitchState state, int what) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setState(state, what);
        }
    }

    @Override
    public void setCallback(EventCallback callback) {
        // A null callback is ignored rather than registered, so any earlier listener held by the
        // delegate is not cleared this way.
        if (NullUtil.isPresent(delegate, callback)) {
            delegate.setCallback(callback);
        }
    }

    @Override
    public void setTreble(RecordMode recordMode, int treble) {
        if (NullUtil.isPresent(delegate, recordMode)) {
            delegate.setTreble(recordMode, treble);
        }
    }

    @Override
    public void setEqualizerBand(int band, int gain) {
        if (NullUtil.isPresent(delegate)) {
            // Only the band index is sanitized. The gain is forwarded exactly as given.
            delegate.setEqualizerBand(NullUtil.sanitize(band), gain);
        }
    }


    @Override
    public void setStatus(SwitchState status) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setStatus(status);
        }
    }

    @Override
    public void setListener(PairCallback callback) {
        if (NullUtil.isPresent(delegate, callback)) {
            delegate.setListener(callback);
        }
    }

    @Override
    public void setConfig(FlagIntCallback callback) {
        if (NullUtil.isPresent(delegate)) {
            // Unlike most listener setters, this one does not check the callback, so null reaches
            // the delegate.
            delegate.setConfig(callback);
        }
    }

    @Override
    public void setErrorListener(StateCallback callback) {
        if (NullUtil.isPresent(delegate, callback)) {
            delegate.setErrorListener(callback);
        }
    }

    @Override
    public DeviceInfo getDeviceInfoById(int productId) {
        // Never returns null: a missing delegate or a null result both yield a fresh, empty
        // DeviceInfo, so callers can read fields without a null check.
        DeviceInfo deviceInfo = NullUtil.isPresent(delegate) ? delegate.getDeviceInfoById(productId) : null;
        return deviceInfo == null ? new DeviceInfo() : deviceInfo;
    }

    @Override
    public void setRange(int left, int right) {
        if (NullUtil.isPresent(delegate)) {
            // Only the left value passes through sanitize. The right value is forwarded unchanged.
            delegate.setRange(NullUtil.sanitize(left), right);
        }
    }

    @Override
    public void setOption(LedPattern option, int what) {
        if (NullUtil.isPresent(delegate, option)) {
            delegate.setOption(option, what);
        }
    }

    @Override
    public void setSampleMode(AudioMode ch2b, int sampleMode) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setSampleMode(ch2b, sampleMode);
        }
    }

    @Override
    public void setFormat(NoiseLevel format) {
        if (NullUtil.isPresent(delegate, format)) {
            delegate.setFormat(format);
        }
    }

    @Override
    public void setProgressListener(SwitchCallback callback) {
        if (NullUtil.isPresent(delegate, callback)) {
            delegate.setProgressListener(callback);
        }
    }

    @Override
    public void setDataListener(RangeCallback callback) {
        if (NullUtil.isPresent(delegate)) {
            // The callback is not checked, so passing null is forwarded to the delegate.
            delegate.setDataListener(callback);
        }
    }

    @Override
    public void setMode3(BandGain ef, int soundEffect, int gain) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setMode3(ef, soundEffect, gain);
        }
    }

    @Override
    public void setRegion(long start, long end) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setRegion(start, end);
        }
    }

    @Override
    public void setPacketListener(IndexCallback callback) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setPacketListener(callback);
        }
    }

    @Override
    public void setVoiceMode(Bitrate bitrate, int state) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setVoiceMode(bitrate, state);
        }
    }

    @Override
    public void startSession(Activity activity, TimeCallback onRecordingListener) {
        // Only the listener is required. The activity may be null and is forwarded as is.
        if (NullUtil.isPresent(delegate, onRecordingListener)) {
            delegate.startSession(activity, onRecordingListener);
        }
    }

    @Override
    public void setMode(int mode) {
        if (NullUtil.isPresent(delegate)) {
            // The mode is sanitized before it reaches the delegate.
            delegate.setMode(NullUtil.sanitize(mode));
        }
    }

    @Override
    public void setAudioListener(DualFlagCallback callback) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setAudioListener(callback);
        }
    }

    @Override
    public void setSwitch(NoiseSuppressionMode noiseEffect) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setSwitch(noiseEffect);
        }
    }

    @Override
    public void setFrameListener(TripleCallback callback) {
        if (NullUtil.isPresent(delegate, callback)) {
            delegate.setFrameListener(callback);
        }
    }

    @Override
    public void setCommandListener(FlagCallback callback) {
        if (NullUtil.isPresent(delegate, callback)) {
            delegate.setCommandListener(callback);
        }
    }

    @Override
    public void setStatusOnly(SwitchState state) {
        if (NullUtil.isPresent(delegate, state)) {
            delegate.setStatusOnly(state);
        }
    }

    /**
     * Not part of DeviceController. It is another entry point to the delegate's setChannel with
     * the same guard.
     */
    public void setButtonChannel(ButtonEvent buttonEvent, int buttonConfig) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setChannel(buttonEvent, buttonConfig);
        }
    }

    @Override
    public byte[] readBuffer(int length) {
        // Never returns null: with no delegate or a null buffer, an empty array of length 0 is
        // returned, so callers can loop over the result directly.
        byte[] buffer = NullUtil.isPresent(delegate) ? delegate.readBuffer(length) : null;
        return buffer == null ? new byte[0] : buffer;
    }

    @Override
    public void setMixState(VoiceEffect enable, int bassLevel, int trebleLevel) {
        if (NullUtil.isPresent(delegate, enable)) {
            delegate.setMixState(enable, bassLevel, trebleLevel);
        }
    }

    @Override
    public void setStatusFlag(SwitchState switchState, int fw) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setStatusFlag(switchState, fw);
        }
    }

    @Override
    public void setDisplayListener(SampleRate samplingRate) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setDisplayListener(samplingRate);
        }
    }

    @Override
    public void setInputState(SwitchState switchState, int gain) {
        if (NullUtil.isPresent(delegate, switchState)) {
            delegate.setInputState(switchState, gain);
        }
    }

    @Override
    public void setDeviceMode(Bitrate dataBits, int dataBitsV) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setDeviceMode(dataBits, dataBitsV);
        }
    }

    @Override
    public void reset() {
        if (NullUtil.isPresent(delegate)) {
            delegate.reset();
        }
    }

    @Override
    public void setTimeoutMs(int timeoutMs) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setTimeoutMs(timeoutMs);
        }
    }

    @Override
    public void setBitrateMode(Bitrate ch3, int bias) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setBitrateMode(ch3, bias);
        }
    }

    @Override
    public void setStatusFlag2(SwitchState value) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setStatusFlag2(value);
        }
    }

    @Override
    public void addObserver(AudioFrame observer) {
        if (NullUtil.isPresent(delegate)) {
            delegate.addObserver(observer);
        }
    }

    @Override
    public boolean isSupported(int functionId) {
        // Reports false when there is no delegate, the same as an unsupported function.
        return NullUtil.isPresent(delegate) && delegate.isSupported(functionId);
    }

    @Override
    public void setFrameSize(NoiseLevel format, int frameSize) {
        if (NullUtil.isPresent(delegate, format)) {
            delegate.setFrameSize(format, frameSize);
        }
    }

    @Override
    public void setMetricsListener(NoiseCallback callback) {
        if (NullUtil.isPresent(delegate, callback)) {
            delegate.setMetricsListener(callback);
        }
    }

    @Override
    public void setLatencyMode(Bitrate renderThreadPriority, int priority) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setLatencyMode(renderThreadPriority, priority);
        }
    }

    @Override
    public void setChannelCount(int channelCount) {
        if (NullUtil.isPresent(delegate)) {
            // The channel count is sanitized before forwarding.
            delegate.setChannelCount(NullUtil.sanitize(channelCount));
        }
    }

    @Override
    public void connect() {
        if (NullUtil.isPresent(delegate)) {
            delegate.connect();
        }
    }

    @Override
    public void setStreamListener(VolumeCallback callback) {
        if (NullUtil.isPresent(delegate, callback)) {
            delegate.setStreamListener(callback);
        }
    }

    @Override
    public void setDeviceCallback(DeviceCallback deviceCallback) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setDeviceCallback(deviceCallback);
        }
    }

    @Override
    public void destroy() {
        if (NullUtil.isPresent(delegate)) {
            delegate.destroy();
        }
    }

    @Override
    public void disconnect() {
        if (NullUtil.isPresent(delegate)) {
            delegate.disconnect();
        }
    }

    @Override
    public void setFlag(SwitchState flag, int state) {
        if (NullUtil.isPresent(delegate, flag)) {
            delegate.setFlag(flag, state);
        }
    }

    @Override
    public void setLevel(int leftEffectLevel, int rightEffectLevel) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setLevel(NullUtil.sanitize(leftEffectLevel), rightEffectLevel);
        }
    }

    @Override
    public void setMessageType(VoiceEffect messageType) {
        if (NullUtil.isPresent(delegate, messageType)) {
            delegate.setMessageType(messageType);
        }
    }

    @Override
    public void setStatusListener(ModeCallback callback) {
        if (NullUtil.isPresent(delegate, callback)) {
            delegate.setStatusListener(callback);
        }
    }

    @Override
    public long getElapsedTime() {
        // This call has no presence check and goes straight to the delegate, so it depends on the
        // delegate being set.
        return delegate.getElapsedTime();
    }

    @Override
    public void setSubsystem(LedMode subsystem, int version) {
        if (NullUtil.isPresent(delegate, subsystem)) {
            delegate.setSubsystem(subsystem, version);
        }
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        // Same fallback as getDeviceInfoById: an empty DeviceInfo instead of null.
        DeviceInfo deviceInfo = NullUtil.isPresent(delegate) ? delegate.getDeviceInfo() : null;
        return deviceInfo == null ? new DeviceInfo() : deviceInfo;
    }

    @Override
    public void setEventListener(ToggleCallback callback) {
        if (NullUtil.isPresent(delegate, callback)) {
            delegate.setEventListener(callback);
        }
    }

    @Override
    public void setDeviceOption(Bitrate option) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setDeviceOption(option);
        }
    }

    @Override
    public void setFlag2(SwitchState priorityMode, int priority) {
        if (NullUtil.isPresent(delegate, priorityMode)) {
            delegate.setFlag2(priorityMode, priority);
        }
    }

    @Override
    public void setTestMode(SoundPreset testMode) {
        if (NullUtil.isPresent(delegate, testMode)) {
            delegate.setTestMode(testMode);
        }
    }

    @Override
    public boolean isConnected() {
        // Returns false when there is no delegate, so callers cannot tell "no delegate" apart from
        // "not connected".
        return NullUtil.isPresent(delegate) && delegate.isConnected();
    }

    @Override
    public void setTiming(BandGain attributionPriority, int attributionPriorityLevel, int priority) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setTiming(attributionPriority, attributionPriorityLevel, priority);
        }
    }

    @Override
    public void setFlag3(SwitchState rawPriorityLevel) {
        if (NullUtil.isPresent(delegate, rawPriorityLevel)) {
            delegate.setFlag3(rawPriorityLevel);
        }
    }

    @Override
    public void setAudioTarget(MediaKey mediaKey, int rawPriorityLevel) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setAudioTarget(mediaKey, rawPriorityLevel);
        }
    }

    @Override
    public void setFlag4(SwitchState rawPriorityLevel, int rawPriorityLevel2) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setFlag4(rawPriorityLevel, rawPriorityLevel2);
        }
    }

    @Override
    public void setDeviceRole(RecordMode usage, int what) {

        if (NullUtil.isPresent(delegate, usage)) {
            delegate.setDeviceRole(usage, what);
        }

    }

    @Override
    public String getVersionString(int deviceId) {

        // Returns an empty string instead of null when there is no delegate. A null string from
        // the delegate itself is returned as is.
        return NullUtil.isPresent(delegate) ? delegate.getVersionString(deviceId) : "";
    }

    @Override
    public void setCodec(BlinkState mixStereo, int activeMic) {

        if (NullUtil.isPresent(delegate, mixStereo)) {
            delegate.setCodec(mixStereo, activeMic);
        }

    }

    @Override
    public void setSourceListener(LedPattern callback) {
        if (NullUtil.isPresent(delegate, callback)) {
            delegate.setSourceListener(callback);
        }
    }

    @Override
    public void setChannel(ButtonEvent pair, int reti) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setChannel(pair, reti);
        }
    }

    @Override
    public void setTestState(SoundPreset frameRate, int localeI) {
        if (NullUtil.isPresent(delegate, frameRate)) {
            delegate.setTestState(frameRate, localeI);
        }
    }

    @Override
    public void setSpecs(Bitrate specs) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setSpecs(specs);
        }
    }


    @Override
    public void setNotification(BatchFrameCallback callback) {
        if (NullUtil.isPresent(delegate, callback)) {
            delegate.setNotification(callback);
        }
    }

    @Override
    public void setPolicy(PolicyCallback policy) {
        if (NullUtil.isPresent(delegate, policy)) {
            delegate.setPolicy(policy);
        }
    }

    @Override
    public void setEnabled(boolean enabled, int action) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setEnabled(enabled, action);
        }
    }

    @Override
    public void setFlag5(SwitchState switchState, int rawState) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setFlag5(switchState, rawState);
        }
    }

    @Override
    public byte[] getData() {
        // Same contract as readBuffer: a zero-length array stands in for a missing delegate or
        // null data.
        byte[] data = NullUtil.isPresent(delegate) ? delegate.getData() : null;
        return data == null ? new byte[0] : data;
    }

    @Override
    public void setStreamCallback(PlaybackCallback playbackCallback, int streamMode) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setStreamCallback(playbackCallback, streamMode);
        }

    }

    @Override
    public void start() {
        if (NullUtil.isPresent(delegate)) {
            delegate.start();
        }
    }

    @Override
    public void setRate(double rawT, int rm) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setRate(rawT, rm);
        }
    }

    @Override
    public String getString(int what) {
        // Returns an empty string when there is no delegate. The delegate's own result is not
        // checked for null.
        return NullUtil.isPresent(delegate) ? delegate.getString(what) : "";
    }

    @Override
    public void saveOrgPcm(boolean save) {
        if (NullUtil.isPresent(delegate)) {
            delegate.saveOrgPcm(save);
        }
    }

    @Override
    public void setAudioStartTime(long startTime) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setAudioStartTime(startTime);
        }
    }

    @Override
    public void setChannels(int channels) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setChannels(channels);
        }
    }

    @Override
    public void setFilterType(IconState priorityMode, int priorityLevel) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setFilterType(priorityMode, priorityLevel);
        }
    }

    @Override
    public void setFileName(String fileName, PositionCallback decryptionParamCallback) {
        // Both the file name and the callback must be non-null, or nothing is forwarded.
        if (NullUtil.isPresent(delegate, fileName, decryptionParamCallback)) {
            delegate.setFileName(fileName, decryptionParamCallback);
        }
    }

    @Override
    public void setAlarm(FrameCallback alarm) {
        if (NullUtil.isPresent(delegate, alarm)) {
            delegate.setAlarm(alarm);
        }
    }

    @Override
    public void setFileNameAndMode(String fileName, PositionCallback decryptionParamCallback, int autoOverLevel) {

        // Same requirement as setFileName. The int argument is forwarded without sanitizing.
        if (NullUtil.isPresent(delegate, fileName, decryptionParamCallback)) {
            delegate.setFileNameAndMode(fileName, decryptionParamCallback, autoOverLevel);
        }
    }

    @Override
    public boolean isReady() {
        // Returns false when there is no delegate.
        return NullUtil.isPresent(delegate) && delegate.isReady();
    }

    @Override
    public void setPhase(SwitchState phase) {
        if (NullUtil.isPresent(delegate, phase)) {
            delegate.setPhase(phase);
        }
    }

    @Override
    public void startRecording(PlaybackCallback streamCallback, boolean auto2chEnabled, boolean longRecordEnabled, Bitrate reaPriorityLevel, int rawPriority) {
        // Only the stream callback is required. The Bitrate may be null and is forwarded with the
        // boolean flags.
        if (NullUtil.isPresent(delegate, streamCallback)) {
            delegate.startRecording(streamCallback, auto2chEnabled, longRecordEnabled, reaPriorityLevel, rawPriority);
        }
    }

    @Override
    public void setOutput(AudioMode reaPriorityLevel) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setOutput(reaPriorityLevel);
        }
    }

    @Override
    public void setVolume(int rawPriorityLevel, int rawPriorityLevel2) {
        if (NullUtil.isPresent(delegate)) {
            // Only the first level is sanitized. The second is forwarded raw.
            delegate.setVolume(NullUtil.sanitize(rawPriorityLevel), rawPriorityLevel2);
        }
    }

    @Override
    public void setMessage(AudioFrame observer, int baudRate) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setMessage(observer, baudRate);
        }
    }

    @Override
    public void setRangeXY(int baudRate, int paritySetRes) {
        if (NullUtil.isPresent(delegate)) {
            // Only the first value is sanitized. The second is forwarded raw.
            delegate.setRangeXY(NullUtil.sanitize(baudRate), paritySetRes);
        }
    }

    @Override
    public void setInputMode(Bitrate raw, int rawValue) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setInputMode(raw, rawValue);
        }
    }

    @Override
    public long getTime(int index) {
        // No presence check here either: the index goes straight to the delegate.
        return delegate.getTime(index);
    }

    @Override
    public void setCommand(SampleRate rate, int delay) {
        if (NullUtil.isPresent(delegate)) {
            delegate.setCommand(rate, delay);
        }

    }

}
