/*
 * Singleton that sits between the app and the two-position audio device SDK proxy; positions 0 and
 * 1 index every per-position array. init registers this object and a set of anonymous callbacks
 * with SafeSdkProxy. Incoming SDK values are cached in public arrays and then passed on to
 * listener lists, while connection, serial number, battery and button events go out as app-wide
 * broadcasts. Most setters check that the position is 0 or 1 and supported by the proxy before
 * forwarding a command. A Handler loop started by startNtpSync re-runs NTP sync every five minutes
 * until stopNtpSync removes it.
 */
package com.torbelio.common.device;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.torbelio.common.app.BaseApplication;
import com.torbelio.common.crash.BuglyHelper;
import com.torbelio.common.utils.AppChannel;
import com.solvifen.swiss.device.DeviceInfo;
import com.solvifen.swiss.manager.SafeSdkProxy;
import com.solvifen.swiss.manager.SWSDKManager;
import com.solvifen.swiss.settings.AudioFrame;
import com.solvifen.swiss.settings.AudioMode;
import com.solvifen.swiss.settings.BandGain;
import com.solvifen.swiss.settings.Bitrate;
import com.solvifen.swiss.settings.BlinkState;
import com.solvifen.swiss.settings.ButtonEvent;
import com.solvifen.swiss.settings.IconState;
import com.solvifen.swiss.settings.LedMode;
import com.solvifen.swiss.settings.LedPattern;
import com.solvifen.swiss.settings.NoiseLevel;
import com.solvifen.swiss.settings.NoiseSuppressionMode;
import com.solvifen.swiss.settings.RecordMode;
import com.solvifen.swiss.settings.SampleRate;
import com.solvifen.swiss.settings.SoundPreset;
import com.solvifen.swiss.settings.SwitchState;
import com.solvifen.swiss.settings.VoiceEffect;
import com.solvifen.swiss.callback.DualFlagCallback;
import com.solvifen.swiss.callback.EventCallback;
import com.solvifen.swiss.callback.FlagCallback;
import com.solvifen.swiss.callback.FlagIntCallback;
import com.solvifen.swiss.callback.FrameCallback;
import com.solvifen.swiss.callback.BatchFrameCallback;
import com.solvifen.swiss.callback.IndexCallback;
import com.solvifen.swiss.callback.LevelCallback;
import com.solvifen.swiss.callback.NoiseCallback;
import com.solvifen.swiss.callback.PairCallback;
import com.solvifen.swiss.callback.PlaybackCallback;
import com.solvifen.swiss.callback.PositionCallback;
import com.solvifen.swiss.callback.RangeCallback;
import com.solvifen.swiss.callback.StateCallback;
import com.solvifen.swiss.callback.SwitchCallback;
import com.solvifen.swiss.callback.TripleCallback;

import java.util.ArrayList;
import java.util.List;

public class DeviceManager implements EventCallback, PairCallback, IndexCallback {
    public static final String TAG = "h";

    /** 设备连接状态变化（主副耳连接/断开） */
    public static final String ACTION_DEVICE_STATE = "device_state";
    /** 设备序列号就绪 */
    public static final String ACTION_DEVICE_SN = "device_sn";
    /** 设备按钮远程录音信号 */
    public static final String ACTION_DEVICE_REMOTE_RECORD = "device_remote_record";
    /** 设备双击 */
    public static final String ACTION_DEVICE_DOUBLE_PRESS = "device_double_press";
    /** 设备电量变化 */
    public static final String ACTION_DEVICE_BATTERY = "device_battery";
    /** 存储空间状态 */
    public static final String ACTION_USABLE_SPACE = "action_usable_space";
    public static final String ACTION_STORAGE_NOT_ENOUGH = "action_storage_not_enough";
    public static final String ACTION_STORAGE_ENOUGH = "action_storage_enough";

    /** 连接状态变化携带的设备名称（String[]） */
    public static final String EXTRA_DEVICE_NAME = "device_name";
    /** 设备 SN（String） */
    public static final String EXTRA_DEVICE_SN = "device_sn";
    /** 设备电量（int，-1 表示未知） */
    public static final String EXTRA_DEVICE_BATTERY = "key_device_battery";
    /** 连接状态标志（boolean） */
    public static final String EXTRA_CONNECT_STATE = "connect_state";
    /** 主副 L/R 位置（int） */
    public static final String EXTRA_CONNECT_POS = "key_connect_pos";

    // ── 监听器列表 ────────────────────────────────────────────────────────────

    private final List<LevelCallback>        effectListeners          = new ArrayList<>();
    /**
     * Last effect level per position, written by notifyEffectChanged before its listeners run.
     */
    public         int[]                      effects = new int[2];

    private final List<StateCallback>        devocalListeners         = new ArrayList<>();
    /**
     * Holds the negation of the flag the SDK delivers, so true here means the SDK reported false.
     */
    public         boolean[]                  devocalStates = new boolean[2];

