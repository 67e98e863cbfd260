/*
 * Stand-in for the device-cloud SDK: the gateway connection of a device (its gateway id and local address).
 */
package com.calverex.smart.android.device.bean;

public class HgwBean {
    private String gwId;
    private String ip;
    private String version;

    public String getGwId() {
        return gwId;
    }

    public void setGwId(String gwId) {
        this.gwId = gwId;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
