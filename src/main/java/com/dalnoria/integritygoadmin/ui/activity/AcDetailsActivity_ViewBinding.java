/*
 * Wires an AcDetailsActivity to its layout: the constructor finds each required view under a root
 * view, stores it in the activity's fields, and attaches click listeners that forward to the
 * activity's signedOnClick or scanInputOnClick. It also keeps its own reference to each clickable
 * view, so that unbind can later detach those listeners and null every field it filled. The
 * constructor runs first, and unbind may run only once per instance, because it clears target and
 * a second call throws.
 */
package com.dalnoria.integritygoadmin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritygoadmin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class AcDetailsActivity_ViewBinding<T extends AcDetailsActivity> implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of the nine View fields below holds one view that got a click listener, so unbind can
   * remove it; views bound only as fields are not kept here.
   */
  private View view2131231453;

  private View view2131231247;

  private View view2131230996;

  private View view2131231426;

  private View view2131231062;

  private View view2131231065;

  private View view2131231036;

  private View view2131231031;

  private View view2131231033;

  /**
   * Must run on the UI thread; source is the root view searched for every id, and target receives
   * the results.
   */
  @UiThread
  public AcDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class, so the layout must contain every id bound here; the quoted text names the field
    // in that error.
    target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'classicsHeader'", ClassicsHeader.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvMessage'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvArea'", TextView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.sum_text, "field 'tvSum'", TextView.class);
    target.tvSigned = Utils.findRequiredViewAsType(source, R.id.signed_text, "field 'tvSigned'", TextView.class);
    target.tvUnsigned = Utils.findRequiredViewAsType(source, R.id.unsigned_text, "field 'tvUnsigned'", TextView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'tvNull'", TextView.class);
    // unSigned_btn and signed_btn are each stored as a field and also send clicks, with the
    // clicked view, to signedOnClick, so that one method receives either button.
    view = Utils.findRequiredView(source, R.id.unSigned_btn, "field 'unSignedLayout' and method 'signedOnClick'");
    target.unSignedLayout = view;
    view2131231453 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has re-enabled clicks, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signedOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signed_btn, "field 'signedLayout' and method 'signedOnClick'");
    target.signedLayout = view;
    view2131231247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signedOnClick(p0);
      }
    });
    target.tvSingleHint = Utils.findRequiredViewAsType(source, R.id.single_date_hint, "field 'tvSingleHint'", TextView.class);
    target.ivModify = Utils.findRequiredViewAsType(source, R.id.iv_modify, "field 'ivModify'", ImageView.class);
    target.tvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tvModify'", TextView.class);
    // The seven views from iv_back through layout_change get no field in the activity; each only
    // passes itself to scanInputOnClick, so that method must tell them apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'scanInputOnClick'");
    view2131230996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanInputOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_summary, "method 'scanInputOnClick'");
    view2131231426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanInputOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_qr_code, "method 'scanInputOnClick'");
    view2131231062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanInputOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_scan, "method 'scanInputOnClick'");
    view2131231065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanInputOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_copy, "method 'scanInputOnClick'");
    view2131231036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanInputOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_apply, "method 'scanInputOnClick'");
    view2131231031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanInputOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_change, "method 'scanInputOnClick'");
    view2131231033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanInputOnClick(p0);
      }
    });
    // Holds signed_btn then unSigned_btn, the same two views as signedLayout and unSignedLayout;
    // binding them as TextView means both must be TextViews in the layout, or this line throws.
    target.signedList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.signed_btn, "field 'signedList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.unSigned_btn, "field 'signedList'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A call after unbind has already finished finds target null and fails here, before touching
    // any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.classicsHeader = null;
    target.classicsFooter = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvTitle = null;
    target.tvMessage = null;
    target.tvArea = null;
    target.imgView = null;
    target.tvSum = null;
    target.tvSigned = null;
    target.tvUnsigned = null;
    target.tvNull = null;
    target.unSignedLayout = null;
    target.signedLayout = null;
    target.tvSingleHint = null;
    target.ivModify = null;
    target.tvModify = null;
    target.signedList = null;

    // Each listener is removed before its field is nulled; the removed listeners held the target,
    // so this ends the views' hold on the activity.
    view2131231453.setOnClickListener(null);
    view2131231453 = null;
    view2131231247.setOnClickListener(null);
    view2131231247 = null;
    view2131230996.setOnClickListener(null);
    view2131230996 = null;
    view2131231426.setOnClickListener(null);
    view2131231426 = null;
    view2131231062.setOnClickListener(null);
    view2131231062 = null;
    view2131231065.setOnClickListener(null);
    view2131231065 = null;
    view2131231036.setOnClickListener(null);
    view2131231036 = null;
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
    view2131231033.setOnClickListener(null);
    view2131231033 = null;

    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}
