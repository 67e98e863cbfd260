/*
 * Empty marker interface that declares no methods for implementers.
 */
package com.solvivik.smart.api;

public interface SceneApi {
}
