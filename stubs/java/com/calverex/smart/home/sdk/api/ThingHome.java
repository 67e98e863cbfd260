/*
 * Stand-in for the device-cloud SDK: one home of the in-memory cloud (see CloudHomes).
 */
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.bean.DeviceAndGroupInHomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.home.sdk.callback.IThingRoomResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.standin.Answer;
import com.calverex.smart.standin.CloudException;
import com.calverex.smart.standin.CloudHomes;
import com.calverex.smart.standin.DeviceCloud;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one home id and hands each call to a CloudHomes operation through the Answer helper for
 * its callback type; getHomeLocalCache does the same lookup as getHomeDetail. Listeners are also
 * kept locally so onDestroy removes only those added here. sortDevInHome uses its string homeId
 * argument, not the field, and a non-numeric one raises ERR_PARAM.
 */
public class ThingHome implements IThingHome {
    private final long homeId;
    private final List<IThingHomeStatusListener> statusListeners = new ArrayList<>();
    private final List<IThingHomeDeviceStatusListener> deviceListeners = new ArrayList<>();

    ThingHome(long homeId) {
        this.homeId = homeId;
    }

    @Override
    public void getHomeDetail(IThingHomeResultCallback callback) {
        Answer.home(callback, () -> CloudHomes.homeDetail(homeId));
    }

    @Override
    public void getHomeLocalCache(IThingHomeResultCallback callback) {
        Answer.home(callback, () -> CloudHomes.homeDetail(homeId));
    }

    @Override
    public void updateHome(String name, double lon, double lat, String geoName, IResultCallback callback) {
        Answer.result(callback, () -> CloudHomes.updateHome(homeId, name, lon, lat, geoName));
    }

    @Override
    public void dismissHome(IResultCallback callback) {
        Answer.result(callback, () -> CloudHomes.dismissHome(homeId));
    }

    @Override
    public void addRoom(String name, IThingRoomResultCallback callback) {
        Answer.room(callback, () -> CloudHomes.addRoom(homeId, name));
    }

    @Override
    public void removeRoom(long roomId, IResultCallback callback) {
        Answer.result(callback, () -> CloudHomes.removeRoom(homeId, roomId));
    }

    @Override
    public void sortRoom(List<Long> roomIds, IResultCallback callback) {
        Answer.result(callback, () -> CloudHomes.sortRooms(homeId, roomIds == null ? new ArrayList<>() : roomIds));
    }

    @Override
    public void sortDevInHome(String homeId, List<DeviceAndGroupInHomeBean> list, IResultCallback callback) {
        Answer.result(callback, () -> {
            long id;
            try {
                id = Long.parseLong(homeId);
            } catch (NumberFormatException e) {
                throw new CloudException(DeviceCloud.ERR_PARAM, "Not a home id: " + homeId);
            }
            List<String> entries = new ArrayList<>();
            if (list != null) {
                for (DeviceAndGroupInHomeBean bean : list) {
                    entries.add(CloudHomes.entry(bean.getBizType(), bean.getBizId()));
                }
            }
            CloudHomes.sortHome(id, entries);
        });
    }

    @Override
    public void registerHomeStatusListener(IThingHomeStatusListener listener) {
        statusListeners.add(listener);
        CloudHomes.addHomeStatusListener(homeId, listener);
    }

    @Override
    public void unRegisterHomeStatusListener(IThingHomeStatusListener listener) {
        statusListeners.remove(listener);
        CloudHomes.removeHomeStatusListener(homeId, listener);
    }

    @Override
    public void registerHomeDeviceStatusListener(IThingHomeDeviceStatusListener listener) {
        deviceListeners.add(listener);
        CloudHomes.addHomeDeviceListener(homeId, listener);
    }

    @Override
    public void unRegisterHomeDeviceStatusListener(IThingHomeDeviceStatusListener listener) {
        deviceListeners.remove(listener);
        CloudHomes.removeHomeDeviceListener(homeId, listener);
    }

    /** Drops the listeners registered through this instance. */
    @Override
    public void onDestroy() {
        for (IThingHomeStatusListener l : statusListeners) {
            CloudHomes.removeHomeStatusListener(homeId, l);
        }
        for (IThingHomeDeviceStatusListener l : deviceListeners) {
            CloudHomes.removeHomeDeviceListener(homeId, l);
        }
        statusListeners.clear();
        deviceListeners.clear();
    }
}
