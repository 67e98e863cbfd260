/*
 * Stand-in for the device-cloud SDK: the channel through which a plugin answers a mini-app call.
 */
package com.calverex.android.universal.base;

public interface ITUNIChannelCallback<T> {
    void onResult(T result);
}
