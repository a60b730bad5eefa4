/*
 * Loads a script into an editor where the user can rename it, replace its text with a picked
 * plain-text document, and save it. onCreate reads the path, fills the name and content fields and
 * wires the buttons. The import button starts a picker whose answer returns through
 * onActivityResult. save builds the target file from the typed name, handles a rename, writes the
 * text, notifies and closes.
 */
package com.torbelio.teleprompter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.flac.FileWriteUtils;
import com.torbelio.R;
import com.torbelio.binding.LinesEditLayoutBinding;
import com.torbelio.common.utils.PathUtils;
import com.torbelio.common.widget.ToastHelper;
import com.torbelio.dialog.InputDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Edits one teleprompter script: extra line_edit_title is the screen title, extra line_file_path the
 * script file (which need not exist yet). Saving writes the file under the typed name in the same
 * folder and broadcasts SabineNet_view_refresh so the teleprompter reloads.
 */
public class LineEditingActivity extends AppCompatActivity {

    private static final int REQUEST_IMPORT = 1;

    private LinesEditLayoutBinding binding;
    private String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LinesEditLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        filePath = getIntent().getStringExtra("line_file_path");
        binding.title.setText(getIntent().getStringExtra("line_edit_title"));
        binding.linesName.setText(LineListAdapter.getFileTitle(filePath));
        // A missing file means a new script, so the content field starts empty.
        if (new File(filePath).exists()) {
            binding.linesContent.setText(LineListAdapter.readFileText(filePath));
        }
        binding.back.setOnClickListener(v -> finish());
        binding.nameDelete.setOnClickListener(v -> binding.linesName.setText(""));
        binding.question.setOnClickListener(v ->
                InputDialog.showSingleButton(this, getString(R.string.lines_help), getString(R.string.determine)));
        binding.importLocally.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("text/plain").addCategory(Intent.CATEGORY_OPENABLE),
                REQUEST_IMPORT));
        binding.save.setOnClickListener(v -> save());
    }

    private void save() {
        String name = binding.linesName.getText().toString().trim();
        if (name.isEmpty()) {
            ToastHelper.showToast(this, getString(R.string.file_name_cannot_be_empty));
            return;
        }
        File file = new File(filePath);
        // The target always stays in the original file's folder; only the trimmed typed name plus
        // PathUtils.EXT_TXT is used.
        File target = new File(file.getParentFile(), name + PathUtils.EXT_TXT);
        // A different path means a rename: an existing file there stops the save before anything
        // is deleted; otherwise the old file is removed and the stored teleprompter path follows
        // it when it pointed at the old file.
        if (!target.equals(file)) {
            if (target.exists()) {
                ToastHelper.showToast(this, getString(R.string.duplicate_naming));
                return;
            }
            file.delete();
            if (filePath.equals(TeleprompterPrefs.getPath())) {
                TeleprompterPrefs.setPath(target.getAbsolutePath());
            }
        }
        // Creates the folder for a new script whose folder does not exist yet, so the write has a
        // place to go.
        target.getParentFile().mkdirs();
        FileWriteUtils.writeFile(target.getAbsolutePath(), binding.linesContent.getText().toString());
        sendBroadcast(new Intent("SabineNet_view_refresh"));
        ToastHelper.showToast(this, getString(R.string.save_success));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, a cancelled picker or an answer without a document URI, leaving
        // the editor as it was.
        if (requestCode != REQUEST_IMPORT || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(getContentResolver().openInputStream(data.getData())))) {
            String line;
            // readLine drops each line ending, so every line gets a single \n back: CRLF text
            // becomes LF, and a last line without an ending gains one.
            while ((line = reader.readLine()) != null) {
                text.append(line).append("\n");
            }
        } catch (IOException e) {
            // On a read error the editor keeps its old text, and the partial text read so far is
            // discarded.
            e.printStackTrace();
            return;
        }
        binding.linesContent.setText(text.toString());
    }
}
