/*
 * Stand-in for the device-cloud SDK: one home (ThingHomeSdk.newHomeInstance(homeId)).
 */
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.bean.DeviceAndGroupInHomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.home.sdk.callback.IThingRoomResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.List;

public interface IThingHome {
    /** The home with its rooms, devices and groups, fresh from the cloud. */
    void getHomeDetail(IThingHomeResultCallback callback);

    /** The home as last known on this phone (the stand-in's cloud is local, so the same data). */
    void getHomeLocalCache(IThingHomeResultCallback callback);

    void updateHome(String name, double lon, double lat, String geoName, IResultCallback callback);

    void dismissHome(IResultCallback callback);

    void addRoom(String name, IThingRoomResultCallback callback);

    void removeRoom(long roomId, IResultCallback callback);

    void sortRoom(List<Long> roomIds, IResultCallback callback);

    void sortDevInHome(String homeId, List<DeviceAndGroupInHomeBean> list, IResultCallback callback);

    void registerHomeStatusListener(IThingHomeStatusListener listener);

    void unRegisterHomeStatusListener(IThingHomeStatusListener listener);

    void registerHomeDeviceStatusListener(IThingHomeDeviceStatusListener listener);

    void unRegisterHomeDeviceStatusListener(IThingHomeDeviceStatusListener listener);

    void onDestroy();
}
