/*
 * Creates, lists, renames, moves and deletes recordings through FileBeanManager with real files
 * under the PathUtils directories. The manager keeps one database for the process, so each test
 * counts rows relative to the number it found at its start. create() waits for the manager's
 * callback by pumping the main looper. MediaIndex, registered under the MediaStore authority,
 * records which paths a delete removes from the media index.
 */
package com.torbelio.common.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.torbelio.TestServer;
import com.torbelio.common.file.FileBean;
import com.torbelio.common.file.recordtype.RecordType;
import com.torbelio.common.greendao.filecache.FileBeanManager;
import com.torbelio.common.utils.PathUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;

/** Recordings kept in greenDAO through FileBeanManager, with their files on disk. */
@RunWith(RobolectricTestRunner.class)
public class WorksStorageTest {

    /** The system media index, keeping the paths whose entries were deleted. */
    public static class MediaIndex extends ContentProvider {
        /**
         * Static and never cleared, so it collects deletions from every test in the process.
         */
        static final List<String> deleted = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        @Override public int delete(Uri uri, String selection, String[] args) {
            // The first selection argument is taken as the file path, so a delete called without
            // arguments would throw here.
            deleted.add(args[0]);
            return 1;
        }
    }

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    /**
     * Makes the parent directories and writes 4096 zero bytes, so the file exists with a non-zero
     * size.
     */
    private static File file(String dir, String name) throws Exception {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[4096]);
        return f;
    }

    private static FileBean create(File f, long duration) {
        AtomicReference<FileBean> made = new AtomicReference<>();
        // The callback stores the bean; the wait below ends once it has run, as a non-null
        // reference marks the answer.
        FileBeanManager.getInstance().createFileBean(f.getPath(), 0, duration, 0, RecordType.PHONE_RECORD_IN, made::set);
        TestServer.await(() -> made.get() != null);
        return made.get();
    }

    @Test
    public void insertListRenameMoveDelete() throws Exception {
        FileBeanManager manager = FileBeanManager.getInstance();
        int before = manager.getAllFileBeans().size();   // the manager keeps one database for the process
        FileBean first = create(file(PathUtils.audioDir, "take1.wav"), 1500);
        // Lets the clock move on between the two takes, so the newest-first order checked below is
        // fixed.
        Thread.sleep(5);
        FileBean second = create(file(PathUtils.audioDir, "take2.wav"), 2500);
        List<FileBean> all = manager.getAllFileBeans();
        assertEquals(before + 2, all.size());
        assertEquals("take2", all.get(0).getName());   // newest first
        assertEquals(2500, all.get(0).getDuration());
        // A PHONE_RECORD_IN recording is stored with one call record.
        assertEquals(1, all.get(0).getCallRecords());
        assertFalse(all.get(0).isVideo());

        // Renaming moves the file on disk and updates the row, so the stored name drops the
        // extension.
        FileBean renamed = manager.renameFileBean(first, "intro.wav");
        assertEquals("intro", renamed.getName());
        assertTrue(new File(PathUtils.audioDir, "intro.wav").exists());
        assertFalse(new File(PathUtils.audioDir, "take1.wav").exists());
        // Looking the row up again must show the renamed path, so the rename is saved, not only
        // held in memory.
        assertEquals(renamed.getFilePath(), manager.findFileBean(first.getFileId()).getFilePath());

        // A move is the same row saved with its new path.
        File moved = new File(PathUtils.videoDir, "take2.wav");
        assertTrue(new File(second.getFilePath()).renameTo(moved));
        second.setFilePath(moved.getPath());
        // Saving an existing row returns its id and adds no row, as the count below shows.
        assertEquals((long) second.getFileId(), manager.saveFileBean(second));
        assertEquals(before + 2, manager.getAllFileBeans().size());
        assertEquals(moved.getPath(), manager.findLatestFileBean().getFilePath());

        // Registered only now, so the delete below is the call it records.
        Robolectric.setupContentProvider(MediaIndex.class, MediaStore.AUTHORITY);
        manager.deleteFileBean(second.getFileId());
        assertTrue(MediaIndex.deleted.contains(moved.getPath()));
        // The moved path must also be passed to the media scanner, which Robolectric keeps in its
        // saved paths.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(moved.getPath()));
        assertNull(manager.findFileBean(second.getFileId()));
        assertFalse(moved.exists());
        // One row of this test is left: the renamed first take.
        assertEquals(before + 1, manager.getAllFileBeans().size());
    }

    @Test
    public void rulesForVideoSideFilesMissingFilesAndEmptyRecordings() throws Exception {
        FileBeanManager manager = FileBeanManager.getInstance();
        int before = manager.getAllFileBeans().size();
        // Renaming a video renames the side files that share its base name.
        File clip = file(PathUtils.videoDir, "clip.mp4");
        File subtitle = file(PathUtils.subtitleDir, "clip.srt");
        File audio = file(PathUtils.audioCacheDir, "clip.aac");
        File video = file(PathUtils.videoCacheDir, "clip.mp4");
        FileBean bean = new FileBean();
        bean.setName("clip");
        bean.setFilePath(clip.getPath());
        // Marks the row as a video, which makes renaming also cover the side files in the subtitle
        // and cache directories.
        bean.setVideo2(true);
        bean.setDuration(1000);
        bean.setCreateTimeLong(System.currentTimeMillis());
        // The returned id is put back on the bean, since renameFileBean and findFileBean below
        // need it.
        bean.setFileId(manager.saveFileBean(bean));
        manager.renameFileBean(bean, "trip.mp4");
        assertTrue(new File(PathUtils.videoDir, "trip.mp4").exists());
        // All four old paths must be gone, side files included.
        for (File old : new File[]{clip, subtitle, audio, video}) assertFalse(old.getPath(), old.exists());
        assertTrue(new File(PathUtils.subtitleDir, "trip.srt").exists());
        assertTrue(new File(PathUtils.audioCacheDir, "trip.aac").exists());
        assertTrue(new File(PathUtils.videoCacheDir, "trip.mp4").exists());

        // The latest work skips rows whose file is gone.
        Thread.sleep(5);
        FileBean gone = create(file(PathUtils.audioDir, "gone.wav"), 900);
        // The newest row is gone.wav while its file exists.
        assertEquals("gone", manager.findLatestFileBean().getName());
        assertTrue(new File(gone.getFilePath()).delete());
        // Once its file is deleted, the newest row with an existing file is trip, so rows with
        // missing files are passed over.
        assertEquals("trip", manager.findLatestFileBean().getName());

        // A recording without duration is reported but not stored; a missing file gives null.
        FileBean empty = create(file(PathUtils.audioDir, "empty.wav"), 0);
        // Zero duration gives the callback a bean but no id, meaning no row was stored.
        assertNull(empty.getFileId());
        // Two rows remain from this test, trip and gone, because deleting gone.wav's file left its
        // row in place.
        assertEquals(before + 2, manager.getAllFileBeans().size());
        AtomicReference<Object> none = new AtomicReference<>();
        // The path never had a file; the callback maps null to the string "null", since a null
        // reference would look like no answer yet.
        manager.createFileBean(new File(PathUtils.audioDir, "none.wav").getPath(), 0, 5, 0, RecordType.STANDARD,
                b -> none.set(b == null ? "null" : b));
        TestServer.await(() -> none.get() != null);
        assertEquals("null", none.get());
        // Neither the empty recording nor the missing file touched the trip row.
        assertNotNull(manager.findFileBean(bean.getFileId()));
    }
}
