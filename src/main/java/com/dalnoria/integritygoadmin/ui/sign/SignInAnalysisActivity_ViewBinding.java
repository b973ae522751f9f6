/*
 * Connects SignInAnalysisActivity to its layout. The constructor looks up eleven single views and
 * a list of three image views in the source view and assigns them to the activity's fields. It
 * then attaches click listeners to seven views: right_layout goes to timeLayout(), and the other
 * six go to onClick(View) with the tapped view. The clickable views are kept in this object so
 * that unbind() can detach their listeners, null the activity's fields and drop the target. The
 * constructor runs once on the UI thread before any bound field is read, and unbind() may run only
 * once afterwards.
 */
package com.dalnoria.integritygoadmin.ui.sign;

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

public class SignInAnalysisActivity_ViewBinding<T extends SignInAnalysisActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind() sets it to null, which is how a second
   * unbind() is detected.
   */
  protected T target;

  /**
   * Each of these seven fields holds a view that was given a click listener, kept only so unbind()
   * can remove that listener.
   */
  private View viewRightLayout;

  private View viewIvBack;

  private View viewLayoutName;

  private View viewLayoutTime;

  private View viewLayoutStatus;

  private View viewTvSetting;

  private View viewTvDownload;

  @UiThread
  public SignInAnalysisActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the source view, and castView throws if the view
    // is not of the named class. A layout missing any of these views therefore fails here rather
    // than later with a null field.
    view = Utils.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mHeader = Utils.castView(view, R.id.header, "field 'mHeader'", ClassicsHeader.class);
    view = Utils.findRequiredView(source, R.id.footer, "field 'mFooter'");
    target.mFooter = Utils.castView(view, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    view = Utils.findRequiredView(source, R.id.refreshLayouts, "field 'mRefreshLayout'");
    target.mRefreshLayout = Utils.castView(view, R.id.refreshLayouts, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_recycler, "field 'titleRecycler'");
    target.titleRecycler = Utils.castView(view, R.id.title_recycler, "field 'titleRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_count_a, "field 'mTvCountA'");
    target.mTvCountA = Utils.castView(view, R.id.tv_count_a, "field 'mTvCountA'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_count_b, "field 'mTvCountB'");
    target.mTvCountB = Utils.castView(view, R.id.tv_count_b, "field 'mTvCountB'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_count_c, "field 'mTvCountC'");
    target.mTvCountC = Utils.castView(view, R.id.tv_count_c, "field 'mTvCountC'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_no_data, "field 'mTvNoData'");
    target.mTvNoData = Utils.castView(view, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_list, "field 'mRvList'");
    target.mRvList = Utils.castView(view, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    // The description text names the method that needs this view and appears only in the error
    // message if the view is missing.
    view = Utils.findRequiredView(source, R.id.right_layout, "method 'timeLayout'");
    viewRightLayout = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so a double tap
    // calls timeLayout() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timeLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is forwarded so the single onClick method can tell the six views apart,
        // for example by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_name, "method 'onClick'");
    viewLayoutName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_time, "method 'onClick'");
    viewLayoutTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_status, "method 'onClick'");
    viewLayoutStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
    viewTvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "method 'onClick'");
    viewTvDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three icons are collected in the order name, time, status, so index 0 is iv_name, 1 is
    // iv_time and 2 is iv_status.
    target.mIvList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mIvList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'mIvList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvList'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails with an exception instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mFooter = null;
    target.mRefreshLayout = null;
    target.mTvTitle = null;
    target.titleRecycler = null;
    target.mEtSearch = null;
    target.mTvCountA = null;
    target.mTvCountB = null;
    target.mTvCountC = null;
    target.mTvNoData = null;
    target.mRvList = null;
    target.mIvList = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    viewRightLayout.setOnClickListener(null);
    viewRightLayout = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLayoutName.setOnClickListener(null);
    viewLayoutName = null;
    viewLayoutTime.setOnClickListener(null);
    viewLayoutTime = null;
    viewLayoutStatus.setOnClickListener(null);
    viewLayoutStatus = null;
    viewTvSetting.setOnClickListener(null);
    viewTvSetting = null;
    viewTvDownload.setOnClickListener(null);
    viewTvDownload = null;

    // Clearing target last marks this binding as used up for the check at the top.
    this.target = null;
  }
}
