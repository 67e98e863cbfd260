/*
 * Splash and entry screen that decides where the user goes on launch. A logged-in user is
 * forwarded to home; otherwise login, register and anonymous-entry options are shown. Device ids
 * arrive by a miffynfc deep link, by an NFC tag read through OnReadListener, or through the
 * anonymous dialog. Each of these either opens home directly or starts a tourist login after
 * parking the uuid and pid in the pending fields. The user LiveData observer registered in init
 * consumes those pending fields in onLoginResult, routing to home with or without a device.
 */
package com.solvivik.smart.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.lxj.xpopup.XPopup;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.wrapper.api.ThingWrapper;
import com.solvivik.module.user.R;
import com.solvivik.module.user.databinding.ActivityFlashBinding;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.base.BaseApplication;
import com.solvivik.smart.common.AppManager;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.listener.DialogOnListener;
import com.solvivik.smart.listener.OnReadListener;
import com.solvivik.smart.manager.NfcManager;
import com.solvivik.smart.user.user.viewmodel.LoginViewModel;
import com.solvivik.smart.utils.AppUtil;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.NavigationUtil;
import com.solvivik.smart.utils.SharedPreferenceUtil;
import com.solvivik.smart.utils.StatusBarUtil;
import com.solvivik.smart.utils.ToastUtil;
import com.solvivik.smart.view.AnonyMousLoginView;
import com.solvivik.smart.view.PrivacyPopupView;

import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/user/FlashActivity")
public class FlashActivity extends BaseActivity<ActivityFlashBinding, LoginViewModel> implements EasyPermissions.PermissionCallbacks, OnReadListener {

    /**
     * Device uuid and pid kept across an asynchronous tourist login; read by onLoginResult and by
     * the anonymous dialog, and null until a scheme link or NFC read stores them.
     */
    private String pendingUuid;
    private String pendingPid;
    /**
     * Held in a field so the confirm callback can dismiss the same popup instance it belongs to.
     */
    private AnonyMousLoginView loginView;

    /** 处理外部 miffynfc scheme 唤醒，返回是否已处理。 */
    private boolean handleSchemeIntent() {
        Intent intent = getIntent();
        String scheme = intent.getScheme();
        Uri uri = intent.getData();
        LgUtil.logInfo(scheme + "----" + uri);
        // Both a data URI and the exact miffynfc scheme are required; any other launch intent
        // returns false so init falls through to its normal login check.
        if (uri == null || !"miffynfc".equals(scheme)) {
            return false;
        }
        String scanUuid = uri.getQueryParameter("uuid");
        String scanPid = uri.getQueryParameter("pid");
        LgUtil.logInfo("uuid=" + scanUuid);
        // A logged-in user goes straight to home with the scanned device; otherwise the ids are
        // stored before touristLogin so onLoginResult can forward them once the user LiveData
        // emits.
        if (ThingHomeSdk.getUserInstance().isLogin()) {
            enterHome(scanUuid, scanPid);
        } else {
            pendingUuid = scanUuid;
            pendingPid = scanPid;
            mViewModel.touristLogin(FlashActivity.this, scanUuid, scanPid);
        }
        return true;
    }

