/*
 * Downloads a URL with an HTTP GET into a local file on whatever thread runs it, and reports back
 * through a DownloadCallback. run builds a client with 60-second timeouts and executes the request
 * synchronously. It then streams the body into the file and signals progress, completion or error
 * to the callback.
 */
package com.torbelio.p;

import com.torbelio.common.utils.FileUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileDownloader implements Runnable {
    private final DownloadCallback callback;
    private final String url;
    private final String filePath;

    public interface DownloadCallback {
        void onDownloaded();

        void onProgress(int progress);

        void onError();
    }

    public FileDownloader(String url, String filePath, DownloadCallback callback) {
        this.url = url;
        this.filePath = filePath;
        this.callback = callback;
    }

    public void run() {
        try {
            OkHttpClient client = new OkHttpClient.Builder().
                    connectTimeout(60, TimeUnit.SECONDS).
                    readTimeout(60, TimeUnit.SECONDS).
                    writeTimeout(60, TimeUnit.SECONDS).build();
            Request request = new Request.Builder().url(url).get().build();
            Response response = client.newCall(request).execute();
            ResponseBody body = response.body();
            // A non-2xx status or a missing body reports onError, and nothing is written.
            if (!response.isSuccessful() || body == null) {
                callback.onError();
                return;
            }
            InputStream is = body.byteStream();
            long contentLength = body.contentLength();
            File file = new File(filePath);
            // The body is written, and onDownloaded is called, only when
            // FileUtils2.tryRecreateFile returns true.
            if (FileUtils2.tryRecreateFile(file)) {
                FileOutputStream fos = new FileOutputStream(file);
                byte[] buffer = new byte[32];
                int length;
                int read = 0;
                int callbackRead = 0;
                boolean requestRead;
                while ((length = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, length);
                    read += length;
                    // Progress is reported each time more than 102,400 bytes have arrived since
                    // the last report. It is reported only when the server gave a length: with
                    // contentLength -1 (unknown), onProgress never fires.
                    requestRead = contentLength > 0 && (read - callbackRead) > 1024 * 100;
                    if (requestRead) {
                        callbackRead = read;
                        // Take contentLength 1,000,000 with full 32-byte reads. The first report
                        // comes at read 102,432, giving 10.24, which is truncated to 10.
                        double percentage = callbackRead * 1.0 / contentLength * 100;
                        callback.onProgress((int) percentage);
                    }
                }
                fos.close();
                is.close();
                callback.onDownloaded();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException from the request, the stream or the file ends in onError.
            callback.onError();
        }
    }
}
