/*
 * Static helpers for Toasty: they look up resources through AndroidX compat classes, set a view
 * background on any API level, and recolor drawables. createFrame combines the frame lookup with
 * tint.
 */
package com.solvivik.smart.view.toast;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.solvivik.tuya.R;

final class ToastyUtils {

    private ToastyUtils() {

    }

    static int getColor(@NonNull Context context, @ColorRes int resId) {
        return ContextCompat.getColor(context, resId);
    }

    static Drawable getDrawable(@NonNull Context context, @DrawableRes int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    static void setBackground(@NonNull View view, Drawable drawable) {
        // setBackground exists from API 16; older releases need the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            //noinspection deprecation
            view.setBackgroundDrawable(drawable);
        }
    }

    static Drawable createFrame(@NonNull Context context, @ColorInt int tint) {
        // The cast requires toast_frame to resolve to a nine-patch; any other drawable type throws
        // ClassCastException.
        final NinePatchDrawable drawableFrame = (NinePatchDrawable) getDrawable(context, R.drawable.toast_frame);
        return tint(drawableFrame, tint);
    }

    static Drawable tint(@NonNull Drawable drawable, @ColorInt int tint) {
        // SRC_IN keeps the drawable's alpha shape but fills it with the tint color; the same
        // drawable is changed and returned.
        drawable.setColorFilter(tint, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

}
