/*
 * Stand-in for the device-cloud SDK: one group of devices (ThingHomeSdk.newGroupInstance(groupId)).
 */
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.enums.ThingDevicePublishModeEnum;

public interface IThingGroup {
    void registerGroupListener(IGroupListener listener);

    /** Removes the listeners registered through this instance. */
    void unRegisterGroupListener();

    /** Sends data points to every online device of the group. */
    void publishDps(String dps, IResultCallback callback);

    void publishDps(String dps, ThingDevicePublishModeEnum mode, IResultCallback callback);

    void dismissGroup(IResultCallback callback);

    void onDestroy();
}
