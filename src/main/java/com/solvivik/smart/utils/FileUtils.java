/*
 * Resolves the public storage folders and checks a file against a 50 MiB limit. The path constants
 * are computed once when the class loads, using the same Environment-based getters declared below.
 * getFileSize returns a length or -1, and checkFileSizeLimit compares that against the limit and
 * shows a toast when it is exceeded.
 */
package com.solvivik.smart.utils;

import android.content.Context;
import android.os.Environment;

import com.calverex.smart.utils.StringUtils;
import com.solvivik.tuya.R;

import java.io.File;

/**
 * 文件路径与文件信息工具类。
 */
public final class FileUtils {
    /**
     * Must stay declared above storageRootPath, which concatenates it during class initialisation.
     */
    private static final String externalStorage = getExternalStoragePath();
    private static final String storageRootPath = externalStorage + File.separator;

    private static final String SHARE_PICTURE_PATH = storageRootPath +
            "Android";

    private static final String SHARE_FILE_PATH = getDownloadsPath();
    private static final String SHARE_IMG_PATH = getPicturesPath();
    private static final String SHARE_CAMERA_PATH = getDcimPath();
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes. The int product fits without overflow before it is
     * widened to long.
     */
    private static final long DEFAULT_FILE_SIZE = 50 * 1024 * 1024;

    /**
     * Throws even when reached through reflection, so the class is only usable through its static
     * members.
     */
    private FileUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 校验文件是否超过限制大小。
     *
     * @param param   文件路径
     * @param context 上下文
     * @return true 表示超限
     */
    public static boolean checkFileSizeLimit(String param, Context context) {
        long length = getFileSize(param);
        // A blank path or missing file gives -1, which is never above the limit, so those cases
        // return false without a toast.
        if (length > DEFAULT_FILE_SIZE) {
            ToastUtil.showNonEmptyToast(context, context.getResources().getString(R.string.mf_common_file_limit_size));
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取公共文件目录路径。
     *
     * @return DCIM 路径
     */
    public static String getDcimPath() {
        return Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM).getAbsolutePath();
    }

    /**
     * 获取公共下载目录路径。
     *
     * @return 下载目录路径
     */
    public static String getDownloadsPath() {
        return Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    /**
     * 获取公共图片目录路径。
     *
     * @return 图片目录路径
     */
    public static String getPicturesPath() {
        return Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }

    /**
     * 计算文件大小（字节）。
     *
     * @param fileUrl 文件路径
     * @return 文件大小（字节），-1 表示不存在
     */
    public static long getFileSize(String fileUrl) {
        // Paths that StringUtils.isBlank rejects return -1 before any File is created.
        if (StringUtils.isBlank(fileUrl)) {
            return -1;
        }
        File file = new File(fileUrl);
        // A directory also yields -1, because isFile must hold as well as exists.
        if (file.exists() && file.isFile()) {
            return file.length();
        } else {
            return -1;
        }
    }

    /**
     * 获取外部存储根目录路径。
     *
     * @return 外部存储根目录路径
     */
    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }


}
