/*
 * Stand-in for the device-cloud SDK: told (on the main thread) of each device a Bluetooth scan finds.
 */
package com.calverex.smart.android.ble.api;

public interface LeScanResponse {
    void onResult(ScanDeviceBean bean);
}
