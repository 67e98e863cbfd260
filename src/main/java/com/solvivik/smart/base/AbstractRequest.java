/*
 * Builds the Retrofit client that subclasses use, with OkHttp interceptors added in this order:
 * body logging, any extra interceptors, a network-error interceptor, then a rewriting interceptor.
 * The rewriting interceptor rebuilds each request according to its HTTP method. Subclasses supply
 * the base URL, the request builder and the request body. When a RequestInterceptor is set, it
 * supplies all three instead. Extra interceptors must be added before setInterceptors, because
 * that call builds the client and stores it in the static field shared by every subclass.
 */
package com.solvivik.smart.base;

import com.solvivik.smart.api.RequestInterceptor;
import com.solvivik.smart.http.ConverterFactory;
import com.solvivik.smart.http.HttpResponseInterceptor;
import com.solvivik.smart.interceptor.NullOnEmptyConverterFactory;
import com.solvivik.smart.network.NetworkErrorInterceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public abstract class AbstractRequest {

    /**
     * Static, so all subclasses and instances share one Retrofit, and whichever createRetrofit
     * call ran last wins.
     */
    protected static Retrofit retrofit;
    /**
     * Read, together with the two timeouts below, only while createRetrofit builds the client, so
     * a later change does not affect a client that is already built.
     */
    protected static int readTimeout = 20;
    protected static int connectTimeout = 15;
    protected static int writeTimeout = 20;

    protected RequestInterceptor requestInterceptor;
    protected HttpResponseInterceptor responseInterceptor;
    /**
     * Per instance, and copied into the OkHttp builder only when createRetrofit runs.
     */
    private List<Interceptor> interceptors = new ArrayList<>();

    protected AbstractRequest() {

    }

    /**
     * Rebuilds the outgoing request according to its method, then forces a JSON Content-Type
     * header. POST and PUT form bodies are copied field by field so that entries from paramsMap
     * can be appended. GET and DELETE add those entries as query parameters instead. Any other
     * method, and a POST or PUT with no original body, keeps the original builder.
     */
    private Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        Request request;
        Request.Builder builder;
        //get,post请求添加公共参数
        Map<String, String> paramsMap = new HashMap<>();

        //处理POST请求
        if ("POST".equals(original.method())) {
            // The body comes from the rewrite hook, but the branch below is chosen from
            // original.body(). For example, a multipart original is posted with whatever body
            // rewriteBody or createRequestBody returned.
            RequestBody requestBody =
                    requestInterceptor == null ? createRequestBody(original) : requestInterceptor.rewriteBody(original);
            if (requestBody instanceof FormBody) {
                FormBody.Builder newFormBody = new FormBody.Builder();
                FormBody oidFormBody = (FormBody) requestBody;
                for (int i = 0; i < oidFormBody.size(); i++) {
                    // addEncoded keeps names and values already percent-encoded, so copying them
                    // does not encode them twice.
                    newFormBody.addEncoded(oidFormBody.encodedName(i), oidFormBody.encodedValue(i));
                }

                //添加公共参数请求参数
                for (String key : paramsMap.keySet()) {
                    // paramsMap is created empty above, so as written this appends no fields.
                    newFormBody.addEncoded(key, paramsMap.get(key));
                }
                FormBody formBody = newFormBody.build();

                builder = requestInterceptor == null ? createRequestBuilder(original)
                        : requestInterceptor.newRequestBuilder(original);
                request = builder.post(formBody).build();
            } else if (original.body() instanceof MultipartBody) {
                builder = requestInterceptor == null ? createRequestBuilder(original)
                        : requestInterceptor.newRequestBuilder(original);
                request = builder.post(requestBody).build();

            } else if (original.body() instanceof RequestBody) {
                builder = requestInterceptor == null ? createRequestBuilder(original)
                        : requestInterceptor.newRequestBuilder(original);
                request = builder.post(requestBody).build();
            } else {
                // A POST whose original body is null falls through to here and passes on
                // unchanged, without the subclass builder.
                builder = original.newBuilder();
                request = builder.build();
            }
        }

        //处理PUT请求
        else if ("PUT".equals(original.method())) {
            RequestBody requestBody =
                    requestInterceptor == null ? createRequestBody(original) : requestInterceptor.rewriteBody(original);
            if (requestBody instanceof FormBody) {
                FormBody.Builder newFormBody = new FormBody.Builder();
                FormBody oidFormBody = (FormBody) requestBody;
                for (int i = 0; i < oidFormBody.size(); i++) {
                    newFormBody.addEncoded(oidFormBody.encodedName(i), oidFormBody.encodedValue(i));
                }

                //添加公共参数请求参数
                for (String key : paramsMap.keySet()) {
                    newFormBody.addEncoded(key, paramsMap.get(key));
                }
                FormBody formBody = newFormBody.build();

                builder = requestInterceptor == null ? createRequestBuilder(original)
                        : requestInterceptor.newRequestBuilder(original);
                request = builder.put(formBody).build();
            } else if (original.body() instanceof RequestBody) {
                builder = requestInterceptor == null ? createRequestBuilder(original)
                        : requestInterceptor.newRequestBuilder(original);
                request = builder.put(requestBody).build();
            } else {
                builder = original.newBuilder();
                request = builder.build();
            }
        }
        //处理GET、DELETE请求
        else if ("GET".equals(original.method()) || "DELETE".equals(original.method())) {
            // Starts from the original URL, so existing query parameters are kept and the entries
            // from paramsMap are appended after them.
            HttpUrl.Builder urlBuilder = original.url().newBuilder();

            //添加公共参数请求参数
            for (String key : paramsMap.keySet()) {
                urlBuilder.addQueryParameter(key, paramsMap.get(key));
            }

            //构建请求链接
            HttpUrl httpUrl = urlBuilder.build();

            builder = requestInterceptor == null ? createRequestBuilder(original)
                    : requestInterceptor.newRequestBuilder(original);

            // The URL and method are set again on the subclass builder, so the request keeps the
            // original method and the merged query, whatever that builder started with.
            request = "DELETE".equals(original.method()) ? builder.url(httpUrl).delete().build()
                    : builder.url(httpUrl).get().build();

        } else {
            // HEAD, PATCH and any other method are passed through on the original builder.
            builder = original.newBuilder();
            request = builder.build();
        }
        // 如果需要 加 header 在此添加
        request = builder.header("Content-Type", "application/json").build();
        // The request that proceeds is the one rebuilt just above from builder. Every branch
        // therefore goes out with Content-Type set to application/json, including form posts.
        return chain.proceed(request);
    }

    /**
     * OkHttp runs application interceptors in the order they are added, so the logger sees each
     * request before the later interceptors change it, and the rewriting interceptor runs last.
     * Retrofit uses the first converter factory that offers a converter, so
     * NullOnEmptyConverterFactory is tried before the default one, and the scalars factory is
     * tried last.
     */
    protected Retrofit createRetrofit() {
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        okHttpBuilder.addInterceptor(httpLoggingInterceptor);

        // 添加公共参数拦截器
        Interceptor addQueryInterceptor = chain -> intercept(chain);

        NetworkErrorInterceptor networkErrorInterceptor = new NetworkErrorInterceptor();

        for (int i = 0; i < interceptors.size(); i++) {
            okHttpBuilder.addInterceptor(interceptors.get(i));
        }

        okHttpBuilder.addInterceptor(networkErrorInterceptor).addInterceptor(addQueryInterceptor).connectTimeout(
                connectTimeout, TimeUnit.SECONDS).readTimeout(readTimeout, TimeUnit.SECONDS).writeTimeout(writeTimeout,
                TimeUnit.SECONDS).retryOnConnectionFailure(true);
        OkHttpClient okHttpClient = okHttpBuilder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit rejects a null base URL, and also one whose path does not end in a slash, when
        // the URL is set here.
        retrofitBuilder.baseUrl(requestInterceptor == null ? getBaseUrl() : requestInterceptor.getBaseUrl());
        retrofitBuilder.addConverterFactory(new NullOnEmptyConverterFactory());
        retrofitBuilder.addConverterFactory(ConverterFactory.createDefault(responseInterceptor));
        //增加返回String数据转换器
        retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create());
        retrofitBuilder.client(okHttpClient);
        return retrofit = retrofitBuilder.build();
    }

    /**
     * Either argument may be null, in which case the subclass methods are used. Each call rebuilds
     * the shared static client.
     */
    public void setInterceptors(RequestInterceptor requestInterceptor, HttpResponseInterceptor responseInterceptor) {
        this.requestInterceptor = requestInterceptor;
        this.responseInterceptor = responseInterceptor;
        retrofit = createRetrofit();
    }

    /**
     * Extra interceptors run between logging and the network error one; add them before
     * setInterceptors builds the client.
     */
    public void addInterceptor(Interceptor interceptor) {
        // Duplicates are not filtered, so an interceptor added twice runs twice.
        interceptors.add(interceptor);
    }


    /**
     * Used only when no RequestInterceptor is set. It must return a builder based on the original
     * request.
     */
    public abstract Request.Builder createRequestBuilder(Request original);

    public abstract String getBaseUrl();

    /**
     * Called only for POST and PUT, and only when no RequestInterceptor is set.
     */
    public abstract RequestBody createRequestBody(Request original);
}
