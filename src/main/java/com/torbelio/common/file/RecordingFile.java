/*
 * The constructor picks a fresh timestamp-based ".mp4" name under PathUtils.videoDir and prepares
 * that path with FileUtils2.tryRecreateFile, so making an instance touches the file system. The
 * name and full path are fixed there and only read afterwards.
 */
package com.torbelio.common.file;

import com.torbelio.common.utils.FileUtils2;
import com.torbelio.common.utils.PathUtils;

import java.io.File;

// 以时间戳命名的录制文件
public class RecordingFile {
    public static final String DEFAULT_PREFIX = "a";
    private String fileName;
    private String filePath;
    public RecordingFile() {
        fileName = FileUtils2.getTimestampForFileName() + ".mp4";
        filePath = PathUtils.videoDir+fileName;
        FileUtils2.tryRecreateFile(new File(filePath));
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }
}
