package com.calverex.smart.plugin.tuniaccelerometermanager.bean;

/**
 * Options of startAccelerometer: how often readings come (game fastest, then ui, then normal).
 */
public class AccelerometerBean {

    public enum Interval {
        game, ui, normal
    }

    public Interval interval = Interval.normal;
}
