/*
 * Pulls audio blocks from one device channel on its own high-priority thread and forwards each
 * non-empty block to a PlaybackCallback with a running byte total. startRecording starts the
 * device and then the thread. stopRecording, called from another thread, clears the running flag
 * so the loop ends, and the device is then stopped with the bitrate and channel last passed in.
 */
package com.solvifen.swiss.sdk.task;

import android.os.Process;

import com.solvifen.swiss.callback.PlaybackCallback;
import com.solvifen.swiss.settings.Bitrate;
import com.solvifen.swiss.sdk.device.DeviceListener;

public class RecordThread extends Thread implements RecordingListener {
    private PlaybackCallback callback;
    /**
     * Volatile so that a stopRecording call made on another thread is seen by the read loop.
     */
    private volatile boolean running;
    private long byteCount;
    private Bitrate bitrate;
    private int channelId;
    private DeviceListener device;

    public RecordThread(DeviceListener device, PlaybackCallback callback) {
        byteCount = 0;
        running = true;
        bitrate = Bitrate.HIGH_BITRATE;
        this.callback = callback;
        this.device = device;
        setPriority(Thread.MAX_PRIORITY);
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
    }

    @Override
    public void stopRecording(Bitrate bitrate, int channelId) {
        this.bitrate = bitrate;
        this.channelId = channelId;
        running = false;
    }

    @Override
    public synchronized void startRecording(Bitrate bitrate, int channelId) {
        // With no device nothing starts; a second call on the same instance fails, because a
        // Thread can be started only once.
        if (device != null) {
            this.channelId = channelId;
            this.bitrate = bitrate;
            device.startRecord(bitrate, channelId);
            start();
        }
    }

    @Override
    public void run() {
        try {
            while (running && device.isChannelRecording(channelId)) {
                byte[] datas = device.readAudio(channelId);
                if (datas != null && datas.length > 0) {
                    // Running total: blocks of 320 and then 640 bytes report 320, then 960.
                    byteCount += datas.length;
                    callback.onData(datas, byteCount, device.getAudioInfo());
                }
            }
            byteCount = 0;
            callback.onStart();
            device.stopRecord(bitrate,channelId);
        } catch (Exception e) {
            e.printStackTrace();
            // Repeats the normal-exit cleanup, guarded so a failure while stopping is only
            // printed.
            byteCount = 0;
            try {
                callback.onStart();
                device.stopRecord(bitrate, channelId);
            } catch (Exception stopError) {
                stopError.printStackTrace();
            }
        }
    }
}
