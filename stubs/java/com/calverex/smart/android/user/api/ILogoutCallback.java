/*
 * Stand-in for the device-cloud SDK: answer of a logout.
 */
package com.calverex.smart.android.user.api;

public interface ILogoutCallback {
    void onSuccess();
    void onError(String errorCode, String errorMsg);
}
