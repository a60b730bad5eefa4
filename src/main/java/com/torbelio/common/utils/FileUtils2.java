/*
 * Static helpers for file names and paths, creating and deleting files, hashing, and passing files
 * to the shared media store or the share sheet. Several of them build on PathUtils directory
 * strings, which must already hold their values, and createJpgFileName reuses
 * getFileNameNoExtension to derive its name. When a path is empty or an operation fails, the path
 * and file helpers return false, an empty string, zero or the input path instead of throwing.
 */
package com.torbelio.common.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils2 {

    /**
     * 获取文件名
     */
    public static String getFileName(String path){
        // Gives the same result as getFileNameNoExtension, which already returns an empty string
        // for an empty path; for example "/a/b/clip.mp4" gives "clip".
        String name = "";

        if(!TextUtils.isEmpty(path)){
            name = getFileNameNoExtension(path);
        }

        return name;
    }


    /**
     * 获取不包含扩展名的文件名
     */
    public static String getFileNameNoExtension(String pathAndName){
        String subStr = "";
        if(TextUtils.isEmpty(pathAndName)){
            return  subStr;
        }

        // Both searches take the last occurrence, so "/a/b.c/d.e.txt" yields "d.e"; a path with no
        // separator, or with no dot after its last separator, yields an empty string.
        int startPos = pathAndName.lastIndexOf(File.separator);
        int endPos = pathAndName.lastIndexOf(".");

        if (startPos>=0 && endPos>startPos){
            subStr = pathAndName.substring(startPos+1, endPos);
        }

        return subStr;
    }

    public static String createJpgFileName(String targetPath) {
        String fileName = "";

        // The current time in milliseconds is the name used when targetPath is empty or contains
        // no separator.
        String nowTime = String.valueOf(System.currentTimeMillis());
        fileName = nowTime;

        // For a targetPath such as "/v/clip.mp4" the result is PathUtils.thumbnailDir followed by
        // "clip.jpg".
        if (!TextUtils.isEmpty(targetPath) && targetPath.contains(File.separator)) {
            fileName = getFileNameNoExtension(targetPath);
        }
        // The directory is joined by plain concatenation, so thumbnailDir must end with a
        // separator for the file to land inside it.
        fileName = PathUtils.thumbnailDir + fileName + ".jpg";

        return fileName;
    }

    /**
     * Creates every directory PathUtils names; initPaths must have run.
     */
    public static void createAppDirectories(Context context) {
        String[] dirs = {PathUtils.audioDir, PathUtils.videoDir, PathUtils.cacheDir, PathUtils.headDir,
                PathUtils.databaseDir, PathUtils.imageDir, PathUtils.thumbnailDir, PathUtils.audioCacheDir,
                PathUtils.audioCacheWavDir, PathUtils.subtitleDir, PathUtils.videoCacheDir, PathUtils.linesDir,
                PathUtils.logDir};
        // The results of mkdirs are ignored, so a directory that already exists or cannot be
        // created is passed over without any report.
        for (String dir : dirs) {
            new File(dir).mkdirs();
        }
    }

    /**
     * A file name from the current time, such as 20240131_235959.
     */
    public static String getTimestampForFileName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
    }

    /**
     * Deletes the file if it exists and creates it empty, with its parent directories.
     */
    public static boolean tryRecreateFile(File file) {
        if (file == null) {
            return false;
        }
        // A file that exists but cannot be deleted returns false before any directory or file is
        // created.
        if (file.exists() && !file.delete()) {
            return false;
        }
        File parent = file.getParentFile();
        // getParentFile is null for a bare name such as "out.txt", which is then created relative
        // to the working directory.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            // createNewFile returns false if the file has appeared again between the delete and
            // this call.
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // isFile makes this return false for directories and for missing paths instead of deleting
        // anything.
        return file.isFile() && file.delete();
    }

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static long getFileSize(File file) {
        // Directories, missing files and a null file all report 0.
        return file != null && file.isFile() ? file.length() : 0;
    }

    /**
     * Renames the file within its directory and returns the new path; the old path when it fails.
     */
    public static String renameFile(String path, String newName) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        File file = new File(path);
        // newName is resolved against the old file's parent, so it is meant as a bare name; when
        // the path has no parent, the new name is taken as a relative path.
        File target = new File(file.getParent(), newName);
        return file.renameTo(target) ? target.getPath() : path;
    }

    /**
     * The MD5 of the file as lower-case hex, or "" when it cannot be read.
     */
    public static String getFileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            // Each chunk is fed to the digest in the order it is read, and the loop ends when read
            // reports the end of the stream.
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x keeps leading zeros and prints each signed byte as two unsigned hex digits,
                // so the 16-byte MD5 becomes 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Adds an entry for a video with this name to the shared Movies collection.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static Uri insertVideoToMovies(Activity activity, String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // RELATIVE_PATH places the entry under the shared Movies folder; the returned Uri is the
        // new row to write the video data into, and insert returns null if the row cannot be
        // created.
        values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
        return activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Hands the file to the system share sheet through the app's FileProvider.
     */
    public static void shareFile(Activity activity, File file) {
        // The authority has to match a FileProvider the app declares under this package-derived
        // name, otherwise getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type == null ? "*/*" : type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The receiving app needs this flag to open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, file.getName()));
    }
}
