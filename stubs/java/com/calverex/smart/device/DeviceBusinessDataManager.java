/*
 * Stand-in for the device-cloud SDK: hands out the managers of the device pages. Each manager
 * asks the in-memory cloud through named APIs (see CloudApis: the share, remote-control and
 * gateway-replacement ones are answered from the cloud's own data, the others by a handler the
 * host or a test gives); onDestroy drops the answers not delivered yet.
 */
package com.calverex.smart.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.device.common.IDeviceCommonManager;
import com.calverex.smart.device.detail.bean.InstructionBean;
import com.calverex.smart.device.detail.bean.RecommendGoodsBean;
import com.calverex.smart.device.detail.bean.ThirdControlInnerBean;
import com.calverex.smart.device.group.IDeviceDetailManager;
import com.calverex.smart.device.migration.IDeviceMigrationManager;

import java.util.ArrayList;
import java.util.Map;

/**
 * Each getter below builds a new manager on every call, and every manager is its own Business, so
 * the answers a manager still waits for belong to that manager alone. A call becomes a named API
 * at version "1.0" with its arguments as post data.
 */
public final class DeviceBusinessDataManager {
    public static final String API_PRODUCT_INSTRUCTION = "m.device.product.instruction";
    public static final String API_SHARE_SUPPORT = "m.device.share.support";
    public static final String API_REMOTE_CONTROL_SUPPORT = "m.device.remote.control.support";
    public static final String API_MALL_SUPPORT = "m.device.mall.support";
    public static final String API_THIRD_CONTROL_LIST = "m.device.third.control.list";
    public static final String API_SERVICE_AGREEMENT = "m.device.service.agreement";
    public static final String API_GW_MIGRATION_STATE = "m.device.gateway.migration.state";
    public static final String API_GW_MIGRATION_SUPPORT = "m.device.gateway.migration.support";

    private static final DeviceBusinessDataManager instance = new DeviceBusinessDataManager();

    private DeviceBusinessDataManager() {
    }

    public static DeviceBusinessDataManager getInstance() {
        return instance;
    }

    public IDeviceDetailManager getDeviceDetailManager() {
        return new DetailManager();
    }

    public IDeviceCommonManager getCommonManager() {
        return new CommonManager();
    }

    public IDeviceMigrationManager getMigrationManager() {
        return new MigrationManager();
    }

    private static ThingApiParams params(String apiName, Object... keyValues) {
        ThingApiParams params = new ThingApiParams(apiName, "1.0");
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.putPostData((String) keyValues[i], keyValues[i + 1]);
        }
        return params;
    }

    /** Asks for a JSON answer and converts it to a generic type (lists, maps). */
    private static <T> void request(Business business, ThingApiParams params, TypeReference<T> type,
                                    Business.ResultListener<T> listener) {
        business.asyncRequest(params, String.class, new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, String bizResult, String apiName) {
                listener.onFailure(bizResponse, null, apiName);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, String bizResult, String apiName) {
                // Failures pass on a null result. On success, fastjson parses the answer's text
                // into the generic type, and a null text stays null.
                listener.onSuccess(bizResponse, bizResult == null ? null : JSON.parseObject(bizResult, type), apiName);
            }
        });
    }

    private static final class DetailManager extends Business implements IDeviceDetailManager {
        @Override
        public void isContainProductSpecification(String pid, ResultListener<InstructionBean> listener) {
            asyncRequest(params(API_PRODUCT_INSTRUCTION, "productId", pid), InstructionBean.class, listener);
        }

        @Override
        public void isSupportShareByDeviceId(String devId, ResultListener<Integer> listener) {
            asyncRequest(params(API_SHARE_SUPPORT, "devId", devId), Integer.class, listener);
        }

        @Override
        public void isSupportRemoteControlByDeviceId(String devId, ResultListener<Boolean> listener) {
            asyncRequest(params(API_REMOTE_CONTROL_SUPPORT, "devId", devId), Boolean.class, listener);
        }

        @Override
        public void isSupportMall(String site, String pid, ResultListener<RecommendGoodsBean> listener) {
            asyncRequest(params(API_MALL_SUPPORT, "site", site, "productId", pid), RecommendGoodsBean.class, listener);
        }

        @Override
        public void getThirdControlList(ResultListener<ArrayList<ThirdControlInnerBean>> listener) {
            request(this, params(API_THIRD_CONTROL_LIST), new TypeReference<ArrayList<ThirdControlInnerBean>>() {
            }, listener);
        }
    }

    private static final class CommonManager extends Business implements IDeviceCommonManager {
        @Override
        public void getServiceAgreement(ResultListener<JSONObject> listener) {
            asyncRequest(params(API_SERVICE_AGREEMENT), JSONObject.class, listener);
        }
    }

    private static final class MigrationManager extends Business implements IDeviceMigrationManager {
        @Override
        public void getMigratedGwState(String gwId, ResultListener<Map<String, Object>> listener) {
            request(this, params(API_GW_MIGRATION_STATE, "gwId", gwId), new TypeReference<Map<String, Object>>() {
            }, listener);
        }

        @Override
        public void isSupportedMigrationWithGwId(String gwId, ResultListener<Boolean> listener) {
            asyncRequest(params(API_GW_MIGRATION_SUPPORT, "gwId", gwId), Boolean.class, listener);
        }
    }
}
