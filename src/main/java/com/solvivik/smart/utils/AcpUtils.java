/*
 * Wraps EasyPermissions checks and requests, shows a permission hint dialog, and opens a system
 * screen where the user can change this app's permissions. openAppSettings first tries an MIUI
 * permission editor, then falls back through two standard settings screens.
 */
package com.solvivik.smart.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.solvivik.smart.listener.DialogOnListener;
import com.solvivik.tuya.R;

import pub.devrel.easypermissions.EasyPermissions;

public class AcpUtils {
    public static boolean hasPermissions(Context activity, String... perms) {
        return EasyPermissions.hasPermissions(activity, perms);
    }

    /**
     * 请求权限，当 perm 已经获得，则不弹出框，否则会弹出框
     */
    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... perm) {
        // When every permission is already granted, the request is skipped, so no rationale or
        // system prompt appears.
        if (hasPermissions(activity, perm)) {
            return;
        }
        EasyPermissions.requestPermissions(activity, rationale, requestCode, perm);
    }

    /**
     * 展示权限提示 dialog
     *
     * @param activity         Activity 参数，表示当前所在的 Activity
     * @param permissionDesc   String 参数，表示需要获取的权限描述
     * @param positiveBtnText  String 参数，表示确认按钮的文本
     * @param negativeBtnText  String 参数，表示否定按钮的文本
     */
    public static void showPermissionDialog(AppCompatActivity activity, String permissionDesc, String positiveBtnText, String negativeBtnText) {
        // The dialog title always comes from the thing_warm_tips string; only the body and button
        // texts vary.
        DialogUtil.showConfirmDialogWithButtons(activity, activity.getString(R.string.thing_warm_tips), permissionDesc, positiveBtnText, negativeBtnText, new DialogOnListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * 此方法用于打开应用程序的设置界面。
     * @param activity 调用此方法的Activity对象
     */
    public static void openAppSettings(Activity activity) {
        // On MIUI, the vendor permission editor opens only when some activity can handle its
        // intent; otherwise control falls through to the standard screens.
        if (MiuiOs.isMiui()) {
            Intent miuiIntent = MiuiOs.getPermissionEditorIntent(activity);
            // 判断MIUI权限编辑界面的intent是否可用
            boolean isMiuiPermission = MiuiOs.isIntentAvailable(activity, miuiIntent);
            // 如果可用，则打开该界面
            if (isMiuiPermission) {
                // All three paths use request code 57, so the caller's onActivityResult can handle
                // them with one code.
                activity.startActivityForResult(miuiIntent, 57);
                return;
            }
        }
        // 如果非MIUI系统或者MIUI权限编辑界面的intent不可用，则打开应用详情界面
        try {
            // Opens this package's details screen through a package: URI built from the app's own
            // package name.
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, 57);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // 如果找不到对应的Activity，则打开应用管理界面
            try {
                // Used when the details screen cannot be resolved; any failure here is only
                // logged, so the call may open nothing.
                Intent intent = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
                activity.startActivityForResult(intent, 57);
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

}
