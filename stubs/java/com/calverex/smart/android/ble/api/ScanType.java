/*
 * Stand-in for the device-cloud SDK: the kinds of Bluetooth advertisement a scan looks for.
 */
package com.calverex.smart.android.ble.api;

public enum ScanType {
    SINGLE,
    MESH,
    SIG_MESH,
    NORMAL
}
