/*
 * Holds the state that the work list tabs and their activity share, as LiveData. That state is the
 * grouped files from WorkModel, the selection mode, per-file selection toggles and select-all
 * requests, plus the count and select-all state that tab 0 reports back. setFilesChanged reloads
 * every group at once. moveFiles copies files to the gallery on an IO thread and clears moveMode
 * on the main thread whether the copy ends or fails. Every setter uses LiveData.setValue, which
 * must be called on the main thread.
 */
package com.torbelio.viewmodel;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torbelio.R;
import com.torbelio.common.file.FileBean;
import com.torbelio.common.widget.ToastHelper;
import com.torbelio.effects.MediaSaver;
import com.torbelio.models.WorkModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * Shared by the work list tabs and their activity. The tabs observe workFiles, selectMode,
 * selectedFile and allSelected; tab 0 reports its selection count and select-all state back.
 */
public class WorkViewModel extends ViewModel {

    /**
     * The source of the grouped work files; only setFilesChanged reads from it.
     */
    private final WorkModel model = new WorkModel();

    /** Files grouped under the WorkModel.titles ids. */
    public final MutableLiveData<Map<Integer, List<FileBean>>> workFiles = new MutableLiveData<>();
    public final MutableLiveData<Boolean> selectMode = new MutableLiveData<>();
    /** Each value toggles that file's selection in every tab. */
    public final MutableLiveData<FileBean> selectedFile = new MutableLiveData<>();
    /** Select all (true) or none (false) in every tab. */
    public final MutableLiveData<Boolean> allSelected = new MutableLiveData<>();
    /** Whether tab 0 has every file selected, as reported by its adapter. */
    public final MutableLiveData<Boolean> allSelectedState = new MutableLiveData<>();
    public final MutableLiveData<Integer> selectedCount = new MutableLiveData<>();
    /** True while files are being copied to the phone's gallery. */
    public final MutableLiveData<Boolean> moveMode = new MutableLiveData<>();

    /**
     * A change reloads every group from the file store, so all tabs see it.
     */
    public void setFilesChanged(Boolean changed) {
        // Boolean.TRUE.equals treats null and false alike, so only an explicit true triggers a
        // reload.
        if (Boolean.TRUE.equals(changed)) {
            // Each emitted map replaces workFiles whole, so every observing tab redraws from the
            // new grouping rather than merging.
            model.loadAllWorkFiles().subscribe(workFiles::setValue);
        }
    }

    public void setSelectedCount(int count) {
        selectedCount.setValue(count);
    }

    public void selectFile(FileBean file) {
        selectedFile.setValue(file);
    }

    public void setMoveMode(boolean move) {
        moveMode.setValue(move);
    }

    /**
     * Writes allSelectedState, the state the adapter reports, and not allSelected, which is the
     * request that the tabs observe.
     */
    public void setAllSelected(Boolean all) {
        allSelectedState.setValue(all);
    }

    /**
     * Copies each file into the phone's Movies or Music folder off the main thread, then leaves
     * move mode and shows a toast.
     */
    public void moveFiles(Activity activity, List<FileBean> files) {
        // Emits one true only after every file has been copied. An exception from any copy reaches
        // the error handler instead, which leaves move mode without showing the toast.
        Observable.<Boolean>create(emitter -> {
            for (FileBean file : files) {
                // Anything that isVideoFile rejects is copied as audio.
                if (file.isVideoFile()) {
                    MediaSaver.copyVideoToGallery(activity, file.getFilePath());
                } else {
                    MediaSaver.copyAudioToGallery(activity, file.getFilePath());
                }
            }
            emitter.onNext(true);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> {
                    // Runs on the main thread because of observeOn, so the setValue inside
                    // setMoveMode is allowed here.
                    setMoveMode(false);
                    ToastHelper.showToast(activity, activity.getString(R.string.save_success));
                }, error -> setMoveMode(false));
    }
}
