/*
 * Wraps the XPopup builder so a screen can open a list, confirm box, input box, score dialog or
 * one of two sized custom pops with a single call. Each method builds a fresh XPopup.Builder, sets
 * its flags, picks a popup kind and shows it at once, and nothing is kept between calls. Most
 * methods set isDestroyOnDismiss(true), so a shown popup is torn down when it closes. The two
 * custom pops take their sizes from DpUtils, which gives zeros until initDisplayMetrics has run.
 */
package com.solvivik.smart.utils;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.BottomListPopSelected;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmScoreListener;
import com.lxj.xpopup.interfaces.OnRatingBarChangeListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.solvivik.smart.bean.ShowPopBean;
import com.solvivik.smart.listener.DialogOnListener;
import com.solvivik.smart.view.BottomListPop;
import com.solvivik.smart.view.CustomRequestCommentPop;
import com.solvivik.smart.view.HomeAdPop;
import com.solvivik.tuya.R;

import java.util.List;

/**
 * 对话框工具类，封装常用弹窗逻辑。
 */
public class DialogUtil {


    /**
     * 显示列表选择弹窗。
     *
     * @param activity 宿主 Activity
     * @param title    标题
     * @param items    选项数组
     * @param position 当前选中索引
     * @param listener 选择回调
     */
    public static void showListDialog(Activity activity, String title, String[] items, List<String> iconList,int position, OnSelectListener listener) {
        XPopup.Builder builder = new XPopup.Builder(activity);
        // Light theme, destroy on dismiss and auto-dismiss after a pick are the same three flags
        // that the other list and input helpers below set.
        builder.isDarkTheme(false);
        builder.isDestroyOnDismiss(true);
        builder.autoDismiss(true);
        // The Javadoc leaves out iconList, which goes straight to asBottomList together with items
        // and position.
        builder.asBottomList(title, items, iconList, position, listener).show();
    }

    /**
     * Shows CustomRequestCommentPop built from data over a dimmed background with 15dp corners.
     * Unlike the list helpers, it does not set isDestroyOnDismiss.
     */
    public static void showCommentPop(Context mContext, ShowPopBean data) {
        XPopup.Builder builder = new XPopup.Builder(mContext);
        // Height is capped at three fifths of the screen, and the width is the screen width minus
        // 80dp. On a 1080x2400 screen at density 3 that gives at most 1440 px high and 1080 - 240
        // = 840 px wide.
        builder.hasShadowBg(true)
                .borderRadius(DpUtils.dp2px(15))
                .maxHeight((int) (DpUtils.getHeightPixels() * 3f / 5f))
                .popupWidth((int) (DpUtils.getWidthPixels() - DpUtils.dp2px(80)))
                .asCustom(new CustomRequestCommentPop(mContext, data)).show();
    }

    /**
     * 显示选择弹窗。
     *
     * @param activity 宿主 Activity
     * @param title    标题
     * @param items    选项数组
     * @param listener 选择回调
     */
    public static void showSelectDialog(Activity activity, String title, String[] items, OnSelectListener listener) {
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.isDarkTheme(false);
        builder.isDestroyOnDismiss(true);
        builder.autoDismiss(true);
        // Uses the same flags as showListDialog, but calls the asBottomList overload that takes no
        // icon list and no position.
        builder.asBottomList(title, items, listener).show();
    }

    /**
     * 显示底部列表弹窗（自定义样式）。
     *
     * @param activity   宿主 Activity
     * @param title      标题
     * @param items      选项列表
     * @param listener   选择回调
     */
    public static void showBottomList(Activity activity, String title, List<String> items, String myEmail, int iconResId, boolean radio, OnSelectListener listener) {
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.isDarkTheme(false);
        builder.isDestroyOnDismiss(true);
        builder.autoDismiss(true);
        BasePopupView pop;
        // myEmail, iconResId and radio are used only by the BottomListPop constructor, which also
        // receives the listener. The constructor takes items before title, the reverse of this
        // method's parameter order.
        pop = new BottomListPop(activity,myEmail, items, title,iconResId,radio, listener);
        builder.asCustom(pop).show();
    }

    /**
     * 显示底部列表弹窗（带选中样式）。
     *
     * @param activity  宿主 Activity
     * @param names     选中数组
     */
    public static void showBottomListSelected(Activity activity, String[] names, String[] iconUrls, int checkIcon,int selectedPosition, OnSelectListener onSelectListener) {
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.isDarkTheme(false);
        builder.isDestroyOnDismiss(true);
        builder.autoDismiss(true);
        BottomListPopSelected  pop;
        // The two zeros are fixed values for the constructor's second and third arguments;
        // checkIcon and selectedPosition follow them.
        pop = new BottomListPopSelected(activity, 0, 0,checkIcon,selectedPosition);
        // Items and listener are set on the pop before asCustom(...).show(), so the list is
        // already filled when it first appears.
        pop.setItems(names, iconUrls);
        pop.setOnSelectListener(onSelectListener);
        builder.asCustom(pop).show();
    }

