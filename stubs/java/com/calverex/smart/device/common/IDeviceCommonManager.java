/*
 * Stand-in for the device-cloud SDK: cloud queries shared by the device pages.
 */
package com.calverex.smart.device.common;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.Business;

public interface IDeviceCommonManager {
    void getServiceAgreement(Business.ResultListener<JSONObject> listener);

    void onDestroy();
}
