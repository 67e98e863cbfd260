/*
 * Shows the screen where the user types a verification code for the account, country code and
 * action type passed in the intent extras. When the code is complete, the action type picks the
 * check: login uses checkLoginPermission, mobile binding uses verifyCode, and every other type
 * uses checkVerifyCode. Results come back through view-model LiveData observers set up in init,
 * which lead to the home screen, a bind-success dialog, or the password screen carrying the
 * entered code. A view-model countdown drives the resend text, which can only be tapped once the
 * countdown reaches zero; a resend restarts the countdown and requests a new code.
 */
package com.solvivik.smart.user.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.wrapper.api.ThingWrapper;
import com.wynsbin.vciv.VerificationCodeInputView;
import com.solvivik.module.user.R;
import com.solvivik.module.user.databinding.ActivityCodeInputBinding;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.common.AppManager;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.listener.DialogOnListener;
import com.solvivik.smart.user.ActionType;
import com.solvivik.smart.user.user.viewmodel.LoginViewModel;
import com.solvivik.smart.utils.DialogUtil;
import com.solvivik.smart.utils.PartClickUtil;
import com.solvivik.smart.utils.StatusBarUtil;

import java.util.Locale;

@SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
@Route(path = "/user/codeInput")
public class CodeInputActivity extends BaseActivity<ActivityCodeInputBinding, LoginViewModel> {

    // Read from the intent in init, then passed to the login permission check and to the password
    // screen.
    private String countrySimple;

    // Set in onComplete before any verify call, so onAccountCheckResult can forward the code that
    // was actually checked.
    private String inputCode;

    private void onResendRequested(int actionType, String countryCode, String account, String func, View v) {
        sendVerificationCode(actionType, countryCode, account, func);
    }

    // At zero this restores the span built in init, which carries the click listener; any other
    // value builds a span with a null listener, so resend cannot be tapped during the countdown.
    // With 42, for example, the text reads account + "  " + resendMsg + "(42" + the upper-cased
    // seconds unit + ")".
    private void updateCountdownText(SpannableStringBuilder clickableSpanText, String notDoseMsg, String account, String resendMsg, Integer integer) {
        if (integer == 0) {
            binding.tvMessage.setText(clickableSpanText);
        } else {
            SpannableStringBuilder clickableSpanText2 = PartClickUtil.createClickableText(notDoseMsg, "", account + "  " + resendMsg + "(" + integer + getString(R.string.scene_time_unit_second).toUpperCase() + ")",
                    getResources().getColor(R.color.titleColor), null);
            binding.tvMessage.setText(clickableSpanText2);
        }
    }

    // The loader is stopped for every message, including null. Any non-null value other than
    // "success" counts as a failure, and the toast shows mViewModel.errorMessage rather than the
    // message itself.
    private void showVerifyResult(String message) {
        stopDialogLoading();
        if (message != null && !message.equals("success")) {
            showToast(mViewModel.errorMessage);
        }
    }

    // A null user is ignored. Otherwise AppManager closes the open activities except the flash
    // one, ThingWrapper is told about the login, and the home screen is reached through an
    // implicit intent with action "home".
    private void onUserLoggedIn(User user) {
        if (user != null) {
            AppManager.getInstance().finishAllActivitiesExceptFlash();
            ThingWrapper.onLogin();
            Intent intent = new Intent();
            intent.setAction("home");
            startActivity(intent);
        }
    }

    private void onBindPhoneResult(String responseMsg) {
        // Only the exact string "success" opens the dialog; any other value or null does nothing
        // here.
        if ("success".equals(responseMsg)) {
            showBindSuccessDialog();
        }
    }

    private void onAccountCheckResult(String countryCode, int actionType, String account, Boolean aBoolean) {
        stopDialogLoading();
        // The Boolean is unboxed here. On false the user stays on this screen with the loader
        // closed.
        if (aBoolean) {
            ARouter
                    .getInstance()
                    .build("/user/inputPassword")
                    .withString("CountryCode", countryCode)
                    .withInt("ACCOUNT_TYPE", actionType)
                    .withString("code", inputCode)
                    .withString("AccountName", account)
                    .withString("COUNTRY_SIMPLE", countrySimple)
                    .navigation(this);
        }
    }

