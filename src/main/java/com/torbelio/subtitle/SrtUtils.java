/*
 * Converts between SRT subtitle files and SubtitleItem lists, with times held as milliseconds.
 * readSrt parses each cue into an item, srtToTxt writes only the cue text into a .txt file beside
 * the SRT, and writeSrt renders items back to SRT text with optional line folding. readSrt and
 * srtToTxt recognise cues by the same time-line pattern, and parseTime and formatTime convert
 * between that text form and milliseconds.
 */
package com.torbelio.subtitle;

import android.annotation.SuppressLint;

import com.example.flac.FileWriteUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SrtUtils {
	private static final int MS_PER_SECOND = 1000;
	private static final int MS_PER_MINUTE = 60 * MS_PER_SECOND;
	private static final int MS_PER_HOUR = 60 * MS_PER_MINUTE;
	/**
	 * A time line must match as a whole, with two-digit hours and three-digit milliseconds, so
	 * lines with extra spaces or trailing text are not treated as cues.
	 */
	private static final String TIME_LINE_PATTERN = "\\d\\d:\\d\\d:\\d\\d,\\d\\d\\d --> \\d\\d:\\d\\d:\\d\\d,\\d\\d\\d";

	// Parses "hh:mm:ss,mmm" into milliseconds; -1 if a field is not a number.
	private static int parseTime(final String timeString) {
		try {
			int h = Integer.parseInt(timeString.substring(0, 2));
			int m = Integer.parseInt(timeString.substring(3, 5));
			int s = Integer.parseInt(timeString.substring(6, 8));
			int ms = Integer.parseInt(timeString.substring(9));

			// For example "01:02:03,456" gives 3600000 + 120000 + 3000 + 456 = 3723456.
			return h * MS_PER_HOUR + m * MS_PER_MINUTE + s * MS_PER_SECOND + ms;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return -1;
		}
	}

	@SuppressLint("DefaultLocale")
	private static String formatTime(int time) {

		// Splits milliseconds back into fields: 3723456 gives "01:02:03,456".
		int ms = time % 1000;
		time /= 1000;
		int s = time % 60;
		time /= 60;
		int m = time % 60;
		time /= 60;
		int h = time % 60;

		return String.format("%02d:%02d:%02d,%03d", h, m, s, ms);
	}

	/**
	 * Returns null instead of an empty list when the file is missing or holds no recognised cue.
	 */
	public static ArrayList<SubtitleItem> readSrt(String path) {


		FileInputStream fileInputStream;
		BufferedReader bufferedReader = null;
		File file = new File(path);


		ArrayList<SubtitleItem> srtCellArrayList = new ArrayList<>();
		if (file.exists() && file.isFile()) {
			try {
				fileInputStream = new FileInputStream(file);
				bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream, StandardCharsets.UTF_8));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			try {
				String str;
				while ((str = bufferedReader.readLine()) != null) {
					SubtitleItem srtItem = new SubtitleItem();
					// Only time lines start a cue; sequence numbers and other lines are skipped.
					// In the 29-character time line the start time is characters 0 to 12 and the
					// end time 17 to 29, after " --> ".
					if (Pattern.matches(TIME_LINE_PATTERN, str)) {
						srtItem.startTime = parseTime(str.substring(0, 12));
						srtItem.endTime = parseTime(str.substring(17, 29));

						str = bufferedReader.readLine();
						if (str == null) break;
						// A leading font tag is split on '>' and spaces, taking the second, third
						// and fourth attributes as colour, size and face in that order, each value
						// kept exactly as written after '='; for <font color=#fff size=20
						// face=Arial>Hi the text becomes Hi.
						if (str.contains("<font")) {
							String[] tagAndText = str.split(">");
							String[] attributes = tagAndText[0].split(" ");

							srtItem.fontColor = attributes[1].split("=")[1];
							srtItem.fontSize = attributes[2].split("=")[1];
							srtItem.fontFace = attributes[3].split("=")[1];
							srtItem.text = tagAndText[1];
						} else {
							srtItem.text = str;
						}
						// Further lines up to a blank line or end of file are appended to the text
						// with no separator.
						str = bufferedReader.readLine();
						while (str != null && !str.equals("")) {
							srtItem.text += str;
							str = bufferedReader.readLine();
						}

						// Index is the zero-based position in the list, not the number written in
						// the file.
						srtItem.index = srtCellArrayList.size();
						srtCellArrayList.add(srtItem);
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}


		return srtCellArrayList.size() <= 0 ? null : srtCellArrayList;
	}

	public static String srtToTxt(String srtPath) {
		String srtExt = ".txt";
		// Replaces the last four characters, so "a/b.srt" becomes "a/b.txt".
		String txtPath = srtPath.substring(0, srtPath.length() - 4) + srtExt;

		StringBuilder textSB = new StringBuilder();

		FileInputStream fileInputStream;
		BufferedReader bufferedReader = null;
		File file = new File(srtPath);

		if (file.exists() && file.isFile()) {
			try {
				fileInputStream = new FileInputStream(file);
				bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream, StandardCharsets.UTF_8));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			try {
				String str;
				while ((str = bufferedReader.readLine()) != null) {
					if (Pattern.matches(TIME_LINE_PATTERN, str)) {

						str = bufferedReader.readLine();
						if (str == null) break;
						// A first text line containing a font tag is dropped entirely, while its
						// continuation lines are kept.
						if (!str.contains("<font")) {
							textSB.append(str);
						}

						str = bufferedReader.readLine();
						while (str != null && !str.equals("")) {
							textSB.append(str);
							str = bufferedReader.readLine();
						}

						// Each cue's text ends with CRLF.
						textSB.append("\r\n");
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			FileWriteUtils.writeFile(txtPath, textSB.toString());
			return txtPath;
		}
		return null;
	}

	public static void writeSrt(boolean isFold, int foldLength, String outPath, List<SubtitleItem> subtitlesModels) {
		StringBuilder stringBuilder = new StringBuilder();


		for (SubtitleItem subtitlesModel : subtitlesModels) {

			// Writes index as stored, so items from readSrt are numbered from 0.
			stringBuilder.append(subtitlesModel.index).append("\n");
			stringBuilder.append(String.format("%s --> %s", formatTime(subtitlesModel.startTime), formatTime(subtitlesModel.endTime))).append("\n");
			String subtitle = subtitlesModel.text;

			if (isFold) {
				int count = 0;

				// Characters encoded in three UTF-8 bytes count as two columns.
				for (int i = 0; i < subtitle.length(); i++) {
					String word = subtitle.substring(i, i + 1);
					byte[] bt = word.getBytes(StandardCharsets.UTF_8);
					if (bt.length == 3) {
						count = count + 2;
					} else {
						count = count + 1;
					}

					stringBuilder.append(word);

					// A line break follows each character that brings the count to foldLength or
					// more: with foldLength 4, two three-byte characters fill a line, then
					// counting restarts at 0.
					if (count >= foldLength) {
						stringBuilder.append("\n");
						count = 0;
					}
				}
			} else {
				stringBuilder.append(subtitle);
			}
			// A blank line separates cues, and two more newlines end the file.
			stringBuilder.append("\n\n");
		}
		stringBuilder.append("\n").append("\n");

		FileWriteUtils.writeFile(outPath, stringBuilder.toString());
	}
}
