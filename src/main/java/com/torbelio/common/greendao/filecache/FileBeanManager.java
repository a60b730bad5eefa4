/*
 * Keeps a greenDAO table of FileBean records for recorded audio and video files, in step with the
 * files on disk and the MediaStore. A lazily created singleton opens the database once and stores
 * the DAO in a static field that every query method uses. A single file becomes a bean on a new
 * thread, which reads its size, dates, duration and cover thumbnail. A list of files is scanned on
 * TaskExecutor: MediaPlayer preparation supplies each duration, and an AtomicInteger counts down
 * to the completion callback. Other methods query, save, rename and delete beans, and delete or
 * rename the related files along with the row.
 */
package com.torbelio.common.greendao.filecache;

import android.content.ContentResolver;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.torbelio.common.app.BaseApplication;
import com.torbelio.common.file.FileBean;
import com.torbelio.common.file.recordtype.RecordType;
import com.torbelio.common.greendao.FileBeanDao;
import com.torbelio.common.greendao.FileBeanDaoMaster;
import com.torbelio.common.greendao.FileBeanDaoSession;
import com.torbelio.common.utils.BitmapUtils;
import com.torbelio.common.utils.FileUtils2;
import com.torbelio.common.utils.MediaDurationUtils;
import com.torbelio.common.utils.TaskExecutor;
import com.torbelio.common.utils.TimeUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.greendao.database.DatabaseOpenHelper;

public class FileBeanManager {

    public static final String TAG = "g";
    /**
     * Static, but assigned only in the private constructor, so it is set once, when the holder
     * class initialises the singleton.
     */
    private static FileBeanDao fileBeanDao;

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialisation
     * makes that creation thread-safe.
     */
    private static final class InstanceHolder {
        public static final FileBeanManager INSTANCE = new FileBeanManager();
    }

    public static FileBeanManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Getting the writable database can run DatabaseHelper's onCreate or onUpgrade before the DAO
     * is obtained.
     */
    private FileBeanManager() {
        DatabaseOpenHelper openHelper = new DatabaseHelper(BaseApplication.getInstance());
        FileBeanDaoMaster daoMaster = new FileBeanDaoMaster(openHelper.getWritableDb());
        FileBeanDaoSession daoSession = daoMaster.newSession();
        fileBeanDao = daoSession.getFileBeanDao();
    }

    /**
     * Returns at once and builds the bean on a fresh thread, so the listener runs off the caller's
     * thread; synchronized only guards starting that thread.
     */
    public synchronized void createFileBean(String filePath, int frameSize, long duration, int rotation, RecordType recordType, FileBeanListener onCreateFileBeanListener) {
        new Thread(() -> buildFileBean(filePath, onCreateFileBeanListener, rotation, frameSize, recordType, duration)).start();

    }

