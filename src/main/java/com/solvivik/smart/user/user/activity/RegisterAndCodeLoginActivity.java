/*
 * Shared first step of several account flows, chosen by the ACCOUNT_TYPE extra. init sets the
 * heading per type and hides the agreement row for code login, password reset, phone binding and
 * password change. The user picks a country and enters an account, and Next stays disabled until
 * the rules in updateNextButtonState hold. Pressing Next asks the view model to send a code. The
 * reply string, arriving on the message LiveData, either shows an error, opens an exit dialog or
 * moves on to the code input screen with the account and country values.
 */
package com.solvivik.smart.user.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.smart.android.user.bean.User;
import com.solvivik.module.user.R;
import com.solvivik.module.user.databinding.ActivityRegisterBinding;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.listener.OnLoginResultListener;
import com.solvivik.smart.manager.ThirdLoginManager;
import com.solvivik.smart.service.IThirdLoginService;
import com.solvivik.smart.user.ActionType;
import com.solvivik.smart.user.user.viewmodel.LoginViewModel;
import com.solvivik.smart.utils.PartClickUtil;
import com.solvivik.smart.utils.SharedPreferenceUtil;
import com.solvivik.smart.utils.StatusBarUtil;
import com.solvivik.smart.utils.StringUtil;
import com.solvivik.smart.utils.ToastUtil;

