/*
 * Collects the password once a verification code has been accepted, using the account, country
 * code, code and ACCOUNT_TYPE from the intent. In reset-password mode it shows a confirm field and
 * logs in through verifyAndLogin. Otherwise isPerson, taken from the app menu list loaded for the
 * country code, decides between registering directly and routing to "/user/registerFinish". A user
 * result from the view model triggers an optional user-info sync and then navigation. A message
 * result of "IS_EXISTS" offers a route to the login screen.
 */
package com.solvivik.smart.user.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.solvivik.module.user.R;
import com.solvivik.module.user.databinding.ActivityPasswordInputBinding;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.bean.AppMenuBean;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.listener.DialogOnListener;
import com.solvivik.smart.user.ActionType;
import com.solvivik.smart.user.user.viewmodel.LoginViewModel;
import com.solvivik.smart.utils.DialogUtil;
import com.solvivik.smart.utils.NavigationUtil;
import com.solvivik.smart.utils.StatusBarUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route(path = "/user/inputPassword")
public class InputPasswordActivity extends BaseActivity<ActivityPasswordInputBinding, LoginViewModel> {

    private String password;
    private String countrySimple;
    private int accountType;
    /**
     * Defaults to true, so the direct registration path is used when the menu list is empty, lacks
     * "personal_page", or has not arrived before the button is pressed.
     */
    private boolean isPerson = true;
    /**
     * Used with find(), this needs at least one letter and one digit, in either order. "abc123"
     * and "1a" pass; "123456" and "abcdef" do not.
     */
    private final Pattern pattern = Pattern.compile(".*[a-zA-Z].*[0-9]|.*[0-9].*[a-zA-Z]");

    @Override
    public ActivityPasswordInputBinding getBinding(LayoutInflater inflater) {
        return ActivityPasswordInputBinding.inflate(inflater);
    }

    /**
     * Both password fields call this. Length is checked on the trimmed text, 6 to 20 characters
     * inclusive: "ab12" fails and "abc123" passes. The stored password keeps the untrimmed text of
     * whichever field changed last.
     */
    private void onPasswordTextChanged(String text) {
        Matcher matcher = pattern.matcher(text);
        boolean isValid = text.trim().length() >= 6 && text.trim().length() <= 20 && matcher.find();

        if (accountType == ActionType.RESET_PASSWORD.getType()) {
            // In reset mode, the button also needs the texts of the two fields to be equal.
            binding.btnLogin.setEnabled(isValid && binding.etConfirmPwd.getText().equals(binding.etPwd.getText()));
        } else {
            binding.btnLogin.setEnabled(isValid);
        }

        password = text;
    }

    // 密码提交操作
    private void submitPassword(String account, String countryCode, String code, View v) {
        // The loader is hidden again by onUserResult or by showAccountExistsDialog.
        binding.btnLogin.showLoading();
        if (accountType == ActionType.RESET_PASSWORD.getType()) {
            mViewModel.verifyAndLogin(account, countryCode, code, binding.etPwd.getText(), countrySimple, this);
        } else {
            if (isPerson) {
                // Direct registration; its result arrives through getUserLiveData and is handled
                // by onUserResult.
                mViewModel.registerAccount(account, countryCode, code, password);
            } else {
                ARouter.getInstance()
                        .build("/user/registerFinish")
                        .withString("CountryCode", countryCode)
                        .withString("AccountName", account)
                        .withString("COUNTRY_SIMPLE", countrySimple)
                        .withString("code", code)
                        .withString("reset_password", password)
                        .withInt("ACCOUNT_TYPE", accountType)
                        .navigation(this);
            }
        }
    }

