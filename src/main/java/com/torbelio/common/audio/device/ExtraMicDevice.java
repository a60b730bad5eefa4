/*
 * Receives audio from an external microphone at a given DeviceManager position and feeds it into
 * the inherited buffer. prepare does nothing unless setStates has opened at least one of the two
 * switches and the device is connected. Otherwise prepare registers the callback with
 * DeviceManager.readDeviceData and sets the device to the high bitrate. The callback drops data
 * until startTime is set, and drops data stamped before it. reset stops recording, sets the record
 * bitrate and clears startTime.
 */
package com.torbelio.common.audio.device;

import com.torbelio.common.audio.buffer.BaseAudioBuffer;
import com.torbelio.common.device.DeviceManager;
import com.torbelio.common.state.SwitchState;
import com.torbelio.common.utils.ByteRingBuffer;
import com.solvifen.swiss.callback.PlaybackCallback;
import com.solvifen.swiss.settings.Bitrate;

/**
 * 用于获取外音麦二进制流数据
 */
public class ExtraMicDevice extends BaseAudioBuffer {
    /**
     * The DeviceManager slot this device reads from and configures.
     */
    private final int position;
    private String serialNumber;

    /**
     * Both switches start closed, so isStarted is false until setStates opens one.
     */
    private SwitchState mikeState = SwitchState.STATE_CLOSE;

    private SwitchState extraMicState = SwitchState.STATE_CLOSE;

    public ExtraMicDevice(int position) {
        super();
        this.position = position;
    }

    @Override
    public void reset() {
        super.reset();
        recording = false;
        DeviceManager.getInstance().setRecordBitrate(Bitrate.HIGH_BITRATE, position);
        // With startTime back at zero, the callback discards everything until startTime is set
        // again.
        startTime = 0;
    }

    @Override
    public boolean isStarted() {
        return (mikeState == SwitchState.STATE_OPEN || extraMicState == SwitchState.STATE_OPEN) && DeviceManager.getInstance().isDeviceConnected(position);
    }

    @Override
    public void prepare() {
        super.prepare();
        //设备未打开 或 没有连接设备 返回
        if (!(mikeState == SwitchState.STATE_OPEN || extraMicState == SwitchState.STATE_OPEN)) return;
        if (!DeviceManager.getInstance().isDeviceConnected(position)) return;

        if (ringBuffer == null) {
            ringBuffer = new ByteRingBuffer(4096 * 1000);
        }
        DeviceManager.getInstance().readDeviceData(callback, position);
        // Connection is checked again after registering the reader and before the bitrate is
        // changed.
        if (DeviceManager.getInstance().isDeviceConnected(position)) {
            DeviceManager.getInstance().setAudioBitrate(Bitrate.HIGH_BITRATE, position);
        }
    }

    private final PlaybackCallback callback = new PlaybackCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onData(byte[] data, long number, long currentTime) {
            // A zero startTime means capture is not armed yet; only data stamped at or after
            // startTime is kept.
            if (startTime == 0) return;
            if (currentTime < startTime) return;
            feed(data, currentTime);
        }
    };

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setStates(SwitchState mikeState, SwitchState extraMicState) {
        this.mikeState = mikeState;
        this.extraMicState = extraMicState;
    }

    @Override
    public void release() {
        super.release();
    }
}