    /**
     * Shows HomeAdPop from data. Neither a tap outside nor Back closes it, and unlike the list
     * helpers it does not set isDestroyOnDismiss.
     */
    public static void showHomeAd(Context mContext, ShowPopBean data) {
        XPopup.Builder builder = new XPopup.Builder(mContext);
        // Height is capped at four fifths of the screen, so 2400 px gives 1920 px. No popup width
        // is set, unlike showCommentPop.
        builder.hasShadowBg(true)
                .borderRadius(DpUtils.dp2px(15))
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .maxHeight((int) (DpUtils.getHeightPixels() * 4f / 5f))
                .asCustom(new HomeAdPop(mContext, data)).show();
    }

    /**
     * 输入框弹窗
     */
    public static void showInputDialog(Activity activity, String title, String msg, String hint, OnInputConfirmListener onInputConfirmListener, OnCancelListener cancelListener) {
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.isDarkTheme(false);
        builder.isDestroyOnDismiss(true);
        builder.autoDismiss(true);
        // Arguments go by position: the second is null, hint goes third and msg fourth, which
        // differs from this method's parameter order. R.layout.dialog_msg is passed as the popup's
        // layout.
        builder.asInputConfirm(title, null, hint, msg, onInputConfirmListener, cancelListener, R.layout.dialog_msg).show();
    }

    /**
     * 输入框弹窗
     */
    public static void showInputDialogNoCancel(Activity activity, String title, String msg, String hint, OnInputConfirmListener onInputConfirmListener) {
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.isDarkTheme(false);
        // Touching outside does not close it and no cancel listener is passed, so the confirm
        // listener is the only callback.
        builder.dismissOnTouchOutside(false);
        builder.isDestroyOnDismiss(true);
        builder.autoDismiss(true);
        builder.asInputConfirm(title, null, hint, msg, onInputConfirmListener, null, R.layout.dialog_msg).show();
    }

    /**
     * 输入框弹窗（leftTitle 不参与显示）
     */
    public static void showInputDialogWithTitle(Activity activity, String title, String leftTitle, String msg, String hint, OnInputConfirmListener onInputConfirmListener) {
        // leftTitle is dropped and the cancel listener is null. Unlike showInputDialogNoCancel,
        // this path does not turn off dismissOnTouchOutside.
        showInputDialog(activity, title, msg, hint, onInputConfirmListener, null);
    }

    /**
     * 确认/取消对话框
     */
    public static void showConfirmDialog(Activity activity, String title,String content, DialogOnListener listener) {
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.borderRadius(20f);
        builder.isDarkTheme(false);
        builder.isDestroyOnDismiss(true);
        // Button labels come from the cancel and Confirm string resources. The first lambda is the
        // confirm action and the second the cancel action. Each lambda checks listener for null,
        // so a null listener only closes the dialog. The trailing false keeps the cancel button
        // shown.
        builder.asConfirm(title,content, activity.getString(R.string.cancel), activity.getString(R.string.Confirm), () -> {
            if (listener != null) {
                listener.onConfirm();
            }
        }, () -> {
            if (listener != null) {
                listener.onCancel();
            }
        }, false).show();
    }

    public static void showConfirmDialogCompat(AppCompatActivity activity, String title, String content, DialogOnListener listener) {
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.isDarkTheme(false);
        builder.isDestroyOnDismiss(true);
        // Arguments go by position. The title is empty, this method's title is shown as the body,
        // the cancel label is empty and content becomes the confirm label. The trailing true hides
        // the cancel button.
        builder.asConfirm("",title, "", content, () -> {
            if (listener != null) {
                listener.onConfirm();
            }
        }, () -> {
            if (listener != null) {
                listener.onCancel();
            }
        }, true).show();
    }
    /**
     * 确认/取消对话框（自定义按钮文案）。
     *
     * @param context    上下文
     * @param title      标题
     * @param content    内容
     * @param cancelText 取消文案
     * @param okText     确认文案
     * @param listener   回调
     */
    public static void showConfirmDialogWithButtons(Context context, String title, String content, String cancelText, String okText, DialogOnListener listener) {
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.isDarkTheme(false);
        builder.borderRadius(20f);
        builder.isDestroyOnDismiss(true);
        // Wired the same way as showConfirmDialog, but the caller supplies both button labels and
        // a plain Context is enough.
        builder.asConfirm(title,content, cancelText, okText, () -> {
            if (listener != null) {
                listener.onConfirm();
            }
        }, () -> {
            if (listener != null) {
                listener.onCancel();
            }
        }, false).show();
    }

    /**
     * 显示评分弹窗。
     *
     * @param activity         宿主 Activity
     * @param currentScore     当前评分
     * @param onRatingChangeListener 评分变化
     * @param confirm          确认回调
     * @param cancel           取消回调
     */
    public static void showScoreDialog(Activity activity, String currentScore, OnRatingBarChangeListener onRatingChangeListener, OnInputConfirmScoreListener confirm, OnCancelListener cancel) {
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.isDarkTheme(false);
        builder.dismissOnTouchOutside(false);
        builder.isDestroyOnDismiss(true);
        // autoDismiss(false) means a button press alone does not close the dialog, and touching
        // outside is also off. Closing it is left to the code behind the confirm and cancel
        // listeners or the dialog_score layout.
        builder.autoDismiss(false);
        builder.asScore(currentScore, onRatingChangeListener, confirm, cancel, R.layout.dialog_score).show();
    }
}
