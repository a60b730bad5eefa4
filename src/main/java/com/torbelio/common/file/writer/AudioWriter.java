package com.torbelio.common.file.writer;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;

/**
 * Common write side for recordings; prepare creates the target and must precede write, stop
 * finishes the output.
 */
public interface AudioWriter extends Closeable {
    String getFormat();

    String getMimeType();

    @Override
    void close() throws IOException;

    long getBytesWritten();

    /**
     * The return value is the result of FileUtils2.tryRecreateFile for a newly created file, and
     * false when an existing file or stream is reused.
     */
    boolean prepare(Context context, int channelCount, int sampleRate) throws Exception;

    void stop() throws IOException;

    void pause() throws IOException;

    String getFileName();

    String getFilePath();

    int write(byte[] data) throws Exception;
}
