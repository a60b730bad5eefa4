/*
 * Sends one HTTPS POST on whatever thread runs it and reports the parsed JSON reply through a
 * ResponseCallback. The constructor flattens the parameter map into a form-style body once, and
 * run picks one of two request modes by statusMode. Both modes set up the connection the same way:
 * a logging hostname verifier installed as the process-wide default, a fresh TLS context,
 * 10-second connect and read timeouts, and a body written only when it is non-empty. They differ
 * in how the reply is judged: code mode reads a "code" field, and status mode checks the HTTP
 * status and then a "status" field.
 */
package com.solvifen.swiss.sdk.task;

import android.text.TextUtils;

import com.solvifen.swiss.common.log.Logger;
import com.solvifen.swiss.sdk.SDKHelper;
import com.solvifen.swiss.sdk.util.IoUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

import org.json.JSONObject;

public class HttpPostTask implements Runnable {
    // Platform verifier, captured before this class replaces the default one.
    private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    private SDKHelper.ResponseCallback callback;
    /**
     * Starts as the empty string so a null params map leaves nothing to write and the write step
     * is skipped.
     */
    private String body = "";
    private String url;
    /**
     * False selects sendCodeRequest and true selects sendStatusRequest.
     */
    private boolean statusMode;

    public HttpPostTask(String url, Map<String, String> params, SDKHelper.ResponseCallback callBack, boolean statusMode) {
        this.url = url;
        this.callback = callBack;
        this.statusMode = statusMode;
        if (params != null) {
            StringBuffer buffer = new StringBuffer();
            // Joins entries as key=value& in the map's iteration order; keys and values are
            // appended as given, and a null value appends the text "null".
            for (Map.Entry<String, String> entry : params.entrySet()) {
                buffer.append(entry.getKey());
                buffer.append("=");
                buffer.append(entry.getValue());
                buffer.append("&");
            }
            // Drops the trailing '&', so {a=1, b=2} becomes "a=1&b=2"; an empty map leaves the
            // buffer empty and body "".
            if (buffer.length() > 0) {
                buffer.delete(buffer.length() - 1, buffer.length());
            }
            body = buffer.toString();
        }
    }

    @Override
    public void run() {
        if (!statusMode) {
            sendCodeRequest();
        } else {
            sendStatusRequest();
        }
    }

    private void sendCodeRequest() {
        // An empty or null url returns without calling the callback, so the caller gets no reply
        // at all.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        HttpsURLConnection connection = null;
        OutputStream out = null;
        InputStream in = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        try {
            StringBuffer stringBuffer = new StringBuffer();

            // Logs the host and session, then delegates to the verifier captured at class load, so
            // the platform still makes the accept or reject decision.
            HostnameVerifier hv = new HostnameVerifier() {
                public boolean verify(String hostname, SSLSession session) {
                    Logger.debug("PostRunnable", "hostname = " + hostname);
                    Logger.debug("PostRunnable", "session = " + session.toString());
                    return DEFAULT_VERIFIER.verify(hostname, session);
                }
            };
            // Set before openConnection so the connection created below takes this verifier; it
            // also stays the default for later connections in the process.
            HttpsURLConnection.setDefaultHostnameVerifier(hv);

            URL urlRes = new URL(url);

            connection = (HttpsURLConnection) urlRes.openConnection();
            SSLContext sc = SSLContext.getInstance("SSL");
            // Null key and trust managers make the context fall back to the default ones, seeded
            // by a fresh SecureRandom.
            sc.init(null, null, new SecureRandom());
            connection.setSSLSocketFactory(sc.getSocketFactory());

            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);

            // The output stream is opened only when there is a body to send.
            if (body != null && !"".equals(body)) {
                out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
            }
            in = connection.getInputStream();
            inputStreamReader = new InputStreamReader(in, "UTF-8");
            reader = new BufferedReader(inputStreamReader);
            String line;
            // Lines are joined without separators, which the JSON parser does not need.
            while ((line = reader.readLine()) != null) {
                stringBuffer.append(line);
            }
            JSONObject jsonObject = new JSONObject(stringBuffer.toString());
            String codemsg = jsonObject.optString("codemsg");
            // optInt returns 0 for a missing or non-numeric "code", so a reply without that field
            // counts as success; codemsg is passed either way and is "" if absent.
            if (jsonObject.optInt("code") == 0) {
                callback.onSuccess(codemsg, "");
            } else {
                callback.onError(codemsg, "");
            }
        } catch (Exception e) {
            // Any failure is reported as onError with the exception's message, including an HTTP
            // error status raised by getInputStream, a timeout, or a reply that is not a JSON
            // object.
            callback.onError(e.getMessage(), "");

        } finally {
            // Runs after every path, closing the reader chain before the raw streams and then
            // disconnecting.
            IoUtils.close(reader);
            IoUtils.close(inputStreamReader);
            IoUtils.close(out);
            IoUtils.close(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }


    /**
     * Uses the same setup as sendCodeRequest, but checks the HTTP status before reading and judges
     * the reply by its "status" field.
     */
    private void sendStatusRequest() {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        HttpsURLConnection connection = null;
        OutputStream out = null;
        InputStream in = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        try {
            StringBuffer stringBuffer = new StringBuffer();

            HostnameVerifier hv = new HostnameVerifier() {
                public boolean verify(String hostname, SSLSession session) {
                    Logger.debug("PostRunnable", "hostname = " + hostname);
                    Logger.debug("PostRunnable", "session = " + session.toString());
                    return DEFAULT_VERIFIER.verify(hostname, session);
                }
            };
            HttpsURLConnection.setDefaultHostnameVerifier(hv);

            URL urlRes = new URL(url);

            connection = (HttpsURLConnection) urlRes.openConnection();
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, null, new SecureRandom());
            connection.setSSLSocketFactory(sc.getSocketFactory());

            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);

            if (body != null && !"".equals(body)) {
                out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
            }
            // A non-200 reply is reported through onSuccess with empty strings, not onError.
            if (connection.getResponseCode() != 200) {
                callback.onSuccess("", "");
                return;
            }
            in = connection.getInputStream();
            inputStreamReader = new InputStreamReader(in, "UTF-8");
            reader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuffer.append(line);
            }
            JSONObject jsonObject = new JSONObject(stringBuffer.toString());
            // A missing "status" reads as 0 and so succeeds; only status 2 goes to onError, and in
            // that case result is dropped in favour of "".
            int status = jsonObject.optInt("status");
            String msg = jsonObject.optString("msg");
            String result = jsonObject.optString("result");
            if (status != 2) {
                callback.onSuccess(msg, result);
            } else {
                callback.onError(msg, "");
            }
        } catch (Exception e) {
            callback.onError(e.getMessage(), "");

        } finally {
            // Also runs after the early return for a non-200 reply, when only the connection and
            // output stream were opened.
            IoUtils.close(reader);
            IoUtils.close(inputStreamReader);
            IoUtils.close(out);
            IoUtils.close(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
