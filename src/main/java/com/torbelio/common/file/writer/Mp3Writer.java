/*
 * Encodes interleaved 16-bit stereo PCM into an MP3 file through static MP3Encode calls. On first
 * use, prepare creates a timestamped .mp3 under PathUtils.audioDir, opens a stream on it and
 * initializes the encoder. write splits each buffer into left and right samples, encodes them into
 * outBuffer and appends the result. stop flushes what the encoder still holds but leaves the
 * stream open, so close must follow to close the stream and the encoder.
 */
package com.torbelio.common.file.writer;

import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;

import com.example.lame.MP3Encode;
import com.torbelio.common.utils.FileUtils2;
import com.torbelio.common.utils.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Mp3Writer implements AudioWriter {
    private static final int MP3_BITRATE = 32;
    private static final int MP3_QUALITY = 7;

    private String fileName;
    private String filePath;
    private long bytesWritten;
    private File file;
    private FileOutputStream outputStream;
    private Context context;
    private int channelCount;
    private int sampleRate;
    private byte[] outBuffer;

    private void insertMediaRecord() {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, getFileName());
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis());
        values.put(MediaStore.MediaColumns.DATA, getFilePath());
        values.put(MediaStore.MediaColumns.DURATION, (long) (getBytesWritten() / (channelCount * sampleRate * 2.0) * 1000));
        values.put(MediaStore.MediaColumns.SIZE, getBytesWritten());
        values.put(MediaStore.MediaColumns.ARTIST, "acmeSound");
        values.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType());
        context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public void close() throws IOException {
        bytesWritten = 0;
        // outputStream is used without a null check, so close needs a prior prepare.
        outputStream.close();
        MP3Encode.close();
        if (file != null) {
            file = null;
        }
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public long getBytesWritten() {
        return bytesWritten;
    }

    @Override
    public boolean prepare(Context context, int channelCount, int sampleRate) throws Exception {
        this.context = context;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        boolean e = false;
        // One large buffer, allocated anew on each prepare, receives the output of every encode
        // and flush call.
        outBuffer = new byte[73728000];
        // file survives stop, so a second prepare reuses it, and the new FileOutputStream
        // truncates it.
        if (file == null) {
            fileName = FileUtils2.getTimestampForFileName() + ".mp3";
            file = new File(PathUtils.audioDir + fileName);
            e = FileUtils2.tryRecreateFile(file);
            filePath = file.getPath();
        }
        outputStream = new FileOutputStream(file);

        MP3Encode.init(sampleRate, channelCount, sampleRate, MP3_BITRATE, MP3_QUALITY);
        bytesWritten = 0;
        return e;
    }

    @Override
    public void stop() throws IOException {
        // Only a positive flush count is written; the stream stays open until close.
        int outputBufferIndex = MP3Encode.flush(outBuffer);
        if (outputBufferIndex > 0) {
            outputStream.write(outBuffer, 0, outputBufferIndex);
        }
    }

    @Override
    public void pause() throws IOException {
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public int write(byte[] data) throws Exception {
        // Null or empty input returns 0 without touching the encoder.
        if (data == null || data.length <= 0) return 0;
        // The split ignores channelCount and assumes two channels. data.length must be a multiple
        // of 4; otherwise the loop indexes past destinationA and throws
        // ArrayIndexOutOfBoundsException.
        short[] left = new short[data.length / 4];
        short[] right = new short[data.length / 4];
        byte[] destinationA = new byte[data.length / 2];
        byte[] destinationB = new byte[data.length / 2];
        // split interleaved 16-bit stereo PCM into left and right channel bytes
        for (int i = 0; i < data.length; i++) {
            // Example: bytes a0 a1 b0 b1 c0 c1 d0 d1 put a0 a1 c0 c1 into destinationA and b0 b1
            // d0 d1 into destinationB, so left holds samples a and c and right holds b and d.
            switch (i % 4) {
                case 0:
                    destinationA[(i / 4) * 2] = data[i];
                    break;
                case 1:
                    destinationA[((i / 4) * 2) + 1] = data[i];
                    break;
                case 2:
                    destinationB[(i / 4) * 2] = data[i];
                    break;
                case 3:
                    destinationB[((i / 4) * 2) + 1] = data[i];
                    break;
            }
        }
        // Each byte pair is read as a little-endian short.
        ByteBuffer.wrap(destinationA).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(left);
        ByteBuffer.wrap(destinationB).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(right);
        // The sample count per channel is data.length / 4; only a positive encoded size is
        // written, and that size is returned.
        int size = MP3Encode.encode(left, right, data.length / 4, outBuffer);
        if (size > 0) {
            outputStream.write(outBuffer, 0, size);
        }
        return size;
    }

    @Override
    public String getFormat() {
        return "MP3";
    }

    @Override
    public String getMimeType() {
        return "audio/mp3";
    }
}
