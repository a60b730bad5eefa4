/*
 * Turns 16-bit stereo PCM chunks into noise-suppressed audio at a chosen output rate. process
 * applies optional gain, upsamples to 48000 Hz, runs whole frames through whichever of two native
 * suppressors is active, and then resamples to outputSampleRate. Bytes that do not fill a
 * suppression frame are held across calls, so each call can return less data than it was given.
 * applyLevel decides whether suppression runs and at what strength, and setSuppressionMode picks
 * the suppressor. The constructor calls initSuppressors before any processing, and release frees
 * the native objects.
 */
package com.solvifen.swiss.audio2;

import com.solvifen.swiss.jni.noisesuppression.NoiseSuppression;
import com.solvifen.swiss.jni.resample.Resample;
import com.solvifen.swiss.sdk.BluetoothConstants;
import com.solvifen.swiss.settings.IconState;
import com.solvifen.swiss.settings.NoiseLevel;

public class AudioProcessor {
    /**
     * Set only by applyLevel through levelToSuppression. While false, process skips suppression
     * and frame buffering, and upsamples only when the output rate differs.
     */
    private boolean suppressionEnabled;
    private NoiseSuppression activeSuppressor;
    private NoiseSuppression highSuppressor;
    private NoiseSuppression lowSuppressor;
    // Holds the tail bytes of the last input that did not fill a whole suppression frame
    private byte[] carryBuffer;
    /**
     * Count of valid bytes at the start of carryBuffer. Between calls it is always below one block
     * size.
     */
    private int carryLength;
    /**
     * The value 8 selects the high suppressor and any other value the low one. Only 4 and 8 let
     * levelToSuppression enable suppression.
     */
    private int suppressionMode = 4;
    private int outputSampleRate = BluetoothConstants.sampleRate;
    private Resample upsampler;
    private Resample downsampler;
    /**
     * The last step pushed to the active suppressor. Because levelToSuppression returns only 0, 1
     * or 2, the starting value of -1 makes the first applyLevel call always push a parameter.
     */
    private int currentLevel = -1;
    private IconState activeMode;
    /**
     * Bounds of a signed 16-bit sample, used by clampSample.
     */
    private final int minSample;
    private final int maxSample;

    public AudioProcessor() {
        this.suppressionEnabled = false;
        this.activeMode = IconState.BITMAP_BOTH_ACTIVE;
        this.minSample = -32768;
        this.maxSample = 32767;
        initSuppressors();
    }

    /**
     * Saturates instead of wrapping. For example, 20000 scaled by 2.0 gives 40000, which becomes
     * 32767, so the later split into two bytes keeps the sign.
     */
    private int clampSample(int i) {
        if (i > maxSample) {
            i = maxSample;
        }
        if (i < minSample) {
            i = minSample;
        }
        return i;
    }

    /**
     * Maps a noise level to a suppression step: MEDIUM gives 1, HIGHT gives 2, and any other level
     * gives 0. As a side effect, in modes 4 and 8 it sets suppressionEnabled to false for OFF and
     * true for every other level. In any other mode it returns 0 and leaves the flag unchanged.
     */
    private int levelToSuppression(NoiseLevel noiseLevel) {
        int i = 0;
        if (this.suppressionMode == 4 || this.suppressionMode == 8) {
            this.suppressionEnabled = true;
            switch (noiseLevel) {
                case MEDIUM:
                    i = 1;
                    return i;
                case HIGHT:
                    i = 2;
                    return i;
                case OFF:
                    this.suppressionEnabled = false;
                    return 0;
                default:
                    return 0;
            }
        }
        i = 0;
        return i;
    }

