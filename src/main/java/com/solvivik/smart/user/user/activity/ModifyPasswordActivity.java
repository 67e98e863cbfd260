/*
 * Screen for entering and confirming a new password. Submit is enabled only while both fields hold
 * at least 6 characters, sends both values to the view model, and the activity closes once the
 * view model reports back.
 */
package com.solvivik.smart.user.user.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.solvivik.module.user.R;
import com.solvivik.module.user.databinding.ActivityModifyPasswordBinding;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.user.user.viewmodel.ModifyPasswordViewModel;

public class ModifyPasswordActivity extends BaseActivity<ActivityModifyPasswordBinding, ModifyPasswordViewModel> {

    private void onNewPasswordChanged(String s) {
        // Each watcher tests its own new text plus the other field, so typing order does not
        // matter; 6 and 5 characters keep submit disabled.
        binding.submitButton.setEnabled(s.length() >= 6 && binding.confirmPasswordInput.getText().length() >= 6);
    }

    private void onSubmitClick(View view) {
        // Whether the two entries match is not checked on this screen; both are passed as typed.
        mViewModel.changePassword(binding.newPasswordInput.getText(), binding.confirmPasswordInput.getText());
    }

    private void onPasswordModified(Boolean aBoolean) {
        // Finishes on any emitted value, whatever the Boolean holds.
        finish();
    }

    private void onConfirmPasswordChanged(String s) {
        binding.submitButton.setEnabled(s.length() >= 6 && binding.newPasswordInput.getText().length() >= 6);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.thing_change_login_keyword);
    }

    @Override
    public void init() {
        binding.submitButton.setEnabled(false);
        binding.newPasswordInput.setOnTextChange(this::onNewPasswordChanged);
        binding.confirmPasswordInput.setOnTextChange(this::onConfirmPasswordChanged);
        binding.submitButton.setOnClickListener(this::onSubmitClick);
        mViewModel.getModifySuccess().observe(this, this::onPasswordModified);
    }

    @Override
    public ActivityModifyPasswordBinding getBinding(LayoutInflater layoutInflater) {
        return ActivityModifyPasswordBinding.inflate(layoutInflater);
    }
}
