/*
 * Plays raw 16-bit PCM audio through a streaming AudioTrack and tracks the playback position from
 * the bytes written. start creates and starts the track once, and sizes a chunk array to the
 * platform's minimum buffer size. write adds incoming bytes to a direct ByteBuffer and passes the
 * track only whole chunks, keeping any leftover tail for the next call. Each chunk written adds to
 * pcmLength, which getPositionMillis turns into milliseconds. release frees the track and buffers
 * and resets the count; write does nothing until start has run.
 */
package com.torbelio.common.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.IOException;
import java.nio.ByteBuffer;

public class PcmAudioPlayer {
	private AudioTrack track;
	private ByteBuffer  byteBuffer;
	private byte[]      buffer;
	private int         channelConfig;
	private int         audioFormat =
			AudioFormat.ENCODING_PCM_16BIT;
	//当前写入的总字节数
	private double pcmLength;

	public PcmAudioPlayer() {

	}

	public void release() throws IOException {
		if (track != null) {
			track.flush();
			track.release();
			track = null;
		}
		if (byteBuffer != null) {
			byteBuffer.clear();
			byteBuffer = null;
		}
		if (buffer != null) {
			buffer = null;
		}
		pcmLength = 0;
		this.setPcmLength(pcmLength);
	}

	public void addPcmLength(double len) {
		pcmLength += len;
		this.setPcmLength(pcmLength);
	}

	public double getPositionMillis() {
		if (track != null) {
			int channelCount = track.getChannelCount();
			int audioByteSize = 2;//2个字节，16BIT
			// Bytes divided by channels, by 2 bytes per sample and by the sample rate give
			// seconds; for example 176400 bytes of 44100 Hz stereo gives 176400 / 2 / 2 / 44100 =
			// 1 s, so 1000 ms.
			double posSeconds = getPcmLength() / channelCount / audioByteSize / (double) track.getSampleRate();
			return posSeconds * 1000;
		}
		return 0;
	}

	public double getPcmLength() {
		return pcmLength;
	}

	/**
	 * 初始化播放器
	 */
	public int start(int channelCount, int sampleRate) {
		// Returns -1 when a track already exists, so a second start changes nothing.
		int minRet = -1;
		if (track == null) {
			if (channelCount == 1) {
				channelConfig = AudioFormat.CHANNEL_OUT_MONO;
			} else if (channelCount == 2) {
				channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
			}
			int minBufSize = AudioTrack.getMinBufferSize(sampleRate,
					channelConfig, audioFormat);
			minRet = minBufSize;
			track = new AudioTrack(AudioManager.STREAM_MUSIC,
					sampleRate, channelConfig,
					audioFormat, minBufSize * 2,
					AudioTrack.MODE_STREAM);
			buffer = new byte[minBufSize];
			byteBuffer = ByteBuffer.allocateDirect(minBufSize * 2);
			track.play();
		}
		return minRet;
	}

	/**
	 * 设置已写入的PCM总字节数
	 */
	public void setPcmLength(double pcmDatalen) {
		this.pcmLength = pcmDatalen;
	}

	/**
	 * 发送裸pcm数据
	 */
	public int write(byte[] pcm) throws Exception {
		int ret = -1;
		if (pcm.length > 0 && track != null) {
			if (byteBuffer != null && buffer != null) {
				// Grows the staging buffer if the new bytes do not fit beside the leftover
				// tail, which can hold up to minBufSize - 1 bytes.
				if (byteBuffer.remaining() < pcm.length) {
					ByteBuffer bigger = ByteBuffer.allocateDirect(byteBuffer.position() + pcm.length);
					byteBuffer.flip();
					bigger.put(byteBuffer);
					byteBuffer = bigger;
				}
				byteBuffer.put(pcm);
				byteBuffer.flip();
				// Writes only whole chunks; with a 4096-byte chunk and 10000 staged bytes, two
				// chunks go out and compact moves the 1808-byte tail to the front.
				while (byteBuffer.remaining() / buffer.length
						> 0) {
					byteBuffer.get(buffer);
					ret = track.write(buffer, 0, buffer.length);
					addPcmLength(buffer.length);
				}
				byteBuffer.compact();
			}
		}
		return ret;
	}
}
