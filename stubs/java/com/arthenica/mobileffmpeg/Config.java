// Stand-in for mobile-ffmpeg (com.arthenica:mobile-ffmpeg, not served): the global callbacks of
// FFmpeg runs. Only the members the app calls.
package com.arthenica.mobileffmpeg;

import android.content.Context;

import java.util.Map;

public class Config {
    private static volatile LogCallback logCallback;
    private static volatile StatisticsCallback statisticsCallback;

    private Config() {
    }

    /** Called by the app before each run; this stand-in keeps no per-run state to reset. */
    public static void B() {
    }

    public static void enableLogCallback(LogCallback callback) {
        logCallback = callback;
    }

    /** The name some callers use for {@link #enableLogCallback(LogCallback)}. */
    public static void c(LogCallback callback) {
        enableLogCallback(callback);
    }

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    /**
     * The served ffmpeg program is built without libass (it has no subtitles filter), so it reads
     * no fonts: nothing to set up.
     */
    public static void setFontDirectory(Context context, String fontDirectoryPath, Map<String, String> fontNameMapping) {
    }

    static void log(String line) {
        LogCallback callback = logCallback;
        if (callback != null) {
            callback.apply(new LogMessage(line));
        }
    }

    static void statistics(int timeMs) {
        StatisticsCallback callback = statisticsCallback;
        if (callback != null) {
            callback.apply(new Statistics(timeMs));
        }
    }
}
