/*
 * Stand-in for the device-cloud SDK: answer of an operation that returns nothing.
 */
package com.calverex.smart.sdk.api;

public interface IResultCallback {
    void onError(String code, String error);
    void onSuccess();
}
