/*
 * Password login screen that also offers two third-party sign-in buttons and a country picker.
 * init loads the saved account name and the default country values from the view model, then wires
 * text watchers, click handlers and LiveData observers. The login button stays disabled until the
 * account has at least 11 characters and the password at least 6. Clicking it shows a spinner and
 * asks the view model to check the login. Whether the user comes from that check or from a
 * third-party login, it reaches onLoginResult, which saves the region, notifies ThingWrapper,
 * opens the next screen and closes other activities through AppManager.
 */
package com.solvivik.smart.user.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.wrapper.api.ThingWrapper;
import com.solvivik.module.user.R;
import com.solvivik.module.user.databinding.ActivityLoginBinding;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.common.AppManager;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.listener.OnLoginResultListener;
import com.solvivik.smart.manager.ThirdLoginManager;
import com.solvivik.smart.service.IThirdLoginService;
import com.solvivik.smart.user.ActionType;
import com.solvivik.smart.user.user.viewmodel.LoginViewModel;
import com.solvivik.smart.utils.NavigationUtil;
import com.solvivik.smart.utils.SharedPreferenceUtil;
import com.solvivik.smart.utils.StatusBarUtil;

@Route(path = "/user/login")
public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginViewModel>
        implements View.OnClickListener {
    /**
     * Validity flags kept by the text watchers; both start false.
     */
    private boolean accountValid = false;
    /**
     * Dialing code shown after "+" and sent with the login check; replaced by the country picker
     * result.
     */
    private String countryRegion;
    private String countryName;
    private IThirdLoginService<User> primaryThirdLoginService;
    private boolean passwordValid = false;
    private IThirdLoginService<User> secondaryThirdLoginService;
    /**
     * Value from the picker's CountryCode extra; passed to the login check and saved under the
     * CountryRegion preference key after a successful login.
     */
    private String countryCode;

    private void onAccountChanged(String s) {
        // An account of 11 or more characters counts as valid; with 10 characters, login stays
        // disabled even with a 6-character password.
        accountValid = s.length() >= 11;
        // Reads the password's current text rather than the passwordValid flag, so the outcome is
        // the same whichever field changed last.
        binding.loginButton.setEnabled(binding.passwordInput.getText().length() >= 6 && accountValid);
    }

    private void setupThirdLoginButtons() {
        binding.thirdLogin.tvThirdName.setText(getString(R.string.mf_user_third_login));
        // The rlFecebook row drives the secondary service and rlGoogle the primary one, matching
        // how init assigns them from ThirdLoginManager.
        binding.thirdLogin.rlFecebook.setOnClickListener(this::onSecondaryThirdLoginClick);
        binding.thirdLogin.rlGoogle.setOnClickListener(this::onPrimaryThirdLoginClick);
    }

    private void onPrimaryThirdLoginClick(View view) {
        // Without a service the tap does nothing and no loading dialog appears.
        if (primaryThirdLoginService != null) {
            showLoadingDialog();
            primaryThirdLoginService.login(this, countryRegion, new OnLoginResultListener<User>() {
                @Override
                public void onSuccess(User user) {
                    // Third-party success goes through the same path as password login.
                    onLoginResult(user);
                }
            });
        }

    }

    private void onSecondaryThirdLoginClick(View view) {
        if (secondaryThirdLoginService != null) {
            showLoadingDialog();
            secondaryThirdLoginService.login(this, countryRegion, new OnLoginResultListener<User>() {
                @Override
                public void onSuccess(User user) {
                    onLoginResult(user);
                }
            });
        }

    }


    private void onLoginResult(User user) {
        try {
            // A null user only stops the button spinner, so the screen stays open for another try.
            if (user == null) {
                binding.loginButton.hideLoading();
                return;
            }
            // The key is CountryRegion but the stored value is the picker's CountryCode extra;
            // RegisterAndCodeLoginActivity uses the same key and value.
            SharedPreferenceUtil.getInstance().put("CountryRegion", countryCode);
            ThingWrapper.onLogin();
            // Navigation uses the view model's user, not the user argument. Build 19 opens the
            // main screen via openMainFromLogin; every other build uses openHomeAfterLogin.
            if (Constants.versionCode == 19) {
                NavigationUtil.openMainFromLogin(mViewModel.getUser(), true);
            } else {
                NavigationUtil.openHomeAfterLogin(mViewModel.getUser());
            }
            // An exception anywhere in these steps is only printed, so the steps before it stay
            // done.
            AppManager.getInstance().finishAllActivitiesExceptMain();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void onLoginClick(View view) {
        // The fields are only checked for emptiness here; the length rules are enforced through
        // the button's enabled state.
        if (TextUtils.isEmpty(binding.accountInput.getText())) {
            showToast(R.string.account_not_empty);
            return;
        }
        if (TextUtils.isEmpty(binding.passwordInput.getText())) {
            showToast(R.string.please_input_wifi_password);
            return;
        }
        binding.loginButton.showLoading();
        // The fifth argument is null here. The outcome returns through the LiveData observed in
        // initListener, not a return value.
        mViewModel.checkLoginPermission(binding.accountInput.getText(), countryRegion, binding.passwordInput.getText(), null, countryCode, this);
    }

    private void onForgotPasswordClick(View view) {
        ARouter.getInstance()
                .build("/user/register_code")
                .withInt("ACCOUNT_TYPE", ActionType.RESET_PASSWORD.getType())
                .navigation(this);
    }

    private void initListener() {
        binding.countryRow.setOnClickListener(this);
        binding.loginButton.setOnClickListener(this::onLoginClick);
        mViewModel.getNeedsVerifyLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean needsVerify) {
                // Any value, true or false, only clears the spinner.
                binding.loginButton.hideLoading();
            }
        });
        binding.forgotPassword.setOnClickListener(this::onForgotPasswordClick);
        mViewModel.getUserLiveData().observe(this, this::onLoginResult);
        setupThirdLoginButtons();
    }

    private void onPasswordChanged(String s) {
        boolean passwordValid;
        if (s.length() < 6) {
            passwordValid = false;
        } else {
            passwordValid = true;
        }
        this.passwordValid = passwordValid;
        // Enabled only when the password has at least 6 characters and the account text at least
        // 11: 6 and 11 enables the button, 6 and 10 does not.
        binding.loginButton.setEnabled(!passwordValid || binding.accountInput.getText().length() < 11
                ? false
                : true);
    }

    private void bindTextWatchers() {
        binding.accountInput.setOnTextChange(this::onAccountChanged);
        binding.passwordInput.setOnTextChange(this::onPasswordChanged);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both services receive every activity result before the country check, so their sign-in
        // flows can get results that come back to this activity.
        IThirdLoginService<User> thirdPartyLoginService = primaryThirdLoginService;
        if (thirdPartyLoginService != null) {
            thirdPartyLoginService.onActivityResult(requestCode, resultCode, intent);
        }

        IThirdLoginService<User> fbLoginService = secondaryThirdLoginService;
        if (fbLoginService != null) {
            fbLoginService.onActivityResult(requestCode, resultCode, intent);
        }
        // Without an intent there are no extras to read, so the country fields keep their values.
        if (intent == null) {
            return;
        }
        // result of the country selection screen
        if (requestCode == 200) {
            countryRegion = intent.getStringExtra("CountryRegion");
            countryName = intent.getStringExtra("CountryName");
            // For example, name France and code 33 show "France+33" when the view model allows
            // codes. Build 19 then overrides this with the name alone, while init does the same
            // for builds 19 and 21.
            binding.countryText.setText(countryName + (mViewModel.shouldDisplayCountryCode() ? "+" + countryRegion : ""));
            if (Constants.versionCode == 19) {
                binding.countryText.setText(countryName);
            }
            countryCode = intent.getStringExtra("CountryCode");
        }
    }

    @Override
    public String getToolBarTitle() {
        return null;
    }

    @Override
    public ActivityLoginBinding getBinding(LayoutInflater layoutInflater) {
        return ActivityLoginBinding.inflate(layoutInflater);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void init() {
        // Build 17 gets a full-window background image here and a white back color near the end of
        // init.
        if (Constants.versionCode == 17) {
            getWindow().getDecorView().setBackground(getResources().getDrawable(R.drawable.icon_user_bg));
        }
        primaryThirdLoginService = ThirdLoginManager.getInstance().getGoogleLoginService();
        secondaryThirdLoginService = ThirdLoginManager.getInstance().getFacebookLoginService();
        StatusBarUtil.setStatusBar(this);
        setToolBarBackground(getResources().getColor(R.color.app_bar_bg));
        // Prefills the account from the AccountName preference, or empty if none is stored.
        binding.accountInput.setText(SharedPreferenceUtil.getInstance().get("AccountName", ""));
        countryRegion = mViewModel.getDefaultCountryCode();
        countryName = mViewModel.getDefaultCountryName(this);
        countryCode = mViewModel.getDefaultRegionCode();
        binding.loginButton.setText(getString(R.string.login).toUpperCase());
        // Both flags are still false here, because the watchers are bound only afterwards, so the
        // button starts disabled even when an account was prefilled.
        binding.loginButton.setEnabled(passwordValid && accountValid);
        bindTextWatchers();
        initListener();
        binding.countryText.setText(countryName + (mViewModel.shouldDisplayCountryCode() ? "+" + countryRegion : ""));
        int version = Constants.versionCode;
        // Builds 19 and 21 show the country name without the dialing code.
        if (version == 19 || version == 21) {
            binding.countryText.setText(countryName);
        }
        initBeePlanetStatus();
        version = Constants.versionCode;
        // The third-party sign-in container is made visible only on build 5.
        if (version == 5) {
            binding.thirdLogin.container.setVisibility(View.VISIBLE);
        } else if (version == 17) {
            setBackColor(ContextCompat.getColor(this, com.solvivik.tuya.R.color.white));
        }
    }

    @Override
    public void onClick(View v) {
        // Request code 200 ties this launch to the country branch in onActivityResult.
        if (v.getId() == R.id.rlCountry) {
            ARouter.getInstance()
                    .build("/user/SelectCountryActivity")
                    .navigation(this, 200);
        }
    }
}
