package com.solvivik.smart.host;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;

/**
 * Host part: the phone's media store, holding one file: the row a pick intent's answer points at,
 * and the one-page list the picture picker queries.
 */
public class Gallery extends ContentProvider {
    private static File file;
    private static String mimeType;

    /** Puts the file in the store as its only one; returns its content URI. */
    public static Uri holding(File file, String mimeType) {
        Gallery.file = file;
        Gallery.mimeType = mimeType;
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        return ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), 1);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "mime_type", "width", "height", "duration",
                "_size", "_display_name", "bucket_id", "bucket_display_name", "date_added"});
        // a page past the first ("limit n offset m") is empty
        String limit = args == null ? null : args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
        if (limit == null || limit.endsWith(" 0")) {
            cursor.addRow(new Object[]{1, file.getPath(), mimeType, 640, 480, 1000, file.length(), file.getName(), 1,
                    "Camera", file.lastModified() / 1000});
        }
        return cursor;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return query(uri, projection, (Bundle) null, null);
    }

    @Override
    public String getType(Uri uri) {
        return mimeType;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
