/*
 * Shows the signed-in user's email in a tip and, when the code button is pressed, asks the view
 * model to send a verification code for the password-change action. The shared message LiveData
 * reports the send result back to this screen. A "success" result routes to the code-input screen,
 * and any other non-null result shows the view model's errorMessage.
 */
package com.solvivik.smart.user.user.activity.modify;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.smart.android.user.bean.User;
import com.solvivik.module.user.R;
import com.solvivik.module.user.databinding.ActivityChangePasswordBinding;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.user.ActionType;
import com.solvivik.smart.user.user.viewmodel.LoginViewModel;
import com.solvivik.smart.utils.StatusBarUtil;

@Route(path = "/user/change_password")
public class ChangePasswordActivity extends BaseActivity<ActivityChangePasswordBinding, LoginViewModel> implements View.OnClickListener {


    @Override
    public ActivityChangePasswordBinding getBinding(LayoutInflater inflater) {
        return ActivityChangePasswordBinding.inflate(inflater);
    }

    @Override
    public String getToolBarTitle() {
        return null;
    }

    @SuppressLint({"SetTextI18n", "StringFormatMatches"})
    @Override
    public void init() {
        StatusBarUtil.setStatusBarColorFit(this, R.color.white);
        setToolBarBackground(getResources().getColor(R.color.white));
        User user = mViewModel.getUser();
        // With no user, init returns before the observer and click listener are registered, so the
        // code button does nothing.
        if (user == null) return;
        binding.tvCheckTip.setText(String.format(getString(R.string.mf_user_account_code_content), user.getEmail()));


        mViewModel.getMessageLiveData().observe(this, result -> {
            onChangePasswordResult(result);
        });

        binding.codeBtn.setOnClickListener(this);
    }

    private void onChangePasswordResult(String result) {
        stopDialogLoading();
        // A null result only dismisses the loading dialog.
        if(result == null){
            return;
        }
        stopDialogLoading();
        // Only the exact string "success" advances; any other value toasts the errorMessage field,
        // not the result string itself.
        if( result.equals("success")) {
            ARouter.getInstance().build("/user/modifyCodeInput").navigation();
        } else {
            showToast(mViewModel.errorMessage);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.codeBtn) {
            User user = mViewModel.getUser();
            // The region code comes from the user's domain, and the action type marks this send as
            // the password-modify flow.
            mViewModel.sendAccountCode(user.getEmail(), user.getPhoneCode(), ActionType.MODIFY_PASSWORD.getType(), user.getDomain().getRegionCode());
        }
    }
}
