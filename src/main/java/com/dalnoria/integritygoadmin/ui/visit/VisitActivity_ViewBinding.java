/*
 * Wires a VisitActivity to its layout. The constructor finds the title and the two tab labels by
 * id, casts them and stores them in the activity's fields. The two labels and the back button each
 * get a click listener that forwards to target.onClick. Those three views are kept here so unbind
 * can detach their listeners. unbind then nulls every field, and a second call throws
 * IllegalStateException.
 */
package com.dalnoria.integritygoadmin.ui.visit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritygoadmin.R;

public class VisitActivity_ViewBinding<T extends VisitActivity> implements Unbinder {
  protected T target;

  /**
   * Client tab label, kept only so unbind can remove its listener.
   */
  private View view2131231353;

  private View view2131231350;

  private View view2131230996;

  @UiThread
  public VisitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a TextView, naming the field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_client, "field 'mTvClient' and method 'onClick'");
    target.mTvClient = Utils.castView(view, R.id.tv_client, "field 'mTvClient'", TextView.class);
    view2131231353 = view;
    // The debouncing listener ignores a repeat click that arrives before the main thread has run
    // again after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_candidate, "field 'mTvCandidate' and method 'onClick'");
    target.mTvCandidate = Utils.castView(view, R.id.tv_candidate, "field 'mTvCandidate'", TextView.class);
    view2131231350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button is not stored in the activity; it is found here only to attach its click.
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
    // The target is null only after a previous unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvClient = null;
    target.mTvCandidate = null;

    // Detaching listeners first means the views no longer call into the activity once its
    // references are gone.
    view2131231353.setOnClickListener(null);
    view2131231353 = null;
    view2131231350.setOnClickListener(null);
    view2131231350 = null;
    view2131230996.setOnClickListener(null);
    view2131230996 = null;

    this.target = null;
  }
}
