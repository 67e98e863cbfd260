/*
 * Stand-in for the device-cloud SDK: answer of an operation that returns a value.
 */
package com.calverex.smart.sdk.api;

public interface IThingDataCallback<T> {
    void onSuccess(T result);
    void onError(String errorCode, String errorMessage);
}
