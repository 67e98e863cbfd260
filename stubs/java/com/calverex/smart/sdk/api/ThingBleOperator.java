/*
 * Stand-in for the device-cloud SDK: Bluetooth scanning (ThingHomeSdk.getBleOperator()). A scan
 * reports, one by one on the main thread, the findable devices the host gave the stand-in
 * (CloudPairing), and ends after the setting's timeout or at stopLeScan.
 */
package com.calverex.smart.sdk.api;

import com.calverex.smart.android.ble.api.LeScanResponse;
import com.calverex.smart.android.ble.api.LeScanSetting;
import com.calverex.smart.android.ble.api.ScanDeviceBean;
import com.calverex.smart.standin.CloudPairing;
import com.calverex.smart.standin.DeviceCloud;

import java.util.ArrayList;
import java.util.List;

public class ThingBleOperator {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean scanning;

    public void startLeScan(LeScanSetting setting, LeScanResponse response) {
        stopLeScan();
        scanning = true;
        List<ScanDeviceBean> found = CloudPairing.scan(setting == null ? null : setting.getScanTypes());
        long step = 200;
        long delay = step;
        for (ScanDeviceBean bean : found) {
            Runnable report = new Runnable() {
                @Override
                public void run() {
                    pending.remove(this);
                    if (scanning && response != null) {
                        response.onResult(bean);
                    }
                }
            };
            pending.add(report);
            DeviceCloud.postDelayed(report, delay);
            delay += step;
        }
        long timeout = setting == null ? 40000 : setting.getTimeout();
        Runnable end = new Runnable() {
            @Override
            public void run() {
                pending.remove(this);
                scanning = false;
            }
        };
        pending.add(end);
        DeviceCloud.postDelayed(end, timeout);
    }

    public void stopLeScan() {
        scanning = false;
        for (Runnable r : pending) {
            DeviceCloud.cancel(r);
        }
        pending.clear();
    }
}
