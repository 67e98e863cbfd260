/*
 * Receives the two strings, ci and UID, produced by a read.
 */
package com.solvivik.smart.listener;

public interface OnReadListener {
    void onRead(String ci, String UID);
}
