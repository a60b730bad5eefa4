/*
 * Holds the app's directory paths in static fields, all derived from one base folder inside the
 * app-specific external files directory. initPaths must run before any path field is read, because
 * the fields stay null until then. Each directory path ends with a separator, so callers can
 * append file names directly.
 */
package com.torbelio.common.utils;

import android.content.Context;

import java.io.File;

public class PathUtils {
    // 存放沙盒路径
    public static String basePath;
    // 存放录音文件
    public static String audioDir;
    // 存放视频文件
    public static String videoDir;
    // 缓存
    public static String cacheDir;
    // 头像
    public static String headDir;
    // 数据库
    public static String databaseDir;
    // 图片
    public static String imageDir;
    // 缩略图
    public static String thumbnailDir;

    public static String audioCacheDir;
    public static String audioCacheWavDir; // WAV
    public static String subtitleDir; // 字幕
    public static String videoCacheDir; // 视频
    public static String linesDir;
    public static String logDir;

    public static String APP_DIR_NAME = "MetAudio"; // 文件的根目录

    // 文件类型
    public static final String EXT_JPG = ".jpg";
    public static final String EXT_WAV = ".wav";
    public static final String EXT_MP3 = ".mp3";
    public static final String EXT_AAC = ".aac";
    public static final String EXT_MP4 = ".mp4";
    public static final String EXT_SRT = ".srt";
    public static final String EXT_TXT = ".txt";
    public static final String EXT_APK = ".apk";
    public static final String EXT_OTA = ".ota";
    public static final String EXT_PDF = ".pdf";


    private static String getExternalFilesPath(Context context) {
        File file = context.getExternalFilesDir(APP_DIR_NAME);
        // getExternalFilesDir returns null when shared storage is unavailable, and getPath then
        // throws.
        return file.getPath();
    }

    public static void setBasePath(String path) {
        // Only replaces basePath; the derived directories keep their old values, and a later
        // initPaths overwrites this value.
        PathUtils.basePath = path;
    }

    public static void initPaths(Context context) {

        basePath = getExternalFilesPath(context);
        String separator = File.separator;
        audioDir = basePath + separator + "audio" + separator;
        videoDir = basePath + separator + "video" + separator;
        cacheDir = basePath + separator + "cache" + separator;
        headDir = basePath + separator + "head" + separator;
        databaseDir = basePath + separator + "database" + separator;
        imageDir = basePath + separator + "image" + separator;
        thumbnailDir = basePath + separator + "thumbnail" + separator;

        // 缓存目录
        audioCacheDir = cacheDir + "audioCache" + separator;
        audioCacheWavDir = cacheDir + "audioCacheWav" + separator;
        subtitleDir = cacheDir + "subtitle" + separator;
        // The literal "/" gives the same result as File.separator on Android. These two
        // directories sit directly under the base path, not under cacheDir.
        videoCacheDir = basePath + "/videoCache" + separator;
        linesDir = basePath + "/lines" + separator;
        logDir = basePath + separator + "log" + separator;

        // 创建目录
        FileUtils2.createAppDirectories(context);
    }
}