    // Applies the gain only to odd-indexed 16-bit little-endian samples
    private byte[] scaleSamples(byte[] samples, double gain) {
        if (samples == null) {
            return null;
        }
        short[] temp = new short[(samples.length / 2)];
        byte[] result = new byte[samples.length];
        // Sample index i covers bytes 2i and 2i+1. With an odd byte count the last byte is never
        // read and stays 0 in result.
        for (int i = 0; i < samples.length / 2; i++) {
            temp[i] = (short) ((samples[i * 2] & 255) | ((samples[(i * 2) + 1] & 255) << 8));
            // Example: with gain 0.5, a sample of 1000 at index 1 becomes 500, while index 0 keeps
            // 1000. The cast truncates toward zero.
            int sample = i % 2 != 0 ? (int) ((double) temp[i] * gain) : temp[i];
            sample = clampSample(sample);
            result[i * 2] = (byte) (sample & 255);
            // Masking with 65280 and shifting writes the high byte, so -32768 yields 0x80.
            result[(i * 2) + 1] = (byte) ((sample & 65280) >> 8);
        }
        return result;
    }

    public int getOutputSampleRate() {
        return this.outputSampleRate;
    }

    public void initSuppressors() {
        if (this.lowSuppressor == null) {
            this.lowSuppressor = new NoiseSuppression();
            // Both suppressors run at 48000 Hz with 2 channels, the same rate process switches its
            // data to before suppression.
            this.lowSuppressor.init(4, 48000, 2);
            // Sized from the low suppressor's block so it can hold any partial frame left between
            // calls.
            this.carryBuffer = new byte[this.lowSuppressor.getBlockSize()];
            this.carryLength = 0;
        }
        if (this.highSuppressor == null) {
            this.highSuppressor = new NoiseSuppression();
            this.highSuppressor.init(8, 48000, 2);
        }
        // The resamplers are rebuilt on every call, converting stereo between 44100 and 48000 Hz
        // in each direction.
        this.upsampler = new Resample(44100, 48000, 2);
        this.downsampler = new Resample(48000, 44100, 2);
        // The low suppressor is active by default, matching the initial suppressionMode of 4.
        this.activeSuppressor = this.lowSuppressor;
    }

    public void release() {
        if (this.lowSuppressor != null) {
            this.lowSuppressor.release();
            this.lowSuppressor = null;
        }
        if (this.highSuppressor != null) {
            this.highSuppressor.release();
            this.highSuppressor = null;
        }
        if (this.carryBuffer != null) {
            this.carryBuffer = null;
            this.carryLength = 0;
        }
        if (this.upsampler != null) {
            this.upsampler.release();
            this.upsampler = null;
        }
        if (this.downsampler != null) {
            this.downsampler.release();
            this.downsampler = null;
        }
    }

    /**
     * Forwards to setIgnoreChannel on the active suppressor. process calls this on every chunk
     * with 0 or -1, depending on activeMode.
     */
    public void setSuppressionStrength(int i) {
        if (this.activeSuppressor != null) {
            this.activeSuppressor.setIgnoreChannel(i);
        }
    }

    public void setActiveMode(IconState iconState) {
        this.activeMode = iconState;
    }

    /**
     * Picks the high suppressor for 8 and the low one otherwise. It passes currentLevel divided by
     * 10, so the newly chosen suppressor gets the step already in use.
     */
    public void setSuppressionMode(int i) {
        this.suppressionMode = i;
        NoiseSuppression noiseSuppression = i == 8 ? this.highSuppressor : this.lowSuppressor;
        this.activeSuppressor = noiseSuppression;
        this.activeSuppressor.setParameter(((float) this.currentLevel) / 10.0f);
    }

    /**
     * The parameter is the step divided by 10, so HIGHT gives 0.2. setParameter runs only when the
     * step changes, but suppressionEnabled is updated on every call.
     */
    public void applyLevel(NoiseLevel noiseLevel) {
        int i = levelToSuppression(noiseLevel);
        if (this.currentLevel != i) {
            this.activeSuppressor.setParameter(((float) i) / 10.0f);
            this.currentLevel = i;
        }
    }

    public void setOutputSampleRate(int sampleRate) {
        this.outputSampleRate = sampleRate;
    }

