/*
 * Stand-in for the device-cloud SDK: one device (ThingHomeSdk.newDeviceInstance(devId)).
 */
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.enums.ThingDevicePublishModeEnum;

public interface IThingDevice {
    void registerDevListener(IDevListener listener);

    /** Removes the listeners registered through this instance. */
    void unRegisterDevListener();

    /** Sends data points (a JSON object keyed by dp id, e.g. {"1":true}) to the device. */
    void publishDps(String dps, IResultCallback callback);

    void publishDps(String dps, ThingDevicePublishModeEnum mode, IResultCallback callback);

    void renameDevice(String name, IResultCallback callback);

    /** Unbinds the device from its home (or, for a shared device, ends the share). */
    void removeDevice(IResultCallback callback);

    void onDestroy();
}
