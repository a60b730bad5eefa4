/*
 * Runs speech-to-subtitle generation for one FileBean with dialogs and progress. checkAndStart
 * needs an active network, then on a worker thread probes a web address: if it is reachable, one
 * language dialog opens using Engine.google, otherwise another opens using Engine.ali. A chosen
 * language opens the progress dialog; video files first have their audio copied out, then
 * SpeechSubtitleHelper recognizes one track or two channels. Helper callbacks update the dialog on
 * the UI thread, save duration and language on success, and delete intermediate files.
 */
package com.torbelio.subtitle;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.i;
import com.example.flac.Engine;
import com.example.flac.ErrorCode;
import com.torbelio.R;
import com.torbelio.common.file.FileBean;
import com.torbelio.common.greendao.filecache.FileBeanManager;
import com.torbelio.common.utils.FileUtils2;
import com.torbelio.dialog.InputDialog;
import com.torbelio.dialog.ProgressDialog;
import com.torbelio.dialog.SelectDialog;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

public class SubtitleGenerator {
    private final FileBean fileBean;
    private final Activity activity;
    /**
     * Replaced by each startRecognition; the helper callbacks use it only inside runOnUiThread.
     */
    private ProgressDialog progressDialog;
    private SpeechListener listener;

    public SubtitleGenerator(Activity activity, FileBean fileBean) {
        this.activity = activity;
        this.fileBean = fileBean;
    }

    public static void start(Activity activity, FileBean bean, SpeechListener listener) {
        new SubtitleGenerator(activity, bean).setListener(listener).checkAndStart();
    }

    /**
     * wavPath is the extracted audio for videos or the original file otherwise; single picks
     * one-pass recognition over the channel split.
     */
    private void runRecognition(String wavPath, String language, Engine platform, boolean single) {
        SpeechSubtitleHelper helper = new SpeechSubtitleHelper(activity, language,
                fileBean.getDuration(), platform);
        helper.setListener(new SpeechSubtitleHelper.RecognitionListener() {
            private void handleError(ErrorCode error) {
                String msg;
                switch (error) {
                    case NO_SOUND:
                        msg = activity.getString(R.string.speech_no_sound);
                        break;
                    case INSUFFICIENT_MEMORY:
                        msg = activity.getString(R.string.speech_not_enough_storage);
                        break;
                    case NETWORK_DIFFERENCE:
                        msg = activity.getString(R.string.network_poor_link);
                        break;
                    default:
                        msg = activity.getString(R.string.unknown_mistake);
                        break;
                }
                InputDialog.showMessageButton(activity, activity.getString(R.string.speech_error_retry),
                        msg, activity.getString(R.string.determine));
                // The dialog may already be closed, so it is dismissed only while showing.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(ErrorCode error, String message) {
                activity.runOnUiThread(() -> handleError(error));
                // Runs on the calling thread right after posting the dialog work; the FileBean's
                // audio path is deleted on every failure.
                FileUtils2.deleteFile(fileBean.getAudioPath());
            }

            private void updateProgress(int value) {
                progressDialog.setProgress(value);
            }

            @Override
            public void onProgress(int progress) {
                activity.runOnUiThread(() -> updateProgress(progress));
            }

            private void showSuccess() {
                progressDialog.hideProgressBar();
                progressDialog.setConfirmVisible(true);
                progressDialog.setSubtitle(activity.getString(R.string.speech_success_title)
                        + activity.getString(R.string.speech_success_message));
                if (listener != null) listener.onSuccess();
            }

            @Override
            public void onSuccess(long duration) {
                // A zero duration skips the save, leaving the stored duration and subtitle
                // language unchanged.
                if (duration != 0) {
                    fileBean.setDuration(duration);
                    // language is the runRecognition parameter captured by this anonymous class.
                    fileBean.setSubtitleLang(language);
                    FileBeanManager.getInstance().saveFileBean(fileBean);
                }
                activity.runOnUiThread(() -> showSuccess());
                FileUtils2.deleteFile(fileBean.getAudioPath());
                FileUtils2.deleteFile(fileBean.getVideoOutputPath());
            }
        });
        // Split mode writes channel 0 to getSubtitlePath and channel 1 to getNumberedSubtitlePath.
        if (single) {
            helper.generateSubtitles(wavPath, fileBean.getSubtitlePath());
        } else {
            helper.splitAudioChannels(wavPath, fileBean.getSubtitlePath(), fileBean.getNumberedSubtitlePath());
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cmgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cmgr.getActiveNetworkInfo();
        // Only checks that some network is active; whether the probe address answers is tested
        // separately.
        return info != null && info.isAvailable();
    }

    /**
     * Called from the lambda given to i.g in extractAudio; code 0 sends the extracted audio to
     * one-track recognition.
     */
    private void onFfmpegResult(String audioPath, String lang, Engine platform, long l, int resultCode) {
        // On a non-zero FFmpeg result the progress dialog is closed and the failure is reported.
        if (resultCode == 0) {
            runRecognition(audioPath, lang, platform, true);
        } else {
            activity.runOnUiThread(() -> {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                InputDialog.showMessageButton(activity, activity.getString(R.string.speech_error_retry),
                        activity.getString(R.string.unknown_mistake), activity.getString(R.string.determine));
                if (listener != null) listener.onError();
            });
        }
    }

    private void onLanguageChosen(int index) {
        // Index 0 picks "cmn_hans_cn" and any other index picks "en_us", both on Engine.ali.
        if (index == 0) startRecognition("cmn_hans_cn", Engine.ali);
        else startRecognition("en_us", Engine.ali);
    }

    private void onLocaleChosen(int index) {
        Locale locale;
        // API 24 and later take the first entry of the locale list; older releases read the single
        // locale field.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            locale = activity.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = activity.getResources().getConfiguration().locale;
        }
        // Key is language-country, e.g. "zh-CN"; any key other than zh-CN or zh-TW falls back to
        // the English labels.
        String localeKey = locale.getLanguage() + "-" + locale.getCountry();

        String[] labels;
        switch (localeKey) {
            case "zh-CN":
                labels = LanguageLabels.simplifiedChineseLabels;
                break;
            case "zh-TW":
                labels = LanguageLabels.traditionalChineseLabels;
                break;
            default:
                labels = LanguageLabels.englishLabels;
                break;
        }

        // The dialog index is used directly as an array index, and the text before the first colon
        // of that label is the language code.
        startRecognition(labels[index].split(":")[0], Engine.google);
    }

