/*
 * Wires EditProgressActivity's fields and click handler to views found in a source view. Each
 * field is looked up by resource id and cast to its declared type. The four clickable views (back,
 * name, date, submit) each get a DebouncingOnClickListener that forwards to target.onClick. Those
 * views are also kept in fields so that unbind can remove their listeners before it clears the
 * target.
 */
package com.dalnoria.integritygoadmin.ui.visit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritygoadmin.R;

public class EditProgressActivity_ViewBinding<T extends EditProgressActivity> implements Unbinder {
  protected T target;

  /**
   * These four views are held only so unbind can detach their listeners.
   */
  private View view2131230982;

  private View view2131231393;

  private View view2131231367;

  private View view2131231424;

  @UiThread
  public EditProgressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.img_left, "field 'mIvBack'", ImageView.class);
    view2131230982 = view;
    // A debouncing listener drops further clicks until the main thread re-enables it, so a quick
    // double tap on submit does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvTitle'", TextView.class);
    // mViewBar is declared as a plain View, so no cast is needed.
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    target.mTvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'mTvTab'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onClick'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    view2131231393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onClick'");
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    view2131231367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit view is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view2131231424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target at the end makes a second unbind throw here instead of touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mViewBar = null;
    target.mTvTab = null;
    target.mTvName = null;
    target.mEtRemark = null;
    target.mTvDate = null;

    // Listeners are removed so these views stop referencing the activity after unbind.
    view2131230982.setOnClickListener(null);
    view2131230982 = null;
    view2131231393.setOnClickListener(null);
    view2131231393 = null;
    view2131231367.setOnClickListener(null);
    view2131231367 = null;
    view2131231424.setOnClickListener(null);
    view2131231424 = null;

    this.target = null;
  }
}
