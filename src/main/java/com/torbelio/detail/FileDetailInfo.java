package com.torbelio.detail;

import android.app.Activity;

import com.torbelio.common.file.FileBean;
import com.torbelio.common.utils.SizeUtils;

import java.io.File;

/**
 * Texts for the file-detail dialog of one work file.
 */
public class FileDetailInfo {
    private final FileBean file;

    public FileDetailInfo(FileBean file) {
        this.file = file;
    }

    /** Size on disk and duration, e.g. "3.2MB  00:01:05". */
    public String getInfo() {
        // File.length gives 0 for a missing file, so the size then reads "0 B".
        String size = SizeUtils.formatFileSize(new File(file.getFilePath()).length());
        String duration = file.getDurationText();
        // Files without a duration show only their size.
        return duration == null ? size : size + "  " + duration;
    }

    public String getTime() {
        return file.getCreateTime();
    }

    public String getPath(Activity activity) {
        return new File(file.getFilePath()).getAbsolutePath();
    }
}
