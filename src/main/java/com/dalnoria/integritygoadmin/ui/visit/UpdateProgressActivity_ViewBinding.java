/*
 * Wires an UpdateProgressActivity to its layout. The constructor finds each required view in
 * source by id, casts it, and stores it in the activity's field. The switch and back button get
 * click listeners that forward to target.onClick. Those two views are also kept here so unbind can
 * detach their listeners. unbind nulls every field and throws if it runs a second time.
 */
package com.dalnoria.integritygoadmin.ui.visit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritygoadmin.R;

public class UpdateProgressActivity_ViewBinding<T extends UpdateProgressActivity> implements Unbinder {
  protected T target;

  /**
   * Switch view, kept only so unbind can remove its listener.
   */
  private View view2131231280;

  private View view2131230996;

  @UiThread
  public UpdateProgressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view or one of another type throws at this point, naming the field in the message.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvStop = Utils.findRequiredViewAsType(source, R.id.tv_stop, "field 'mTvStop'", TextView.class);
    // The switch is both a bound field and a click source, so it is found once and cast after.
    view = Utils.findRequiredView(source, R.id.switch_status, "field 'mSwitchStatus' and method 'onClick'");
    target.mSwitchStatus = Utils.castView(view, R.id.switch_status, "field 'mSwitchStatus'", Switch.class);
    view2131231280 = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has run
    // again after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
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
    // A cleared target means unbind already ran; a second call throws rather than dereferencing
    // nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    target.mTvDate = null;
    target.mTvStop = null;
    target.mSwitchStatus = null;
    target.mRvList = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131231280.setOnClickListener(null);
    view2131231280 = null;
    view2131230996.setOnClickListener(null);
    view2131230996 = null;

    this.target = null;
  }
}
