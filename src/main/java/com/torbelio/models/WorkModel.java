/*
 * Loads the app's recorded files from the local file cache, grouped for tabs, and deletes files
 * from that cache, both off the main thread. The titles array of string resource ids also serves
 * as the map keys, so a group is read with the same id that labels its tab. Each observable works
 * on an io thread, emits once on the main thread and does not call onComplete.
 */
package com.torbelio.models;

import com.torbelio.R;
import com.torbelio.common.app.BaseApplication;
import com.torbelio.common.file.FileBean;
import com.torbelio.common.greendao.filecache.FileBeanManager;
import com.torbelio.common.utils.FileUtils2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkModel {

    /**
     * Order matters, because sortFileBeans uses index 0 for all files, then video, audio and call
     * records.
     */
    public static final int[] titles = {
            R.string.all, R.string.video, R.string.audio, R.string.call_record
    };

    public void createSDCardFolder() {
        FileUtils2.createAppDirectories(BaseApplication.getInstance());
    }


    private Map<Integer, List<FileBean>> sortFileBeans() {
        Map<Integer, List<FileBean>> fileBeans = new HashMap<>();
        List<FileBean> fileBeanList = FileBeanManager.getInstance().getAllFileBeans();
        // A null result from the cache becomes an empty list, so every key still maps to a list.
        if (fileBeanList == null) {
            fileBeanList = new ArrayList<>();
        }
        fileBeans.put(titles[0], fileBeanList);
        List<FileBean> video = new ArrayList<>();
        List<FileBean> audio = new ArrayList<>();
        List<FileBean> callRecord = new ArrayList<>();
        for (FileBean fileBean : fileBeanList) {
            // Any nonzero callRecords value puts a file in call records, even if it is a video.
            // Otherwise isVideoFile decides between video and audio, so each file lands in exactly
            // one of those three groups as well as in the all group.
            if (fileBean.getCallRecords() == 0) {
                if (fileBean.isVideoFile()) {
                    video.add(fileBean);
                } else {
                    audio.add(fileBean);
                }
            } else {
                callRecord.add(fileBean);
            }

        }
        fileBeans.put(titles[1], video);
        fileBeans.put(titles[2], audio);
        fileBeans.put(titles[3], callRecord);
        return fileBeans;
    }


    /**
     * Deletes each file by id on the Schedulers.io() thread and emits a single true on the main
     * thread; onComplete is never called.
     */
    public Observable<Boolean> deleteFileBeans(final List<FileBean> fileBeans) {
        return Observable.<Boolean>create(emitter -> {
            for (FileBean fileBean : fileBeans) {
                // Deletion goes by file id only; the passed beans are not changed here.
                FileBeanManager.getInstance().deleteFileBean(fileBean.getFileId());
            }
            emitter.onNext(true);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<Map<Integer, List<FileBean>>> loadAllWorkFiles() {
        return Observable.<Map<Integer, List<FileBean>>>create(emitter -> {
            // Directories are created on the io thread before the cache is read, each time the
            // observable is subscribed. An exception from either step reaches the observer's
            // onError through Observable.create.
            createSDCardFolder();
            Map<Integer, List<FileBean>> listMap = sortFileBeans();
            emitter.onNext(listMap);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }



}
