/*
 * Dialog listener whose confirm action opens the "/feedback/AddFeedBack" route through ARouter;
 * its cancel action does nothing.
 */
package com.solvivik.smart.chat.viewmodel;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvivik.smart.listener.DialogOnListener;

/**
 * Add Feedback 确认对话框 — 跳转反馈页
 */
class AddFeedbackConfirmListener implements DialogOnListener {

    @Override
    public void onConfirm() {
        ARouter.getInstance().build("/feedback/AddFeedBack").navigation();
    }

    @Override
    public void onCancel() {

    }
}
