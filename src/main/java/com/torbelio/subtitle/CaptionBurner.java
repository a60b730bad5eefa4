/*
 * Burns an SRT subtitle file into a video by building one FFmpeg command line and running it
 * asynchronously through the mobile-ffmpeg library. burnCaption reads frame rate, bitrate,
 * rotation and duration from the source video, checks that the subtitle file exists and hands all
 * settings to a BurnCaptionTask on a new thread. burn and runFfmpegBurn pick a font, scale the
 * text size to the frame shape and format the subtitles filter style. The duration field is shared
 * with the progress handler. The callback must be set through setCallback before burnCaption,
 * since both the missing-file path and the FFmpeg handlers call it.
 */
package com.torbelio.subtitle;

import android.app.Activity;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.torbelio.R;
import com.torbelio.common.file.FileBean;
import com.torbelio.common.utils.FileUtils2;
import com.torbelio.camera.setting.FrameSize;
import com.solvifen.swiss.manager.log.AppLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.HashMap;

public class CaptionBurner {
	private final Activity activity;
	/**
	 * Multiplier that turns the item's subtitle Y value into the MarginV passed to FFmpeg; for
	 * example 0.1 becomes 30.
	 */
	private final int sizeScale = 300;
	/**
	 * Source video length in milliseconds as reported by MediaPlayer, set by burnCaption and used
	 * as the divisor for progress percentages.
	 */
	private long duration = 0;
	private CaptionCallback callback;

