package com.solvivik.smart.api;

/**
 * Result of an image load: the loaded resource, or the failure (which may be null).
 */
public interface ImageLoadListener<T> {

    void onSuccess(T resource);

    void onError(Exception e);
}
