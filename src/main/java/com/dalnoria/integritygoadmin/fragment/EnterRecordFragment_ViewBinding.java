/*
 * Connects EnterRecordFragment's nine view fields to views found by id under the given root, and
 * sends clicks on the type, event-date and sign-up-date layouts to its typeLayout handler. The
 * constructor does every lookup and listener setup at once. unbind reverses that work: it nulls
 * the fields, detaches the listeners and drops the target, so a second unbind call fails.
 */
package com.dalnoria.integritygoadmin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritygoadmin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class EnterRecordFragment_ViewBinding<T extends EnterRecordFragment> implements Unbinder {
  protected T target;

  /**
   * The three clickable layouts are held here only so that unbind can remove their listeners
   * later.
   */
  private View view2131231079;

  private View view2131231038;

  private View view2131231070;

  @UiThread
  public EnterRecordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field when the view is missing or has another type, so a
    // layout without one of these ids cannot be bound.
    target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'classicsHeader'", ClassicsHeader.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvActiveDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvActiveDate'", TextView.class);
    target.mTvSubmitDate = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmitDate'", TextView.class);
    // All three layouts route to the same typeLayout method, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.layout_type, "method 'typeLayout'");
    view2131231079 = view;
    // The debouncing listener drops a repeat click that arrives before the earlier one has been
    // handled, so a fast double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_date, "method 'typeLayout'");
    view2131231038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_submit, "method 'typeLayout'");
    view2131231070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeLayout(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks the bindings as already undone, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the fragment stops holding the old views, and its own null checks
    // then see them as gone.
    target.classicsHeader = null;
    target.classicsFooter = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.mTvNoData = null;
    target.mEtSearch = null;
    target.mTvType = null;
    target.mTvActiveDate = null;
    target.mTvSubmitDate = null;

    // Removing each listener means the views no longer hold a path back to the fragment.
    view2131231079.setOnClickListener(null);
    view2131231079 = null;
    view2131231038.setOnClickListener(null);
    view2131231038 = null;
    view2131231070.setOnClickListener(null);
    view2131231070 = null;

    this.target = null;
  }
}
