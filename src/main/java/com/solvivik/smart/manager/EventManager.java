/*
 * Forwards named events to one registered listener, always delivering them on the main thread
 * through the shared executor. Setting a new listener replaces the old one.
 */
package com.solvivik.smart.manager;

import com.facebook.react.bridge.WritableMap;
import com.solvivik.smart.listener.EventListener;
import com.solvivik.smart.utils.AppExecutors;

public class EventManager {

    private static EventManager instance;
    private EventListener listener;

    public static synchronized EventManager getInstance() {
        if (instance == null) {
            instance = new EventManager();
        }
        return instance;
    }

    public void removeListener() {
        this.listener = null;
    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    public void postEvent(String name, WritableMap data) {
        if (listener == null) {
            return;
        }
        AppExecutors.getInstance().getMainThread().execute(() -> dispatchEvent(name, data));
    }

    private void dispatchEvent(String name, WritableMap data) {

        // Checked again because the listener may have been removed between posting and this task
        // running.
        if (listener == null) {
            return;
        }

        listener.onDataChange(name, data);
    }
}
