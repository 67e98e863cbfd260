package com.solvivik.smart.google.push;

/**
 * Receives the outcome of the token request started by PushManager.init. onSuccess gets the FCM
 * registration token.
 */
public interface IPushCallBack {
    void onSuccess(String s);

    void onFailed();
}
