/*
 * Request listener that writes a fetched home count into UserViewModel.homeNum and ignores errors.
 * viewModel must be set first, and setValue needs the main thread.
 */
package com.solvivik.smart.user.fragment.viewmodel;

import com.solvivik.smart.base.BaseRequestListener;
import com.solvivik.smart.bean.UserHomeNumBean;

class HomeNumCallback extends BaseRequestListener<UserHomeNumBean> {
    UserViewModel viewModel;

    @Override
    public void onSuccess(UserHomeNumBean userHomeNumBean) {
        viewModel.homeNum.setValue(userHomeNumBean);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {

    }
}
