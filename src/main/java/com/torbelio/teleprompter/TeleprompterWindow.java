/*
 * Adds a floating overlay window that lists the script files found under PathUtils.linesDir,
 * including subfolders. The list uses LineListAdapter in edit mode, so tapping a row picks the
 * active script. Each show() rescans the folder and rebinds the list. The add button opens
 * LineEditingActivity with a new timestamped path. createWindow must be called before any other
 * method, since it creates the binding, the adapter and the layout manager. The window's size and
 * margins follow the same orientation rules as TeleprompterSettingsWindow.
 */
package com.torbelio.teleprompter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torbelio.R;
import com.torbelio.common.utils.FileUtils2;
import com.torbelio.common.utils.PathUtils;
import com.torbelio.binding.TeleprompterListSelectBinding;
import com.torbelio.widgets.percent.PercentLayoutHelper.PercentLayoutInfo;
import com.torbelio.widgets.percent.PercentRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Overlay window listing saved scripts from PathUtils.linesDir, newest first.
 */
public class TeleprompterWindow {

    private final Context context;
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    private TeleprompterListSelectBinding binding;
    /**
     * Set by show and cleared only by hide(true); isShowing instead reflects the view's current
     * visibility.
     */
    private boolean visible = false;
    private LineListAdapter adapter;
    private LinearLayoutManager layoutManager;

    public TeleprompterWindow(Context context) {
        this.context = context;
    }

    /**
     * Walks the tree depth-first and appends only files to fileList, returning the same list. If
     * path is not a directory, the list comes back unchanged.
     */
    public static List<File> listFilesRecursive(String path, List<File> fileList) {
        File root = new File(path);
        if (root.isDirectory()) {
            File[] files = root.listFiles();
            // listFiles returns null when the folder can't be read; this returns what has been
            // gathered so far instead of failing.
            if (files == null) {
                return fileList;
            }
            for (File file : files) {
                if (file.isDirectory()) {
                    listFilesRecursive(file.getAbsolutePath(), fileList);
                } else {
                    fileList.add(file);
                }
            }
        }
        return fileList;
    }

