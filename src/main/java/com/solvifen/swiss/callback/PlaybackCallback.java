package com.solvifen.swiss.callback;

/**
 * Callback signalling a start and passing byte data with total and current longs, plus a nested
 * segment callback.
 */
public interface PlaybackCallback {
    void onStart();
    void onData(byte[] data, long total, long current);

    public interface SegmentCallback {
        void onSegment(int segment, long start, long end);
    }
}
