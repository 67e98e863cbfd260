/*
 * Shows a confirm-or-cancel screen for a QR-code login and sends the confirmation to the home SDK.
 * init styles the status bar and toolbar, reads the country region and user token from the
 * launching intent, and wires both buttons. Confirming passes those two values and the current
 * home id to QRcodeAuth. The callback then either closes this screen and posts a close_all event,
 * or reveals the error tip. Cancelling only finishes the activity.
 */
package com.solvivik.module.connect.scane;

import android.view.LayoutInflater;
import android.view.View;

import com.apkfuns.logutils.LogUtils;
import com.calverex.smart.activator.ui.kit.eventbus.model.ActivityCloseEventModel;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.user.api.IBooleanCallback;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.solvivik.module.connect.R;
import com.solvivik.module.connect.databinding.ActivityScanExpireBinding;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.tuya.manager.TuyaApiManager;
import com.solvivik.smart.utils.StatusBarUtil;

/**
 * BaseActivity calls getBinding to create the view binding and exposes it as binding, which init
 * and the callbacks read.
 */
public class ScanExpireActivity extends BaseActivity<ActivityScanExpireBinding, BaseViewModel> {

    @Override
    public ActivityScanExpireBinding getBinding(LayoutInflater layoutInflater) {
        return ActivityScanExpireBinding.inflate(layoutInflater);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.mf_connect_scan_code_login);
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarTransparentDark(this);
        setFullStatusBar(R.drawable.shape_scan_white);
        toolBar.setTitleColor(getResources().getColor(R.color.color_333333));
        toolBar.setBackIcon(R.drawable.icon_scan_back);
        setToolBarBackground(getResources().getColor(R.color.white));

        // getStringExtra returns null when an extra is absent, and such a null is passed on to
        // QRcodeAuth as it is.
        String CountryRegion = getIntent().getStringExtra("CountryRegion");
        String userToken = getIntent().getStringExtra(Constant.userToken);

        // The error tip starts hidden, and only onError makes it visible.
        binding.tvLoginTip.setVisibility(View.INVISIBLE);
        // The lambda captures the extras read above, so every confirmation uses the values the
        // activity was started with.
        binding.btnConfirm.setOnClickListener(v -> onConfirmClick(CountryRegion, userToken, v));
        binding.tvCancel.setOnClickListener(v -> onCancelClick(v));
    }

    private void onConfirmClick(String CountryRegion, String userToken, View view) {
        // The home id is read from the manager singleton at click time, not once in init.
        loginByQrCode(CountryRegion, TuyaApiManager.getInstance().getCurrentHomeId(), userToken);
    }

    private void onCancelClick(View view) {
        finish();
    }

    private void loginByQrCode(String CountryRegion, long HomeId, String userToken) {
        // Both callbacks clear the loading state, so either outcome returns the button to normal.
        binding.btnConfirm.showLoading();
        ThingHomeSdk.getUserInstance().QRcodeAuth(CountryRegion, HomeId, userToken, new IBooleanCallback() {
            @Override
            public void onSuccess() {
                binding.btnConfirm.hideLoading();
                showToast(getString(R.string.success));
                // This screen closes itself with finish, and then the close_all event is posted
                // for any other listeners.
                finish();
                ThingSmartSdk.getEventBus().post(new ActivityCloseEventModel("close_all"));
            }

            @Override
            public void onError(String code, String error) {
                binding.btnConfirm.hideLoading();
                binding.tvLoginTip.setVisibility(View.VISIBLE);
                // The error code and message only go to the log; the user sees just the tip.
                LogUtils.e("code==" + code + "   error=" + error);
            }
        });
    }
}
