package com.solvifen.swiss.media;

import com.solvifen.swiss.jni.buffer.ExpendBuffer;

/**
 * Packet-loss concealment shared by the devices: keeps the last good frames in an ExpendBuffer
 * and fills lost or received frames from it.
 */
public class BufferPool {
    private static final BufferPool instance = new BufferPool();
    private ExpendBuffer buffer;
    private int sampleRate;
    private int channels;
    private int frameLength;

    public static BufferPool getInstance() {
        return instance;
    }

    /**
     * The native buffer is (re)built only when the stream format changes.
     */
    public synchronized void saveConfig(int sampleRate, int channels, int frameLength) {
        // With a live buffer and the same format, the buffer is kept, so the stored frames survive
        // a repeated call with equal values.
        if (buffer != null && sampleRate == this.sampleRate && channels == this.channels && frameLength == this.frameLength) {
            return;
        }
        if (buffer != null) {
            buffer.release();
        }
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.frameLength = frameLength;
        buffer = new ExpendBuffer();
        buffer.initBuffer(sampleRate, channels, frameLength);
    }

    /**
     * Calls made before saveConfig, or with null data, are ignored.
     */
    public synchronized void store(byte[] data, int size) {
        if (buffer != null && data != null) {
            buffer.backupFrame(data, size);
        }
    }

    /**
     * Fills a frame that never arrived from the frames stored before it.
     */
    public synchronized void fillEmpty(byte[] data) {
        if (buffer != null && data != null) {
            // The whole array is taken as one frame, so its length is passed rather than
            // frameLength.
            buffer.expandLost(data, data.length);
        }
    }

    public synchronized void fillReceived(byte[] data) {
        if (buffer != null && data != null) {
            buffer.expandReceived(data, data.length);
        }
    }
}
