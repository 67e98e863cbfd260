/*
 * Verifies the signed-in user's password before they can change their account. The current account
 * name is shown, and Next becomes usable once at least six characters are typed. Pressing Next
 * sends the shown account, the user's phone code, the password and the user country to the view
 * model's login check. When the view model's user LiveData emits, the screen moves on to
 * InputNewAccountActivity, passing the shown account as its title, and closes itself.
 */
package com.solvivik.smart.user.accout.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;

import com.calverex.smart.android.user.bean.User;
import com.solvivik.module.user.R;
import com.solvivik.module.user.databinding.ActivityChangeAccountGetCodeBinding;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.user.ActionType;
import com.solvivik.smart.user.accout.viewmodel.ChangeAccountViewModel;
import com.solvivik.smart.user.user.activity.RegisterAndCodeLoginActivity;
import com.solvivik.smart.utils.AppUtil;

public class ChangeAccountGetCodeActivity extends BaseActivity<ActivityChangeAccountGetCodeBinding, ChangeAccountViewModel> {

    @Override
    public String getToolBarTitle() {
        return getString(R.string.mf_user_change_phone);
    }

    @Override
    public ActivityChangeAccountGetCodeBinding getBinding(LayoutInflater inflater) {
        return ActivityChangeAccountGetCodeBinding.inflate(inflater);
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        intent.getIntExtra(Constant.type, 0);
        // The user is read once here and captured by the Next click handler, so a null user leaves
        // the button doing nothing.
        User user = mViewModel.getUser();
        if (user != null)
            binding.tvPhone.setText(AppUtil.getDisplayUsername(user));
        binding.etPassword.setOnTextChange(this::onCodeInputChanged);
        binding.tvForgetPassword.setOnClickListener(this::openResetPassword);
        binding.btnNext.setOnClickListener(v -> onSubmitClick(user, v));
        mViewModel.getUserLiveData().observe(this, new Observer<User>() {
            @Override
            public void onChanged(User user) {
                binding.btnNext.setEnabled(true);
                // Undo the loading state set in onSubmitClick before leaving the screen.
                binding.btnNext.hideLoading();
                startActivity(new Intent(ChangeAccountGetCodeActivity.this, InputNewAccountActivity.class).putExtra("title", binding.tvPhone.getText().toString()));
                finish();
            }
        });

    }

    private void onCodeInputChanged(String text) {
        // Six characters is the threshold, so a five-character entry keeps Next disabled.
        binding.btnNext.setEnabled(text.length() >= 6);
    }

    private void openResetPassword(View v) {
        Intent intent = new Intent(this, RegisterAndCodeLoginActivity.class);
        startActivity(intent.putExtra("ACCOUNT_TYPE", ActionType.RESET_PASSWORD.getType()));
    }

    private void onSubmitClick(User user, View v) {
        if (user == null) {
            return;
        }
        if (TextUtils.isEmpty(binding.etPassword.getText())) {
            showToast(R.string.mf_user_input_password);
            return;
        }
        // Disabling while loading stops a second check being sent; the button is enabled again
        // only when the user LiveData emits.
        binding.btnNext.showLoading();
        binding.btnNext.setEnabled(false);
        mViewModel.checkLoginPermission(binding.tvPhone.getText().toString(), user.getPhoneCode(), binding.etPassword.getText(), null, AppUtil.getUserCountry(), this);
    }
}
