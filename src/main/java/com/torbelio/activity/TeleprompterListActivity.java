/*
 * Lists the teleprompter script files found under PathUtils.linesDir and lets the user open one or
 * start a new one. onCreate wires the adapter and the back and add buttons once. onResume rebuilds
 * the list every time the screen becomes visible, so a script saved in LineEditingActivity appears
 * on return. The add button hands the editor a new timestamped .txt path under linesDir.
 */
package com.torbelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torbelio.R;
import com.torbelio.binding.TeleprompterListLayoutBinding;
import com.torbelio.common.utils.FileUtils2;
import com.torbelio.common.utils.PathUtils;
import com.torbelio.teleprompter.LineEditingActivity;
import com.torbelio.teleprompter.LineListAdapter;
import com.torbelio.teleprompter.TeleprompterWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * My lines: the teleprompter scripts in PathUtils.linesDir, newest first. A tap opens the script in
 * LineEditingActivity, add opens it on a new file; the list reloads whenever the screen shows.
 */
public class TeleprompterListActivity extends AppCompatActivity {

    private TeleprompterListLayoutBinding binding;
    private LineListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TeleprompterListLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new LineListAdapter(this);
        adapter.setEditMode(false);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(adapter);
        binding.back.setOnClickListener(v -> finish());
        binding.add.setOnClickListener(v -> {
            Intent intent = new Intent(this, LineEditingActivity.class);
            intent.putExtra("line_edit_title", getString(R.string.create_lines));
            // The path is plain string concatenation of linesDir, a timestamp and the extension,
            // so it relies on linesDir ending with a separator for the file to land inside that
            // folder.
            intent.putExtra("line_file_path", PathUtils.linesDir + FileUtils2.getTimestampForFileName() + PathUtils.EXT_TXT);
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Collects files from linesDir and its subfolders into a new list; it runs on every
        // resume, so files created or deleted elsewhere are picked up.
        List<File> files = TeleprompterWindow.listFilesRecursive(PathUtils.linesDir, new ArrayList<>());
        // Newest first: comparing file2 against file1 reverses the natural order, so a file
        // modified at 200 sorts before one modified at 100.
        files.sort((file1, file2) -> Long.compare(file2.lastModified(), file1.lastModified()));
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        adapter.setLines(paths);
        // The empty-state view is shown only when no file was found.
        binding.viewNull.setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
