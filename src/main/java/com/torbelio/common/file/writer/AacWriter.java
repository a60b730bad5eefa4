/*
 * Encodes PCM into an AAC file through MediaCodecAacCoder. prepare settles the target file, opens
 * a FileOutputStream on it and starts the encoder at 128,000 bitrate and 16-bit depth with that
 * stream. write passes each PCM buffer to codec.queueInput and appends whatever encoded bytes come
 * back. write and stop hold the same lock, so stop waits for a running write before tearing down
 * the codec and stream. Calls go prepare, any number of writes, then stop.
 */
package com.torbelio.common.file.writer;

import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.torbelio.common.file.c.MediaCodecAacCoder;
import com.torbelio.common.utils.FileUtils2;
import com.torbelio.common.utils.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AacWriter implements AudioWriter {
    public final static String TAG = AacWriter.class.getSimpleName();

    private FileOutputStream outputStream;
    private int channelCount;
    private int sampleRate;
    private int bitrate = 128000;
    private int bitDepth = 16;
    private File file;
    private long bytesWritten = 0;
    private Context context;
    private String fileName;
    private String filePath;
    private MediaCodecAacCoder codec;
    private boolean prepared = false;
    private final Object lock = new Object();

    /**
     * A null or empty path makes prepare generate a timestamped .aac name under
     * PathUtils.audioDir.
     */
    public AacWriter(String filePath) {
        this.filePath = filePath;
    }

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

    private synchronized void releaseCodec() {
        // prepared is cleared first, so a second call does nothing. The encoder is stopped before
        // the codec is closed, and codec is nulled so the next prepare builds a new one.
        if (prepared) {
            prepared = false;
            if (codec != null) {
                codec.stopEncoder();
            }
            if (codec != null) {
                codec.closeCodec();
            }
            if (codec != null) {
                codec = null;
            }
        }
    }

    @Override
    public void close() throws IOException {
        // Closes only the stream and resets the count; unlike stop, it leaves the codec and the
        // prepared flag as they are.
        bytesWritten = 0;
        if (outputStream != null) {
            outputStream.close();
            outputStream = null;
        }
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
        // This branch runs only when no path was given and no file exists yet. It sets filePath,
        // so a prepare after stop takes the next branch and reopens the same path.
        if (TextUtils.isEmpty(filePath) && file == null) {
            if (TextUtils.isEmpty(fileName)) {
                fileName = FileUtils2.getTimestampForFileName() + ".aac";
            }
            file = new File(PathUtils.audioDir + fileName);
            e = FileUtils2.tryRecreateFile(file);
            filePath = file.getPath();
        }
        if (file == null && !TextUtils.isEmpty(filePath)) {
            file = new File(filePath);
            e = FileUtils2.tryRecreateFile(file);
        }
        // The stream has to exist before the codec is created, because startEncoder is handed it.
        if (outputStream == null && file != null) {
            outputStream = new FileOutputStream(file);
        }

        if (codec == null) {
            codec = new MediaCodecAacCoder();
            codec.startEncoder(bitrate, channelCount, sampleRate, bitDepth, outputStream);
        }

        refreshState();

        prepared = true;
        return e;
    }

    private void refreshState() {
    }

    @Override
    public void stop() throws IOException {
        synchronized (lock) {
            refreshState();
            releaseCodec();
            if (outputStream != null) {
                outputStream.close();
                outputStream = null;
            }
            if (file != null) {
                file = null;
            }
            bytesWritten = 0;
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
        synchronized (lock) {
            // Before prepare or after stop, returns -1 without counting the input.
            if (codec == null || !prepared) return -1;
            // bytesWritten counts PCM input, not encoded output; the method returns the encoded
            // length, or -1 when queueInput gave nothing back.
            bytesWritten += data.length;
            byte[] out = codec.queueInput(data);
            if (out != null
                    && outputStream != null) {
                outputStream.write(out, 0, out.length);
                return out.length;
            }
            return -1;
        }
    }

    @Override
    public String getFormat() {
        return "AAC";
    }

    @Override
    public String getMimeType() {
        return "audio/aac";
    }
}
