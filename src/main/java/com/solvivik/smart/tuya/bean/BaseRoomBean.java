/*
 * Room bean that also carries its devices as list-ready beans; the field starts null and the
 * setter stores the given list reference.
 */
package com.solvivik.smart.tuya.bean;

import com.calverex.smart.home.sdk.bean.RoomBean;

import java.util.List;

public class BaseRoomBean extends RoomBean {
    private List<BaseDeviceBean> devices;

    public List<BaseDeviceBean> getDevices() {
        return devices;
    }

    public void setDevices(List<BaseDeviceBean> devices) {
        this.devices = devices;
    }

}