    /**
     * Listeners receive onOff for jack-connected reports and onOn for jack-disconnected reports,
     * matching the SDK switch callback registered in init.
     */
    private final List<SwitchCallback>       jackStatusListeners      = new ArrayList<>();
    // 各位置的插孔插入状态
    public final boolean[] jackStatuses = new boolean[]{false,false};

    /**
     * No state is cached for this list; A2DP reports are only forwarded.
     */
    private final List<FlagIntCallback>      a2dpStatusListeners      = new ArrayList<>();
    private final List<DualFlagCallback>     monitorListeners         = new ArrayList<>();
    /**
     * Raw monitor value per position, taken from the DualFlagCallback onPair path.
     */
    public         int[]                      monitors = new int[2];
    /**
     * Stores the inverse of the SDK flag, the same way devocalStates does.
     */
    public         boolean[]                  monitorEnabled = new boolean[2];
    private final List<RangeCallback>        lightArrayPatternListeners = new ArrayList<>();
    private final List<BatchFrameCallback>   earSetModeListeners      = new ArrayList<>();
    /**
     * Single mode from onFrame, while earSetModeTable keeps the full array from onFrames.
     */
    public         RecordMode[]               earSetModes = new RecordMode[2];
    /**
     * Each row starts with four slots, but onFrames replaces the row with the array reference the
     * SDK passes, so a row's length follows the SDK's array.
     */
    public         RecordMode[][]             earSetModeTable = new RecordMode[2][4];
    private final List<TripleCallback>       gainListeners            = new ArrayList<>();
    /**
     * Current gain from onThird; gainMinValues comes from onFirst and gainMaxValues from onSecond.
     */
    public         int[]                      gainValues = new int[2];
    public         int[]                      gainMinValues = new int[2];
    public         int[]                      gainMaxValues = new int[2];
    private final List<NoiseCallback>        ansListeners             = new ArrayList<>();
    /**
     * While a position is disabled, noise-level reports for it are dropped instead of cached.
     */
    public         boolean[]                  ansEnabled = new boolean[2];
    /**
     * Reset to NoiseLevel.OFF whenever suppression is reported disabled.
     */
    public         NoiseLevel[]               ansLevels = new NoiseLevel[2];
    private final List<FlagCallback>         agcListeners             = new ArrayList<>();
    public         boolean[]                  agcStates = new boolean[2];
    private final List<FrameCallback>        eqListeners              = new ArrayList<>();

    /**
     * A CUSTOM preset is cached as NORMAL, but listeners still receive CUSTOM.
     */
    public         AudioFrame[]                    micPresetEQs = new AudioFrame[2];
    /**
     * Six slots per position; SDK band values are copied in from index 1, so slot 0 is never
     * written by this class. A 5-value array fills slots 1 to 5, and an array longer than 5 makes
     * System.arraycopy throw.
     */
    public         int[][]                    spkEqValues = new int[2][6];

    // ── 通知方法 ──────────────────────────────────────────────────────────────

    private void notifyEffectChanged(int effect, int pos) {
        // The cache is written before listeners are called, so a listener that reads effects
        // already sees the new value.
        effects[pos] = effect;
        for (LevelCallback l : effectListeners) l.onLevel(effect, pos);
    }
    /**
     * Extras depend on the action. The SN action uses the cached deviceSns entry, the double-press
     * action asks the SDK live through getDeviceSn, and every other action is sent with no extras.
     * pos is not range-checked here, so a bad pos throws for the SN and battery actions.
     */
    private void broadcastDeviceEvent(String action, int pos) {
        Intent intent = new Intent(action);
        switch (action) {
            case ACTION_DEVICE_SN:
                intent.putExtra(EXTRA_DEVICE_SN, deviceSns[pos]);
                intent.putExtra(EXTRA_CONNECT_POS, pos);
                break;
            case ACTION_DEVICE_DOUBLE_PRESS:
                intent.putExtra(EXTRA_DEVICE_SN, getDeviceSn(pos));
                break;
            case ACTION_DEVICE_BATTERY:
                intent.putExtra(EXTRA_DEVICE_BATTERY, deviceBatteries[pos]);
                intent.putExtra(EXTRA_CONNECT_POS, pos);
                break;
            default:
                break;
        }
        BaseApplication.getInstance().sendBroadcast(intent);
    }
    /**
     * Holder idiom: the JVM initializes the nested class once, on the first getInstance call, so
     * the instance and its Handler are created then.
     */
    private static class SingletonHolder {

        public static final DeviceManager INSTANCE = new DeviceManager();

    }



    /**
     * The first call must happen on a thread with a Looper, because the handler field uses
     * Handler's no-argument constructor, which binds to the current thread's Looper.
     */
    public static DeviceManager getInstance() {

        return SingletonHolder.INSTANCE;

    }

    private DeviceManager() {}

    private void notifyAgcChanged(boolean state, int pos) {
        agcStates[pos] = state;
        for (FlagCallback l : agcListeners) l.onFlag(state, pos);
    }
    private void notifyA2dpStatus(boolean isActive, int pos) {
        for (FlagIntCallback l : a2dpStatusListeners) l.onFlag(isActive, pos);
    }
    /**
     * Both the cached value and the value passed to listeners are inverted; an SDK true becomes
     * false.
     */
    private void notifyDevocalChanged(boolean state, int pos) {
        devocalStates[pos] = !state;
        for (StateCallback l : devocalListeners) l.onState(!state, pos);
    }

