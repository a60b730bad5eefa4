/*
 * Picks a decoder for each incoming audio frame from its signature bytes, re-initialises the
 * shared AudioCodec for that kind, and then lets it decode the frame. Sample rate, bitrate, frame
 * size and profile are kept as fields and fed into every init or encode call. configure changes
 * only the values used by later calls. release resets the codec and clears the global
 * CodecRegistry.
 */
package com.solvifen.swiss.sdk.codec;

import com.solvifen.swiss.codec.AudioCodec;
import com.solvifen.swiss.codec.CodecRegistry;
import com.solvifen.swiss.codec.DefaultCodec;
import com.solvifen.swiss.device.AudioFrame;
import com.solvifen.swiss.common.log.Logger;
import com.solvifen.swiss.sdk.BluetoothConstants;

public class CodecSelector {

    private int channelCount = 1;
    private int sampleRate = BluetoothConstants.sampleRate;
    private int bitrate = BluetoothConstants.primaryCode;

    private int frameSize = 512;
    private int profile = BluetoothConstants.DEFAULT_PROFILE;

    private AudioCodec codec;

    public CodecSelector() {
        codec = new DefaultCodec();
    }

    /**
     * Maps the top two bits of byte 5 to a rate, and the & 3 mask strips sign bits: 0xBD gives 2
     * (44100 Hz) and 0xD2 gives 3 (48000 Hz). A null array leaves sampleRate unchanged.
     */
    private void parseSampleRate(byte[] data) {
        if (data != null && data.length >= 4) {
            int signature = data[5] >> 6 & 3;
            switch (signature) {
                case 1:
                    sampleRate = 32000;
                    break;
                case 2:
                    sampleRate = 44100;
                    break;
                case 3:
                    sampleRate = 48000;
                    break;
                case 0:
                    sampleRate = 16000;
                    break;
            }
        }
    }

    /**
     * Reads bytes 0 to 5, so a frame needs at least 6 bytes. The codec kind is initialised on
     * every call, so successive frames can switch between SBC, SMARTQCELT and OPUS. OPUS is used
     * for any frame that matches no signature.
     */
    public int decodeFrame(AudioFrame audioFrame, boolean enabled) {
        byte[] frameData = audioFrame.getFrameData();
        parseSampleRate(frameData);
        if ((frameData[4] & 0xff) == 156 && (frameData[5] & 0xff) == 189) {
            AudioCodec.CodecKind codecType = AudioCodec.CodecKind.SBC;
            initCodec(codecType, frameSize, profile);
        } else if ((frameData[4] & 0xff) == 158 && ((frameData[5] & 0xff) == 146 || (frameData[5]& 0xff) == 210)) {
            AudioCodec.CodecKind codecType = AudioCodec.CodecKind.SMARTQCELT;
            initCodec(codecType, frameSize, profile);
        } else if (((frameData[0] & 0xff) != 157 || (frameData[1] & 0xff) != 151) && (frameData[1] & 0xff) == 189 && (frameData[2] & 0xff) == 55) {
            // Overwrites byte 0 of the array returned by getFrameData with 0x9C (-100) before SBC
            // is set up.
            frameData[0] = (byte) -100;
            AudioCodec.CodecKind codecType = AudioCodec.CodecKind.SBC;
            initCodec(codecType, frameSize, profile);
            Logger.d("decode", "MODIFY [0]");
        } else {
            AudioCodec.CodecKind codecType = AudioCodec.CodecKind.OPUS;
            initCodec(codecType, frameSize, profile);
        }

        if (codec != null) {
            int ndx = codec.decodeFrame(audioFrame, enabled);
            return ndx;
        }
        return 0;
    }

    /**
     * The registry is cleared even when no codec exists.
     */
    protected void release() {
        if (codec != null) {
            codec.reset();
            codec.release();
        }

        CodecRegistry.getInstance().clear();
    }

    /**
     * Zero or negative arguments keep the current values. The bitrate set here reaches only
     * encodeBytes, because initCodec passes BluetoothConstants.primaryCode.
     */
    protected void configure(int sampleRate, int bitrate) {
        Logger.d("CodecFactory", "init");
        if (sampleRate > 0) {
            this.sampleRate = sampleRate;
        }
        if (bitrate > 0) {
            this.bitrate = bitrate;
        }
    }

    protected void initCodec(AudioCodec.CodecKind codecKind, int frameSize, int profile) {
        this.frameSize = frameSize;
        this.profile = profile;
        if (codec != null) {
            // The kind is registered only when init reports success; a failed init leaves the
            // registry as it was.
            if (codec.init(codecKind, sampleRate, BluetoothConstants.primaryCode, BluetoothConstants.DEFAULT_CODEC_OPTION, frameSize, channelCount, profile)) {
                CodecRegistry.getInstance().register(codecKind);
            }
        }
    }

    protected byte[] decodeBytes(byte[] bytes) {
        if (codec != null) {
            return codec.decode(bytes);
        }
        return null;
    }

    public int getState() {
        if (codec != null) {
            return codec.getState();
        }
        return -1;
    }

    protected byte[] encodeBytes(byte[] inbuf) {
        if (codec != null && inbuf != null && inbuf.length > 0) {
            return codec.encode(inbuf, sampleRate, bitrate);
        }
        return null;
    }

    public long getTimestamp() {
        if (codec != null) {
            return codec.getTimestamp();
        }
        return -1;
    }


    public int getBufferSize() {
        if (codec != null) {
            return codec.getBufferSize();
        }
        return 0;
    }
}
