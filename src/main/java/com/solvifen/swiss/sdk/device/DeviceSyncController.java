/*
 * Owns a MultiDeviceManager for up to two positions and routes everything through two handlers.
 * Device reports arrive as messages on the main-thread eventHandler, which hands each one to the
 * matching callback, while the NTP exchange runs serially on its own ntpHandler thread. A
 * connection starts a reader thread; the device-info report (30000) stores the name and starts
 * NTP, and only when NTP ends, answered or timed out, is the device announced as connected.
 * Per-position arrays hold the NTP, streaming and recording state, and a disconnect at position 0
 * shifts position 1's state down. sendCommand is the single path to the device and also tracks
 * streaming.
 */
package com.solvifen.swiss.sdk.device;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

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
import com.solvifen.swiss.callback.RangeCallback;
import com.solvifen.swiss.callback.StateCallback;
import com.solvifen.swiss.callback.SwitchCallback;
import com.solvifen.swiss.callback.ToggleCallback;
import com.solvifen.swiss.callback.TripleCallback;
import com.solvifen.swiss.callback.VolumeCallback;
import com.solvifen.swiss.device.AudioDevice;
import com.solvifen.swiss.device.DeviceInfo;
import com.solvifen.swiss.manager.log.AppLog;
import com.solvifen.swiss.sdk.AudioStreamInfo;
import com.solvifen.swiss.sdk.connection.ConnectionStateListener;
import com.solvifen.swiss.sdk.connection.DeviceManager;
import com.solvifen.swiss.sdk.connection.MultiDeviceManager;
import com.solvifen.swiss.sdk.packet2.PacketEncoderFactory;
import com.solvifen.swiss.settings.AudioFrame;
import com.solvifen.swiss.settings.AudioMode;
import com.solvifen.swiss.settings.Bitrate;
import com.solvifen.swiss.settings.NoiseLevel;
import com.solvifen.swiss.settings.RecordMode;

/**
 * Keeps the two devices through a MultiDeviceManager, reads their reports, routes each report
 * message (what = 30000..30038, arg1 = position) to the registered callbacks, and runs the NTP
 * time sync that makes a device count as connected.
 */
public abstract class DeviceSyncController implements DeviceListener {
    protected static String TAG = "DeviceSyncController";
    /**
     * One-shot flags per position, set by reportUpdatedValue; a synced position decodes its
     * stream without the start-time gate.
     */
    public static boolean[] syncFlags = new boolean[2];
    /**
     * True while an NTP exchange runs; the queued socket writes wait meanwhile.
     */
    public static volatile boolean ntpSyncInProgress = false;
    /**
     * After this many milliseconds without a delay request, the position is finished as
     * unanswered.
     */
    private static final long NTP_TIMEOUT_MS = 3000L;
    // timeout message of position 0; position 1 uses MSG_NTP_TIMEOUT + 1
    private static final int MSG_NTP_TIMEOUT = 1;

    protected DeviceManager deviceManager;
    /**
     * Per-position flag of a running NTP exchange; ntpSyncInProgress is recomputed from both
     * entries after every change.
     */
    protected boolean[] ntpRequesting = new boolean[2];
    protected int currentPosition;

    protected FlagIntCallback switchListener;
    protected VolumeCallback progressListener;
    protected FrameCallback dataListener;
    protected LevelCallback statusListener;
    protected RangeCallback sampleListener;
    protected NoiseCallback modeListener;
    protected SwitchCallback playListener;
    protected FlagCallback frameListener;
    protected BatchFrameCallback sensorListener;
    protected ModeCallback recordListener;
    protected ToggleCallback stateListener;
    protected TripleCallback timeListener;
    protected StateCallback channelListener;
    protected EventCallback deviceListener;
    protected PairCallback streamListener;
    protected DualFlagCallback volumeListener;
    protected IndexCallback indexListener;
    /**
     * Set by syncNtp; once set, it is used in place of indexListener for NTP results.
     */
    private IndexCallback ntpListener;