    private void notifyLightArrayPattern(int pattern, int pos) {
        for (RangeCallback l : lightArrayPatternListeners) l.onRange(pattern, pos);
    }
    /**
     * Called for connected reports and dispatched as onOff, the same method addJackStatusListener
     * uses for its replay.
     */
    private void notifyJackConnected(boolean connected, int pos) {
        for (SwitchCallback l : jackStatusListeners) l.onOff(connected, pos);
    }

    private void notifyJackDisconnected(boolean disconnected, int pos) {
        for (SwitchCallback l : jackStatusListeners) l.onOn(disconnected, pos);
    }

    // ── 外部 API（变更监听）────────────────────────────────────────────────────

    public void addEffectListener(@NonNull LevelCallback listener) {
        effectListeners.add(listener);
    }
    public void removeEffectListener(@NonNull LevelCallback listener) {
        effectListeners.remove(listener);
    }

    public void addAgcListener(FlagCallback listener) { agcListeners.add(listener); }
    public void removeAgcListener(FlagCallback listener) { agcListeners.remove(listener); }

    public void addA2dpStatusListener(@NonNull FlagIntCallback listener) {
        a2dpStatusListeners.add(listener);
    }
    public void removeA2dpStatusListener(@NonNull FlagIntCallback listener) {
        a2dpStatusListeners.remove(listener);
    }

    public void addDevocalListener(@NonNull StateCallback listener) {
        devocalListeners.add(listener);
    }
    public void removeDevocalListener(@NonNull StateCallback listener) {
        devocalListeners.remove(listener);
    }

    public void addLightArrayPatternListener(RangeCallback listener) { lightArrayPatternListeners.add(listener); }
    public void removeLightArrayPatternListener(RangeCallback listener) { lightArrayPatternListeners.remove(listener); }

    /**
     * The replay calls onOff for both positions whether each value is true or false, so a new
     * listener gets two callbacks right away.
     */
    public void addJackStatusListener(@NonNull SwitchCallback listener) {
        jackStatusListeners.add(listener);
        // 注册后立即同步两个位置当前的插孔状态
        listener.onOff(jackStatuses[0], 0);
        listener.onOff(jackStatuses[1], 1);
    }
    public void removeJackStatusListener(@NonNull SwitchCallback listener) {
        jackStatusListeners.remove(listener);
    }

    public void addMonitorListener(DualFlagCallback listener) { monitorListeners.add(listener); }
    public void removeMonitorListener(DualFlagCallback listener) { monitorListeners.remove(listener); }

    public void addGainListener(TripleCallback listener) { gainListeners.add(listener); }
    public void removeGainListener(TripleCallback listener) { gainListeners.remove(listener); }

    public void addAnsListener(NoiseCallback listener) { ansListeners.add(listener); }
    public void removeAnsListener(NoiseCallback listener) { ansListeners.remove(listener); }

    public void addEQListener(FrameCallback listener) { eqListeners.add(listener); }
    public void removeEQListener(FrameCallback listener) { eqListeners.remove(listener); }

    public void addEarSetModeListener(@NonNull BatchFrameCallback listener) { earSetModeListeners.add(listener); }
    public void removeEarSetModeListener(@NonNull BatchFrameCallback listener) { earSetModeListeners.remove(listener); }

    // ── 设备状态 ──────────────────────────────────────────────────────────────

    private final String[]  deviceNames       = {"", ""};
    private final boolean[] deviceConnected   = {false, false};
    private final String[]  deviceSns         = {"", ""};
    /**
     * -1 means no battery report has arrived for that position yet.
     */
    private final int[]     deviceBatteries   = {-1, -1};
    /** 上次 NTP 同步时间，用于控制重同步频率 */
    private final long[]    lastNtpSyncTimes  = {0L, 0L};

    /**
     * 5 × 60 × 1000 = 300000 ms.
     */
    private static final long NTP_RESYNC_INTERVAL = 5 * 60 * 1000L; // 5 分钟

    // ── EventCallback（设备连接/断开）─────────────────────────────────────────

