/*
 * Times one round trip from phone to device. beginMeasurement shows the quiet dialog on the UI
 * thread. runMeasurement then starts a worker that registers a stream listener, stamps playedAt,
 * plays the tone, and polls every 5 ms until the listener stamps heardAt or 3 s pass. Both stamps
 * are volatile because the listener writes heardAt while the worker reads it. Call
 * beginMeasurement first, because runMeasurement only dismisses a dialog that already exists.
 */
package com.solvifen.swiss.audio;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.SystemClock;

import com.solvifen.swiss.callback.PlaybackCallback;
import com.solvifen.swiss.callback.TimeCallback;
import com.solvifen.swiss.sdk.dialog.DelayTestDialog;

/**
 * Measures the delay from the phone speaker to the device microphone: plays a short tone and
 * times its arrival in the device stream of position 0. The result in milliseconds, or -1 when
 * the tone is not heard within the timeout, goes to the TimeCallback.
 */
public class LatencyTester {
    private static final int SAMPLE_RATE = 48000;
    private static final long TIMEOUT_MS = 3000L;
    // peak of a 16-bit sample that counts as the tone arriving
    private static final int THRESHOLD = 8000;

    private final Activity activity;
    private final String deviceName;
    private final DeviceController controller;
    private final TimeCallback callback;
    private DelayTestDialog dialog;
    private volatile long playedAt;
    private volatile long heardAt;

    public LatencyTester(Activity activity, String deviceName, DeviceController controller, TimeCallback callback) {
        this.activity = activity;
        this.deviceName = deviceName;
        this.controller = controller;
        this.callback = callback;
    }

    /**
     * Shows the dialog that asks for quiet while the test runs.
     */
    public void beginMeasurement() {
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog = new DelayTestDialog(activity, deviceName);
                dialog.show();
            }
        });
    }

    public void runMeasurement() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // heardAt is cleared before the listener is installed, so a stamp left from an
                // earlier run cannot end the wait at once.
                heardAt = 0;
                controller.setStreamCallback(new PlaybackCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onData(byte[] data, long total, long current) {
                        // Only the first loud block counts, because heardAt is never overwritten.
                        // A block whose loudest sample has magnitude 7999 counts as silence; 8000
                        // counts as the tone arriving.
                        if (playedAt > 0 && heardAt == 0 && peak(data) >= THRESHOLD) {
                            heardAt = SystemClock.elapsedRealtime();
                        }
                    }
                }, 0);
                // playedAt is stamped before playTone, so the measured delay includes AudioTrack
                // setup and buffering as well as the sound's travel time.
                playedAt = SystemClock.elapsedRealtime();
                playTone();
                while (heardAt == 0 && SystemClock.elapsedRealtime() - playedAt < TIMEOUT_MS) {
                    SystemClock.sleep(5);
                }
                // Example: played at 10000 ms and heard at 10120 ms gives 120; a tone that is
                // never heard gives -1.
                final long delay = heardAt > 0 ? heardAt - playedAt : -1;
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog != null) dialog.dismiss();
                        }
                    });
                }
                if (callback != null) callback.onTime(delay);
            }
        }).start();
    }

    private static int peak(byte[] pcm) {
        int max = 0;
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            // The low byte is masked to 0..255 and the high byte keeps its sign, so bytes 0x40,
            // 0x1F give 8000. An odd trailing byte is skipped.
            int sample = Math.abs((short) ((pcm[i] & 0xFF) | (pcm[i + 1] << 8)));
            if (sample > max) max = sample;
        }
        return max;
    }

    /**
     * 50 ms of 1 kHz at full scale.
     */
    private static void playTone() {
        // 48000 / 20 gives 2400 samples, which is 50 ms. Each step advances the 1 kHz phase by
        // 2π/48, so the buffer holds exactly 50 cycles.
        short[] tone = new short[SAMPLE_RATE / 20];
        for (int i = 0; i < tone.length; i++) {
            tone[i] = (short) (Math.sin(2 * Math.PI * 1000 * i / SAMPLE_RATE) * Short.MAX_VALUE);
        }
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, tone.length * 2, AudioTrack.MODE_STATIC);
        track.write(tone, 0, tone.length);
        track.play();
        SystemClock.sleep(100);
        track.release();
    }
}
