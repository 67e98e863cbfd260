package com.solvivik.smart.host;

import android.app.Activity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Host part: lets the main thread run until the condition holds (answers come over HTTP). */
public final class Waits {

    private Waits() {
    }

    public static void until(BooleanSupplier condition) throws InterruptedException {
        until(null, condition);
    }

    /** As until(condition); on time-out the message names what the activity shows. */
    public static void until(Activity shown, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s" + (shown == null ? "" : "; shown: " + Screen.texts(shown)));
            }
            Thread.sleep(20);
            Screen.waitFor(Duration.ofMillis(100));
        }
    }

    /** Taps the list row that holds the view (rows take the taps, not their texts). */
    public static void tapRow(android.view.View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (android.view.View) view.getParent();
        }
        view.performClick();
    }
}