@Route(path = "/user/register_code")
public class RegisterAndCodeLoginActivity extends BaseActivity<ActivityRegisterBinding, LoginViewModel>
        implements View.OnClickListener {
    /**
     * Read from the ACCOUNT_TYPE extra in init, defaulting to 0. It is compared with ActionType
     * values and forwarded to sendAccountCode and the code input screen.
     */
    private int accountType = 0;
    private String countryRegion;
    private String countryName;
    /**
     * Always set together with countryRegion from the same source, so both hold the same dialing
     * code.
     */
    private String selectedCountryRegion;
    private String countryCode;
    private IThirdLoginService<User> primaryThirdLoginService;
    private IThirdLoginService<User> secondaryThirdLoginService;

    private void onSendCodeResult(String s) {
        // Loading stops before the null check, so every emission ends the spinner, even a null
        // one.
        stopDialogLoading();
        binding.btnNext.hideLoading();
        if (s != null) {
            stopDialogLoading();
            // IS_EXISTS opens the view model's exit dialog. Any text other than success shows the
            // view model's errorMessage rather than the raw string.
            if ("IS_EXISTS".equals(s)) {
                mViewModel.showExitDialog(this);
                return;
            }
            if (!s.equals("success")) {
                showToast(mViewModel.errorMessage);
                return;
            }
            // Extras use the receiving screen's names: CountryCode carries countryRegion,
            // COUNTRY_SIMPLE carries countryCode and CountryRegion carries selectedCountryRegion.
            ARouter.getInstance()
                    .build("/user/codeInput")
                    .withString("AccountName", binding.registerFirst.etEmail.getText())
                    .withString("CountryCode", countryRegion)
                    .withInt("ACCOUNT_TYPE", accountType)
                    .withString("COUNTRY_SIMPLE", countryCode)
                    .withString("CountryRegion", selectedCountryRegion)
                    .navigation(this);
        }
    }

    private void onSecondaryThirdLoginClick(View view) {
        // Without a service from ThirdLoginManager, the tap does nothing and no loading dialog is
        // shown.
        if (secondaryThirdLoginService != null) {
            showLoadingDialog();
            secondaryThirdLoginService.login(this, countryRegion, new OnLoginResultListener<User>() {
                @Override
                public void onSuccess(User user) {

                }
            });
        }

    }

    private void onPrimaryThirdLoginClick(View view) {
        if (primaryThirdLoginService != null) {
            showLoadingDialog();
            primaryThirdLoginService.login(this, countryRegion, new OnLoginResultListener<User>() {
                @Override
                public void onSuccess(User user) {

                }
            });
        }

    }

    /**
     * Next requires non-empty country text and a non-empty, valid account. Except for
     * RESET_PASSWORD, the agreement checkbox must also be checked while the agreement row is shown.
     */
    private void updateNextButtonState() {
        if (accountType == ActionType.RESET_PASSWORD.getType()) {
            binding.btnNext.setEnabled(TextUtils.isEmpty(binding.registerFirst.tvCountry.getText())
                    || TextUtils.isEmpty(binding.registerFirst.etEmail.getText())
                    || !StringUtil.isValidAccount(binding.registerFirst.etEmail.getText()) ? false : true);
        } else {
            // For LOGIN, BIND_MOBILE and MODIFY_PASSWORD, init hides the agreement row, so the
            // checkbox clause is false and this branch acts like the reset one. Only other types,
            // such as the default 0, need the box checked.
            binding.btnNext.setEnabled(TextUtils.isEmpty(binding.registerFirst.tvCountry.getText())
                    || TextUtils.isEmpty(binding.registerFirst.etEmail.getText())
                    || !StringUtil.isValidAccount(binding.registerFirst.etEmail.getText())
                    || (binding.registerFirst.privacyLayout.getVisibility() == View.VISIBLE
                    && !binding.registerFirst.ivAgree.isChecked()) ? false : true);
        }
    }

    private void setupTextWatchers() {
        // Runs once before the watcher is attached so Next starts in the right state; an empty
        // account keeps it disabled.
        updateNextButtonState();
        binding.registerFirst.etEmail.setOnTextChange(this::onAccountChanged);
    }

    private void setupThirdLoginButtons() {
        binding.thirdLogin.tvThirdName.setText(getString(R.string.mf_user_third_sign_up));
        // rlFecebook drives the secondary service and rlGoogle the primary one, as assigned in
        // init.
        binding.thirdLogin.rlFecebook.setOnClickListener(this::onSecondaryThirdLoginClick);
        binding.thirdLogin.rlGoogle.setOnClickListener(this::onPrimaryThirdLoginClick);
    }

    private void initListener() {
        // One activity-level listener handles country, agreement and Next taps, branching on view
        // id in onClick.
        binding.registerFirst.countryLayout.setOnClickListener(this);
        binding.registerFirst.ivAgree.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        setupThirdLoginButtons();
    }

    private void onAccountChanged(String s) {
        updateNextButtonState();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rlCountry) {
            ARouter.getInstance()
                    .build("/user/SelectCountryActivity")
                    .navigation(this, 200);
        } else if (v.getId() == R.id.ivAgree) {
            // Tapping the agreement box re-runs the enable rule, since the only text watcher is on
            // the account field.
            updateNextButtonState();
        } else if (v.getId() == R.id.btnNext) {
            // The spinner starts before validation, so each early exit must hide it again.
            binding.btnNext.showLoading();
            int version = Constants.versionCode;
            // these versions only accept an e-mail address as account
            if (((version == 15 ||
                    version == 17) ? 1 : 0) != 0) {
                String account = binding.registerFirst.etEmail.getText().toString();
                // Other builds rely on isValidAccount alone, which the enabled state already
                // enforces.
                if (!StringUtil.isValidEmail(account)) {
                    ToastUtil.showToast(this, getString(R.string.mf_common_please_enter_correct_email));
                    binding.btnNext.hideLoading();
                    return;
                }
            }
            // Stored before the request is sent. The reply comes back through onSendCodeResult,
            // which hides the spinner.
            SharedPreferenceUtil.getInstance().put("CountryRegion", countryCode);
            mViewModel.sendAccountCode(binding.registerFirst.etEmail.getText(), countryRegion, accountType, selectedCountryRegion);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the button spinner so it does not keep showing loading as the screen closes.
        binding.btnNext.hideLoading();
    }

    @Override
    public String getToolBarTitle() {
        return null;
    }

    @Override
    public ActivityRegisterBinding getBinding(LayoutInflater layoutInflater) {
        return ActivityRegisterBinding.inflate(layoutInflater);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void init() {

        primaryThirdLoginService = ThirdLoginManager.getInstance().getGoogleLoginService();

        secondaryThirdLoginService = ThirdLoginManager.getInstance().getFacebookLoginService();

        binding.btnNext.setText(getString(R.string.next).toUpperCase());
        StatusBarUtil.setStatusBar(this);
        if (Constants.versionCode == 17) {
            StatusBarUtil.setStatusBarColorFit(this, R.color.transparent);
            getWindow().getDecorView().setBackground(getResources().getDrawable(R.drawable.icon_user_bg));
        }
        selectedCountryRegion = mViewModel.getDefaultCountryCode();   // 国家区号
        // Defaults for the picker-driven fields until onActivityResult replaces them.
        countryCode = mViewModel.getDefaultRegionCode();
        accountType = getIntent().getIntExtra("ACCOUNT_TYPE", 0);   // 跳转过来的接口类型
        if (accountType == ActionType.LOGIN.getType()) {  // 纯码登陆
            binding.registerFirst.tvName.setText(R.string.mf_user_msg_code_login);
            binding.registerFirst.privacyLayout.setVisibility(View.GONE);
        } else if (accountType == ActionType.RESET_PASSWORD.getType()) {  // 忘记密码
            binding.registerFirst.tvName.setText(R.string.login_forget);
            binding.registerFirst.privacyLayout.setVisibility(View.GONE);
        } else if (accountType == ActionType.BIND_MOBILE.getType()) { // 绑定手机
            binding.registerFirst.tvName.setText(R.string.mf_user_bind_mobile_phone);
            binding.registerFirst.privacyLayout.setVisibility(View.GONE);
        } else if (accountType == ActionType.MODIFY_PASSWORD.getType()) {
            binding.registerFirst.tvName.setText(R.string.thing_change_login_keyword);
            binding.registerFirst.privacyLayout.setVisibility(View.GONE);
        }
        // Same source as selectedCountryRegion at the start of init, so both fields start equal.
        countryRegion = mViewModel.getDefaultCountryCode();
        countryName = mViewModel.getDefaultCountryName(this);
        // Shows the name plus "+" and the dialing code when the view model allows it; builds 19
        // and 21 then show the name only.
        binding.registerFirst.tvCountry.setText(countryName + (mViewModel.shouldDisplayCountryCode() ? "+" + countryRegion : ""));
        int version = Constants.versionCode;
        if (version == 19 || version == 21) {
            binding.registerFirst.tvCountry.setText(countryName);
        }
        // Link movement is set so that the clickable parts built by PartClickUtil react to taps.
        binding.registerFirst.tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        binding.registerFirst.tvPrivacy.setText(PartClickUtil.createPrivacyText(this,
                getResources().getString(R.string.mf_user_warranthing_policy_str),
                " " + getResources().getString(R.string.thing_mobile_login_privacy_and) + " ",
                getResources().getString(R.string.service_agreement),
                getResources().getString(R.string.login_privacy_link),
                getResources().getColor(R.color.register_privacy_color)));

        initListener();
        setupTextWatchers();
        // Every reply to sendAccountCode lands in onSendCodeResult.
        mViewModel.getMessageLiveData()
                .observe(this, this::onSendCodeResult);
        if (Constants.versionCode == 17) {
            // Build 17 also got a transparent status bar and a full-window background image
            // earlier in init.
            setBackColor(ContextCompat.getColor(this, com.solvivik.tuya.R.color.white));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both services receive every result first, so their sign-in flows can finish even when
        // the request code is not the picker's 200.
        IThirdLoginService<User> thirdPartyLoginService = primaryThirdLoginService;
        if (thirdPartyLoginService != null) {
            thirdPartyLoginService.onActivityResult(requestCode, resultCode, data);
        }
        IThirdLoginService<User> fbLoginService = secondaryThirdLoginService;
        if (fbLoginService != null) {
            fbLoginService.onActivityResult(requestCode, resultCode, data);
        }
        if (data == null) {
            return;
        }

        // result of the country selection screen
        if (requestCode == 200) {
            // The CountryRegion extra fills both selectedCountryRegion and countryRegion, keeping
            // them equal.
            selectedCountryRegion = data.getStringExtra("CountryRegion");
            countryName = data.getStringExtra("CountryName");
            countryRegion = data.getStringExtra("CountryRegion");
            countryCode = data.getStringExtra("CountryCode");
            binding.registerFirst.tvCountry.setText(countryName
                    + (mViewModel.shouldDisplayCountryCode() ? "+" + countryRegion : ""));
            // Here only build 19 drops the dialing code, while init drops it for builds 19 and 21.
            if (Constants.versionCode == 19) {
                binding.registerFirst.tvCountry.setText(countryName);
            }
        }
    }
}
