/*
 * Wraps a native beamformer whose handle is opened in the constructor and released by close.
 * process cuts the input into whole 3840-byte blocks, runs each block through native code and
 * joins the outputs in order. Once close has run, the handle is zero and process returns null.
 */
package com.solvifen.swiss.jni.beamformer;

/**
 * Beamformer
 */

public class Beanformer {
    private boolean closed = true;
    private long handle = 0;

    static {
        System.loadLibrary("jni-beamformer");
    }

    public Beanformer() {
        // 1920 >> 1 is 960, which is passed as the channels argument.
        handle = open(44100, 1920 >> 1);
        closed = false;
    }

    private native void nativeClose(long id);

    private native byte[] nativeProcess(long id, byte[] data,
                                        int dataLengthInBytes);

    private native long open(int sampleRate, int channels);

    /**
     * 释放内存 Releasing memory
     */
    public void close() {
        if (handle != 0) {
            nativeClose(handle);
            handle = 0;
            closed = true;
        }
    }

    /**
     * Beamformer处理 handle
     *
     * @param data 数据源  data source
     * @return 处理后的数据 Data after processing
     */
    public byte[] process(byte[] data, int dataLenght) {
        // closed is set false only after open returns, and set true again by close.
        if (closed)
            return null;
        byte[] processData = null;
        int processLength = 3840;

        // Bytes past the last whole block are dropped. For example, 9000 bytes give 2 blocks, and
        // 1320 bytes are ignored. Input under 3840 bytes gives 0 blocks and an empty result array.
        int frameCount = dataLenght / processLength;
        if (frameCount == 1) {
            processData = nativeProcess(handle, data, processLength);
            return processData;
        } else {
            // The result is sized at half the input blocks. For example, 2 blocks (7680 bytes)
            // give a 3840-byte array. Each native output is placed at its own length times the
            // block index.
            processData = new byte[frameCount * processLength / 2];
            for (int index = 0; index < frameCount; index++) {
                byte[] temp = new byte[processLength];
                System.arraycopy(data, index * processLength, temp, 0,
                        processLength);
                byte[] dataone = nativeProcess(handle, temp, processLength);
                System.arraycopy(dataone, 0, processData,
                        dataone.length * index, dataone.length);
            }
            return processData;
        }
    }
}
