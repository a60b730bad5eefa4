// Stand-in for the phone's own microphone behind Robolectric's AudioRecord: paced as the hardware records,
// a 1 kHz tone and silence by turns, a second each.
package com.torbelio.host;

import android.media.AudioRecord;

import org.robolectric.shadows.ShadowAudioRecord;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The phone's own microphone behind Robolectric's AudioRecord: a 1 kHz tone for a second, then a second of silence,
 * and so on, as a voice speaks with pauses (the speech job finds its segments between them), handed out as fast as
 * the hardware records it from the first read on (the app asks for 48 kHz 16-bit stereo: 192000 bytes a second).
 * Robolectric's default source answers every read at once, which would hand the app minutes of sound within a
 * second.
 */
public final class PhoneMic implements ShadowAudioRecord.AudioRecordSource {
    private static final int BYTES_PER_SECOND = 48000 * 4;
    private long startNanos = -1;
    private long delivered;

    /** Each AudioRecord the app opens records on its own (Robolectric asks for the source at every read). */
    public static void install() {
        Map<AudioRecord, PhoneMic> mics = new WeakHashMap<>();
        ShadowAudioRecord.setSourceProvider(record -> {
            synchronized (mics) {
                return mics.computeIfAbsent(record, r -> new PhoneMic());
            }
        });
    }

    /**
     * The blocking flag is ignored: a non-blocking read waits too, where a device's AudioRecord
     * returns at once with what it has.
     */
    @Override
    public synchronized int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
        if (startNanos < 0) startNanos = System.nanoTime();
        long wait = startNanos + delivered * 1_000_000_000L / BYTES_PER_SECOND - System.nanoTime();
        if (wait > 0) {
            try {
                Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return 0;
            }
        }
        size -= size % 4;
        for (int i = 0; i < size; i += 4) {
            long sample = (delivered + i) / 4;
            boolean pause = sample / 48000 % 2 == 1;
            short s = pause ? 0 : (short) (8000 * Math.sin(2 * Math.PI * 1000 * sample / 48000.0));
            data[offset + i] = data[offset + i + 2] = (byte) s;
            data[offset + i + 1] = data[offset + i + 3] = (byte) (s >> 8);
        }
        delivered += size;
        return size;
    }
}
