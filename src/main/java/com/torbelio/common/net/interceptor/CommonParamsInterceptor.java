package com.torbelio.common.net.interceptor;

import com.torbelio.common.models.BaseRequestBean;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common fields of BaseRequestBean (appkey, ver) to the query of GET requests, which carry
 * no request bean in a body.
 */
public class CommonParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Only GET is touched. Requests with a body carry these fields in their BaseRequestBean.
        if ("GET".equals(request.method())) {
            // A fresh bean supplies the same appkey and ver that a body bean would carry.
            BaseRequestBean common = new BaseRequestBean();
            // addQueryParameter appends, so a URL that already has appkey or ver gets a second
            // copy.
            HttpUrl url = request.url().newBuilder()
                    .addQueryParameter("appkey", common.getAppkey())
                    .addQueryParameter("ver", String.valueOf(common.getVer()))
                    .build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
