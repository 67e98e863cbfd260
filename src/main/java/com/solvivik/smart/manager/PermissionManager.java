/*
 * Lazily created singleton holding at most one PermissionListener: setting replaces it, removing
 * clears it, and getListener returns null when none is held.
 */
package com.solvivik.smart.manager;

import com.solvivik.smart.listener.PermissionListener;

public class PermissionManager {
    private static PermissionManager instance;

    private PermissionListener listener;

    public static PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    public PermissionListener getListener() {
        return listener;
    }

    public void removeListener() {
        this.listener = null;
    }

    public void setListener(PermissionListener listener) {
        this.listener = listener;
    }


}
