/*
 * Captures PCM from the phone's built-in microphone through an AudioRecord and pushes it into the
 * inherited BaseAudioBuffer with millisecond timestamps. The constructor builds the recorder.
 * prepare starts it, creates the ring buffer if needed, sets the inherited recording flag and
 * hands readerTask to the shared TaskExecutor. The reader thread polls the recorder and timestamps
 * each read. It calls feed only while the switch state is open, and it reports a running byte
 * count to DeviceManager.syncTime. reset and release stop and drop the recorder, which ends the
 * reader loop; a later prepare rebuilds it.
 */
package com.torbelio.common.audio.device;

import android.media.AudioRecord;
import android.media.AudioTimestamp;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.SystemClock;

import com.torbelio.common.audio.buffer.BaseAudioBuffer;
import com.torbelio.common.device.DeviceManager;
import com.torbelio.common.i.Logger;
import com.torbelio.common.state.SwitchState;
import com.torbelio.common.utils.ByteRingBuffer;
import com.torbelio.common.utils.TaskExecutor;

import java.util.concurrent.TimeUnit;

/**
 * 用于获取手机自带麦克数据
 */
public class AudioRecordDevice extends BaseAudioBuffer {

    /**
     * reset and release set this to null from whichever thread calls them; the reader copies it
     * into a local once per pass.
     */
    private AudioRecord audioRecord;

    /**
     * One read buffer, reused for every read and passed to feed.
     */
    private final byte[] buffer = new byte[2048];

    /**
     * Total bytes read since the last reset or release. It counts even while state is closed, so
     * the value passed to syncTime keeps advancing.
     */
    private long bytesRead = 0L;

    /**
     * Only controls feeding; the recorder keeps running while this is closed.
     */
    private SwitchState state = SwitchState.STATE_OPEN;

    private boolean recording2 = true;

    public AudioRecordDevice() {
        super();
        initAudioRecord();
    }

    /**
     * The recorder's buffer is eight times the platform minimum. If the constructor rejects the
     * arguments, the error is logged and audioRecord keeps its previous value.
     */
    private void initAudioRecord() {
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelMask, channelCount);
        try {
            audioRecord = new AudioRecord(
                    MediaRecorder.AudioSource.MIC,
                    sampleRate,
                    channelMask,
                    channelCount,
                    8 * bufferSize
            );
        } catch (IllegalArgumentException e) {
            Logger.logError("PhoneDevice -> initAudioRecord -> Exception: " + e.toString());
        }
    }


    @Override
    public void reset() {
        super.reset();
        bytesRead = 0L;
        // The finally clears the field even when stop throws, so the next prepare builds a new
        // recorder.
        if (audioRecord != null) {
            try {
                audioRecord.stop();
                audioRecord.release();
            } catch (IllegalStateException e) {
                Logger.logError("PhoneDevice -> stopRecord -> Exception: " + e.toString());
            }finally {
                audioRecord = null;
            }
        }
    }

    @Override
    public boolean isStarted() {
        return state == SwitchState.STATE_OPEN;
    }

    @Override
    public void prepare() {
        super.prepare();

        if (audioRecord == null) {
            initAudioRecord();
        }
        recording2 = true;

        try {
            if (ringBuffer == null) {
                ringBuffer = new ByteRingBuffer(4096 * 1000);
            }
            audioRecord.startRecording();

        } catch (IllegalStateException e) {
            // If the recorder throws on start, it is rebuilt and started once more; a second
            // failure propagates out of prepare.
            Logger.logError("PhoneDevice -> startRecord -> Exception: " + e.toString());
            initAudioRecord();
            audioRecord.startRecording();
        }
        recording = true;

        // The reader runs until recording turns false or audioRecord becomes null.
        TaskExecutor.getInstance().execute(readerTask);
    }

    private final Runnable readerTask = new Runnable() {
        @Override
        public void run() {
            while (recording) {
                // reset and release null the recorder from another thread
                AudioRecord record = audioRecord;
                if (record == null) {
                    break;
                }
                // While the recorder is not recording, the loop sleeps 3 ms per pass instead of
                // spinning.
                if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    AudioTimestamp timestamp = new AudioTimestamp();
                    int currentRead = record.read(buffer, 0, buffer.length);
                    long nanos;
                    // From Android N the recorder's timestamp in the boot-time base is used; it
                    // shares a clock with elapsedRealtimeNanos, so the two can be compared and
                    // swapped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        record.getTimestamp(timestamp, AudioTimestamp.TIMEBASE_BOOTTIME);
                        nanos = timestamp.nanoTime;
                        long nanoDifference = Math.abs(timestamp.nanoTime - SystemClock.elapsedRealtimeNanos());
                        // sanity check, should never be longer than 10s
                        if (nanoDifference > TimeUnit.SECONDS.toNanos(10)) {
                            nanos = SystemClock.elapsedRealtimeNanos();
                        }
                    } else {
                        nanos = SystemClock.elapsedRealtimeNanos();
                    }
                    // Reads taken before startTime is set, or stamped earlier than it, are
                    // discarded without adding to bytesRead.
                    if (startTime == 0) {
                        continue;
                    }
                    // Converts nanoseconds to milliseconds, e.g. 5,000,000,000 ns becomes 5,000
                    // ms, the value compared with startTime.
                    long currentTime = nanos / 1000000L;
                    if (currentTime < startTime) {
                        continue;
                    }
                    if (isStarted()) {
                        feed(buffer, currentTime);
                    }
                    bytesRead += currentRead;
                    // The first argument is bytesRead / 192 * 1000 in float math, e.g. 1,920 bytes
                    // give 10,000.
                    DeviceManager.getInstance().syncTime((long) (bytesRead / 192.0F * 1000.0F), nanos);
                } else {
                    try {
                        Thread.sleep(3L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException ignored) {
                        ignored.printStackTrace();
                    }
                }
            }
        }
    };


    /**
     * Open lets feed run; any other value only skips feed while reading continues.
     */
    public void setState(SwitchState state) {
        this.state = state;
    }
    /**
     * Runs the same teardown as reset after the parent's release.
     */
    @Override
    public void release() {
        super.release();
        bytesRead = 0L;
        if (audioRecord != null) {
            try {
                audioRecord.stop();
                audioRecord.release();
            } catch (IllegalStateException e) {
                Logger.logError("PhoneDevice -> stopRecord -> Exception: " + e.toString());
            }finally {
                audioRecord = null;
            }
        }
    }
}
