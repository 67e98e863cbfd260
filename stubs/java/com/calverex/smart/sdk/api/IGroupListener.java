/*
 * Stand-in for the device-cloud SDK: events of one group, delivered on the main thread.
 */
package com.calverex.smart.sdk.api;

import java.util.Map;

public interface IGroupListener {
    void onDpUpdate(long groupId, String dps);
    void onGroupInfoUpdate(long groupId);
    void onGroupRemoved(long groupId);
    /** The data points that changed, keyed by their dp code. */
    void onDpCodeUpdate(long groupId, Map<String, Object> dpCodeMap);
}
