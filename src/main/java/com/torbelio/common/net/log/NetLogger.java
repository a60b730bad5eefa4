/*
 * Sends each OkHttp logging-interceptor line to Logcat at debug level under one fixed tag.
 */
package com.torbelio.common.net.log;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public class NetLogger implements HttpLoggingInterceptor.Logger{

    @Override
    public void log(String message) {
        Log.d("SolviFen APP Net ---> ", message);
    }
}
