/*
 * Sends requests to the home cloud's sharing and timezone APIs. Each method builds an ApiParams
 * from an API name and version, adds its arguments as post data and passes it to the inherited
 * asyncRequest. The result arrives in the caller's ResultListener typed only as Object, so callers
 * must work out its structure themselves.
 */
package com.solvivik.smart.tuya.api;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;

public class SocketBusiness extends Business {

    class ApiParam extends ThingApiParams{
        @Override
        public String getSession() {
            return "1234";
        }
    }

    public void getGroupMembers(long groupId, ResultListener<Object> listener) {
        ApiParams params = new ApiParams("tuya.m.sharing.device.group.member.list", "1.0");
        params.putPostData("devGroupId", groupId);
        asyncRequest(params, Object.class, listener);
    }

    public void removeGroupMember(long groupId, long relationId, ResultListener<Object> listener) {
        ApiParams params = new ApiParams("tuya.m.sharing.device.group.remove", "1.0");
        params.putPostData("devGroupId", groupId);
        params.putPostData("relationId", relationId);
        asyncRequest(params, Object.class, listener);
    }

    /**
     * The groupId is sent as resId, and resType is always "device_group", so this only removes
     * device-group resources.
     */
    public void removeSharedResource(long groupId, ResultListener<Object> listener) {
        ApiParams params = new ApiParams("tuya.m.sharing.sharer.remove.res", "1.0");
        params.putPostData("resId", groupId);
        params.putPostData("resType", "device_group");
        asyncRequest(params, Object.class, listener);
    }

    /**
     * lon and lat are posted as separate numeric fields; nothing here checks their ranges.
     */
    public void getTimezoneList(double lon,  double lat, ResultListener<Object> listener) {
        ApiParams params = new ApiParams("tuya.m.timezone.list", "1.0");
        params.putPostData("lon", lon);
        params.putPostData("lat", lat);
        asyncRequest(params, Object.class, listener);
    }

    /**
     * This is the only call that uses API version 2.0. It always sends autoSharing false and posts
     * both the groupId and the devGroupId.
     */
    public void addGroupAccount(long groupId,long  devGroupId,String userAccount,String countryCode, ResultListener<Object> listener) {
        ApiParams params = new ApiParams("tuya.m.sharing.device.group.account.add", "2.0");
        params.putPostData("groupId", groupId);
        params.putPostData("userAccount", userAccount);
        params.putPostData("autoSharing", false);
        params.putPostData("countryCode", countryCode);
        params.putPostData("devGroupId", devGroupId);
        asyncRequest(params, Object.class, listener);
    }

    public void updateSharerName(long relationId,String name, ResultListener<Object> listener) {
        ApiParams params = new ApiParams("tuya.m.sharing.sharer.name.update", "1.0");
        params.putPostData("relationId", relationId);
        params.putPostData("name", name);
        asyncRequest(params, Object.class, listener);
    }

}
