/*
 * Reads the header of a PCM WAV file, then serves its sample bytes in order. open checks the
 * container markers and format, reads the channel count, sample rate and bytes per sample,
 * estimates the duration, finds where the samples start and seeks there. readFrames and readBytes
 * then read onward from the current position of the single RandomAccessFile, so open must succeed
 * before either is called.
 */
package com.example.flac;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class WavFile implements AudioFile {
    private String filePath;
    private String fileName;
    private long fileSize;
    /**
     * Bytes per sample, from the bits-per-sample field divided by 8; 16-bit audio gives 2.
     */
    private int sampleWidth;
    private RandomAccessFile file;
    /**
     * Byte offset of the first sample, 8 bytes past the marker that open finds.
     */
    private int dataOffset;
    private byte[] header;
    private int sampleRate;
    private int channels;
    private long duration;

    public int getSampleWidth() {
        return this.sampleWidth;
    }

    public int getSampleRate() {
        return this.sampleRate;
    }

    public long getDuration() {
        return this.duration;
    }

    public String getFileName() {
        return this.fileName;
    }

    public int getChannels() {
        return this.channels;
    }

    public void close() {
        if (this.file != null) {
            try {
                this.file.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            this.file = null;
        }
    }

    /**
     * (3,200,044 − 44) / (1 × 2) = 1,600,000 frames for a mono 16-bit file; a partial frame shows
     * up as a fraction.
     */
    double getFrameCount() {
        return ((double) this.fileSize - this.dataOffset) / (this.channels * this.sampleWidth);
    }

    public void seekTo(int position) {
        if (this.file != null) {
            try {
                this.file.seek((long) position);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads frameNum × channels × sampleWidth bytes from the current position, so calls made after
     * open walk through the samples in order. The size is capped at the file length, and an I/O
     * error gives null.
     */
    public byte[] readFrames(int frameNum) {
        if (frameNum == 0) {
            return new byte[0];
        }
        int size = frameNum * this.channels * this.sampleWidth;
        byte[] ret = null;
        try {
            if (size >= this.file.length()) {
                size = (int) this.file.length();
                ret = new byte[size];
            } else {
                ret = new byte[size];
            }
            this.file.read(ret);
            return ret;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    public byte[] readBytes(int size) {
        if (size == 0) {
            return new byte[0];
        }
        byte[] ret = null;
        try {
            if (size > this.file.length()) {
                size = (int) this.file.length();
                ret = new byte[size];
            } else {
                ret = new byte[size];
            }
            this.file.read(ret);
            return ret;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Rejects files under 128 bytes and checks fixed four-byte markers at offsets 0 and 8. The
     * little-endian format field at offsets 20–21 must equal 1.
     */
    public boolean open(String path) {
        File fi = new File(path);
        this.fileSize = fi.length();
        if (this.fileSize < 44L + 84L) {
            return false;
        } else {
            this.header = new byte[40];
            this.filePath = fi.getPath();
            try {
                this.file = new RandomAccessFile(fi, "r");
                this.file.read(this.header, 0, this.header.length);
                if (this.header[0] == 82 && this.header[1] == 73 && this.header[2] == 70 && this.header[3] == 70) {
                    if (this.header[8] == 87 && this.header[9] == 65 && this.header[10] == 86 && this.header[11] == 69) {
                        byte fmt = 1;
                        int audioFormat = this.header[20] & 255 | (this.header[21] & 255) << 8;
                        if (audioFormat != fmt) {
                            return false;
                        }

                        this.channels = this.header[22] & 255 | (this.header[23] & 255) << 8;
                        this.sampleRate = this.header[24] & 255 | (this.header[25] & 255) << 8 | (this.header[26] & 255) << 16 | (this.header[27] & 255) << 24;
                        this.sampleWidth = (this.header[34] & 255 | this.header[35] & '\uff00') / 8;
                        // Duration is taken from the whole file size at 2 bytes per sample:
                        // 3,200,044 bytes at 16000 Hz mono give about 100001 ms.
                        this.duration = (long) ((float) this.fileSize / (float) (this.sampleRate * this.channels * 2.0) * 1000.0f);
                        if (audioFormat != fmt) {
                            return false;
                        }

                        // Scans forward one byte at a time from offset 30, combining each group of
                        // 4 bytes with the last byte highest, until the result equals the fixed
                        // marker value.
                        int offset = 30;

                        int dataSize;
                        while (true) {
                            byte[] buffer = new byte[4];
                            this.file.seek((long) offset);
                            this.file.read(buffer);
                            dataSize = buffer[3];
                            dataSize <<= 8;
                            dataSize |= buffer[2];
                            dataSize <<= 8;
                            dataSize |= buffer[1];
                            dataSize <<= 8;
                            dataSize |= buffer[0];
                            if (dataSize == 1635017060) {
                                break;
                            }

                            ++offset;
                        }

                        // Skips the 4-byte marker and the 4-byte size field after it, then seeks
                        // there so the first readFrames starts at the first sample.
                        this.dataOffset = offset + 8;
                        this.file.seek((long) this.dataOffset);
                        this.header = null;
                        return true;
                    }
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                this.file = null;
                this.header = null;
            }
            return false;
        }
    }
}
