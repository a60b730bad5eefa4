/*
 * Wraps one Bluetooth audio device: it connects, sends command frames, and turns incoming packets
 * into processed PCM for a listener. A connection state listener resets device and stream info on
 * disconnect and wakes the recording threads. In setParameter, command 3 builds the codec and
 * starts two pool tasks: readRun reads packets into a queue, and callbackRun drains it, decodes
 * and processes each frame, then delivers it. Both tasks run only while decodeVaild is true, and
 * command 4 clears the flag. A bit mask in mCodecStatus tracks build, decoding, reading and
 * closing, so the codec is reset only after a close was asked for and no decode or read is in
 * progress.
 */
package com.solvifen.swiss.device;

import android.bluetooth.BluetoothDevice;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.solvifen.swiss.audio2.AudioProcessor;
import com.solvifen.swiss.callback.PlaybackCallback;
import com.solvifen.swiss.settings.IconState;
import com.solvifen.swiss.settings.NoiseLevel;
import com.solvifen.swiss.settings.SwitchState;
import com.solvifen.swiss.manager.log.AppLog;
import com.solvifen.swiss.common.log.HexLogger;
import com.solvifen.swiss.common.log.Logger;
import com.solvifen.swiss.media.BufferPool;
import com.solvifen.swiss.codec.AudioCodec;
import com.solvifen.swiss.sdk.BluetoothConstants;
import com.solvifen.swiss.sdk.device.DeviceSupport;
import com.solvifen.swiss.sdk.device.DeviceSyncController;
import com.solvifen.swiss.sdk.packet.PacketDispatcher;
import com.solvifen.swiss.sdk.util.ErrorLogger;
import com.solvifen.swiss.sdk.AudioStreamInfo;
import com.solvifen.swiss.sdk.connection.Connection;
import com.solvifen.swiss.sdk.connection.ConnectionStateListener;
import com.solvifen.swiss.sdk.connection.GuardedConnection;
import com.solvifen.swiss.sdk.codec.Codec;
import com.solvifen.swiss.sdk.codec.GuardedCodec;
import com.solvifen.swiss.sdk.command.DefaultFrameWrapper;
import com.solvifen.swiss.sdk.command.FrameWrapper;
import com.solvifen.swiss.sdk.packet.decode.Decoder;
import com.solvifen.swiss.sdk.packet.decode.FallbackDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 封装SDK设备层，实现声音的采集与控制。
 * <p>
 */
public class BluetoothAudioDevice implements AudioDevice {

    public static final String TAG = BluetoothAudioDevice.class.getSimpleName();

    /**
     * Values stored in connectState. The listener only ever writes CONNECTED or DISCONNECTED;
     * CONNECTING is set only by connect().
     */
    public static final int CONNECT_STATE_DISCONNECTED = 0;
    public static final int CONNECT_STATE_CONNECTING   = 1;
    public static final int CONNECT_STATE_CONNECTED    = 2;

    private BluetoothDevice mBleDevice;
    /**
     * ble 连接状态
     */
    private int connectState = CONNECT_STATE_DISCONNECTED;
    private Handler mHandler;
    private int pos;
    private String sn;
    private Handler mThreadHandler;
    private Decoder mDataParser;
    private FrameWrapper mFrameWrapper;
    private Connection mConnection;
    private DeviceInfo mDeviceInfo;
    private AudioStreamInfo mAudioStreamInfo;
    private ConnectionStateListener mListeren;
    private PlaybackCallback mOnReadListener;
    private Codec mCodec;
    private PacketDispatcher parserFactory;
    private AudioProcessor mSuppressionManager;
    private PlaybackCallback.SegmentCallback mBitrateListener;

    //读取数据的任务
    private Runnable readRun;
    //解析数据的任务
    private Runnable callbackRun;
    //数据缓存队列
    private Queue<AudioFrame> queue;
    //音频内容解码有效标志
    private boolean decodeVaild = false;
    //线程池
    ExecutorService mRecordingThreadsPool;

