/*
 * ButterKnife binder for BigPictureActivity that fills its four header and pager view fields from
 * the source view. It adds no listeners, so unbind only clears the fields, and a second unbind
 * throws.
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

public class BigPictureActivity_ViewBinding<T extends BigPictureActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BigPictureActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout or has another view type.
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'mTitleLeft'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTitleName'", TextView.class);
    target.pictureViewViewpager = Utils.findRequiredViewAsType(source, R.id.pictureView_viewpager, "field 'pictureViewViewpager'", PictureViewerViewPager.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is set to null at the end, so calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleLeft = null;
    target.mTitleName = null;
    target.pictureViewViewpager = null;
    target.imgRight = null;

    // Marks the binding as cleared.
    this.target = null;
  }
}
