/*
 * Builds one OkHttpClient, stored in a static field, the first time a holder is constructed, and
 * getInstance returns a holder created lazily through the nested class. The client uses a 5 s
 * connect timeout and 10 s read and write timeouts, logs full bodies only in debug builds, and
 * then adds the header and common-parameter interceptors.
 */
package com.torbelio.common.net;

import com.torbelio.common.app.AppSession;
import com.torbelio.common.net.interceptor.CommonParamsInterceptor;
import com.torbelio.common.net.interceptor.HeaderInterceptor;
import com.torbelio.common.net.log.NetLogger;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpClientHolder {

    private static OkHttpClient client;

    public HttpClientHolder() {
        // The client is static, so later constructions reuse the first one built.
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(5000, TimeUnit.MILLISECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS);

            if (AppSession.isDebug()) {
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new NetLogger());
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(loggingInterceptor);
            }
            // Application interceptors run in the order they are added, so the body logger sees
            // each request before these two interceptors change it.
            builder.addInterceptor(new HeaderInterceptor());
            builder.addInterceptor(new CommonParamsInterceptor());

            client = builder.build();
        }
    }


    public OkHttpClient getClient() {
        return client;
    }


    public static HttpClientHolder getInstance() {
        return SingletonHolder.instance;
    }


    private static class SingletonHolder {
        static HttpClientHolder instance = new HttpClientHolder();
    }

}
