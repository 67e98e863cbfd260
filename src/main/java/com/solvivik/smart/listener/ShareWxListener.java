/*
 * Told whether a share succeeded or failed; neither callback carries any details.
 */
package com.solvivik.smart.listener;

public interface ShareWxListener {
    void onShareSuccess();

    void onShareFailed();
}
