/*
 * Stand-in for the device-cloud SDK: one device of the in-memory cloud (see CloudHomes).
 */
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.enums.ThingDevicePublishModeEnum;
import com.calverex.smart.standin.Answer;
import com.calverex.smart.standin.CloudHomes;

import java.util.ArrayList;
import java.util.List;

public class ThingDevice implements IThingDevice {
    private final String devId;
    private final List<IDevListener> listeners = new ArrayList<>();

    public ThingDevice(String devId) {
        this.devId = devId;
    }

    @Override
    public void registerDevListener(IDevListener listener) {
        if (listener != null) {
            listeners.add(listener);
            CloudHomes.addDevListener(devId, listener);
        }
    }

    @Override
    public void unRegisterDevListener() {
        for (IDevListener l : listeners) {
            CloudHomes.removeDevListener(devId, l);
        }
        listeners.clear();
    }

    @Override
    public void publishDps(String dps, IResultCallback callback) {
        publishDps(dps, ThingDevicePublishModeEnum.ThingDevicePublishModeAuto, callback);
    }

    @Override
    public void publishDps(String dps, ThingDevicePublishModeEnum mode, IResultCallback callback) {
        Answer.result(callback, () -> CloudHomes.publishToDevice(devId, dps));
    }

    @Override
    public void renameDevice(String name, IResultCallback callback) {
        Answer.result(callback, () -> CloudHomes.renameDevice(devId, name));
    }

    @Override
    public void removeDevice(IResultCallback callback) {
        Answer.result(callback, () -> CloudHomes.removeDevice(devId));
    }

    @Override
    public void onDestroy() {
        unRegisterDevListener();
    }
}
