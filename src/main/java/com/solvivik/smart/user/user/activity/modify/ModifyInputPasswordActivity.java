/*
 * Collects a new password after code verification, using the account name, country code, code and
 * action type passed in as intent extras. Each text change in either password field re-validates
 * the input and toggles the confirm button. RESET_PASSWORD shows a confirmation field that must
 * match. On submit, MODIFY_PASSWORD verifies the code and logs in with the new password, while any
 * other type registers an account. Results come back through the user LiveData, which opens home
 * and saves the user, and through two observers on the message LiveData: one handles an existing
 * account, and the other ends the button's loading state.
 */
package com.solvivik.smart.user.user.activity.modify;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.smart.android.user.bean.User;
import com.solvivik.module.user.R;
import com.solvivik.module.user.databinding.ActivityModifyPasswordInputBinding;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.listener.DialogOnListener;
import com.solvivik.smart.user.ActionType;
import com.solvivik.smart.user.user.viewmodel.LoginViewModel;
import com.solvivik.smart.utils.AppUtil;
import com.solvivik.smart.utils.DialogUtil;
import com.solvivik.smart.utils.NavigationUtil;
import com.solvivik.smart.utils.StatusBarUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route(path = "/user/modifyInputPassword")
public class ModifyInputPasswordActivity extends BaseActivity<ActivityModifyPasswordInputBinding, LoginViewModel> {
    /**
     * Read from extras with a default of 0. It decides the confirmation field's visibility, the
     * validation rule and which view-model call submit makes.
     */
    private int accountType;
    /**
     * Holds the last text delivered by either field's change callback; this is the value submitted
     * as the password.
     */
    private String inputPassword;
    // Requires at least one letter and one digit
    private final Pattern passwordPattern = Pattern.compile(".*[a-zA-Z].*[0-9]|.*[0-9].*[a-zA-Z]");;

    @Override
    public ActivityModifyPasswordInputBinding getBinding(LayoutInflater inflater) {
        return ActivityModifyPasswordInputBinding.inflate(inflater);
    }

    @Override
    public String getToolBarTitle() {
        return null;
    }

    @Override
    public void init() {
        setToolBarBackground(getResources().getColor(R.color.app_bar_bg));
        StatusBarUtil.setStatusBar(this);
        Intent intent = getIntent();
        String countryCode = intent.getStringExtra("CountryCode");
        String account = intent.getStringExtra("AccountName");
        String code = intent.getStringExtra("code");
        accountType = intent.getIntExtra("ACCOUNT_TYPE", 0);
        binding.btnConfirm.setText(getString(R.string.thing_confirm).toUpperCase());
        // Only RESET_PASSWORD makes the confirmation field visible; other types leave it as the
        // layout sets it and change the password hint instead.
        if(accountType == ActionType.RESET_PASSWORD.getType()){
            binding.etConfirmPwd.setVisibility(View.VISIBLE);
        }else {
            binding.etPwd.setHintText(getString(R.string.wifi_ssid_hint_password));
        }

        binding.etPwd.setOnTextChange(s -> {
            onPasswordTextChanged(s);
        });

        binding.etConfirmPwd.setOnTextChange(s -> {
            onPasswordTextChanged(s);
        });

        binding.btnConfirm.setOnClickListener(v -> {
            onSubmitClick( account, countryCode, code,  v);
        });
        mViewModel.getUserLiveData().observe(this, user -> {
            navigateHome(user);
        });
        mViewModel.getMessageLiveData().observe(this, result -> {
            handleAccountExists(account, result);
        });


        mViewModel.getMessageLiveData().observe(this, result -> {
            onRequestFinished(result);
        });

    }

    private void onPasswordTextChanged(String s) {
        // Input outside 6 to 20 characters disables the button, records the input and returns
        // early.
        if(s.length() < 6 || s.length() > 20 ) {binding.btnConfirm.setEnabled(false); inputPassword = s; return;}
        // find() searches for a letter followed by a digit or a digit followed by a letter. So
        // "pass12" and "12pass" pass, while "123456" and "abcdef" fail.
        Matcher matcher = passwordPattern.matcher(s);
        // Trimming makes surrounding spaces count against length here. For example, "  abc1 " has
        // length 7 and gets past the first check, but trims to 4 and fails.
        boolean lenConform = s.trim().length() >= 6 && s.trim().length() <= 20;
        boolean isLegal = lenConform && matcher.find();
        if(accountType == ActionType.RESET_PASSWORD.getType()){
            // For RESET_PASSWORD the button is enabled only when the input is legal and both
            // fields' texts are equal.
            binding.btnConfirm.setEnabled(!(!isLegal
                    || !binding.etConfirmPwd.getText().equals(binding.etPwd.getText())));
        }else {
            binding.btnConfirm.setEnabled(isLegal);
        }
        inputPassword = s;
    }

    private void handleAccountExists(String account, String result) {
        // "IS_EXISTS" opens a dialog whose confirm opens the login screen with the account name
        // prefilled; cancel only closes it.
        if(result.equals("IS_EXISTS")){
            DialogUtil.showConfirmDialog(this, getString(R.string.thing_warm_tips), getString(R.string.mf_user_account_is_exit),
                    new DialogOnListener() {
                        @Override
                        public void onConfirm() {
                            ARouter.getInstance().build("/user/login").withString("AccountName", account).navigation();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    }

    private void onRequestFinished(String result) {
        // Any message, whatever its value, ends the confirm button's loading state.
        binding.btnConfirm.hideLoading();
    }

    private void navigateHome(User user) {
        binding.btnConfirm.hideLoading();
        if (user == null) {
            binding.btnConfirm.hideLoading();
            return;
        }
        Intent intent = new Intent();
        // Constants.versionCode selects which home activity is launched, named by class string
        // within this app's package.
        if(Constants.versionCode == 19){
            intent.setClassName(getPackageName(),"com.solvivik.sq_home.activity.SqMainActivity");
        }else {
            intent.setClassName(getPackageName(), "com.solvivik.smart.home.activity.MainActivity");
        }
        startActivity(intent);
        // The user info is saved after the home activity is started.
        NavigationUtil.saveUserInfo(user);
    }


    private void onSubmitClick(String accountName, String countryCode, String code, View view) {
        // Loading shows before the request and is hidden by the message or user observer when a
        // result arrives.
        binding.btnConfirm.showLoading();
        // MODIFY_PASSWORD verifies the code and logs in with the new password; every other type
        // registers an account with it.
        if(accountType == ActionType.MODIFY_PASSWORD.getType()){
            mViewModel.verifyAndLogin(accountName, countryCode, code, inputPassword, AppUtil.getUserCountry(), this);
        }else {
            mViewModel.registerAccount( accountName, countryCode, code, inputPassword);
        }
    }
}
