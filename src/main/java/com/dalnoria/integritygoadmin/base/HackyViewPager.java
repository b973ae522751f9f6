/*
 * ViewPager that tolerates an IllegalArgumentException from its own touch interception and can
 * reset the scale type of child PhotoViews.
 */
package com.dalnoria.integritygoadmin.base;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;

@SuppressWarnings("unused")
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public HackyViewPager(Context context) {
        super(context);
    }

    /**
     * When interception throws, the exception is logged and false is returned, so the pager does
     * not take the gesture and it stays with the child.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Runs only when called directly. Each direct child that is a PhotoView gets a new
     * PhotoViewAttacher set to FIT_XY; other children are skipped, and an exception on one child
     * is logged without stopping the loop.
     */
    public void onPageSelected(int position) {
         int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            if (childView != null) {
                try {
                    if (childView instanceof PhotoView) {
                        PhotoView photoView = (PhotoView) childView;
                        PhotoViewAttacher attacher = new PhotoViewAttacher(photoView);
                        attacher.setScaleType(ImageView.ScaleType.FIT_XY);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
    }
}
