/*
 * First step of a password reset: shows where the code will be sent, asks LoginViewModel to send
 * it, and opens CodeInputActivity once the view model reports success. AccountName and CountryCode
 * arrive as intent extras and are passed on unchanged.
 */
package com.solvivik.smart.user.user.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.solvivik.module.user.R;
import com.solvivik.module.user.databinding.ActivityGetCodeBinding;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.user.ActionType;
import com.solvivik.smart.user.user.viewmodel.LoginViewModel;
import com.solvivik.smart.utils.StatusBarUtil;

public class CodeGetActivity extends BaseActivity<ActivityGetCodeBinding, LoginViewModel> {

    @Override
    public ActivityGetCodeBinding getBinding(LayoutInflater inflater) {
        return ActivityGetCodeBinding.inflate(inflater);
    }

    @Override
    public String getToolBarTitle() {
        return "";
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBar(this);
        // The launching screen must supply AccountName, since it is used below without a null
        // check.
        String accountName = getIntent().getStringExtra("AccountName");
        String countryCode = getIntent().getStringExtra("CountryCode");
        // An account containing @ is shown as an email address, and any other as a phone number
        // with the country code, so CountryCode 44 and account 7700900000 give 44-7700900000.
        binding.tvCodeTip.setText(String.format(getString(R.string.mf_user_click_to_get_the_verification_code_which_will_be_sent_to_your_mobile_phone),
                accountName.contains("@") ? getString(R.string.login_email) : getString(R.string.login_phone),
                accountName.contains("@") ? accountName : countryCode
                        + "-" + accountName));
        binding.btnGetCode.setOnClickListener(view -> requestCode(accountName, countryCode, view));
        // Only the exact string success moves on; null or any other message leaves the screen as
        // it is.
        mViewModel.getMessageLiveData().observe(this, result -> onResetResult(accountName, countryCode, result));
    }

    private void onResetResult(String accountName, String countryCode, String result) {
        if (result == null || !result.equals("success")) {
            return;
        }
        // The next screen gets the same account and country plus the reset-password type, and
        // finish removes this screen from the back stack.
        startActivity(new Intent(this, CodeInputActivity.class).putExtra("AccountName", accountName).putExtra(
                "ACCOUNT_TYPE", ActionType.RESET_PASSWORD.getType()).putExtra("CountryCode", countryCode));
        finish();
    }

    private void requestCode(String accountName, String countryCode, View view) {
        binding.btnGetCode.start();
        // The region code comes from the domain of the SDK's current user.
        mViewModel.sendAccountCode(accountName, countryCode, ActionType.RESET_PASSWORD.getType(),
                ThingHomeSdk.getUserInstance().getUser().getDomain().getRegionCode());
    }
}
