/*
 * Stand-in for the device-cloud SDK: what a Wi-Fi/Bluetooth pairing needs: the found device (uuid, mac, address, deviceType),
 * the Wi-Fi network (ssid, pwd), the pairing token and the home, and time limits in ms.
 */
package com.calverex.smart.sdk.bean;

/**
 * Plain holder whose fields are public, so the getters and setters only mirror direct access;
 * nothing is checked, the numbers start at zero and the strings at null.
 */
public class MultiModeActivatorBean {
    public int deviceType;
    public String uuid;
    public String address;
    public String mac;
    public String ssid;
    public String pwd;
    public String token;
    public long homeId;
    public long timeout;
    public long phase1Timeout;
    public String devId;

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public long getPhase1Timeout() {
        return phase1Timeout;
    }

    public void setPhase1Timeout(long phase1Timeout) {
        this.phase1Timeout = phase1Timeout;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }
}
