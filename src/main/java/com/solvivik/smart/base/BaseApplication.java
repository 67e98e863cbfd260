/*
 * Application base class that exposes itself through a static instance and passes each
 * getResources result through the language manager. onCreate sets up routing, display metrics,
 * preferences, toasts, logging and the database. Gloading and the utils context are configured in
 * a second step that is posted 1000 ms later on the main thread, so they are not ready while
 * onCreate itself runs.
 */
package com.solvivik.smart.base;

import android.content.res.Resources;
import android.os.Handler;

import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.billy.android.loading.Gloading;
import com.cmonbaby.utils.UtilsManager;
import com.solvivik.smart.manager.ChangeLanguageManager;
import com.solvivik.smart.manager.DaoManager;
import com.solvivik.smart.utils.AppUtil;
import com.solvivik.smart.utils.DpUtils;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.SharedPreferenceUtil;
import com.solvivik.smart.utils.ToastUtil;
import com.solvivik.smart.view.GlobalAdapter;

public abstract class BaseApplication extends MultiDexApplication {

    /**
     * Null until onCreate assigns it, so getInstance returns null before that point.
     */
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public Resources getResources() {

        // Runs on every getResources call, so preferences are initialized even if resources are
        // read before onCreate reaches its own init call.
        SharedPreferenceUtil.getInstance().init(this);

        return ChangeLanguageManager.getInstance().wrapResources(super.getResources());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        LgUtil.logInfo("onCreate isInit>>>" + isInitialized);

        ARouter.init(this);


        // Assigned before the calls below, because they read it back through getInstance.
        instance = this;

        /**
         * 初始化dp，dpi等数值
         */
        DpUtils.initDisplayMetrics(BaseApplication.getInstance());

        SharedPreferenceUtil.getInstance().init(this);

        ToastUtil.init(BaseApplication.getInstance());

        //日志
        LgUtil.initLogger(BaseApplication.getInstance(), false);

        //db
        DaoManager.getInstance().init(this);

        new Handler().postDelayed(this::initComponents, 1000);

        isInitialized = true;

    }

    private boolean isInitialized = false;

    private void initComponents() {
        UtilsManager.Opration.setPackageName(getPackageName());

        Gloading.debug(false);
        Gloading.initDefault(new GlobalAdapter());

        AppUtil.getInstance().setContext(this);
    }

    public abstract void initAppLogic();

}
