/*
 * Wraps the home SDK behind one shared instance that sets up the SDK, image loading, routing and
 * panel services at startup, and clears session state when the user is logged out. initSdk must be
 * given an Application context because it casts it. It registers logoutUser as the SDK's
 * need-login listener, so a session the SDK rejects goes through the same cleanup as a normal
 * logout. Its route handlers send a few targets to local ARouter pages and hand the rest back to
 * default handling.
 */
package com.solvivik.smart.tuya;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.calverex.smart.android.user.api.ILogoutCallback;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.optimus.sdk.ThingOptimusSdk;
import com.calverex.smart.panel.usecase.panelmore.service.PanelMoreItemClickService;
import com.calverex.smart.panel.usecase.panelmore.service.PanelMoreMenuService;
import com.calverex.smart.panel.base.PanelReactPackages;
import com.solvivik.smart.nfc.packages.WifiConfigPackage;
import com.solvivik.smart.rnmodules.RnModulesPackage;
import com.calverex.smart.wrapper.api.ThingWrapper;
import com.solvivik.smart.api.IApi;
import com.solvivik.smart.base.BaseApplication;
import com.solvivik.smart.common.AppManager;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.listener.OnDeviceDetailItemListener;
import com.solvivik.smart.manager.MapManager;
import com.solvivik.smart.service.CustomPanelMoreExpandService;
import com.solvivik.smart.service.CustomPanelMoreItemClickService;
import com.solvivik.smart.tuya.service.BizBundleFamilyServiceImpl;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.NavigationUtil;
import com.solvivik.smart.utils.SharedPreferenceUtil;
import com.solvivik.smart.utils.ToastUtil;
import com.solvivik.smart.utils.chat.HeartBeat;

public class TuyaApi implements IApi {

    private static final TuyaApi instance = new TuyaApi();

    public static TuyaApi getInstance() {
        return instance;
    }

    /**
     * Asks the SDK to log out, then clears the cached device fields and stored account
     * preferences, removes the SDK user, tells the wrapper, stops the heartbeat and restarts the
     * UI at the flash screen. Both logout callbacks are empty, so the cleanup after them runs
     * whatever the server later reports.
     */
    private void logoutUser(Context context) {
        ThingHomeSdk.getUserInstance().logout(new ILogoutCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String errorCode, String error) {

            }
        });
        Constants.pendingDeviceId = "";
        Constants.cachedDeviceName = "";
        // home_id is reset to -1 rather than removed, the password and productId become empty
        // strings, and only the uid key is deleted outright.
        SharedPreferenceUtil.getInstance().put("home_id", -1L);
        SharedPreferenceUtil.getInstance().put("AccountPassword", "");
        SharedPreferenceUtil.getInstance().remove(Constant.uid);
        SharedPreferenceUtil.getInstance().put(Constant.productId, "");
        ThingHomeSdk.getUserInstance().removeUser();
        ThingWrapper.onLogout(BaseApplication.getInstance());

        HeartBeat.getInstance().stop();
        // Closing every activity before opening the flash screen leaves it as the only screen, so
        // the user cannot navigate back into the logged-out session.
        AppManager.getInstance().finishAllActivities();
        NavigationUtil.openFlashActivity();
    }

    //获取当前登录用户
    public User getUser() {
        return ThingHomeSdk.getUserInstance().getUser();
    }

    public int getUserType() {
        // With no logged-in user this reports type 1 instead of failing on a null user.
        User user = TuyaApi.getInstance().getUser();
        if (user == null) return 1;
        return user.getUserType();
    }

    public void initSdk(Context context, OnDeviceDetailItemListener listener) {
        ThingHomeSdk.setDebugMode(true);
        Fresco.initialize(context);
        // The cast throws ClassCastException for any context that is not an Application, such as
        // an Activity.
        ThingHomeSdk.init((Application) context);
        // The method reference has the listener's shape, so it receives the context that
        // logoutUser needs.
        ThingHomeSdk.setOnNeedLoginListener(this::logoutUser);

        // 未被业务包处理的路由：分享编辑跳转到本地分享页面
        ThingWrapper.init((Application) context, (status, response) -> {
            LogUtils.e("router not implement" + response.target + response.params.toString());

            // String.valueOf turns a null target into "null", so neither share branch matches. For
            // "group_share_edit", is_group becomes true and the group id comes from
            // intent_groupid.
            if (String.valueOf(response.target).equals("dev_share_edit") || "group_share_edit".equals(String.valueOf(response.target))) {
                ARouter.getInstance().build("/device/DeviceShareActivity")
                        .withString("device_id", response.params.getString("intent_devid"))
                        .withLong("group_id", response.params.getLong("intent_groupid"))
                        .withBoolean("is_group", "group_share_edit".equals(String.valueOf(response.target))).navigation();
            }else if (String.valueOf(response.target).equals("not_share_support_help")){
                ToastUtil.showNonEmptyToast(context,"not_share_support_help");
            }
        }, service -> LogUtils.e("service not implement" + service));

        // Handles three targets locally. Every other target must reach urlHandler.onContinue;
        // otherwise that route would go nowhere.
        ThingWrapper.registerRouter((urlBuilder, urlHandler) -> {
            LgUtil.logInfo("registerRouter>>>" + urlBuilder.target + "....." + urlBuilder.params);

            if ("complete_user_information".equals(urlBuilder.target)) {
                ARouter.getInstance().build("/user/completeAccountActivity").navigation();

            } else if ("map_location_setting".equals(urlBuilder.target)) {
                MapManager.getInstance().openMap(urlBuilder.context, -1.0, -1.0, "", "", 0);
            } else if ("helpCenter".equals(urlBuilder.target)) {
                ARouter.getInstance().build("/feedback/HelpCenter")
                        .withString("title", urlBuilder.context.getString(com.solvivik.smart.feedback.R.string.mf_faq_help_center))
                        .navigation(urlBuilder.context);
            } else {
                urlHandler.onContinue(urlBuilder);
            }
        });

        ThingOptimusSdk.init(context);
        // Replaces the default family service and the panel "more" menu services with the app's
        // own implementations. The item-click service receives the listener passed to initSdk.
        ThingWrapper.registerService(AbsBizBundleFamilyService.class, new BizBundleFamilyServiceImpl());
        ThingWrapper.registerService(PanelMoreMenuService.class, new CustomPanelMoreExpandService());
        ThingWrapper.registerService(PanelMoreItemClickService.class, new CustomPanelMoreItemClickService(listener));
        // The device panels' script calls these native modules.
        PanelReactPackages.addPackage(new RnModulesPackage());
        PanelReactPackages.addPackage(new WifiConfigPackage());
    }
}
