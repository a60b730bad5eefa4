/*
 * Like RecordThread, reads audio blocks from a device on its own high-priority thread and passes
 * them to a PlaybackCallback, but reads at most one block per frame interval taken from
 * CodecRegistry. The loop runs while the flag set by stopRecording is clear and the device reports
 * it is recording, checked for the device as a whole rather than per channel. Cleanup sits in
 * finally, so it runs both on normal exit and after an exception.
 */
package com.solvifen.swiss.sdk.task;

import android.os.Process;

import com.solvifen.swiss.codec.CodecRegistry;
import com.solvifen.swiss.callback.PlaybackCallback;
import com.solvifen.swiss.settings.Bitrate;
import com.solvifen.swiss.sdk.device.DeviceListener;

public class TimedRecordThread extends Thread implements RecordingListener {
    private PlaybackCallback callback;
    private volatile boolean running;
    private long byteCount;
    private long nextTime;
    private Bitrate bitrate;
    private int channelId;
    private DeviceListener device;

    public TimedRecordThread(DeviceListener device, PlaybackCallback callback) {
        byteCount = 0;
        running = true;
        nextTime = 0;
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
        if (device != null) {
            this.bitrate = bitrate;
            this.channelId = channelId;
            device.startRecord(bitrate, channelId);
            start();
        }
    }

    @Override
    public void run() {
        try {
            // Pacing starts from the current time, so the first block is read at once.
            nextTime = System.nanoTime();
            while (running && device.isRecording()) {
                // Read one block per interval, paced by nanoTime.
                if (System.nanoTime() >= nextTime) {
                    byte[] datas = device.readAudio(channelId);
                    if (datas != null && datas.length > 0) {
                        byteCount += datas.length;
                        callback.onData(datas, byteCount, device.getAudioInfo());
                    }
                    // Advancing from the previous target rather than from now lets late reads
                    // catch up: with a 20 ms interval, a read checked at 45 ms sets the target to
                    // 40 ms, already past, so a second read follows at once before the loop waits
                    // for 60 ms.
                    nextTime += CodecRegistry.frameIntervalNanos;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            byteCount = 0;
            callback.onStart();
            device.stopRecord(bitrate,channelId);
        }
    }
}
