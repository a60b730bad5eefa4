/*
 * Writes raw 16-bit PCM bytes into a WAV file: it first reserves a 44-byte RIFF header with a zero
 * data size, then appends audio after it. dataLength tracks the file's end including the header,
 * so write appends at that offset. updateHeader and finish rewrite the header using dataLength
 * minus 44. finish rewrites the header and then closes; after close, dataLength is 0 and both
 * header methods return early.
 */
package com.torbelio.common.file;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class WavWriter {

    private File file;
    private RandomAccessFile randomAccessFile;

    private int sampleRate = 0;
    private int channels = 0;
    private long dataLength = 0;
    private byte[] headerBytes = null;

    public WavWriter(File file, int channels, int sampleRate) throws IOException {
        this.file = file;
        this.channels = channels;
        this.sampleRate = sampleRate;
        // Opens the file for reading and writing; the header at offset 0 shows a data size of 0
        // until updateHeader or finish corrects it.
        this.randomAccessFile = new RandomAccessFile(file, "rw");
        headerBytes = buildHeader(0);
        randomAccessFile.write(headerBytes, 0, headerBytes.length);
        dataLength = headerBytes.length;
    }

    public void close() {
        if (null != randomAccessFile) {
            try {
                randomAccessFile.close();
                randomAccessFile = null;
                dataLength = 0;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void updateHeader() throws IOException {
        // dataLength is below 44 only after close resets it to 0, so this returns without touching
        // the closed file.
        if (dataLength < 44) {
            return;
        }
        // Example: after 1000 audio bytes, dataLength is 1044, so the header records a data size
        // of 1000.
        headerBytes = buildHeader(dataLength - headerBytes.length);
        randomAccessFile.seek(0);
        randomAccessFile.write(headerBytes, 0, headerBytes.length);
    }

    public synchronized void finish() throws IOException {
        if (dataLength < 44) {
            return;
        }
        randomAccessFile.seek(0);
        headerBytes = buildHeader(dataLength - headerBytes.length);
        randomAccessFile.write(headerBytes, 0, headerBytes.length);
        close();
    }

    public synchronized int write(byte[] buffer) {
        try {
            // Seeks on every call because updateHeader and finish leave the file pointer just past
            // the header.
            randomAccessFile.seek(dataLength);
            randomAccessFile.write(buffer, 0, buffer.length);
            dataLength += buffer.length;
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the returned count is 0 and dataLength does not advance.
            return 0;
        }
        return buffer.length;
    }

    private byte[] buildHeader(long dataSize) {
        // The RIFF chunk size leaves out its first 8 bytes, so it is the data size plus 36; for
        // example, 1036 for 1000 data bytes.
        long dataLenth = dataSize + 44 - 8;
        long littleSample = sampleRate;
        // Assumes 2 bytes per sample: 44100 Hz stereo gives 44100*2*2 = 176400 bytes per second.
        long byteRate = sampleRate * 2 * channels;
        byte[] header = new byte[44];
        header[0] = 'R';
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        header[4] = (byte) (dataLenth & 0xff);

        header[5] = (byte) ((dataLenth >> 8) & 0xff);
        header[6] = (byte) ((dataLenth >> 16) & 0xff);
        header[7] = (byte) ((dataLenth >> 24) & 0xff);
        header[8] = 'W';
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        header[12] = 'f';
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';
        // An fmt chunk of 16 bytes with format tag 1 (PCM); every multi-byte field in the header
        // is little-endian.
        header[16] = 16;
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;
        header[20] = 1;
        header[21] = 0;
        header[22] = (byte) channels;
        header[23] = 0;
        header[24] = (byte) (littleSample & 0xff);
        header[25] = (byte) ((littleSample >> 8) & 0xff);
        header[26] = (byte) ((littleSample >> 16) & 0xff);
        header[27] = (byte) ((littleSample >> 24) & 0xff);
        header[28] = (byte) (byteRate & 0xff);
        header[29] = (byte) ((byteRate >> 8) & 0xff);
        header[30] = (byte) ((byteRate >> 16) & 0xff);
        header[31] = (byte) ((byteRate >> 24) & 0xff);
        // Block align is 2 bytes per channel, so 4 for stereo, and bits per sample is fixed at 16.
        header[32] = (byte) (2 * channels);
        header[33] = 0;
        header[34] = 16;
        header[35] = 0;
        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        header[40] = (byte) (dataSize & 0xff);
        header[41] = (byte) ((dataSize >> 8) & 0xff);
        header[42] = (byte) ((dataSize >> 16) & 0xff);
        header[43] = (byte) ((dataSize >> 24) & 0xff);
        return header;
    }
}