    @Override
    public void onEvent(String name, boolean power, int index) {
        // Only the upper bound is checked, so a negative index would throw on the array writes
        // below.
        if (index >= deviceNames.length) return;

        // name is only dereferenced when power is true, so a disconnect event may carry a null
        // name.
        if(power && name.equals("OnyxGO")){
            // OnyxGO 设备连接后直接断开
            SafeSdkProxy.getInstance().setTimeoutMs(index);
        }

        // Stays true for every accepted connect; on disconnect it becomes the old connected flag,
        // so a position that was never marked connected produces no broadcast.
        boolean changed = true;
        // 两个位置不能同时连接 SmartMikeSilver
        if(power && deviceNames[0].equals("SmartMikeSilver") && index==1&& name.equals("SmartMikeSilver")){
            SafeSdkProxy.getInstance().setTimeoutMs(1);
            return;
        }

        if (power) {
            deviceNames[index] = name;
            // The name check runs only when position 1 connects. If either stored name fails
            // DeviceUtils.isStandardDeviceName, the name is cleared and the method returns without
            // marking the position connected or broadcasting.
            if(index==1 && (!DeviceUtils.isStandardDeviceName(deviceNames[0]) || !DeviceUtils.isStandardDeviceName(deviceNames[1]))){
                // 位置 1 连接时两端设备名不匹配，断开
                SafeSdkProxy.getInstance().setTimeoutMs(index);
                deviceNames[index] = "";
                return;
            }
            // Runs only after the checks above pass. After this, the position gets a 48k sample
            // rate, and both supported positions get a background flag taken from the app's
            // foreground state.
            deviceConnected[index] = true;
            lastNtpSyncTimes[index] = 0; // 强制新设备首次同步
            // 连接时默认采样率 48k
            setSampleRate(SampleRate.SAMPLE_RATE_48K , index);
            setBackgroundMode(!AppChannel.isAppForeground());
        } else {
            // Only position 0 disconnecting shifts jack state; a position 1 disconnect leaves
            // jackStatuses unchanged.
            if(index==0){
                // 主机断开后副机顶替主机位置，插孔状态随之前移
                jackStatuses[0] = jackStatuses[1];
                jackStatuses[1] = false;
            }

            // 重新读取两个位置的连接状态、名称和 SN
            changed = deviceConnected[index];
            // Both positions are refreshed, not only the one that dropped, so the cache follows
            // any reordering the SDK makes after position 0 leaves. SNs are read even for
            // positions that are not supported.
            for (int i = 0; i < 2; i++) {
                deviceConnected[i] = SafeSdkProxy.getInstance().isSupported(i);
                // The name is read through getDeviceName, which yields an empty string while the SDK
                // has no device info for the position.
                deviceNames[i]     = deviceConnected[i] ? getDeviceName(i) : "";
                deviceSns[i]       = SafeSdkProxy.getInstance().getString(i);
            }
        }
        // The broadcast carries the names of both positions, the raw power flag and the position
        // that triggered the event.
        if (changed) {
            Intent intent = new Intent(ACTION_DEVICE_STATE);
            intent.putExtra(EXTRA_DEVICE_NAME,         deviceNames);
            intent.putExtra(EXTRA_CONNECT_STATE,       power);
            intent.putExtra(EXTRA_CONNECT_POS,         index);
            BaseApplication.getInstance().sendBroadcast(intent);
        }
    }

    // ── PairCallback（电量）───────────────────────────────────────────────────

    // 电池信息
    @Override
    public void onPair(int battery, int index) {
        // No bounds check; an index outside 0..1 throws before any broadcast is sent.
        deviceBatteries[index] = battery;
        broadcastDeviceEvent(ACTION_DEVICE_BATTERY, index);
    }

    // ── 电量快照 ──────────────────────────────────────────────────────────────
    public int getBatteryLevel(int pos) {
        // Returns -1 for a valid position with no report yet, and 100 for an invalid position.
        if(isValidPos(pos)) {
            return deviceBatteries[pos];
        }
        return 100;
    }

