/*
 * Stand-in for the device-cloud SDK: a device not paired yet that a Bluetooth scan found. deviceType tells how it pairs
 * (e.g. Wi-Fi + Bluetooth or Bluetooth only); configType "config_type_single" marks a
 * Bluetooth-only device, "config_type_wifi" one that also needs a Wi-Fi network.
 */
package com.calverex.smart.android.ble.api;

public class ScanDeviceBean {
    private String id;
    private String uuid;
    private String mac;
    private String address;
    private String name;
    private String productId;
    private int deviceType;
    private String configType;
    private ScanType scanType = ScanType.SINGLE;
    private int rssi;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getConfigType() {
        return configType;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }

    public ScanType getScanType() {
        return scanType;
    }

    public void setScanType(ScanType scanType) {
        this.scanType = scanType;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    @Override
    public String toString() {
        return "ScanDeviceBean{uuid='" + uuid + "', mac='" + mac + "', productId='" + productId + "', deviceType=" + deviceType
                + ", configType='" + configType + "'}";
    }
}
