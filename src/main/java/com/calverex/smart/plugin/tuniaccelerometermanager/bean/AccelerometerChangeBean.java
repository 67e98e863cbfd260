package com.calverex.smart.plugin.tuniaccelerometermanager.bean;

/**
 * One accelerometer reading sent to the mini-app: acceleration along x, y and z in m/s².
 */
public class AccelerometerChangeBean {
    public float x;
    public float y;
    public float z;
}
