/*
 * Binds a MeFragment's name label and fingerprint switch into its fields, and routes clicks from
 * twelve views, the switch and eleven menu rows, to its single layoutOnClick method. The
 * constructor looks up each view in the inflated source and fails at once if an id is missing or a
 * field view has the wrong type. It keeps each clickable view so unbind can later detach its
 * listener. unbind clears the fragment's two view fields and all twelve listeners, and may run
 * only once per binding.
 */
package com.dalnoria.integritygoadmin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritygoadmin.R;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  protected T target;

  /**
   * The fragment cannot see these private fields; they are kept only so unbind can reach each
   * clicked view again.
   */
  private View switchFingerView;

  private View layoutMe0View;

  private View layoutMe1View;

  private View layoutMe2View;

  private View layoutMe3View;

  private View layoutMe4View;

  private View layoutMe5View;

  private View layoutMe6View;

  private View layoutMe7View;

  private View layoutMe9View;

  private View layoutSignInView;

  private View layoutSignInAnalysisView;

  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The name label is a field only, so no listener or extra reference is kept for it.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // The switch is both a field and a click source, so one lookup feeds both castView and the
    // listener. castView throws if the view is not a Switch.
    view = Utils.findRequiredView(source, R.id.switch_finger, "field 'mSwitchFinger' and method 'layoutOnClick'");
    target.mSwitchFinger = Utils.castView(view, R.id.switch_finger, "field 'mSwitchFinger'", Switch.class);
    switchFingerView = view;
    // The debouncing listener ignores a further click that arrives before it re-enables itself on
    // the next main-thread pass, so a double tap on a row opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutOnClick(p0);
      }
    });
    // The menu rows have no fields; each is looked up only to attach the shared handler, which
    // tells them apart by id.
    view = Utils.findRequiredView(source, R.id.layout_me_0, "method 'layoutOnClick'");
    layoutMe0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_me_1, "method 'layoutOnClick'");
    layoutMe1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_me_2, "method 'layoutOnClick'");
    layoutMe2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_me_3, "method 'layoutOnClick'");
    layoutMe3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_me_4, "method 'layoutOnClick'");
    layoutMe4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_me_5, "method 'layoutOnClick'");
    layoutMe5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_me_6, "method 'layoutOnClick'");
    layoutMe6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_me_7, "method 'layoutOnClick'");
    layoutMe7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_me_9, "method 'layoutOnClick'");
    layoutMe9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sign_in, "method 'layoutOnClick'");
    layoutSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sign_in_analysis, "method 'layoutOnClick'");
    layoutSignInAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call meets a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these are nulled, the fragment no longer refers to the views of the unbound layout.
    target.mTvName = null;
    target.mSwitchFinger = null;

    // Each listener is an anonymous class that captures target, so removing it lets the views drop
    // their reference to the fragment.
    switchFingerView.setOnClickListener(null);
    switchFingerView = null;
    layoutMe0View.setOnClickListener(null);
    layoutMe0View = null;
    layoutMe1View.setOnClickListener(null);
    layoutMe1View = null;
    layoutMe2View.setOnClickListener(null);
    layoutMe2View = null;
    layoutMe3View.setOnClickListener(null);
    layoutMe3View = null;
    layoutMe4View.setOnClickListener(null);
    layoutMe4View = null;
    layoutMe5View.setOnClickListener(null);
    layoutMe5View = null;
    layoutMe6View.setOnClickListener(null);
    layoutMe6View = null;
    layoutMe7View.setOnClickListener(null);
    layoutMe7View = null;
    layoutMe9View.setOnClickListener(null);
    layoutMe9View = null;
    layoutSignInView.setOnClickListener(null);
    layoutSignInView = null;
    layoutSignInAnalysisView.setOnClickListener(null);
    layoutSignInAnalysisView = null;

    // This is cleared last, and it is what the null check at the top of unbind detects on a repeat
    // call.
    this.target = null;
  }
}
