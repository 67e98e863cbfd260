/*
 * Handles an account-verification response for a ChangeAccountViewModel, whose viewModel field
 * must be set beforehand. Success toasts and sets verifyResult to true; an error only toasts.
 */
package com.solvivik.smart.user.accout.viewmodel;

import com.solvivik.module.user.R;
import com.solvivik.smart.api.RequestListener;

class VerifyAccountRequestListener implements RequestListener<String> {
    ChangeAccountViewModel viewModel;

    @Override
    public void onSuccess(String entity) {
        viewModel.showToast(viewModel.getString(R.string.success));
        viewModel.verifyResult.setValue(true);
    }

    @Override
    public void onError(String code, String msg) {
        viewModel.showToast(msg);
    }
}
