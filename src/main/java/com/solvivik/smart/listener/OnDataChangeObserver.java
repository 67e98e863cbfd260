/*
 * Notification, with no arguments, that some observed data has changed.
 */
package com.solvivik.smart.listener;

public interface OnDataChangeObserver {
    void onDataChanged();
}