	public CaptionBurner(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Scales the text size by the frame aspect ratio, using the inverted ratio for any rotation
	 * other than 0 or 180. With textSize 20 and FRAME_SIZE_9_16 the result is 20*16/9 = 35 at
	 * rotation 0 and 20*9/16 = 11 at rotation 90, using integer division. FRAME_SIZE_1_1 keeps 20,
	 * and any other frame size returns the fixed 15.
	 */
	private int calcScaledSize(int frameSizeItm, int rotation, int textSize) {
		int retSize = 15;

		switch (FrameSize.valueOf(frameSizeItm)) {
			case FRAME_SIZE_9_16:
				if (rotation == 0 || rotation == 180) {
					retSize = textSize * 16 / 9;
				} else {
					retSize = textSize * 9 / 16;
				}
				break;

			case FRAME_SIZE_3_4:
				if (rotation == 0 || rotation == 180) {
					retSize = textSize * 4 / 3;
				} else {
					retSize = textSize * 3 / 4;
				}
				break;

			case FRAME_SIZE_1_1:
				retSize = textSize;
				break;
		}


		return retSize;
	}

	// Turns "#RRGGBB" into the BBGGRR order used by ASS subtitle colours.
	private String toBgrHex(String text) {
		// Requires a '#' followed by at least six hex digits; "#FF8800" gives "0088FF", which is
		// appended after &H as PrimaryColour.
		String tmp = text.split("#")[1];
		return tmp.substring(4, 6) + tmp.substring(2, 4) + tmp.substring(0, 2);
	}

	private void onFfmpegFinished(long executionId, int returnCode) {
		// Return code 0 is reported as success; failures and cancels are reported as failure.
		if (returnCode == 0) {
			callback.onSuccess();
		} else {
			callback.onFailure("ffmpeg return code " + returnCode);
		}
	}

	private void onFfmpegProgress(Statistics statistics) {
		int powerTime = statistics.getTime();
		// Percentage of encoded time over the duration, rounded half up to a whole number: 4500 ms
		// of a 90000 ms video gives 5.
		BigDecimal decimal = new BigDecimal(powerTime).multiply(new BigDecimal(100)).divide(new BigDecimal(this.duration), 0, BigDecimal.ROUND_HALF_UP);
		String str = decimal.toString();
		// Values of 100 or more are not reported, so completion is signalled only through
		// onSuccess.
		if (Integer.parseInt(str) < 100) {
			callback.onProgress(Integer.parseInt(str));
		}
	}

	/**
	 * Public entry that passes every argument unchanged to runFfmpegBurn; bold, italic and
	 * underscore are expected as the ASS flag strings "-1" or "0" built by burnCaption.
	 */
	public void burn(int textSize, String language, String outVideoFilePath, int frameSize, int rotation,
					 String videoFilePath, int frameRate, int bitrate, String srtFilePath,
					 String fontColor, String bold, String italic, String underscore, int position, int subtitlePositionY) {


		runFfmpegBurn(textSize, language,
				outVideoFilePath, frameSize, rotation,
				videoFilePath, frameRate, bitrate, srtFilePath,
				fontColor, bold, italic,
				underscore, position, subtitlePositionY);
	}

	private void runFfmpegBurn(int textSize, String language, String outVideoFilePath, int frameSize, int rotation,
							   String videoFilePath, int frameRate, int bitrate, String srtFilePath,
							   String fontColor, String bold, String italic, String underscore, int position, int subtitlePositionY) {
		String fontName;
		try {
			// Copies the chosen font into the cache directory and returns its family name; on an
			// IOException the bundled fallback font name is used instead.
			fontName = prepareFont(activity, language);
		} catch (IOException e) {
			e.printStackTrace();
			fontName = "方正黑体_GBK";
		}

		// Any font other than the bundled fallback gets two points more before scaling.
		if (!fontName.equals("方正黑体_GBK")) textSize += 2;
		FileUtils2.tryRecreateFile(new File(outVideoFilePath));
		String sFontSize = String.valueOf(calcScaledSize(frameSize, rotation, textSize));
		Config.B();
		// Re-encodes the video with libx264 at the given frame rate and bitrate and draws the
		// subtitles through the subtitles filter, whose force_style overrides font, size, colour,
		// bold, italic and underline. Alignment takes the position value followed by the suffix
		// from getMarginStyle, so position 1 yields Alignment=1,MarginL=20, and MarginV takes
		// subtitlePositionY.
		String cmd = String.format("-y -i \"%s\" -c:v libx264 -preset:v medium -tune:v zerolatency -threads 20 -thread_type 20 -r %s -b:v %s " +
						"-vf \"subtitles=%s:force_style='FontName=%s,FontSize=%s,PrimaryColour=&H%s,Bold=%s," +
						"Italic=%s,Underline=%s," +
						"Alignment=%s%s,MarginV=%s,OutlineColour=&H333333,BorderStyle=1,OutLine=0.2," +
						"Shadow=0'\" \"%s\"",
				videoFilePath,
				frameRate,
				bitrate,
				srtFilePath,
				fontName,
				sFontSize,
				toBgrHex(fontColor),
				bold, italic,
				underscore,
				position, getMarginStyle(position), subtitlePositionY,
				outVideoFilePath);

		// The run is asynchronous: the method returns at once and onFfmpegFinished later reports
		// the return code, while progress and log lines arrive through the registered Config
		// callbacks.
		FFmpeg.executeAsync(cmd, this::onFfmpegFinished);
		Config.enableStatisticsCallback(this::onFfmpegProgress);
		Config.enableLogCallback(log -> AppLog.log("VideoCaptionUtils", "splitAudio FFmpeg: " + log.getText()));
	}

	private void copyRawResource(final Activity activity, int resourceID, final File targetFile) throws IOException {
		InputStream inputStream = activity.getResources().openRawResource(resourceID);
		if (targetFile.exists()) {
			targetFile.delete();
		}
		FileOutputStream fOS = new FileOutputStream(targetFile);
		try {

			byte[] buff = new byte[1024];
			int len;

			while ((len = inputStream.read(buff)) > 0) {

				fOS.write(buff, 0, len);
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			inputStream.close();
			fOS.flush();
			fOS.close();
		}
	}

	/**
	 * Uses the system Noto Sans CJK collection only when it exists and the language contains
	 * "ja-JP"; otherwise the bundled raw font resource is used. An existing copy in fontDir is
	 * reused without copying again, and the returned name is the family the subtitles filter looks
	 * up as FontName.
	 */
	private String copyFontFile(final Activity activity, final int resourceID, String language, File fontDir) throws IOException {
		File targetFile;
		InputStream inputStream;
		String fontNameValue;
		File file = new File("/system/fonts/NotoSansCJK-Regular.ttc");
		if (file.exists() && language.contains("ja-JP")) {
			targetFile = new File(fontDir, "NotoSansCJK.ttc");
			inputStream = new FileInputStream(file);
			fontNameValue = "Noto Sans CJK JP";
		} else {
			targetFile = new File(fontDir, "方正黑体_GBK.ttf");
			inputStream = activity.getResources().openRawResource(resourceID);
			fontNameValue = "方正黑体_GBK";
		}
		if (targetFile.exists()) {
			return fontNameValue;
		}

		FileOutputStream fOS = new FileOutputStream(targetFile);
		try {

			byte[] buff = new byte[1024];
			int len;

			while ((len = inputStream.read(buff)) > 0) {
				fOS.write(buff, 0, len);
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			inputStream.close();
			fOS.flush();
			fOS.close();

		}

		return fontNameValue;
	}

	/**
	 * Registers the cache directory as FFmpeg's font directory, with one name mapping, so the
	 * copied font can be found by the family name this returns.
	 */
	private String prepareFont(final Activity activity, String language) throws IOException {
		File fontDir = activity.getCacheDir();
		String text = copyFontFile(activity, R.raw.fzhtk, language, fontDir);

		HashMap<String, String> fontNameMap = new HashMap<>();
		fontNameMap.put("MyFontName", "Doppio One");
		Config.setFontDirectory(activity, fontDir.getAbsolutePath(), fontNameMap);

		return text;
	}

	// Portrait videos without rotation metadata are reported as rotated by 90 degrees.
	public int getRotation(String str) {
		int i = 0;

		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {

			if (str != null) {
				HashMap<String, String> headers = new HashMap<>();
				headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");

				// Sources starting with "http" are opened with a fixed User-Agent header, other
				// paths as local files. Any exception is caught and the rotation reached so far is
				// returned, 0 if the rotation was never parsed.
				if (str.startsWith("http")) {
					retriever.setDataSource(str, headers);
				} else {
					retriever.setDataSource(str);
				}
			}

			retriever.extractMetadata(9);
			String width = retriever.extractMetadata(18);
			String height = retriever.extractMetadata(19);
			String rotate = retriever.extractMetadata(24);

			i = 0;
			if (!TextUtils.isEmpty(rotate)) {
				i = Integer.parseInt(rotate);
			}

			int w = 0;
			if (!TextUtils.isEmpty(width)) {
				w = Integer.parseInt(width);
			}

			int h = 0;
			if (!TextUtils.isEmpty(height)) {
				h = Integer.parseInt(height);
			}

			// For example a 1080x1920 video with no rotation value becomes 90, while one tagged 90
			// or 270 keeps its value.
			if (i == 0 && w < h) {
				i += 90;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				retriever.release();
			} catch (Exception ignored) {
			}
		}

		return i;

	}


	/**
	 * Returns the bitrate the retriever reports, or 0 when it is missing or reading fails; http
	 * sources use the same User-Agent header as getRotation.
	 */
	public int getBitrate(String str) {
		int i = 0;

		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {

			if (str != null) {
				HashMap<String, String> headers = new HashMap<>();
				headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");

				if (str.startsWith("http")) {
					retriever.setDataSource(str, headers);
				} else {
					retriever.setDataSource(str);
				}
			}
			String bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
			i = 0;
			if (!TextUtils.isEmpty(bitrate)) {
				i = Integer.parseInt(bitrate);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				retriever.release();
			} catch (Exception ignored) {
			}
		}

		return i;

	}


	/**
	 * Defaults to 24 when no video track declares a frame rate; if several video tracks do, the
	 * last one wins. Only IOException from opening the source is caught.
	 */
	public int getFrameRate(String path) {
		MediaExtractor mex = new MediaExtractor();
		int frameRate = 24;
		try {
			mex.setDataSource(path);
			int trackCount = mex.getTrackCount();
			for (int i = 0; i < trackCount; i++) {
				MediaFormat mf = mex.getTrackFormat(i);
				if (mf.getString(MediaFormat.KEY_MIME).startsWith("video/")) {
					if (mf.containsKey(MediaFormat.KEY_FRAME_RATE)) {
						frameRate = mf.getInteger(MediaFormat.KEY_FRAME_RATE);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			mex.release();
		}
		return frameRate;
	}


	/**
	 * Gathers all burn settings from the FileBean and probes the source video before starting the
	 * background task; callback must already be set.
	 */
	public void burnCaption(FileBean fileBean) {
		String videoFilePath = fileBean.getFilePath();
		int frameRate = getFrameRate(videoFilePath);
		int frameSizeItem = fileBean.getFrameSize();
		String srtFilePath = fileBean.getSubtitlePath();
		String outVideoFilePath = fileBean.getVideoOutputPath();
		int textSize = fileBean.getSubtitleTextSize();
		String fontColor = fileBean.getSubtitleTextColor();
		// ASS style flags use -1 for on and 0 for off.
		String bold = fileBean.isSubtitleTextBold() ? "-1" : "0";
		String italic = fileBean.isSubtitleTextItalic() ? "-1" : "0";
		String underline = fileBean.isSubtitleTextUnderscore() ? "-1" : "0";
		int subtitlePosition = fileBean.getSubtitleTextPosition();
		// Subtitle Y scaled by sizeScale and truncated: 0.25 gives 75.
		int subtitlePositionY = (int) (fileBean.getSubtitleTextY() * sizeScale);
		int bitrate = getBitrate(videoFilePath);
		int rotation = getRotation(videoFilePath);
		String language = fileBean.getSubtitleLang();

		// A missing subtitle file fails at once, before the video is opened or any thread is
		// started.
		if (!new File(srtFilePath).exists()) {
			callback.onFailure("srt file is null");
			return;
		}
		File videoFile = new File(videoFilePath);
		// Duration is read by preparing a MediaPlayer synchronously; if that throws an
		// IOException, duration keeps its previous value, which is 0 on a fresh instance.
		MediaPlayer player = new MediaPlayer();
		try {
			player.setDataSource(videoFile.getPath());
			player.prepare();
			duration = player.getDuration();
			player.release();
		} catch (IOException e) {
			e.printStackTrace();
		}
		BurnCaptionTask task = new BurnCaptionTask(this, textSize, language,
				outVideoFilePath, frameSizeItem, rotation, videoFilePath,
				frameRate, bitrate, srtFilePath, fontColor,
				bold, italic, underline, subtitlePosition, subtitlePositionY);
		// Each call starts a new plain thread, so this method returns before encoding begins.
		Thread thread = new Thread(task);
		thread.start();

	}

	public void setCallback(CaptionCallback cb) {
		this.callback = cb;
	}

	public interface CaptionCallback {
		void onProgress(int progress);

		void onSuccess();

		void onFailure(String err);
	}

	/**
	 * Adds a side margin of 20 for alignments 1 and 3, left and right; every other position gets
	 * no extra style.
	 */
	private String getMarginStyle(int position) {
		String str = "";
		switch (position) {
			case 1:
				str = ",MarginL=20";
				break;
			case 3:
				str = ",MarginR=20";
		}
		return str;
	}

}
