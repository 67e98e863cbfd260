package com.solvivik.smart.listener;

/**
 * Told the result of a third-party login.
 */
public interface OnLoginResultListener<T> {
    void onSuccess(T result);
}
