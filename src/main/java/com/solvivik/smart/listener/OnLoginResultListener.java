package com.solvivik.smart.listener;

/**
 * Generic interface with a type parameter that declares no methods.
 */
public interface OnLoginResultListener<T> {
}