    // name reported by a position whose connection is announced once its NTP sync ends
    private final String[] pendingNames = new String[2];
    // between AUDIO_BEGIN (3) and AUDIO_END (4) the device's own reader threads take the packets
    private final boolean[] streaming = new boolean[2];
    /**
     * Set by startRecord and stopRecord; isChannelRecording also requires the socket to be
     * connected.
     */
    private final boolean[] recording = new boolean[2];
    /**
     * Remembered by readAudio so getAudioInfo can return that channel's stream total.
     */
    private int lastReadChannel;

    /**
     * Main-thread handler handed to the device manager; every report and every listener call runs
     * here.
     */
    private final Handler eventHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onDeviceMessage(msg);
        }
    };

    /**
     * Runs on its own thread, so the NTP steps, timeouts and delay requests of both positions are
     * handled one at a time.
     */
    private final Handler ntpHandler;

    private final ConnectionStateListener connectionListener = new ConnectionStateListener() {
        @Override
        public void onConnectState(boolean isConnected, final int channel) {
            // Only the reader starts here; the device is announced later, after its info report
            // and NTP sync.
            if (isConnected) {
                startReader(deviceManager.getDevice(channel));
                return;
            }
            // Out-of-range channels skip the state reset but still refresh the names and notify.
            if (channel >= 0 && channel < 2) {
                ntpRequesting[channel] = false;
                streaming[channel] = false;
                recording[channel] = false;
                pendingNames[channel] = null;
                if (channel == 0) {
                    // the remaining device moves down to position 0
                    streaming[0] = streaming[1];
                    recording[0] = recording[1];
                    streaming[1] = false;
                    recording[1] = false;
                }
            }
            // Recomputed so a position that dropped mid-sync no longer counts as syncing.
            ntpSyncInProgress = ntpRequesting[0] || ntpRequesting[1];
            eventHandler.post(new Runnable() {
                @Override
                public void run() {
                    // positions move down when a device leaves, so the stored names follow them
                    for (int i = 0; i < 2; i++) {
                        DeviceInfo info = deviceManager.isSocketConnected2(i) ? deviceManager.getDeviceInfo2(i) : null;
                        DeviceSupport.getInstance().setName(info != null ? info.getDeviceName() : null, i);
                    }
                    // A disconnection is announced with an empty name and false.
                    if (deviceListener != null) deviceListener.onEvent("", false, channel);
                }
            });
        }
    };

    public DeviceSyncController() {
        HandlerThread ntpThread = new HandlerThread("swiss-ntp");
        // Started before the handler is built, because the handler needs its looper.
        ntpThread.start();
        ntpHandler = new Handler(ntpThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // 30015 is the device's delay request: obj is the host receive time as a Long, and
                // arg1 is the position.
                if (msg.what == 30015) {
                    onDelayRequest((Long) msg.obj, msg.arg1);
                } else if (msg.what == MSG_NTP_TIMEOUT || msg.what == MSG_NTP_TIMEOUT + 1) {
                    // The timeout message's what minus MSG_NTP_TIMEOUT gives the position: 1 maps
                    // to 0, and 2 maps to 1.
                    AppLog.info(TAG, "ntp sync timeout, position " + (msg.what - MSG_NTP_TIMEOUT));
                    finishNtp(msg.what - MSG_NTP_TIMEOUT, false);
                }
            }
        };
        // Created last, because init needs both handlers and the connection listener.
        deviceManager = new MultiDeviceManager();
        deviceManager.init(connectionListener, eventHandler, ntpHandler);
    }

    /**
     * Reads the reports of a connected device while its stream is not running, so status, device
     * info and settings arrive before and between recordings.
     */
    private void startReader(final AudioDevice device) {
        // With no device, no reader thread is started.
        if (device == null) return;
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                // Loops until the socket closes; as a daemon thread it does not keep the process
                // alive.
                while (device.isSocketConnected()) {
                    int pos = device.getPos();
                    // While the position streams, it polls every 50 ms instead of reading;
                    // positions outside 0..1 are always read.
                    if (pos >= 0 && pos < 2 && streaming[pos]) {
                        SystemClock.sleep(50);
                    } else {
                        device.readFullFrame();
                    }
                }
            }
        }, "swiss-reader");
        reader.setDaemon(true);
        reader.start();
    }

    private void onDeviceMessage(Message msg) {
        // arg1 carries the device position for every report.
        int pos = msg.arg1;
        switch (msg.what) {
            case 30000: {
                DeviceInfo info = deviceManager.getDeviceInfo2(pos);
                String name = info != null ? info.getDeviceName() : "";
                // The name is stored twice: for display now, and for the connection announcement
                // that finishNtp makes. A position outside 0..1 is neither stored nor synced.
                if (pos >= 0 && pos < 2) {
                    DeviceSupport.getInstance().setName(name, pos);
                    pendingNames[pos] = name;
                    requestNtp(pos);
                }
                break;
            }
            // Each case casts obj to the type its report carries; a message with another type
            // throws on the main thread.
            case 30001:
                if (streamListener != null) streamListener.onPair((Integer) msg.obj, pos);
                break;
            case 30002:
                if (deviceListener != null) deviceListener.onStatus(pos);
                break;
            case 30005:
                if (statusListener != null) statusListener.onLevel((Integer) msg.obj, pos);
                break;
            case 30006:
                if (progressListener != null) progressListener.onVolume((Integer) msg.obj, pos);
                break;
            case 30007:
                // The serial number arrives in the message bundle under "sn"; 30022 delivers it as
                // obj and also forwards it.
                deviceManager.setSerialNumber(msg.getData().getString("sn"), pos);
                break;
            case 30008:
                if (recordListener != null) recordListener.onMode((Boolean) msg.obj, pos);
                break;
            case 30010:
            case 30011:
                // plugged is reported through onOff(true), unplugged through onOn(false)
                if (playListener != null) {
                    if ((Boolean) msg.obj) {
                        playListener.onOff(true, pos);
                    } else {
                        playListener.onOn(false, pos);
                    }
                }
                break;
            case 30012:
                if (stateListener != null) stateListener.onToggle((Boolean) msg.obj, pos);
                break;
            case 30018:
                if (dataListener != null) dataListener.onEffect((AudioFrame) msg.obj, pos);
                break;
            case 30019:
                if (dataListener != null) dataListener.onSegment((AudioMode) msg.obj, pos);
                break;
            case 30020:
                if (deviceListener != null) deviceListener.onCode(pos);
                break;
            case 30021:
                if (deviceListener != null) deviceListener.onProgress(pos);
                break;
            case 30022:
                deviceManager.setSerialNumber((String) msg.obj, pos);
                if (deviceListener != null) deviceListener.onNamedValue((String) msg.obj, pos);
                break;
            case 30023:
                if (switchListener != null) switchListener.onFlag((Boolean) msg.obj, pos);
                break;
            case 30027:
                if (volumeListener != null) volumeListener.onPair((Integer) msg.obj, pos);
                break;
            case 30028:
                if (sampleListener != null) sampleListener.onRange((Integer) msg.obj, pos);
                break;
            case 30029:
                if (sensorListener != null) sensorListener.onFrame((RecordMode) msg.obj, pos);
                break;
            case 30030:
                if (timeListener != null) timeListener.onFirst((Integer) msg.obj, pos);
                break;
            case 30031:
                if (timeListener != null) timeListener.onSecond((Integer) msg.obj, pos);
                break;
            case 30032:
                if (timeListener != null) timeListener.onThird((Integer) msg.obj, pos);
                break;
            case 30033:
                if (frameListener != null) frameListener.onFlag((Boolean) msg.obj, pos);
                break;
            case 30034:
                if (modeListener != null) modeListener.onEnabled((Boolean) msg.obj, pos);
                break;
            case 30035:
                // The raw integer is mapped to a NoiseLevel before the callback.
                if (modeListener != null) modeListener.onNoiseLevel(NoiseLevel.valueOf((Integer) msg.obj), pos);
                break;
            case 30036:
                if (sensorListener != null) sensorListener.onFrames((RecordMode[]) msg.obj, pos);
                break;
            case 30037:
                if (dataListener != null) dataListener.onSamples((int[]) msg.obj, pos);
                break;
            case 30038:
                if (volumeListener != null) volumeListener.onFlag((Boolean) msg.obj, pos);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the NTP exchange of one position: NTP_SYNC (22) carries the host clock, the device
     * answers with a delay request (30015), and NTP_DELAY_RESP (24) / NTP_DELAY_RESP_FINAL (25)
     * close it.
     */
    private void requestNtp(final int pos) {
        ntpHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked on the NTP thread, so a second request for a running exchange is
                // dropped.
                if (ntpRequesting[pos]) return;
                // The base is set once, by the first sync, and is shared by both positions; this
                // class never resets it.
                if (PacketEncoderFactory.timestamp == 0) {
                    // host time at which the device clock counts from zero
                    PacketEncoderFactory.timestamp = SystemClock.elapsedRealtime();
                }
                ntpRequesting[pos] = true;
                ntpSyncInProgress = true;
                // Action 22 with value 0 starts the exchange, and the timeout is armed right
                // after.
                sendCommand(22, 0, pos);
                ntpHandler.sendEmptyMessageDelayed(MSG_NTP_TIMEOUT + pos, NTP_TIMEOUT_MS);
            }
        });
    }

    private void onDelayRequest(long receivedAt, int pos) {
        // Ignored when no exchange runs for the position, e.g. after its timeout or after
        // clearNtp.
        if (pos < 0 || pos > 1 || !ntpRequesting[pos]) return;
        // Sends the receive time relative to the NTP base, then the final response; e.g. a base of
        // 100000 and receivedAt of 100250 send 250.
        sendCommand(24, (int) (receivedAt - PacketEncoderFactory.timestamp), pos);
        sendCommand(25, 0, pos);
        finishNtp(pos, true);
    }

    /**
     * Ends the exchange of a position. A device that does not answer in time is still taken as
     * synced, so it can be used without time alignment.
     */
    private void finishNtp(final int pos, final boolean answered) {
        // The flag check makes a second finish a no-op, so a timeout and a reply cannot both
        // report.
        if (pos < 0 || pos > 1 || !ntpRequesting[pos]) return;
        // Drops the pending timeout when the reply came first.
        ntpHandler.removeMessages(MSG_NTP_TIMEOUT + pos);
        ntpRequesting[pos] = false;
        ntpSyncInProgress = ntpRequesting[0] || ntpRequesting[1];
        deviceManager.setNtpSynced(true, pos);
        eventHandler.post(new Runnable() {
            @Override
            public void run() {
                // Read and cleared so the connection is announced once per info report.
                String name = pendingNames[pos];
                pendingNames[pos] = null;
                if (name != null && deviceListener != null) {
                    deviceListener.onEvent(name, true, pos);
                }
                // ntpListener wins over indexListener; onIndexSelected means the device replied,
                // and onIndexChanged means it timed out.
                IndexCallback listener = ntpListener != null ? ntpListener : indexListener;
                if (listener != null) {
                    if (answered) {
                        listener.onIndexSelected(pos);
                    } else {
                        listener.onIndexChanged(pos);
                    }
                }
            }
        });
    }

    @Override
    public void clearNtp(int channel) {
        // Leaves any pending timeout in the queue; when it fires, finishNtp returns at its flag
        // check.
        if (channel < 0 || channel > 1) return;
        ntpRequesting[channel] = false;
        ntpSyncInProgress = ntpRequesting[0] || ntpRequesting[1];
        deviceManager.setNtpSynced(false, channel);
    }

    @Override
    public void syncNtp(IndexCallback callback) {
        ntpListener = callback;
        for (int i = 0; i < 2; i++) {
            // Only connected positions are synced; the callback is stored even when none is
            // connected.
            if (deviceManager.isSocketConnected2(i)) requestNtp(i);
        }
    }

    /**
     * The wire send of every command: action code, value and position.
     */
    public void sendCommand(int action, int value, int channel) {
        // Commands 3 and 4 start and stop the stream, which pauses and resumes the position's
        // reader thread.
        if (channel >= 0 && channel < 2) {
            if (action == 3) {
                streaming[channel] = true;
            } else if (action == 4) {
                streaming[channel] = false;
            }
        }
        // Every command goes out here, including the NTP ones sent from the NTP thread.
        deviceManager.setParameter2(action, value, channel);
    }

    /**
     * The MAC address of the position.
     */
    public abstract String getFirmwareVersion2(int channel);

    @Override
    public byte[] getBuffer() {
        return deviceManager.readActiveFrame();
    }

    @Override
    public byte[] readBuffer(int channel) {
        return deviceManager.readFrame(channel);
    }

    @Override
    public void setIndexCallback(IndexCallback callback) {
        indexListener = callback;
    }

    @Override
    public void setChannels(int channels) {
        deviceManager.setChannels3(channels);
    }

    @Override
    public void setSampleRate(int sampleRate) {
        deviceManager.setSampleRate2(sampleRate);
    }

    @Override
    public void setSampleRate(int sampleRate, int channel) {
        deviceManager.setSampleRateAt(sampleRate, channel);
    }

    /**
     * CommandBuilder has no bass command, so nothing is sent.
     */
    @Override
    public void setBass(int value, boolean flag) {
    }

    @Override
    public long getTime(int channel) {
        AudioStreamInfo info = deviceManager.getAudioStreamInfo2(channel);
        // Returns 0 when the channel has no stream info.
        return info != null ? info.getTotal() : 0;
    }

    /**
     * Milliseconds on the device clock: host time since the NTP base.
     */
    @Override
    public long getElapsedTime() {
        // Before any sync the base is 0, so this returns the full host uptime.
        return SystemClock.elapsedRealtime() - PacketEncoderFactory.timestamp;
    }

    @Override
    public String getString(int channel) {
        return deviceManager.getSerialNumber(channel);
    }

    @Override
    public String getVersionString(int channel) {
        DeviceInfo info = deviceManager.getDeviceInfo2(channel);
        // Returns an empty string until device info has arrived.
        return info != null ? info.getFirmwareVersion() : "";
    }

    @Override
    public void connect() {
        startDelayedAction();
    }

    @Override
    public void disconnect() {
        resetDevice();
    }

    @Override
    public void destroy() {
        disconnect();
        // Drops pending main-thread reports before the NTP looper stops; quitSafely still handles
        // messages already due but drops delayed ones, such as armed timeouts.
        eventHandler.removeCallbacksAndMessages(null);
        ntpHandler.getLooper().quitSafely();
    }

    @Override
    public void startRecord(Bitrate bitrate, int channel) {
        // The channel must be 0 or 1; any other index throws.
        recording[channel] = true;
        reportValueOnce(bitrate, channel);
    }

    @Override
    public void stopRecord(Bitrate bitrate, int channel) {
        recording[channel] = false;
        reportValue(bitrate, channel);
    }

    @Override
    public byte[] readAudio(int channel) {
        lastReadChannel = channel;
        return deviceManager.readFrame(channel);
    }

    /**
     * The stream timestamp of the channel read last.
     */
    @Override
    public long getAudioInfo() {
        return getTime(lastReadChannel);
    }

    @Override
    public boolean isChannelRecording(int channel) {
        // A recording flag on a disconnected position counts as not recording.
        return recording[channel] && deviceManager.isSocketConnected2(channel);
    }

    @Override
    public boolean isRecording() {
        return isChannelRecording(0) || isChannelRecording(1);
    }
}
