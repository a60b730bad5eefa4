// Stand-in for mobile-ffmpeg (com.arthenica:mobile-ffmpeg, not served): the global callbacks of
// FFmpeg runs. Only the members the app calls.
package com.arthenica.mobileffmpeg;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

public class Config {
    private static volatile LogCallback logCallback;
    private static volatile StatisticsCallback statisticsCallback;
    private static volatile String fontConfigFile;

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
     * Makes the fonts in fontDirectoryPath (beside the host's own) and the font name mapping known to
     * the subtitles filter of later runs: writes a fontconfig file that FFmpeg hands to each run.
     */
    public static void setFontDirectory(Context context, String fontDirectoryPath, Map<String, String> fontNameMapping) {
        StringBuilder conf = new StringBuilder("<?xml version=\"1.0\"?>\n<!DOCTYPE fontconfig SYSTEM \"fonts.dtd\">\n<fontconfig>\n"
                + "<include ignore_missing=\"yes\">/etc/fonts/fonts.conf</include>\n<dir>" + fontDirectoryPath + "</dir>\n");
        if (fontNameMapping != null) {
            for (Map.Entry<String, String> name : fontNameMapping.entrySet()) {
                conf.append("<match target=\"pattern\"><test qual=\"any\" name=\"family\"><string>").append(name.getKey())
                        .append("</string></test><edit name=\"family\" mode=\"assign\" binding=\"same\"><string>")
                        .append(name.getValue()).append("</string></edit></match>\n");
            }
        }
        conf.append("</fontconfig>\n");
        File file = new File(context.getCacheDir(), "fontconfig/fonts.conf");
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), conf.toString().getBytes(StandardCharsets.UTF_8));
            fontConfigFile = file.getPath();
        } catch (IOException e) {
            log("font directory not set: " + e);
        }
    }

    static String fontConfigFile() {
        return fontConfigFile;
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
