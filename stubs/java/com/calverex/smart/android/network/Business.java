/*
 * Stand-in for the device-cloud SDK: base of the classes that call named cloud APIs. Requests are
 * served by the in-memory cloud (CloudApis); the answer comes on the main thread.
 */
package com.calverex.smart.android.network;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.standin.CloudApis;
import com.calverex.smart.standin.CloudException;
import com.calverex.smart.standin.DeviceCloud;

public class Business {

    /** The answer of a request: the response, the result converted to the asked type, the API name. */
    public interface ResultListener<T> {
        void onFailure(BusinessResponse bizResponse, T bizResult, String apiName);

        void onSuccess(BusinessResponse bizResponse, T bizResult, String apiName);
    }

    private volatile boolean cancelled;

    public <T> void asyncRequest(ApiParams params, Class<T> clazz, ResultListener<T> listener) {
        BusinessResponse response = new BusinessResponse();
        response.apiName = params.getApiName();
        T value = null;
        try {
            response.result = CloudApis.call(params.getApiName(), params.getApiVersion(), params.getPostData(),
                    params.isSessionRequired());
            value = CloudApis.convert(response.result, clazz);
            response.success = true;
        } catch (CloudException e) {
            response.errorCode = e.getCode();
            response.errorMsg = e.getMessage();
        } catch (RuntimeException e) {
            response.errorCode = DeviceCloud.ERR_PARAM;
            response.errorMsg = String.valueOf(e.getMessage());
        }
        if (listener == null) {
            return;
        }
        T result = value;
        DeviceCloud.post(() -> {
            if (cancelled) {
                return;
            }
            if (response.success) {
                listener.onSuccess(response, result, response.apiName);
            } else {
                listener.onFailure(response, emptyResult(clazz), response.apiName);
            }
        });
    }

    /** On failure the listener gets an empty result bean (null for text results). */
    private static <T> T emptyResult(Class<T> clazz) {
        if (clazz == null || clazz == String.class || clazz == Object.class || clazz.isInterface()) {
            return null;
        }
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** Answers not delivered yet are dropped. */
    public void onDestroy() {
        cancelled = true;
    }
}
