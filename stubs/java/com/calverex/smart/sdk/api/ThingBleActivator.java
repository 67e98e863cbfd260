/*
 * Stand-in for the device-cloud SDK: pairing of a Bluetooth-only device (see ActivatorRun and
 * CloudPairing).
 */
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.BleActivatorBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.CloudPairing;

public class ThingBleActivator {

    public void startActivator(BleActivatorBean bean, IBleActivatorListener listener) {
        ActivatorRun.start(bean.uuid, CloudPairing.isFindable(bean.uuid, bean.address), bean.timeout,
                () -> CloudPairing.activate(bean.uuid, bean.address, null, bean.homeId, null),
                new ActivatorRun.Result() {
                    @Override
                    public void onSuccess(DeviceBean device) {
                        if (listener != null) {
                            listener.onSuccess(device);
                        }
                    }

                    @Override
                    public void onFailure(int code, String error, Object handle) {
                        if (listener != null) {
                            listener.onFailure(code, error, handle);
                        }
                    }
                });
    }

    public void stopActivator(String uuid) {
        ActivatorRun.stop(uuid);
    }
}
