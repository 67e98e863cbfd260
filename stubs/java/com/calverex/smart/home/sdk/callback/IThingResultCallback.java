/*
 * Stand-in for the device-cloud SDK: answer carrying a value.
 */
package com.calverex.smart.home.sdk.callback;

public interface IThingResultCallback<T> {
    void onSuccess(T result);
    void onError(String errorCode, String errorMessage);
}
