/*
 * Application class that runs startup in a fixed order. onCreate saves a default language and
 * copies manifest meta-data into static Constants fields. It then sets up the HTTP interceptors
 * and the device SDK wrapper, and calls initAppLogic only if the privacy flag is stored as true.
 * initAppLogic starts Firebase in the main process only and posts registerServices about a second
 * later. That step sets up push, location, the map SDK and analytics, and registers activity
 * callbacks that read Constants.versionCode.
 */
package com.solvivik.smart.mifei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apkfuns.logutils.LogUtils;
import com.baidu.mapapi.SDKInitializer;
import com.google.firebase.FirebaseApp;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.jsbridge.base.webview.WebViewActivity;
import com.calverex.smart.message.base.activity.message.MessageContainerActivity;
import com.calverex.smart.sdk.api.IResultCallback;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.base.BaseApplication;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.google.push.IPushCallBack;
import com.solvivik.smart.google.push.PushManager;
import com.solvivik.smart.interceptor.TokenInterceptor;
import com.solvivik.smart.manager.NfcManager;
import com.solvivik.smart.tuya.TuyaApi;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.LocationUtil;
import com.solvivik.smart.utils.OsUtil;
import com.solvivik.smart.utils.RetrofitUtil;
import com.solvivik.smart.utils.SharedPreferenceUtil;
import com.solvivik.smart.utils.StatusBarUtil;
import com.solvivik.smart.utils.WxLogin;

import dagger.hilt.android.HiltAndroidApp;

/**
 * Hilt generates the Hilt_App superclass, which sets up dependency injection for the application.
 */
@HiltAndroidApp
public class App extends Hilt_App {

    @Override
    public void initAppLogic() {
        WxLogin.registerWx(this);
        LgUtil.logInfo("app time onCreate");
        initPlaceholder();
        // The package name equals the process name only in the main process, so secondary
        // processes skip Firebase and the delayed registration.
        if (getApplicationContext().getPackageName().equals(OsUtil.getProcessName(this, android.os.Process.myPid()))) {
            try {
                //仅主进程初始化
                FirebaseApp.initializeApp(this);
                // The no-argument Handler uses the calling thread's looper and runs registration
                // about 1000 ms later, keeping it off the immediate startup path.
                new Handler().postDelayed(() -> {
                    runDelayedInit();
                }, 1000);
            } catch (Exception e) {
                LgUtil.logInfo(e.getMessage());
            }
        }
    }

    /**
     * Fields set here are static and read later, such as versionCode in onActivityStarted, so this
     * must run before those readers.
     */
    public void loadMetaData() {
        android.content.pm.ApplicationInfo appInfo = null;
        try {
            // If the app has no meta-data bundle, metaData is null and the exception is only
            // printed, leaving every Constants field unchanged.
            appInfo = BaseApplication.getInstance().getPackageManager().getApplicationInfo(
                    BaseApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);

            // A missing key gives the Bundle default: null for strings, false for the boolean and
            // 0 for the int.
            Constants.appKey = appInfo.metaData.getString("MI_APP_ID");
            Constants.appSecret = appInfo.metaData.getString("MI_APP_SECRET");
            Constants.debugMode = appInfo.metaData.getBoolean("IS_DARK_FONT");
            Constants.appToken = appInfo.metaData.getString("TUYA_SMART_APPKEY");
            Constants.versionCode = appInfo.metaData.getInt("MULTI_CHANNEL_ID");
            LgUtil.logInfo("getMetaData.MULTI_CHANNEL_ID=" + Constants.versionCode);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The language is set to zh only when none is saved, so an earlier choice survives
        // restarts.
        if (TextUtils.isEmpty((String) SharedPreferenceUtil.getInstance().get("language", ""))) {
            SharedPreferenceUtil.getInstance().put("language", "zh");
        }
        loadMetaData();

        RetrofitUtil.getInstance().addInterceptor(new TokenInterceptor());
        RetrofitUtil.getInstance().setInterceptors(null, null);

        // The callback reacts only to the menu tagged c_insert_device_cloud, passing the device id
        // to the Wi-Fi config service; it returns quietly when NfcManager has no such service.
        TuyaApi.getInstance().initSdk(this, (activity, model, menu) -> {
            if (menu.getTag().equals("c_insert_device_cloud")) {
                if (NfcManager.getInstance().getWifiConfigService() == null) return;
                NfcManager.getInstance().getWifiConfigService().connectWifi((Activity) activity,model.devId);
            }
        });

        // The flag defaults to false, so on a fresh start with nothing stored, initAppLogic does
        // not run from here.
        if (SharedPreferenceUtil.getInstance().get(Constant.showPrivacy, false)) {
            initAppLogic();
        }
    }

    private void runDelayedInit() {
        registerServices();
    }

    private void registerServices() {
        //推送注册
        PushManager.getInstance().init(getPackageName(), MessageContainerActivity.class, R.drawable.app_logo, new IPushCallBack() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册token
                SharedPreferenceUtil.getInstance().put("device_token_current", deviceToken);
                ThingHomeSdk.getPushInstance().registerDevice(deviceToken, "fcm", new IResultCallback() {
                    @Override
                    public void onError(String s, String s1) {
                        LogUtils.w("google register error", "onError: " + s1);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.w("google register success", "onSuccess");
                    }
                });
            }

            @Override
            public void onFailed() {

            }
        });
        //FCM
        FirebaseApp.initializeApp(this);

        //地址初始化
        LocationUtil.getInstance().startLocating(this);

        //百度地图sdk初始化
        SDKInitializer.initialize(this);

        // Analytics logging is turned on before the consent check inside, so it happens even
        // without consent.
        initAnalytics(this);
        // These callbacks are registered only in the main process after the delay, so activities
        // created earlier never reach onActivityCreated.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                LgUtil.logInfo("onActivityCreated=" + activity);
                // Each WebViewActivity gets leftMenuId -1 and enableLeftArea true written into its
                // intent, replacing any values the caller put there.
                if (activity instanceof WebViewActivity) {
                    Intent intent = activity.getIntent();
                    intent.putExtra("leftMenuId", -1);
                    intent.putExtra("enableLeftArea", true);
                    activity.setIntent(intent);
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // The status bar colour is applied on each activity start only when the
                // MULTI_CHANNEL_ID value read into versionCode is 16.
                if (Constants.versionCode == 16) {
                    //设置状态栏颜色及适配全面屏
                   StatusBarUtil.setStatusBarColorFit(activity, R.color.main_bg);
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                //修改窗体显示语言
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).changeAppLanguage();
                }
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).changeAppLanguage();
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    public void initAnalytics(Context context) {
        UMConfigure.setLogEnabled(true);

        boolean isMainProg = UMUtils.isMainProgress(context);

        // Without ConsentPrivacy stored as true, the method returns here, so the main-process
        // branch below never runs.
        if (!SharedPreferenceUtil.getInstance().get("ConsentPrivacy", false)) {
            return;
        }

        if (isMainProg) {
            new Thread(() -> {
            }).start();
        }
    }

    private void initPlaceholder() {

    }
}
