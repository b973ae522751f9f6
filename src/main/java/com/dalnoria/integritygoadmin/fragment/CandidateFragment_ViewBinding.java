/*
 * Connects CandidateFragment's view fields and click handling to an inflated layout. The
 * constructor finds each required view under the given root by id, casts it to the field's type
 * and stores it on the target, then attaches debounced listeners that all forward to the target's
 * single onClick. unbind reverses this by clearing the fields and listeners, and it may succeed
 * only once per binding.
 */
package com.dalnoria.integritygoadmin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritygoadmin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class CandidateFragment_ViewBinding<T extends CandidateFragment> implements Unbinder {
  /**
   * Set to null at the end of unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener; the same view also sits in target.mTvStatus.
   */
  private View tvStatusView;

  private View tvAreaView;

  private View tvTimeView;

  private View ivScheduleView;

  /**
   * img_add has no field on the target, so this reference is the only handle for removing its
   * listener.
   */
  private View imgAddView;

  @UiThread
  public CandidateFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // missing or the view has another type, so a layout lacking any of these ids fails here
    // instead of leaving a null field.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'mTvSum'", TextView.class);
    // A view that is both a field and a click target is found once and then cast, so the field and
    // the listener refer to the same object.
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'mTvStatus' and method 'onClick'");
    target.mTvStatus = Utils.castView(view, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    tvStatusView = view;
    // DebouncingOnClickListener drops a click that comes too soon after one it has just handled,
    // so a double tap reaches onClick once; onClick must tell the five views apart by the View it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'onClick'");
    target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onClick'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_schedule, "field 'mIvSchedule' and method 'onClick'");
    target.mIvSchedule = Utils.castView(view, R.id.iv_schedule, "field 'mIvSchedule'", ImageView.class);
    ivScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_add, "method 'onClick'");
    imgAddView = view;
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
    // The first call nulls this.target at its end, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.footer = null;
    target.mRefreshLayout = null;
    target.mEtSearch = null;
    target.mTvSum = null;
    target.mTvStatus = null;
    target.mTvArea = null;
    target.mTvTime = null;
    target.mIvSchedule = null;
    target.mTvNoData = null;
    target.mRvList = null;

    // Removing the listeners drops the views' references to the fragment.
    tvStatusView.setOnClickListener(null);
    tvStatusView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    ivScheduleView.setOnClickListener(null);
    ivScheduleView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;

    this.target = null;
  }
}