    /**
     * Reports null when the file is missing; otherwise it builds a bean and always reports it, but
     * saves it only if the bean ends with a non-zero duration.
     */
    private void buildFileBean(String filePath, FileBeanListener onCreateFileBeanListener, int rotation, int frameSize, RecordType recordType, long defaultDuration) {
        if (!new File(filePath).exists()) {
            if (onCreateFileBeanListener != null) {
                onCreateFileBeanListener.onFileBeanCreated(null);
            }
            return;
        }
        File file = new File(filePath);
        FileBean fileBean = new FileBean();
        // Cuts the last four characters as the extension, e.g. "clip.mp4" becomes "clip"; a name
        // shorter than four characters would throw.
        fileBean.setName(file.getName().substring(0, file.getName().length() - 4));
        fileBean.setFilePath(filePath);
        // Size in megabytes as text, e.g. 3145728 bytes gives "3.0".
        fileBean.setSize(String.valueOf(file.length() / 1024.0d / 1024.0d));
        fileBean.setCreateTime(TimeUtils.formatDateSlash((file.lastModified())));
        // The sort key is the build time, while the displayed date comes from the file's
        // modification time.
        fileBean.setCreateTimeLong(System.currentTimeMillis());

        fileBean.setRotation(rotation);
        fileBean.setFrameSize(frameSize);

        if (filePath.endsWith(".mp4")) {
            fileBean.setVideo2(true);
            // Saves a video thumbnail to the jpg path derived from the video path, then records
            // that same path as the cover.
            BitmapUtils.saveBitmap(FileUtils2.createJpgFileName(filePath), BitmapUtils.getVideoThumbnail(filePath, 270, 480));
            fileBean.setCoverPath(FileUtils2.createJpgFileName(filePath));
        } else {
            fileBean.setVideo2(false);
            // Non-mp4 files are treated as audio and tagged with the record type, so recordType
            // must be non-null on this branch.
            fileBean.setCallRecords(recordType.getValue());
        }
        // A measured duration that parses to a non-zero value replaces the caller's value, e.g.
        // "5230" replaces a default of 5000, while null, empty or "0" keeps the default;
        // non-numeric text would make parseLong throw.
        String durationText = MediaDurationUtils.getDuration(filePath);
        long durationLong = 0;
        if (durationText != null && !durationText.isEmpty()) {
            durationLong = Long.parseLong(durationText);
        }
        if (durationLong != 0) {
            defaultDuration = durationLong;
        }
        fileBean.setDuration(defaultDuration);
        String durationStr = TimeUtils.formatDuration(defaultDuration);
        fileBean.setDurationText(durationStr);
        // Zero after both sources means the bean is not persisted.
        if (fileBean.getDuration() != 0) {
            saveFileBean(fileBean);
        }
        if (onCreateFileBeanListener != null) {
            onCreateFileBeanListener.onFileBeanCreated(fileBean);
        }
    }

    public interface FileBeanListener {
        void onFileBeanCreated(FileBean videoFileBean);
    }

    /**
     * Returns at once; progress and completion arrive later, from MediaPlayer callbacks or from
     * the scanning thread.
     */
    public void createFileBeansAsync(List<File> fileList, FileListListener fileListListener) {
        TaskExecutor.getInstance().execute(() -> scanFileBeans(fileList, fileListListener));
    }

    /**
     * Counts the non-null entries first so the countdown matches the entries that will report;
     * null entries are skipped with no progress call.
     */
    private void scanFileBeans(List fileList, FileListListener onCreateFileBeanListener) {
        int length = fileList.size();
        int callBackPost = 0;
        int pending = 0;
        for (Object item : fileList) {
            if (item != null) {
                ++pending;
            }
        }
        AtomicInteger remaining = new AtomicInteger(pending);
        for (int i = 0; i < length; ++i) {
            File file = (File) fileList.get(i);
            if (file == null) {
                continue;
            }
            // A missing file still reports progress and counts down, so onComplete can fire; both
            // happen only when a listener is given.
            if (!file.exists()) {
                if (onCreateFileBeanListener != null) {
                    onCreateFileBeanListener.onProgress(callBackPost++, length);
                    if (remaining.decrementAndGet() == 0) {
                        onCreateFileBeanListener.onComplete();
                    }
                }
                continue;
            }

            FileBean fileBean = new FileBean();

            // Uses the same four-character extension cut as buildFileBean.
            fileBean.setName(file.getName().substring(0, file.getName().length() - 4));
            fileBean.setFilePath(file.getAbsolutePath());
            if (fileBean.getFilePath().endsWith(".mp4")) {
                fileBean.setVideo2(true);
                // Only the expected cover path is stored; no thumbnail is written during a scan.
                fileBean.setCoverPath(FileUtils2.createJpgFileName(file.getPath()));
            } else {
                fileBean.setVideo2(false);
            }
            fileBean.setSize(String.valueOf(file.length() / 1024.0d / 1024.0d));

            fileBean.setCreateTime(TimeUtils.formatDateSlash((file.lastModified())));
            // Here the sort key is the modification time, unlike in buildFileBean.
            fileBean.setCreateTimeLong(file.lastModified());

            // Copies the position into an effectively final local, so the lambda reports the index
            // this file had when it was scanned.
            int finalCallBackPost = callBackPost;
            // Each bean is saved from its own prepare or error callback, so saves and progress
            // calls may arrive out of list order.
            prepareVideo(file.getAbsolutePath(), mediaPlayer -> onVideoPrepared(fileBean, onCreateFileBeanListener, finalCallBackPost, length, remaining, mediaPlayer));
            ++callBackPost;
        }
    }

