/*
 * Buffers raw audio bytes in a ring buffer between a producer calling feed and a consumer calling
 * read, keeping the two aligned in time. The first feed after prepare pads zeros for the gap
 * between the time given to start and that chunk's timestamp. A forced read that finds too little
 * data returns zeros and books the shortfall in skipBytes, which later feeds drop. ringBuffer,
 * firstRead and skipBytes are shared under lock, and while ringBuffer is null, feed does nothing
 * and read returns null or zeros.
 */
package com.torbelio.common.audio.buffer;

import com.torbelio.common.audio.frame.AudioFrame;
import com.torbelio.common.audio.source.AudioBuffer;
import com.torbelio.common.device.DeviceManager;
import com.torbelio.common.utils.ByteRingBuffer;
import com.solvifen.swiss.manager.log.AppLog;

public abstract class BaseAudioBuffer implements AudioBuffer {

    public interface ReadListener {
        void onRead(AudioFrame data, boolean padded);

        void onUvByte(int value, int level);
    }

    public static final String TAG = "a";

    protected final int bufferSize = 2048;

    protected int sampleRate = 48000;
    protected int channelMask = 12;
    protected int channelCount = 2;

    protected ByteRingBuffer ringBuffer;

    /**
     * Shared monitor for feed, read and release, so ringBuffer cannot be nulled while another of
     * them is using it.
     */
    protected final Object lock = new Object();

    protected volatile boolean recording = false;

    /**
     * Bytes owed from forced reads; feed discards this many incoming bytes before it writes
     * anything again.
     */
    protected long skipBytes;

    private boolean firstRead = true;

    protected long startTime;

    @Override
    public void start(long startTime) {
        this.startTime = startTime;
        // feed measures the first chunk's delay against this value, so start must be called before
        // the first feed.
        DeviceManager.getInstance().setAudioStartTime(this.startTime);
    }

    @Override
    public void release() {
        recording = false;
        startTime = 0;

        synchronized (lock) {
            if (null != ringBuffer) {
                ringBuffer.reset();
                // Nulling under the lock makes later feed and read calls take their null branches.
                ringBuffer = null;
            }
        }
    }

    @Override
    public void reset() {
        recording = false;
        startTime = 0;
        if (null != ringBuffer) {
            ringBuffer.reset();
        }
    }

    @Override
    public boolean needsPadding() {
        // True once the buffered data is larger than the free space left.
        return isStarted() && null != ringBuffer && ringBuffer.getWritableSize() < ringBuffer.getReadableSize();
    }

    @Override
    public boolean canRead(int requestSize) {
        // Parsed as !isStarted() || (buffer exists && enough data), so a buffer that is not
        // started reports readable and never blocks a caller.
        return !isStarted() || null != ringBuffer && ringBuffer.getReadableSize() >= requestSize;
    }

    @Override
    public void prepare() {
        // Re-arms the start-delay padding and clears any bytes still owed from forced reads.
        firstRead = true;
        skipBytes = 0;
        if (null != ringBuffer) {
            ringBuffer.reset();
        }
    }

    protected void feed(byte[] buffer, long audioTime) {
        if (null == buffer) {
            return;
        }

        synchronized (lock) {
            if (null == ringBuffer) {
                return;
            }

            if (firstRead) {
                firstRead = false;
                long delay = audioTime - startTime;
                AppLog.log(TAG, this + "_onRead: deviceTimeStamp === " + audioTime + ", mStartRecordTime === " + startTime);
                if (delay > 0) {
                    //延迟的数据，可以使用全0替代
                    // 192 bytes per millisecond of audio
                    int delayBytes = (int) (delay * 192.0f);
                    // Example: a first chunk stamped 10 ms after startTime gives 1920 zero bytes,
                    // written in pieces the ring buffer can take; padding stops early once the
                    // buffer is full.
                    while (delayBytes > 0) {
                        int canWriteBytes = ringBuffer.getWritableSize();
                        if (canWriteBytes <= 0) {
                            break;
                        }
                        if (canWriteBytes >= delayBytes) {
                            ringBuffer.write(new byte[delayBytes], delayBytes);
                            delayBytes = 0;
                        } else {
                            ringBuffer.write(new byte[canWriteBytes], canWriteBytes);
                            delayBytes -= canWriteBytes;
                        }
                    }
                }
            }

            // Example: with skipBytes 1000, a 4096-byte chunk writes only its last 3096 bytes; an
            // 800-byte chunk is dropped and leaves 200 still owed.
            if (skipBytes > 0) {
                if (skipBytes >= buffer.length) {
                    skipBytes -= buffer.length;
                } else {
                    int remainBytes = (int) (buffer.length - skipBytes);
                    byte[] finalBytes = new byte[remainBytes];
                    System.arraycopy(buffer, (int) (skipBytes), finalBytes, 0, remainBytes);
                    ringBuffer.write(finalBytes, remainBytes);
                    skipBytes = 0;
                }
            } else {
                // A chunk that does not fit completely is dropped whole and never written in part.
                if (ringBuffer.getWritableSize() >= buffer.length) {
                    ringBuffer.write(buffer, buffer.length);
                }
            }
        }
    }

    @Override
    public byte[] read(int nbytes, boolean forcibly) {
        synchronized (lock) {
            // Example: a forced request for 512 bytes with 300 buffered returns 512 zeros and adds
            // 512 to skipBytes, while the 300 stay in the buffer.
            if (null == ringBuffer || ringBuffer.getReadableSize() < nbytes) {
                if (!forcibly) {
                    // 当前缓冲区数据满足不了请求大小
                    // 且不要求强制返回数据时
                    return null;
                } else {
                    // 缺失字节数
                    skipBytes += nbytes;
                    // 无数据可用，返回全0数据
                    return new byte[nbytes];
                }
            }
            byte[] buffer = new byte[nbytes];
            ringBuffer.read(buffer, nbytes);
            return buffer;
        }
    }
}
