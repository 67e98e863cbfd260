/*
 * Logs the outcome of a nickname update: code and message on failure, a fixed line on success,
 * with no other effect.
 */
package com.solvivik.smart.home.viewmodel;

import com.apkfuns.logutils.LogUtils;
import com.calverex.smart.android.user.api.IReNickNameCallback;

class NickNameSyncCallback implements IReNickNameCallback {
    @Override
    public void onError(String code, String message) {
        LogUtils.e("涂鸦用户昵称同步失败：s==" + code + "  s1==" + message);
    }

    @Override
    public void onSuccess() {
        LogUtils.e("涂鸦用户昵称同步成功");
    }
}
