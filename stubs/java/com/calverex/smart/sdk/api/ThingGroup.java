/*
 * Stand-in for the device-cloud SDK: one group of the in-memory cloud (see CloudHomes).
 */
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.enums.ThingDevicePublishModeEnum;
import com.calverex.smart.standin.Answer;
import com.calverex.smart.standin.CloudHomes;

import java.util.ArrayList;
import java.util.List;

public class ThingGroup implements IThingGroup {
    private final long groupId;
    private final List<IGroupListener> listeners = new ArrayList<>();

    public ThingGroup(long groupId) {
        this.groupId = groupId;
    }

    @Override
    public void registerGroupListener(IGroupListener listener) {
        if (listener != null) {
            listeners.add(listener);
            CloudHomes.addGroupListener(groupId, listener);
        }
    }

    @Override
    public void unRegisterGroupListener() {
        for (IGroupListener l : listeners) {
            CloudHomes.removeGroupListener(groupId, l);
        }
        listeners.clear();
    }

    @Override
    public void publishDps(String dps, IResultCallback callback) {
        publishDps(dps, ThingDevicePublishModeEnum.ThingDevicePublishModeAuto, callback);
    }

    @Override
    public void publishDps(String dps, ThingDevicePublishModeEnum mode, IResultCallback callback) {
        Answer.result(callback, () -> CloudHomes.publishToGroup(groupId, dps));
    }

    @Override
    public void dismissGroup(IResultCallback callback) {
        Answer.result(callback, () -> CloudHomes.dismissGroup(groupId));
    }

    @Override
    public void onDestroy() {
        unRegisterGroupListener();
    }
}
