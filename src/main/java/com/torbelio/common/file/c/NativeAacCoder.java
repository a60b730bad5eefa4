/*
 * Thin Java layer over the native FdkAacCoder that holds the byte arrays it works with. Encoding
 * requires initEncoder first, whose native call fills params with the maximum input and output
 * chunk sizes. Those sizes set the PCM chunk array, the encoded-output array and a direct staging
 * buffer of five chunks. encode stages incoming PCM, feeds full chunks to the native encoder,
 * keeps any remainder for the next call and returns the joined encoded bytes. Decoding requires
 * initDecoder, after which decode writes into one fixed array; the stop methods free the native
 * state and buffers, and closeCoder then drops the coder.
 */
package com.torbelio.common.file.c;

import com.blankj.utilcode.util.LogUtils;
import com.solvifen.alaya.audio.coder.FdkAacCoder;
import com.solvifen.alaya.audio.coder.param.AacCoderParam;

import java.nio.ByteBuffer;

public class NativeAacCoder {

    public static final String TAG = "a";

    private FdkAacCoder coder;

    private AacCoderParam params;

    private byte[] pcmInputBuffer;

    private byte[] encodedOutputBuffer;

    private ByteBuffer pcmByteBuffer;

    private byte[] decodeBuffer;

    /**
     * Sets the size of the array that decode returns.
     */
    private int decodeBufferSize = 4096;

    // 数据拼接
    private byte[] concat(byte[] first, byte[] second, byte[] third) {
        // Writes second and then third into first back to back, or puts third at offset 0 when
        // second is null. first must hold both, so 300 + 200 bytes needs a 500-byte first.
        if (first != null && second != null) {
            System.arraycopy(second, 0, first, 0, second.length);
        }
        if (first != null && second != null && third != null) {
            System.arraycopy(third, 0, first, second.length, third.length);
        } else if (first != null && third != null) {
            System.arraycopy(third, 0, first, 0, third.length);
        }
        return first;
    }

    private int getMaxInputSize() {
        return this.params != null ? this.params.maxInputByteLen : 0;
    }

    private int getMaxOutputSize() {
        return this.params != null ? this.params.maxOutputByteLen : 0;
    }

    private void ensureInstances() {
        if (this.params == null) {
            this.params = new AacCoderParam();
        }
        if (this.coder == null) {
            this.coder = new FdkAacCoder();
        }
    }

    public NativeAacCoder() {
        ensureInstances();
    }

    private byte[] decodeData;

    // 设置解码数据缓冲器
    private void allocDecodeBuffer() {
        if (this.decodeBuffer == null) {
            // 解码数据缓冲区
            this.decodeBuffer = new byte[decodeBufferSize];
        }
    }

    // 设置编码后储存数据缓冲区
    private void allocEncodeBuffers() {
        final int maxInputSize = getMaxInputSize();
        final int maxOutputSize = getMaxOutputSize();

        // Each buffer is created only while null, so the sizes stay as first allocated until
        // stopEncoder releases them.
        if (this.pcmInputBuffer == null) {
            // PCM数据存储缓冲器
            this.pcmInputBuffer = new byte[maxInputSize];
        }
        if (this.encodedOutputBuffer == null) {
            // 编码后数据存储缓冲器
            this.encodedOutputBuffer = new byte[maxOutputSize];
        }

        // The staging area holds five input chunks; with a 2048-byte chunk it holds 10240 bytes of
        // PCM not yet encoded.
        if (this.pcmByteBuffer == null) {
            // 初始化pcm数据缓冲器
            this.pcmByteBuffer = ByteBuffer.allocateDirect(maxInputSize * 5);
        }
    }

    // 释放解码数据缓冲区
    private void releaseDecodeBuffer() {
        LogUtils.D(TAG, "stopDecoderData: ");
        if (this.decodeBuffer != null) {
            this.decodeBuffer = null;
        }
    }

    private void releaseEncodeBuffers() {

        LogUtils.D(TAG, "stopEncoderData: ");
        if (this.pcmInputBuffer != null) {
            this.pcmInputBuffer = null;
        }
        if (this.encodedOutputBuffer != null) {
            this.encodedOutputBuffer = null;
        }
        if (this.pcmByteBuffer != null) {
            this.pcmByteBuffer = null;
        }
    }

