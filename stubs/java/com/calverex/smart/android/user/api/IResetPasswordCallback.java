/*
 * Stand-in for the device-cloud SDK: answer of a password reset.
 */
package com.calverex.smart.android.user.api;

public interface IResetPasswordCallback {
    void onSuccess();
    void onError(String code, String error);
}