    public void init(Context app) {
        // The SDK is initialized before any callback is registered; events raised before init
        // finishes never reach this class.
        SWSDKManager.init(app, "YOUR_APP_KEY", "YOUR_APP_SECRET");
        SafeSdkProxy.getInstance().setEventCallback(this);
        SafeSdkProxy.getInstance().setPairCallback(this);
        SafeSdkProxy.getInstance().setProcessingConfig(this);
        // SDK exception strings go straight to the crash reporting helper.
        SafeSdkProxy.getInstance().setStringCallback(BuglyHelper::reportDeviceException);
        SafeSdkProxy.getInstance().setFlagIntCallback((state, pos) -> notifyA2dpStatus(state, pos));
        SafeSdkProxy.getInstance().setLevelCallback(this::notifyEffectChanged);

        SafeSdkProxy.getInstance().setStateCallback((state, pos) -> notifyDevocalChanged(state, pos));

        SafeSdkProxy.getInstance().setSwitchCallback(new SwitchCallback() {
            @Override public void onOn(boolean connected, int pos) {
                // A false report clears the cached jack state, while a true report leaves it
                // unchanged; listeners are notified either way.
                if(connected==false) { jackStatuses[pos] = false;}
                notifyJackDisconnected(connected, pos);
            }

            @Override public void onOff(boolean connected, int pos) {
                // Only a true report sets the cached state; a false report is forwarded without
                // touching the cache.
                if(connected==true) jackStatuses[pos] = true;
                notifyJackConnected(connected, pos);
            }
        });
        SafeSdkProxy.getInstance().setDualFlagCallback(new DualFlagCallback() {
            @Override public void onFlag(boolean state, int pos) {
                // Cached and forwarded as the inverse of the SDK flag.
                monitorEnabled[pos] = !state;
                for(DualFlagCallback l : monitorListeners) { l.onFlag(!state, pos); }
            }

            @Override
            public void onPair(int val, int pos) {
                monitors[pos] = val;
                for(DualFlagCallback l : monitorListeners) { l.onPair(val, pos); }
            }
        });
        SafeSdkProxy.getInstance().setRangeCallback((pattern, pos) -> notifyLightArrayPattern(pattern, pos));
        SafeSdkProxy.getInstance().setBatchFrameCallback(new BatchFrameCallback() {
            @Override public void onFrames(RecordMode[] modes, int pos) {
                // Stores the SDK's array reference itself, replacing the row built at
                // construction.
                earSetModeTable[pos] = modes;
                for (BatchFrameCallback l : earSetModeListeners) l.onFrames(modes, pos);
            }
            @Override public void onFrame(RecordMode mode, int pos) {
                earSetModes[pos] = mode;
                for (BatchFrameCallback l : earSetModeListeners) l.onFrame(mode, pos);
            }
        });
        SafeSdkProxy.getInstance().setTripleCallback(new TripleCallback() {
            @Override
            public void onFirst(int v1, int pos) { gainMinValues[pos] = v1; for (TripleCallback l : gainListeners) l.onFirst(v1, pos); }
            @Override public void onSecond(int v2, int pos) { gainMaxValues[pos] = v2; for (TripleCallback l : gainListeners) l.onSecond(v2, pos); }
            @Override public void onThird(int v3, int pos) { gainValues[pos] = v3; for (TripleCallback l : gainListeners) l.onThird(v3, pos); }
        });
        SafeSdkProxy.getInstance().setNoiseCallback(new NoiseCallback() {
            @Override public void onNoiseLevel(NoiseLevel level, int pos) {
                // A level that arrives while disabled is neither cached nor forwarded.
                if(ansEnabled[pos]==false) return;
                ansLevels[pos] = level;
                for (NoiseCallback l : ansListeners) l.onNoiseLevel(level, pos);
            }
            @Override public void onEnabled(boolean enabled, int pos) {
                ansEnabled[pos] = enabled;
                // Disabling forces the cached level to OFF, but listeners only get onEnabled, not
                // an onNoiseLevel call.
                if(enabled==false) ansLevels[pos]=NoiseLevel.OFF;
                for (NoiseCallback l : ansListeners) l.onEnabled(enabled, pos);
            }
        });
        SafeSdkProxy.getInstance().setFlagCallback((state, pos) -> notifyAgcChanged(state, pos));
        SafeSdkProxy.getInstance().setFrameCallback(new FrameCallback() {
            @Override
            public void onSamples(int[] params, int pos) {
                // Offset 1 in the destination leaves slot 0 untouched; see spkEqValues for the
                // length limit.
                System.arraycopy(params, 0, spkEqValues[pos], 1, params.length);
                for (FrameCallback l : eqListeners) l.onSamples(params, pos);
            }
            @Override
            public void onSegment(AudioMode mode, int pos) {
                // Segment mode changes are forwarded without being cached.
                for (FrameCallback l : eqListeners) l.onSegment(mode, pos);
            }
            @Override
            public void onEffect(AudioFrame preset, int pos) {
                // Cached as NORMAL when CUSTOM arrives, while listeners receive the original
                // CUSTOM value below.
                micPresetEQs[pos] = preset;
                if(preset== AudioFrame.CUSTOM){
                    micPresetEQs[pos] = AudioFrame.NORMAL;
                }
                for (FrameCallback l : eqListeners) l.onEffect(preset, pos);
            }
        });
    }

    /**
     * Forwards the unscaled value to the proxy's get method, unlike setGain, which scales to 70 %.
     */
    public void setGainRaw(int value, int pos) {
        if(isValidPos(pos) && SafeSdkProxy.getInstance().isSupported(pos)) {
            SafeSdkProxy.getInstance().get(value, pos);
        }
    }

    public boolean isConnected() {
        return SafeSdkProxy.getInstance().isConnected();
    }

    public void connect() {
        SafeSdkProxy.getInstance().connect();
    }

    public void disconnect() {
        SafeSdkProxy.getInstance().disconnect();
    }

    public boolean isDeviceConnected(int pos) {
        if(isValidPos(pos)) {
            return deviceConnected[pos];
        }
        return false;
    }

    /**
     * Returns the internal array, so a caller that writes to it changes the cached names.
     */
    public String[] getDeviceNames() {
        return deviceNames;
    }

    /**
     * Queries the SDK each time instead of reading the deviceSns cache.
     */
    public String getDeviceSn(int pos) {
        if(isValidPos(pos)) {
            return SafeSdkProxy.getInstance().getString(pos);
        }
        return "";
    }

    public String getDeviceName(int pos) {

        if(isValidPos(pos) && SafeSdkProxy.getInstance().isSupported(pos)){
            // getDeviceInfoById is called twice; the value returned is from the second call.
            if(SafeSdkProxy.getInstance().getDeviceInfoById(pos) != null) {
                return SafeSdkProxy.getInstance().getDeviceInfoById(pos).getDeviceName();
            }

        }
        return "";
    }