    @Override
    public ActivityCodeInputBinding getBinding(LayoutInflater inflater) {
        return ActivityCodeInputBinding.inflate(inflater);
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBar(this);
        setToolBarBackground(getResources().getColor(R.color.app_bar_bg));
        // For this version code, the status bar is made transparent and the user background
        // drawable is applied; the same check at the end of init sets a white back color.
        if (Constants.versionCode == 17) {
            StatusBarUtil.setStatusBarColorFit(this, R.color.transparent);
            getWindow().getDecorView().setBackground(getResources().getDrawable(R.drawable.icon_user_bg));
        }
        initBeePlanetStatus();
        // The countdown starts on entry, so the resend text stays non-clickable until the
        // countdown reaches zero.
        mViewModel.startCountdown();
        String account = getIntent().getStringExtra("AccountName");
        String countryCode = getIntent().getStringExtra("CountryCode");
        String countryRegion = getIntent().getStringExtra("CountryRegion");
        countrySimple = getIntent().getStringExtra("COUNTRY_SIMPLE");

        // account must be non-null. An "@" in it selects the email label, and anything else
        // selects the phone label, for the format string.
        String notDoseMsg = String.format(Locale.getDefault(),getString(R.string.mf_user_code_already_send), getString(account.contains("@") ? R.string.login_email : R.string.login_phone));
        String resendMsg = getString(R.string.login_getcode_resend);
        int actionType = getIntent().getIntExtra("ACCOUNT_TYPE",0);
        // Without LinkMovementMethod, the clickable span in tvMessage would not receive taps.
        binding.tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        // The only span that carries a click listener, which is given this activity and the
        // account data needed to resend.
        SpannableStringBuilder clickableSpanText = PartClickUtil.createClickableText(notDoseMsg, "", account + "  " + resendMsg,
                getResources().getColor(R.color.titleColor), new CodeInputPartClickListener(this,actionType,account,countryCode,countryRegion));
        binding.tvMessage.setText(clickableSpanText);
        // The lambda captures clickableSpanText so that updateCountdownText can put the clickable
        // version back at zero.
        mViewModel.getCountdownLiveData().observe(this, integer -> updateCountdownText(clickableSpanText, notDoseMsg, account, resendMsg, integer));
        mViewModel.getMessageLiveData().observe(this, this::showVerifyResult);
        binding.codeInput
                .setOnInputListener(new VerificationCodeInputView.OnInputListener() {
                    @Override
                    public void onInput() {

                    }

                    @Override
                    public void onComplete(String code) {
                        inputCode = code;
                        if (actionType == ActionType.LOGIN.getType()) {
                            mViewModel.checkLoginPermission(account, countryCode, null, code, countrySimple,CodeInputActivity.this);
                        } else if (actionType == ActionType.BIND_MOBILE.getType()) {
                            mViewModel.verifyCode(account, countryCode, code);
                        } else {
                            // The loader is shown only for this branch; onAccountCheckResult or
                            // showVerifyResult closes it.
                            showLoadingDialog();
                            mViewModel.checkVerifyCode(account, countryCode, code, countryRegion, actionType);
                        }
                    }
                });
        mViewModel.getUserLiveData().observe(this, this::onUserLoggedIn);
        mViewModel.getLoginCodeLiveData().observe(this, this::onBindPhoneResult);
        // Passes along the account data captured in init, because onAccountCheckResult needs it to
        // build the route.
        mViewModel.getVerifyResultLiveData().observe(this, aBoolean -> {
            onAccountCheckResult(countryCode, actionType, account, aBoolean);
        });
        if (Constants.versionCode == 17) {
            setBackColor(ContextCompat.getColor(this, com.solvivik.tuya.R.color.white));
        }
    }

    @Override
    public String getToolBarTitle() {
        return null;
    }

    // Public entry for a resend request; it forwards all arguments and ends in
    // sendVerificationCode.
    public void onResendClick(int actionType, String countryCode, String account, String func, View v) {
        onResendRequested(actionType, countryCode, account, func, v);
    }

    private void sendVerificationCode(int actionType, String countryCode, String account, String func) {
        // The countdown restarts before the request, so the text switches to the non-clickable
        // form at once.
        mViewModel.startCountdown();
        showLoadingDialog();
        // Mobile binding requests its code through requestPhoneCode; every other type goes through
        // sendAccountCode, which also receives func.
        if (actionType == ActionType.BIND_MOBILE.getType()) {
            mViewModel.requestPhoneCode(countryCode, account);
        } else {
            mViewModel.sendAccountCode(countryCode, account, actionType, func);
        }
    }

    private void showBindSuccessDialog() {
        // Both buttons close the screen, so a successful bind always ends with a return to the
        // previous activity.
        DialogUtil.showConfirmDialog(this, getString(R.string.thing_warm_tips), getString(R.string.login_bind_phone_success), new DialogOnListener() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onConfirm() {
                finish();
            }
        });
    }
}
