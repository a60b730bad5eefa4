/*
 * Cuts the requested time segments out of a WAV file and sends each one as a separate POST,
 * collecting one transcript per segment. recognize reads the file once, front to back, into a byte
 * chunk per segment, then queues one task per chunk. Each task calls post and then, under the
 * object's monitor, stores its text in the slot of its own segment. The shared fields results,
 * completedCount and failed are reset on every recognize call and guarded by the same monitor as
 * fail. The listener therefore sees either one onError, or progress calls followed by one
 * onSuccess.
 */
package com.example.flac;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends each segment as raw 16-bit PCM to the Aliyun NLS one-sentence recognition REST endpoint
 * (appkey from Language.getAliLang(), token in the X-NLS-Token header), with the requests run on
 * TaskExecutor. The first failed request reports onError once; later results are dropped.
 */
public class AliyunSpeechClient implements SpeechRecognizer {
    /**
     * Setting: the system property "flac.aliyunSpeechUrl" overrides the endpoint, so a run can
     * point it at another server.
     */
    private final String apiUrl = System.getProperty("flac.aliyunSpeechUrl",
            "https://nls-gateway.cn-shanghai.aliyuncs.com/stream/v1/asr");
    private final String token = "YOUR_ALI_TOKEN";
    private static final int STATUS_SUCCESS = 20000000;
    private Context context;
    /**
     * One map per segment, in segment order, each filled with a single transcript-to-segment
     * entry; preallocated so tasks can finish in any order and still write to their own slot.
     */
    private List<Map<String, List<Double>>> results;
    private int completedCount;
    /**
     * Set by the first failure; afterwards finishing tasks return without touching results or
     * calling the listener.
     */
    private boolean failed;

    public AliyunSpeechClient(Context context) {
        this.context = context;
    }

    @Override
    public void recognize(String source, List<List<Double>> energyList, String language, SubtitleGenerator.RecognitionListener listener) {
        Language lang;
        // A language name that is not a Language constant falls back to en_us rather than failing
        // the call.
        try {
            lang = Language.valueOf(language);
        } catch (IllegalArgumentException e) {
            lang = Language.en_us;
        }
        WavFile wav = new WavFile();
        if (!wav.open(source)) {
            listener.onError(ErrorCode.UNKNOWN_ERROR, "Wav open error");
            return;
        }
        List<byte[]> chunks = new ArrayList<>();
        // Bytes per frame, e.g. 2 channels of 2-byte samples give 4.
        int frameSize = wav.getChannels() * wav.getSampleWidth();
        long read = 0;
        // Segments hold start and end in seconds and are read in one forward pass: skip the gap
        // since the last read position, then read up to the end. Example at 16000 Hz with segments
        // [1.0, 2.0] and [1.5, 3.0]: the first skips 16000 frames and reads 16000, leaving read at
        // 32000; the second skips nothing and reads frames 32000 to 48000, so overlapping audio
        // goes only to the earlier chunk.
        for (List<Double> segment : energyList) {
            long start = (long) (segment.get(0) * wav.getSampleRate());
            long end = (long) (segment.get(1) * wav.getSampleRate());
            wav.readBytes((int) (Math.max(0, start - read) * frameSize));
            chunks.add(wav.readFrames((int) Math.max(0, end - Math.max(start, read))));
            read = Math.max(end, read);
        }
        // Read before close, since the request URL needs it after the file is gone.
        int sampleRate = wav.getSampleRate();
        wav.close();

        results = new ArrayList<>();
        for (int i = 0; i < energyList.size(); i++) {
            results.add(new HashMap<>());
        }
        completedCount = 0;
        failed = false;
        // With no segments no request is sent, and onSuccess gets the empty list straight away.
        if (results.isEmpty()) {
            listener.onSuccess(results);
            return;
        }
        String url = apiUrl + "?appkey=" + lang.getAliLang() + "&format=pcm&sample_rate=" + sampleRate
                + "&enable_punctuation_prediction=true";
        for (int i = 0; i < chunks.size(); i++) {
            final int position = i;
            final byte[] pcm = chunks.get(i);
            // Tasks may finish in any order; position ties each result to its segment.
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    String text;
                    try {
                        text = post(url, pcm);
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        // fail reports only the first error, while the stack trace is printed for
                        // every one.
                        fail(listener, ErrorCode.NETWORK_DIFFERENCE, String.valueOf(e.getMessage()));
                        return;
                    }
                    // Same monitor as the synchronized fail, so a failure and a completing success
                    // cannot interleave.
                    synchronized (AliyunSpeechClient.this) {
                        if (failed) {
                            return;
                        }
                        completedCount++;
                        // Keyed by transcript and valued by the segment's [start, end] pair.
                        results.get(position).put(text, energyList.get(position));
                        listener.onProgress(completedCount, results.size());
                        // Only the task that completes the last segment reports success, and only
                        // once.
                        if (completedCount == results.size()) {
                            listener.onSuccess(results);
                        }
                    }
                }
            });
        }
    }

    private synchronized void fail(SubtitleGenerator.RecognitionListener listener, ErrorCode code, String message) {
        if (!failed) {
            failed = true;
            listener.onError(code, message);
        }
    }

    /**
     * Returns the transcript; a non-200 answer or a status other than 20000000 is an IOException.
     */
    private String post(String url, byte[] pcm) throws IOException, JSONException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(20000);
        conn.setReadTimeout(20000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setRequestProperty("X-NLS-Token", token);
        conn.setRequestProperty("Content-Type", "application/octet-stream");
        // The body length is declared up front, so the PCM is streamed without buffering the whole
        // request.
        conn.setFixedLengthStreamingMode(pcm.length);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(pcm);
        }
        int code = conn.getResponseCode();
        if (code != 200) {
            throw new IOException("HTTP " + code);
        }
        StringBuilder response = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without separators, which still yields the JSON body.
                response.append(line);
            }
        }
        JSONObject json = new JSONObject(response.toString());
        if (json.optInt("status") != STATUS_SUCCESS) {
            throw new IOException(json.optString("message", "status " + json.optInt("status")));
        }
        // A missing result field yields an empty transcript, not an error.
        return json.optString("result", "");
    }
}
