/*
 * Stand-in for the device-cloud SDK: the entry point. It hands out the parts of the in-memory cloud
 * (accounts, homes, members, devices, groups, scenes, shares, pairing, push, named APIs); answers
 * come on the main thread. Nothing is sent over the network.
 */
package com.calverex.smart.home.sdk;

import android.app.Application;

import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.api.INeedLoginListener;
import com.calverex.smart.home.sdk.api.SdkParts;
import com.calverex.smart.home.sdk.api.ThingHomeDataManager;
import com.calverex.smart.home.sdk.api.ThingHomeDeviceShare;
import com.calverex.smart.home.sdk.api.ThingHomeManager;
import com.calverex.smart.home.sdk.api.ThingHomeMember;
import com.calverex.smart.home.sdk.api.ThingHomeSceneManager;
import com.calverex.smart.home.sdk.api.ThingPush;
import com.calverex.smart.home.sdk.api.ThingRequest;
import com.calverex.smart.home.sdk.api.ThingRoom;
import com.calverex.smart.home.sdk.api.ThingScene;
import com.calverex.smart.home.sdk.api.ThingSceneService;
import com.calverex.smart.home.sdk.api.ThingUser;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingGroup;
import com.calverex.smart.sdk.api.ThingActivator;
import com.calverex.smart.sdk.api.ThingActivatorInstance;
import com.calverex.smart.sdk.api.ThingBleManager;
import com.calverex.smart.sdk.api.ThingBleOperator;
import com.calverex.smart.sdk.api.ThingDevice;
import com.calverex.smart.sdk.api.ThingGateway;
import com.calverex.smart.sdk.api.ThingGroup;
import com.calverex.smart.standin.CloudSession;
import com.calverex.smart.standin.DeviceCloud;

/**
 * Static entry point that delegates. Both init overloads attach the application to the in-memory
 * cloud. Each getter returns either a part shared by all callers or a new object for the id it is
 * given. The BLE manager, BLE operator and both activator objects are kept here, and the other
 * shared parts in SdkParts.
 */
public final class ThingHomeSdk {
    private static final ThingBleManager bleManager = new ThingBleManager();
    private static final ThingBleOperator bleOperator = new ThingBleOperator();
    private static final ThingActivatorInstance activatorInstance = new ThingActivatorInstance();
    private static final ThingActivator activator = new ThingActivator();

    private ThingHomeSdk() {
    }

    public static void init(Application application) {
        DeviceCloud.attach(application);
    }

    /** The secret is not needed by the in-memory cloud; the app key is the app's id (Wgine.appId). */
    public static void init(Application application, String appKey, String appSecret) {
        DeviceCloud.attach(application);
        // A null app key is stored as an empty app id.
        com.calverex.stencil.app.Wgine.appId = appKey == null ? "" : appKey;
    }

    public static void setDebugMode(boolean debug) {
        DeviceCloud.setDebug(debug);
    }

    public static boolean isDebug() {
        return DeviceCloud.isDebug();
    }

    /** Told when the cloud ends the session (see CloudStandIn.expireSession). */
    public static void setOnNeedLoginListener(INeedLoginListener listener) {
        CloudSession.setNeedLoginListener(listener);
    }

    /** Drops the listeners the app registered (the cloud's data stays). */
    public static void onDestroy() {
        CloudSession.dropListeners();
        // Besides dropping the listeners, this stops any LE scan the shared operator runs.
        bleOperator.stopLeScan();
    }

    public static ThingUser getUserInstance() {
        return SdkParts.user();
    }

    public static ThingHomeManager getHomeManagerInstance() {
        return SdkParts.homeManager();
    }

    public static IThingHome newHomeInstance(long homeId) {
        return SdkParts.home(homeId);
    }

    public static ThingRoom newRoomInstance(long roomId) {
        return SdkParts.room(roomId);
    }

    public static IThingDevice newDeviceInstance(String devId) {
        return new ThingDevice(devId);
    }

    public static IThingGroup newGroupInstance(long groupId) {
        return new ThingGroup(groupId);
    }

    public static ThingGateway newGatewayInstance(String devId) {
        return new ThingGateway(devId);
    }

    public static ThingScene newSceneInstance(String sceneId) {
        return SdkParts.scene(sceneId);
    }

    public static ThingHomeDataManager getDataInstance() {
        return SdkParts.data();
    }

    public static ThingHomeMember getMemberInstance() {
        return SdkParts.member();
    }

    public static ThingHomeDeviceShare getDeviceShareInstance() {
        return SdkParts.deviceShare();
    }

    public static ThingHomeSceneManager getSceneManagerInstance() {
        return SdkParts.sceneManager();
    }

    public static ThingSceneService getSceneServiceInstance() {
        return SdkParts.sceneService();
    }

    public static ThingRequest getRequestInstance() {
        return SdkParts.request();
    }

    public static ThingPush getPushInstance() {
        return SdkParts.push();
    }

    public static ThingBleManager getBleManager() {
        return bleManager;
    }

    public static ThingBleOperator getBleOperator() {
        return bleOperator;
    }

    public static ThingActivatorInstance getActivatorInstance() {
        return activatorInstance;
    }

    public static ThingActivator getActivator() {
        return activator;
    }
}
