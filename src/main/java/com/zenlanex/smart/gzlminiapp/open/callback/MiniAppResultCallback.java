package com.zenlanex.smart.gzlminiapp.open.callback;

/**
 * The answer of a plugin call passed through the mini-app plugin service: the result data, or an
 * error code and message.
 */
public interface MiniAppResultCallback {
    void onSuccess(Object data);

    void onError(String errorCode, String errorMsg);
}
