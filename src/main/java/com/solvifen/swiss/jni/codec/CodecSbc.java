package com.solvifen.swiss.jni.codec;

/**
 * SBC 解码 SBC decoding (native library jni-sbc).
 */
public class CodecSbc {
    static {
        // If jni-sbc is missing, the first use of this class fails with UnsatisfiedLinkError.
        System.loadLibrary("jni-sbc");
    }

    public static native void SbcInit(int mode);

    /**
     * @return the number of PCM bytes written into out
     */
    public static native int SbcDecode(byte[] data, int length, byte[] out);

    public static native void SbcExit();
}
