/*
 * Stand-in for the device-cloud SDK: local Bluetooth connections to paired devices
 * (ThingHomeSdk.getBleManager()).
 */
package com.calverex.smart.sdk.api;

import com.calverex.smart.android.ble.builder.BleConnectBuilder;
import com.calverex.smart.standin.CloudPairing;

import java.util.List;

public class ThingBleManager {

    public boolean isBleLocalOnline(String devId) {
        return CloudPairing.isBleLocalOnline(devId);
    }

    public void connectBleDevice(List<BleConnectBuilder> builders) {
        if (builders != null) {
            for (BleConnectBuilder b : builders) {
                CloudPairing.connect(b.getDevId());
            }
        }
    }

    public void disconnectBleDevice(List<BleConnectBuilder> builders) {
        if (builders != null) {
            for (BleConnectBuilder b : builders) {
                CloudPairing.disconnect(b.getDevId());
            }
        }
    }
}
