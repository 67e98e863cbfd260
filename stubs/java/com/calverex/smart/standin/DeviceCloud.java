/*
 * Stand-in for the device-cloud SDK: the plumbing shared by every stand-in SDK class. The
 * "cloud" is kept in this process's memory (no network): CloudAccounts holds the accounts and the
 * signed-in session, CloudHomes the homes, rooms, members, devices, groups, scenes and shares.
 * Answers are delivered on the main thread, as the SDK does.
 */
package com.calverex.smart.standin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicLong;

public final class DeviceCloud {

    // Error codes the stand-in answers with (code, message) through the callbacks' onError.
    public static final String ERR_NOT_LOGIN = "USER_SESSION_INVALID";
    public static final String ERR_USER_NOT_EXISTS = "USER_NOT_EXISTS";
    public static final String ERR_USER_EXISTS = "USER_NAME_IS_EXIST";
    /** A registration (or a registration code) asked for an account that is already registered. */
    public static final String ERR_ACCOUNT_EXISTS = "IS_EXISTS";
    public static final String ERR_PASSWORD_WRONG = "USER_PASSWD_WRONG";
    public static final String ERR_CODE_INVALID = "VERIFY_CODE_INVALID";
    public static final String ERR_PARAM = "PARAM_ILLEGAL";
    public static final String ERR_HOME_NOT_EXISTS = "HOME_NOT_EXISTS";
    public static final String ERR_ROOM_NOT_EXISTS = "ROOM_NOT_EXISTS";
    public static final String ERR_DEVICE_NOT_EXISTS = "DEVICE_NOT_EXISTS";
    public static final String ERR_GROUP_NOT_EXISTS = "GROUP_NOT_EXISTS";
    public static final String ERR_SCENE_NOT_EXISTS = "SCENE_NOT_EXISTS";
    public static final String ERR_MEMBER_NOT_EXISTS = "MEMBER_NOT_EXISTS";
    public static final String ERR_NO_PERMISSION = "NO_PERMISSION";
    public static final String ERR_API_NOT_SUPPORTED = "API_NOT_SUPPORTED";
    public static final String ERR_DEVICE_NOT_FOUND = "DEVICE_NOT_FOUND";
    public static final String ERR_TOKEN_INVALID = "TOKEN_INVALID";
    public static final String ERR_OFFLINE = "DEVICE_OFFLINE";

    private static volatile Application application;
    private static volatile boolean debug;
    private static Handler mainHandler;
    private static WeakReference<Activity> topActivity = new WeakReference<>(null);
    /** The activities created and not destroyed yet, oldest first. */
    private static final java.util.List<WeakReference<Activity>> activities = new java.util.ArrayList<>();
    private static final AtomicLong SEQUENCE = new AtomicLong(1000);
    private static final SecureRandom RANDOM = new SecureRandom();

    private DeviceCloud() {
    }

    /** Called by ThingHomeSdk.init: remembers the application and follows the resumed activity. */
    public static void attach(Application app) {
        if (app == null || application == app) {
            return;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = new WeakReference<>(activity);
                synchronized (activities) {
                    activities.add(new WeakReference<>(activity));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (activities) {
                    activities.removeIf(ref -> ref.get() == null || ref.get() == activity);
                }
                if (topActivity.get() == activity) {
                    topActivity = new WeakReference<>(null);
                }
            }
        });
    }

    public static Application getApplication() {
        return application;
    }

    /** The application context, or null before ThingHomeSdk.init. */
    public static Context getContext() {
        return application;
    }

    /** The activity created or resumed last that is not destroyed yet, or null. */
    public static Activity getTopActivity() {
        return topActivity.get();
    }

    /** The activities created and not destroyed yet, oldest first. */
    public static java.util.List<Activity> getActivities() {
        java.util.List<Activity> list = new java.util.ArrayList<>();
        synchronized (activities) {
            for (WeakReference<Activity> ref : activities) {
                Activity activity = ref.get();
                if (activity != null) {
                    list.add(activity);
                }
            }
        }
        return list;
    }

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static boolean isDebug() {
        return debug;
    }

    private static synchronized Handler handler() {
        Looper main = Looper.getMainLooper();
        if (mainHandler == null || mainHandler.getLooper() != main) {
            mainHandler = new Handler(main);
        }
        return mainHandler;
    }

    /** Delivers an answer on the main thread, after the caller's current work. */
    public static void post(Runnable answer) {
        handler().post(answer);
    }

    public static void postDelayed(Runnable answer, long delayMillis) {
        handler().postDelayed(answer, delayMillis);
    }

    public static void cancel(Runnable answer) {
        handler().removeCallbacks(answer);
    }

    /** Ids for homes, rooms, groups, members and shares; unique in this process. */
    public static long nextId() {
        return SEQUENCE.incrementAndGet();
    }

    /** A random string of hex digits, for device ids, session ids, tokens and keys. */
    public static String randomHex(int length) {
        StringBuilder sb = new StringBuilder(length);
        while (sb.length() < length) {
            sb.append(Integer.toHexString(RANDOM.nextInt(16)));
        }
        return sb.toString();
    }

    /** A random string of decimal digits, for verification codes. */
    public static String randomDigits(int length) {
        StringBuilder sb = new StringBuilder(length);
        while (sb.length() < length) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }
}
