/*
 * Mutable holder for one device's details, with a getter and setter for each of its fifteen
 * fields; setters store values as given, without checks or conversions.
 */
package com.solvivik.smart.apibean;

/**
 * A device of the current home as sent to the backend (users/{userId}/devices/{homeId}/sync).
 */
public class DeviceVo {
    /**
     * Every field except online is a String and reads null until set.
     */
    private String devId;
    private String devName;
    private String homeId;
    private String productKey;
    private String productName;
    private String categoryId;
    private String categoryName;
    /**
     * Stored as text and not parsed, so its format is whatever the caller puts in.
     */
    private String activeTime;
    /**
     * A boxed Boolean, so it can be null as well as true or false; unboxing a null from getOnline
     * into a boolean throws NullPointerException.
     */
    private Boolean online;
    private String ip;
    private String mac;
    /**
     * lat and lnt are kept as Strings, not numbers, so no parsing or range check happens here.
     */
    private String lat;
    private String lnt;
    private String bv;
    private String iotPlatform;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public Boolean getOnline() {
        return online;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLnt() {
        return lnt;
    }

    public void setLnt(String lnt) {
        this.lnt = lnt;
    }

    public String getBv() {
        return bv;
    }

    public void setBv(String bv) {
        this.bv = bv;
    }

    public String getIotPlatform() {
        return iotPlatform;
    }

    /**
     * iotPlatform is also a field of UserInfoVo; in both classes it is a plain String set by the
     * caller.
     */
    public void setIotPlatform(String iotPlatform) {
        this.iotPlatform = iotPlatform;
    }
}
