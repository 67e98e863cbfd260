/*
 * Manages who a single device is shared with, through one of two backends chosen by the
 * socket-mode flag. In socket mode, SocketBusiness calls address the device by the numeric
 * deviceId set through setDeviceId; otherwise, ThingHomeSdk device-share calls address it by
 * getDevId() from the base class. loadSharedUsers fills sharedUsersLiveData, and addShare reports
 * success through successLiveData. removeShare, reached through the dialog of confirmRemoveShare,
 * reloads the list after each removal. Both flag and id are read when each call is made, so they
 * need to be set first; until then the SDK path is used and deviceId is 0.
 */
package com.solvivik.smart.device.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.apkfuns.logutils.LogUtils;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.ShareIdBean;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.device.R;
import com.solvivik.smart.listener.DialogOnListener;
import com.solvivik.smart.tuya.api.SocketBusiness;
import com.solvivik.smart.utils.DialogUtil;
import com.solvivik.smart.utils.LgUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceShareViewModel extends BaseViewModel {
    private MutableLiveData<List<SharedUserInfoBean>> sharedUsersLiveData = new MutableLiveData<>();
    /**
     * Picks the backend for every load, add and remove call, and stays false, meaning the SDK
     * path, until setSocketMode is called.
     */
    private boolean useSocket;
    /**
     * Holds the device id used only in socket mode, which is 0 until setDeviceId is called.
     */
    private long deviceId;
    /**
     * Only ever receives true, after a share is added.
     */
    private MutableLiveData<Boolean> successLiveData = new MutableLiveData<>();
    /**
     * Holds the country code sent with the account in both add paths; it defaults to "86" and is
     * replaced by setCountryCode.
     */
    private String countryCode = "86";

    public void setSocketMode(boolean socket) {
        this.useSocket = socket;
    }

    public boolean isSocketMode() {
        return useSocket;
    }

    public DeviceShareViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Both paths identify the member by getMemeberId. On success the list is reloaded from the
     * backend rather than edited locally, and on failure only the error is shown.
     */
    public void removeShare(SharedUserInfoBean userInfoBean) {
        showLoading();
        if (useSocket) {
            new SocketBusiness().removeGroupMember(deviceId, userInfoBean.getMemeberId(), new Business.ResultListener<Object>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, Object o, String s) {
                    notifyLoadingSuccessAsync();
                    showToast(bizResponse.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, Object o, String s) {
                    notifyLoadingSuccessAsync();
                    loadSharedUsers();
                }
            });
        } else {
            // The SDK path disables the share for this device's devId only.
            ThingHomeSdk.getDeviceShareInstance().disableDevShare(getDevId(), userInfoBean.getMemeberId(), new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    notifyLoadingSuccessAsync();
                    LogUtils.e("onResponseException" + error);
                    showToast(error);
                }

                @Override
                public void onSuccess() {
                    notifyLoadingSuccessAsync();
                    loadSharedUsers();
                }
            });
        }


    }

    public void addShare(String account) {
        // An empty account is rejected with a toast before any loading starts or any request is
        // made.
        if (TextUtils.isEmpty(account)) {
            showToast(getString(R.string.account_not_empty));
            return;
        }
        showLoading();
        ShareIdBean shareIdBean = new ShareIdBean();
        // Wraps the current devId in a one-element list, which only the SDK branch below reads.
        shareIdBean.setDevIds(new ArrayList<String>() {{
            add(getDevId());
        }});
        if (useSocket) {
            // Socket mode adds the account by home id and numeric deviceId instead of by devId.
            new SocketBusiness().addGroupAccount(getHomeId(), deviceId, account, countryCode, new Business.ResultListener<Object>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, Object o, String s) {
                    notifyLoadingSuccessAsync();
                    showToast(bizResponse.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, Object o, String s) {
                    notifyLoadingSuccessAsync();
                    successLiveData.setValue(true);
                }
            });
        } else
            ThingHomeSdk.getDeviceShareInstance().addShareWithHomeId(getHomeId(), countryCode, account, shareIdBean.getDevIds(), new IThingResultCallback<SharedUserInfoBean>() {

                @Override
                public void onSuccess(SharedUserInfoBean sharedUserInfoBean) {
                    notifyLoadingSuccessAsync();
                    successLiveData.setValue(true);
                }

                @Override
                public void onError(String errorCode, String error) {
                    notifyLoadingSuccessAsync();
                    showToast(error);
                    LogUtils.e("onResponseException" + error);
                }
            });
    }


    public MutableLiveData<List<SharedUserInfoBean>> getSharedUsersLiveData() {
        return sharedUsersLiveData;
    }

    public long getDeviceId() {
        return deviceId;
    }

    /**
     * Every outcome posts a list, which is empty on failure or when there are no users, so
     * observers always get a value. showHasData is called only when at least one user is found,
     * and nothing here calls showEmptyData.
     */
    public void loadSharedUsers() {
        showLoading();
        if (useSocket) {
            new SocketBusiness().getGroupMembers(deviceId, new Business.ResultListener<Object>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, Object o, String s) {
                    showToast(bizResponse.errorMsg);
                    notifyLoadingSuccessAsync();
                    sharedUsersLiveData.setValue(Collections.emptyList());
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, Object o, String s) {
                    LgUtil.logInfo(bizResponse.getResult());
                    notifyLoadingSuccessAsync();
                    try {
                        // The result is read as a JSON array of member objects, each needing
                        // headPic, username, mobile, id and name. getString and getLong throw on a
                        // missing key, and any throw turns the whole list into an empty one.
                        JSONArray jsonArray = new JSONArray(bizResponse.getResult());
                        if (jsonArray.length() > 0) {
                            List<SharedUserInfoBean> result = new ArrayList<>();
                            for (int index = 0; index < jsonArray.length(); ++index) {
                                SharedUserInfoBean sharedUserInfoBean = new SharedUserInfoBean();
                                JSONObject jsonObject = jsonArray.getJSONObject(index);
                                sharedUserInfoBean.setIconUrl(jsonObject.getString("headPic"));
                                sharedUserInfoBean.setUserName(jsonObject.getString("username"));
                                sharedUserInfoBean.setMobile(jsonObject.getString("mobile"));
                                // The member id taken from "id" is what removeShare later sends to
                                // identify this user.
                                sharedUserInfoBean.setMemeberId(jsonObject.getLong("id"));
                                sharedUserInfoBean.setRemarkName(jsonObject.getString("name"));
                                result.add(sharedUserInfoBean);
                            }
                            showHasData();
                            sharedUsersLiveData.setValue(result);
                        } else {
                            sharedUsersLiveData.setValue(Collections.emptyList());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        sharedUsersLiveData.setValue(Collections.emptyList());
                    }

                }
            });
        } else
            ThingHomeSdk.getDeviceShareInstance().queryDevShareUserList(getDevId(), new IThingResultCallback<List<SharedUserInfoBean>>() {
                @Override
                public void onSuccess(List<SharedUserInfoBean> sharedUserInfoBeans) {
                    if (sharedUserInfoBeans == null || sharedUserInfoBeans.size() == 0) {
                        sharedUsersLiveData.setValue(Collections.emptyList());
                    } else {
                        showHasData();
                        sharedUsersLiveData.setValue(sharedUserInfoBeans);
                    }
                    // Loading is dismissed here after the list is posted, whereas the socket path
                    // dismisses it before parsing.
                    notifyLoadingSuccessAsync();
                }

                @Override
                public void onError(String errorCode, String error) {
                    LogUtils.e("onResponseException" + error);
                    notifyLoadingSuccessAsync();
                    sharedUsersLiveData.setValue(Collections.emptyList());
                }
            });
    }

    public MutableLiveData<Boolean> getSuccessLiveData() {
        return successLiveData;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void confirmRemoveShare(AppCompatActivity appCompatActivity, SharedUserInfoBean sharedUserInfoBean) {
        // The remark name is wrapped in double quotes and formatted into the confirmation text.
        // Confirming calls removeShare, and cancelling does nothing.
        DialogUtil.showConfirmDialog(appCompatActivity, appCompatActivity.getResources().getString(R.string.thing_warm_tips), String.format(appCompatActivity.getResources().getString(R.string.mf_device_sure_delete_share), "\"" + sharedUserInfoBean.getRemarkName() + "\""), new DialogOnListener() {
            @Override
            public void onConfirm() {
                removeShare(sharedUserInfoBean);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
