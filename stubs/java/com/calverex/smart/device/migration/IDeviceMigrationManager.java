/*
 * Stand-in for the device-cloud SDK: the cloud queries of gateway replacement (moving the
 * sub-devices of a faulty gateway to a new one).
 */
package com.calverex.smart.device.migration;

import com.calverex.smart.android.network.Business;

import java.util.Map;

public interface IDeviceMigrationManager {
    void getMigratedGwState(String gwId, Business.ResultListener<Map<String, Object>> listener);

    void isSupportedMigrationWithGwId(String gwId, Business.ResultListener<Boolean> listener);

    void onDestroy();
}
