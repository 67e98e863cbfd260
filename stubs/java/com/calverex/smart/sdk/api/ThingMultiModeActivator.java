/*
 * Stand-in for the device-cloud SDK: pairing of a device that talks Wi-Fi and Bluetooth
 * (see ActivatorRun and CloudPairing).
 */
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.MultiModeActivatorBean;
import com.calverex.smart.standin.CloudPairing;

public class ThingMultiModeActivator {

    private static ActivatorRun.Result result(IMultiModeActivatorListener listener) {
        return new ActivatorRun.Result() {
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
        };
    }

    /** Pairs the device and joins it to the Wi-Fi network bean.ssid / bean.pwd. */
    public void startActivator(MultiModeActivatorBean bean, IMultiModeActivatorListener listener) {
        ActivatorRun.start(bean.uuid, CloudPairing.isFindable(bean.uuid, bean.mac), bean.timeout,
                () -> CloudPairing.activate(bean.uuid, bean.mac, bean.token, bean.homeId, bean.ssid), result(listener));
    }

    /** Pairs the device over Bluetooth only (its Wi-Fi can be enabled later with startWifiEnable). */
    public void startBleActivator(MultiModeActivatorBean bean, IMultiModeActivatorListener listener) {
        ActivatorRun.start(bean.uuid, CloudPairing.isFindable(bean.uuid, bean.mac), bean.timeout,
                () -> CloudPairing.activate(bean.uuid, bean.mac, bean.token, bean.homeId, null), result(listener));
    }

    /** Gives the paired device bean.devId the Wi-Fi network bean.ssid / bean.pwd. */
    public void startWifiEnable(MultiModeActivatorBean bean, IMultiModeActivatorListener listener) {
        ActivatorRun.start("wifi:" + bean.devId, true, bean.timeout,
                () -> CloudPairing.enableWifi(bean.devId, bean.ssid), result(listener));
    }

    public void stopActivator(String uuid) {
        ActivatorRun.stop(uuid);
    }
}