    private int frameLength;
    private long audioStartTime = 0;
    /**
     * Passed to the processor with each frame as a gain factor.
     */
    private double mExtraGain = 1.0d;//=1.0音量没变；<1.0小；>1.0大。
    private boolean mSyncFinished = false;
    /**
     * Start time in milliseconds for the running average bitrate in readRun. It is volatile
     * because parserNew resets it from the parsing thread when the bitrate drops.
     */
    private volatile long mBeginReadTime;
    /**
     * Bytes read since mBeginReadTime. It is reset together with mBeginReadTime.
     */
    private volatile long mTotalReadSize;
    private FileOutputStream outOrgFile;
    private boolean saveOrgPcm = false;
    //用于录音线程的等待与唤醒。
    Object mRecordingNotify;
    /**
     * Last bitrate byte seen in a decoded frame, used by parserNew to spot a change.
     */
    private int oldBitrate = 0;
    /**
     * Bit mask of the CODEC_STATUS_* flags below. BUILD is set when the codec is configured,
     * CLOSING when stopping is requested, and DECODING and READING only around codec calls.
     */
    private int mCodecStatus = 0;
    private static final int CODEC_STATUS_BUILD = 0x1;
    private static final int CODEC_STATUS_DECODING = 0x1 << 1;
    private static final int CODEC_STATUS_READING = 0x1 << 2;
    private static final int CODEC_STATUS_CLOSING = 0x1 << 3;

