/*
 * Stand-in for the device-cloud SDK: one device inside a share.
 */
package com.calverex.smart.home.sdk.bean;

/**
 * Plain holder of one shared device's id, name, icon and flag.
 */
public class DeviceShareBean {
    private String devId;
    private String deviceName;
    private String iconUrl;
    private boolean share;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }
}
