/*
 * Empty generic marker interface that declares no methods for implementers.
 */
package com.solvivik.smart.api;

public interface RequestApi<T> {
}
