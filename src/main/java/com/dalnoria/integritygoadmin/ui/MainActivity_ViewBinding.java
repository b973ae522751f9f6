/*
 * Connects the main screen's five tab layouts to its activity. Each gets a debounced click
 * listener that calls layoutOnClick with the tapped view, and all five are gathered in order into
 * mViewList. unbind clears the list and the listeners and may run only once.
 */
package com.dalnoria.integritygoadmin.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritygoadmin.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Each tab's view is kept so unbind can remove its listener later.
   */
  private View layoutTabAClickView;

  private View layoutTabBClickView;

  private View layoutTabCClickView;

  private View layoutTabDClickView;

  private View layoutTabEClickView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_tab_a, "method 'layoutOnClick'");
    layoutTabAClickView = view;
    // ButterKnife's debouncing listener drops a click that comes before the main thread has run
    // the re-enable step posted by the previous click, so a double tap reaches layoutOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tab_b, "method 'layoutOnClick'");
    layoutTabBClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tab_c, "method 'layoutOnClick'");
    layoutTabCClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tab_d, "method 'layoutOnClick'");
    layoutTabDClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tab_e, "method 'layoutOnClick'");
    layoutTabEClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutOnClick(p0);
      }
    });
    // Each tab is looked up a second time for the list; the a-to-e order gives the indexes 0 to 4
    // that changeTab selects by.
    target.mViewList = Utils.listOf(
        Utils.findRequiredView(source, R.id.layout_tab_a, "field 'mViewList'"), 
        Utils.findRequiredView(source, R.id.layout_tab_b, "field 'mViewList'"), 
        Utils.findRequiredView(source, R.id.layout_tab_c, "field 'mViewList'"), 
        Utils.findRequiredView(source, R.id.layout_tab_d, "field 'mViewList'"), 
        Utils.findRequiredView(source, R.id.layout_tab_e, "field 'mViewList'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only mViewList is a field of the target; the rest is listener cleanup.
    target.mViewList = null;

    layoutTabAClickView.setOnClickListener(null);
    layoutTabAClickView = null;
    layoutTabBClickView.setOnClickListener(null);
    layoutTabBClickView = null;
    layoutTabCClickView.setOnClickListener(null);
    layoutTabCClickView = null;
    layoutTabDClickView.setOnClickListener(null);
    layoutTabDClickView = null;
    layoutTabEClickView.setOnClickListener(null);
    layoutTabEClickView = null;

    this.target = null;
  }
}
