package com.solvivik.smart.listener;

/**
 * Result of a runtime permission request: all granted, or at least one denied.
 */
public interface PermissionListener {

    void onSuccess();

    void onFailed();
}
