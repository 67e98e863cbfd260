/*
 * Styles TextViews with a solid rounded-rectangle background and a single left-hand compound
 * drawable, given either as a resource id or as a Drawable; id 0 or null clears the icon.
 */
package com.solvivik.smart.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

/**
 * 文字操作辅助类
 */
public class TextUtil {

    /**
     * 圆角背景色
     */
    public static GradientDrawable createRoundRectDrawable(int backgroundColor, int angle){
        // The angle value is passed straight to the corner radius in pixels, so angle 8 rounds all
        // four corners by 8 px.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(backgroundColor);
        gradientDrawable.setCornerRadius(angle);
        return gradientDrawable;
    }

    /**
     * 在TextView左侧设置图片
     *
     * @param drawableRes 图片资源
     * @param tv          目标TextView
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public static void setCompoundDrawableRes(Context context, int drawableRes, TextView tv) {
        // Resource id 0 means "no icon" and clears all four compound slots instead of loading a
        // resource.
        if (drawableRes == 0) {
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(drawableRes);
            // Intrinsic bounds draw the icon at its own size, with no scaling to the text height.
            tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public static void setCompoundDrawable(Drawable drawable, TextView tv) {
        // Same clearing rule as the resource version, with null in place of id 0.
        if (drawable == null) {
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

}