    /**
     * Hides the login buttons, starts loading user info and then hands off to openMainOrVestBag,
     * which finishes this activity; uuid and pid are null for a plain launch.
     */
    private void enterHome(String uuid, String pid) {
        LogUtils.d("========hasLoginAction==========>>>");
        binding.btnLogin.setVisibility(View.GONE);
        binding.btnRegister.setVisibility(View.GONE);
        mViewModel.loadUserInfo();
        int vc = Constants.versionCode;
        // For these versionCode values the splash background is cleared so the screen shows
        // transparent during the hand-off.
        if (vc == 15 || vc == 16 || vc == 17 || vc == 19) {
            binding.layoutRoot.setBackground(null);
            binding.layoutRoot.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        openMainOrVestBag(uuid, pid);
        LgUtil.logInfo("isLogin--->startAct");
    }

    private void enterHomeDefault() {
        enterHome(null, null);
    }

    /**
     * A null user is ignored, so an empty emission leaves the splash screen in place.
     */
    private void onLoginResult(User user) {
        LgUtil.logInfo("isLogin--->user");
        if (user != null) {
            SharedPreferenceUtil.getInstance().put("CountryRegion", AppUtil.getUserCountry());
            ThingWrapper.onLogin();
            // An empty pendingUuid means no device was scanned, so the plain home route is used;
            // otherwise the stored uuid and pid are passed along.
            if (TextUtils.isEmpty(pendingUuid)) {
                NavigationUtil.openHomeAfterLogin(mViewModel.getUser());
            } else {
                NavigationUtil.openHomeWithDevice(mViewModel.getUser(), pendingUuid, pendingPid);
            }
            this.overridePendingTransition(0, 0);
            finish();
        }
    }

    /**
     * Shown only while consent has not been recorded and no user is logged in; back presses and
     * outside touches do not dismiss it, so the user must pick one of the two buttons.
     */
    public static void showPrivacyPopup(Activity activity) {
        Boolean consentPrivacy = SharedPreferenceUtil.getInstance().get(Constant.showPrivacy, Boolean.FALSE);
        if (consentPrivacy) {
            return;
        }
        if (ThingHomeSdk.getUserInstance().isLogin()) {
            return;
        }
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.isDarkTheme(false)
                .dismissOnBackPressed(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.FALSE)
                .isDestroyOnDismiss(true)
                .autoDismiss(Boolean.TRUE);
        PrivacyPopupView view = new PrivacyPopupView(activity, new DialogOnListener() {
            @Override
            public void onCancel() {
                // Declining exits the whole app.
                AppManager.getInstance().exitApp();
            }

            @Override
            public void onConfirm() {
                // Consent is stored before initAppLogic runs.
                SharedPreferenceUtil.getInstance().put("ConsentPrivacy", Boolean.TRUE);
                BaseApplication.getInstance().initAppLogic();
            }
        });
        builder.asCustom(view).show();
    }

    /**
     * isAuthorized picks the target: MainActivity for authorized users, with uuid and pid extras
     * added only when a uuid is present, otherwise VestBagActivity with an empty extras bundle.
     * Both targets are named by string, so renaming either class is not caught at compile time.
     */
    private void openMainOrVestBag(String uuid, String pid) {
        Intent intent = new Intent();
        if (mViewModel.isAuthorized(FlashActivity.this)) {
            intent.setClassName(this.getPackageName(), "com.solvivik.smart.home.activity.MainActivity");
            if (!TextUtils.isEmpty(uuid)) {
                intent.putExtra("uuid", uuid);
                intent.putExtra("pid", pid);
            }
        } else {
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            intent.setClassName(this.getPackageName(), "com.solvivik.smart.vestbag.VestBagActivity");
        }
        startActivity(intent);
        // Zero for both animations turns off the transition, and finish removes the splash from
        // the back stack.
        this.overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public ActivityFlashBinding getBinding(LayoutInflater inflater) {
        return ActivityFlashBinding.inflate(inflater);
    }

    @Override
    public String getToolBarTitle() {
        return null;
    }

    /**
     * Click handler for anonymous entry; confirming starts a tourist login with the current
     * pending ids, which are null if no link or tag was read first.
     */
    public void anonymous(View view) {
        loginView = new AnonyMousLoginView(FlashActivity.this, new DialogOnListener() {
            @Override
            public void onConfirm() {
                loginView.dismiss();
                mViewModel.touristLogin(FlashActivity.this, pendingUuid, pendingPid);
            }

            @Override
            public void onCancel() {

            }
        });
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.isDarkTheme(false)
                .isDestroyOnDismiss(true)
                .autoDismiss(Boolean.TRUE)
                .asCustom(loginView)
                .show();
    }

    @Override
    public void init() {
        SharedPreferenceUtil.getInstance().put("language", AppUtil.getLanguageCode(FlashActivity.this));
        showPrivacyPopup(this);
        binding.btnLogin.setText(getString(R.string.mf_user_login));
        binding.btnRegister.setText(getString(R.string.mf_user_register));
        if (Constants.versionCode == 17) {
            StatusBarUtil.setStatusBarColorDarkFont(FlashActivity.this, false, R.color.zafly_toolbar_bg);
        } else {
            StatusBarUtil.setStatusBarNoFit(this);
        }
        // Any non-null "show toast" extra, whatever its value, triggers the contact-administrator
        // toast.
        if (getIntent().getStringExtra("show toast") != null) {
            ToastUtil.showToast(this, getString(R.string.contact_administrator));
        }

        // A handled deep link ends init here, before the menu load and observer registration
        // below.
        if (handleSchemeIntent()) {
            return;
        } else if (ThingHomeSdk.getUserInstance().isLogin()) {
            if (Constants.versionCode == 14) {
                StatusBarUtil.setStatusBarColorFit(this, R.color.transparent);
            }
            binding.layoutRoot.setBackground(null);
            binding.layoutRoot.setBackgroundColor(getResources().getColor(R.color.transparent));
            binding.btnLogin.setVisibility(View.GONE);
            binding.btnRegister.setVisibility(View.GONE);
            binding.anonymousEntry.setVisibility(View.GONE);
            binding.bottomContainer.setVisibility(View.GONE);
            // Navigation is posted 100 ms later on a view rather than run inline, so it runs after
            // init returns and the hidden-UI state has been applied.
            binding.btnRegister.postDelayed(this::enterHomeDefault, 100L);
            LgUtil.logInfo("isLogin--->startAct");
        } else {
            binding.btnLogin.setVisibility(View.VISIBLE);
            binding.btnRegister.setVisibility(View.VISIBLE);
            LgUtil.logInfo("isLogin--->else");
        }
        mViewModel.loadAppMenuList("");
        // The observer is bound to this activity's lifecycle, so it only delivers while the
        // activity is active and is removed on destroy.
        mViewModel.getUserLiveData().observe(FlashActivity.this, this::onLoginResult);
    }

    public void login(View view) {
        ARouter.getInstance().build("/user/login").navigation();
    }


    /**
     * Called by the NFC service after a tag read; uses the same logged-in versus tourist split as
     * handleSchemeIntent.
     */
    @Override
    public void onRead(String uuid, String pid) {
        if (ThingHomeSdk.getUserInstance().isLogin()) {
            enterHome(uuid, pid);
        } else {
            pendingUuid = uuid;
            pendingPid = pid;
            mViewModel.touristLogin(FlashActivity.this, uuid, pid);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A tag delivered to the running activity is read from the new intent, since getIntent
        // still returns the launch intent.
        if (NfcManager.getInstance().getNfcService() != null) {
            NfcManager.getInstance().getNfcService().readFromIntent(intent, FlashActivity.this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LgUtil.logInfo("onPause");
        // Every NFC call is guarded because getNfcService can return null; without a service the
        // screen works with no tag reading.
        if (NfcManager.getInstance().getNfcService() != null) {
            NfcManager.getInstance().getNfcService().onPause(FlashActivity.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LgUtil.logInfo("onResume>>>" + getIntent().getAction());
        // Authorization is rechecked on every resume; the NFC service is then initialised and the
        // launch intent read, so a tag that started the activity is handled here.
        mViewModel.checkUserAuth(this);
        if (NfcManager.getInstance().getNfcService() != null) {
            NfcManager.getInstance().getNfcService().init(FlashActivity.this);
            NfcManager.getInstance().getNfcService().readFromIntent(getIntent(), FlashActivity.this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (NfcManager.getInstance().getNfcService() != null) {
            // Runs on every start, before onResume initialises the NFC service.
            NfcManager.getInstance().getNfcService().startTargetActivity(FlashActivity.class, FlashActivity.this);
        }
    }

    public void register(View view) {
        // Opens code registration with ACCOUNT_TYPE set to the REGISTER type's integer value.
        ARouter.getInstance().build("/user/register_code").withInt("ACCOUNT_TYPE", ActionType.REGISTER.getType()).navigation();
    }


}
