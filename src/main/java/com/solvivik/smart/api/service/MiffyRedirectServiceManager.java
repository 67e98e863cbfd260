/*
 * Keeps one lazily created, process-wide instance that wraps a string-keyed map of objects read
 * through getService. The map starts empty when the instance is built.
 */
package com.solvivik.smart.api.service;

import java.util.HashMap;
import java.util.Map;

public class MiffyRedirectServiceManager {
    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile MiffyRedirectServiceManager instance;
    private Map<String, Object> services;

    private MiffyRedirectServiceManager() {
        services = new HashMap<>();
    }

    public static MiffyRedirectServiceManager getInstance() {
        if (instance == null) {
            synchronized (MiffyRedirectServiceManager.class) {
                if (instance == null) {
                    instance = new MiffyRedirectServiceManager();
                }
            }
        }
        return instance;
    }

    public Object getService(String key) {
        // Returns null for a key that was never stored.
        return services.get(key);
    }

}