    /**
     * pos identifies this device's slot. It is passed to the packet dispatcher, indexes
     * DeviceSyncController.syncFlags, and is reported back to listeners.
     */
    public BluetoothAudioDevice(Handler handler, Handler threadHandler, int pos) {
        this.pos = pos;
        mHandler = handler;
        mThreadHandler = threadHandler;
        this.mCodec = new GuardedCodec();
        this.mCodec.configure(BluetoothConstants.sampleRate, BluetoothConstants.channels);
        this.mDataParser = new FallbackDecoder();
        this.mFrameWrapper = new DefaultFrameWrapper();
        this.mConnection = new GuardedConnection();
        this.mSuppressionManager = new AudioProcessor();
        this.mRecordingNotify = new Object();
        // The listener keeps connectState in step with the transport. On disconnect it drops the
        // device, clears cached info, stops decoding and wakes a waiting callbackRun so that its
        // loop can exit.
        mConnection.setStateListener(new ConnectionStateListener() {
            @Override
            public void onConnectState(boolean connectState, int pos) {
                BluetoothAudioDevice.this.connectState = connectState ? CONNECT_STATE_CONNECTED : CONNECT_STATE_DISCONNECTED;
                if (!connectState) {
                    BluetoothAudioDevice.this.mBleDevice = null;
                    mDeviceInfo.reset();
                    mAudioStreamInfo.reset();
                    decodeVaild = false;
                    // interrupt recording waitting.
                    notifyRecording();
                }
                if (mListeren != null) {
                    mListeren.onConnectState(connectState, BluetoothAudioDevice.this.pos);
                }
            }
        });
        mDeviceInfo = new DeviceInfo();
        mAudioStreamInfo = new AudioStreamInfo();
        parserFactory = new PacketDispatcher();
        // The dispatcher shares mDeviceInfo and mAudioStreamInfo, so packets it parses update the
        // objects returned by the getters.
        parserFactory.init(mDeviceInfo, mAudioStreamInfo, mHandler, mThreadHandler, pos);
        // one thread reads the data, the other parses it
        mRecordingThreadsPool = Executors.newFixedThreadPool(2);
        // A thread-safe queue is needed because readRun offers frames on one pool thread while
        // callbackRun polls them on the other.
        queue = new LinkedBlockingQueue<>();
        // Reader loop. It times each readPacket call, queues non-empty frames, and reports two
        // bitrates: one for this packet and one averaged since mBeginReadTime.
        readRun = new Runnable() {
            @Override
            public void run() {
                long tx = 0;
                long rx = 0;
                // The counters restart each time recording starts, so the average covers only this
                // session.
                mTotalReadSize = 0;
                mBeginReadTime = (new Date()).getTime();
                while (decodeVaild) {
                    rx = (new Date()).getTime();
                    AudioFrame pool = mConnection.readPacket();
                    tx = (new Date()).getTime();
                    // Null or empty packets are skipped without waking the consumer.
                    if (pool == null || pool.getFrameData() == null) {
                        continue;
                    }
                    long read = pool.getFrameData().length;
                    if (read <= 0) {
                        continue;
                    }
                    if (queue != null) {
                        queue.offer(pool);
                        // Wakes callbackRun if it is blocked in awaitRecording on an empty queue.
                        notifyRecording();
                    }
                    if (tx == rx) {//避免0作为除数报错
                        tx++;
                    }
                    // Guards the average's divisor in the same way tx++ guards the per-packet
                    // divisor, when the first read finishes within the same millisecond as the
                    // start.
                    if (tx == mBeginReadTime) {
                        tx = mBeginReadTime + 1;
                    }
                    // Example: a 200-byte packet read in 10 ms gives 200*1000*8/10 = 160000 bit/s.
                    // With no bitrate listener, a warning is logged only when the packet rate is
                    // under 160000 and the average is under 130000.
                    mTotalReadSize += read;
                    //连接一次最后的数据速率可能会低
                    long singleBitrate = (read * 1000 * 8) / (tx - rx);
                    long totalBitrate = (mTotalReadSize * 1000 * 8) / (tx - mBeginReadTime);
                    if (mBitrateListener != null) {
                        mBitrateListener.onSegment(pos, singleBitrate, totalBitrate);
                    } else if (singleBitrate < 160000 && totalBitrate < 130000) {
                        Logger.warn("---bitrate:" + singleBitrate + ",averageBitrate:" + totalBitrate);
                    }
                }
            }
        };
        // Consumer loop. It polls frames, decodes them by the firmware-dependent path, runs the
        // suppression processor and hands the PCM to mOnReadListener. When the queue is empty it
        // sleeps until readRun or a stop wakes it.
        callbackRun = new Runnable() {
            @Override
            public void run() {
                // Opens the raw dump file only if saveOrgPcm was set before this task started.
                initOrgFile();
                while (decodeVaild) {
                    if (queue != null && !queue.isEmpty()) {
                        AudioFrame pool = queue.poll();
                        if (pool == null || pool.getFrameData() == null || pool.getFrameData().length <= 0) {
                            continue;
                        }
                        byte[] raw;
                        byte[] processed;
                        // For firmware at or above the compared version, the frame is parsed and
                        // fed to the codec first, then the codec is read back. Older firmware
                        // decodes and encodes in one step in parser().
                        if (HexLogger.compareVersion(mDeviceInfo.getFirmwareVersion(), "0.4.26") >= 0) {
                            //保存0.4.26及之后版本的原始音频
                            if (outOrgFile != null && saveOrgPcm) {
                                try {
                                    outOrgFile.write(pool.getFrameData());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            parserNew(pool);
                            // READING is held around the read, so a stop request that arrives
                            // meanwhile defers the codec reset. The following checkAndCloseCodec
                            // then performs that deferred reset.
                            setCodecStatus(CODEC_STATUS_READING,true);
                            raw = mCodec.encode(new byte[2048]);
                            setCodecStatus(CODEC_STATUS_READING,false);
                            checkAndCloseCodec();
                        } else {
                            raw = parser(pool.getFrameData());
                        }
                        // The processor receives the codec state and mExtraGain along with the
                        // decoded bytes.
                        processed = mSuppressionManager.process(raw, mCodec.getState(), mExtraGain);
                        if (mOnReadListener != null && processed != null) {
                            mOnReadListener.onData(processed, processed.length, mCodec.getTimestamp());
                        }
                    } else {
                        // Waits until notifyRecording is called or the timeout passes, then
                        // rechecks decodeVaild and the queue.
                        awaitRecording();
                    }
                }
                if (mOnReadListener != null) {
                    mOnReadListener.onStart();
                }
                // Closes the raw dump once the loop exits after decodeVaild is cleared.
                releaseOrgFile();
            }
        };
    }

    @Override
    public String getSn() {
        return sn;
    }

    @Override
    public void setSn(String sn) {
        this.sn = sn;
    }

    @Override
    public boolean isConnected() {
        // Fully connected requires more than the socket: the device info must have a non-empty
        // name and time sync must have been marked finished.
        return mBleDevice != null && mConnection.isConnected()
                && !TextUtils.isEmpty(mDeviceInfo.getDeviceName())
                && mSyncFinished;
    }

    @Override
    public boolean isSocketConnected() {
        return (mBleDevice != null && mConnection.isConnected());
    }

    @Override
    public boolean isConnecting() {
        return (mBleDevice != null && connectState == CONNECT_STATE_CONNECTING);
    }

    @Override
    public String getMacAddress() {
        return mBleDevice != null ? mBleDevice.getAddress() : "";
    }

    @Override
    public BluetoothDevice getBleDevice() {
        return mBleDevice;
    }

    @Override
    public void setSampleRate(int sampleRate) {
        if (mSuppressionManager == null) {
            mSuppressionManager = new AudioProcessor();
        }
        mSuppressionManager.setOutputSampleRate(sampleRate);
    }

    @Override
    public void setReadListener(PlaybackCallback l) {
        this.mOnReadListener = l;
    }

    @Override
    public AudioStreamInfo getAudioStreamInfo() {
        return mAudioStreamInfo;
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    @Override
    public void connect(BluetoothDevice device, long utcNow) {
        // A connect is started only from DISCONNECTED, so repeated calls while connecting are
        // ignored. The listener later sets CONNECTED or DISCONNECTED.
        if (mConnection != null && connectState == CONNECT_STATE_DISCONNECTED) {
            connectState = CONNECT_STATE_CONNECTING;
            mBleDevice = device;
            if (device != null && mDeviceInfo != null) {
                mDeviceInfo.setBluetoothName(device.getName());
            }
            mConnection.connect(device, utcNow);
        }
    }

    @Override
    public void disconnect() {
        if (mConnection != null) {
            mConnection.stop();
        }
    }

    @Override
    public void setNsMode(int mode) {
        if (mSuppressionManager != null)
            mSuppressionManager.setSuppressionMode(mode);
    }

    @Override
    public <T> void setParameter(int flag, T parameter) {
        // Applies local side effects for some command flags, then always tries to send the command
        // frame built by mFrameWrapper. A null parameter or missing wrapper or connection does
        // nothing at all.
        if (parameter != null && mFrameWrapper != null && mConnection != null) {
            byte[] frameData;
            switch (flag) {
                case 3://发送录音质量设置的命令
                    // Quality 0 selects the default codec. Any other value picks a codec kind by
                    // firmware version. After that the codec is marked built and both recording
                    // tasks are submitted.
                    int audioQuality = (Integer) parameter;
                    if (audioQuality == 0) {
                        mCodec.initCodec(BluetoothConstants.codec, audioQuality, audioQuality);
                    } else if (HexLogger.compareVersion(mDeviceInfo.getFirmwareVersion(), "0.4.26") >= 0) {//0.4.26及之后的固件使用SMARTQCELT
                        mCodec.initCodec(AudioCodec.CodecKind.SMARTQCELT, audioQuality, audioQuality);
                    } else {
                        mCodec.initCodec(AudioCodec.CodecKind.QCELT, audioQuality, audioQuality);
                    }
                    setCodecStatus(CODEC_STATUS_BUILD,true);
                    decodeVaild = true; //开启音频内容解码
                    if (queue == null) {
                        queue = new LinkedBlockingQueue<>();
                    }
                    if (mRecordingThreadsPool == null) {
                        mRecordingThreadsPool = Executors.newFixedThreadPool(2);
                    }
                    mRecordingThreadsPool.execute(readRun);
                    mRecordingThreadsPool.execute(callbackRun);
                    break;
                case 4://停止录音解码
                    // Clearing the flag ends both task loops, and the notify wakes callbackRun so
                    // that it can see the change.
                    decodeVaild = false;
                    notifyRecording();
                    setAudioStartTime(0);
                    //防止切换到closed状态时还在读正在读数据的状态
                    if (checkCodecStatus(CODEC_STATUS_CLOSING | CODEC_STATUS_BUILD) == CODEC_STATUS_BUILD) {
                        setCodecStatus(CODEC_STATUS_CLOSING,true);
                        int errorCode = mCodec.getBufferSize();
                        if (errorCode != 0){
                            ErrorLogger.report(100405, String.valueOf(errorCode));
                        }
                        checkAndCloseCodec();
                        if (queue != null) {
                            queue.clear();
                        }
                    }
                    break;
                case 15:
                    int isDmic = (Integer) parameter;
                    //降噪关闭时不需要更新降噪，直接降噪写入Level.OFF即可
                    if (isDmic == SwitchState.CLOSE.getValue()) {
                        if (mSuppressionManager != null) {
                            mSuppressionManager.applyLevel(NoiseLevel.OFF);
                        }
                    }
                    break;
                case 34:
                    int noiseSuppressionLevel = (Integer) parameter;
                    // 固件版本低于0.4.31的SmartMike+直接设置降噪等级
                    if (mDeviceInfo.getDeviceName().equals("SmartMike+") && HexLogger.compareVersion(mDeviceInfo.getFirmwareVersion(), "0.4.31") < 0) {
                        if (mSuppressionManager != null) {
                            mSuppressionManager.applyLevel(NoiseLevel.valueOf(noiseSuppressionLevel));
                        }
                    } else if (!DeviceSupport.getInstance().isInSupportedList(pos)) {
                        if (mSuppressionManager != null) {
                            mSuppressionManager.applyLevel(NoiseLevel.valueOf(noiseSuppressionLevel));
                        }
                    }
                    break;
                case 99:
                    int presetMode = (Integer) parameter;
                    if (mSuppressionManager != null) {
                        mSuppressionManager.setActiveMode(IconState.valueOf(presetMode));
                    }
                    break;
                default:
                    break;
            }
            frameData = mFrameWrapper.fetch(flag, parameter);
            if (frameData != null) {
                if (mConnection != null) {
                    boolean responseWanted = false;
                    // A response is requested unless flag is 1 or between 22 and 25. For example,
                    // flag 3 asks for a response and flag 23 does not.
                    if ((flag < 22 || flag > 25) && flag != 1) {
                        responseWanted = true;
                    }
                    mConnection.write(frameData, responseWanted);
                }
            } else {
                AppLog.info(TAG, "frameData is null, key is : " + flag);
                ErrorLogger.report(100401, "frameData is null, key is : " + flag);
            }
        }
    }

    @Override
    public int getPos() {
        return pos;
    }

    @Override
    public void setPos(int channel) {
        this.pos = channel;
        // Changing the slot also sets the dispatcher's protocol version from the same value.
        parserFactory.setProtocolVersion(channel);
    }

    @Override
    public PacketDispatcher getParserFactory(int pos) {
        if (parserFactory == null) {
            parserFactory = new PacketDispatcher();
            parserFactory.init(mDeviceInfo, mAudioStreamInfo, mHandler, mThreadHandler, pos);
        }
        return parserFactory;
    }

    @Override
    public byte[] expandNoRecived(int size) {
        byte[] buffer = new byte[size];
        BufferPool.getInstance().fillEmpty(buffer);
        return buffer;
    }

    @Override
    public byte[] expandWithRecived(byte[] buffer, int size) {
        BufferPool.getInstance().fillReceived(buffer);
        return buffer;
    }

    /**
     * Synchronous single-frame read, outside the queued tasks. It returns null if the socket is
     * down, the packet is empty, or decoding produced nothing.
     */
    @Override
    public byte[] readFullFrame() {
        byte[] raw = null;
        byte[] processed = null;
        if (isSocketConnected() && mConnection != null) {
            AudioFrame pool = mConnection.readPacket();
            if (pool != null && pool.getFrameData() != null && pool.getFrameData().length > 0) {
                if (HexLogger.compareVersion(mDeviceInfo.getFirmwareVersion(), "0.4.26") >= 0) {
                    parserNew(pool);
                    setCodecStatus(CODEC_STATUS_READING,true);
                    raw = mCodec.encode(new byte[2048]);
                    setCodecStatus(CODEC_STATUS_READING,false);
                    checkAndCloseCodec();
                    if (raw != null) {
                        // On the newer path, the stream total is updated from the codec timestamp
                        // after each successful read. parserNew compares this total against
                        // audioStartTime.
                        mAudioStreamInfo.setTotal(mCodec.getTimestamp());
                    }
                } else {
                    raw = parser(pool.getFrameData());
                }
                processed = mSuppressionManager.process(raw, mCodec.getState(), mExtraGain);
            }
        }
        return processed;
    }

    /**
     * 音频原始数据进行解码
     *
     * @param data 需要进行解码的音频数据
     * @return 解码后的数据
     */
    private synchronized byte[] parser(byte[] data) {
        byte[] rawData = null;
        if (data != null && mDataParser != null && parserFactory != null) {
            rawData = mDataParser.decode(data, parserFactory);
            if (rawData != null && mDataParser != null && mCodec != null) {
                if (decodeVaild) {
                    rawData = mCodec.encode(Arrays.copyOfRange(rawData, 4, rawData.length));
                }
            }
        }
        return rawData;
    }

    /**
     * Resets the codec and clears every status bit only when both BUILD and CLOSING are set and
     * neither DECODING nor READING is set. Calls made in any other state do nothing.
     */
    private void checkAndCloseCodec() {
        if (mCodec != null && mCodecStatus!= 0 &&
                (checkCodecStatus(CODEC_STATUS_CLOSING | CODEC_STATUS_BUILD) == (CODEC_STATUS_CLOSING | CODEC_STATUS_BUILD)) &&
                checkCodecStatus(CODEC_STATUS_DECODING | CODEC_STATUS_READING) == 0) {
            mCodec.reset();
            mCodecStatus = 0x0;
        }
    }


    /**
     * 音频原始数据进行解码
     *
     * @param frame 需要进行解码的数据
     * @return 解析后的数据
     */
    private synchronized byte[] parserNew(AudioFrame frame) {
        byte[] rawData = null;
        if (frame != null && mDataParser != null && parserFactory != null) {
            //解码后得到的真实的音频数据
            rawData = mDataParser.decode(frame.getFrameData(), parserFactory);
            if (rawData != null && mDataParser != null && mCodec != null) {
                // Byte 7 of the decoded data is read as an unsigned bitrate value, so the data
                // must have at least 8 bytes.
                int newBitrate = rawData[7] & 0xff;
                //比特率发生改变时
                if (oldBitrate != newBitrate) {
                    //比特率降低时，清除之前的速率统计
                    if (newBitrate < oldBitrate) {
                        mTotalReadSize = 0;
                        mBeginReadTime = (new Date()).getTime();
                    }
                    AppLog.info(TAG, "Audio Bitrate changed, oldBitrate = " + oldBitrate + ", newBitrate = " + newBitrate);
                    oldBitrate = newBitrate;
                }
                frame.setFrameData(rawData);
                // With sync set for this slot, frames are decoded whenever decoding is on. Without
                // it, decoding also requires a non-zero audioStartTime that the stream total has
                // reached. The boolean passed to decodeFrame differs between the two cases.
                if (DeviceSyncController.syncFlags[pos]) {
                    if (!decodeVaild) {
                        return rawData;
                    }
                    setCodecStatus(CODEC_STATUS_DECODING, true);
                    mCodec.decodeFrame(frame, false);
                    setCodecStatus(CODEC_STATUS_DECODING, false);
                } else {
                    if (audioStartTime == 0 || mAudioStreamInfo.getTotal() < audioStartTime || !decodeVaild) {
                        return rawData;
                    }
                    setCodecStatus(CODEC_STATUS_DECODING, true);
                    mCodec.decodeFrame(frame, true);
                    setCodecStatus(CODEC_STATUS_DECODING, false);
                }
                checkAndCloseCodec();
            }
        }
        return rawData;
    }

    @Override
    public void release() {
        mBleDevice = null;
        mDataParser = null;
        // The connection is stopped before being dropped. shutdownNow interrupts the pool threads,
        // and an interrupted wait in awaitRecording returns at once.
        mConnection.stop();
        mConnection = null;
        mCodec.reset();
        if (mSuppressionManager != null) {
            mSuppressionManager.release();
            mSuppressionManager = null;
        }
        if (queue != null) {
            queue = null;
        }
        if (!mRecordingThreadsPool.isShutdown()) {
            mRecordingThreadsPool.shutdownNow();
            mRecordingThreadsPool = null;
        }
    }

    @Override
    public void write(byte[] buffer) {
        if (isSocketConnected() && mConnection != null) {
            //直接写入数据
            mConnection.write(buffer, false);
        }
    }

    @Override
    public void setChannels(int channels) {

    }

    @Override
    public void setAudioStartTime(long audioStartTime) {
        this.audioStartTime = audioStartTime;
    }

    @Override
    public void backUp(byte[] bytes, int size) {
        // Records the codec state, channel count and frameLength before storing the bytes, for use
        // with them by BufferPool.
        BufferPool.getInstance().saveConfig(mCodec.getState(), BluetoothConstants.channels, frameLength);
        BufferPool.getInstance().store(bytes, size);
    }

    @Override
    public void setBleDevice(BluetoothDevice device) {
        this.mBleDevice = device;
    }

    @Override
    public void setOnSocketConnectListener(ConnectionStateListener l) {
        this.mListeren = l;
    }

    @Override
    public void setExtraGain(double gain) {
        this.mExtraGain = gain;
    }

    @Override
    public void setNtpSyncFinished(boolean finished) {
        this.mSyncFinished = finished;
    }

    @Override
    public void setReadListener(PlaybackCallback.SegmentCallback callback) {
        this.mBitrateListener = callback;
    }

    @Override
    public void saveOrgPcm(boolean save) {
        this.saveOrgPcm = save;
    }

    /**
     * Creates the dump file under the external storage directory. The name is built from a
     * yyyyMMddHHmmss stamp and pos. mkdir creates only the last folder level, and any failure is
     * printed and leaves outOrgFile null.
     */
    private void initOrgFile() {
        if (this.saveOrgPcm == false) {
            return;
        }
        //声音文件名
        String result;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        long time = (new Date()).getTime();
        result = format.format(time);
        String fileName = "orgFile" + "_" + result + "_"
                + pos + ".bin";
        String state = String.valueOf(Environment.getExternalStorageDirectory());
        File rootFile = new File(state  + File.separator + "swiss" + File.separator +"orgData" );
        File file = new File(rootFile.getAbsolutePath() + File.separator + fileName);
        try {
            if (!rootFile.exists()) {
                rootFile.mkdir();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            outOrgFile = new FileOutputStream(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void awaitRecording() {
        synchronized (mRecordingNotify) {
            try {
                // The timeout is 1,000,000 ms, about 16.7 minutes, so a missed notify delays the
                // loop but does not block it forever.
                mRecordingNotify.wait(1000000L);
            } catch (InterruptedException e) {
                // 被中断时直接返回
            }
        }
    }

    private void notifyRecording() {
        synchronized (mRecordingNotify) {
            mRecordingNotify.notifyAll();
        }
    }

    private void releaseOrgFile() {
        if (this.saveOrgPcm == false) {
            return;
        }
        try {
            if (outOrgFile != null) {
                outOrgFile.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            outOrgFile = null;
        }
    }

    /**
     * Setting ORs the bit in, while clearing XORs it out. So each clear in this class follows a
     * matching set of the same bit.
     */
    private void setCodecStatus(int status, boolean isSet){
        mCodecStatus = (isSet?mCodecStatus | status : mCodecStatus ^ status);
    }

    /**
     * Returns only the requested bits that are currently set, so callers compare the result
     * against the exact combination they need.
     */
    private int checkCodecStatus(int status){
        return status & mCodecStatus;
    }
}
