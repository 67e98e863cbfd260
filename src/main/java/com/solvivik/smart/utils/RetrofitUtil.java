/*
 * Supplies the app's Retrofit API client on top of AbstractRequest. Every outgoing request gets
 * identifying and signed headers, and sync calls get an encrypted body. The static accessors
 * create the single RetrofitUtil instance on first use before calling the inherited retrofit
 * field. setConfig writes timeouts into AbstractRequest's static fields, and the overridden
 * builder and body methods shape each request.
 */
package com.solvivik.smart.utils;

import android.text.TextUtils;

import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.solvivik.smart.api.ApiService;
import com.solvivik.smart.base.AbstractRequest;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.cryption.AESUtil;
import com.solvivik.smart.cryption.MD5Utils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

public class RetrofitUtil extends AbstractRequest {
    private static RetrofitUtil retrofitUtil;

    /**
     * Writes the body into an okio buffer and reads it back as UTF-8 text. A null body throws at
     * writeTo.
     */
    public static String bodyToString(final RequestBody request) throws IOException {
        Buffer requestBuffer = new Buffer();
        request.writeTo(requestBuffer);
        return requestBuffer.readUtf8();
    }

    public static RetrofitUtil getInstance() {
        if (retrofitUtil == null) {
            retrofitUtil = new RetrofitUtil();
        }
        return retrofitUtil;
    }

    /**
     * The instance is created before retrofit.create runs, so whatever RetrofitUtil construction
     * sets up is ready first. Each call returns a new service proxy.
     */
    public static ApiService getApiService() {
        if (retrofitUtil == null) {
            retrofitUtil = new RetrofitUtil();
        }
        return retrofit.create(ApiService.class);
    }

    public static <T> T createService(Class<T> cls) {
        if (retrofitUtil == null) {
            retrofitUtil = new RetrofitUtil();
        }
        return retrofit.create(cls);
    }

    //1.连接超时，2.读取超时，3.写入超时
    public static void setConfig(int connectTimeout, int readTimeout, int writeTimeout){
        // The timeouts go straight into AbstractRequest's static fields, so they apply to every
        // instance, not to one client.
        AbstractRequest.connectTimeout = connectTimeout;
        AbstractRequest.readTimeout = readTimeout;
        AbstractRequest.writeTimeout = writeTimeout;
    }

    public static String buildSignSource(String timestamp, String uid) {
        // The signed text joins appid, timestamp and uid as key=value pairs, then appends the app
        // secret last with no key. The timestamp and uid must be the same values sent in the
        // headers.
        return "appid="+ Constants.appKey + "&timestamp="+timestamp+"&uid="+ uid +"&"+Constants.appSecret;
    }

    @Override
    public Request.Builder createRequestBuilder(Request request) {
        Request.Builder builder = request.newBuilder();
        // One millisecond timestamp is taken per request and feeds both the timestamp header and
        // the signature.
        String timestamp = String.valueOf(System.currentTimeMillis());
        builder.addHeader("appid", Constants.appKey);
        builder.addHeader("timestamp",timestamp);
        builder.addHeader("Connection", "close");
        builder.addHeader("lang",AppUtil.getInstance().getLocale());

        String uid;
        // The SDK's current user supplies the uid. Without one, the uid saved by
        // NavigationUtil.saveUserInfo is used, or the fixed literal if none was saved.
        User user = ThingHomeSdk.getUserInstance().getUser();
        if (user != null){
            uid = user.getUid();
        } else {
            uid = SharedPreferenceUtil.getInstance().get(Constant.uid, "21332");
        }
        builder.addHeader("uid",uid);

        // The uuid header is added only while Constants.pendingDeviceId is non-empty.
        if (!TextUtils.isEmpty(Constants.pendingDeviceId)) {
            builder.addHeader("uuid", Constants.pendingDeviceId);
        }

        String signSource = buildSignSource(timestamp,uid);
        // The sign header is the MD5 of signSource.
        String sign = MD5Utils.md5(signSource);
        builder.addHeader("sign",sign);
        return builder;
    }

    @Override
    public String getBaseUrl() {
        return Constant.apiBaseUrl;
    }

    @Override
    public RequestBody createRequestBody(Request request) {
        RequestBody newBody = null;
        try {
            String oldUrl = request.url().toString();
            // Only URLs that contain "sync" and not "buriedPoint/dash" get their body replaced
            // with the AES-encrypted text, keyed with appSecret and sent as JSON. Every other URL
            // keeps its original body.
            if (!oldUrl.contains("buriedPoint/dash")) {
                if (oldUrl.contains("sync")) {
                    String oldReqStr = bodyToString(request.body());
                    String newBodyBase64 = AESUtil.encrypt(oldReqStr, Constants.appSecret);
                    // An empty encryption result falls back to the plain body rather than sending
                    // an empty payload.
                    if (!TextUtils.isEmpty(newBodyBase64)) {
                        newBody = RequestBody.
                                create(MediaType.parse("application/json; charset=utf-8"),newBodyBase64);
                    }else {
                        newBody = request.body();
                    }
                }else {
                    newBody = request.body();
                }
            }else {
                newBody = request.body();
            }
        }catch (IOException e){
            // If reading the body throws, the error is printed and null is returned as the new
            // body.
            e.printStackTrace();
        }
        return newBody;
    }

    static class MapKeyComparator implements java.util.Comparator<String> {
        @Override
        public int compare(String o1, String o2) {
            return o1.compareTo(o2);
        }
    }

}
