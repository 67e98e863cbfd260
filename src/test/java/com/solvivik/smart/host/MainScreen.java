package com.solvivik.smart.host;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solvivik.smart.home.activity.MainActivity;
import com.solvivik.tuya.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Host part: the main screen the launcher opens for a signed-in user, and its bottom tabs. */
public final class MainScreen {

    private MainScreen() {
    }

    /** The program's start: the launcher screen, then the main screen it opens for a signed-in user. */
    public static MainActivity start() throws Exception {
        Activity flash = Launch.launcher().get();
        Screen.waitFor(Duration.ofMillis(300));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the launcher did not open the main screen: " + next + " from " + flash);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Screen.waitFor(Duration.ofSeconds(2));
        return main;
    }

    /** Taps the bottom tab with the given title (the name the code gives the menu), as a user would. */
    public static void tapTab(MainActivity main, String title) {
        tap(tab(main, title));
    }

    /** The bottom tab with the given title: the view that takes its taps (title, icon and badge). */
    public static View tab(MainActivity main, String title) {
        View tab = Screen.find(main.findViewById(R.id.navigation), title);
        if (tab == null) {
            throw new AssertionError("no bottom tab " + title + "; shown: " + Screen.texts(main));
        }
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        return tab;
    }

    private static void tap(View tab) {
        tab.performClick();
        Screen.waitFor(Duration.ofMillis(500));
    }
}
