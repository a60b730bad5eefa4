package com.solvifen.swiss.jni.codec;

/**
 * Opus 解码 Opus decoding (native library jni-opus).
 */
public class CodecOpus {
    static {
        // Loaded once, at first use of the class; if jni-opus is missing, that first use fails
        // with UnsatisfiedLinkError.
        System.loadLibrary("jni-opus");
    }

    /**
     * @return 0 when the decoder is ready
     */
    public static native int initDecode(int sampleRate, int channels, int bits);

    /**
     * @return the number of PCM bytes written into out
     */
    public static native int decode(byte[] data, int length, byte[] out);

    public static native void closeDecode();
}
