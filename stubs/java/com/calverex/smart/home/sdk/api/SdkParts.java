/*
 * Stand-in for the device-cloud SDK: makes the parts ThingHomeSdk hands out (their constructors
 * are package-private so that only ThingHomeSdk gives them out).
 */
package com.calverex.smart.home.sdk.api;

/**
 * The shared parts are made once when the class loads and given to every caller. Home, room and
 * scene give a new object on each call.
 */
public final class SdkParts {
    private static final ThingUser user = new ThingUser();
    private static final ThingHomeManager homeManager = new ThingHomeManager();
    private static final ThingHomeDataManager data = new ThingHomeDataManager();
    private static final ThingHomeMember member = new ThingHomeMember();
    private static final ThingHomeDeviceShare deviceShare = new ThingHomeDeviceShare();
    private static final ThingHomeSceneManager sceneManager = new ThingHomeSceneManager();
    private static final ThingSceneService sceneService = new ThingSceneService();
    private static final ThingRequest request = new ThingRequest();
    private static final ThingPush push = new ThingPush();

    private SdkParts() {
    }

    public static ThingUser user() {
        return user;
    }

    public static ThingHomeManager homeManager() {
        return homeManager;
    }

    public static IThingHome home(long homeId) {
        return new ThingHome(homeId);
    }

    public static ThingRoom room(long roomId) {
        return new ThingRoom(roomId);
    }

    public static ThingScene scene(String sceneId) {
        return new ThingScene(sceneId);
    }

    public static ThingHomeDataManager data() {
        return data;
    }

    public static ThingHomeMember member() {
        return member;
    }

    public static ThingHomeDeviceShare deviceShare() {
        return deviceShare;
    }

    public static ThingHomeSceneManager sceneManager() {
        return sceneManager;
    }

    public static ThingSceneService sceneService() {
        return sceneService;
    }

    public static ThingRequest request() {
        return request;
    }

    public static ThingPush push() {
        return push;
    }
}
