/*
 * ButterKnife binding for QRCodeActivity. The constructor finds the three views in source by id
 * and assigns them to the activity's fields, and it throws if a view is missing or has the wrong
 * type. unbind sets those fields back to null.
 */
package com.dalnoria.integritygoadmin.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoria.integritygoadmin.R;

public class QRCodeActivity_ViewBinding<T extends QRCodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QRCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitle'", TextView.class);
    target.tvMassage = Utils.findRequiredViewAsType(source, R.id.massage_text, "field 'tvMassage'", TextView.class);
    target.qrcodeImg = Utils.findRequiredViewAsType(source, R.id.qrcode_img, "field 'qrcodeImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvMassage = null;
    target.qrcodeImg = null;

    this.target = null;
  }
}
