/*
 * Uses a push and pull native decoder. dispatch feeds received frames with their timing into a
 * native buffer, and decode pulls PCM back out. init must run before configure, and close clears
 * the codec so later calls report nothing.
 */
package com.solvifen.swiss.jni.codec.decoders;

import com.solvifen.swiss.device.AudioFrame;
import com.solvifen.swiss.jni.codec.CodecQCeltSmart;
import com.solvifen.swiss.sdk.packet2.PacketEncoderFactory;

/**
 * QCelt解码处理
 */

public class QCeltSmartDecoder implements DecoderStrategy {

    public static final String TAG = "d";
    private CodecQCeltSmart codec;

    @Override
    public int dispatch(AudioFrame audioFrame, boolean isSmart) {
        if (codec != null && audioFrame != null) {
            // The whole frame payload length is passed as the size to feed.
            return codec.dispatchFrame(audioFrame, audioFrame.getFrameData().length, isSmart);
        } else {
            return 0;
        }
    }

    @Override
    public void init() {
        codec = new CodecQCeltSmart();
    }

    @Override
    public byte[] decode(byte[] data) {
        // The caller's array is filled in place and that same array is returned. Its length sets
        // how many bytes are requested. A result of zero or less gives null.
        if (codec == null || data == null || codec.getPcm(data, data.length) <= 0) {
            return null;
        } else {
            return data;
        }
    }

    @Override
    public int configure(int sample_rate, int channel, int frameSize, int bitRate, int bit) {
        // Only sample_rate and frameSize reach initDecoder. The channel, bitRate and bit arguments
        // are unused.
        return codec != null ? codec.initDecoder(sample_rate, frameSize) : -1;
    }

    @Override
    public void close() {
        if (codec != null) {
            codec.release();
            // Clearing codec makes decode and getSampleRate return null and -1, and makes dispatch
            // and getDelay return 0.
            codec = null;
        }
    }

    @Override
    public int getSampleRate() {
        if (codec != null)
            return codec.getSampleRate();
        else
            return -1;
    }

    @Override
    public long getTimestamp() {
        if (codec != null) {
            // Adds the shared PacketEncoderFactory.timestamp to the native timestamp.
            return codec.getTimestamp() + PacketEncoderFactory.timestamp;
        }
        return -1;
    }

    @Override
    public int getDelay() {
        return codec == null ? 0 : codec.getDelay();
    }

}
