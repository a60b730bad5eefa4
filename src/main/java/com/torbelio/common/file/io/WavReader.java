/*
 * Reads a PCM WAV file with a 44-byte header as raw bytes. open checks the RIFF and WAVE tags and
 * format code 1, takes the channel count and sample rate from the header, and estimates the
 * duration. It leaves the file pointer after the header, so read returns sample bytes from there
 * on. seekTo moves the pointer by proportion of time, and both read and seekTo call release on the
 * Releasable from setReadCallback when data runs out.
 */
package com.torbelio.common.file.io;

import com.torbelio.common.audio.player.Releasable;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class WavReader implements AudioReader {
    private byte[] header;
    private String fileName;
    private String filePath;
    private long fileSize;
    private int channelCount;
    private int sampleRate;
    private int dataSize;
    private long duration;
    private RandomAccessFile randomAccessFile;
    private Releasable readCallback;

    @Override
    public void seekTo(long readDuration) throws Exception {
        // The offset is proportional over the whole file, header included; duration must be
        // nonzero. Example: fileSize 1,000,010, duration 10,000 and readDuration 3,333 give
        // 333,303, which the loop below rounds up to 333,304.
        long doLong = (readDuration * fileSize) / duration;
        // align the byte offset to a 4-byte sample frame
        while (doLong % 4 != 0) {
            doLong = doLong + 1;
        }
        // The check comes after rounding, so a rounded-up offset at or past the end releases the
        // callback instead of seeking.
        if (doLong >= fileSize) {
            if (readCallback != null) {
                readCallback.release();
            }
            return;
        }
        if (randomAccessFile == null) return;
        try {
            randomAccessFile.seek(doLong);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setReadCallback(Releasable wavReadCallback) {
        this.readCallback = wavReadCallback;
    }

    @Override
    public void close() throws IOException {
        if (randomAccessFile != null) {
            randomAccessFile.close();
            randomAccessFile = null;
        }
    }

    @Override
    public int getSampleRate() {
        return sampleRate;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public int getChannelCount() {
        return channelCount;
    }

    @Override
    public boolean open(String fileName) {
        File file = new File(fileName);
        fileSize = file.length();
        // Files under 128 bytes are rejected before opening, and so are missing files, whose
        // length() is 0.
        if (fileSize < 128) return false;
        header = new byte[44];
        filePath = file.getPath();
        this.fileName = file.getName();
        try {
            randomAccessFile = new RandomAccessFile(file, "r");
            randomAccessFile.read(header, 0, header.length);
            if (header[0] != 'R' || header[1] != 'I' ||
                    header[2] != 'F' || header[3] != 'F' ||
                    header[8] != 'W' || header[9] != 'A' ||
                    header[10] != 'V' || header[11] != 'E') return false;
            // The header fields are little-endian: format in bytes 20-21, channels in 22-23,
            // sample rate in 24-27; any format other than 1 returns false.
            int format = ((((int) header[21]) & 0xff) << 8) | (((int) header[20]) & 0xff);
            if (format != 1) return false;
            channelCount = ((((int) header[23]) & 0xff) << 8) | (((int) header[22]) & 0xff);
            sampleRate = ((((int) header[27]) & 0xff) << 24) | ((((int) header[26]) & 0xff) << 16) | ((((int) header[25]) & 0xff) << 8) | (((int) header[24]) & 0xff);
            dataSize = ((((int) header[43]) & 0xff) << 24) | ((((int) header[42]) & 0xff) << 16) | ((((int) header[41]) & 0xff) << 8) | (((int) header[40]) & 0xff);
            // Assumes 2 bytes per sample and counts the header bytes: 44,100 Hz stereo with
            // 1,764,044 bytes gives 1,764,044 / 176,400 × 1000, truncated to 10,000 ms.
            duration = (long) ((float) fileSize / (float) (sampleRate * channelCount * 2.0) * 1000.0F);
            header = null;
        } catch (Exception e) {
            e.printStackTrace();
            randomAccessFile = null;
            header = null;
            return false;
        }
        return true;
    }

    @Override
    public long getFileSize() {
        return fileSize;
    }

    @Override
    public int read(byte[] data) throws Exception {
        int len = -1;
        if (randomAccessFile != null && data != null) {
            // The count can be less than data.length; -1 comes at end of file, when the file is
            // not open or for a null array, and each of these releases the callback.
            len = randomAccessFile.read(data, 0, data.length);
        }
        if (len < 0 && readCallback != null) {
            readCallback.release();
        }
        return len;
    }

    @Override
    public void stop() throws IOException {
        if (randomAccessFile != null) {
            randomAccessFile.close();
            randomAccessFile = null;
        }
    }

    @Override
    public int getBitrate() {
        return 0;
    }

    @Override
    public String getFormat() {
        return "WAV";
    }

    @Override
    public String getMimeType() {
        return "audio/wav";
    }
}
