/*
 * Completes a nickname change. On success it emits the name on the AccountViewModel's nickName,
 * writes both name and head image to the stored UserBean and notifies observers; an error only
 * toasts. viewModel, nickName and headImg must be set before a callback arrives.
 */
package com.solvivik.smart.user.accout.viewmodel;

import com.solvivik.smart.api.RequestListener;
import com.solvivik.smart.bean.UserBean;
import com.solvivik.smart.tuya.manager.TuyaApiManager;

 class NickNameRequestListener implements RequestListener<String> {
     AccountViewModel viewModel;
    String nickName;
    String headImg;
    @Override
    public void onSuccess(String entity) {

        viewModel.nickName.setValue(nickName);
        UserBean userBean = viewModel.getUserBean();
        userBean.setHeadImg(headImg);
        userBean.setNickName(nickName);
        viewModel.saveUserBean(userBean);

        TuyaApiManager.getInstance().notifyObservers();

    }

    @Override
    public void onError(String code, String msg) {
        viewModel.showToast(msg);
    }
}
