/*
 * Declares device-info queries keyed by product id, device id, gateway id or site, plus a cleanup
 * call. Each query returns void and delivers its answer through an IResultCallback of the result
 * type, via onSuccess or onError.
 */
package com.calverex.smart.thingsmart_device_detail.api;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.device.detail.bean.InstructionBean;
import com.calverex.smart.device.detail.bean.RecommendGoodsBean;
import com.calverex.smart.thingsmart_device_detail.api.bean.ThirdControlTTTBean;

import java.util.List;
import java.util.Map;

/**
 * The device details queries other modules find through the service manager by this interface's
 * name. onDestroy releases what the service holds.
 */
public interface IDeviceInfoService {
    void queryShowInstruction(String pid, IResultCallback<InstructionBean> callback);

    void checkDeviceSupportShare(String devId, IResultCallback<Integer> callback);

    void checkSupportRemoteControl(String devId, IResultCallback<Boolean> callback);

    void querySupportRecommendGoods(String site, String pid, IResultCallback<RecommendGoodsBean> callback);

    /**
     * The migration state comes back as an untyped map from field name to value.
     */
    void getMigrationDeviceState(String gwId, IResultCallback<Map<String, Object>> callback);

    /**
     * Each returned ThirdControlTTTBean keeps the raw cloud entry in its json map, next to the
     * typed fields.
     */
    void getThirdControlListForTTT(String devId, IResultCallback<List<ThirdControlTTTBean>> callback);

    /**
     * Takes no id, and the answer arrives as a fastjson JSONObject rather than a typed bean.
     */
    void getServiceAgreement(IResultCallback<JSONObject> callback);

    void queryGatewayEnable(String gwId, IResultCallback<Boolean> callback);

    void onDestroy();
}
