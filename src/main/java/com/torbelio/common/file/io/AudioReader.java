/*
 * Common contract for format-specific audio file readers: open a path, query format details, read
 * audio into a caller's buffer, seek by time, then stop or close the file.
 */
package com.torbelio.common.file.io;

import java.io.Closeable;
import java.io.IOException;

public interface AudioReader extends Closeable {
    String getFormat();

    String getMimeType();

    int getChannelCount();

    int getSampleRate();

    int getBitrate();

    long getFileSize();

    long getDuration();

    String getFileName();

    String getFilePath();

    boolean open(String fileName);

    int read(byte[] data) throws Exception;

    @Override
    void close() throws IOException;

    void stop() throws IOException;

    void seekTo(long time) throws Exception;

}
