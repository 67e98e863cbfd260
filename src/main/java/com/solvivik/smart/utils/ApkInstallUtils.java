/*
 * Opens the package file at a given path with the system installer, and only logs and returns when
 * the path is not an existing regular file.
 */
package com.solvivik.smart.utils;

import android.content.Context;
import android.content.Intent;

import com.solvivik.smart.provider.FileProvider7;

import java.io.File;

/**
 * Hands a downloaded package to the system installer (through the app's FileProvider).
 */
public class ApkInstallUtils {

    public static void installApk(String path, Context context) {
        File file = new File(path);
        if (!file.isFile()) {
            LgUtil.logError("no package at " + path);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start from a context that is not an activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FileProvider7.setFileDataAndType(context, intent, "application/vnd.android.package-archive", file, false);
        context.startActivity(intent);
    }
}
