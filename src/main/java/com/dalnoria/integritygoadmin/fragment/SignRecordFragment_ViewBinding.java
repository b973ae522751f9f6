/*
 * Binds the sign-record layout into the fragment's view fields and sends clicks on the type, date
 * and status rows to its onClick. unbind() undoes each of these steps once; a second call throws.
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

public class SignRecordFragment_ViewBinding<T extends SignRecordFragment> implements Unbinder {
  /**
   * The fragment being bound. unbind() sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Status row, kept so unbind() can remove its click listener.
   */
  private View view2131231069;

  /**
   * Type row, kept so unbind() can remove its click listener.
   */
  private View view2131231079;

  /**
   * Date row, kept so unbind() can remove its click listener.
   */
  private View view2131231038;

  @UiThread
  public SignRecordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the view is missing from the layout or has another type, so
    // a layout that does not match fails at bind time.
    target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'classicsHeader'", ClassicsHeader.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_type, "method 'onClick'");
    view2131231079 = view;
    // All three rows share the fragment's onClick, which switches on the view id. The debouncing
    // listener filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_date, "method 'onClick'");
    view2131231038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_status, "method 'onClick'");
    view2131231069 = view;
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
    // Makes a second unbind fail instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these fields are null, the fragment's reply handlers skip their refreshLayout work.
    target.classicsHeader = null;
    target.classicsFooter = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.mTvNoData = null;
    target.mEtSearch = null;
    target.mTvType = null;
    target.mTvDate = null;
    target.mTvStatus = null;

    // Removing the listeners stops the rows from still calling into the fragment.
    view2131231079.setOnClickListener(null);
    view2131231079 = null;
    view2131231038.setOnClickListener(null);
    view2131231038 = null;
    view2131231069.setOnClickListener(null);
    view2131231069 = null;

    this.target = null;
  }
}
