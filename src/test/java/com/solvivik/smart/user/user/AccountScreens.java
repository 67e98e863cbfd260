package com.solvivik.smart.user.user;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.solvivik.smart.host.Launch;
import com.solvivik.smart.host.Screen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Host part for the account tests: plays the system between the app's screens. It starts the
 * activity the app asked for (as the system would), hands a screen's result back to its caller,
 * waits while the stand-ins answer, and records the routes the app asked for that no route table
 * holds (through ARouter's DegradeService), so a test can tell that the app asked for the main
 * screen while that screen is not in the build.
 */
final class AccountScreens {
    static final String MAIN_ROUTE = "/home/HomeActivity";
    static final String MAIN_ACTIVITY = "com.solvivik.smart.home.activity.MainActivity";

    private static final List<Intent> started = new ArrayList<>();

    private AccountScreens() {
    }

    /** Records the routes that ARouter could not find. */
    public static final class LostRoutes implements DegradeService {
        static final List<String> lost = new ArrayList<>();

        @Override
        public void onLost(Context context, Postcard postcard) {
            lost.add(postcard.getPath());
        }

        @Override
        public void init(Context context) {
        }
    }

    @SuppressWarnings("unchecked")
    private static void watchLostRoutes() throws Exception {
        Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, LostRoutes.class, "/accountstest/lost", "accountstest",
                null, -1, Integer.MIN_VALUE);
        Field providersIndex = warehouse.getDeclaredField("providersIndex");
        providersIndex.setAccessible(true);
        ((Map<String, RouteMeta>) providersIndex.get(null)).put(DegradeService.class.getName(), meta);
        Field routes = warehouse.getDeclaredField("routes");
        routes.setAccessible(true);
        ((Map<String, RouteMeta>) routes.get(null)).put("/accountstest/lost", meta);
    }

    /** The program's start, with the privacy terms accepted as a first-time user does. */
    static Activity start() throws Exception {
        started.clear();
        LostRoutes.lost.clear();
        Activity flash = Launch.launcherWithConsent();
        watchLostRoutes();
        return flash;
    }

    /** Lets the main thread run until the condition holds (the stand-ins answer from other threads). */
    static boolean waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            Screen.waitFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    private static void drainStarted() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.add(intent);
        }
    }

    private static Intent takeStarted(String className) {
        drainStarted();
        for (Intent intent : started) {
            if (intent.getComponent() != null && className.equals(intent.getComponent().getClassName())) {
                started.remove(intent);
                return intent;
            }
        }
        return null;
    }

    /** Starts the activity the app asked for last with this class, as the system would. */
    static <T extends Activity> T open(Class<T> activityClass) {
        Intent[] found = new Intent[1];
        if (!waitUntil(() -> (found[0] = takeStarted(activityClass.getName())) != null)) {
            fail("the app did not ask for " + activityClass.getSimpleName() + "; it asked for " + started);
        }
        T activity = Robolectric.buildActivity(activityClass, found[0]).setup().get();
        Screen.waitFor(Duration.ofMillis(300));
        return activity;
    }

    /** Starts the activity the caller asked for with startActivityForResult. */
    static <T extends Activity> T openForResult(Activity caller, Class<T> activityClass, int requestCode) {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> (found[0] = shadowOf(caller).getNextStartedActivityForResult()) != null);
        assertNotNull("the app did not ask for " + activityClass.getSimpleName(), found[0]);
        if (!activityClass.getName().equals(found[0].intent.getComponent().getClassName())
                || found[0].requestCode != requestCode) {
            fail("the app asked for " + found[0].intent + " with request " + found[0].requestCode);
        }
        forResult.put(caller, found[0]);
        T activity = Robolectric.buildActivity(activityClass, found[0].intent).setup().get();
        Screen.waitFor(Duration.ofMillis(300));
        return activity;
    }

    private static final Map<Activity, ShadowActivity.IntentForResult> forResult = new java.util.HashMap<>();

    /** Hands the result the callee finished with back to its caller. */
    static void returnResult(Activity callee, Activity caller) {
        ShadowActivity.IntentForResult request = forResult.remove(caller);
        shadowOf(caller).receiveResult(request.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        Screen.waitFor(Duration.ofMillis(300));
    }

    /** True once the app asked for the main screen (started it, or asked for its route). */
    static boolean mainScreenRequested() {
        drainStarted();
        for (Intent intent : started) {
            if (intent.getComponent() != null && MAIN_ACTIVITY.equals(intent.getComponent().getClassName())) {
                return true;
            }
        }
        return LostRoutes.lost.contains(MAIN_ROUTE);
    }

    static boolean waitForMainScreen() {
        return waitUntil(AccountScreens::mainScreenRequested);
    }

    /** Types into a view: an EditText, or the first EditText inside it. */
    static void type(View view, String text) {
        EditText editText = findEditText(view);
        assertNotNull("no text field in " + view, editText);
        editText.setText(text);
        Screen.waitFor(Duration.ofMillis(50));
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the toast shown last, or null. */
    static String latestToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            List<String> texts = new ArrayList<>();
            collectTexts(toast.getView(), texts);
            return String.join(" ", texts);
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof android.widget.TextView) {
            texts.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    static View byText(Activity activity, int stringId) {
        View view = Screen.findText(activity, activity.getString(stringId));
        assertNotNull("no \"" + activity.getString(stringId) + "\" on " + activity.getClass().getSimpleName(), view);
        return view;
    }
}
