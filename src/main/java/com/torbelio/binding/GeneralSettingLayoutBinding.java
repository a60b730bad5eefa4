/*
 * Wraps the general_setting_layout tree in a holder with one final field per child view it needs,
 * plus the PercentRelativeLayout root. The inflate overloads create the tree and always end in
 * bind, and bind can also be called on a view inflated elsewhere. bind looks up twenty ids in a
 * fixed order inside a labeled block and leaves the block at the first null, so only the first
 * missing id is named in the thrown NullPointerException. The root is cast only after every lookup
 * succeeds.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.percent.PercentRelativeLayout;

public final class GeneralSettingLayoutBinding implements ViewBinding {
    @NonNull
    private final PercentRelativeLayout rootView;

    @NonNull
    public final PercentRelativeLayout aboutUs;

    @NonNull
    public final PercentRelativeLayout aiPod;

    @NonNull
    public final ImageView aiPodButton;

    @NonNull
    public final TextView audiphoneText;

    @NonNull
    public final PercentRelativeLayout audiphones;

    @NonNull
    public final ImageView audiphonesButton;

    /**
     * Looked up under R.id.back as a FrameLayout. Because the find is typed, a widget of another
     * class at that id throws ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final FrameLayout back;

    @NonNull
    public final PercentRelativeLayout checkUpdate;

    @NonNull
    public final ImageView fileStorageInto;

    /**
     * Unlike most row containers here this is a plain LinearLayout, and the layout must declare
     * file_storage_path on that class or a subclass for bind to succeed.
     */
    @NonNull
    public final LinearLayout fileStoragePath;

    @NonNull
    public final TextView fileStorageTxt;

    @NonNull
    public final PercentRelativeLayout previewMode;

    @NonNull
    public final ImageView previewModeButton;

    @NonNull
    public final ImageView recordAudioFileInto;

    @NonNull
    public final PercentRelativeLayout recordingFileFormat;

    @NonNull
    public final TextView recordingFileFormatTxt;

    @NonNull
    public final PercentRelativeLayout subtitleFileFormat;

    @NonNull
    public final TextView subtitleFileFormatTxt;

    @NonNull
    public final ImageView subtitleFileInto;

    /**
     * The last id checked in bind, so it is reported missing only when all nineteen earlier
     * lookups have succeeded.
     */
    @NonNull
    public final PercentLinearLayout topView;

    /**
     * Private, so instances come only from bind, which passes views already checked for null. Many
     * arguments share a type, such as the eight PercentRelativeLayout ones, so a swapped argument
     * still compiles; keep the order matched to the call at the end of bind.
     */
    private GeneralSettingLayoutBinding(@NonNull PercentRelativeLayout rootView,
            @NonNull PercentRelativeLayout aboutUs, @NonNull PercentRelativeLayout aiPod,
            @NonNull ImageView aiPodButton, @NonNull TextView audiphoneText,
            @NonNull PercentRelativeLayout audiphones, @NonNull ImageView audiphonesButton,
            @NonNull FrameLayout back, @NonNull PercentRelativeLayout checkUpdate,
            @NonNull ImageView fileStorageInto, @NonNull LinearLayout fileStoragePath,
            @NonNull TextView fileStorageTxt, @NonNull PercentRelativeLayout previewMode,
            @NonNull ImageView previewModeButton, @NonNull ImageView recordAudioFileInto,
            @NonNull PercentRelativeLayout recordingFileFormat,
            @NonNull TextView recordingFileFormatTxt, @NonNull PercentRelativeLayout subtitleFileFormat,
            @NonNull TextView subtitleFileFormatTxt, @NonNull ImageView subtitleFileInto,
            @NonNull PercentLinearLayout topView) {
        this.rootView = rootView;
        this.aboutUs = aboutUs;
        this.aiPod = aiPod;
        this.aiPodButton = aiPodButton;
        this.audiphoneText = audiphoneText;
        this.audiphones = audiphones;
        this.audiphonesButton = audiphonesButton;
        this.back = back;
        this.checkUpdate = checkUpdate;
        this.fileStorageInto = fileStorageInto;
        this.fileStoragePath = fileStoragePath;
        this.fileStorageTxt = fileStorageTxt;
        this.previewMode = previewMode;
        this.previewModeButton = previewModeButton;
        this.recordAudioFileInto = recordAudioFileInto;
        this.recordingFileFormat = recordingFileFormat;
        this.recordingFileFormatTxt = recordingFileFormatTxt;
        this.subtitleFileFormat = subtitleFileFormat;
        this.subtitleFileFormatTxt = subtitleFileFormatTxt;
        this.subtitleFileInto = subtitleFileInto;
        this.topView = topView;
    }

    @Override
    @NonNull
    public PercentRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GeneralSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params built for a parent and is
        // left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GeneralSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater parent but attachToRoot false lets it build layout params suited to
        // that parent, while the attach is left to the addView below.
        View root = inflater.inflate(R.layout.general_setting_layout, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GeneralSettingLayoutBinding bind(@NonNull View rootView) {
        // On a missing view, id names it in the exception below.
        int id;
        // Each step stores the id before the lookup, so a break leaves id holding exactly the id
        // that failed. A successful pass returns from inside the block and never reaches the
        // throw.
        missingId: {
            // Example: if about_us and ai_pod are found but ai_pod_button is not, id still holds
            // R.id.ai_pod_button when the block is left, and the message ends with that id's
            // resource name.
            id = R.id.about_us;
            PercentRelativeLayout aboutUs = rootView.findViewById(id);
            if (aboutUs == null) {
                break missingId;
            }

            id = R.id.ai_pod;
            PercentRelativeLayout aiPod = rootView.findViewById(id);
            if (aiPod == null) {
                break missingId;
            }

            id = R.id.ai_pod_button;
            ImageView aiPodButton = rootView.findViewById(id);
            if (aiPodButton == null) {
                break missingId;
            }

            id = R.id.audiphone_text;
            TextView audiphoneText = rootView.findViewById(id);
            if (audiphoneText == null) {
                break missingId;
            }

            id = R.id.audiphones;
            PercentRelativeLayout audiphones = rootView.findViewById(id);
            if (audiphones == null) {
                break missingId;
            }

            id = R.id.audiphones_button;
            ImageView audiphonesButton = rootView.findViewById(id);
            if (audiphonesButton == null) {
                break missingId;
            }

            id = R.id.back;
            FrameLayout back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.check_update;
            PercentRelativeLayout checkUpdate = rootView.findViewById(id);
            if (checkUpdate == null) {
                break missingId;
            }

            id = R.id.file_storage_into;
            ImageView fileStorageInto = rootView.findViewById(id);
            if (fileStorageInto == null) {
                break missingId;
            }

            id = R.id.file_storage_path;
            LinearLayout fileStoragePath = rootView.findViewById(id);
            if (fileStoragePath == null) {
                break missingId;
            }

            id = R.id.file_storage_txt;
            TextView fileStorageTxt = rootView.findViewById(id);
            if (fileStorageTxt == null) {
                break missingId;
            }

            id = R.id.preview_mode;
            PercentRelativeLayout previewMode = rootView.findViewById(id);
            if (previewMode == null) {
                break missingId;
            }

            id = R.id.preview_mode_button;
            ImageView previewModeButton = rootView.findViewById(id);
            if (previewModeButton == null) {
                break missingId;
            }

            // The id keeps its capital F, so the layout must declare record_audio_File_into with
            // that exact spelling; subtitle_File_into below has the same form.
            id = R.id.record_audio_File_into;
            ImageView recordAudioFileInto = rootView.findViewById(id);
            if (recordAudioFileInto == null) {
                break missingId;
            }

            id = R.id.recording_file_format;
            PercentRelativeLayout recordingFileFormat = rootView.findViewById(id);
            if (recordingFileFormat == null) {
                break missingId;
            }

            id = R.id.recording_file_format_txt;
            TextView recordingFileFormatTxt = rootView.findViewById(id);
            if (recordingFileFormatTxt == null) {
                break missingId;
            }

            id = R.id.subtitle_file_format;
            PercentRelativeLayout subtitleFileFormat = rootView.findViewById(id);
            if (subtitleFileFormat == null) {
                break missingId;
            }

            id = R.id.subtitle_file_format_txt;
            TextView subtitleFileFormatTxt = rootView.findViewById(id);
            if (subtitleFileFormatTxt == null) {
                break missingId;
            }

            id = R.id.subtitle_File_into;
            ImageView subtitleFileInto = rootView.findViewById(id);
            if (subtitleFileInto == null) {
                break missingId;
            }

            id = R.id.top_view;
            PercentLinearLayout topView = rootView.findViewById(id);
            if (topView == null) {
                break missingId;
            }

            // The root cast runs only here, after all twenty lookups. A root that is not a
            // PercentRelativeLayout fails with ClassCastException rather than the missing-view
            // error.
            return new GeneralSettingLayoutBinding((PercentRelativeLayout) rootView, aboutUs,
                    aiPod, aiPodButton, audiphoneText, audiphones, audiphonesButton, back,
                    checkUpdate, fileStorageInto, fileStoragePath, fileStorageTxt, previewMode,
                    previewModeButton, recordAudioFileInto, recordingFileFormat,
                    recordingFileFormatTxt, subtitleFileFormat, subtitleFileFormatTxt,
                    subtitleFileInto, topView);
        }
        // getResourceName maps the int back to its package:type/entry name, so the message reads
        // as an id name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
