package com.solvivik.smart.user.user.viewmodel;

import com.calverex.smart.android.user.api.IRegisterCallback;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.solvivik.smart.user.FlashActivity;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.ToastUtil;

import java.util.ArrayList;

class LoginViewModel$17 implements IRegisterCallback {
    final LoginViewModel viewModel;
    final String uuid;
    final String pid;
    final FlashActivity activity;

    LoginViewModel$17(LoginViewModel viewModel, String uuid, String pid, FlashActivity activity) {
        this.viewModel = viewModel;
        this.uuid = uuid;
        this.pid = pid;
        this.activity = activity;
    }

    @Override
    public void onError(String errorCode, String error) {
        LgUtil.logInfo("otherLogin touristRegisterAndLogin===" + error);
        viewModel.notifyLoadingSuccessAsync();
        ToastUtil.showNonEmptyToast(activity, error);
    }

    @Override
    public void onSuccess(User user) {
        LgUtil.logInfo("otherLogin===" + user);
        ThingHomeSdk.getHomeManagerInstance().createHome(user.getUsername(), -1.0, -1.0, null, new ArrayList<>(), new LoginViewModel$17$1(this, user));
    }
}