    /**
     * Returns PCM at outputSampleRate, which may be shorter than the input or empty because
     * partial frames are held back. Null or empty input is returned unchanged.
     */
    public byte[] process(byte[] data, int sampleRate, double micGain) {
        int length;
        if (data == null || data.length <= 0) {
            return data;
        }
        byte[] result = data;
        // A gain of exactly 1.0 skips the copy that scaleSamples would make.
        if (micGain != 1.0d) {
            result = scaleSamples(data, micGain);
        }
        byte[] upsampled = null;
        // Upsampling serves both suppression and a differing output rate. Afterwards sampleRate
        // records 48000 so the final stage compares against the current rate.
        if (sampleRate == BluetoothConstants.sampleRate && (this.suppressionEnabled || this.outputSampleRate != BluetoothConstants.sampleRate)) {
            result = this.upsampler.process(result, result.length);
            sampleRate = 48000;
        }
        // Set on every call, so a change to activeMode takes effect on the next chunk.
        if (this.activeMode == IconState.BITMAP_BOTH_ACTIVE) {
            setSuppressionStrength(0);
        } else {
            setSuppressionStrength(-1);
        }
        if (this.activeSuppressor != null && this.suppressionEnabled) {
            length = this.activeSuppressor.getBlockSize();
            // Suppression works on whole frames; leftover bytes are kept for the next call
            if (result.length + this.carryLength >= length) {
                // Only whole blocks are produced. Example with a 100-byte block, 30 carried bytes
                // and 250 new bytes: temp holds 200 bytes. Chunk one is the 30 carried bytes plus
                // new bytes 0 to 69, and chunk two is bytes 70 to 169. The loop then stops with 80
                // bytes left, and those 80 become the new carry.
                byte[] temp = new byte[(((result.length + this.carryLength) / length) * length)];
                byte[] chunk = new byte[length];
                int readOffset = 0;
                int writeOffset = 0;
                do {
                    // Only the first pass can see carried bytes, because carryLength is zeroed
                    // here. The check above guarantees result has enough bytes to finish this
                    // frame.
                    if (this.carryLength > 0) {
                        System.arraycopy(this.carryBuffer, 0, chunk, 0, this.carryLength);
                        readOffset = length - this.carryLength;
                        System.arraycopy(result, 0, chunk, this.carryLength, readOffset);
                        this.carryLength = 0;
                    } else {
                        System.arraycopy(result, readOffset, chunk, 0, length);
                        readOffset += length;
                    }
                    // Copies exactly one block from the suppressor's output, so that output must
                    // be at least one block long.
                    System.arraycopy(this.activeSuppressor.process(chunk, length), 0, temp, writeOffset, length);
                    writeOffset += length;
                } while (result.length - readOffset >= length);
                // The leftover is smaller than one block, so it fits in carryBuffer for the next
                // call.
                if (readOffset < result.length) {
                    this.carryLength = result.length - readOffset;
                    System.arraycopy(result, readOffset, this.carryBuffer, 0, this.carryLength);
                }
                upsampled = temp;
                result = temp;
            } else {
                // This fits because carryLength plus the input is still under one block. Nothing
                // is emitted until a full frame has built up.
                System.arraycopy(result, 0, this.carryBuffer, this.carryLength, result.length);
                this.carryLength += result.length;
                return new byte[0];
            }
        }
        // If the input is smaller than one frame while suppression is on, it is all held in the
        // carry buffer and an empty array is returned above.
        if (sampleRate != this.outputSampleRate) {
            // At most one of the two branches below runs, since they test opposite conditions on
            // outputSampleRate. This one passes the data through the 48000-to-44100 downsampler.
            if (this.outputSampleRate == BluetoothConstants.sampleRate && this.downsampler != null) {
                // upsampled is set only after suppression, and then it is the same array as
                // result, so either choice gives the suppressed frames.
                byte[] input = upsampled != null ? upsampled : result;
                if (upsampled != null) {
                    length = upsampled.length;
                } else {
                    length = result.length;
                }
                result = this.downsampler.process(input, length);
            }
            // For any other output rate, the data goes through the 44100-to-48000 upsampler.
            if (!(this.outputSampleRate == BluetoothConstants.sampleRate || this.upsampler == null)) {
                byte[] input = upsampled != null ? upsampled : result;
                if (upsampled != null) {
                    length = upsampled.length;
                } else {
                    length = result.length;
                }
                result = this.upsampler.process(input, length);
            }
        }
        return result;
    }
}
