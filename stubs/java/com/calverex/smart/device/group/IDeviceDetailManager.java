/*
 * Stand-in for the device-cloud SDK: the cloud queries of the device details page.
 */
package com.calverex.smart.device.group;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.device.detail.bean.InstructionBean;
import com.calverex.smart.device.detail.bean.RecommendGoodsBean;
import com.calverex.smart.device.detail.bean.ThirdControlInnerBean;

import java.util.ArrayList;

/**
 * Each query answers through a Business.ResultListener typed with what that query returns.
 */
public interface IDeviceDetailManager {
    void isContainProductSpecification(String pid, Business.ResultListener<InstructionBean> listener);

    void isSupportShareByDeviceId(String devId, Business.ResultListener<Integer> listener);

    void isSupportRemoteControlByDeviceId(String devId, Business.ResultListener<Boolean> listener);

    void isSupportMall(String site, String pid, Business.ResultListener<RecommendGoodsBean> listener);

    void getThirdControlList(Business.ResultListener<ArrayList<ThirdControlInnerBean>> listener);

    void onDestroy();
}