    /**
     * Returns 0 when the position is invalid, unsupported or has no device info.
     */
    public int getDeviceType(int pos) {
        if(isValidPos(pos) && SafeSdkProxy.getInstance().isSupported(pos)){
            if(SafeSdkProxy.getInstance().getDeviceInfoById(pos) != null) {
                return SafeSdkProxy.getInstance().getDeviceInfoById(pos).getDeviceType();
            }
        }

        return 0;
    }

    /**
     * Uses the cached connected flag rather than asking the proxy whether the position is
     * supported.
     */
    public String getFirmwareVersion(int pos) {
        if(isDeviceConnected(pos)){
            String fwVerStr = "";
            DeviceInfo devInfo = SafeSdkProxy.getInstance().getDeviceInfoById(pos);
            if (devInfo != null) {
                fwVerStr = devInfo.getFirmwareVersion();
            }
            return fwVerStr;
        }
        return "";
    }

    public void setSampleRate(SampleRate sampleRate, int pos) {
        if(isValidPos(pos) && SafeSdkProxy.getInstance().isSupported(pos))
            SafeSdkProxy.getInstance().setCommand(sampleRate,pos);
    }

    public void setChannels(int channels) {
        SafeSdkProxy.getInstance().setChannels(channels);
    }

    public void setAudioStartTime(long startTime) {
        SafeSdkProxy.getInstance().setAudioStartTime(startTime);
    }

    /**
     * Caches the SN before broadcasting, since broadcastDeviceEvent reads deviceSns for this
     * action; a negative index is not rejected.
     */
    @Override
    public void onNamedValue(String sn, int index) {
        if(index >= deviceSns.length) return;
        deviceSns[index] = sn;

        broadcastDeviceEvent(ACTION_DEVICE_SN, index);
    }

    /**
     * onStatus and onCode both lead to the same remote-record broadcast, which has no extras.
     */
    @Override
    public void onStatus(int index) {
        broadcastDeviceEvent(ACTION_DEVICE_REMOTE_RECORD, index);
    }

    @Override
    public void onProgress(int index) {
        // This is the only button broadcast that includes the SN.
        broadcastDeviceEvent(ACTION_DEVICE_DOUBLE_PRESS, index);
    }

    @Override
    public void onCode(int index) {
        broadcastDeviceEvent(ACTION_DEVICE_REMOTE_RECORD, index);
    }

    public void setNsMode(NoiseSuppressionMode nsMode) {
    }

    /**
     * 指定位置静音
     * @param state 是否静音
     * @param index 设备位置（0 或 1）
     */
    public void setMute(boolean state, int index) {
        // true maps to SwitchState.CLOSE, false to OPEN.
        if(isValidPos(index) && SafeSdkProxy.getInstance().isSupported(index)) {
            SafeSdkProxy.getInstance().setFlag5(state ? SwitchState.CLOSE : SwitchState.OPEN , index);
        }
    }

    public void setPowerState(SwitchState state, int pos) {
        if(isValidPos(pos) && SafeSdkProxy.getInstance().isSupported(pos)) {
            SafeSdkProxy.getInstance().setFlag2(state, pos);
        }
    }

    /**
     * Sets the power switch of both positions.
     */
    public void setPowerAll(boolean open) {
        // Each position goes through setPowerState, so an unsupported position is skipped without
        // notice.
        setPowerState(open ? SwitchState.OPEN : SwitchState.CLOSE, 0);
        setPowerState(open ? SwitchState.OPEN : SwitchState.CLOSE, 1);
    }

    public void setLightSwitch(SwitchState state, int pos) {
        if(isValidPos(pos) && SafeSdkProxy.getInstance().isSupported(pos)) {
            SafeSdkProxy.getInstance().setFlag4(state, pos);
        }
    }

    public void setMicGain(int value, int pos) {
        // Integer scaling to 70 %: 100 gives 70, 50 gives 35, 99 gives 6930 / 100 = 69.
        if(isValidPos(pos) && SafeSdkProxy.getInstance().isSupported(pos))
            SafeSdkProxy.getInstance().setLevel(value * 70 / 100, pos);
    }

    /**
     * Same 70 % integer scaling as setMicGain, but sent through setRange.
     */
    public void setGainScaled(int value, int pos) {
        if(isValidPos(pos) &&SafeSdkProxy.getInstance().isSupported(pos))
            SafeSdkProxy.getInstance().setRange(value * 70 / 100, pos);
    }

    /**
     * Sends the scaled range first, then the scaled level; each callee repeats the position and
     * support check.
     */
    public void setGain(int value, int pos) {
        if(isValidPos(pos) && SafeSdkProxy.getInstance().isSupported(pos)){
            setGainScaled(value, pos);
            setMicGain(value, pos);
        }
    }

    public void setReverbState(SwitchState state, int pos) {
        if(isValidPos(pos) && SafeSdkProxy.getInstance().isSupported(pos)) {
            SafeSdkProxy.getInstance().setFlag(state, pos);
        }
    }

