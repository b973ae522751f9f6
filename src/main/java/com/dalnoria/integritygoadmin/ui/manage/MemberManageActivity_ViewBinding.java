/*
 * Binds MemberManageActivity's six @BindView fields to views found in source and sends iv_back and
 * iv_add clicks to back and addAdmin; ButterKnife.bind in onInitView constructs it. The
 * constructor throws if a required id is missing or has the wrong type, and unbind nulls the
 * fields, detaches both listeners and may run only once.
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

public class MemberManageActivity_ViewBinding<T extends MemberManageActivity> implements Unbinder {
  protected T target;

  /**
   * The two clicked views are kept only so unbind can detach their listeners; neither is a field
   * on the activity.
   */
  private View backClickView;

  private View addClickView;

  @UiThread
  public MemberManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'classicsHeader'", ClassicsHeader.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.input_edit, "field 'search'", SearchEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backClickView = view;
    // Debounced listeners ignore a click that arrives before the main thread handles the previous
    // one, so a double tap on add opens EditMemberActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'addAdmin'");
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAdmin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the cleared flag, so a repeat unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.classicsHeader = null;
    target.classicsFooter = null;
    target.recyclerView = null;
    target.mTvNoData = null;
    target.search = null;

    // Detaching the listeners drops their hold on target, so the views no longer keep the activity
    // reachable.
    backClickView.setOnClickListener(null);
    backClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;

    this.target = null;
  }
}
