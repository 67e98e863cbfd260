/*
 * Deletes and measures the app's internal and external cache directories and formats byte counts
 * for display. Deletion and sizing walk the directory tree recursively, and the external directory
 * is touched only while external storage reports mounted.
 */
package com.solvivik.smart.manager;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class DataCleanManager {

    public static boolean clearAllCache(Context context) {
        // Short-circuit &&: if the internal cache isn't fully removed, the external one is left
        // untouched.
        return clearInternalCache(context) && clearExternalCache(context);
    }

    public static boolean clearExternalCache(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = context.getExternalCacheDir();
            return deleteDir(file);
        } else {
            return false;
        }
    }

    public static boolean clearInternalCache(Context context) {
        return deleteDir(context.getCacheDir());
    }

    private static boolean deleteDir(File file) {
        if (file != null && file.isDirectory()) {
            String[] files = file.list();
            // Stops at the first child that can't be deleted, leaving later children and the
            // directory itself in place.
            for (int i = 0; i < files.length; i++) {
                boolean flag = deleteDir(new File(file, files[i]));
                if (!flag) {
                    return false;
                }
            }
        }
        // Removes the directory itself once it is empty, and deletes a plain file directly; a null
        // file yields false.
        return file != null && file.delete();
    }

    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    size = size + getFolderSize(files[i]);
                } else {
                    size = size + files[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static long getTotalCacheSize(Context context) throws Exception {
        long totalCache = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            totalCache += getFolderSize(context.getExternalCacheDir());
        }
        return totalCache;
    }


    public static String formatSize(double size) {
        // Example: 1572864 bytes is 1.5 MB and prints "1.50MB"; 3221225472 bytes is 3 GB and
        // prints "3.00GB". Anything under 1 GB, including 0, stays in MB.
        double mb = size / 1024 / 1024;
        double gb = mb / 1024;
        if (gb < 1) {
            BigDecimal decimal = new BigDecimal(Double.toString(mb));
            return decimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double tb = gb / 1024;
        if (tb < 1) {
            BigDecimal decimal = new BigDecimal(Double.toString(gb));
            return decimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal decimal = new BigDecimal(Double.toString(tb));
        return decimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
