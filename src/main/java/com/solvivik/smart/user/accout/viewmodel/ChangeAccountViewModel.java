package com.solvivik.smart.user.accout.viewmodel;

import android.app.Application;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.solvivik.module.user.R;
import com.solvivik.smart.api.RequestListener;
import com.solvivik.smart.base.BaseStringResponseCallback;
import com.solvivik.smart.user.user.viewmodel.LoginViewModel;
import com.solvivik.smart.utils.RetrofitUtil;

/**
 * Overrides the countdown from LoginViewModel with its own LiveData, so observers of
 * getCountdownLiveData see this timer.
 */
public class ChangeAccountViewModel extends LoginViewModel {
    MutableLiveData<Boolean> verifyResult = new MutableLiveData<>();//切换账号验证结果
    private MutableLiveData<Boolean> changeResult = new MutableLiveData<>();//切换账号结果
    private MutableLiveData<Integer> countdown = new MutableLiveData<>();//计时器
    private CountDownTimer countDownTimer;

    public ChangeAccountViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void startCountdown() {
        // Runs 60 s with a tick each second and emits whole seconds left, e.g. 45,300 ms gives 45,
        // then 0 on finish. A timer still running from an earlier call is cancelled first.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                countdown.postValue((int) (millisUntilFinished / 1000));
            }

            public void onFinish() {
                countdown.postValue(0);
            }
        }.start();
    }

    @Override
    public MutableLiveData<Integer> getCountdownLiveData() {
        return countdown;
    }

    @Override
    protected void onCleared() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onCleared();
    }

    public MutableLiveData<Boolean> getVerifyResult() {
        return verifyResult;
    }

    public MutableLiveData<Boolean> getChangeResult() {
        return changeResult;
    }

    /**
     * 切换账号
     */
    public void changeAccount(String account, String code) {
        // The user id is the signed-in user's uid, the id the backend knows the user by.
        // changeResult only ever receives true; errors just toast.
        RetrofitUtil.getApiService().updatePhone(account, code, getUser().getUid()).enqueue(new BaseStringResponseCallback<>(new RequestListener<String>() {
            @Override
            public void onSuccess(String entity) {
                changeResult.setValue(true);
                showToast(getString(R.string.success));
            }

            @Override
            public void onError(String code, String msg) {
                showToast(msg);
            }
        }));

    }
}
