/*
 * Builds a single Retrofit instance lazily, using the shared OkHttpClient, the result converter
 * and the RxJava 3 call adapter.
 */
package com.torbelio.common.net;

import com.torbelio.common.app.AppSession;
import com.torbelio.common.net.converter.ResultConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public abstract class RetrofitProvider {
    private static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        // The base URL is read on every call but used only the first time; a later change does not
        // rebuild the instance.
        String baseUrl = AppSession.getBaseUrl();

        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ResultConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .client(HttpClientHolder.getInstance().getClient())
                    .build();
        }
        return retrofit;
    }

}
