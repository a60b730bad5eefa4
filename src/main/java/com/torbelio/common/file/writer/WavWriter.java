/*
 * Records PCM into a timestamped .wav file under PathUtils.audioDir through the lower-level
 * writer. prepare creates the file and writer once, and write forwards data to the writer. pause
 * calls updateHeader. stop calls finish and drops both file and writer, so the next prepare starts
 * a new file. close calls the writer's close rather than finish.
 */
package com.torbelio.common.file.writer;

import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;

import com.torbelio.common.utils.FileUtils2;
import com.torbelio.common.utils.PathUtils;

import java.io.File;
import java.io.IOException;

/**
 * Adapts the lower-level com.torbelio.common.file.WavWriter to AudioWriter, keeping its own byte
 * count.
 */
public class WavWriter implements AudioWriter {
    private static final String TAG = WavWriter.class.getSimpleName();

    private String fileName;
    private String filePath;
    private File file;
    private com.torbelio.common.file.WavWriter recorder;
    private Context context;
    private int channelCount;
    private int sampleRate;
    private long bytesWritten;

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
        if (recorder != null) {
            recorder.close();
            recorder = null;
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
    public void pause() throws IOException {
        // The writer is kept after updateHeader, so later writes still go to it.
        if (recorder != null) {
            recorder.updateHeader();
        }
    }

    @Override
    public boolean prepare(Context context, int channelCount, int sampleRate) throws IOException {
        this.context = context;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        boolean e = false;
        // A file kept from an earlier prepare is reused; only stop or close clear it.
        if (file == null) {
            fileName = FileUtils2.getTimestampForFileName() + ".wav";
            file = new File(PathUtils.audioDir + fileName);
            e = FileUtils2.tryRecreateFile(file);
            filePath = file.getPath();
        }
        // The writer takes the channel count and sample rate of the prepare that creates it; a
        // later prepare with other values keeps the existing writer.
        if (recorder == null && file != null) {
            recorder = new com.torbelio.common.file.WavWriter(file, channelCount, sampleRate);
        }
        // The count restarts at 0 on every prepare, even when the writer is reused.
        bytesWritten = 0;
        return e;
    }

    @Override
    public void stop() throws IOException {
        if (recorder != null) {
            recorder.finish();
            recorder = null;
        }
        if (file != null) {
            file = null;
        }
        bytesWritten = 0;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public int write(byte[] data) {
        // Before prepare or after stop, returns 0 and counts nothing.
        int ret = 0;
        if (recorder != null) {
            ret = recorder.write(data);
            // The count grows by the full input length, whatever recorder.write returned.
            bytesWritten += data.length;
        }
        return ret;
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