    /**
     * Removes the row first, then the main, subtitle and cover files; for a video bean it also
     * removes the audio, video and output files and the MediaStore entry of the output. Does
     * nothing for an unknown id.
     */
    public synchronized void deleteFileBean(long fileId) {
        FileBean bean = findFileBean(fileId);
        if (bean != null) {
            fileBeanDao.delete(bean);
            FileUtils2.deleteFile(bean.getFilePath());
            FileUtils2.deleteFile(bean.getSubtitlePath());
            FileUtils2.deleteFile(bean.getCoverPath());
            if (bean.isVideoFile()) {
                FileUtils2.deleteFile(bean.getAudioPath());
                FileUtils2.deleteFile(bean.getVideoPath());
                FileUtils2.deleteFile(bean.getVideoOutputPath());
                ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
                contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Video.Media.DATA + " = ?", new String[]{String.valueOf(bean.getVideoOutputPath())});
            }
            // Removes the MediaStore entry for the main path, then asks the media scanner to
            // rescan that path.
            ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
            contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Video.Media.DATA + " = ?", new String[]{String.valueOf(bean.getFilePath())});
            MediaScannerConnection.scanFile(BaseApplication.getInstance(), new String[]{bean.getFilePath()}, null, null);
        }
    }

    /**
     * Unlike deleteFileBean, this keeps the row and the main file: it deletes only the video path
     * file of a video bean, plus the MediaStore entry for the output path.
     */
    public synchronized void deleteMediaFile(long fileId) {
        FileBean bean = findFileBean(fileId);
        if (bean != null) {
            if (bean.isVideoFile()) {
                FileUtils2.deleteFile(bean.getVideoPath());
            }
            ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
            contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Video.Media.DATA + " = ?", new String[]{String.valueOf(bean.getVideoOutputPath())});
        }
    }

    /**
     * Newest first by createTimeLong.
     */
    public List<FileBean> getAllFileBeans() {
        return fileBeanDao.queryBuilder()
                .orderDesc(FileBeanDao.Properties.createTimeLongProperty)
                .build()
                .list();
    }

    /**
     * Returns the files that have no row yet, matched by absolute path; a null list gives an empty
     * list. Empty files are deleted from disk and never returned, and unique() throws if two rows
     * share one path.
     */
    public List<File> filterNewFiles(List<File> files) {
        List<File> newFiles = new ArrayList<>();
        if (files == null) {
            return newFiles;
        }
        for (File file : files) {
            if (file.length() == 0) {
                FileUtils2.deleteFile(file.getAbsolutePath());
                continue;
            }
            if (null == fileBeanDao.queryBuilder()
                    .where(FileBeanDao.Properties.filePathProperty.eq(file.getAbsolutePath()))
                    .build()
                    .unique()) {
                newFiles.add(file);
            }
        }
        return newFiles;
    }

    /**
     * Prepares the player asynchronously; the listener gets the prepared player, or null after a
     * setDataSource IOException or a player error. The player is released right after a successful
     * callback, so the listener must read from it before returning.
     */
    public void prepareVideo(String mUri, MediaPlayer.OnPreparedListener onPreparedListener) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(BaseApplication.getInstance(), Uri.parse(mUri));
            mediaPlayer.setOnPreparedListener(mediaPlayer1 -> {
                onPreparedListener.onPrepared(mediaPlayer1);
                mediaPlayer.release();
            });
            // Passing null on error lets the scan's countdown still advance for this file.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                onPreparedListener.onPrepared(null);
                return false;
            });
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            onPreparedListener.onPrepared(null);
            e.printStackTrace();
        }
    }

    /**
     * A null player leaves the duration at zero, and the bean is saved anyway, unlike in
     * buildFileBean; the progress call and countdown follow the save.
     */
    private void onVideoPrepared(FileBean fileBean, FileListListener onCreateFileBeanListener, int callBackPost, int length, AtomicInteger remaining, MediaPlayer mediaPlayer) {
        long durationLong = 0;
        if (mediaPlayer != null) {
            durationLong = mediaPlayer.getDuration();
        }

        fileBean.setDuration(durationLong);

        saveFileBean(fileBean);
        if (onCreateFileBeanListener != null) {
            onCreateFileBeanListener.onProgress(callBackPost, length);
            if (remaining.decrementAndGet() == 0) {
                onCreateFileBeanListener.onComplete();
            }
        }
    }

    /**
     * Updates the row when one exists with the bean's id, otherwise inserts it and returns the id
     * from insertOrReplace; a bean with a null id always goes to the insert branch.
     */
    public synchronized long saveFileBean(FileBean fileBean) {
        FileBean dbFileBean = findFileBean(fileBean.getFileId());
        long fileId;
        if (dbFileBean != null) {
            fileBean.setFileId(dbFileBean.getFileId());
            fileBeanDao.update(fileBean);
            fileId = dbFileBean.getFileId();
        } else {
            fileId = fileBeanDao.insertOrReplace(fileBean);
        }
        return fileId;
    }

    /**
     * Returns null for a null id or when no row matches.
     */
    public FileBean findFileBean(Long fileId) {
        if (fileId == null) {
            return null;
        }
        return fileBeanDao.queryBuilder()
                .where(FileBeanDao.Properties.idProperty.eq(fileId))
                .build()
                .unique();
    }

    /**
     * Walks the rows newest first and returns the first whose file still exists on disk, or null.
     */
    public FileBean findLatestFileBean() {

        List<FileBean> fileBeans = fileBeanDao.queryBuilder()
                .orderDesc(FileBeanDao.Properties.createTimeLongProperty)
                .list();
        if (fileBeans != null) {
            for (FileBean f : fileBeans) {
                if (FileUtils2.isFileExists(f.getFilePath())) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Same walk as findLatestFileBean, but the bean must also report isVideo().
     */
    public FileBean findLatestPlayableFileBean() {

        List<FileBean> fileBeans = fileBeanDao.queryBuilder()
                .orderDesc(FileBeanDao.Properties.createTimeLongProperty)
                .list();
        if (fileBeans != null) {
            for (FileBean f : fileBeans) {
                if (FileUtils2.isFileExists(f.getFilePath()) && f.isVideo()) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Expects newName to carry a four-character extension, e.g. "talk.m4a" gives the base "talk".
     * Subtitle and output files take the base with their own extensions only when their path
     * differs from the main path; the main file is renamed last and its returned path is stored. A
     * bean with no row is returned unchanged.
     */
    public synchronized FileBean renameFileBean(FileBean fileBean, String newName) {
        FileBean dbFileBean = findFileBean(fileBean.getFileId());
        if (dbFileBean != null) {
            String newName4 = newName.substring(0, newName.length() - 4);
            if (!dbFileBean.getSubtitlePath().equals(dbFileBean.getFilePath())) {
                FileUtils2.renameFile(dbFileBean.getSubtitlePath(), newName4 + ".srt");
            }
            if (!dbFileBean.getVideoOutputPath().equals(dbFileBean.getFilePath())) {
                FileUtils2.renameFile(dbFileBean.getVideoOutputPath(), newName4 + ".mp4");
            }
            if (dbFileBean.isVideoFile()) {
                FileUtils2.renameFile(dbFileBean.getVideoPath(), newName4 + ".mp4");
                FileUtils2.renameFile(dbFileBean.getAudioPath(), newName4 + ".aac");
            }
            dbFileBean.setFilePath(FileUtils2.renameFile(dbFileBean.getFilePath(), newName));
            dbFileBean.setName(newName4);
            fileBeanDao.update(dbFileBean);
            return dbFileBean;
        }
        return fileBean;
    }


    /**
     * Callbacks from a list scan: onProgress gives each entry's position and the list size, and
     * onComplete runs when the countdown reaches zero.
     */
    public interface FileListListener {
        void onComplete();

        void onCancel();

        void onProgress(int callBackPost, int length);
    }
}
