/*
 * Applies ImmersionBar status-bar presets to an Activity; each call builds a fresh configuration
 * and applies it with init. The presets differ in whether content is padded below the status bar,
 * the bar colour, and whether dark status-bar text is requested. Several presets tie the dark-text
 * choice to Constants.debugMode. The 0.2f is the status-bar alpha ImmersionBar uses on devices
 * that cannot switch the text colour.
 */
package com.solvivik.smart.utils;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;
import com.solvivik.smart.common.Constants;
import com.solvivik.tuya.R;

/*
statusBarDarkFont=true -> 状态栏字体颜色为黑色

fitsSystemWindows对布局页面的处理
fitsSystemWindows(false)	表示状态栏布局覆盖在内容布局上
fitsSystemWindows(true)	表示状态布局栏不会覆盖内容布局，内容布局自动根据状态栏高度进行相应的填充
 */

public class StatusBarUtil {


    /**
     * Pads content below the status bar, uses toolbar_bg, and requests dark text only while
     * Constants.debugMode is true.
     */
    public static void setStatusBar(Activity mActivity) {
        ImmersionBar.with(mActivity)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.toolbar_bg)
                .statusBarDarkFont(Constants.debugMode, 0.2f)
                .init();
    }

    /**
     * Applies exactly the same settings as setStatusBar.
     */
    public static void setStatusBarFitSystem(Activity mActivity) {
        ImmersionBar.with(mActivity)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.toolbar_bg)
                .statusBarDarkFont(Constants.debugMode, 0.2f)
                .init();
    }
    /**
     * backgroundColor goes to ImmersionBar's statusBarColor, which takes a colour resource id.
     * Content is drawn under the bar.
     */
    public static void setStatusBarColor(Activity mActivity, int backgroundColor) {
        ImmersionBar.with(mActivity)
                .fitsSystemWindows(false)
                .statusBarColor(backgroundColor)
                .statusBarDarkFont(Constants.debugMode, 0.2f)
                .init();
    }

    /**
     * Uses the same colour as setStatusBar, but content is not padded, so the layout must leave
     * room for the bar itself.
     */
    public static void setStatusBarNoFit(Activity mActivity) {
        ImmersionBar.with(mActivity)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.toolbar_bg)
                .statusBarDarkFont(Constants.debugMode, 0.2f)
                .init();
    }


    /**
     * The caller chooses dark text directly instead of following Constants.debugMode.
     */
    public static void setStatusBarDarkFont(Activity mActivity, boolean b) {
        ImmersionBar.with(mActivity)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.toolbar_bg)
                .statusBarDarkFont(b, 0.2f)
                .init();
    }





    /**
     * A transparent bar over unpadded content; dark text still follows Constants.debugMode.
     */
    public static void setStatusBarTransparent(Activity mActivity) {
        ImmersionBar.with(mActivity)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(Constants.debugMode, 0.2f)
                .init();
    }


    /**
     * Passing true for isLight requests dark status-bar text, and bgColor is a colour resource id.
     */
    public static void setStatusBarColorDarkFont(Activity mActivity, boolean isLight,int bgColor) {
        ImmersionBar.with(mActivity)
                .fitsSystemWindows(false)
                .statusBarColor(bgColor)
                .statusBarDarkFont(isLight, 0.2f)
                .init();
    }

    /**
     * Always light text on a transparent bar, whatever the mode.
     */
    public static void setStatusBarTransparentLight(Activity mActivity) {
        ImmersionBar.with(mActivity)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false, 0.2f)
                .init();
    }

    /**
     * Always dark text on a transparent bar, whatever the mode.
     */
    public static void setStatusBarTransparentDark(Activity mActivity) {
        ImmersionBar.with(mActivity)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }


    /**
     * Like setStatusBarColor, but content is padded below the bar.
     */
    public static void setStatusBarColorFit(Activity mActivity, int bgColor) {
        ImmersionBar.with(mActivity)
                .fitsSystemWindows(true)
                .statusBarColor(bgColor)
                .statusBarDarkFont(Constants.debugMode, 0.2f)
                .init();
    }
}
