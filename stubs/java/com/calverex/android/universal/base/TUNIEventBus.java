/*
 * Stand-in for the device-cloud SDK: events a plugin sends to the mini-app of a context (the
 * container that made the context receives them).
 */
package com.calverex.android.universal.base;

import java.util.Map;
import java.util.WeakHashMap;

public final class TUNIEventBus {

    /** Receives the events sent to a context. */
    public interface Receiver {
        void onEvent(String event, Object data);
    }

    private static final Map<TUNIContext, Receiver> receivers = new WeakHashMap<>();

    private TUNIEventBus() {
    }

    public static synchronized void register(TUNIContext context, Receiver receiver) {
        receivers.put(context, receiver);
    }

    public static synchronized void unregister(TUNIContext context) {
        receivers.remove(context);
    }

    public static void sendEvent(TUNIContext context, String event, Object data) {
        Receiver receiver;
        synchronized (TUNIEventBus.class) {
            receiver = receivers.get(context);
        }
        if (receiver != null) {
            receiver.onEvent(event, data);
        }
    }
}
