/*
 * Sends a password change request and reports its outcome. changePassword enqueues the call. A
 * success shows a toast and sets the shared flag to true, while an error only shows the server
 * message. Nothing in this class ever sets the flag to false, so observers only learn about
 * success through it.
 */
package com.solvivik.smart.user.user.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.solvivik.module.user.R;
import com.solvivik.smart.api.RequestListener;
import com.solvivik.smart.base.BaseStringResponseCallback;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.utils.RetrofitUtil;

public class ModifyPasswordViewModel extends BaseViewModel {

    private MutableLiveData<Boolean> modifySuccess = new MutableLiveData<>();

    public ModifyPasswordViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getModifySuccess() {
        return modifySuccess;
    }

    public void changePassword(String oldPws, String newPws) {
        // The API takes the new password first and the old one second, the reverse of this
        // method's parameter order.
        RetrofitUtil.getApiService().updatePassword(newPws, oldPws).
                enqueue(new BaseStringResponseCallback<String>(new RequestListener<String>() {
                    @Override
                    public void onSuccess(String stringBaseResponse) {
                        showToast(getString(R.string.success));
                        modifySuccess.setValue(true);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        showToast(msg);
                    }
                }));
    }
}
