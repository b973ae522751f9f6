/*
 * Loads an image into an ImageView through Picasso. For a positive radius, each loaded bitmap is
 * redrawn with rounded corners of that radius in pixels.
 */
package com.dalnoria.integritygoadmin.uitls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * Loads an image (url or local path, as PictureUtils.loadUrlPic) with a placeholder and rounded
 * corners.
 */
public class BitmapFillet {

    /**
     * The placeholder shows while loading, on error and for an empty url; radius 0 keeps the
     * corners square.
     */
    public static void loadRoundImage(Context context, final int radius, String url, int placeholderResId, ImageView imageView) {
        // An empty url never reaches Picasso; the placeholder is set directly.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholderResId);
            return;
        }
        RequestCreator request = Picasso.get().load(url.startsWith("http") ? url : "file://" + url)
                .placeholder(placeholderResId)
                .error(placeholderResId);
        if (radius > 0) {
            request.transform(new Transformation() {
                @Override
                public Bitmap transform(Bitmap source) {
                    // The copy is painted through a shader of the source, so the corners outside
                    // the rounded rect stay transparent in the ARGB_8888 output.
                    Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                    new Canvas(output).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
                    // Picasso requires a transformation that returns a new bitmap to recycle the
                    // source.
                    source.recycle();
                    return output;
                }

                @Override
                public String key() {
                    // The key includes the radius, so Picasso caches each radius separately.
                    return "round" + radius;
                }
            });
        }
        request.into(imageView);
    }
}
