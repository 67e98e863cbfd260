/*
 * Stand-in for the device-cloud SDK: what the phone knows of homes, devices and groups, read at
 * once (ThingHomeSdk.getDataInstance()). Devices and groups are the live beans of the in-memory
 * cloud; null means unknown.
 */
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.standin.CloudHomes;

import java.util.List;

public class ThingHomeDataManager {

    ThingHomeDataManager() {
    }

    public HomeBean getHomeBean(long homeId) {
        return CloudHomes.homeOrNull(homeId);
    }

    public DeviceBean getDeviceBean(String devId) {
        return CloudHomes.device(devId);
    }

    public GroupBean getGroupBean(long groupId) {
        return CloudHomes.group(groupId);
    }

    public RoomBean getDeviceRoomBean(String devId) {
        return CloudHomes.roomOfDevice(devId);
    }

    public RoomBean getGroupRoomBean(long groupId) {
        return CloudHomes.roomOfGroup(groupId);
    }

    public List<RoomBean> getHomeRoomList(long homeId) {
        return CloudHomes.roomList(homeId);
    }

    public List<DeviceBean> getHomeDeviceList(long homeId) {
        return CloudHomes.homeDevices(homeId);
    }
}