    private int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private void setupList() {
        adapter = new LineListAdapter(context);
        adapter.setEditMode(true);
        // Vertical scrolling is blocked while an item is being swiped.
        layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return !adapter.isSwiping();
            }
        };
        binding.recycler.setLayoutManager(layoutManager);
        binding.recycler.setAdapter(adapter);
        // Keeps up to 20 scrolled-off rows bound, so scrolling back to them does not rebind and
        // re-read their files.
        binding.recycler.setItemViewCacheSize(20);

        binding.addContainer.setOnClickListener(this::onClick);
    }

    private List<File> loadFiles(String path) {
        // Arguments are swapped in the comparator, so larger lastModified values come first.
        List<File> fileList = listFilesRecursive(path, new ArrayList<>());
        if (fileList.size() > 0) {
            Collections.sort(fileList, (file1, file2) ->
                    Long.compare(file2.lastModified(), file1.lastModified()));
        }
        return fileList;
    }

    private void sendVisibilityBroadcast(boolean isShow) {
        Intent intent = new Intent("SabineNet_teleprompter_set_or_list_show_hide");
        intent.putExtra("SabineNet_teleprompter_set_or_list_show_hide", isShow);
        context.sendBroadcast(intent);
    }

    public void createWindow() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        binding = TeleprompterListSelectBinding.inflate(LayoutInflater.from(context));
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.RGBA_8888;
        // Overlay window type: TYPE_APPLICATION_OVERLAY on O and later, TYPE_PHONE before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = 2038;
        } else {
            layoutParams.type = 2002;
        }
        // FLAG_NOT_FOCUSABLE | FLAG_NOT_TOUCH_MODAL
        layoutParams.flags = 40;
        windowManager.addView(binding.getRoot(), layoutParams);
        setupList();
    }

    public void hide(boolean isSave) {
        if (isSave) {
            visible = false;
        }
        binding.getRoot().setVisibility(View.GONE);
        sendVisibilityBroadcast(false);
    }

    public boolean isEditing() {
        return visible;
    }

    public boolean isShowing() {
        return binding.getRoot().getVisibility() == View.VISIBLE;
    }

    public void refreshList() {
        List<File> fileList = loadFiles(PathUtils.linesDir);
        List<String> paths = new ArrayList<>();
        for (File file : fileList) {
            paths.add(file.getAbsolutePath());
        }
        adapter.setLines(paths);
        // Brings the selected script into view after the list is replaced.
        layoutManager.scrollToPosition(adapter.getSelectedPosition());
    }

    /**
     * Recording mode hides the add button and also hides each row's edit button and stops row
     * drags.
     */
    public void setAddButtonHidden(boolean hidden) {
        binding.addContainer.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        adapter.setRecording(hidden);
    }

    public void updateLayoutMargins(int orientation, int width, float bottomMargin) {
        PercentRelativeLayout.LayoutParams params = (PercentRelativeLayout.LayoutParams)
                binding.teleListDialog.getLayoutParams();
        if (orientation == 1) {
            params.getPercentLayoutInfo().sideMarginPercent = new PercentLayoutInfo.PercentValue(0.0f,
                    PercentLayoutInfo.BaseMode.BASE_WIDTH);
            params.getPercentLayoutInfo().bottomMarginPercent = new PercentLayoutInfo.PercentValue(bottomMargin,
                    PercentLayoutInfo.BaseMode.BASE_WIDTH);
            binding.teleListDialog.setBackgroundResource(R.drawable.teleprompter_set_bg);
        } else {
            float marginRatio = (width * bottomMargin) / layoutParams.width;
            params.getPercentLayoutInfo().sideMarginPercent = new PercentLayoutInfo.PercentValue(marginRatio,
                    PercentLayoutInfo.BaseMode.BASE_WIDTH);
            params.getPercentLayoutInfo().bottomMarginPercent = new PercentLayoutInfo.PercentValue(0.0f,
                    PercentLayoutInfo.BaseMode.BASE_WIDTH);
            binding.teleListDialog.setBackgroundResource(R.drawable.teleprompter_set_bg_left);
        }
        binding.teleListDialog.setLayoutParams(params);
    }

    @SuppressLint("NonConstantResourceId")
    void onClick(View view) {
        if (view.getId() == R.id.add) {
            // linesDir is joined by plain concatenation, so it needs a trailing separator. The
            // file is not created here; the editor only receives its path.
            File newFile = new File(PathUtils.linesDir + FileUtils2.getTimestampForFileName() + ".txt");
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.setClass(context, LineEditingActivity.class);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            intent.addFlags(270532608);
            intent.putExtra("line_edit_title", context.getString(R.string.create_lines));
            intent.putExtra("line_file_path", newFile.getAbsolutePath());
            context.startActivity(intent);
        }
    }

    public void show() {
        visible = true;
        binding.getRoot().setVisibility(View.VISIBLE);
        // Rescans the folder each time the window opens, so files added or removed by the editor
        // appear.
        refreshList();
        sendVisibilityBroadcast(true);
    }

    public void destroy() {
        hide(true);
        windowManager.removeView(binding.getRoot());
    }

    /**
     * Orientation 1 makes the window as tall as width × (0.7 + bottomMargin), taller than the
     * settings window's 0.6. Other orientations use full screen height and a width of width × (1 +
     * bottomMargin).
     */
    public void updateWindowSize(int orientation, int width, int height, float bottomMargin) {
        if (orientation == 1) {
            layoutParams.height = (int) (width * (0.7f + bottomMargin));
            layoutParams.width = width;
            layoutParams.x = 0;
            layoutParams.y = height / 2;
        } else {
            layoutParams.height = getScreenHeight();
            layoutParams.width = (int) (width + width * bottomMargin);
            layoutParams.x = height / 2;
            layoutParams.y = 0;
        }
        windowManager.updateViewLayout(binding.getRoot(), layoutParams);
        updateLayoutMargins(orientation, width, bottomMargin);
    }
}
