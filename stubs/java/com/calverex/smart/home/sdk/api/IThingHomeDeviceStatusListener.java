/*
 * Stand-in for the device-cloud SDK: state changes of the devices of one home, delivered on the
 * main thread. dpStr is a JSON object of the data points that changed.
 */
package com.calverex.smart.home.sdk.api;

public interface IThingHomeDeviceStatusListener {
    void onDeviceDpUpdate(String devId, String dpStr);

    void onDeviceStatusChanged(String devId, boolean online);

    void onDeviceInfoUpdate(String devId);
}
