package com.example.flac;

import net.sourceforge.javaflacencoder.FLACEncoder;
import net.sourceforge.javaflacencoder.FLACFileOutputStream;
import net.sourceforge.javaflacencoder.StreamConfiguration;

import java.io.IOException;

/**
 * Encodes a time range of a 16-bit PCM WAV file to FLAC with the pure-Java javaFlacEncoder
 * (net.sourceforge.javaflacencoder). The FLAC keeps the WAV's sample rate and channel count.
 */
public class FlacEncoder {

    /**
     * startSec and endSec are clamped to the file; on failure the output file may be missing or
     * incomplete.
     */
    public void encodeFileByRange(String wavIn, String flacOut, float startSec, float endSec) {
        WavFile wav = new WavFile();
        if (!wav.open(wavIn)) {
            return;
        }
        try {
            int channels = wav.getChannels();
            // Bytes per frame; the skip below is counted in bytes.
            int frameSize = channels * wav.getSampleWidth();
            long totalFrames = (long) wav.getFrameCount();
            // Both ends are clamped to [0, totalFrames] with end >= start, so a reversed range
            // encodes 0 frames. E.g. 1.5 s at 44100 Hz is frame 66150.
            long start = Math.max(0, Math.min(totalFrames, (long) (startSec * wav.getSampleRate())));
            long end = Math.max(start, Math.min(totalFrames, (long) (endSec * wav.getSampleRate())));
            int frames = (int) (end - start);
            wav.readBytes((int) (start * frameSize));
            byte[] pcm = wav.readFrames(frames);

            // Decodes interleaved little-endian 16-bit samples: the low byte is masked and the
            // high byte keeps its sign. If fewer bytes were read, the remaining samples stay 0.
            int[] samples = new int[frames * channels];
            for (int i = 0; i < samples.length && 2 * i + 1 < pcm.length; i++) {
                samples[i] = (short) ((pcm[2 * i] & 0xFF) | (pcm[2 * i + 1] << 8));
            }

            StreamConfiguration config = new StreamConfiguration();
            config.setChannelCount(channels);
            config.setSampleRate(wav.getSampleRate());
            // Matches the 2-byte sample decoding above.
            config.setBitsPerSample(16);
            FLACEncoder encoder = new FLACEncoder();
            encoder.setStreamConfiguration(config);
            FLACFileOutputStream out = new FLACFileOutputStream(flacOut);
            encoder.setOutputStream(out);
            encoder.openFLACStream();
            encoder.addSamples(samples, frames);
            // true marks the end of the stream, so the last partial block is written too.
            encoder.encodeSamples(frames, true);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including a failure inside the try.
            wav.close();
        }
    }
}
