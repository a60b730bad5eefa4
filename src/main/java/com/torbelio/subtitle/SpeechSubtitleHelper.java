/*
 * Turns one audio file into subtitle files through chained asynchronous steps. generateSubtitles
 * builds a command string for one-channel 16000 Hz WAV and recognizes it in one pass;
 * splitAudioChannels writes input channels 0 and 1 to two WAVs and recognizes them in turn, each
 * into its own subtitle path. The result-code lambdas given to i.g post a handler message, each
 * message starts recognition on a new thread, and a finished pass either posts the next message or
 * reports success and deletes the temp WAVs. setListener must be called before either entry point.
 */
package com.torbelio.subtitle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.i;
import com.example.flac.Engine;
import com.example.flac.ErrorCode;
import com.example.flac.ResultCallback;
import com.example.flac.SubtitleGenerator;
import com.torbelio.R;
import com.torbelio.common.utils.FileUtils2;
import com.torbelio.common.utils.PathUtils;
import com.solvifen.swiss.manager.log.AppLog;
import com.solvifen.swiss.manager.util.ThreadSafeHandler;

import java.io.File;
import java.math.BigDecimal;

public class SpeechSubtitleHelper {
    public static final String TAG = "h0";
    private final long duration;
    private final Engine speechPlatform;
    private final String language;
    /**
     * The message codes must stay final with constant initializers, because the handler's switch
     * uses them as case labels.
     */
    private final int messageStart = 0x0004B0;
    private final Activity activity;
    private final int messageFirstDone = 0x0004B1;
    private final int messageSecondDone = 0x0004B2;
    @SuppressLint("HandlerLeak")
    private final Handler handler = new ThreadSafeHandler<SpeechSubtitleHelper>(this) {
        @Override
        protected void onHandleMessage(Message msg, SpeechSubtitleHelper object) {
            switch (msg.what) {
                case messageStart:
                    recognizeAsync(wavPath, srtPath, speechPlatform, true, true);
                    break;
                case messageFirstDone:
                    // Channel 0 pass: isStart without isReturn, so progress fills 0 to 50 and
                    // completion posts messageSecondDone.
                    recognizeAsync(splitWavPaths[0], splitSrtPaths[0], speechPlatform, true, false);
                    break;
                case messageSecondDone:
                    // Channel 1 pass: isReturn without isStart, so progress fills 50 to 100 and
                    // completion ends the job.
                    recognizeAsync(splitWavPaths[1], splitSrtPaths[1], speechPlatform, false, true);
                    break;
            }
        }
    };
    private RecognitionListener listener;
    private String wavPath;
    private String[] splitWavPaths;
    private String srtPath;
    private String[] splitSrtPaths;

    public SpeechSubtitleHelper(Activity activity, String language, long duration, Engine speechPlatform) {
        this.activity = activity;
        this.language = language;
        this.duration = duration;
        this.speechPlatform = speechPlatform;
    }

    private void cleanupInBackground() {
        new Thread(() -> deleteTempFiles()).start();
    }

    private void recognizeAsync(String wavPath, String srtPath, Engine speechPlatform, boolean isStart, boolean isReturn) {
        new Thread(() -> runSpeechRecognition(speechPlatform, wavPath, srtPath,
                isStart, isReturn)).start();
    }

    private String[] buildSplitPaths(String aacPath) {
        String[] output = new String[2];
        // Keeps the file name minus its last five characters, e.g. "/a/abcdefgh" gives "abc"; a
        // file name shorter than five characters makes substring throw
        // StringIndexOutOfBoundsException.
        String name = aacPath.substring(aacPath.lastIndexOf("/") + 1, aacPath.length() - 5);
        output[0] = PathUtils.audioCacheWavDir + name + "_0" + ".wav";
        FileUtils2.tryRecreateFile(new File(output[0]));
        output[1] = PathUtils.audioCacheWavDir + name + "_1" + ".wav";
        FileUtils2.tryRecreateFile(new File(output[1]));
        return output;
    }

    private String buildWavPath(String aacPath) {
        String name = aacPath.substring(aacPath.lastIndexOf("/") + 1, aacPath.length() - 5);
        File wavFile = new File(PathUtils.audioCacheWavDir + name + ".wav");
        FileUtils2.tryRecreateFile(wavFile);
        return wavFile.getPath();
    }

    private boolean hasEnoughStorage() {
        // 16000 matches the -ar 16000 rate in the conversion command; duration 60000 gives 60000 *
        // 16000 / 1000 * 2 = 1,920,000, which must be strictly below the usable space.
        long needed = duration * 16000 / 1000 * 2;
        long available = new File(PathUtils.basePath).getUsableSpace();
        return needed < available;
    }

    private void onFfmpegConverted(long l, int resultCode) {
        if (resultCode == 0) {
            listener.onProgress(0);
            handler.sendEmptyMessage(messageStart);
        } else {
            listener.onFailure(ErrorCode.NO_SOUND, "");
            cleanupInBackground();
        }
    }

