/*
 * Turns a File into a Uri that can be handed to other apps, and attaches it to an Intent. On API
 * 24 and above the Uri comes from the androidx FileProvider and carries read, and optionally
 * write, grant flags. Older releases get a plain file Uri with no flags.
 */
package com.solvivik.smart.provider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 兼容 Android 7.0 及以上版本获取文件 URI
 */
public class FileProvider7
{
    public static Uri getUri(Context context, File file)
    {
        return Build.VERSION.SDK_INT >= 24 ? getUriForFileApi24(context, file) : Uri.fromFile(file);
    }

    private static Uri getUriForFileApi24(Context context, File file)
    {
        // The package name is used as the authority, so the manifest's FileProvider entry has to
        // declare that same authority.
        return FileProvider.getUriForFile(context, context.getPackageName(), file);
    }

    public static void setFileDataAndType(Context context, Intent intent, String type, File file, boolean writeAble)
    {
        if (Build.VERSION.SDK_INT >= 24)
        {
            intent.setDataAndType(getUri(context, file), type);
            // Without this grant the receiving app cannot open the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble)
            {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else
        {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }

}
