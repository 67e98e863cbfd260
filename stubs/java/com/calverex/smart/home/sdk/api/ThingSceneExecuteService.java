/*
 * Stand-in for the device-cloud SDK: reports scene changes (added, deleted, switched, changed) to
 * the listener registered here, on the main thread.
 */
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.scene.api.service.SceneChangeCallback;
import com.calverex.smart.standin.CloudHomes;

import java.util.ArrayList;
import java.util.List;

public class ThingSceneExecuteService {
    private final List<SceneChangeCallback> registered = new ArrayList<>();

    ThingSceneExecuteService() {
    }

    public void registerDeviceMqttListener(SceneChangeCallback callback) {
        registered.add(callback);
        CloudHomes.addSceneListener(callback);
    }

    /** Removes every listener registered through this service. */
    public void unRegisterDeviceMqttListener() {
        for (SceneChangeCallback callback : registered) {
            CloudHomes.removeSceneListener(callback);
        }
        registered.clear();
    }
}
