package com.torbelio.common.utils;

import android.text.TextUtils;

import java.io.File;

public class FileUtils2 {

    /**
     * 获取文件名
     */
    public static String getFileName(String path){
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

        int startPos = pathAndName.lastIndexOf(File.separator);
        int endPos = pathAndName.lastIndexOf(".");

        if (startPos>=0 && endPos>=0){
            subStr = pathAndName.substring(startPos+1, endPos);
        }

        return subStr;
    }

    public static String createJpgFileName(String targetPath) {
        String fileName = "";

        String nowTime = String.valueOf(System.currentTimeMillis());
        fileName = nowTime;

        // Without a separator in targetPath, the current time in milliseconds becomes the name.
        if (!TextUtils.isEmpty(targetPath) && targetPath.contains(File.separator)) {
            fileName = getFileNameNoExtension(targetPath);
        }
        fileName = PathUtils.THUMBNAIL_DIR + fileName + ".jpg";

        return fileName;
    }
}
