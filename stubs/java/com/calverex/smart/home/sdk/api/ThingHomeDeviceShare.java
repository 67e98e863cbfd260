/*
 * Stand-in for the device-cloud SDK: sharing devices with other accounts
 * (ThingHomeSdk.getDeviceShareInstance()). memberId / memeberId is the id of a share relation
 * (one sharer, one receiver).
 */
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.bean.ShareReceivedUserDetailBean;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.standin.Answer;
import com.calverex.smart.standin.CloudHomes;

import java.util.List;

/**
 * Each share call passes its arguments unchanged to the matching CloudHomes method, through
 * Answer.value for typed results or Answer.result for plain ones; nothing is kept here.
 */
public class ThingHomeDeviceShare {

    ThingHomeDeviceShare() {
    }

    public void addShareWithHomeId(long homeId, String countryCode, String userAccount, List<String> devIds,
                                   IThingResultCallback<SharedUserInfoBean> callback) {
        Answer.value(callback, () -> CloudHomes.addShare(homeId, countryCode, userAccount, devIds));
    }

    public void queryDevShareUserList(String devId, IThingResultCallback<List<SharedUserInfoBean>> callback) {
        Answer.value(callback, () -> CloudHomes.shareUsersOfDevice(devId));
    }

    public void disableDevShare(String devId, long memberId, IResultCallback callback) {
        Answer.result(callback, () -> CloudHomes.stopDeviceShare(devId, memberId));
    }

    public void queryShareReceivedUserList(IThingResultCallback<List<SharedUserInfoBean>> callback) {
        Answer.value(callback, CloudHomes::receivedShares);
    }

    public void removeReceivedUserShare(long memberId, IResultCallback callback) {
        Answer.result(callback, () -> CloudHomes.removeReceivedShare(memberId));
    }

    public void getReceivedShareInfo(long memberId, IThingResultCallback<ShareReceivedUserDetailBean> callback) {
        Answer.value(callback, () -> CloudHomes.receivedShareDetail(memberId));
    }

    public void removeReceivedDevShare(String devId, IResultCallback callback) {
        Answer.result(callback, () -> CloudHomes.removeReceivedDevice(devId));
    }
}
