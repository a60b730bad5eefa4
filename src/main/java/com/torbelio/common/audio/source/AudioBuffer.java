/*
 * Contract for a start-stamped audio byte buffer that callers poll with canRead and read, then
 * reset or release.
 */
package com.torbelio.common.audio.source;

public interface AudioBuffer {
    boolean isStarted();

    void start(long startTime);

    void release();

    void reset();

    boolean needsPadding();

    boolean canRead(int requestSize);

    void prepare();

    byte[] read(int nbytes, boolean forcibly);
}
