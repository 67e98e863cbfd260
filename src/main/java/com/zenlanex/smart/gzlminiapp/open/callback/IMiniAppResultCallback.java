package com.zenlanex.smart.gzlminiapp.open.callback;

/**
 * The answer of a mini-app service call: the result, or an error code and message.
 */
public interface IMiniAppResultCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMsg);
}
