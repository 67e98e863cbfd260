package com.calverex.smart.thingsmart_device_detail.api;

/**
 * The answer of a device-info query: the result (may be null), or the error code and message of
 * the failed request (both null when there was no response).
 */
public interface IResultCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMsg);
}
