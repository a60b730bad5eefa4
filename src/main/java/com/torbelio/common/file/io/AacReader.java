/*
 * Decodes an ADTS AAC file into PCM one frame at a time. open records the file size and name and
 * starts the MediaCodecAacCoder decoder on the path, which supplies the sample rate, channel count
 * and duration. Only then does open create the RandomAccessFile that reads, seeks and stop work
 * on. read and readAdtsFrame each pull one ADTS frame from the current file position and hand it
 * to codec.decode, and seekTo moves that position in proportion to time. Running out of data calls
 * release on the Releasable set by setReadCallback.
 */
package com.torbelio.common.file.io;

import android.media.MediaPlayer;

import com.torbelio.common.audio.player.Releasable;
import com.torbelio.common.file.c.MediaCodecAacCoder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class AacReader implements AudioReader {

    private String fileName;
    private String filePath;
    private long fileSize;
    private int channelCount = 2;
    private int sampleRate = 48000;
    private int bitrate = 128000;
    private long duration = 0;
    private RandomAccessFile randomAccessFile;
    private Releasable readCallback;

    private MediaCodecAacCoder codec = new MediaCodecAacCoder();

    private byte[] frameBuffer;
    private int reserved;

    /**
     * Prepares a MediaPlayer on the source and returns its getDuration result in milliseconds, or
     * 0 if setDataSource or prepare throws IOException; the finally block releases the player on
     * every path.
     */
    public static long getMediaDuration(String mUri) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            try {
                mediaPlayer.setDataSource(mUri);
                mediaPlayer.prepare();
                return mediaPlayer.getDuration();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return 0;
        } finally {
            mediaPlayer.release();
        }
    }

    @Override
    public void seekTo(long readDuration) {
        // Maps time to a byte offset by proportion, assuming a steady byte rate: with fileSize
        // 1,000,000 and duration 60,000 ms, readDuration 30,000 gives 500,000. The offset can land
        // inside a frame; readAdtsFrame rescans for a sync word, while read expects a header
        // there. duration must be nonzero, or the long division throws ArithmeticException.
        long seekTo = readDuration * fileSize / duration;
        // An offset at or past the end counts as end of playback: the callback is released and the
        // file position stays where it was.
        if (seekTo >= fileSize) {
            if (readCallback != null) {
                readCallback.release();
            }
            return;
        }
        if (randomAccessFile == null) return;
        try {
            randomAccessFile.seek(seekTo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getBitrate() {
        return bitrate;
    }

    public byte[] readAdtsFrame() throws Exception {
        if (randomAccessFile == null) return null;
        byte[] headerBuffer = new byte[1024];
        int len = 0;
        boolean found = false;
        boolean eof = false;
        // The lock is on the class, so header scans in all AacReader instances run one at a time;
        // the frame body is read after the lock is left.
        synchronized (AacReader.class) {
            // scan byte by byte for the ADTS sync word and the expected header byte
            while (!found) {
                len = randomAccessFile.read(headerBuffer, 0, 1);
                if (len == 1 && (headerBuffer[0] & 0xff) == 0xff) {
                    len = randomAccessFile.read(headerBuffer, 1, 1);
                    if (len == 1 && (headerBuffer[1] & 0xf0) == 0xf0) {
                        len = randomAccessFile.read(headerBuffer, 2, 1);
                        // The third byte must equal a fixed value picked by the sample rate taken
                        // in open; on a mismatch the scan resumes at the following byte.
                        int header = sampleRate == 48000 ? 0x4c : 0x50;
                        if (len == 1 && (headerBuffer[2] & 0xff) == header) {
                            found = true;
                        } else if (len < 0) {
                            eof = true;
                        }
                    } else if (len < 0) {
                        eof = true;
                    }
                } else if (len < 0) {
                    eof = true;
                }
                if (eof) {
                    if (readCallback != null) {
                        readCallback.release();
                    }
                    return null;
                }
            }
        }
        len = randomAccessFile.read(headerBuffer, 3, 4);

        if (len > 0) {
            // the 13-bit frame length spans header bytes 3 to 5
            int frameLength = ((headerBuffer[3] & 0x03) << 11) | (headerBuffer[4] << 3) | ((headerBuffer[5] & 0xe0) >> 5);
            // Lengths below the 7-byte header or above 1000 return null, which keeps the body read
            // inside the 1024-byte buffer.
            if (frameLength < 7 || frameLength > 1000) return null;
            len = randomAccessFile.read(headerBuffer, 7, frameLength - 7);
            if (len > 0) {
                // A null here means the decoder gave no PCM for this frame, not end of file; only
                // the scan's end-of-data path releases the callback.
                byte[] pcm = codec.decode(headerBuffer, frameLength);
                if (pcm == null || pcm.length <= 0) return null;
                return pcm;
            }
        }
        return null;
    }

    public void setReadCallback(Releasable aacReadCallback) {
        this.readCallback = aacReadCallback;
    }

    @Override
    public void close() throws IOException {
        stop();
        if (codec != null) {
            codec.releaseCodec();
            codec.closeCodec();
        }
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    @Override
    public int getSampleRate() {
        return sampleRate;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public int getChannelCount() {
        return channelCount;
    }

    @Override
    public boolean open(String fileName) {
        File file = new File(fileName);
        fileSize = file.length();
        filePath = file.getPath();
        this.fileName = file.getName();
        // Files under 128 bytes are rejected before the decoder or file is opened, and so are
        // missing files, whose length() is 0; fileName and filePath are set either way.
        if (fileSize < 128) return false;
        try {
            // Format details come from the decoder, replacing the 48 kHz stereo defaults; the
            // duration is whatever getDurationMs reports.
            codec.startDecoder(fileName);
            sampleRate = codec.getSampleRate();
            channelCount = codec.getChannels();
            duration = codec.getDurationMs();
            randomAccessFile = new RandomAccessFile(file, "r");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public long getFileSize() {
        return fileSize;
    }

    @Override
    public int read(byte[] data) throws Exception {
        byte[] buff = new byte[2048 * 2];
        if (randomAccessFile != null) {
            // Unlike readAdtsFrame, this takes the 7 bytes at the current position as the header
            // without scanning for a sync word. It returns -1 when not open, at end of file, for a
            // length outside 7 to 4096 or when decode gives null.
            int len = randomAccessFile.read(buff, 0, 7);
            if (len != -1) {
                int frameLength = ((buff[3] & 0x03) << 11) | (buff[4] << 3) | ((buff[5] & 0xe0) >> 5);
                if (frameLength < 7 || frameLength > buff.length) return -1;
                len = randomAccessFile.read(buff, 7, frameLength - 7);
                // The decoded PCM is copied into the caller's array, up to the array's length.
                byte[] pcm = codec.decode(buff, frameLength);
                if (pcm == null) return -1;
                int count = Math.min(pcm.length, data.length);
                System.arraycopy(pcm, 0, data, 0, count);
                return count;
            }
            return -1;
        }
        return -1;
    }

    @Override
    public void stop() throws IOException {
        if (randomAccessFile != null) {
            randomAccessFile.close();
            randomAccessFile = null;
        }
    }

    @Override
    public String getFormat() {
        return "AAC";
    }

    @Override
    public String getMimeType() {
        return "audio/aac";
    }
}
