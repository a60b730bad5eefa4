/*
 * Recognizes speech in each time range of a WAV file by cutting the range into a FLAC file in the
 * cache directory, posting it to a speech web endpoint and collecting the transcripts. recognize
 * encodes every range first, then starts up to maxConcurrent requests. Each finished request,
 * through the callback in recognizeBatch, stores its text, reports progress and starts the next
 * pending range, so about ten run at once. completedCount and results are updated by pool threads
 * under a lock on this object inside that callback. recognizeSegment makes the first attempt; on a
 * bad status or an I/O error it passes the range to sendRecognitionRequest for one more try, which
 * reports errors as the failure string.
 */
package com.example.flac;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSpeechRecognizer implements SpeechRecognizer {
    /**
     * Directory on external storage; SubtitleGenerator deletes it once recognition succeeds, while
     * segment files go to the cache directory.
     */
    public static final String OUTPUT_DIR = Environment
            .getExternalStorageDirectory() + "/flac";
    /**
     * Appended to every request URL as the key query parameter.
     */
    private final String apiKey = "YOUR_GOOGLE_API_KEY";
    /**
     * Setting: the system property "flac.googleSpeechUrl" overrides the endpoint (lang and key are
     * appended to it), so a run can point it at another server.
     */
    private final String apiUrl = System.getProperty("flac.googleSpeechUrl",
            "https://www.google.com/speech-api/v2/recognize?client=chromium&lang=");
    /**
     * Cap on requests in flight; it equals TaskExecutor.THREAD_POOL_SIZE, so the first batch fills
     * the pool.
     */
    private final int maxConcurrent = 10;
    /**
     * One single-entry map per range, from its index to the encoded FLAC path; its size is the
     * total used for progress and completion.
     */
    private List<Map<Integer, String>> segmentResults;
    private SubtitleGenerator.RecognitionListener listener;
    /**
     * Parallel to segments: slot i receives one entry, transcript to its [start, end] range, when
     * range i finishes.
     */
    private List<Map<String, List<Double>>> results;
    private List<List<Double>> segments;
    private String language;
    /**
     * Count of finished requests, reset in recognize and raised under the lock in the callback.
     */
    private int completedCount;
    private Context context;

    GoogleSpeechRecognizer(Context context) {
        this.context = context;
    }

    /**
     * Starts recognition for the range at index start. The callback picks the next range from
     * completedCount, not from position. With 25 ranges, indexes 0–9 start first, and the c-th
     * completion starts index c+9 while c+10 ≤ 25. Completions 1 to 15 therefore start indexes 10
     * to 24 once each, and later completions start none.
     */
    private void recognizeBatch(int start) {
        int i = start;
        Map<Integer, String> data = segmentResults.get(i);
        for (Map.Entry<Integer, String> entry : data.entrySet()) {
            recognizeSegment(i, entry.getValue(), language, new SegmentCallback() {
                @Override
                public void onSegmentResult(int position, String text) {
                    // Callbacks arrive on different pool threads and share completedCount and
                    // results, so they run one at a time under this lock.
                    synchronized (GoogleSpeechRecognizer.this) {
                        completedCount++;
                        Map<String, List<Double>> map = results.get(position);
                        map.put(text, segments.get(position));
                        listener.onProgress(completedCount, segmentResults.size());
                        // Only the completion that brings the count to the total calls onSuccess,
                        // so it fires once.
                        if (completedCount == segmentResults.size()) {
                            listener.onSuccess(results);
                        } else if (completedCount + maxConcurrent <= segmentResults.size()) {
                            // Index c + maxConcurrent − 1 is the next range not yet started,
                            // because indexes 0 to maxConcurrent − 1 were started up front.
                            recognizeBatch(completedCount + maxConcurrent - 1);
                        }
                    }
                }
            });
        }
    }

    private interface SegmentCallback {
        void onSegmentResult(int position, String text);
    }



    /**
     * Second attempt for a range. It sends the same request as recognizeSegment, but reports a bad
     * status, an I/O error, a JSON error or a body with no lines as the speech_failure string
     * instead of trying again. synchronized covers only submitting the task; the request itself
     * runs later on a pool thread.
     */
    private synchronized void sendRecognitionRequest(final int position, final String file, String lang, final SegmentCallback callback) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String speechUrl = apiUrl + lang + "&key=" + apiKey;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(speechUrl).openConnection();
                    conn.setConnectTimeout(20000);
                    conn.setReadTimeout(20000);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Charset", "utf-8");
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.setUseCaches(false);
                    conn.addRequestProperty("Content-Type",
                            "audio/x-flac; rate=16000");
                    File fin = new File(file);
                    if (!fin.exists()) {
                        return;
                    }
                    OutputStream outputStream = conn.getOutputStream();
                    DataOutputStream ds = new DataOutputStream(outputStream);
                    InputStream input = new FileInputStream(fin);
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    while ((bytesRead = input.read(buffer)) != -1) {
                        ds.write(buffer, 0, bytesRead);
                    }
                    input.close();
                    ds.flush();
                    int code = conn.getResponseCode();
                    if (code == 200) {
                        StringBuilder response = new StringBuilder();
                        String readLine;
                        BufferedReader responseReader = new BufferedReader(
                                new InputStreamReader(conn.getInputStream()));
                        while ((readLine = responseReader.readLine()) != null) {
                            response.append(readLine).append("\n");
                        }
                        String[] results = response.toString().split("\n");
                        if (results.length == 0) {
                            callback.onSegmentResult(position, context.getString(R.string.speech_failure));
                        } else if (results.length > 1) {
                            JSONObject json = new JSONObject(results[1]);
                            JSONArray array = json.getJSONArray("result");
                            String text = ((JSONObject) ((JSONObject) array.get(0)).getJSONArray("alternative").get(0)).getString("transcript");
                            callback.onSegmentResult(position, text);
                        } else {
                            callback.onSegmentResult(position, "");
                        }
                    } else {
                        callback.onSegmentResult(position, context.getString(R.string.speech_failure));
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    callback.onSegmentResult(position, context.getString(R.string.speech_failure));
                    e.printStackTrace();
                } catch (JSONException e) {
                    callback.onSegmentResult(position, context.getString(R.string.speech_failure));
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Cuts the [start, end] seconds of the WAV into the cache file "<position>out.flac", so range
     * 3 becomes 3out.flac. The Double bounds are unboxed and then narrowed to float for the
     * encoder.
     */
    private String encodeSegment(int position, String inputFile, FlacEncoder encoder, List<Double> segment) {
        String outputFile = position + "out.flac";
        String outputPath = CacheFiles.getCachePath(context, outputFile);
        encoder.encodeFileByRange(inputFile, outputPath, (float) (double) segment.get(0), (float) (double) segment.get(1));
        return outputPath;
    }

    /**
     * First attempt for one range, run on a TaskExecutor thread. It posts the FLAC bytes in 1 KB
     * chunks, with a 16 kHz FLAC content type and 20-second connect and read timeouts, then reads
     * the whole body line by line.
     */
    private synchronized void recognizeSegment(final int position, final String file, String language, final SegmentCallback callback) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String speechUrl = apiUrl + language + "&key=" + apiKey;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(speechUrl).openConnection();
                    conn.setConnectTimeout(20000);
                    conn.setReadTimeout(20000);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Charset", "utf-8");
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.setUseCaches(false);
                    conn.addRequestProperty("Content-Type",
                            "audio/x-flac; rate=16000");
                    File fin = new File(file);
                    // A missing file is reported at once as a failure, so the completion count
                    // still advances.
                    if (!fin.exists()) {
                        callback.onSegmentResult(position, context.getString(R.string.speech_failure));
                        return;
                    }
                    OutputStream outputStream = conn.getOutputStream();
                    DataOutputStream ds = new DataOutputStream(outputStream);
                    InputStream input = new FileInputStream(fin);
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    while ((bytesRead = input.read(buffer)) != -1) {
                        ds.write(buffer, 0, bytesRead);
                    }
                    input.close();
                    ds.flush();
                    int code = conn.getResponseCode();
                    if (code == 200) {
                        StringBuilder response = new StringBuilder();
                        String readLine;
                        BufferedReader responseReader = new BufferedReader(
                                new InputStreamReader(conn.getInputStream()));
                        while ((readLine = responseReader.readLine()) != null) {
                            response.append(readLine).append("\n");
                        }
                        // The transcript is read from the second line of the body. A one-line body
                        // gives empty text, which buildSubtitleText later leaves out.
                        String[] results = response.toString().split("\n");
                        if (results.length == 0) {
                            sendRecognitionRequest(position, file, language, callback);
                        } else if (results.length > 1) {
                            JSONObject json = new JSONObject(results[1]);
                            JSONArray array = json.getJSONArray("result");
                            // Takes result[0].alternative[0].transcript from that line's JSON. A
                            // missing key or an empty array throws JSONException, which becomes
                            // the failure string.
                            String text = ((JSONObject) ((JSONObject) array.get(0)).getJSONArray("alternative").get(0)).getString("transcript");
                            callback.onSegmentResult(position, text);
                        } else {
                            callback.onSegmentResult(position, "");
                        }
                    } else {
                        // A non-200 status, a body that splits into no lines, and an I/O error all
                        // go to sendRecognitionRequest with the same callback, for one more try.
                        sendRecognitionRequest(position, file, language, callback);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    sendRecognitionRequest(position, file, language, callback);
                    e.printStackTrace();
                } catch (JSONException e) {
                    callback.onSegmentResult(position, context.getString(R.string.speech_failure));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Stores the language, ranges and listener in fields for the callbacks to use. It encodes
     * every range before any request starts, then launches the first min(size, maxConcurrent)
     * ranges: 4 ranges start 4 requests, and 30 ranges start 10.
     */
    @Override
    public void recognize(String source, List<List<Double>> energyList, String language, SubtitleGenerator.RecognitionListener listener) {
        this.language = language;
        this.segments = energyList;
        this.listener = listener;
        segmentResults = new ArrayList();
        FlacEncoder encoder = new FlacEncoder();
        for (int i = 0; i < energyList.size(); i++) {
            Map<Integer, String> map = new HashMap<>();
            // Encoding runs here on the caller's thread, one range after another, before any
            // request is sent.
            map.put(i, encodeSegment(i, source, encoder, energyList.get(i)));
            segmentResults.add(map);
        }
        if (segmentResults.size() != energyList.size()) {
            listener.onError(ErrorCode.WAV_COMPILE_FLAC_ERROR, "Wav compile flac error");
            return;
        }
        // One empty map per range is created up front, so callbacks can fill the slots by position
        // in any order.
        results = new ArrayList();
        for (int i = 0; i < segmentResults.size(); i++) {
            Map<String, List<Double>> ret = new HashMap<>();
            results.add(ret);
        }
        // Reset before any request starts, because the callbacks compare it with the total.
        completedCount = 0;
        if (segmentResults.isEmpty()) {
            listener.onSuccess(results);
            return;
        }
        if (segmentResults.size() < maxConcurrent) {
            for (int i = 0; i < segmentResults.size(); i++) {
                recognizeBatch(i);
            }
        } else {
            for (int i = 0; i < maxConcurrent; i++) {
                recognizeBatch(i);
            }
        }
    }

}
