package com.dalnoria.integritygoadmin.ui.pictureview;

import android.content.Context;
import android.util.AttributeSet;

import com.dalnoria.integritygoadmin.base.HackyViewPager;

/**
 * Pager of the picture screens: HackyViewPager, which survives PhotoView's pinch gestures.
 */
public class PictureViewerViewPager extends HackyViewPager {

    /**
     * There is only the XML constructor, so this pager must be created from a layout.
     */
    public PictureViewerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
