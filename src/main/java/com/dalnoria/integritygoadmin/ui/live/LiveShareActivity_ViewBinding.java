/*
 * Connects LiveShareActivity's view fields and click handler to its layout. The constructor looks
 * up each required view by id, fills the three view fields, and gives each of the four clickable
 * views a DebouncingOnClickListener that passes the click to onclick. unbind undoes this by
 * clearing the fields and listeners, and it can run only once.
 */
package com.dalnoria.integritygoadmin.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.vhtableview.VHTableView;

public class LiveShareActivity_ViewBinding<T extends LiveShareActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131231437;

  private View view2131231348;

  private View view2131230996;

  private View view2131231017;

  @UiThread
  public LiveShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description names the field
    // and method for the message.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onclick'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view2131231437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bm, "field 'mTvBm' and method 'onclick'");
    target.mTvBm = Utils.castView(view, R.id.tv_bm, "field 'mTvBm'", TextView.class);
    view2131231348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    // The table view is bound as a field only and gets no click listener.
    target.mTableView = Utils.findRequiredViewAsType(source, R.id.vht_table, "field 'mTableView'", VHTableView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
    view2131230996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onclick'");
    view2131231017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTime = null;
    target.mTvBm = null;
    target.mTableView = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    view2131231437.setOnClickListener(null);
    view2131231437 = null;
    view2131231348.setOnClickListener(null);
    view2131231348 = null;
    view2131230996.setOnClickListener(null);
    view2131230996 = null;
    view2131231017.setOnClickListener(null);
    view2131231017 = null;

    this.target = null;
  }
}
