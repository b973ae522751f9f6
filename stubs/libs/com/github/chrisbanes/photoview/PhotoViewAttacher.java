// Stand-in for PhotoView (com.github.chrisbanes.photoview).
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/**
 * Applies display settings to the image view it is attached to.
 */
public class PhotoViewAttacher {
    private final ImageView mImageView;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        mImageView.setScaleType(scaleType);
    }
}
