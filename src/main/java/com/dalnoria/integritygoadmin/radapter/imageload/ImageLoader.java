/*
 * Contract for loading an untyped image source into an ImageView, with an optional mode or error
 * resource.
 */
package com.dalnoria.integritygoadmin.radapter.imageload;

import android.widget.ImageView;

public interface ImageLoader {

    void load(ImageView imageView, Object uri);

    void load(ImageView imageView, Object uri, Object mode);

    void load(ImageView imageView, Object uri, int errorRes);

}
