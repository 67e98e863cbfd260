/*
 * Backs the screens for shares this account has received: a list of sharers, one sharer's detail,
 * renaming that sharer and removing all their shares. loadReceivedUsers fills sharedUsersLiveData.
 * loadReceivedShareInfo fills detailLiveData and records shareUserId, which renameShare later
 * uses, so the detail must be loaded before renaming. confirmRemoveUser asks for confirmation,
 * then removes the sharer and reloads the list.
 */
package com.solvivik.smart.device.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.apkfuns.logutils.LogUtils;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.ShareReceivedUserDetailBean;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.device.R;
import com.solvivik.smart.listener.DialogOnListener;
import com.solvivik.smart.tuya.api.SocketBusiness;
import com.solvivik.smart.tuya.manager.TuyaApiManager;
import com.solvivik.smart.utils.DialogUtil;

import java.util.List;

public class MyReceiveShareViewModel extends BaseViewModel {
    /**
     * Updated only when the query returns at least one sharer; an empty or failed query leaves the
     * previous list in place and calls showEmptyData instead.
     */
    private MutableLiveData<List<SharedUserInfoBean>> sharedUsersLiveData = new MutableLiveData<>();
    /**
     * Set by loadReceivedShareInfo before its request is made and sent to updateSharerName as the
     * sharer to rename; it is 0 until then.
     */
    private long shareUserId;
    /**
     * Receives the new remark after a rename succeeds, while detailLiveData keeps the old remark
     * name.
     */
    private MutableLiveData<String> remarkLiveData = new MutableLiveData<>();
    private MutableLiveData<ShareReceivedUserDetailBean> detailLiveData = new MutableLiveData<>();

    public MyReceiveShareViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadReceivedUsers() {
        showLoading();
        ThingHomeSdk.getDeviceShareInstance().queryShareReceivedUserList(new IThingResultCallback<List<SharedUserInfoBean>>() {
            @Override
            public void onSuccess(List<SharedUserInfoBean> bean) {
                notifyLoadingSuccessAsync();
                // Loading is dismissed before the result is checked, and a null list is treated
                // like an empty one.
                if (bean == null || bean.size() == 0)
                    showEmptyData();
                else {
                    showHasData();
                    sharedUsersLiveData.setValue(bean);
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                notifyLoadingSuccessAsync();
                LogUtils.e("onResponseException" + error);
                showEmptyData();
            }
        });

    }

    /**
     * confirmRemoveUser passes the sharer's member id here. On success the list reloads and
     * TuyaApiManager observers are notified. On error it logs and shows the error message.
     */
    private void removeReceivedUserShare(long homeId) {
        ThingHomeSdk.getDeviceShareInstance().removeReceivedUserShare(homeId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtils.e("onResponseException" + error);
                showToast(error);
            }

            @Override
            public void onSuccess() {
                loadReceivedUsers();
                TuyaApiManager.getInstance().notifyObservers();
            }
        });
    }

    public void loadReceivedShareInfo(long userId) {
        this.shareUserId = userId;
        showLoading();
        ThingHomeSdk.getDeviceShareInstance().getReceivedShareInfo(userId, new IThingResultCallback<ShareReceivedUserDetailBean>() {
            @Override
            public void onSuccess(ShareReceivedUserDetailBean shareReceivedUserDetailBean) {
                detailLiveData.setValue(shareReceivedUserDetailBean);
                notifyLoadingSuccessAsync();
            }

            // On failure only loading is dismissed, with no toast, and detailLiveData keeps any
            // earlier value.
            @Override
            public void onError(String errorCode, String error) {
                LogUtils.e("onResponseException" + error);
                notifyLoadingSuccessAsync();

            }
        });
    }

    public MutableLiveData<String> getRemarkLiveData() {
        return remarkLiveData;
    }

    public MutableLiveData<ShareReceivedUserDetailBean> getDetailLiveData() {
        return detailLiveData;
    }

    public MutableLiveData<List<SharedUserInfoBean>> getSharedUsersLiveData() {
        return sharedUsersLiveData;
    }

    public void renameShare(AppCompatActivity activity) {
        // Prefills the dialog with the loaded remark name, or with an empty string when no detail
        // has been loaded yet.
        String remark = detailLiveData.getValue() == null ? "" : detailLiveData.getValue().getRemarkName();
        DialogUtil.showInputDialogNoCancel(activity, getString(R.string.rename), getString(R.string.mf_device_remark), remark, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // An empty name is rejected with a toast, and no request is sent.
                if (TextUtils.isEmpty(result)) {
                    showToast(getString(R.string.cannot_input_empty_string));
                    return;
                }
                // The rename always goes through SocketBusiness with no loading shown, and a
                // failure only shows the error message.
                new SocketBusiness().updateSharerName(shareUserId, result, new Business.ResultListener<Object>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, Object o, String s) {
                        showToast(bizResponse.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, Object o, String s) {
                        remarkLiveData.setValue(result);
                    }
                });
            }
        });
    }

    public void confirmRemoveUser(AppCompatActivity appCompatActivity, SharedUserInfoBean sharedUserInfoBean) {
        // The quoted remark name, then "? " and the second tip string, fill the format placeholder
        // of the confirmation text. Confirming removes the sharer by member id, and cancelling
        // does nothing.
        DialogUtil.showConfirmDialog(appCompatActivity, appCompatActivity.getResources().getString(R.string.thing_warm_tips), String.format(appCompatActivity.getResources().getString(R.string.mf_common_sure_delete_place), "\"" + sharedUserInfoBean.getRemarkName() + "\"? " + appCompatActivity.getResources().getString(R.string.mf_device_user_share_deivces_all_delete_tips)), new DialogOnListener() {
            @Override
            public void onConfirm() {
                removeReceivedUserShare(sharedUserInfoBean.getMemeberId());
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
