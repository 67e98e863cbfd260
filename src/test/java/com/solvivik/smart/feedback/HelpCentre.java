package com.solvivik.smart.feedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.api.router.UrlRouter;
import com.solvivik.smart.host.Launch;
import com.solvivik.smart.host.Screen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Test helper for the help centre: opens it as its callers do and waits for HTTP answers. */
final class HelpCentre {

    private HelpCentre() {
    }

    /**
     * From the program's start (signed in), the help-centre entry the user centre's FAQ row and
     * the device panel's feedback item use: the SDK router target "helpCenter".
     */
    static Activity openFromStart() throws Exception {
        Activity start = Launch.launcher().get();
        // let the start finish its delayed set-up (BaseApplication.initComponents, a second in)
        Screen.waitFor(Duration.ofMillis(600));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the start's own screens
        }
        UrlRouter.execute(UrlRouter.makeBuilder(start, "helpCenter"));
        return open(com.solvivik.smart.feedback.activity.HelpCenterActivity.class);
    }

    /** Starts the activity the app last asked for, after checking it is the expected one. */
    static <T extends Activity> T open(Class<T> expected) {
        Intent intent = next();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static Intent next() {
        Screen.waitFor(Duration.ofMillis(50));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The text of the toast shown last (the app's toasts carry their own view), or null. */
    static String latestToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        java.util.List<String> texts = new java.util.ArrayList<>();
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(toast.getView());
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof android.widget.TextView) {
                texts.add(((android.widget.TextView) view).getText().toString());
            } else if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
        return String.join(" ", texts);
    }

    /** Taps the list row that holds the text (rows take the taps, not their texts). */
    static void tapRow(Activity shown, String text) {
        View view = Screen.findText(shown, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + Screen.texts(shown));
        }
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
