/*
 * Plugs into Retrofit as a converter factory around one shared Gson. Each response type gets a new
 * ResultConverter built from that Gson and the declared type, and each request body is turned into
 * JSON by the same Gson.
 */
package com.torbelio.common.net.converter;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Sends request bodies as JSON and reads every answer through ResultConverter.
 */
public final class ResultConverterFactory extends Converter.Factory {
    private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");
    private final Gson gson = new Gson();

    public static ResultConverterFactory create() {
        return new ResultConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returns a converter for every type, so Retrofit never consults a factory added after
        // this one for responses.
        return new ResultConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Passing the declared type rather than the value's runtime class keeps generic arguments,
        // such as a BaseTokenDataBean payload type, in the JSON.
        return value -> RequestBody.create(JSON, gson.toJson(value, type));
    }
}
