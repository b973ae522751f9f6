/*
 * Wires the activity's view fields and click handling to a root view, and undoes this in unbind.
 * The constructor looks up each required view by id and casts it to its field type. For the
 * status, area, year and back views it also attaches a debouncing listener that forwards taps to
 * the activity's onClick. Those four views are kept so that unbind can remove their listeners.
 * unbind clears every field and listener and may run only once.
 */
package com.dalnoria.integritygoadmin.ui.visit;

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

public class ProgressListActivity_ViewBinding<T extends ProgressListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listeners. The back view has no activity field of its
   * own.
   */
  private View view2131231414;

  private View view2131231345;

  private View view2131231449;

  private View view2131230996;

  @UiThread
  public ProgressListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the view is missing or of
    // another type.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", ClassicsHeader.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'mTvSum'", TextView.class);
    // Views that are both a field and a click target are found once, then cast, stored for unbind
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'mTvStatus' and method 'onClick'");
    target.mTvStatus = Utils.castView(view, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    view2131231414 = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession before passing the view
    // on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'onClick'");
    target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
    view2131231345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'mTvYear' and method 'onClick'");
    target.mTvYear = Utils.castView(view, R.id.tv_year, "field 'mTvYear'", TextView.class);
    view2131231449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    // The back view needs only a click handler, so it is found without a cast or a field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131230996 = view;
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
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mFooter = null;
    target.mRefreshLayout = null;
    target.mEtSearch = null;
    target.mTvSum = null;
    target.mTvStatus = null;
    target.mTvArea = null;
    target.mTvYear = null;
    target.mRvList = null;
    target.mTvNoData = null;

    // Removing the listeners means these views no longer hold references back to the activity.
    view2131231414.setOnClickListener(null);
    view2131231414 = null;
    view2131231345.setOnClickListener(null);
    view2131231345 = null;
    view2131231449.setOnClickListener(null);
    view2131231449 = null;
    view2131230996.setOnClickListener(null);
    view2131230996 = null;

    this.target = null;
  }
}
