/*
 * Dialog callback that opens the login screen through ARouter when confirmed and does nothing when
 * cancelled.
 */
package com.solvivik.smart.user.user.viewmodel;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvivik.smart.listener.DialogOnListener;

class LoginRedirectListener implements DialogOnListener {
    @Override
    public void onConfirm() {
        ARouter.getInstance().build("/user/login")

                .navigation();


    }

    @Override
    public void onCancel() {

    }
}
