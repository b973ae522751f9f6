/*
 * Connects HomeFragment's nine view fields, including a SearchEditText and two RecyclerViews, to
 * views found by id under the given root, and sends clicks on five layouts to five of its
 * handlers. The constructor does all lookups and listener setup at once. unbind reverses that
 * work: it nulls the fields, detaches every listener and drops the target, after which a further
 * unbind call throws.
 */
package com.dalnoria.integritygoadmin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.lyout.SearchEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * The five clickable views are held here only so that unbind can remove their listeners.
   */
  private View view2131230979;

  private View view2131231451;

  private View view2131230754;

  private View view2131231206;

  private View view2131230774;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is absent or the
    // view has another type.
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.input_edit, "field 'searchEditText'", SearchEditText.class);
    target.titleRecycler = Utils.findRequiredViewAsType(source, R.id.title_recycler, "field 'titleRecycler'", RecyclerView.class);
    target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'classicsHeader'", ClassicsHeader.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'tvNull'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.type_text, "field 'tvType'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.active_status_text, "field 'tvStatus'", TextView.class);
    // Click routing: the first three handlers receive the clicked view, while timeLayout and
    // allData are called with no argument.
    view = Utils.findRequiredView(source, R.id.img_add, "method 'addActivity'");
    view2131230979 = view;
    // The debouncing listener drops a repeat click that arrives before the earlier one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_layout, "method 'typeOnClick'");
    view2131231451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.active_status_layout, "method 'statusOnClick'");
    view2131230754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.statusOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_layout, "method 'timeLayout'");
    view2131231206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on here, because timeLayout takes no parameter.
        target.timeLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.all_layout, "method 'allData'");
    view2131230774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // As with timeLayout, allData takes no parameter, so the clicked view is dropped.
        target.allData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the fragment stops holding the old views.
    target.searchEditText = null;
    target.titleRecycler = null;
    target.classicsHeader = null;
    target.classicsFooter = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvNull = null;
    target.tvType = null;
    target.tvStatus = null;

    // Removing each listener means the views no longer hold a path back to the fragment through
    // their click handlers.
    view2131230979.setOnClickListener(null);
    view2131230979 = null;
    view2131231451.setOnClickListener(null);
    view2131231451 = null;
    view2131230754.setOnClickListener(null);
    view2131230754 = null;
    view2131231206.setOnClickListener(null);
    view2131231206 = null;
    view2131230774.setOnClickListener(null);
    view2131230774 = null;

    // Dropping the target last marks the bindings as cleared for the check at the top of this
    // method.
    this.target = null;
  }
}
