// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper).
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the bitmap it is given (setImageBitmap).
 */
public class CropImageView extends ImageView {
    /**
     * Here an ImageView; the library's is a FrameLayout.
     */
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        setAdjustViewBounds(true);
    }

    /** No crop is made here, so the listener is never called. */
    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** What a finished crop hands to the listener. */
    public static class CropResult {
    }
}
