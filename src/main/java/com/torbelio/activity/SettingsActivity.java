/*
 * Binds the general settings to SettingsViewModel in both directions: clicks call its setters, and
 * its LiveData observers redraw the rows, so the screen shows only what the view model publishes.
 * List rows open a SelectDialog preselected with the current index and pass the picked index
 * straight to a setter. Switch rows send the negation of the current value. The update check posts
 * to updateInfo, and the update dialog opens only when that result reports an update.
 */
package com.torbelio.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.torbelio.binding.GeneralSettingLayoutBinding;
import com.torbelio.common.widget.ToastHelper;
import com.torbelio.dialog.SelectDialog;
import com.torbelio.p.FirmwareUpgrader;
import com.torbelio.viewmodel.SettingsViewModel;

/**
 * General settings: recording file format, subtitle file format and storage place (SelectDialog
 * lists), preview mode, hearing enhancement and face detection (the AI pod row) switches, the app
 * update check and the about page.
 */
public class SettingsActivity extends AppCompatActivity {

    private SettingsViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GeneralSettingLayoutBinding binding = GeneralSettingLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        binding.back.setOnClickListener(v -> finish());
        binding.recordingFileFormat.setOnClickListener(v -> SelectDialog.showWithSelection(this,
                SelectDialog.TYPE_AUDIO_FORMAT, valueOf(viewModel.recordFormat.getValue()), viewModel::setRecordFormat));
        binding.subtitleFileFormat.setOnClickListener(v -> SelectDialog.showWithSelection(this,
                SelectDialog.TYPE_TEXT_FORMAT, valueOf(viewModel.subtitleFormat.getValue()), viewModel::setSubtitleFormat));
        binding.fileStoragePath.setOnClickListener(v -> SelectDialog.showWithSelection(this,
                SelectDialog.TYPE_STORAGE, viewModel.getStoragePath(), viewModel::setStoragePath));
        binding.previewMode.setOnClickListener(v ->
                viewModel.setPreviewMode(!Boolean.TRUE.equals(viewModel.previewMode.getValue())));
        binding.audiphones.setOnClickListener(v ->
                viewModel.setHearEnhancement(!Boolean.TRUE.equals(viewModel.hearEnhancement.getValue())));
        binding.checkUpdate.setOnClickListener(v -> viewModel.checkUpdate(this));
        binding.aiPod.setOnClickListener(v -> viewModel.setFaceDetect(!Boolean.TRUE.equals(viewModel.faceDetect.getValue())));
        binding.aboutUs.setOnClickListener(v -> startActivity(new Intent(this, AboutActivity.class)));

        // The stored indices index the label arrays directly, so they share the numbering of the
        // matching dialog lists.
        viewModel.recordFormat.observe(this, i -> binding.recordingFileFormatTxt.setText(SelectDialog.AUDIO_FORMATS[i]));
        viewModel.subtitleFormat.observe(this, i -> binding.subtitleFileFormatTxt.setText(SelectDialog.SUBTITLE_FORMATS[i]));
        viewModel.storagePath.observe(this, i -> binding.fileStorageTxt.setText(SelectDialog.STORAGE_OPTIONS[i]));
        viewModel.previewMode.observe(this, binding.previewModeButton::setSelected);
        viewModel.hearEnhancement.observe(this, binding.audiphonesButton::setSelected);
        viewModel.faceDetect.observe(this, binding.aiPodButton::setSelected);
        // faceDetectMessage carries a string resource id, not text.
        viewModel.faceDetectMessage.observe(this, message -> ToastHelper.showToast(this, getString(message)));
        viewModel.updateInfo.observe(this, bean -> {
            if (bean.isHasUpdate()) {
                // The completion callback passed here is empty.
                new FirmwareUpgrader(this).showAppUpdate(bean, () -> { });
            }
        });
    }

    /**
     * Unboxes the LiveData value, with null treated as 0.
     */
    private static int valueOf(Integer value) {
        return value == null ? 0 : value;
    }
}
