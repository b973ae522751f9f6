/*
 * ButterKnife binding for RevisePwdView. It fills the three password fields by id, and connects
 * ok_text to nextOnClick and back_img to backOnClick through DebouncingOnClickListener, which
 * drops rapid repeat clicks. unbind clears the fields and removes both listeners.
 */
package com.dalnoria.integritygoadmin.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritygoadmin.R;

public class RevisePwdView_ViewBinding<T extends RevisePwdView> implements Unbinder {
  protected T target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View viewOkText;

  private View viewBackImg;

  @UiThread
  public RevisePwdView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etOld = Utils.findRequiredViewAsType(source, R.id.pwd_edit1, "field 'etOld'", EditText.class);
    target.etNew1 = Utils.findRequiredViewAsType(source, R.id.pwd_edit2, "field 'etNew1'", EditText.class);
    target.etNew2 = Utils.findRequiredViewAsType(source, R.id.pwd_edit3, "field 'etNew2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ok_text, "method 'nextOnClick'");
    viewOkText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'backOnClick'");
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etOld = null;
    target.etNew1 = null;
    target.etNew2 = null;

    // Removing the listeners stops a later click from reaching a target that has already been
    // released.
    viewOkText.setOnClickListener(null);
    viewOkText = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;

    this.target = null;
  }
}
