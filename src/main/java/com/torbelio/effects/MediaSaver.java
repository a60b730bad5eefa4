/*
 * Copies recorded video or audio into an app-named folder under the public Movies or Music
 * directory and asks the media scanner to index the copy. Both copy methods follow the same order:
 * check the path, create the folder, copy the bytes with copyFile, then scan. Each returns false
 * if any step before the scan fails. Both folder paths are computed once, when the class loads.
 */
package com.torbelio.effects;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;

import com.torbelio.common.utils.PathUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MediaSaver {
    private static final String moviesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) +
            File.separator + PathUtils.APP_DIR_NAME;
    private static final String musicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) +
            File.separator + PathUtils.APP_DIR_NAME;
    /**
     * Returns false when both paths are the same, before anything is opened. Otherwise it copies
     * in 1 KB chunks, overwriting the target, and returns false on an IOException.
     */
    public static boolean copyFile(File from, File to) {
        //当传入的源文件路径和目的文件路径是同一个文件时，直接返回
        if (from.getAbsolutePath().equals(to.getAbsolutePath())) {
            return false;
        }
        try {
            InputStream is = new FileInputStream(from);
            FileOutputStream fos = new FileOutputStream(to);

            byte[] buffer = new byte[1024];
            int length=-1;
            //读取源文件内容
            while((length = is.read(buffer)) >= 0){
                //将源文件中的内容写入到目的文件中
                fos.write(buffer, 0, length);
            }
            is.close();
            fos.close();

            return true;
        } catch (IOException e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * mkdirs also creates missing parents; its result is not checked, so a failure only appears
     * later as a failed copy.
     */
    public static void createDirectory(String dir) {
        File documentDir = new File(dir);
        if (!documentDir.exists()) {
            try {
                documentDir.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean copyVideoToGallery(Context context, String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            return false;
        }
        File videoFile = new File(videoPath);
        if (!videoFile.exists()) {
            return false;
        }
        createDirectory(moviesDir);

        // The copy keeps the source file name, so a same-named file already in the folder is
        // overwritten.
        File toFile = new File(moviesDir + "/" + videoFile.getName());
        boolean isSuccess = copyFile(videoFile, toFile);
        if (!isSuccess) {
            return false;
        }
        // The scan runs asynchronously without a callback, so true is returned before indexing
        // finishes.
        MediaScannerConnection.scanFile(context, new String[]{toFile.getPath()}, null, null);
        return true;
    }


    /**
     * Same flow as copyVideoToGallery, but into the Music folder.
     */
    public static boolean copyAudioToGallery(Context context, String audioPath) {
        if (TextUtils.isEmpty(audioPath)) {
            return false;
        }
        File audioFile = new File(audioPath);
        if (!audioFile.exists()) {
            return false;
        }
        createDirectory(musicDir);
        File toFile = new File(musicDir + "/" + audioFile.getName());
        boolean isSuccess = copyFile(audioFile, toFile);
        if (!isSuccess) {
            return false;
        }
        MediaScannerConnection.scanFile(context, new String[]{toFile.getPath()}, null, null);
        return true;
    }
}
