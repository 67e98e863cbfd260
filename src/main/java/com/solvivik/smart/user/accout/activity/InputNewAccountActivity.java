/*
 * Collects a new phone number and a verification code to change the account. Get Code requests a
 * code for the typed number using the user's phone code and region code. Each verify response
 * starts the view model countdown, whose values are shown on the Get Code label. Next depends on
 * the lengths of both fields, and pressing it submits both to changeAccount. A true change result
 * closes the screen.
 */
package com.solvivik.smart.user.accout.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;

import com.calverex.smart.android.user.bean.User;
import com.solvivik.module.user.R;
import com.solvivik.module.user.databinding.ActivityInputNewaccountBinding;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.user.ActionType;
import com.solvivik.smart.user.accout.viewmodel.ChangeAccountViewModel;

public class InputNewAccountActivity extends BaseActivity<ActivityInputNewaccountBinding, ChangeAccountViewModel> {

    @Override
    public String getToolBarTitle() {
        return null;
    }

    @Override
    public ActivityInputNewaccountBinding getBinding(LayoutInflater inflater) {
        return ActivityInputNewaccountBinding.inflate(inflater);
    }

    @Override
    public void init() {
        // The title is the account text passed in by ChangeAccountGetCodeActivity; it is set
        // before the null-user check, so it still shows when no user is loaded.
        binding.tvTitle.setText(getIntent().getStringExtra("title"));
        User user = mViewModel.getUser();
        // Without a user, none of the listeners or observers below are attached, so the screen
        // does not respond.
        if (user == null) return;
        binding.btnNext.setEnabled(false);
        binding.btnNext.setOnClickListener(this::onVerifyClick);
        binding.etPhone.setOnTextChange(this::onPhoneTextChanged);
        binding.tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(binding.etPhone.getText())) {//空判断
                    showToast(getResources().getString(R.string.mf_user_please_input_new_phone_number));
                    return;
                }
                mViewModel.sendAccountCode(binding.etPhone.getText(), user.getPhoneCode(), ActionType.UPDATE_EMAIL.getType(), user.getDomain().getRegionCode());
            }
        });

        mViewModel.getMessageLiveData().observe(this, new Observer<String>() {

            @Override
            public void onChanged(String s) {
                // A null message or the literal "success" is ignored; any other message shows the
                // view model's errorMessage rather than the message itself.
                if (s != null && !s.equals("success")) {
                    showToast(mViewModel.errorMessage);
                }
            }
        });

        mViewModel.getChangeResult().observe(this, this::onFinishRequested);
        mViewModel.getVerifyResult().observe(this, this::onResendRequested);
        binding.etCode.setOnTextChange(this::onCodeTextChanged);
        binding.etPhone.setOnTextChange(this::onCodeInputChanged);
        mViewModel.getCountdownLiveData().observe(this, this::updateCountdown);

    }

    private void onResendRequested(Boolean aBoolean) {
        // The Boolean is ignored: any verify result, true or false, restarts the countdown.
        mViewModel.startCountdown();
    }

    private void onCodeTextChanged(String text) {
        // Both fields are checked on every change, so a 4-digit code with a 10-character number
        // still leaves Next disabled.
        binding.btnNext.setEnabled(text.length() >= 4 && binding.etPhone.getText().length() >= 11);
    }

    private void onCodeInputChanged(String text) {
        binding.btnNext.setEnabled(text.length() >= 11 && binding.etCode.getText().length() >= 4);
    }

    private void onFinishRequested(Boolean aBoolean) {
        if (aBoolean)
            finish();
    }


    private void onPhoneTextChanged(String s) {
        binding.btnNext.setEnabled(s.length() >= 11);
    }


    private void onVerifyClick(View v) {
        if (TextUtils.isEmpty(binding.etPhone.getText())) {
            showToast(getString(R.string.mf_user_please_input_new_phone_number));
            return;
        }
        if (TextUtils.isEmpty(binding.etCode.getText())) {
            showToast(getString(R.string.thing_input_validate_code));
            return;
        }
        mViewModel.changeAccount(binding.etPhone.getText(), binding.etCode.getText());
    }

    private void updateCountdown(Integer i) {
        // Zero means the countdown has ended, so the label returns to the resend text; otherwise
        // it shows the seconds left, for example 42s.
        if (i == 0) {
            binding.tvGetCode.setText(R.string.login_getcode_resend);
        } else {
            binding.tvGetCode.setText(i + "s");
        }
    }

}
