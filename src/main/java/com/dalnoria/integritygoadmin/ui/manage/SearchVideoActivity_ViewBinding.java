/*
 * Connects SearchVideoActivity's five @BindView fields to views under the given root and sends
 * back-button clicks to its onclick method. unbind undoes both and then forgets the activity.
 * Every lookup is required, so a missing id or a view of the wrong type fails while binding rather
 * than at first use.
 */
package com.dalnoria.integritygoadmin.ui.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritygoadmin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class SearchVideoActivity_ViewBinding<T extends SearchVideoActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener from the back button.
   */
  private View view2131230996;

  @UiThread
  public SearchVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'classicsHeader'", ClassicsHeader.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // The view is found without a type check because it only needs setOnClickListener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
    view2131230996 = view;
    // The debouncing listener drops a second tap that arrives before the first has been released,
    // so finish() is not sent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.classicsHeader = null;
    target.classicsFooter = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.mEtSearch = null;

    // Removing the listener drops the listener's reference to the activity from a view that may
    // outlive it.
    view2131230996.setOnClickListener(null);
    view2131230996 = null;

    this.target = null;
  }
}
