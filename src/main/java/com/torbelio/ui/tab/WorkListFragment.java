/*
 * Shows one tab of a work file list in a RecyclerView, with each instance bound to a tab index and
 * a WorkViewModel. Observers on the view model feed the adapter this tab's files and the selection
 * state. Adapter callbacks send selections, deletes, shares and moves back to the view model.
 * Sharing chooses between the media file, its subtitle files and a caption-burned video, and runs
 * CaptionBurner under a progress dialog when that video does not exist yet.
 */
package com.torbelio.ui.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torbelio.R;
import com.torbelio.activity.WorkSortActivity;
import com.torbelio.adapter.FileListAdapter2;
import com.torbelio.binding.ActWorkRecyclerViewBinding;
import com.torbelio.common.file.FileBean;
import com.torbelio.common.utils.FileUtils2;
import com.torbelio.common.utils.ScreenKeeper;
import com.torbelio.common.widget.ToastHelper;
import com.torbelio.dialog.InputDialog;
import com.torbelio.dialog.ProgressDialog;
import com.torbelio.dialog.SelectDialog;
import com.torbelio.fragment.base.BackHandlingFragment;
import com.torbelio.models.WorkModel;
import com.torbelio.subtitle.CaptionBurner;
import com.torbelio.viewmodel.WorkViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WorkListFragment extends BackHandlingFragment {

    private final WorkViewModel viewModel;
    private FileListAdapter2 adapter;
    /**
     * Used as an index into WorkModel.titles, so it must lie within that array's range. Only tab 0
     * reports selection counts and select-all state back to the view model.
     */
    private final int tabIndex;
    private ActWorkRecyclerViewBinding binding;
    /**
     * Starts empty so that deleteFile has a list before any data arrives. setFiles later stores
     * the list it is given from the map, not a copy, so removals change that list.
     */
    private List<FileBean> files = new ArrayList<>();

    public WorkListFragment(int tabIndex, WorkViewModel viewModel) {
        super();
        this.tabIndex = tabIndex;
        this.viewModel = viewModel;
    }

    private void openFile(String str) {
        FileUtils2.shareFile(activity, new File(str));
    }

    /**
     * Shows SelectDialog 1014 for a video that has a subtitle file and passes the chosen index to
     * onSynthesisChoice.
     */
    private void confirmAndOpen(FileBean fileBean) {
        SelectDialog.show(activity, 1014, index -> onSynthesisChoice(fileBean, index));
    }

    private void showActionDialog(FileBean fileBean) {
        // Checked once when the dialog opens. The result picks dialog 1015 over 1013 and decides
        // whether option 1 also shares the numbered subtitle.
        boolean isAvailableNumberedSubtitle = new File(fileBean.getNumberedSubtitlePath()).exists();
        SelectDialog.show(activity, isAvailableNumberedSubtitle ? 1015 : 1013,
                index -> {
                    if (index == 0) {
                        openFile(fileBean.getFilePath());
                    } else if (index == 1) {
                        // Option 1 shares the plain subtitle file, then the numbered one when it
                        // exists.
                        openFile(fileBean.getSubtitlePath());
                        if (isAvailableNumberedSubtitle) {
                            openFile(fileBean.getNumberedSubtitlePath());
                        }
                    } else if (index == 2) {
                        openFile(fileBean.getNumberedSubtitlePath());
                    }
                });
    }

    /**
     * The bean leaves the local list and the database cache (by file id), then the adapter is
     * refreshed and the change is flagged on the view model. If the bean is not in the list,
     * remove does nothing, but the cache delete and the refresh still run.
     */
    private void deleteFile(FileBean fileBean) {
        files.remove(fileBean);
        com.torbelio.common.greendao.filecache.FileBeanManager.getInstance().deleteFileBean(fileBean.getFileId());
        adapter.setData(files);
        viewModel.setFilesChanged(Boolean.TRUE);
        ToastHelper.showToast(context, getString(R.string.delete_success));
    }

    private void updateList(Map data) {
        setFiles((List) data.get(WorkModel.titles[tabIndex]));
    }

    private void onSelectionChanged(Boolean show) {
        adapter.setSelectMode(show);
    }

    /**
     * Despite its name, this runs on each selectedFile update. It flips that file's selection in
     * the adapter, and on tab 0 it sends the new selected count to the view model.
     */
    private void onFileRemoved(FileBean f) {
        adapter.toggleSelect(f);
        if (tabIndex == 0) {
            viewModel.setSelectedCount(getCurrentFiles().size());
        }
    }

    /**
     * On tab 0, the observed value is written back and the count is recomputed from the adapter,
     * so the count matches after a select-all or a clear.
     */
    private void onDeleteModeChanged(Boolean isChecked) {
        adapter.selectAll(isChecked);
        if (tabIndex == 0) {
            viewModel.setAllSelected(isChecked);
            viewModel.setSelectedCount(getCurrentFiles().size());
        }
    }

    /**
     * Returns only the adapter's selected files, not the whole list; the adapter must already
     * exist.
     */
    public List<FileBean> getCurrentFiles() {
        return adapter.getSelectedFiles();
    }

    /**
     * The adapter cast requires the host to be a WorkSortActivity, or a ClassCastException is
     * thrown.
     */
    @Override
    public void initViews() {
        // 初始化列表与适配器
        adapter = new FileListAdapter2((WorkSortActivity) getActivity());
        adapter.setCallback(new FileListAdapter2.FileActionListener() {

            // The text typed into the dialog is not used; confirming is enough to delete the file.
            private void confirmDelete(FileBean bean, String s) {
                deleteFile(bean);
            }

            @Override
            public void onFileSelected(FileBean item) {
                // Selection goes to the view model; the adapter is toggled only from the
                // selectedFile observer.
                viewModel.selectFile(item);
            }

            @Override
            public void onDelete(FileBean bean, boolean isConfirm) {
                if (isConfirm) {
                    InputDialog.showRename(activity,
                            activity.getString(R.string.delete_file), s -> confirmDelete(bean, s));
                } else {
                    deleteFile(bean);
                }
            }

            @Override
            public void onShare(FileBean bean) {
                // Without a plain subtitle file, only the media file is shared. With one, video
                // files get the burn-in choice and other files get the subtitle choice.
                if (bean.isVideoFile()) {
                    File file = new File(bean.getSubtitlePath());
                    if (!file.exists()) {
                        openFile(bean.getFilePath());
                    } else {
                        confirmAndOpen(bean);
                    }
                } else {
                    File file = new File(bean.getSubtitlePath());
                    if (!file.exists()) {
                        openFile(bean.getFilePath());
                    } else {
                        showActionDialog(bean);
                    }
                }
            }

            @Override
            public void onMove(FileBean bean) {
                // The bean is wrapped in a one-element list because moveFiles takes a list, and
                // move mode is set before the move.
                List<FileBean> list = new ArrayList<>();
                list.add(bean);
                viewModel.setMoveMode(true);
                viewModel.moveFiles(activity, list);
            }

            @Override
            public void onAllSelectedChanged(Boolean isSelected) {
                if (tabIndex == 0) {
                    viewModel.setAllSelected(isSelected);
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling is turned off while a row is being swiped, so the list does
                // not scroll during a swipe gesture.
                return !adapter.isSwiping();
            }
        };
        binding.sortRecyclerView.setLayoutManager(layoutManager);
        binding.sortRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    public void observeViewModel() {
        // The observers are tied to the view lifecycle, so they are removed when the view is
        // destroyed and registered again on each onCreateView.
        viewModel.workFiles.observe(getViewLifecycleOwner(), this::updateList);
        viewModel.selectMode.observe(getViewLifecycleOwner(), this::onSelectionChanged);
        viewModel.selectedFile.observe(getViewLifecycleOwner(), this::onFileRemoved);
        viewModel.allSelected.observe(getViewLifecycleOwner(), this::onDeleteModeChanged);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActWorkRecyclerViewBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        observeViewModel();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs when the fragment itself is destroyed, not just its view, and assumes initViews has
        // already created the adapter.
        adapter.shutdownExecutor();
    }

    /**
     * Can be called before the view exists, because the adapter and the empty view are updated
     * only when present. An empty list makes viewNull VISIBLE; a list of three files makes it
     * GONE.
     */
    public void setFiles(List<FileBean> files) {
        this.files = files;
        if (adapter != null) {
            adapter.setData(files);
        }
        if (binding != null) {
            binding.viewNull.setVisibility(files.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Index 0 shares the original file, 1 the caption-burned video (reusing it if it already
     * exists), and 2 the plain subtitle; any other index does nothing.
     */
    private void onSynthesisChoice(FileBean fileBean, int i) {
        if (i == 0) {
            openFile(fileBean.getFilePath());
        } else if (i == 1) {
            if (new File(fileBean.getVideoOutputPath()).exists()) {
                openFile(fileBean.getVideoOutputPath());
                return;
            }
            // The screen is kept on during synthesis and released when it ends.
            ScreenKeeper.getInstance().keepScreenOn(activity);
            final ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setSubtitle(getString(R.string.video_synthesis));
            progressDialog.setProgress(0);
            progressDialog.show();
            CaptionBurner burner = new CaptionBurner(activity);
            burner.burnCaption(fileBean);
            burner.setCallback(new CaptionBurner.CaptionCallback() {
                private void finishSynthesis(ProgressDialog progressDialog, FileBean fileBean) {
                    progressDialog.dismiss();
                    ScreenKeeper.getInstance().releaseScreenOn(activity);
                    openFile(fileBean.getVideoOutputPath());
                }

                @Override
                public void onProgress(int progress) {
                    // View.post runs each update on the main thread, whichever thread
                    // CaptionBurner calls back from.
                    rootView.post(() -> progressDialog.setProgress(progress));
                }

                @Override
                public void onSuccess() {
                    rootView.post(() -> finishSynthesis(progressDialog, fileBean));
                }

                @Override
                public void onFailure(String error) {
                    rootView.post(() -> {
                        progressDialog.dismiss();
                        ScreenKeeper.getInstance().releaseScreenOn(activity);
                        ToastHelper.showToast(context, error);
                    });
                }
            });
        } else if (i == 2) {
            openFile(fileBean.getSubtitlePath());
        }
    }
}
