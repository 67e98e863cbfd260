/*
 * Detects the device maker and reads a system UI version through the getprop shell command. It
 * builds an intent for a permission editor screen only when that version is 6 or higher.
 * getPermissionEditorIntent relies on getMiuiVersionCode, which relies on getMiuiVersionName, and
 * isIntentAvailable can check the resulting intent before it is started.
 */
package com.solvivik.smart.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class MiuiOs {

    public static boolean isIntentAvailable(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }
        // Counts the activities that can handle the intent, queried with no flags. Zero means
        // starting the intent would find no target.
        return context.getPackageManager().queryIntentActivities(intent, 0).size() > 0;
    }

    public static boolean isMiui() {
        // Makes an exact, case-sensitive comparison of Build.MANUFACTURER with a fixed string.
        if (Build.MANUFACTURER.equals("Xiaomi")) return true;
        else return false;
    }

    public static String getMiuiVersionName() {
        String versionLine = "";
        BufferedReader input = null;
        Process process = null;
        try {
            // Runs getprop as a separate process and reads only the first output line. An unset
            // property yields an empty or null line, which getMiuiVersionCode turns into 0.
            process = Runtime.getRuntime().exec("getprop " + "ro.miui.ui.version.name");
            input = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            versionLine = input.readLine();
        } catch (IOException e) {
            e.printStackTrace();
            // The finally block still runs before this return, closing the reader and destroying
            // the process.
            return "UNKNOWN";
        } finally {
            if (null != input) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != process) {
                process.destroy();
            }
        }
        return versionLine;
    }

    public static int getMiuiVersionCode() {

        String version = getMiuiVersionName();
        if (TextUtils.isEmpty(version) || version.equals("UNKNOWN")) {
            return 0;
        }
        // Values of two or more characters pass. "V8" gives 8 and "V10" gives 10.
        if (version.length() < 2 || !version.toUpperCase().startsWith("V")) {
            return 0;
        }
        // "V12.5" passes the prefix check but fails Integer.valueOf, so 0 is kept.
        Integer ret = 0;
        try {
            ret = Integer.valueOf(version.substring(1));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static Intent getPermissionEditorIntent(Context context) {
        int miuiVer = getMiuiVersionCode();
        // Below 6, including the 0 used for unknown or unparsable versions, no intent is built and
        // null is returned, so callers must check for null.
        if (miuiVer >= 6) {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            // extra_pkgname carries this app's package name to the target activity.
            intent.putExtra("extra_pkgname", context.getPackageName());
            return intent;
        }
        return null;
    }

}
