/*
 * Writes a fetched nickname into UserViewModel.nickName and ignores errors. viewModel must be set
 * first, and setValue needs the main thread.
 */
package com.solvivik.smart.user.fragment.viewmodel;

import com.solvivik.smart.base.BaseRequestListener;

class NickNameCallback extends BaseRequestListener<String> {
    UserViewModel viewModel;

    @Override
    public void onSuccess(String s) {
        viewModel.nickName.setValue(s);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {

    }
}
