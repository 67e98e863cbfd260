/*
 * Caches the screen density, text scale, width and height once from an Application's
 * DisplayMetrics, and converts dp and sp to pixels from those cached values. initDisplayMetrics
 * must run first. Until it does, every field is 0, so dp2px and the getters return 0.
 */
package com.solvivik.smart.utils;

import android.app.Application;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DpUtils {
    private static float scaledDensity;
    private static float density;
    private static float widthPixels;
    private static float heightPixels;

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 15dp at density
        // 2.75 gives 41.25 + 0.5, which truncates to 41.
        return (int) (dp * density + 0.5f);
    }

    public static float getHeightPixels() {
        return heightPixels;
    }

    public static float getWidthPixels() {
        return widthPixels;
    }

    public static void initDisplayMetrics(Application context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        density = dm.density;
        scaledDensity = dm.scaledDensity;
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;
    }

    public static float sp2px(float sp) {
        // Returns a float, so the added 0.5 is not truncated. For example, 14sp at scale 3 gives
        // 42.5.
        return (sp * scaledDensity + 0.5f);
    }
}
