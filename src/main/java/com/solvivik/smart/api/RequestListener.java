package com.solvivik.smart.api;

/**
 * Result of a request: the data on success, or an error code and message.
 */
public interface RequestListener<T> {

    void onSuccess(T data);

    void onError(String code, String message);
}