    /**
     * 唱伴模式
     */
    public void setSingAlongMode(boolean bool, int pos) {
        if (isValidPos(pos) && SafeSdkProxy.getInstance().isSupported(pos)) {
            // true selects SoundPreset.SING_ALONG_CLOSE, false selects NORMAL_OPEN.
            SafeSdkProxy.getInstance().setTestState(bool ? SoundPreset.SING_ALONG_CLOSE : SoundPreset.NORMAL_OPEN , pos);
        }
    }

    public void setEarSetMode(RecordMode value, int pos) {
        if(isValidPos(pos) && SafeSdkProxy.getInstance().isSupported(pos))
            SafeSdkProxy.getInstance().setRecordGain(value,pos);
    }

    public void setMonitor(int value, int pos) {
        if(isValidPos(pos) && SafeSdkProxy.getInstance().isSupported(pos))
            SafeSdkProxy.getInstance().setRangeXY(value,pos);
    }

    public void setExtraGain(int dB, int pos) {
        if(isValidPos(pos) && SafeSdkProxy.getInstance().isSupported(pos))
            SafeSdkProxy.getInstance().setRate(dB,pos);
    }

    public void setMicEQ(AudioFrame preset, int pos) {
        if(isValidPos(pos) && SafeSdkProxy.getInstance().isSupported(pos))
            SafeSdkProxy.getInstance().setMessage(preset, pos);
    }

    public void setSoundEffect(VoiceEffect soundEffect, int tone, int pos) {
        if(isValidPos(pos) && SafeSdkProxy.getInstance().isSupported(pos))
            SafeSdkProxy.getInstance().setRecordModeParam(soundEffect, tone,pos);
    }

    public void setAnsLevel(NoiseLevel level, int pos) {
        if(isValidPos(pos) && SafeSdkProxy.getInstance().isSupported(pos))
            SafeSdkProxy.getInstance().setSpeakerOutput(level,pos);
    }

    public void setBandGain(BandGain band, int value, int pos) {
        if(isValidPos(pos) && SafeSdkProxy.getInstance().isSupported(pos))
            SafeSdkProxy.getInstance().setBandLevel(band, value,pos);
    }

    public void setSpkEQ(AudioMode preset, int pos) {
        if(isValidPos(pos) && SafeSdkProxy.getInstance().isSupported(pos))
            SafeSdkProxy.getInstance().setSampleMode(preset,pos);
    }

    public void setSpkBandGain(BandGain band, int value, int pos) {
        if(isValidPos(pos) && SafeSdkProxy.getInstance().isSupported(pos))
            SafeSdkProxy.getInstance().setBandGain(band,value,pos);
    }

    /**
     * Each supported position gets the flag; positions are fixed, so no range check is needed.
     */
    public void setBackgroundMode(boolean isBg) {
        if(SafeSdkProxy.getInstance().isSupported(0)) {
            SafeSdkProxy.getInstance().setDebugEnabled(isBg,0);
        }
        if(SafeSdkProxy.getInstance().isSupported(1)) {
            SafeSdkProxy.getInstance().setDebugEnabled(isBg,1);
        }
    }

    public void setActiveBitmap(IconState bitmap, int pos) {
        if(isValidPos(pos) && SafeSdkProxy.getInstance().isSupported(pos))
            SafeSdkProxy.getInstance().setFilterType(bitmap,pos);
    }

    /**
     * 混响等级，3 对应 100，其余按 30 倍换算
     */
    public void setReverber(int reverber, int pos) {
        // 3 maps to 100; other levels are multiplied by 30, so 1 gives 30 and 2 gives 60.
        if(isValidPos(pos) && SafeSdkProxy.getInstance().isSupported(pos)) {
            if (reverber == 3) {
                SafeSdkProxy.getInstance().setEqualizerBand(100, pos);
            } else {
                SafeSdkProxy.getInstance().setEqualizerBand(reverber * 30, pos);
            }
        }
    }

    /**
     * Applies the switch to every supported position.
     */
    public void setAnsMode(boolean open) {
        if(SafeSdkProxy.getInstance().isSupported(0)) {
            SafeSdkProxy.getInstance().setAnsMode(open ? SwitchState.OPEN : SwitchState.CLOSE, 0);
        }
        if(SafeSdkProxy.getInstance().isSupported(1)) {
            SafeSdkProxy.getInstance().setAnsMode(open ? SwitchState.OPEN : SwitchState.CLOSE, 1);
        }
    }

    public void setChannelState(SwitchState switcher, int index) {
        if(isValidPos(index) && SafeSdkProxy.getInstance().isSupported(index))
            SafeSdkProxy.getInstance().setInputState(switcher,index);
    }

    public void setLightState(LedPattern state, int pos) {
        if(isValidPos(pos) && SafeSdkProxy.getInstance().isSupported(pos))
            SafeSdkProxy.getInstance().setInputSource(state,pos);
    }

