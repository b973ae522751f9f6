/*
 * Binds the visit layout's two tab labels into the fragment and routes their clicks to onClick.
 * unbind() clears both bindings and listeners.
 */
package com.dalnoria.integritygoadmin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritygoadmin.R;

public class VisitFragment_ViewBinding<T extends VisitFragment> implements Unbinder {
  protected T target;

  /**
   * Candidate label, kept so unbind() can remove its listener.
   */
  private View view2131231350;

  /**
   * Client label, kept so unbind() can remove its listener.
   */
  private View view2131231353;

  @UiThread
  public VisitFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves as both the field and the click target. castView fails if the view is not
    // a TextView.
    view = Utils.findRequiredView(source, R.id.tv_candidate, "field 'mTvCandidate' and method 'onClick'");
    target.mTvCandidate = Utils.castView(view, R.id.tv_candidate, "field 'mTvCandidate'", TextView.class);
    view2131231350 = view;
    // Both labels share the fragment's onClick, which picks the tab by view id. The debouncing
    // listener filters out rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_client, "field 'mTvClient' and method 'onClick'");
    target.mTvClient = Utils.castView(view, R.id.tv_client, "field 'mTvClient'", TextView.class);
    view2131231353 = view;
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
    // Makes a second unbind fail rather than touch views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCandidate = null;
    target.mTvClient = null;

    // Removing the listeners stops the labels from calling into the fragment after unbind.
    view2131231350.setOnClickListener(null);
    view2131231350 = null;
    view2131231353.setOnClickListener(null);
    view2131231353 = null;

    this.target = null;
  }
}
