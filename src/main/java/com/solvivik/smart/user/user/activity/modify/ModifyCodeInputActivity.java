/*
 * Lets the user enter the verification code that the previous screen sent, with a resend link
 * driven by a countdown. The tip text is built once as a clickable span. Countdown values replace
 * it with a non-clickable copy showing the seconds left, and zero restores the original. A
 * completed code is dispatched by action type. Because that type is fixed to MODIFY_PASSWORD,
 * completion navigates to the password-input screen with the account, phone code, action type and
 * code. Separate LiveData observers handle send results, login success and bind success.
 */
package com.solvivik.smart.user.user.activity.modify;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.wrapper.api.ThingWrapper;
import com.wynsbin.vciv.VerificationCodeInputView;
import com.solvivik.module.user.R;
import com.solvivik.module.user.databinding.ActivityModifyCodeInputBinding;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.common.AppManager;
import com.solvivik.smart.listener.DialogOnListener;
import com.solvivik.smart.user.ActionType;
import com.solvivik.smart.user.user.viewmodel.LoginViewModel;
import com.solvivik.smart.utils.AppUtil;
import com.solvivik.smart.utils.DialogUtil;
import com.solvivik.smart.utils.PartClickUtil;
import com.solvivik.smart.utils.StatusBarUtil;

@Route(path = "/user/modifyCodeInput")
public class ModifyCodeInputActivity extends BaseActivity<ActivityModifyCodeInputBinding, LoginViewModel> {

    @Override
    public ActivityModifyCodeInputBinding getBinding(LayoutInflater inflater) {
        return ActivityModifyCodeInputBinding.inflate(inflater);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void init() {
        setToolBarBackground(getResources().getColor(R.color.app_bar_bg));
        StatusBarUtil.setStatusBar(this);
        // The countdown starts on entry because the previous screen navigates here only after a
        // send reports success.
        mViewModel.startCountdown();
        User user = mViewModel.getUser();
        if (user == null) return;
        final String account = AppUtil.getDisplayUsername(user);
        final String phoneCode = user.getPhoneCode();
        final String regionCode = user.getDomain().getRegionCode();
        String codeAlreadySend = getString(R.string.mf_user_code_already_send);
        String getCode = getString(R.string.login_getcode_resend);
        int actionType = ActionType.MODIFY_PASSWORD.getType();
        // LinkMovementMethod is needed for the clickable span in this TextView to receive taps.
        binding.tvCheckTip.setMovementMethod(LinkMovementMethod.getInstance());
        // This builder is kept so updateResendText can put the clickable version back when the
        // countdown reaches zero.
        SpannableStringBuilder spannableStringBuilder = PartClickUtil.createClickableText(
                codeAlreadySend + account,
                "", "  " + getCode, getResources().getColor(R.color.titleColor),
                v -> {
                    onResendClick(actionType, account, phoneCode, regionCode, v);
                });

        binding.tvCheckTip.setText(spannableStringBuilder);

        mViewModel.getCountdownLiveData().observe(this, integer ->
                updateResendText(spannableStringBuilder, codeAlreadySend, account, getCode, integer));

        mViewModel.getMessageLiveData().observe(this, result -> {
            handleSendCodeResult(result);
        });

        binding.codeInput.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String content) {
                // actionType is the MODIFY_PASSWORD constant set above, so neither the LOGIN nor
                // the BIND_MOBILE branch matches and the route below is taken.
                if (actionType == ActionType.LOGIN.getType()) {
                    mViewModel.checkLoginPermission(account, phoneCode, null, content, AppUtil.getUserCountry(), ModifyCodeInputActivity.this);

                } else if (actionType == ActionType.BIND_MOBILE.getType()) {
                    mViewModel.verifyCode(account, phoneCode, content);
                } else {
                    // These extra keys must match the ones ModifyInputPasswordActivity reads:
                    // CountryCode, ACCOUNT_TYPE, code and AccountName.
                    ARouter.getInstance().build("/user/modifyInputPassword").withString("CountryCode", phoneCode)
                            .withInt("ACCOUNT_TYPE", actionType)
                            .withString("code", content)
                            .withString("AccountName", account)
                            .navigation(ModifyCodeInputActivity.this);
                }
            }

            @Override
            public void onInput() {

            }
        });

        mViewModel.getUserLiveData().observe(this, user1 -> {
            onLoginSuccess(user1);
        });
        mViewModel.getLoginCodeLiveData().observe(this, result -> {
            onBindResult(result);
        });

    }

    // Shows the remaining countdown seconds next to the resend text; the clickable text returns at zero
    private void updateResendText(SpannableStringBuilder spannableStringBuilder, String codeAlreadySend,
                                  String account, String getCode, Integer integer) {
        // For example, 30 builds the tail "  " + getCode + "(30" + the upper-cased seconds unit +
        // ")" with a null listener, so resend cannot be tapped until 0 reapplies the stored span.
        if (integer == 0) {
            binding.tvCheckTip.setText(spannableStringBuilder);
        } else {

            SpannableStringBuilder spannableString = PartClickUtil.createClickableText(
                    codeAlreadySend + account,
                    "", "  " + getCode + "(" + integer + getString(R.string.scene_time_unit_second).toUpperCase() + ")",
                    getResources().getColor(R.color.titleColor),
                    null);

            binding.tvCheckTip.setText(spannableString);
        }
    }

    private void handleSendCodeResult(String result) {
        stopDialogLoading();
        // Null and "success" both only dismiss the loading dialog; any other result toasts the
        // view model's error message.
        if (result == null || result.equals("success")) {
            return;
        }
        showToast(mViewModel.errorMessage);
    }

    private void onLoginSuccess(User user) {
        if (user == null) return;
        // Finishing every tracked activity first means Back cannot return to these login screens.
        // The home screen is then started by the implicit "home" action.
        AppManager.getInstance().finishAllActivities();
        ThingWrapper.onLogin();
        Intent intent = new Intent();
        intent.setAction("home");
        startActivity(intent);
    }


    private void onBindResult(String result) {
        // Comparing from the constant side lets a null result fall through without a dialog.
        if ("success".equals(result)) {
            showBindSuccessDialog();
        }
    }
    private void onResendClick(int type, String account, String phoneCode, String regionCode, View v) {
        sendVerificationCode(type, account, phoneCode, regionCode);
    }

    private void sendVerificationCode(int type, String account, String phoneCode, String regionCode) {
        // The countdown restarts before the request, so the resend link turns into the timed,
        // non-clickable text at once.
        mViewModel.startCountdown();
        showLoadingDialog();
        // BIND_MOBILE requests a phone code; every other type sends an account code with the
        // region code.
        if (type == ActionType.BIND_MOBILE.getType()) {
            mViewModel.requestPhoneCode(account, phoneCode);
        } else {
            mViewModel.sendAccountCode(account, phoneCode, type, regionCode);
        }
    }

    private void showBindSuccessDialog() {
        // Both dialog buttons finish this screen.
        DialogUtil.showConfirmDialog(this, getString(R.string.thing_warm_tips), getString(R.string.login_bind_phone_success),
                new DialogOnListener() {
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


    @Override
    public String getToolBarTitle() {
        return null;
    }
}
