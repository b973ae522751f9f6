/*
 * Wires a LiveDetailFragment's views to its fields and click handler, following the ButterKnife
 * binding pattern. The constructor looks up each view in the inflated source and casts it into the
 * fragment's fields. Clicks from six views, the four text labels plus iv_left and iv_right, all go
 * to the single onclick method, which must tell them apart by view id. The views that carry
 * listeners are also kept here so that unbind can detach them. unbind may run only once, and after
 * it the fragment's view fields are null.
 */
package com.dalnoria.integritygoadmin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritygoadmin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class LiveDetailFragment_ViewBinding<T extends LiveDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these holds a clicked view only so unbind can remove its listener; the target's own
   * fields are cleared separately.
   */
  private View tvBmView;

  private View tvMemberView;

  private View tvIdView;

  private View tvTimeView;

  private View ivLeftView;

  private View ivRightView;

  @UiThread
  public LiveDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // and method in that error. So a layout lacking tv_bm fails at bind time rather than on first
    // use.
    view = Utils.findRequiredView(source, R.id.tv_bm, "field 'mTvBm' and method 'onclick'");
    target.mTvBm = Utils.castView(view, R.id.tv_bm, "field 'mTvBm'", TextView.class);
    tvBmView = view;
    // DebouncingOnClickListener drops a further click that arrives before it re-enables itself on
    // the next main-thread pass, so a quick double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member, "field 'mTvMember' and method 'onclick'");
    target.mTvMember = Utils.castView(view, R.id.tv_member, "field 'mTvMember'", TextView.class);
    tvMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_id, "field 'mTvId' and method 'onclick'");
    target.mTvId = Utils.castView(view, R.id.tv_id, "field 'mTvId'", TextView.class);
    tvIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onclick'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // These four views are fields only, with no click handler, so no extra reference to them is
    // kept here.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", ClassicsHeader.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    // iv_left and iv_right have no field in the fragment; they are looked up only to attach the
    // shared click handler.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onclick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onclick'");
    ivRightView = view;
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
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBm = null;
    target.mTvMember = null;
    target.mTvId = null;
    target.mTvTime = null;
    target.mHeader = null;
    target.mFooter = null;
    target.mRefreshLayout = null;
    target.mRvList = null;

    // Each listener is an anonymous class that captures target, so removing it means the views no
    // longer keep the fragment reachable.
    tvBmView.setOnClickListener(null);
    tvBmView = null;
    tvMemberView.setOnClickListener(null);
    tvMemberView = null;
    tvIdView.setOnClickListener(null);
    tvIdView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;

    this.target = null;
  }
}
