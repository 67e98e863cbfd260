package com.solvivik.smart.base;

/**
 * Result of an asynchronous operation: its value, or a failure message or code.
 */
public interface BaseCallBack<T> {

    void onSuccess(T data);

    void onFailure(String message);
}
