/*
 * Keeps bytes in a fixed-size circular array so a writer can append and a reader can drain them in
 * FIFO order without shifting data. readPos and writePos chase each other around the array, and
 * computeSize derives both the readable and the writable count from the gap between them. read and
 * write copy byte by byte and wrap an index back to zero when it reaches capacity. One slot is
 * always left unused, so equal positions mean empty and never full.
 */
package com.torbelio.common.utils;

import android.util.Log;

import com.torbelio.common.i.Logger;

// 环形buf

public class ByteRingBuffer {

    private byte[] buffer;
    private volatile int readPos;
    private volatile int writePos;
    private int capacity;

    public ByteRingBuffer(int capacity) {
        this.capacity = capacity;
        this.buffer = new byte[capacity];
        readPos = 0;
        writePos = 0;
    }

    /**
     * Example with capacity 8: writePos 5 and readPos 2 give 3 readable and 8-5+2-1 = 4 writable;
     * after wrapping, writePos 1 and readPos 6 give 8+(1-6) = 3 readable and 6-1-1 = 4 writable,
     * so readable plus writable is capacity-1 in every case.
     */
    private int computeSize(boolean isForWrite) {
        if (isForWrite) {
            // 求余数据空间
            if (writePos > readPos) {
                return capacity - writePos + readPos - 1;
            } else if (writePos < readPos) {
                return (readPos - writePos) - 1;
            } else {
                return capacity - 1;
            }
        } else {
            // 已存入的数据长度
            if (writePos > readPos) {
                return writePos - readPos;
            } else if (writePos < readPos) {
                return capacity + (writePos - readPos);
            } else {
                return 0;
            }
        }
    }

    public int getReadableSize() {
        return computeSize(false);
    }

    public int getWritableSize() {
        return computeSize(true);
    }

    /**
     * Copies up to reqLen bytes into dataBuf starting at index 0, advances readPos past them and
     * returns the count copied, which is 0 when the buffer is empty; dataBuf must have room for
     * that many bytes.
     */
    public int read(byte[] dataBuf, int reqLen) {
        if (this.buffer == null || dataBuf == null) {
            return 0;
        }

        int readLen;
        int dataSize = computeSize(false);
        if (dataSize == 0) {
            Log.d(ByteRingBuffer.class.getSimpleName(), "No data");
            return 0;
        } else {
            readLen = Math.min(reqLen, dataSize);
        }

        for (int i = 0; i < readLen; ++i) {
            dataBuf[i] = buffer[readPos++];
            if (readPos == capacity) {
                readPos = 0;
            }
        }

        return readLen;
    }

    /**
     * Empties the buffer by making both positions equal; the stored bytes stay in the array but
     * are no longer readable.
     */
    public void reset() {
        readPos = 0;
        writePos = 0;
    }


    /**
     * Copies only the first min(dataLen, free space) bytes of dataBuf and returns that count; the
     * rest is dropped, so callers must compare the return with dataLen to detect a partial write.
     */
    public int write(byte[] dataBuf, int dataLen) {
        if (this.buffer == null || dataBuf == null) {
            return 0;
        }

        int writeLen;
        int spaceSize = computeSize(true);
        if (spaceSize == 0) {
            Logger.log(ByteRingBuffer.class.getSimpleName(), "Buffer overrun. Data will not be written");
            return 0;
        } else {
            writeLen = Math.min(dataLen, spaceSize);
        }

        for (int i = 0; i < writeLen; ++i) {
            buffer[writePos++] = dataBuf[i];
            if (writePos == capacity) {
                writePos = 0;
            }
        }

        return writeLen;
    }
}
