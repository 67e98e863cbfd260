/*
 * Stand-in for the device-cloud SDK: answer of a pairing-token request.
 */
package com.calverex.smart.sdk.api;

public interface IThingActivatorGetToken {
    void onSuccess(String token);
    void onFailure(String errorCode, String errorMsg);
}
