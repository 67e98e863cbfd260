/*
 * Exposes an HTTP request method to React Native and reports device page visits to
 * BuriedPointManager. On host resume and destroy it reads the "devId" extra from the current
 * activity, looks up that device through ThingHomeSdk and passes its product id to onResume or
 * onPause. request converts the JS map to a HashMap, sends it through the Retrofit service and
 * settles the JS promise from the callback.
 */
package com.solvivik.smart.rnmodules;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.solvivik.smart.manager.BuriedPointManager;
import com.solvivik.smart.utils.RNDataUtil;
import com.solvivik.smart.utils.RetrofitUtil;

import java.util.HashMap;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 供 RN 调用的评论请求模块
 */
public class RequestCommentModule extends ReactContextBaseJavaModule implements LifecycleEventListener {
    public RequestCommentModule(ReactApplicationContext reactContext) {
        super(reactContext);
        if (reactContext != null) {
            reactContext.addLifecycleEventListener(this);
        }
    }

    @Override
    public String getName() {
        return "RequestCommentModule";
    }

    @Override
    public void onHostResume() {
        Activity activity =  getCurrentActivity();
        // Stays empty when there is no activity or no device matches the id, and is passed on as
        // empty; onResume is still called, possibly with a null activity.
        String productId = "";
        if (activity != null) {
            Intent intent = activity.getIntent();
            String deviceId = intent.getStringExtra("devId");
            DeviceBean bean = ThingHomeSdk.getDataInstance().getDeviceBean(deviceId);
            if (bean != null) {
                productId = bean.getProductId();
            }
        }
        BuriedPointManager.getInstance().onResume(productId, activity);
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostDestroy() {
        // Unlike resume, destroy reports nothing unless both the activity and the device bean
        // exist.
        Activity activity =  getCurrentActivity();
        if (activity == null) {
            return;
        }
        Intent intent = activity.getIntent();
        String deviceId = intent.getStringExtra("devId");
        DeviceBean bean = ThingHomeSdk.getDataInstance().getDeviceBean(deviceId);
        if (bean == null) {
            return;
        }
        BuriedPointManager.getInstance().onPause(bean.getProductId());
    }

    @ReactMethod
    public void request(String method, String url, ReadableMap data, Promise promise) {
        HashMap<String, Object> map = RNDataUtil.toHashMap(data);
        // Every failure path rejects with code "404" whatever the real cause, so JS callers can
        // only tell errors apart by the message.
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // Retrofit leaves body() null for non-2xx responses, so HTTP errors end up in this
                // rejection.
                if (null == response.body()) {
                    promise.reject("404", "Failed");
                    return;
                }
                try {
                    // string() reads the whole body and can throw IOException, which the catch
                    // below turns into a rejection.
                    String body = response.body().string();
                    promise.resolve(body);
                } catch (Exception e) {
                    promise.reject("404", e.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
                promise.reject("404", throwable.getMessage());
            }
        };
        // The match ignores case: "GET" or "get" selects getByUrl, and any other value, such as
        // "POST", goes to getByUrlWithFields with the same map.
        if (method.toLowerCase(Locale.ROOT).equals("get")) {
            RetrofitUtil.getApiService().getByUrl(url, map)
                    .enqueue(callback);
        } else {
            RetrofitUtil.getApiService().getByUrlWithFields(url, map)
                    .enqueue(callback);
        }
    }
}
