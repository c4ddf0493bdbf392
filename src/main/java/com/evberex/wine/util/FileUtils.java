/*
 * Resolves a URI to a file system path: file URIs give their own path, content URIs are queried
 * for the media DATA column, and other schemes give null.
 */
package com.evberex.wine.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * The file system path of a file: or content: URI; null when it can't be found.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                // Only the first row is read; an empty result, a missing column or any exception
                // from the query gives null.
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on every path, including the return from inside the try, so the cursor is
                // always closed.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }
}
