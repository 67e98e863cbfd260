/*
 * Retrofit converter factory that writes request bodies as JSON with Gson and hands response
 * bodies to ResponseConverter, which also forwards raw response text to an optional interceptor.
 */
package com.solvivik.smart.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ConverterFactory extends Converter.Factory {


    private final Gson gson;
    private final HttpResponseInterceptor interceptor;

    /**
     * Gson is required and a null one throws at once with the class name; the interceptor may be
     * null, because ResponseConverter checks it before each call.
     */
    private ConverterFactory(Gson gson,HttpResponseInterceptor interceptor) {
        if (gson == null) {
            throw new NullPointerException(ConverterFactory.class.getSimpleName() + ":gson == null");
        }
        this.gson = gson;
        this.interceptor=interceptor;
    }

    public static ConverterFactory create(Gson gson,HttpResponseInterceptor interceptor) {
        return new ConverterFactory(gson, interceptor);
    }

    /**
     * Uses a plain Gson with no custom adapters or settings.
     */
    public static ConverterFactory createDefault(HttpResponseInterceptor interceptor) {
        return create(new Gson(), interceptor);
    }


    @Override
    public Converter<?, RequestBody> requestBodyConverter(@NotNull Type type,
                                                          @NotNull Annotation[] parameterAnnotations, @NotNull Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        /*针对不同的Type类型返回不同的TypeAdapter*/
        // 通过TypeToken得到TypeAdapter
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // 构造DecodeRequestBodyConverter传入Gson和TypeAdapter
        return new DecodeRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(@NotNull Type type,
                                                            @NotNull Annotation[] annotations, @NotNull Retrofit retrofit) {

        // A converter is returned for every type, so Retrofit never falls through to factories
        // added after this one for response bodies.
        return new ResponseConverter<>(gson, type,interceptor);
    }

}
