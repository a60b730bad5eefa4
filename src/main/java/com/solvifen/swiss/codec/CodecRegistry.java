package com.solvifen.swiss.codec;

/**
 * Process-wide record of the codec kind in use and of the timed-writer mode.
 */
public class CodecRegistry {
    /**
     * Time between two reads of the timed writer: one 2048-byte PCM block, 16-bit stereo at
     * 48000 Hz, lasts 512 / 48000 s.
     */
    public static long frameIntervalNanos = 512L * 1000000000L / 48000L;

    /**
     * Created when the class loads; every caller shares it.
     */
    private static final CodecRegistry instance = new CodecRegistry();
    private AudioCodec.CodecKind current;
    private boolean logEnabled;

    public static CodecRegistry getInstance() {
        return instance;
    }

    /**
     * Replaces any earlier kind; clear() sets it back to null.
     */
    public void register(AudioCodec.CodecKind kind) {
        current = kind;
    }

    public void clear() {
        current = null;
    }

    /**
     * Set by the writer start: true when the timed writer paces the reads.
     */
    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
