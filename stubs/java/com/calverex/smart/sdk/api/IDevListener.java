/*
 * Stand-in for the device-cloud SDK: events of one device, delivered on the main thread. dpStr is a JSON object of the data points that changed.
 */
package com.calverex.smart.sdk.api;

public interface IDevListener {
    void onDpUpdate(String devId, String dpStr);
    void onRemoved(String devId);
    void onStatusChanged(String devId, boolean online);
    void onNetworkStatusChanged(String devId, boolean status);
    void onDevInfoUpdate(String devId);
}