    private void convertToWav(String aacPath) {
        Config.B();
        // Command string: overwrite, read aacPath, one channel, 16000 Hz, WAV format, write
        // wavPath; the lambda passes its result code to onFfmpegConverted, where only 0 continues.
        i.g(String.format("-y -i \"%s\" -ac %s " +
                        "-ar 16000 -f wav \"%s\"", aacPath, 1, wavPath),
                (l, resultCode) -> onFfmpegConverted(l, resultCode));
        Config.c(it -> {
            AppLog.log("SubtitleUtils", "aacTurnWav FFmpeg: " + it.c());
        });
    }

    private void deleteTempFiles() {
        FileUtils2.deleteFile(wavPath);
        // splitWavPaths is set only by splitAudioChannels, so after a single-file run only wavPath
        // is passed to deleteFile.
        if (splitWavPaths != null) {
            FileUtils2.deleteFile(splitWavPaths[0]);
            FileUtils2.deleteFile(splitWavPaths[1]);
        }
    }

    private void runSpeechRecognition(Engine speechPlatform, String wavPath, String srtPath, boolean isStart, boolean isReturn) {
        // SubtitleGenerator here is the imported com.example.flac class, which shadows the
        // same-named class in this package.
        SubtitleGenerator recognizer = new SubtitleGenerator(activity);
        recognizer.setEngine(speechPlatform);
        recognizer.setFontSize(18);
        recognizer.generateSubtitles(wavPath, srtPath, language, new ResultCallback() {
                    @Override
                    public void onProgress(int progress, int totalProgress) {
                        // Percent rounded half-up to a whole number: progress 1 of total 3 gives
                        // 33; a totalProgress of 0 makes divide throw ArithmeticException.
                        BigDecimal progressDecimal = new BigDecimal(progress)
                                .multiply(new BigDecimal(100)).divide(new BigDecimal(totalProgress),
                                        0, BigDecimal.ROUND_HALF_UP);
                        String progressStr = progressDecimal.toString();
                        // With split channels each pass covers half of the overall progress
                        if (isStart && isReturn) {
                            listener.onProgress(Integer.parseInt(progressStr));
                        } else if (isStart) {
                            // Halving uses integer division, so 33 becomes 16 on the first channel
                            // and 16 + 50 = 66 on the second.
                            listener.onProgress(Integer.parseInt(progressStr) / 2);
                        } else if (isReturn) {
                            listener.onProgress(Integer.parseInt(progressStr) / 2 + 50);
                        }
                    }

                    @Override
                    public void onComplete(long duration) {
                        // Only the first split pass chains on; the single pass and the second
                        // split pass finish the job.
                        if (isStart && !isReturn) {
                            handler.sendEmptyMessage(messageSecondDone);
                        } else {
                            if (listener != null) listener.onSuccess(duration);
                            cleanupInBackground();
                        }
                        AppLog.log(TAG, "subtitle speech success");
                    }

                    @Override
                    public void onError(ErrorCode error, String message) {
                        // An error at any pass ends the chain, so after a channel 0 error channel
                        // 1 is never recognized.
                        if (listener != null) listener.onFailure(error, message);
                        cleanupInBackground();
                        AppLog.log(TAG, "subtitle speech error" +
                                ", error: " + error.name());
                    }
                });
    }

    /**
     * A failed split is reported to the listener as NO_SOUND and its temp files are deleted.
     */
    private void onSplitDone(long l, int i) {
        if (i == 0) {
            handler.sendEmptyMessage(messageFirstDone);
        } else {
            if (listener != null) listener.onFailure(ErrorCode.NO_SOUND, "");
            cleanupInBackground();
        }
    }

    public void setListener(RecognitionListener listener) {
        this.listener = listener;
    }

    public void splitAudioChannels(String aacPath, String srtPath1, String srtPath2) {
        splitWavPaths = buildSplitPaths(aacPath);
        splitSrtPaths = new String[]{srtPath1, srtPath2};

        Config.B();
        // Command string writes input channel 0.0.0 to splitWavPaths[0] and 0.0.1 to
        // splitWavPaths[1], each as one-channel 16000 Hz WAV; a non-zero result code goes to
        // onSplitDone's failure branch.
        i.g(String.format("-y -i \"%s\" -ac %s " +
                        "-ar 16000 -f wav -map_channel 0.0.0 \"%s\" " +
                        "-ac %s -ar 16000 -f wav -map_channel 0.0.1 \"%s\"",
                aacPath, 1,
                splitWavPaths[0],
                1,
                splitWavPaths[1]), (l, resultCode) -> onSplitDone(l, resultCode));
        Config.c(it -> {
            AppLog.log("SubtitleUtils", "splitAudio FFmpeg: " + it.c());
        });
    }

    public void generateSubtitles(String aacPath, String srtPath) {
        wavPath = buildWavPath(aacPath);
        this.srtPath = srtPath;
        // On too little space the listener gets INSUFFICIENT_MEMORY synchronously on the calling
        // thread and no conversion starts.
        if (!hasEnoughStorage()) {
            listener.onFailure(ErrorCode.INSUFFICIENT_MEMORY, activity.getString(R.string.speech_not_enough_storage));
            return;
        }
        new Thread(() -> convertToWav(aacPath)).start();
    }

    /**
     * onProgress runs from 0 to 100 over the whole job, split or not.
     */
    public interface RecognitionListener {
        void onSuccess(long duration);

        void onFailure(ErrorCode errorType, String message);

        void onProgress(int progress);
    }

}
