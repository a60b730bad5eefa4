/*
 * Static helpers for 16-bit little-endian PCM audio and for media container files: converting
 * between byte and short samples, splitting, joining and swapping stereo channels, scaling and
 * mixing sample buffers, and measuring peak levels. mixAudioFiles reads raw inputs in 512-byte
 * blocks and mixes each round through mixFrames, which uses clampToShort. It streams every mixed
 * block to a MixListener. muxMedia copies one video track and one audio track into a new MP4 on a
 * background thread and reports through a MuxListener. mergeAudioTrack uses mp4parser to write
 * only the sound tracks of a file into a separate MP4, while getDuration and setMute wrap
 * MediaPlayer and AudioManager; the methods share no mutable state.
 */
package com.torbelio.common.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaPlayer;
import android.os.Build;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceViaHeapImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.torbelio.common.i.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AudioUtils {

    public final static String TAG = AudioUtils.class.getSimpleName();
    /**
     * Bounds of a signed 16-bit sample, held as int so that sums and products can be compared
     * against them before being narrowed to short.
     */
    public static final int SHORT_MIN = Short.MIN_VALUE;
    public static final int SHORT_MAX = Short.MAX_VALUE;

    /**
     * Saturates a scaled or mixed sample into the 16-bit range so that the later cast to short
     * cannot wrap around; for example 40000 becomes 32767 and -40000 becomes -32768.
     */
    public static int clampToShort(int mixVal) {
        if (mixVal > SHORT_MAX) {
            mixVal = SHORT_MAX;
        }
        if (mixVal < SHORT_MIN) {
            mixVal = SHORT_MIN;
        }
        return mixVal;
    }

    /**
     * byte[]高八，低八
     *
     * @param bytes
     * @return
     */
    public static short[] bytesToShorts(byte[] bytes) {
        // Samples are read little-endian: the even byte is the low half and the odd byte the high
        // half, so {0x34, 0x12} gives 0x1234. An odd trailing byte is dropped by the integer
        // division.
        short[] shorts = new short[bytes.length / 2];
        for (int i = 0; i < shorts.length; i++) {
            int temp1 = bytes[i * 2] & 0xff;
            int temp2 = (bytes[i * 2 + 1] & 0xff) << 8;
            shorts[i] = (short) (temp1 | temp2);
        }
        return shorts;
    }

    public static byte[] shortsToBytes(short[] shorts) {
        byte[] bytes = new byte[shorts.length * 2];
        for (int i = 0; i < shorts.length; i++) {
            bytes[i * 2] = (byte) (shorts[i] & 0xff);
            // This is the inverse of bytesToShorts, writing the low byte first. Masking with
            // 0xff00 after sign extension keeps only bits 8-15, so -2 (0xFFFE) becomes {0xFE,
            // 0xFF}.
            bytes[i * 2 + 1] = (byte) ((shorts[i] & 0xff00) >> 8);
        }
        return bytes;
    }

    // Swap the two samples of each stereo frame (in place)
    // 1 2 3 4 => 3 4 1 2
    public static byte[] swapSampleBytes(byte[] data) {
        // Null or empty input yields null rather than an empty array; otherwise the input array
        // itself is modified and returned.
        if (data == null || data.length == 0) {
            return null;
        }
        int write = 0;
        // Each pass reads four bytes (two 16-bit samples) and writes them back with the pairs
        // exchanged, so the write index never passes the read index. The length must be a multiple
        // of four to stay in bounds.
        for (int i = 0; i < data.length; ) {
            byte temp = data[i++];
            byte temp2 = data[i++];
            data[write++] = data[i++];
            data[write++] = data[i++];
            data[write++] = temp;
            data[write++] = temp2;
        }
        return data;
    }

    public static byte[] mergeChannels(byte[] lefts, byte[] rights) {
        if (lefts == null || rights == null) {
            return null;
        }
        // The output alternates one 2-byte sample from lefts with the sample at the same offset in
        // rights, giving interleaved stereo. The loop walks lefts, so rights must be at least as
        // long. Example: {a0,a1,a2,a3} and {b0,b1,b2,b3} give {a0,a1,b0,b1,a2,a3,b2,b3}.
        byte[] bytes = new byte[lefts.length + rights.length];
        int bPosition = 0;
        for (int i = 0; i < lefts.length; i += 2 * 1) {
            System.arraycopy(lefts, i, bytes, bPosition, 2 * 1);
            bPosition += 2 * 1;
            System.arraycopy(rights, i, bytes, bPosition, 2 * 1);
            bPosition += 2 * 1;
        }
        return bytes;
    }

    //Interleaves the first two buffers. They must match.
    // stereo
    public static byte[] interleaveSamples(byte[] buffer1, byte[] buffer2) {
        if (buffer1 == null || buffer1.length <= 0 || buffer2 == null || buffer2.length <= 0) {
            return null;
        }
        byte[] bytes = new byte[buffer1.length + buffer2.length];
        int bPosition = 0;
        int position1 = 0;
        int position2 = 0;
        // The loop runs until the combined length is filled, taking two bytes from each buffer per
        // pass, so both buffers need equal, even lengths. The result has the same layout as
        // mergeChannels.
        while (bPosition < bytes.length) {
            //channel 1
            bytes[bPosition++] = buffer1[position1++];
            bytes[bPosition++] = buffer1[position1++];

            //channel 2
            bytes[bPosition++] = buffer2[position2++];
            bytes[bPosition++] = buffer2[position2++];
        }
        return bytes;
    }

    public static byte[][] splitStereo(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        // Trailing bytes that do not fill a whole 4-byte frame are ignored: for 10 bytes, 10 % 4 =
        // 2, so sum = 8 and each channel gets 4 bytes.
        int newLength = data.length % 4;
        int sum = data.length;
        if (newLength != 0) {
            sum = sum - newLength;
        }
        int len = sum / 2;
        byte[][] bytes = new byte[2][len];
        int left = 0;
        int right = 0;
        // The step of 2 plus the two i++ reads advances 4 bytes per pass, so only the first sample
        // of each frame is copied into the left channel.
        for (int i = 0; i < sum; i += 2 * 1) {
            byte detectLeft = data[i++];
            byte detectLeft2 = data[i++];
            bytes[0][left++] = detectLeft;
            bytes[0][left++] = detectLeft2;
        }
        // Here the step of 1 plus three i++ advances 4 bytes per pass. The first two reads skip
        // the left sample, and the last two bytes of the frame go to the right channel.
        for (int i = 0; i < sum; i += 1) {
            byte detectLeft = data[i++];
            byte detectLeft2 = data[i++];
            byte detectRight = data[i++];
            byte detectRight2 = data[i];
            bytes[1][right++] = detectRight;
            bytes[1][right++] = detectRight2;
        }
        return bytes;
    }

    /**
     * 获取通道分贝
     *
     * @param pcm
     * @param one_sample_bit bit
     * @param channelNum
     * @return
     */
    public static int[] getChannelLevels(byte[] pcm, int one_sample_bit, int channelNum) {
        // Empty or null input returns a two-element zero array whatever channelNum is.
        if (pcm == null || pcm.length == 0) {
            return new int[2];
        }
        int[] levels = new int[channelNum];
        double[] max = new double[channelNum];
        // byteConst is the number of bytes per frame, so 16-bit stereo gives 16 * 2 / 8 = 4, and
        // loop is the count of whole frames.
        int byteConst = one_sample_bit * channelNum / 8;
        int loop = pcm.length / byteConst;
        for (int i = 0; i < channelNum; i++) {
            levels[i] = 0;
        }

        // frames are read as interleaved 16-bit stereo samples
        for (int j = 0; j < loop; j++) {
            short left = (short) ((pcm[j * 4] & 0xff) | ((pcm[j * 4 + 1] & 0xff) << 8));
            short right = (short) ((pcm[j * 4 + 2] & 0xff) | ((pcm[j * 4 + 3] & 0xff) << 8));
            // The peak is seeded from the first frame and then raised, so it is the largest signed
            // value, not the largest magnitude; an all-negative channel keeps a negative peak.
            if (j == 0) {
                max[0] = left;
                max[1] = right;
            } else {
                if (max[0] < left) {
                    max[0] = left;
                }
                if (max[1] < right) {
                    max[1] = right;
                }
            }
        }
        for (int c = 0; c < channelNum; c++) {
            // A peak of 32767 gives about 90 dB and a peak of 1 gives 0. A peak of zero or below
            // makes log10 return negative infinity or NaN. The int cast turns these into
            // Integer.MIN_VALUE or 0, and the next check clamps the result to 0.
            levels[c] = (int) (20 * Math.log10(max[c])); // 分贝 db = 20*log10()

            if (levels[c] < 0) {
                levels[c] = 0;
            }
        }
        return levels;
    }

    /**
     * @param path      绝对路径
     * @param videoPath 绝对路径
     * @param audioPath 绝对路径
     * @return
     */
    public static boolean mergeAudioTrack(String path, String videoPath, String audioPath) {
        // If the video file and the audio output already exist, the method returns true at once
        // and the input at path is never parsed.
        File videoFile = new File(videoPath);
        File aacFile = new File(audioPath);
        if (videoFile.exists() && aacFile.exists()) {
            return true;
        }
        List<Track> muxedTracks = new ArrayList<>();
        Container out;
        try {
            FileDataSourceViaHeapImpl fileDataSourceViaHeap = new FileDataSourceViaHeapImpl(path);
            Movie movie = MovieCreator.build(fileDataSourceViaHeap);
            for (Track track : movie.getTracks()) {
                // "soun" is the MP4 handler type of audio tracks, so only sound tracks are
                // collected.
                if (track.getHandler().equals("soun")) {
                    muxedTracks.add(track);
                }
            }

            File temp = new File(audioPath);
            // A false result from FileUtils2.tryRecreateFile on the output path aborts with false
            // before anything is built.
            if (!FileUtils2.tryRecreateFile(temp)) {
                return false;
            }
            movie = new Movie();
            if (muxedTracks.size() > 0) {
                // All sound tracks are concatenated end to end into one track by AppendTrack. With
                // no sound tracks the movie stays empty, but a container is still built and
                // written.
                movie.addTrack(new AppendTrack(muxedTracks.toArray(new Track[muxedTracks.size()])));
            }
            out = new DefaultMp4Builder().build(movie);
        } catch (IOException e) {
            e.printStackTrace();
            FileUtils2.deleteFile(audioPath);
            return false;
        }
        try {
            // Writing has its own try block, so any failure while writing deletes the partial
            // output and returns false, just as a parse failure does.
            FileChannel fc = new RandomAccessFile(audioPath, "rw").getChannel();
            out.writeContainer(fc);
            fc.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FileUtils2.deleteFile(audioPath);
            return false;
        }
    }

    public static int getDuration(String outputFile) {
        // Returns the duration in milliseconds reported by MediaPlayer, or 0 when opening or
        // preparing throws an IOException. The player is released on every path through finally.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(outputFile);
            mediaPlayer.prepare();
            return mediaPlayer.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mediaPlayer.release();
        }
        return 0;
    }

    public static byte[] adjustVolume(byte[] data, double per) {
        if (data == null) {
            return null;
        }
        // Each little-endian sample is multiplied by per, truncated toward zero and clamped, so
        // 20000 * 2.0 = 40000 becomes 32767 and 1000 * 0.5 gives 500. A new array is returned, and
        // an odd trailing byte stays 0.
        short[] tempD16s = new short[data.length / 2];
        byte[] bytes = new byte[data.length];
        for (int i = 0; i < data.length / 2; i++) {
            tempD16s[i] = (short) ((data[2 * i] & 0xff) | ((data[2 * i + 1] & 0xff) << 8));
            int mixVal = clampToShort((int) (tempD16s[i] * per));

            bytes[2 * i] = (byte) (mixVal & 0xff);

            bytes[2 * i + 1] = (byte) ((mixVal & 0xff00) >> 8);

        }
        return bytes;
    }

    /**
     * 保存该参数的音频数据，为所有通道的数据累加的混音数据，即原音频采集的模式
     *
     * @param pcms   二维数组，各通道数据集合
     * @param volume 各通道系数
     * @return 混合后的一组数据
     */
    public static byte[] mixFrames(byte[][] pcms, float[] volume) {

        // The result is null for null or empty input, or when any row's length differs from the
        // first row's. volume needs at least as many entries as there are rows.
        if (pcms == null || pcms.length == 0) {
            return null;
        }
        byte[] mixResult = new byte[pcms[0].length];
        //判断是否等长
        for (int i = 0; i < pcms.length; i++) {
            if (pcms[i].length != mixResult.length) {
                Logger.logMessage("column of the road of audio + " + i + " is diffrent.");
                return null;
            }
        }
        //获取原始音频数据信息
        int mAudioRawChannelCount = pcms.length;
        byte[][] audioCache = pcms;
        short[][] currentCache = new short[mAudioRawChannelCount][mixResult.length / 2];
        short[] mixCache = new short[mixResult.length / 2];
        float maxVolume;
        // At each sample position, the weighted sum over all inputs is divided by the largest
        // weight and then clamped. For example, weights {1.0, 0.5} and samples 1000 and 2000 give
        // (1000 + 1000) / 1.0 = 2000.
        for (int i = 0; i < mixResult.length / 2; i++) {
            int mixVal = 0;
            maxVolume = 0;
            for (int j = 0; j < mAudioRawChannelCount; j++) {   // 二维数组的列数
                currentCache[j][i] = (short) (audioCache[j][i * 2] & 0xff);
                currentCache[j][i] |= (short) ((audioCache[j][i * 2 + 1] & 0xff) << 8);

                // The compound assignment adds in float and narrows back to int, so the running
                // sum is truncated after every input.
                mixVal += currentCache[j][i] * volume[j];
                maxVolume = volume[j] > maxVolume ? volume[j] : maxVolume;
            }
            // maxVolume starts at 0, so when all weights are zero or negative the sample is
            // written as silence and the division by zero is avoided.
            if (maxVolume != 0) {
                mixVal /= maxVolume;
            } else {
                mixCache[i] = 0;
                mixResult[i * 2] = (byte) (mixCache[i] & 0xff);
                mixResult[i * 2 + 1] = (byte) ((mixCache[i] & 0xff00) >> 8);
                continue;
            }
            mixVal = clampToShort(mixVal);
            mixCache[i] = (short) mixVal;
            mixResult[i * 2] = (byte) (mixCache[i] & 0xff);
            mixResult[i * 2 + 1] = (byte) ((mixCache[i] & 0xff00) >> 8);
        }
        return mixResult;
    }

    public static boolean setMute(Context context, boolean mute) {
        if (context == null) {
            return false;
        }
        // Returns false for a null context, or for API level 7 and below.
        if (Build.VERSION.SDK_INT <= 7) {
            return false;
        }
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Muting requests transient audio focus on the music stream, which asks other players
            // to pause; unmuting abandons that focus. The boolean reports whether AudioManager
            // answered AUDIOFOCUS_REQUEST_GRANTED, and any exception gives false.
            return mute ? audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED :
                    audioManager.abandonAudioFocus(null) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void mixAudioFiles(File[] rawAudioFiles, float[] pers, MixListener mixListener) {
        // Each round reads one 512-byte block, that is 256 16-bit samples, from each input.
        final int blockSize = 256 * 2 * 1;
        // Progress is measured against the first two file lengths, each doubled and then the total
        // halved, so at least two files are required. Files of 1000 and 3000 bytes give (2000 +
        // 6000) / 2 = 4000.
        long averageLength = (long) (rawAudioFiles[0].length() * 2 + rawAudioFiles[1].length() * 2) / 2;
        FileInputStream[] fisArr = new FileInputStream[rawAudioFiles.length];
        byte[][] dataArr = new byte[rawAudioFiles.length][]; // buffers for the input files
        boolean[] isFinishedArr = new boolean[rawAudioFiles.length];
        byte[] buffer = new byte[blockSize];
        try {
            for (int i = 0; i < fisArr.length; i++) {
                File file = rawAudioFiles[i];
                fisArr[i] = new FileInputStream(file);
            }
            boolean allInputsEmpty;
            long offsetBase = 0;
            long soFarDelayBytes = 0;
            do {
                allInputsEmpty = true;
                for (int index = 0; index < rawAudioFiles.length; index++) {
                    FileInputStream fis = fisArr[index];
                    // The input at index 1 is never read. Each round it gets a zero-filled block
                    // and is marked finished, so it adds silence to the mix.
                    if (index == 1) {
                        dataArr[index] = new byte[blockSize];
                        isFinishedArr[index] = true;
                        Logger.log(TAG, "mixAudios: soFarDelayBytes = " + soFarDelayBytes);
                        continue;
                    }
                    boolean finished = isFinishedArr[index];
                    // Once an input reaches end of stream it stays finished and contributes a zero
                    // block in every later round.
                    if (!finished && fis.read(buffer) != -1) {
                        allInputsEmpty = false;
                        int length = buffer.length;
                        dataArr[index] = Arrays.copyOf(buffer, length);
                    } else {
                        isFinishedArr[index] = true;
                        dataArr[index] = new byte[blockSize];
                    }
                }
                byte[] frames = mixFrames(dataArr, pers);
                if (frames != null && mixListener != null) {
                    mixListener.onData(frames);
                }
                // Any input not yet finished clears allInputsEmpty, so onFinish is reached once
                // every input has finished.
                for (int i = 0; i < isFinishedArr.length; i++) {
                    boolean isFinish = isFinishedArr[i];
                    if (!isFinish) {
                        // offsetBase grows by one block for each still-open input per round, and
                        // onProgress reports it as a fraction of averageLength.
                        offsetBase += blockSize;
                        if (i == 1) {
                            soFarDelayBytes += blockSize;
                        }
                        allInputsEmpty = false;
                    }
                }
                if (allInputsEmpty) {
                    if (mixListener != null) {
                        mixListener.onFinish();
                    }
                } else {
                    if (mixListener != null) {
                        mixListener.onProgress((double) offsetBase / (double) averageLength);
                    }
                }

            } while (!allInputsEmpty);
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException from opening, reading or onData ends mixing with onError(0, message)
            // and no onFinish. Every stream that was opened is closed in finally.
            if (mixListener != null) {
                mixListener.onError(0, e.getMessage());
            }
        } finally {
            try {
                for (FileInputStream fis : fisArr) {
                    if (fis != null) {
                        fis.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void muxMedia(final String videoPath, final String audioPath, final String outPath, final MuxListener muxListener) {
        // All work runs on a new thread, so the method returns immediately and the listener
        // callbacks arrive on that thread.
        Thread thread = new Thread(() -> {
            try {
                MediaExtractor videoExtractor = new MediaExtractor();
                videoExtractor.setDataSource(videoPath);
                MediaFormat mVideoFormat = null;
                int videoTrackIndex = -1;
                int videoTrackCount = videoExtractor.getTrackCount();
                for (int i = 0; i < videoTrackCount; i++) {
                    MediaFormat format = videoExtractor.getTrackFormat(i);
                    String mime = format.getString(MediaFormat.KEY_MIME);
                    // The first track whose MIME type starts with "video/" is used; the audio
                    // search below picks the first "audio/" track the same way.
                    if (mime.startsWith("video/")) {
                        videoTrackIndex = i;
                        mVideoFormat = format;
                        break;
                    }
                }
                Logger.log(TAG, "muxeMedia: mVideoFormat = " + mVideoFormat.toString());

                MediaExtractor audioExtractor = new MediaExtractor();
                audioExtractor.setDataSource(audioPath);
                MediaFormat mAudioFormat = null;
                int mAudioTrackIndex = -1;
                int audioTrackCount = audioExtractor.getTrackCount();
                for (int i = 0; i < audioTrackCount; i++) {
                    MediaFormat format = audioExtractor.getTrackFormat(i);
                    String mime = format.getString(MediaFormat.KEY_MIME);
                    if (mime.startsWith("audio/")) {
                        mAudioTrackIndex = i;
                        mAudioFormat = format;
                        break;
                    }
                }
                Logger.log(TAG, "muxeMedia: mAudioFormat = " + mAudioFormat.toString());
                int width = 0;
                videoExtractor.selectTrack(videoTrackIndex);
                audioExtractor.selectTrack(mAudioTrackIndex);

                MediaCodec.BufferInfo videoBufferInfo = new MediaCodec.BufferInfo();
                MediaCodec.BufferInfo audioBufferInfo = new MediaCodec.BufferInfo();

                try {
                    width = mVideoFormat.getInteger(MediaFormat.KEY_WIDTH);
                } catch (NullPointerException e) {
                    Logger.log(TAG, "muxeMedia: " + e.getMessage());
                }
                Logger.log(TAG, "muxeMedia: " + width);

                // Both tracks are added before start(), because MediaMuxer accepts no new tracks
                // after it has started.
                MediaMuxer mediaMuxer = new MediaMuxer(outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                int videoTrack = mediaMuxer.addTrack(mVideoFormat);
                int audioTrack = mediaMuxer.addTrack(mAudioFormat);
                long lastPersistTime = 0;
                mediaMuxer.start();
                // One 4 MiB buffer is reused for every sample, so each sample must fit in it.
                // readSampleData fills it from offset 0, which is why the BufferInfo offset is 0.
                ByteBuffer byteBuffer = ByteBuffer.allocate(1024 * 1024 * 4);
                long videoSize = 0;
                long audioSize = 0;
                // Progress is the sum of sample bytes written from both tracks divided by the
                // combined sizes of the two input files.
                final long allSize = FileUtils2.getFileSize(new File(audioPath)) + FileUtils2.getFileSize(new File(videoPath));
                while (true) {
                    int sampleSizeVideo = videoExtractor.readSampleData(byteBuffer, 0);
                    if (sampleSizeVideo < 0) {
                        break;
                    }
                    videoSize += sampleSizeVideo;
                    videoBufferInfo.size = sampleSizeVideo;
                    // Video timestamps are kept non-decreasing: a sample earlier than the previous
                    // one reuses the previous time, so times 0, 40000, 33000 are written as 0,
                    // 40000, 40000.
                    if (lastPersistTime <= videoExtractor.getSampleTime()) {
                        videoBufferInfo.presentationTimeUs = videoExtractor.getSampleTime();
                    } else {
                        videoBufferInfo.presentationTimeUs = lastPersistTime;
                    }
                    lastPersistTime = videoBufferInfo.presentationTimeUs;
                    videoBufferInfo.offset = 0;
                    long sampleFlags = videoExtractor.getSampleFlags();
                    videoBufferInfo.flags = (int) sampleFlags;
                    mediaMuxer.writeSampleData(videoTrack, byteBuffer, videoBufferInfo);

                    if (muxListener != null) {
                        muxListener.onProgress((double) (videoSize + audioSize) / (double) allSize);
                    }

                    videoExtractor.advance();
                }
                // Audio is copied only after all video samples are written, with the extractor's
                // timestamps used unchanged.
                while (true) {
                    int sampleSizeAudio = audioExtractor.readSampleData(byteBuffer, 0);
                    if (sampleSizeAudio < 0) {
                        break;
                    }
                    audioSize += sampleSizeAudio;

                    audioBufferInfo.size = sampleSizeAudio;
                    long sampleTime = audioExtractor.getSampleTime();
                    audioBufferInfo.presentationTimeUs = sampleTime;
                    audioBufferInfo.offset = 0;
                    audioBufferInfo.flags = (int) audioExtractor.getSampleFlags();
                    mediaMuxer.writeSampleData(audioTrack, byteBuffer, audioBufferInfo);

                    if (muxListener != null) {
                        muxListener.onProgress((double) (videoSize + audioSize) / (double) allSize);
                    }

                    audioExtractor.advance();
                }
                // stop() completes the output file. The muxer and both extractors are released
                // only on this success path.
                mediaMuxer.stop();
                mediaMuxer.release();
                videoExtractor.release();
                audioExtractor.release();
                if (muxListener != null) {
                    muxListener.onFinish();
                }
            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
                if (muxListener != null) {
                    muxListener.onError(0, e.getMessage());
                }
            }
        });
        thread.start();
    }

    /**
     * Receives mixAudioFiles callbacks on the caller's thread: onData for each mixed block and
     * onProgress after each round, ending with either onFinish or onError.
     */
    public interface MixListener {
        void onData(byte[] chunk) throws IOException;

        void onProgress(double offset);

        void onFinish();

        void onError(int errCode, String errMessage);
    }

    /**
     * Receives callbacks from muxMedia's worker thread. onProgress gets the sample bytes written
     * so far over the combined input file sizes.
     */
    public interface MuxListener {
        void onProgress(double offset);

        void onFinish();

        void onError(int errCode, String errMessage);
    }
}
