/*
 * Fills SelectSuperiorActivity's six bound fields from views under the given root and installs
 * click listeners on two views, iv_back and tv_right. unbind reverses both steps and finally
 * clears target, so the object can be unbound only once. Each lookup is required, so a missing id,
 * or a view whose type does not match its field, fails during construction instead of at first
 * use.
 */
package com.dalnoria.integritygoadmin.ui.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.lyout.SearchEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Binds SelectSuperiorActivity's views and sends both the back button and the right title button
 * to onViewClick. Only iv_back has a case in that method.
 */
public class SelectSuperiorActivity_ViewBinding<T extends SelectSuperiorActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listener from the back button.
   */
  private View view2131230996;

  /**
   * Held only so unbind can detach the listener from the right title button.
   */
  private View view2131231405;

  @UiThread
  public SelectSuperiorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each found view is cast to its field's declared type. input_edit must therefore be a
    // SearchEditText for the search listeners set in onInit to work.
    target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'classicsHeader'", ClassicsHeader.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.input_edit, "field 'searchEditText'", SearchEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Click views are looked up without a type check because only setOnClickListener is called on
    // them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view2131230996 = view;
    // Debouncing drops a second tap that lands before the first is released, which keeps finish()
    // from being called twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClick'");
    view2131231405 = view;
    // Clicks on tv_right also reach onViewClick, where no case matches them, so they do nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.classicsHeader = null;
    target.classicsFooter = null;
    target.refreshLayout = null;
    target.mTvTitle = null;
    target.searchEditText = null;
    target.recyclerView = null;

    // Removing each listener drops that listener's reference to the activity from views that may
    // outlive it.
    view2131230996.setOnClickListener(null);
    view2131230996 = null;
    view2131231405.setOnClickListener(null);
    view2131231405 = null;

    // Clearing target last makes any later unbind call fail at the check above.
    this.target = null;
  }
}