    private void checkNetworkAndRun() {
        // The probe blocks on network I/O with 3000 ms connect and read timeouts, so this runs on
        // the worker thread from checkAndStart and moves the dialog work to the UI thread.
        if (isGoogleReachable()) {
            activity.runOnUiThread(() -> useGooglePlatform());
        } else {
            activity.runOnUiThread(() -> useOfflinePlatform());
        }
    }

    private void useOfflinePlatform() {
        if (listener != null) listener.onFailed();
        SelectDialog.show(activity, 1011, index -> onLanguageChosen(index));
    }

    private void useGooglePlatform() {
        if (listener != null) listener.onFailed();
        SelectDialog.show(activity, 1012, index -> onLocaleChosen(index));
    }

    private void startRecognition(String lang, Engine platform) {
        if (listener != null) listener.onRecognitionStart();
        // Set before extraction or recognition starts, since the helper callbacks reach it.
        progressDialog = new ProgressDialog(activity);
        progressDialog.show();
        progressDialog.setSubtitle(activity.getString(R.string.speech_title));
        progressDialog.setProgress(0);
        if (fileBean.isVideoFile()) {
            extractAudio(fileBean.getFilePath(), fileBean.getAudioPath(), lang, platform);
        } else {
            // Non-video files are split into two channels unless getCallRecords() returns 0.
            runRecognition(fileBean.getFilePath(), lang, platform, fileBean.getCallRecords() == 0);
        }
    }

    public boolean isGoogleReachable() {
        // listener is dereferenced without a null check, so setListener must come before this;
        // each return is preceded by onNetworkCheckEnd.
        listener.onNetworkCheckStart();
        try {
            // Setting: the system property "torbelio.googleProbeUrl" overrides the probed site,
            // so a run can point it at another server.
            URL url = new URL(System.getProperty("torbelio.googleProbeUrl", "https://www.google.com"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            int responseCode = connection.getResponseCode();
            // Only status 200 counts as reachable.
            if (responseCode == 200) {
                listener.onNetworkCheckEnd();
                return true;
            }
        } catch (IOException e) {
            listener.onNetworkCheckEnd();
            return false;
        }
        listener.onNetworkCheckEnd();
        return false;
    }

    /**
     * outputPath is the source file; the command string overwrites audioPath (-y), drops video
     * (-vn) and copies the audio stream unchanged (-acodec copy).
     */
    public void extractAudio(String outputPath, String audioPath, String lang, Engine platform) {
        FileUtils2.tryRecreateFile(new File(audioPath));
        Config.B();
        i.g(String.format("-y -i \"%s\" -vn -acodec copy \"%s\"", outputPath, audioPath),
                (timestamp, resultCode) -> {
                    onFfmpegResult(audioPath, lang, platform, timestamp, resultCode);
                });
    }

    public SubtitleGenerator setListener(SpeechListener listener) {
        this.listener = listener;
        return this;
    }

    public void checkAndStart() {
        // Without an active network the flow stops on the calling thread with onFailed and a
        // message dialog.
        if (!isNetworkAvailable()) {
            if (listener != null) listener.onFailed();
            InputDialog.showMessageButton(activity, activity.getString(R.string.speech_error_retry),
                    activity.getString(R.string.network_not_link), activity.getString(R.string.determine));
            return;
        }
        new Thread(() -> checkNetworkAndRun()).start();
    }


    /**
     * onError is sent only when audio extraction fails; recognition failures show a dialog but do
     * not reach this listener.
     */
    public interface SpeechListener {
        void onSuccess();

        void onFailed();

        void onError();

        void onNetworkCheckStart();

        void onNetworkCheckEnd();

        void onRecognitionStart();
    }
}
