/*
 * Binds the four views of PictureViewActivity's title bar and image pager onto the activity's
 * fields, and clears those fields again on unbind. Each lookup throws if its id is missing from
 * the layout or the view has another type, so the layout must already be inflated when the
 * constructor runs.
 */
package com.dalnoria.integritygoadmin.ui.pictureview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoria.integritygoadmin.R;

public class PictureViewActivity_ViewBinding<T extends PictureViewActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PictureViewActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'mTitleLeft'", ImageView.class);
        target.mTitleName = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTitleName'", TextView.class);
        target.pictureViewViewpager = Utils.findRequiredViewAsType(source, R.id.pictureView_viewpager, "field 'pictureViewViewpager'", PictureViewerViewPager.class);
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of the first unbind, so a second call fails here; subclasses
        // that override unbind must call super because of CallSuper.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleLeft = null;
        target.mTitleName = null;
        target.pictureViewViewpager = null;
        target.imgRight = null;

        this.target = null;
    }
}
