package com.solvivik.smart.host;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.solvivik.module.user.R;
import com.solvivik.smart.manager.NfcManager;
import com.solvivik.smart.tuya.manager.TuyaApiManager;
import com.solvivik.smart.utils.AppUtil;
import com.solvivik.smart.utils.SharedPreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/** Host part: starts the activity the manifest names as launcher, as the device's launcher would. */
public final class Launch {

    /** The application of the test that started last: a new one means a new process on a device. */
    private static Application lastApplication;

    /** The language the app stored on this test's install (its first start), before the host's choice. */
    private static String installLanguage;

    private Launch() {
    }

    public static ActivityController<Activity> launcher() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        newProcess();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(intent, 0).get(0);
        Class<? extends Activity> activityClass = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) activityClass, intent).setup();
        Screen.waitFor(Duration.ofMillis(500));
        return controller;
    }

    /**
     * The launcher on a new install, in the language the app itself chose for it: unlike the other
     * tests' user, this one has not chosen English on an earlier start.
     */
    public static ActivityController<Activity> launcherAsInstalled() throws ReflectiveOperationException {
        newProcess();
        SharedPreferenceUtil.getInstance().put("language", installLanguage);
        return launcher();
    }

    /** The launcher, with the privacy terms accepted where it asks for them, as a first-time user does. */
    public static Activity launcherWithConsent() throws ReflectiveOperationException {
        Activity flash = launcher().get();
        View agree = Screen.findText(flash, flash.getString(R.string.privacy_dialog_agree));
        if (agree != null) {
            agree.performClick();
            Screen.waitFor(Duration.ofSeconds(2));
        }
        return flash;
    }

    /**
     * What a new process gives on a device, once per test (each test is a new start of the app):
     * called before the test touches the app, by the launcher and by Session. The tests' user chose
     * English in the app's settings on an earlier start, so the screens read as the tests expect.
     */
    public static void newProcess() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        if (app != lastApplication) {
            lastApplication = app;
            currentRouterContext(app);
            currentApplication(app);
            installLanguage = SharedPreferenceUtil.getInstance().get("language", "");
            SharedPreferenceUtil.getInstance().put("language", "en");
        }
    }

    /**
     * Like ARouter (currentRouterContext), Glide, AppUtil and the view models' factory (which
     * hands its application to every AndroidViewModel) would keep an earlier test's application,
     * whose getResources() (BaseApplication) turns SharedPreferenceUtil to that application's
     * files, and the home manager would still tell an earlier test's screens of data changes,
     * NfcManager would keep the pairing and Wi-Fi services of an earlier test, and FirebaseApp its
     * default app.
     */
    private static void currentApplication(Application app) throws ReflectiveOperationException {
        Field made = Glide.class.getDeclaredField("glide");
        made.setAccessible(true);
        Glide glide = (Glide) made.get(null);
        if (glide != null && ((ContextWrapper) glide.getContext()).getBaseContext() != app) {
            Glide.tearDown();
            // its last answers for the earlier test's screens run now, before this test's application is set
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        AppUtil.getInstance().setContext(app);
        SharedPreferenceUtil.getInstance().init(app);
        TuyaApiManager.getInstance().clearObservers();
        Field nfc = NfcManager.class.getDeclaredField("instance");
        nfc.setAccessible(true);
        nfc.set(null, null);
        FirebaseApp.clearInstancesForTest();
    }

    /**
     * On a device every start is a new process; Robolectric keeps static fields between the tests
     * of one run, so ARouter (initialised once) would still hold the application of an earlier
     * test and start pages there. This points it at this run's application and main thread.
     */
    private static void currentRouterContext(Application app) throws ReflectiveOperationException {
        for (String holder : new String[]{"com.alibaba.android.arouter.launcher._ARouter",
                "com.alibaba.android.arouter.core.LogisticsCenter"}) {
            Field context = Class.forName(holder).getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app);
        }
        Field handler = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mHandler");
        handler.setAccessible(true);
        handler.set(null, new Handler(Looper.getMainLooper()));
    }
}
