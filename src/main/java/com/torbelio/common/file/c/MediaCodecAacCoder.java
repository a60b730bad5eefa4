/*
 * Wraps one Android MediaCodec, used either as an AAC decoder fed frame by frame or as an AAC-LC
 * encoder that streams ADTS frames to an OutputStream. For decoding, startDecoder reads the first
 * audio track's format through MediaExtractor and configures and starts the decoder. Each decode
 * call then queues one frame and drains whatever PCM is ready into a growable buffer. For
 * encoding, startEncoder stores the audio parameters and starts the codec and a worker thread.
 * Callers push PCM through queueInput, and the worker writes each output frame behind an ADTS
 * header built from sampleRate and channels. stopEncoder ends the stream and joins the worker
 * before releasing the codec.
 */
package com.torbelio.common.file.c;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.solvifen.swiss.manager.log.AppLog;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * AAC硬体编解码器
 */

public class MediaCodecAacCoder {

    public static final String TAG = "b";
    private MediaCodec codec;
    private MediaExtractor extractor;
    private Thread worker;
    /**
     * Set only by startDecoder, from the track duration.
     */
    private long durationMs;
    /**
     * Set by both start methods; the encoder worker thread reads it through writeAdtsHeader.
     */
    private int channels;
    private int bitrate;
    private int sampleRate;
    private int bitsPerSample;
    private final int timeoutUs = 10000;
    private static final String MIME_TYPE = "audio/mp4a-latm";
    /**
     * The worker loop reads this flag; startEncoder sets it false, and stopEncoder sets it true
     * only when end of stream cannot be queued.
     */
    private boolean stopped = false;

    /**
     * Fills the 7-byte ADTS header. samples is the sampling frequency index and len is the full
     * frame length including the header. The profile field stores 2 - 1 = 1 for LC. Channel
     * configuration follows channels.
     */
    private void writeAdtsHeader(int samples, byte[] data, int len) {
        final int adtsLen = len;
        final int profile = 2;  // AAC LC
        final int freqIdx = samples;
        final int chanCfg = channels;

        data[0] = (byte) 0xFF; // 11111111         = syncword
        // After the last four syncword bits come the MPEG-2 ID bit, layer 00 and protection-absent
        // 1, so the header carries no CRC and stays 7 bytes.
        data[1] = (byte) 0xF9; // 1111 1 00 1      = syncword
        // The top two bits hold profile minus one and the next four hold the frequency index. Then
        // comes a private bit of 0 and the high bit of the 3-bit channel configuration.
        data[2] = (byte) (((profile - 1) << 6) + (freqIdx << 2) + (chanCfg >> 2));
        // Holds the low two channel bits, then the top two bits of the 13-bit frame length; for a
        // 207-byte frame, 207 >> 11 is 0.
        data[3] = (byte) (((chanCfg & 3) << 6) + (adtsLen >> 11));
        // Holds the middle eight length bits: (207 & 0x7FF) >> 3 = 25.
        data[4] = (byte) ((adtsLen & 0x7FF) >> 3);
        // Holds the low three length bits, then 0x1F, which starts an all-ones buffer fullness;
        // 207 gives (7 << 5) + 31 = 0xFF.
        data[5] = (byte) (((adtsLen & 7) << 5) + 0x1F);
        // Holds the remaining six fullness bits, then 00 for one raw data block per frame.
        data[6] = (byte) 0xFC;
    }