    // 初始化解码器 返回值大于0为成功
    public int initDecoder() {
        LogUtils.D(TAG, "initDecoder: ");
        int result = -1;
        if (coder != null) {
            // A result above 0 means success, and only then is the decode array created.
            result = coder.initAACDecoder();
        }
        if (result > 0) {
            allocDecodeBuffer();        // 设置缓冲区大小
        }
        return result;
    }

    public byte[] decode(byte[] frameData, int frameDataSize) throws Exception {

        int out = -1;
        // Without a successful initDecoder, decodeBuffer is null and the method returns null.
        if (coder != null && decodeBuffer != null) {
            // 解码数据
            out = coder.decoder(frameData, frameDataSize,
                    this.decodeBuffer, this.decodeBuffer.length);
        }

        // The native result is checked only for its sign. The caller gets the shared 4096-byte
        // array itself, which the next decode overwrites.
        return out < 0 ? null : this.decodeBuffer;
    }


    // 初始化编码器 返回值大于0为成功
    public int initEncoder(int bitRate, int channel, int sampleRate, int bitsPerChannel) {
        LogUtils.D(TAG, "initEncoder: " + this);
        int out = -1;
        if (coder != null && params != null) {
            // 初始化编码器参数
            out = coder.initAACEncoder(bitRate, channel,
                    sampleRate, bitsPerChannel, params);
        }
        if (out > 0) {
            allocEncodeBuffers();       // 设置缓冲区大小
        }
        return out;
    }

    /**
     * Returns null when the encoder is not initialised or when no full chunk has been staged yet.
     */
    public byte[] encode(byte[] dataAry) throws Exception {

        byte[] out = null;
        int total = 0;
        if (coder != null && pcmByteBuffer != null
                && pcmInputBuffer != null && encodedOutputBuffer != null) {

            // The staging buffer is in write mode here, so remaining() is the free space. PCM that
            // does not fit is logged and dropped, while data already staged is still encoded.
            if (pcmByteBuffer.remaining() < dataAry.length) {
                 LogUtils.o("CoderAAC", "encoder:byteBuffer");
            } else {
                pcmByteBuffer.put(dataAry, 0, dataAry.length);
            }

            // 设置pcm数据为读取模式
            pcmByteBuffer.flip();
            // 原PCM帧数据完全编码完成后
            while (pcmByteBuffer.remaining() / pcmInputBuffer.length > 0) {
                // 读取部分数据
                pcmByteBuffer.get(pcmInputBuffer);
                // Only full chunks are encoded: with 2048-byte chunks and 5000 bytes staged, two
                // chunks run and 904 bytes stay.
                int dataSize = coder.encoder(pcmInputBuffer, pcmInputBuffer.length,
                        encodedOutputBuffer, encodedOutputBuffer.length);
                // A chunk that yields no positive size adds nothing to the result.
                if( dataSize > 0 ) {
                    byte[] decodeData = new byte[dataSize];
                    System.arraycopy(encodedOutputBuffer, 0, decodeData, 0, dataSize);
                    total += dataSize;
                    // Each chunk reallocates out to the running total and copies everything, so
                    // out holds all of this call's encoded bytes in order.
                    out = concat(new byte[total], out, decodeData);
                }
            }
            // compact moves the unread remainder to the front and returns the buffer to write mode
            // for the next put.
            pcmByteBuffer.compact();
        }
        return out;
    }

    // 释放解码资源
    public void stopDecoder() {
        LogUtils.D(TAG, "stopDecoder: ");
        if (coder != null) {
            coder.decoderExit();
        }
        releaseDecodeBuffer();
    }

    // 释放编码资源
    public void stopEncoder() {
        LogUtils.D(TAG, "stopEncoder: ");
        if (this.params != null) {
            // With params cleared, a later initEncoder on this instance returns -1, because only
            // the constructor creates params.
            this.params = null;
        }
        if (coder != null) {
            coder.encoderExit();
        }
        releaseEncodeBuffers();
    }

    // 释放编解码资源
    public void closeCoder() {
        LogUtils.D(TAG, "closeCoder: ");
        // Only drops the reference. stopDecoder and stopEncoder make the native exit calls through
        // the coder, so they must run before this.
        if (coder != null) {
            coder = null;
        }
    }
}
