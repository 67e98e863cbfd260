/*
 * Shows toasts through Toasty. init applies one global style (queued, centered, 16 text size, with
 * icons), and the show methods pick error or info styling while skipping empty text or one
 * specific resolved message.
 */
package com.solvivik.smart.utils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.solvivik.smart.view.toast.Toasty;

/**
 * 提示信息<Toast>统一处理类
 */
public class ToastUtil {
    public static  void init(Application application){
       // Call this before any toast is shown so the shared config is in place.
       Toasty.Config config= Toasty.Config.create();
       config. setAllowQueue(true);
        config.setGravity(Gravity.CENTER);
        config.setTextSize(16);
        config.setWithIcon(true);

        config.apply();
    }


    public static void showToastRes(Context context, int message) {
        // This uses the error style even though the name does not say so; message is a string
        // resource id.
        Toasty.errorRes(context,message).show();
    }
    /**
     * 仅当提示信息非空时显示Toast
     */
    public static void showToast(Context context, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toasty.infoSimple(context, message).show();
    }

    public static void showToastResFiltered(Context context, int message) {
        String error = context.getResources().getString(message);
        // A resource that resolves exactly to "Connection reset" is silently dropped; any other
        // text is shown in the info style.
        if (TextUtils.equals("Connection reset", error)) {
            return;
        } else {
            Toasty.infoRes(context, message).show();
            return;
        }
    }

    /**
     * 仅当提示信息非空时弹出
     */
    public static void showNonEmptyToast(Context context, String message) {
        // Behaves like showToast: null or zero-length text is dropped and anything else is shown
        // in the info style.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toasty.infoSimple(context, message).show();
    }
}