    /**
     * Each rate's position in this table is its ADTS sampling frequency index.
     */
    private static final int[] ADTS_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};

    /**
     * Searches for an exact match, so 44100 returns 4; any rate not in the table falls back to 3,
     * the 48000 entry.
     */
    private static int freqIndex(int rate) {
        for (int i = 0; i < ADTS_RATES.length; i++) {
            if (ADTS_RATES[i] == rate) {
                return i;
            }
        }
        return 3;
    }

    /**
     * Gathers output across the drain loop in decode and is cleared at the end of each call, so
     * nothing carries over between calls.
     */
    ByteBuffer outputBuffer;
    public MediaCodecAacCoder() {
        allocOutputBuffer();
    }

    private void allocOutputBuffer() {
        // Initial capacity; decode grows it when one call's output needs more.
        outputBuffer = ByteBuffer.allocate(1024 * 10);
    }

    /**
     * Only drops the reference without stopping or releasing the codec, so releaseCodec has to run
     * first when the codec must be freed.
     */
    public void closeCodec() {
        if (codec != null) {
            codec = null;
        }
    }

    /**
     * Returns null when no codec is set, when the size is not positive, or when no input buffer
     * frees up within 10 ms. Otherwise it returns all output ready right after queueing, which is
     * an empty array when nothing is ready yet.
     */
    public byte[] decode(byte[] frameData, int frameDataSize) throws Exception {

        if (codec != null && frameDataSize > 0) {

            // 找出一个可用的 buffer 用来存储要解码的数据
            int id = codec.dequeueInputBuffer(10000);


            if (id >= 0) {

                // 取出这个用来存储等待解码数据的 buffer
                ByteBuffer inputBuffer = null;
                inputBuffer = codec.getInputBuffer(id);
                inputBuffer.clear();
                inputBuffer.put(frameData, 0, frameDataSize);
                // Timestamp and flags are both 0, so every frame is queued as ordinary data at
                // time zero.
                codec.queueInputBuffer(id, 0, frameDataSize, 0, 0);

                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                int outputBufferIndex = codec.dequeueOutputBuffer(info, 10000);
                int outPutLength = 0;
                // Draining stops on any negative index, which includes a timeout and the
                // format-changed notice; output after such a notice is picked up by a later call.
                while (outputBufferIndex >= 0) {
                    // This local shadows the field, so the accumulator is reached through
                    // this.outputBuffer below.
                    ByteBuffer outputBuffer = codec.getOutputBuffer(outputBufferIndex);
                    int size = info.size;
                    byte []dst = new byte[size];
                    outputBuffer.get(dst);
                    outputBuffer.clear();
                    // Growing to exactly position + size keeps what is already gathered; for
                    // example, a 10240-byte buffer holding 9000 bytes plus a 4096-byte chunk
                    // becomes 13096 bytes.
                    if (this.outputBuffer.remaining() < size) {
                        ByteBuffer grown = ByteBuffer.allocate(this.outputBuffer.position() + size);
                        this.outputBuffer.flip();
                        grown.put(this.outputBuffer);
                        this.outputBuffer = grown;
                    }
                    this.outputBuffer.put(dst);
                    outPutLength += size;
                    codec.releaseOutputBuffer(outputBufferIndex, false);
                    outputBufferIndex = codec.dequeueOutputBuffer(info, 10000);
                }

                // Flipping makes the get read from 0 up to the gathered length. Clearing
                // afterwards lets the next call start writing at position 0.
                this.outputBuffer.flip();
                byte []out = new byte[outPutLength];
                this.outputBuffer.get(out);
                this.outputBuffer.clear();
                return out;
            }
        }
        return null;
    }

    /**
     * Queues one whole PCM frame at timestamp 0 for the worker to drain, and always returns null.
     * If no input buffer frees up within timeoutUs, the frame is not queued. A frame larger than
     * the input buffer makes put throw BufferOverflowException.
     */
    public byte[] queueInput(byte[] frameData) throws Exception {

        if (codec == null) {
            return null;
        }

        int inputIndex = codec.dequeueInputBuffer(timeoutUs);
        if (inputIndex >= 0) {
            ByteBuffer inputBuffer = codec.getInputBuffer(inputIndex);
            inputBuffer.clear();
            inputBuffer.put(frameData);
            codec.queueInputBuffer(inputIndex, 0, frameData.length, 0, 0);
        }

        return null;
    }


    public int getBitrate() {
        return bitrate;
    }

    public int getBitsPerSample() {
        return bitsPerSample;
    }

    public int getChannels() {
        return channels;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    /**
     * Returns 1 once the decoder is started, and -1 when the file cannot be opened or has no audio
     * track.
     */
    public int startDecoder(String file) {

        try {

            extractor = new MediaExtractor();
            // 设置数据源
            extractor.setDataSource(file);
            for (int i = 0; i < extractor.getTrackCount(); i++) {


                // 通过 extractor 得到了 MediaFormat
                MediaFormat format = extractor.getTrackFormat(i);

                // 判断是否是音频类型
                String mime = format.getString(MediaFormat.KEY_MIME);
                // Non-audio tracks are skipped; the first audio track is used and the loop breaks
                // there.
                if (!mime.startsWith("audio/")) {
                    continue;
                }

                // 选定 mime 类型为音频的 track
                extractor.selectTrack(i);
                sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                // KEY_DURATION is in microseconds, so 3500000 becomes 3500 ms.
                durationMs = format.getLong(MediaFormat.KEY_DURATION) / 1000L;

                // Asks the decoder to treat its input as ADTS-framed, as decode supplies it.
                format.setInteger(MediaFormat.KEY_IS_ADTS, 1);

                // 根据 mime 类型格式化了解码器
                codec = MediaCodec.createDecoderByType(mime);


                // 配置解码信息
                codec.configure(format, null, null, 0);
                break;
            }

            // The extractor is needed only for the format, so it is released before decoding;
            // frames reach the decoder solely through decode.
            extractor.release();

        } catch (IOException e) {
            e.printStackTrace();
        }

        if (codec == null) {
            AppLog.error(TAG, "mAudioDecoder is null");
            return -1;
        }

        codec.start();

        return 1;
    }


    /**
     * Returns 1 after the worker starts. createEncoderByType reports a missing encoder by throwing
     * IOException rather than by returning -1.
     */
    public int startEncoder(int bitrate, int channels, int sampleRate, int bitsPerSample, final OutputStream outputStream) throws IOException {
        // These fields are set before the worker exists because the worker reads sampleRate and
        // channels to build each header.
        this.bitrate = bitrate;
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.bitsPerSample = bitsPerSample;
        codec = MediaCodec.createEncoderByType(MIME_TYPE);
        MediaFormat format = MediaFormat.createAudioFormat(MIME_TYPE, sampleRate, channels);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        // Requests input buffers of at least 10240 bytes; each queueInput frame must fit in the
        // buffers the codec provides.
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1024 * 10);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        if (codec == null) {
            AppLog.error("problem", "create mediaEncode failed");
            return -1;
        }

        codec.start();

        stopped = false;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                // The loop ends when stopped is set, or after the drain in which an end-of-stream
                // buffer arrived.
                while (!stopped) {
                    int outputIndex = codec.dequeueOutputBuffer(bufferInfo, timeoutUs);
                    while (outputIndex >= 0) {
                        ByteBuffer outputBuffer = codec.getOutputBuffer(outputIndex);
                        // 设置有效数据范围
                        outputBuffer.position(bufferInfo.offset);
                        outputBuffer.limit(bufferInfo.offset + bufferInfo.size);

                        // 跳过编码配置数据
                        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != MediaCodec.BUFFER_FLAG_CODEC_CONFIG && bufferInfo.size > 0) {
                            byte[] chunkPCM = new byte[7];
                            // Frame index follows sampleRate. Length
                            // counts payload plus the 7-byte header.
                            writeAdtsHeader(freqIndex(sampleRate), chunkPCM, bufferInfo.size - bufferInfo.offset + 7);    // 7 is ADTS header size
                            try {
                                outputStream.write(chunkPCM);
                                // remaining() here is the limit minus the offset set above, which
                                // is info.size payload bytes.
                                chunkPCM = new byte[outputBuffer.remaining()];
                                outputBuffer.get(chunkPCM);
                                outputStream.write(chunkPCM);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        outputBuffer.clear();
                        codec.releaseOutputBuffer(outputIndex, false);
                        outputIndex = codec.dequeueOutputBuffer(bufferInfo, timeoutUs);
                    }
                    // bufferInfo still holds the flags of the last buffer dequeued, so this check
                    // sees the end-of-stream marker once the codec emits it.
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
        });
        worker.start();
        return 1;
    }


    /**
     * Stops and releases the codec but keeps the field set, so later codec != null checks still
     * pass.
     */
    public void releaseCodec() {

        if (codec != null) {
            codec.stop();
            codec.release();
        }
    }


    /**
     * Waits for the worker to finish before stop and release, so it never dequeues from a released
     * codec. End of stream is queued so the worker drains the remaining output first.
     */
    public void stopEncoder() {
        if (codec != null) {
            int inputIndex = codec.dequeueInputBuffer(timeoutUs);
            if (inputIndex >= 0) {
                // Queues an empty buffer carrying only the end-of-stream flag; the worker keeps
                // writing frames until the codec returns that flag.
                codec.queueInputBuffer(inputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            } else {
                // With no input buffer free, end of stream cannot be sent, so the flag makes the
                // worker exit after its current drain instead.
                stopped = true;
            }
            try {
                // An interrupt is only logged, and stop and release then run anyway.
                worker.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            codec.stop();
            codec.release();
        }
    }

}
