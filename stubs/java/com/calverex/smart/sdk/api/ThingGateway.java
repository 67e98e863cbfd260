/*
 * Stand-in for the device-cloud SDK: one gateway (ThingHomeSdk.newGatewayInstance(devId)); its
 * sub-devices are the devices whose hgwBean names it (gwId).
 */
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.Answer;
import com.calverex.smart.standin.CloudException;
import com.calverex.smart.standin.CloudHomes;
import com.calverex.smart.standin.DeviceCloud;

import java.util.ArrayList;
import java.util.List;

public class ThingGateway {
    private final String devId;

    public ThingGateway(String devId) {
        this.devId = devId;
    }

    public void getSubDevList(IThingDataCallback<List<DeviceBean>> callback) {
        Answer.data(callback, () -> {
            Long homeId = CloudHomes.homeOfDevice(devId);
            if (homeId == null) {
                throw new CloudException(DeviceCloud.ERR_DEVICE_NOT_EXISTS, "The gateway does not exist");
            }
            CloudHomes.homeDetail(homeId);
            List<DeviceBean> list = new ArrayList<>();
            for (DeviceBean d : CloudHomes.homeDevices(homeId)) {
                if (d.getHgwBean() != null && devId.equals(d.getHgwBean().getGwId())) {
                    list.add(d);
                }
            }
            return list;
        });
    }
}
