package com.solvivik.smart.user.user.viewmodel;

import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.solvivik.smart.tuya.manager.TuyaApiManager;
import com.solvivik.smart.utils.AppUtil;
import com.solvivik.smart.utils.LgUtil;

class LoginViewModel$17$1 implements IThingHomeResultCallback {
    final LoginViewModel$17 outer;
    final User user;

    LoginViewModel$17$1(LoginViewModel$17 loginViewModel17, User user) {
        outer = loginViewModel17;
        this.user = user;
    }

    @Override
    public void onSuccess(HomeBean bean) {
        LgUtil.logInfo("otherLogin createHome===" + bean);
        outer.viewModel.notifyLoadingSuccessAsync();
        TuyaApiManager.getInstance().setCurrentHome(bean);
        outer.viewModel.navigateAfterLogin(outer.uuid, outer.pid, user);
        outer.viewModel.syncUserInfo(outer.viewModel.buildUserBean(user, AppUtil.getUserCountry()), outer.activity.getApplicationContext());
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        outer.viewModel.notifyLoadingSuccessAsync();
        LgUtil.logInfo("otherLogin createHome===" + errorMsg);
        outer.viewModel.navigateAfterLogin(outer.uuid, outer.pid, user);
        outer.viewModel.syncUserInfo(outer.viewModel.buildUserBean(user, AppUtil.getUserCountry()), outer.activity.getApplicationContext());
    }
}
