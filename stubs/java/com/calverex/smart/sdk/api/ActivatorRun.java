/*
 * Stand-in for the device-cloud SDK: one running pairing. It succeeds after a short time when the
 * device is findable and the request is valid, and fails at once when refused, or at the timeout
 * when the device is never found. stop() ends it without an answer.
 */
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.CloudException;
import com.calverex.smart.standin.CloudPairing;
import com.calverex.smart.standin.DeviceCloud;

import java.util.LinkedHashMap;
import java.util.Map;

final class ActivatorRun {
    interface Pairing {
        DeviceBean pair() throws CloudException;
    }

    interface Result {
        void onSuccess(DeviceBean device);

        void onFailure(int code, String error, Object handle);
    }

    private static final long PAIRING_TIME = 1500;
    private static final Map<String, Runnable> running = new LinkedHashMap<>();

    private ActivatorRun() {
    }

    static void start(String key, boolean findable, long timeout, Pairing pairing, Result result) {
        stop(key);
        Runnable run = new Runnable() {
            @Override
            public void run() {
                synchronized (running) {
                    if (running.get(key) != this) {
                        return;
                    }
                    running.remove(key);
                }
                try {
                    DeviceBean device = pairing.pair();
                    if (result != null) {
                        result.onSuccess(device);
                    }
                } catch (CloudException e) {
                    int code = DeviceCloud.ERR_DEVICE_NOT_FOUND.equals(e.getCode()) ? CloudPairing.FAIL_NOT_FOUND
                            : DeviceCloud.ERR_TOKEN_INVALID.equals(e.getCode()) ? CloudPairing.FAIL_TOKEN
                            : CloudPairing.FAIL_REFUSED;
                    if (result != null) {
                        result.onFailure(code, e.getMessage(), null);
                    }
                }
            }
        };
        synchronized (running) {
            running.put(key, run);
        }
        long wait = findable ? Math.min(PAIRING_TIME, timeout > 0 ? timeout : PAIRING_TIME) : (timeout > 0 ? timeout : 100000);
        DeviceCloud.postDelayed(run, wait);
    }

    static void stop(String key) {
        Runnable run;
        synchronized (running) {
            run = running.remove(key);
        }
        if (run != null) {
            DeviceCloud.cancel(run);
        }
    }
}
