/*
 * Stand-in for the device-cloud SDK: a simple event bus: every registered subscriber gets each
 * posted event, on the main thread.
 */
package com.calverex.smart.android.base;

import com.calverex.smart.standin.DeviceCloud;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {

    public interface Subscriber {
        void onEvent(Object event);
    }

    private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

    public void register(Subscriber subscriber) {
        if (subscriber != null && !subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Subscriber subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        for (Subscriber s : subscribers) {
            DeviceCloud.post(() -> s.onEvent(event));
        }
    }
}
