/*
 * Reads the window's status bar and action bar heights once, in the constructor, and keeps them as
 * final pixel values. The getters return those stored values, so later theme or configuration
 * changes do not reach them.
 */
package com.solvivik.smart.common;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * System bar sizes of an activity's window, in pixels, read when it is built.
 */
public class BarConfig {

    private final int statusBarHeight;
    private final int actionBarHeight;

    public BarConfig(Activity activity) {
        Resources res = activity.getResources();
        // getIdentifier returns 0 when the platform has no such dimension, and the height then
        // falls back to 0.
        int resId = res.getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = resId > 0 ? res.getDimensionPixelSize(resId) : 0;
        TypedValue tv = new TypedValue();
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            // Scales the theme's dimension by the display density: 56dp at density 3 gives 168
            // pixels.
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, res.getDisplayMetrics());
        } else {
            actionBarHeight = 0;
        }
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public int getActionBarHeight() {
        return actionBarHeight;
    }
}
