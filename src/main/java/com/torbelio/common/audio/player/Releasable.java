package com.torbelio.common.audio.player;

/**
 * Told when a reader has reached the end of its file and released it.
 */
public interface Releasable {
    /**
     * The file is already released when this runs, so the reader must not read from it again.
     */
    void release();
}
