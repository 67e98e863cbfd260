/*
 * Result callback for room SDK calls on a RoomSettingViewModel: both outcomes dismiss loading, and
 * success reloads the room with the view model's stored ids and notifies observers. viewModel must
 * be assigned before either callback runs.
 */
package com.solvivik.smart.homemanager.viewmodel;

import com.apkfuns.logutils.LogUtils;
import com.calverex.smart.sdk.api.IResultCallback;
import com.solvivik.smart.tuya.manager.TuyaApiManager;

class RoomSettingViewModelCallback implements IResultCallback {

    RoomSettingViewModel viewModel;

    @Override
    public void onError(String errorCode, String errorMsg) {
        LogUtils.e("onResponseException" + errorMsg);
        viewModel.notifyLoadingSuccessAsync();
    }

    @Override
    public void onSuccess() {
        viewModel.notifyLoadingSuccessAsync();//关闭调用的动画
        viewModel.initRoom(viewModel.roomId, viewModel.homeId);
        TuyaApiManager.getInstance().notifyObservers();
    }
}