    /**
     * Calls the same setFlag method name as setReverbState, resolved here by the BlinkState
     * argument type.
     */
    public void setTwinkleMode(BlinkState state, int pos) {
        if(isValidPos(pos) && SafeSdkProxy.getInstance().isSupported(pos))
            SafeSdkProxy.getInstance().setFlag(state, pos);
    }

    public void setLightArrayState(LedMode state, int pos) {
        if(isValidPos(pos) && SafeSdkProxy.getInstance().isSupported(pos)) {
            SafeSdkProxy.getInstance().setEffectPath(state,pos);
        }
    }

    /**
     * The stream callback is only registered while the cached connected flag is true.
     */
    public void readDeviceData(PlaybackCallback listener, int index) {
        if(isDeviceConnected(index))
            SafeSdkProxy.getInstance().setStreamCallback(listener, index);
    }

    /**
     * Only the position range is checked; neither connection nor support is required before the
     * upgrade is handed to the proxy.
     */
    public void upgradeFirmware(String firmwarePath, PositionCallback listener, int index) {
        if(isValidPos(index))
            SafeSdkProxy.getInstance().setFileNameAndMode(firmwarePath,listener,index);
    }

    /**
     * 清除并重新同步指定位置设备的 NTP
     */
    public void syncNtp(int index, IndexCallback listener) {
        // The clear is per position, but syncNtp takes no position, so each call starts a sync
        // with the given listener.
        if(isDeviceConnected(index)) {
            SafeSdkProxy.getInstance().clearNtp(index);
            SafeSdkProxy.getInstance().syncNtp(listener);
        }
    }

    /**
     * 给指定耳机设置录音质量
     */
    public void setRecordBitrate(Bitrate bitrate, int index) {
        if (isDeviceConnected(index)) {
            SafeSdkProxy.getInstance().setFileOutput(bitrate, index);
        }
    }

    /**
     * 给指定耳机设置音频质量
     */
    public void setAudioBitrate(Bitrate bitrate, int index) {
        if (isDeviceConnected(index)) {
            SafeSdkProxy.getInstance().attachSink(bitrate, index);
        }
    }

    /**
     * Bound to the Looper of the thread that first calls getInstance; both the runnable and its
     * reposts run there.
     */
    private final Handler handler = new Handler();
    /**
     * Records the time only for position 0, asks both positions to sync (a disconnected one is
     * skipped) and reposts itself, so the loop runs until stopNtpSync. This object is passed as
     * the sync listener, and its IndexCallback methods do nothing.
     */
    private final Runnable ntpSyncRunnable = new Runnable() {
        @Override
        public void run() {
            lastNtpSyncTimes[0] = SystemClock.elapsedRealtime();
            syncNtp(0, DeviceManager.this);
            syncNtp(1, DeviceManager.this);
            handler.postDelayed(this, NTP_RESYNC_INTERVAL);
        }
    };

    @Override
    public void onIndexSelected(int index) {}

    @Override
    public void onIndexChanged(int index) {}

    /**
     * 启动 NTP 定时重同步循环
     * 调用此方法后开始定期同步
     */
    public void startNtpSync() {
        // Example: a last sync two minutes ago gives elapsed = 120000, so the first run waits
        // 300000 − 120000 = 180000 ms. Calling this twice queues two runs, and each one keeps
        // reposting.
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - lastNtpSyncTimes[0];
        if (lastNtpSyncTimes[0] == 0 || elapsed >= NTP_RESYNC_INTERVAL) {
            // 从未同步或上次同步已过期，500ms 后同步
            handler.postDelayed(ntpSyncRunnable, 500);
        } else {
            // 在同步间隔内，等待剩余时间
            handler.postDelayed(ntpSyncRunnable, NTP_RESYNC_INTERVAL - elapsed);
        }
    }

    /**
     * 停止 NTP 定时重同步循环
     */
    public void stopNtpSync() {
        // Removes every pending post of the runnable, including duplicates from repeated
        // startNtpSync calls.
        handler.removeCallbacks(ntpSyncRunnable);
    }

    /**
     * 同步时间戳
     * @param bytesTime  数据时间
     * @param deviceTime 设备时间
     */
    public void syncTime(long bytesTime, long deviceTime) {
        // Passes the data timestamp and device timestamp to the proxy's setRegion unchanged.
        SafeSdkProxy.getInstance().setRegion(bytesTime, deviceTime);
    }

    public void setPressEvent(ButtonEvent event, int pos) {
        if(isValidPos(pos) && SafeSdkProxy.getInstance().isSupported(pos)) {
            SafeSdkProxy.getInstance().setChannel(event, pos);
        }
    }

    public void setCustomEarSetMode(RecordMode modeIndex, int pos) {
        if(isValidPos(pos) && SafeSdkProxy.getInstance().isSupported(pos))
            SafeSdkProxy.getInstance().setMicGain(modeIndex, pos);
    }

    /**
     * Valid positions are exactly 0 and 1, matching the two-slot arrays.
     */
    private boolean isValidPos(int pos) {
        return pos >= 0 && pos <= 1;
    }

}
