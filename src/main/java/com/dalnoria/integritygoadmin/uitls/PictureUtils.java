/*
 * Loads a URL or local file path into an ImageView with Picasso; an empty address or a failed load
 * shows the error image instead.
 */
package com.dalnoria.integritygoadmin.uitls;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dalnoria.integritygoadmin.R;
import com.squareup.picasso.Picasso;

public class PictureUtils {
    public static void loadUrlPic(Context context, String url, ImageView imageView) {

        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.adapter_loading_error);
        } else {
            String pathImage = url;
            if (!pathImage.startsWith("http"))
                pathImage = "file://" + pathImage;//本地文件必须添加前缀
            Picasso.get().load(pathImage).error(R.mipmap.adapter_loading_error).into(imageView);
        }
    }
}