    // 显示账号存在提示对话框
    private void showAccountExistsDialog(String account,String resCode) {
        // Expects a non-null resCode. Only "IS_EXISTS" opens the dialog; confirming opens login
        // with the account prefilled, and cancelling leaves the user on this screen.
        binding.btnLogin.hideLoading();
        if (resCode.equals("IS_EXISTS")) {
            DialogUtil.showConfirmDialog(this, getString(R.string.thing_warm_tips), getString(R.string.mf_user_account_is_exit), new DialogOnListener() {
                @Override
                public void onConfirm() {
                    ARouter.getInstance().build("/user/login").withString("AccountName", account).navigation(InputPasswordActivity.this);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    // 初始化应用菜单状态
    private void loadPersonalPageStatus(List<AppMenuBean> appMenuList) {
        // A null or empty list leaves isPerson unchanged.
        if (appMenuList == null || appMenuList.isEmpty()) {
            return;
        }
        for (AppMenuBean bean : appMenuList) {
            if (TextUtils.equals(bean.getMenuCode(), "personal_page")) {
                // The first "personal_page" entry decides the value: a status of 0 selects direct
                // registration, and any other status routes to the register-finish screen.
                isPerson = bean.getStatus() == 0;
                break;
            }
        }
    }

    // 处理用户登录成功后的操作
    private void onUserResult(User userBean) {
        // A null user only stops the loader, which is the same result as the first call.
        binding.btnLogin.hideLoading();
        if (userBean == null) {
            binding.btnLogin.hideLoading();
        } else {
            // The user info is synced for version code 4, or whenever isPerson is set.
            if (Constants.versionCode == 4 || isPerson) {
                // 同步用户信息
                mViewModel.syncUserInfo(mViewModel.buildUserBean(userBean, countrySimple), this);
            }
            // Navigation reads the user from ThingHomeSdk, not from userBean. The register-choice
            // screen is used only for registration under version code 3; every other case goes
            // home.
            if (Constants.versionCode == 3 && accountType == ActionType.REGISTER.getType()) {
                // 注册成功后选择
                NavigationUtil.openRegisterChoice(ThingHomeSdk.getUserInstance().getUser());
            } else {
                NavigationUtil.openHomeAfterLogin(ThingHomeSdk.getUserInstance().getUser());
            }
        }
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBar(this);
        setToolBarBackground(getResources().getColor(R.color.app_bar_bg));
        if (Constants.versionCode == 17) {
            getWindow().getDecorView().setBackground(getResources().getDrawable(R.drawable.icon_user_bg));
            StatusBarUtil.setStatusBarColorFit(this, R.color.transparent);
        }
        initBeePlanetStatus();
        Intent intent = getIntent();
        // 初始化数据
        String countryCode = intent.getStringExtra("CountryCode");
        String account = intent.getStringExtra("AccountName");
        String code = intent.getStringExtra("code");
        countrySimple = getIntent().getStringExtra("COUNTRY_SIMPLE");
        accountType = intent.getIntExtra("ACCOUNT_TYPE", 0);
        // 初始化UI
        if (accountType == ActionType.RESET_PASSWORD.getType()) {
            // Reset mode reveals the confirm field, its divider and the tip, and labels the button
            // with the finish text; other modes keep them hidden and show a "next" label.
            binding.etConfirmPwd.setVisibility(View.VISIBLE);
            binding.lineConfirm.setVisibility(View.VISIBLE);
            binding.tip.setVisibility(View.VISIBLE);
            binding.btnLogin.setText(getString(R.string.mf_user_set_password_finish).toUpperCase());
        } else {
            binding.etPwd.setHintText(getString(R.string.wifi_ssid_hint_password));
            binding.btnLogin.setText(getString(R.string.next).toUpperCase());
        }
        // 获取个人主页状态
        mViewModel.loadAppMenuList(countryCode);

        // Both fields feed one validator, so editing either field re-evaluates whether the button
        // is enabled.
        binding.etPwd.setOnTextChange(this::onPasswordTextChanged);
        binding.etConfirmPwd.setOnTextChange(this::onPasswordTextChanged);
        // The intent values are captured here, so submitPassword receives the account, country
        // code and code read at startup.
        binding.btnLogin.setOnClickListener(v -> submitPassword(account, countryCode, code, v));
        // 登录或注册操作监听
        mViewModel.getUserLiveData().observe(this, this::onUserResult);

        // Every message from the view model goes to the dialog check, together with the account
        // used for the login route.
        mViewModel.getMessageLiveData().observe(this, (String resCode) -> showAccountExistsDialog(account, resCode));

        // Updates isPerson whenever the app menu list requested above arrives.
        mViewModel.getAppMenuLiveData().observe(this, this::loadPersonalPageStatus);
        if (Constants.versionCode == 17) {
            setBackColor(ContextCompat.getColor(this, com.solvivik.tuya.R.color.white));
        }
    }

    @Override
    public String getToolBarTitle() {
        return null;
    }
}
