// Stand-in for the phone's AAC encoder behind MediaCodec (audio/mp4a-latm): the ffmpeg program's AAC-LC encoder,
// one process per started codec, fed the PCM as the app queues it. As a device's encoder gives them, the first
// output buffer is the codec config (BUFFER_FLAG_CODEC_CONFIG: the AudioSpecificConfig), then each buffer holds one
// raw AAC frame (1024 samples a channel, no ADTS header), as many per queued input as the encoder yields; input
// buffers take the 10240 bytes the app configures (MediaCodecAacCoder). Frames still inside the encoder when the
// codec stops without an end of stream are lost, as on a device; the process ends at stop, reset and release.
// A Robolectric shadow (AacEncoder$Codec, named in com/torbelio/robolectric.properties); install() turns it on, and
// every other codec keeps Robolectric's own.
package com.torbelio.host;

import static java.util.concurrent.TimeUnit.MICROSECONDS;
import static java.util.concurrent.TimeUnit.MILLISECONDS;

import android.media.MediaCodec;
import android.media.MediaFormat;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaCodec;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class AacEncoder {
    /** AAC's sampling frequencies by their index (AudioSpecificConfig, ADTS), for the phone's media stand-ins. */
    static final int[] RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000,
            7350};
    private static volatile boolean installed;

    private AacEncoder() {
    }

    /** AAC encoders created from now on encode with the ffmpeg program. */
    public static void install() {
        installed = true;
    }

    @Implements(MediaCodec.class)
    public static class Codec extends ShadowMediaCodec {
        /**
         * Buffer counts and sizes are fixed in this stub: ten input and ten output buffers of
         * 10240 bytes each, whatever format was configured, whereas a device codec picks its own.
         */
        private static final int BUFFERS = 10, SIZE = 10240;
        private final ByteBuffer[] inputs = new ByteBuffer[BUFFERS], outputs = new ByteBuffer[BUFFERS];
        private final MediaCodec.BufferInfo[] infos = new MediaCodec.BufferInfo[BUFFERS];
        private final BlockingQueue<Integer> freeInputs = new LinkedBlockingQueue<>();
        private final BlockingQueue<Integer> freeOutputs = new LinkedBlockingQueue<>();
        private final BlockingQueue<Integer> ready = new LinkedBlockingQueue<>();
        private boolean aac;
        private MediaFormat format;   // the output format, until it is told
        private MediaFormat told;
        private volatile Process ffmpeg;

        @Implementation
        @Override
        protected void __constructor__(String name, boolean nameIsType, boolean encoder) {
            super.__constructor__(name, nameIsType, encoder);
            aac = installed && nameIsType && encoder && MediaFormat.MIMETYPE_AUDIO_AAC.equals(name);
            for (int i = 0; aac && i < BUFFERS; i++) {
                inputs[i] = ByteBuffer.allocateDirect(SIZE);
                outputs[i] = ByteBuffer.allocateDirect(SIZE);
                infos[i] = new MediaCodec.BufferInfo();
            }
        }

        @Implementation
        @Override
        protected void native_start() {
            super.native_start();
            if (!aac) return;
            MediaFormat in = getInputFormat();
            int rate = in.getInteger(MediaFormat.KEY_SAMPLE_RATE), channels = in.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            int bitrate = in.containsKey(MediaFormat.KEY_BIT_RATE) ? in.getInteger(MediaFormat.KEY_BIT_RATE) : 128000;
            end();
            freeInputs.clear();
            freeOutputs.clear();
            for (int i = 0; i < BUFFERS; i++) {
                freeInputs.add(i);
                freeOutputs.add(i);
            }
            int index = 0;
            while (index < 12 && RATES[index] != rate) index++;
            byte[] config = {(byte) (2 << 3 | index >> 1), (byte) ((index & 1) << 7 | channels << 3)};   // AAC LC
            format = new MediaFormat(in);
            format.setByteBuffer("csd-0", ByteBuffer.wrap(config));
            told = null;
            try {
                // a tiny probe, so the first frames come out as soon as the encoder has them
                Process process = new ProcessBuilder("ffmpeg", "-v", "error", "-probesize", "32", "-analyzeduration", "0",
                        "-f", "s16le", "-ar", "" + rate, "-ac", "" + channels, "-i", "pipe:0", "-c:a", "aac",
                        "-b:a", "" + bitrate, "-flush_packets", "1", "-f", "adts", "pipe:1")
                        .redirectError(ProcessBuilder.Redirect.DISCARD).start();
                ffmpeg = process;
                Thread reader = new Thread(() -> read(process, config, rate), "aac-encoder");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                throw new IllegalStateException("no AAC encoder: " + e.getMessage(), e);
            }
        }

        /** Splits the encoder's ADTS stream into raw frames, each its own output buffer. */
        private void read(Process process, byte[] config, int rate) {
            try (DataInputStream in = new DataInputStream(process.getInputStream())) {
                put(process, config, 0, MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
                byte[] head = new byte[7];
                for (long frames = 0; ; frames++) {
                    try {
                        in.readFully(head);
                    } catch (EOFException e) {
                        put(process, new byte[0], frames * 1024 * 1_000_000L / rate, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        return;
                    }
                    int length = ((head[3] & 3) << 11) | ((head[4] & 0xFF) << 3) | ((head[5] & 0xE0) >> 5);
                    byte[] frame = new byte[length - 7];
                    in.readFully(frame);
                    int crc = (head[1] & 1) == 0 ? 2 : 0;
                    put(process, Arrays.copyOfRange(frame, crc, frame.length), frames * 1024 * 1_000_000L / rate, 0);
                }
            } catch (IOException | InterruptedException e) {
                // the codec stopped
            }
        }

        private void put(Process process, byte[] data, long timeUs, int flags) throws InterruptedException {
            Integer index = null;
            while (index == null) {
                if (ffmpeg != process) return;
                index = freeOutputs.poll(100, MILLISECONDS);
            }
            outputs[index].clear();
            outputs[index].put(data).flip();
            infos[index].set(0, data.length, timeUs, flags);
            ready.add(index);
        }

        private void end() {
            Process process = ffmpeg;
            ffmpeg = null;
            ready.clear();
            if (process == null) return;
            process.destroyForcibly();
            try {
                process.getOutputStream().close();
            } catch (IOException e) {
                // already gone
            }
        }

        @Implementation
        protected void native_stop() {
            end();
        }

        @Implementation
        protected void native_reset() {
            end();
        }

        @Implementation
        protected void native_release() {
            end();
        }

        @Implementation
        @Override
        protected ByteBuffer[] getBuffers(boolean input) {
            return !aac ? super.getBuffers(input) : input ? inputs : outputs;
        }

        @Implementation
        @Override
        protected ByteBuffer getBuffer(boolean input, int index) {
            // Any in-range index gives its buffer here, dequeued or not, whereas MediaCodec's
            // getInputBuffer and getOutputBuffer give null for an index that is not a dequeued
            // buffer.
            return !aac ? super.getBuffer(input, index) : index < 0 || index >= BUFFERS ? null : getBuffers(input)[index];
        }

        @Implementation
        @Override
        protected int native_dequeueInputBuffer(long timeoutUs) {
            if (!aac) return super.native_dequeueInputBuffer(timeoutUs);
            try {
                Integer index = timeoutUs < 0 ? freeInputs.take() : freeInputs.poll(timeoutUs, MICROSECONDS);
                return index == null ? MediaCodec.INFO_TRY_AGAIN_LATER : index;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return MediaCodec.INFO_TRY_AGAIN_LATER;
            }
        }

        @Implementation
        @Override
        protected void native_queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags) {
            if (!aac) {
                super.native_queueInputBuffer(index, offset, size, presentationTimeUs, flags);
                return;
            }
            // The presentationTimeUs passed in is ignored in this stub: output timestamps are
            // counted from the frames ffmpeg yields, from zero after each start (at 16 000 Hz the
            // n-th frame gets n × 64 000 µs), whereas a device encoder carries the input's
            // timestamps through.
            ByteBuffer buffer = inputs[index].duplicate();
            buffer.limit(offset + size).position(offset);
            byte[] pcm = new byte[size];
            buffer.get(pcm);
            Process process = ffmpeg;
            if (process == null) throw new IllegalStateException("codec not started");
            try {
                OutputStream out = process.getOutputStream();
                out.write(pcm);
                out.flush();
                if ((flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) out.close();
            } catch (IOException e) {
                throw new IllegalStateException("AAC encoder gone", e);
            }
            freeInputs.add(index);
        }

        @Implementation
        @Override
        protected int native_dequeueOutputBuffer(MediaCodec.BufferInfo info, long timeoutUs) {
            if (!aac) return super.native_dequeueOutputBuffer(info, timeoutUs);
            if (told == null && format != null) {
                told = format;
                return MediaCodec.INFO_OUTPUT_FORMAT_CHANGED;
            }
            try {
                Integer index = timeoutUs < 0 ? ready.take() : ready.poll(timeoutUs, MICROSECONDS);
                if (index == null) return MediaCodec.INFO_TRY_AGAIN_LATER;
                info.set(infos[index].offset, infos[index].size, infos[index].presentationTimeUs, infos[index].flags);
                return index;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return MediaCodec.INFO_TRY_AGAIN_LATER;
            }
        }

        @Implementation
        @Override
        protected void releaseOutputBuffer(int index, boolean render) {
            if (aac) freeOutputs.add(index);
            else super.releaseOutputBuffer(index, render);
        }

        @Implementation
        @Override
        protected void releaseOutputBuffer(int index, long renderTimestampNs) {
            if (aac) freeOutputs.add(index);
            else super.releaseOutputBuffer(index, renderTimestampNs);
        }

        @Implementation
        @Override
        protected MediaFormat getOutputFormat() {
            return aac && told != null ? told : super.getOutputFormat();
        }
    }
}
