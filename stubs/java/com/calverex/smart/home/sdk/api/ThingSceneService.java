/*
 * Stand-in for the device-cloud SDK: scene services (ThingHomeSdk.getSceneServiceInstance()).
 */
package com.calverex.smart.home.sdk.api;

public class ThingSceneService {
    private final ThingSceneExecuteService executeService = new ThingSceneExecuteService();

    ThingSceneService() {
    }

    /** The service that reports scene changes pushed by the cloud. */
    public ThingSceneExecuteService executeService() {
        return executeService;
    }
}
