package com.solvivik.smart.user.centre;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;


import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.google.gson.JsonObject;
import com.solvivik.smart.backend.BackendStore;
import com.solvivik.smart.host.Launch;
import com.solvivik.smart.host.Screen;
import com.solvivik.smart.home.activity.MainActivity;
import com.solvivik.smart.host.Session;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * Host part for the user-centre tests: a user signed in on an earlier start (known to the backend,
 * as the app's sign-in syncs it, with a nickname set earlier), the program's start, and the
 * system's part between screens (it starts the activity the app asked for).
 */
final class Centre {
    static final String EMAIL = "alex@example.com";
    static final String PASSWORD = "Secret123";
    static final String NICKNAME = "Alex";

    private Centre() {
    }

    /** Signs the user in (as on an earlier start) and makes the backend know them. */
    static User signedIn(BackendStore store) {
        User user = Session.signedIn(EMAIL, PASSWORD);
        ThingHomeSdk.getUserInstance().updateNickName(NICKNAME, new com.calverex.smart.android.user.api.IReNickNameCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String code, String error) {
                throw new IllegalStateException(code + ": " + error);
            }
        });
        Screen.waitFor(Duration.ofMillis(50));
        JsonObject info = new JsonObject();
        info.addProperty("userId", user.getUid());
        info.addProperty("userName", EMAIL);
        info.addProperty("email", EMAIL);
        info.addProperty("nickname", NICKNAME);
        store.syncUser(info);
        // what the app stored when the user signed in on that start
        com.solvivik.smart.utils.NavigationUtil.saveUserInfo(user);
        return user;
    }

    private static Intent mainScreen;

    /** The program's start: the launch screen opens the main screen; then its "mine" tab. */
    static Activity startMineTab() throws Exception {
        Launch.launcher();
        Screen.waitFor(Duration.ofMillis(300));
        mainScreen = null;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && MainActivity.class.getName().equals(intent.getComponent().getClassName())) {
                mainScreen = intent;
            }
        }
        if (mainScreen == null) {
            throw new AssertionError("the launch screen did not open the main screen");
        }
        return mineTab();
    }

    /** The main screen (made again, as it makes itself again after a language change) on its "mine" tab. */
    static Activity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainScreen).setup().get();
        Screen.waitFor(Duration.ofSeconds(1));
        tap(main, main.getString(com.solvivik.module.user.R.string.mf_family_title_mine));
        waitUntil(() -> Screen.findText(main, main.getString(com.solvivik.module.user.R.string.mf_user_setting)) != null
                && main.findViewById(com.solvivik.module.user.R.id.tvNickName) != null
                && ((android.widget.TextView) main.findViewById(com.solvivik.module.user.R.id.tvNickName)).getText().length() > 0, 3000);
        return main;
    }

    /** Starts the activity the app asked for last of the given class (skipping others), as the system does. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A open(Class<A> type) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                A activity = Robolectric.buildActivity(type, intent).setup().get();
                Screen.waitFor(Duration.ofMillis(500));
                return activity;
            }
        }
        throw new AssertionError("the app did not open " + type.getSimpleName());
    }

    /** Taps the view showing the text (or its nearest clickable parent). */
    static void tap(Activity activity, String text) {
        View view = Screen.findText(activity, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on screen: " + Screen.texts(activity));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        Screen.waitFor(Duration.ofMillis(300));
    }

    /** The view with the id in the activity's window or a dialog over it, or null. */
    @SuppressWarnings("unchecked")
    static <V extends View> V find(Activity activity, int id) {
        for (View root : Screen.windows(activity)) {
            View found = root.findViewById(id);
            if (found != null && found.isShown()) {
                return (V) found;
            }
        }
        return null;
    }

    static void tap(View view) {
        view.performClick();
        Screen.waitFor(Duration.ofMillis(300));
    }

    /** Lets the main thread run until the condition holds (answers of the backend come on other threads). */
    static void waitUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Screen.waitFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The text of the toast shown last, or null. */
    static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        java.util.List<View> views = new java.util.ArrayList<>(Collections.singletonList(toast.getView()));
        while (!views.isEmpty()) {
            View view = views.remove(0);
            if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0) {
                return ((android.widget.TextView) view).getText().toString();
            }
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
        return null;
    }

    static String text(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    static IResultCallback failing() {
        return new IResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String code, String error) {
                throw new IllegalStateException(code + ": " + error);
            }
        };
    }
}
