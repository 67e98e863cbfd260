package com.solvivik.smart.utils;

import android.app.Application;

import com.apkfuns.logutils.LogUtils;
import com.solvivik.tuya.R;

/**
 * 日志工具封装类
 */
public class LgUtil {

    /**
     * 输出日志。
     *
     * @param msg 消息对象
     */
    public static void logDebug(Object msg) {
        // All three log methods depend on initLogger having configured LogUtils beforehand.
        LogUtils.d(msg);
    }

    /**
     * 输出日志。
     *
     * @param msg 消息对象
     */
    public static void logInfo(Object msg) {
        LogUtils.e(msg);
    }

    /**
     * 输出日志。
     *
     * @param msg 消息对象
     */
    public static void logError(Object msg) {
        LogUtils.i(msg);
    }

    /**
     * 初始化日志工具配置。
     *
     * @param application 应用实例
     * @param isDebug     调试开关
     */
    public static void initLogger(Application application, boolean isDebug) {
        // This sets global logger state that every later LgUtil call uses. The tag is the app_name
        // string resource.
        LogUtils.getLogConfig()
                .configAllowLog(isDebug)
                .configTagPrefix(application.getResources().getString(R.string.app_name))
                .configShowBorders(true)
                .configFormatTag("%d{HH:mm:ss:SSS} %t %c{-5}");
    }

}
