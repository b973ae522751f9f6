package com.dalnoria.integritygoadmin.constant;

import android.content.Context;
import android.net.Uri;

public class FileUtils {

    /**
     * Readable file path of a picked or captured image Uri (uitls.FileUtils.getFilePathByUri).
     */
    public static String getPath(Context context, Uri uri) {
        // Forwards to the uitls class with the same simple name, hence the fully qualified call.
        return com.dalnoria.integritygoadmin.uitls.FileUtils.getFilePathByUri(context, uri);
    }
}
