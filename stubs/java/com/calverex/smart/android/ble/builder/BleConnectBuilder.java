/*
 * Stand-in for the device-cloud SDK: which paired Bluetooth device to connect to locally.
 */
package com.calverex.smart.android.ble.builder;

public class BleConnectBuilder {
    private String devId;
    private boolean autoConnect;
    private long connectTimeout;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public boolean isAutoConnect() {
        return autoConnect;
    }

    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
    }
}
