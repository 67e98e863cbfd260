/*
 * Stand-in for the device-cloud SDK: answer of a nickname change.
 */
package com.calverex.smart.android.user.api;

public interface IReNickNameCallback {
    void onSuccess();
    void onError(String code, String error);
}
