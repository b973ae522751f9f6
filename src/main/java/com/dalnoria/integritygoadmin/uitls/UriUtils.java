package com.dalnoria.integritygoadmin.uitls;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class UriUtils {

    /** Authority of MyProvider in the manifest. */
    public static final String AUTHORITY = "com.dalnoria.integritygoadmin.fileprovider";

    /**
     * Uri of a local file that other apps may read (EXTRA_STREAM): a MyProvider content Uri from
     * Android 7.0 on, a file Uri before.
     */
    public static Uri getUri(Context context, String filePath) {
        File file = new File(filePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7.0, handing out a file Uri throws. The file must lie under a path
            // MyProvider lists, or getUriForFile throws.
            return FileProvider.getUriForFile(context, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }
}
