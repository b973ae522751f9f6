/*
 * Binds a RecordFragment's two tab labels and two tab indicator views into its fields, and routes
 * clicks on the two tab layouts to its onClick. It keeps those two layouts so unbind can detach
 * their listeners. Lookups fail at once if an id is missing, and unbind clears everything and may
 * run only once.
 */
package com.dalnoria.integritygoadmin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritygoadmin.R;

public class RecordFragment_ViewBinding<T extends RecordFragment> implements Unbinder {
  protected T target;

  private View layoutTabAView;

  private View layoutTabBView;

  @UiThread
  public RecordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTabA = Utils.findRequiredViewAsType(source, R.id.tv_tab_a, "field 'mTvTabA'", TextView.class);
    target.mTvTabB = Utils.findRequiredViewAsType(source, R.id.tv_tab_b, "field 'mTvTabB'", TextView.class);
    // The indicators are bound as plain View, so findRequiredView needs no cast.
    target.mViewTabA = Utils.findRequiredView(source, R.id.iv_tab_a, "field 'mViewTabA'");
    target.mViewTabB = Utils.findRequiredView(source, R.id.iv_tab_b, "field 'mViewTabB'");
    view = Utils.findRequiredView(source, R.id.layout_tab_a, "method 'onClick'");
    layoutTabAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tab_b, "method 'onClick'");
    layoutTabBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTabA = null;
    target.mTvTabB = null;
    target.mViewTabA = null;
    target.mViewTabB = null;

    // The listeners capture target, so removing them lets the tab layouts drop their reference to
    // the fragment.
    layoutTabAView.setOnClickListener(null);
    layoutTabAView = null;
    layoutTabBView.setOnClickListener(null);
    layoutTabBView = null;

    this.target = null;
  }
}
