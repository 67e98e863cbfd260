/*
 * Stand-in for the device-cloud SDK: answer carrying a home's members.
 */
package com.calverex.smart.home.sdk.callback;

import com.calverex.smart.home.sdk.bean.MemberBean;
import java.util.List;

public interface IThingGetMemberListCallback {
    void onSuccess(List<MemberBean> memberBeans);
    void onError(String errorCode, String error);
}
