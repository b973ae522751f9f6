/*
 * Turns a picked Uri into a path on disk. A file Uri gives its own path. A content Uri gives the
 * media store's DATA path when the app can read it. Otherwise its bytes are copied into the app's
 * file folder, under the display name or a time-based name.
 */
package com.dalnoria.integritygoadmin.uitls;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * Same folder as FileUtil.getFileDirectory.
     */
    public static String getFileDirectory(Context context) {
        return FileUtil.getFileDirectory(context);
    }

    /**
     * A readable file path for a file or content Uri: the media store's path when it gives one,
     * else a copy of the content in the app's file folder. Null when the Uri cannot be read.
     */
    public static String getFilePathByUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA, OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            // A provider lacking a column gives index -1, which is read as null, so either lookup
            // can fall through without error.
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                String path = data < 0 ? null : cursor.getString(data);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
                int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                name = display < 0 ? null : cursor.getString(display);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(name)) {
            // Fallback name, e.g. a last segment of 42 gives the current milliseconds, then '_42'.
            name = System.currentTimeMillis() + "_" + uri.getLastPathSegment();
        }
        // A file of the same name already in the folder is overwritten.
        File file = new File(getFileDirectory(context), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // A partial copy is removed so no truncated file is left under that name.
            file.delete();
            return null;
        }
    }
}
