/*
 * Lists the user's recordings in tabs, with one WorkListFragment per WorkModel.titles entry. All
 * tabs share one WorkViewModel, and select mode, select-all and reload requests pass through its
 * LiveData and setters. setSelectMode switches between the header's manage button and the
 * select-mode controls. Delete and save always act on fragments[0].getCurrentFiles(), and a
 * finished delete leaves select mode and asks for a reload.
 */
package com.torbelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import com.torbelio.R;
import com.torbelio.binding.ActWorkSortBinding;
import com.torbelio.dialog.InputDialog;
import com.torbelio.models.WorkModel;
import com.torbelio.ui.tab.WorkListFragment;
import com.torbelio.viewmodel.WorkViewModel;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

/**
 * My works: the four WorkModel.titles tabs (all, video, audio, call records) over one WorkViewModel.
 * Management enters select mode, where the bottom bar deletes or saves to the phone the files
 * selected in tab 0 (which holds every file); transfer opens the FTP screen. An RxAppCompatActivity,
 * because FileListAdapter2 binds its work to this activity's lifecycle.
 */
public class WorkSortActivity extends RxAppCompatActivity {

    private ActWorkSortBinding binding;
    private WorkViewModel viewModel;
    /**
     * The array length ties the tab count, the pager's page count and the offscreen limit to
     * WorkModel.titles.
     */
    private final WorkListFragment[] fragments = new WorkListFragment[WorkModel.titles.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs take their view model in the constructor, so they are not restored from saved state.
        super.onCreate(null);
        binding = ActWorkSortBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(WorkViewModel.class);
        for (int i = 0; i < fragments.length; i++) {
            // Each fragment is built with its tab index i and the shared view model.
            fragments[i] = new WorkListFragment(i, viewModel);
        }
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab is resumed; the others
        // are kept started.
        binding.sortViewPage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Each tab title is the string resource at the same index in WorkModel.titles.
                return getString(WorkModel.titles[position]);
            }
        });
        // Every tab stays alive so select mode and select-all reach all of them.
        binding.sortViewPage.setOffscreenPageLimit(fragments.length - 1);
        binding.sortTabLayout.setupWithViewPager(binding.sortViewPage);

        binding.fileManagerBack.setOnClickListener(v -> finish());
        binding.fileManagementBtn.setOnClickListener(v -> setSelectMode(true));
        binding.cancelBtn.setOnClickListener(v -> setSelectMode(false));
        // Select-all flips allSelectedState, the state the tabs report back, not allSelected
        // itself. A null state counts as false, so the first tap selects all.
        binding.allSelect.setOnClickListener(v ->
                viewModel.allSelected.setValue(!Boolean.TRUE.equals(viewModel.allSelectedState.getValue())));
        binding.fileDeleteBtn.setOnClickListener(v -> deleteSelected());
        binding.fileDownloadBtn.setOnClickListener(v -> {
            // Move mode is switched on before tab 0's current files are passed to moveFiles.
            viewModel.setMoveMode(true);
            viewModel.moveFiles(this, fragments[0].getCurrentFiles());
        });
        binding.fileTransferBtn.setOnClickListener(v -> startActivity(new Intent(this, FileTransferActivity.class)));
        // The select-all image follows allSelectedState, so it also updates when selection changes
        // inside a tab.
        viewModel.allSelectedState.observe(this, binding.allSelectImage::setSelected);
        // Starting outside select mode also sets allSelected to false.
        setSelectMode(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the lists, which the player screens may have renamed or deleted from.
        viewModel.setFilesChanged(Boolean.TRUE);
    }

    private void setSelectMode(boolean select) {
        viewModel.selectMode.setValue(select);
        if (!select) {
            // Leaving select mode always clears select-all; entering it leaves select-all as it
            // was.
            viewModel.allSelected.setValue(false);
        }
        binding.bottomLayout.setVisibility(select ? View.VISIBLE : View.GONE);
        binding.allSelect.setVisibility(select ? View.VISIBLE : View.GONE);
        binding.cancelBtn.setVisibility(select ? View.VISIBLE : View.GONE);
        binding.fileManagementBtn.setVisibility(select ? View.GONE : View.VISIBLE);
    }

    private void deleteSelected() {
        // Confirming the dialog deletes tab 0's current files. bindToLifecycle ties the
        // subscription to this activity's lifecycle.
        InputDialog.showRename(this, getString(R.string.delete_file), s ->
                new WorkModel().deleteFileBeans(fragments[0].getCurrentFiles())
                        .compose(bindToLifecycle())
                        .subscribe(done -> {
                            // Success and failure both leave select mode; only success asks for a
                            // reload.
                            setSelectMode(false);
                            viewModel.setFilesChanged(Boolean.TRUE);
                        }, error -> setSelectMode(false)));
    }
}
