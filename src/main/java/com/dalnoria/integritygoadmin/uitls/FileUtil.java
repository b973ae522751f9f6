package com.dalnoria.integritygoadmin.uitls;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The folder of downloaded, saved and exported files.
 */
public class FileUtil {

    /**
     * Absolute path of the folder, without a trailing separator; the folder exists.
     */
    public static String getFileDirectory(Context context) {
        // Creates the folder if it is missing.
        return DirUtils.getDir(context, DirUtils.FILE_DIR).getAbsolutePath();
    }

    /**
     * Writes the bitmap as a PNG into the folder; returns its absolute path, or null on failure.
     */
    public static String saveBitmap(Context context, String fileName, Bitmap bitmap) {
        File file = new File(getFileDirectory(context), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored. A file of the same name is
            // overwritten.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
