/*
 * Stand-in for the device-cloud SDK: the devices one user shared with the signed-in user.
 */
package com.calverex.smart.home.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class ShareReceivedUserDetailBean {
    private String remarkName;
    private String mobile;
    private String nameWithoutRemark;
    private List<DeviceShareBean> devices = new ArrayList<>();

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNameWithoutRemark() {
        return nameWithoutRemark;
    }

    public void setNameWithoutRemark(String nameWithoutRemark) {
        this.nameWithoutRemark = nameWithoutRemark;
    }

    public List<DeviceShareBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DeviceShareBean> devices) {
        this.devices = devices;
    }
}
