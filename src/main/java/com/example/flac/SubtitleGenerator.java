/*
 * Turns a WAV file into SRT-style subtitle text. generateSubtitles splits the audio into speech
 * ranges by comparing windowed RMS energy with a percentile threshold. It passes the ranges to the
 * recognizer chosen by setEngine, and on success writes numbered entries with timestamps and
 * wrapped lines to the target path. setEngine must be called before generateSubtitles, since
 * recognizer is assigned only there.
 */
package com.example.flac;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SubtitleGenerator {
    private Context context;
    private SpeechRecognizer recognizer;
    private String textSize = "14";
    private String color = "#FFFFFF";
    private String fontName = "宋体";
    /**
     * Width budget for each subtitle line in buildSubtitleText; a 3-byte UTF-8 character counts as
     * 2 and any other character as 1.
     */
    private int fontSize = 36;
    /**
     * Audio length in ms from the WAV header, set by detectSpeechSegments and reported through
     * onComplete.
     */
    private long duration = 0;

    public SubtitleGenerator(Context context) {
        this.context = context;
    }

    /**
     * Returns [start, end] pairs in seconds, or null when the file is no 16-bit PCM WAV it can
     * read; also sets duration from the WAV header as a side effect.
     */
    private List<List<Double>> detectSpeechSegments(String filePath) {
        WavFile wavFile = new WavFile();
        if (!wavFile.open(filePath)) {
            wavFile.close();
            return null;
        }
        int sampleSize = wavFile.getSampleWidth();
        double sampleRate = wavFile.getSampleRate();
        int channels = wavFile.getChannels();

        duration = wavFile.getDuration();
        // Windows are 4096 frames long; timeMillis is each window's length in seconds, for example
        // 4096 / 16000 Hz = 0.256 s.
        int windowFrames = 0x1000;
        double timeMillis = (double) windowFrames / sampleRate;

        // A 3,200,044-byte mono 16-bit file with a 44-byte header has 1,600,000 frames, which
        // gives ceil(1600000 / 4096) = 391 windows.
        int endCount = (int) Math.ceil(wavFile.getFrameCount() / windowFrames);
        List<Integer> energyList = new ArrayList();
        // Kept as a separate copy because percentile sorts its list in place, while energyList
        // must stay in time order.
        List<Integer> sortedList = new ArrayList();
        for (int i = 0; i < endCount; ++i) {
            byte[] buffer = wavFile.readFrames(windowFrames);
            int energy = computeRms(buffer, sampleSize * channels);
            energyList.add(energy);
            sortedList.add(energy);
        }
        wavFile.close();

        // Windows at or below the 20th-percentile energy count as silence, so the threshold
        // follows each file's loudness.
        float threshold = percentile(sortedList, 0.2f);
        List<List<Double>> segmentList = new ArrayList();
        double startSeconds = 0;
        Double startTime = null;
        for (int i = 0; i < energyList.size(); ++i) {
            // next becomes false once the open segment reaches its maximum length
            boolean next = true;
            // current: this window's energy is at or below the silence threshold
            boolean current = energyList.get(i) <= threshold;
            // With 0.256 s windows, an open range reaches the 6.0 s cap after 24 windows (6.144
            // s). It is cut there, and the next range starts at that same time.
            if (startTime != null && startSeconds - startTime >= 6.0) {
                next = false;
            }
            if ((current || !next) && startTime != null) {
                // A range shorter than 0.5 s (under 2 windows of 0.256 s) is not emitted, and
                // startTime is kept. The range stays open until a later close reaches 0.5 s.
                if (startSeconds - startTime >= 0.5) {
                    List<Double> segment = new ArrayList();
                    segment.add(startTime);
                    segment.add(startSeconds);
                    segmentList.add(segment);
                    startTime = current ? null : startSeconds;
                }
            } else {
                // On the last window, a loud open range is closed at that window's start time,
                // because no later silent window will close it.
                if (i == energyList.size() - 1 && !current && startTime != null) {
                    if (startSeconds - startTime >= 0.5) {
                        List<Double> segment = new ArrayList();
                        segment.add(startTime);
                        segment.add(startSeconds);
                        segmentList.add(segment);
                        startTime = null;
                    }
                }
                else if ((startTime == null || startTime == 0) && !current) {
                    startTime = startSeconds;
                }
            }
            startSeconds += timeMillis;
        }
        return segmentList;
    }

    /**
     * Writes one numbered entry per non-blank transcript, in range order: the index, "start -->
     * end" and the text, wrapped by width. Blank transcripts take no number, so entries stay 1, 2,
     * 3. With fontSize 36, a line holds 19 Chinese characters (width 38) or 37 ASCII characters
     * before the break.
     */
    private String buildSubtitleText(List<Map<String, List<Double>>> results, boolean showDuration) {
        StringBuilder subtitles = new StringBuilder();
        int index = 0;
        for (int i = 0; i < results.size(); i++) {
            Set<Map.Entry<String, List<Double>>> entrySet = results.get(i).entrySet();
            for (Map.Entry<String, List<Double>> entry : entrySet) {
                String text = entry.getKey();
                // Blank text leaves this map's loop before any index or timestamp is written for
                // it.
                if (text.trim().length() == 0) {
                    break;
                }
                index++;
                subtitles.append(index).append("\n")
                        .append(formatTimestamp(entry.getValue().get(0)))
                        .append(" --> ")
                        .append(formatTimestamp(entry.getValue().get(1)))
                        .append("\n");
                for (int j = 0, length = 0; j < text.length(); j++) {
                    String word = text.substring(j, j + 1);
                    try {
                        byte[] bytes = word.getBytes("utf-8");
                        // Three-byte UTF-8 characters, which include common CJK ideographs, count
                        // as double width.
                        if (bytes.length == 3) {
                            length += 2;
                        } else {
                            length++;
                        }
                        subtitles.append(word);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (length > fontSize) {
                        subtitles.append("\n");
                        length = 0;
                    }
                }
                subtitles.append("\n\n");
            }
        }
        return subtitles.append("\n")
                .append("\n").toString();
    }

    @SuppressLint("DefaultLocale")
    private static String formatTimestamp(double seconds) {
        int totalMillis = (int) (seconds * 1000);
        int msec = totalMillis % 1000;
        int totalSeconds = totalMillis / 1000;
        int sec = totalSeconds % 60;
        int totalMinutes = totalSeconds / 60;
        int min = totalMinutes % 60;
        int houre = totalMinutes / 60 % 60;
        return String.format("%02d:%02d:%02d,%03d", houre, min, sec, msec);
    }

    /**
     * Interpolates linearly between the two ranks around quantiles × (n − 1). With n = 4 and q =
     * 0.2, pos is 0.6, so the result is 0.4 × a[0] + 0.6 × a[1]. With n = 11, pos 2.0 is whole and
     * a[2] is returned.
     */
    private float percentile(List<Integer> array, float quantiles) {
        Collections.sort(array);
        float pos = quantiles * (array.size() - 1);
        double front = Math.floor(pos);
        double back = Math.ceil(pos);
        if (front == back) {
            return array.get((int) pos);
        }
        return (float) (array.get((int) front) * (back - pos)) + (float) (array.get((int) back) * (pos - front));
    }

    /**
     * Root mean square of the first little-endian 16-bit sample of each frame; step is the number
     * of bytes per frame. For step 4 over 16 bytes, samples are read at bytes 0, 4, 8 and 12, and
     * the sum of squares is divided by 16 / 4 = 4. A buffer shorter than one frame gives 0.
     */
    private int computeRms(final byte[] data, final float step) {
        if (data.length < step) {
            return 0;
        }
        if (data.length == 0) {
            return 0;
        }
        double sum = 0.0;
        for (int i = 0; i < data.length; i += step) {
            short val = (short) ((data[i] & 0xFF) | (data[i + 1] & 0xFF) << 8);
            sum += val * val;
        }
        return (int) Math.sqrt(sum / (data.length / step));
    }

    /**
     * Reports UNKNOWN_ERROR when the WAV can't be opened and NO_SOUND when detection finds no
     * range, both before any recognizer call. With GoogleSpeechRecognizer, the progress and
     * success calls arrive on pool threads.
     */
    public void generateSubtitles(String source, String target, final String language, final ResultCallback callback) {
        final List<List<Double>> energyList = detectSpeechSegments(source);
        if (energyList == null) {
            callback.onError(ErrorCode.UNKNOWN_ERROR, "Wav open error");
            return;
        }
        if (energyList.size() == 0) {
            callback.onError(ErrorCode.NO_SOUND, "No sound");
            return;
        }
        recognizer.recognize(source, energyList, language, new RecognitionListener() {
            @Override
            public void onProgress(int count, int total) {
                callback.onProgress(count, total);
            }

            @Override
            public void onSuccess(List<Map<String, List<Double>>> results) {
                File file = new File(GoogleSpeechRecognizer.OUTPUT_DIR);
                // File.delete removes a directory only when it is empty.
                file.delete();
                String subtitleText = buildSubtitleText(results, language.equals("cmn_hans_cn"));
                // When every transcript is blank, only the trailing newlines remain, so NO_SOUND
                // is reported instead of writing an empty file.
                if (subtitleText.trim().equals("")) {
                    callback.onError(ErrorCode.NO_SOUND, "No sound");
                    return;
                }
                FileWriteUtils.writeFile(target, subtitleText);
                callback.onComplete(duration);
            }

            @Override
            public void onError(ErrorCode code, String message) {
                callback.onError(code, message);
            }
        });
    }

    public interface RecognitionListener {
        void onProgress(int count, int total);

        void onSuccess(List<Map<String, List<Double>>> results);

        void onError(ErrorCode code, String message);
    }

    /**
     * google gets GoogleSpeechRecognizer; ali, baidu and any other value get AliyunSpeechClient.
     * Each call builds a new recognizer.
     */
    public void setEngine(Engine engine) {
        switch (engine) {
            case google:
                recognizer = new GoogleSpeechRecognizer(context);
                break;
            case ali:
                recognizer = new AliyunSpeechClient(context);
                break;
            case baidu:
                recognizer = new AliyunSpeechClient(context);
                break;
            default:
                recognizer = new AliyunSpeechClient(context);
        }
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setTextSize(String textSize) {
        this.textSize = textSize;
    }

}
