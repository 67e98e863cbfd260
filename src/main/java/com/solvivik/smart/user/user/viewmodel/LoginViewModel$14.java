package com.solvivik.smart.user.user.viewmodel;

import android.content.Context;

import com.calverex.smart.android.user.api.ILoginCallback;
import com.calverex.smart.android.user.bean.User;
import com.solvivik.smart.utils.LgUtil;

class LoginViewModel$14 implements ILoginCallback {
    String countryRegion;
    Context context;
    LoginViewModel viewModel;

    @Override
    public void onError(String errorCode, String error) {
        viewModel.notifyLoadingSuccessAsync();
        LgUtil.logInfo("onResponseException" + error);
        viewModel.showToast("code:" + errorCode + "   error:" + error);
        viewModel.userLiveData.setValue(null);
    }

    @Override
    public void onSuccess(User user) {
        viewModel.notifyLoadingSuccessAsync();
        viewModel.userLiveData.setValue(user);
        viewModel.syncUserInfo(viewModel.buildUserBean(user, countryRegion), context);
    }
}
