/*
 * Reports device and app details: the OS name, the app version name, the model and the OS release.
 * The OS name depends on a reflective probe for a Huawei build class.
 */
package com.solvivik.smart.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;

public class SystemUtil {


    //获取系统名字
    public static String getOsName() {
        if (isHarmonyOs()) {
            return "Harmony";
        }
        return "Android";
    }

    //获取应用版本号
    public static String getAppVersion(Context context) {
        // Stays an empty string if the package manager cannot find this package.
        String versionName = "";
        try {
            PackageInfo pinfo = context.getApplicationContext().getPackageManager().
                    getPackageInfo(context.getPackageName(), 0);
            versionName = pinfo.versionName;
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        return versionName;
    }

    //获取系统型号
    public static String getModel() {
        return Build.MODEL;
    }

    //获取系统版本号
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    //判断鸿蒙系统
    public static boolean isHarmonyOs() {
        // Any failure, including the class being absent on a device, is caught and reported as
        // false.
        try {
            @SuppressLint("PrivateApi")
            Class<?> cls = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = cls.getMethod("getOsBrand");
            final ClassLoader clsLoader = cls.getClassLoader();
            System.out.println("classLoader: " + clsLoader);
            //类加载器没有父加载器时才比较系统品牌是否为"harmony"
            if (clsLoader != null &&
                    clsLoader.getParent() == null) {
                // The brand must equal "harmony" exactly, case included; any other or non-String
                // result gives false.
                return "harmony".equals(getOsBrand.invoke(cls));
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
