package com.dalnoria.integritygoadmin.uitls;

import android.content.Context;
import android.net.Uri;

import com.dalnoria.integritygoadmin.application.ApplicationCenter;

import java.io.File;

/**
 * The app's folders, under its external files dir (its internal files dir when there is no
 * external storage); res/xml/file_paths covers both for MyProvider.
 */
public class DirUtils {

    /** Downloaded, saved and exported files. */
    static final String FILE_DIR = "file";
    /** Camera captures. */
    static final String IMAGE_DIR = "image";

    /**
     * Creates the folder when it is missing. A failed mkdirs is not reported, so callers get the
     * File either way.
     */
    static File getDir(Context context, String name) {
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), name);
        dir.mkdirs();
        return dir;
    }

    public static void createAllDir() {
        Context context = ApplicationCenter.getInstance();
        getDir(context, FILE_DIR);
        getDir(context, IMAGE_DIR);
    }

    /**
     * A new jpg file in the image folder, for the camera to write into.
     */
    public static Uri getImageCropUri() {
        File dir = getDir(ApplicationCenter.getInstance(), IMAGE_DIR);
        // This only picks a name; the file is not created. Two calls in the same millisecond get
        // the same file.
        return Uri.fromFile(new File(dir, System.currentTimeMillis() + ".jpg"));
    }
}
