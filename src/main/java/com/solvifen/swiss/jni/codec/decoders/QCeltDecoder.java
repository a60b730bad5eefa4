/*
 * Decodes QCelt audio that arrives as back-to-back fixed-size packets. init must run before
 * configure and decode. decode splits the input into packets, decodes each one in turn through
 * CodecQCelt, and joins the PCM in decBuffer.
 */
package com.solvifen.swiss.jni.codec.decoders;

import com.solvifen.swiss.device.AudioFrame;
import com.solvifen.swiss.jni.codec.CodecQCelt;
import com.solvifen.swiss.sdk.BluetoothConstants;

/**
 * QCelt解码处理
 */

public class QCeltDecoder implements DecoderStrategy {
    private CodecQCelt codec;
    private byte[] decBuffer;
    private byte[] decBufferfrme;
    public int packetFrameCount = BluetoothConstants.frameCount;//一帧
    public int frmSize = BluetoothConstants.frmSize;

    public QCeltDecoder(int frames) {
        this.packetFrameCount = frames;
        // Each packet is the given frame count plus 4 bytes. For example, frames = 40 gives
        // frmSize = 44.
        this.frmSize = (this.packetFrameCount + 4);
    }

    @Override
    public int dispatch(AudioFrame audioFrame, boolean aBoolean) {
        return 0;
    }

    @Override
    public void init() {
        codec = new CodecQCelt();
        decBuffer = new byte[20480];
        decBufferfrme = new byte[4096];
    }

    @Override
    public byte[] decode(byte[] data) {
        int decLenght;
        if (codec == null || data == null || decBuffer == null)
            return null;

        // Only whole packets are decoded and any trailing partial packet is ignored. For example,
        // 140 bytes with frmSize 44 give 3 packets.
        int packetCount = data.length / frmSize;
        byte[] frame = new byte[frmSize];
        byte[] buffPage = new byte[4096];
        int offset = 0;
        while (packetCount > 0) {
            // The source offset counts up from zero as packetCount falls. With 3 packets, the
            // offsets are 0, 44 and 88, so packets are read in order.
            System.arraycopy(data, (data.length / frmSize - packetCount) * frmSize, frame, 0, frmSize);
            decLenght = codec.decodeFrame(frame, frmSize, buffPage);
            // A failed packet (negative return) adds nothing, and the remaining packets are still
            // decoded.
            if (decLenght < 0)
                decLenght = 0;
            // Output accumulates in the fixed 20480-byte decBuffer.
            System.arraycopy(buffPage, 0, decBuffer, offset, decLenght);
            packetCount--;
            offset += decLenght;
        }
        // If every packet fails, or there are no whole packets, the result is null rather than an
        // empty array.
        if (offset > 0) {
            byte[] key = new byte[offset];
            System.arraycopy(decBuffer, 0, key, 0, offset);
            return key;

        } else {
            return null;
        }
    }

    @Override
    public int configure(int sample_rate, int channel, int frameSize, int bitRate, int bit) {
        // The bit argument is not used here.
        return codec != null ? codec.initDecoder(sample_rate, channel, frameSize, bitRate) : -1;
    }

    @Override
    public void close() {
        if (codec != null) {
            codec.release();
        }
    }

    @Override
    public int getSampleRate() {
        if (codec != null)
            return CodecQCelt.getSampleRate();
        else
            return -1;
    }

    @Override
    public long getTimestamp() {
        return 0;
    }

    @Override
    public int getDelay() {
        return 0;
    }

}
