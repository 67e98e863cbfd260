/*
 * Holds a device's id and name behind plain getters and setters; both stay null until set.
 */
package com.calverex.smart.personal.core.bean;

/**
 * A device in the push-alarm device lists.
 */
public class LinePushDeviceBean {
    private String devId;
    private String name;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
