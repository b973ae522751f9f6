/*
 * Binds OneKeyActivity's layout into the activity. The constructor resolves two container views,
 * five content and five select text views, five lettered recyclers plus a main one and a count
 * label. It sends every click on the text views and on four further controls to the single
 * target.onClick. unbind, to be called once, nulls all nineteen target fields, detaches all
 * fourteen listeners and then drops the target.
 */
package com.dalnoria.integritygoadmin.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritygoadmin.R;

public class OneKeyActivity_ViewBinding<T extends OneKeyActivity> implements Unbinder {
  /**
   * Cleared last in unbind; null afterwards marks the binding as spent.
   */
  protected T target;

  /**
   * Click views are stored apart from the target's fields because unbind still needs them after
   * those fields are nulled.
   */
  private View tvContentAClickView;

  private View tvContentBClickView;

  private View tvContentCClickView;

  private View tvContentDClickView;

  private View tvContentEClickView;

  /**
   * Handles for the five select views, used only by unbind.
   */
  private View tvSelectAClickView;

  private View tvSelectBClickView;

  private View tvSelectCClickView;

  private View tvSelectDClickView;

  private View tvSelectEClickView;

  /**
   * These four have a click handler but no target field, so these references are the only way
   * unbind can reach them.
   */
  private View ivBackClickView;

  private View tvViewClickView;

  private View tvConfirmClickView;

  private View ivBackContentClickView;

  /**
   * Must run on the main thread, as marked; source is the view tree searched for every id.
   */
  @UiThread
  public OneKeyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Both containers are bound as plain View with no cast, so any view type at these ids is
    // accepted.
    target.mLayoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'mLayoutContent'");
    target.mLayoutView = Utils.findRequiredView(source, R.id.layout_view, "field 'mLayoutView'");
    // Pattern for each clickable field below: find the view, cast it to TextView for the field,
    // keep it for unbind, then attach a listener that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.tv_content_a, "field 'mTvContentA' and method 'onClick'");
    // castView throws if the view at this id is not a TextView, with the quoted text naming the
    // field.
    target.mTvContentA = Utils.castView(view, R.id.tv_content_a, "field 'mTvContentA'", TextView.class);
    tvContentAClickView = view;
    // Debounced: a click arriving before the main thread runs the re-enable step posted by the
    // previous click is dropped, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clicks share one handler; the target must tell them apart by the passed view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_content_b, "field 'mTvContentB' and method 'onClick'");
    target.mTvContentB = Utils.castView(view, R.id.tv_content_b, "field 'mTvContentB'", TextView.class);
    tvContentBClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_content_c, "field 'mTvContentC' and method 'onClick'");
    target.mTvContentC = Utils.castView(view, R.id.tv_content_c, "field 'mTvContentC'", TextView.class);
    tvContentCClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_content_d, "field 'mTvContentD' and method 'onClick'");
    target.mTvContentD = Utils.castView(view, R.id.tv_content_d, "field 'mTvContentD'", TextView.class);
    tvContentDClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_content_e, "field 'mTvContentE' and method 'onClick'");
    target.mTvContentE = Utils.castView(view, R.id.tv_content_e, "field 'mTvContentE'", TextView.class);
    tvContentEClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The select row repeats the content row's binding for ids tv_select_a to tv_select_e.
    view = Utils.findRequiredView(source, R.id.tv_select_a, "field 'mTvSelectA' and method 'onClick'");
    target.mTvSelectA = Utils.castView(view, R.id.tv_select_a, "field 'mTvSelectA'", TextView.class);
    tvSelectAClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_b, "field 'mTvSelectB' and method 'onClick'");
    target.mTvSelectB = Utils.castView(view, R.id.tv_select_b, "field 'mTvSelectB'", TextView.class);
    tvSelectBClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_c, "field 'mTvSelectC' and method 'onClick'");
    target.mTvSelectC = Utils.castView(view, R.id.tv_select_c, "field 'mTvSelectC'", TextView.class);
    tvSelectCClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_d, "field 'mTvSelectD' and method 'onClick'");
    target.mTvSelectD = Utils.castView(view, R.id.tv_select_d, "field 'mTvSelectD'", TextView.class);
    tvSelectDClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_e, "field 'mTvSelectE' and method 'onClick'");
    target.mTvSelectE = Utils.castView(view, R.id.tv_select_e, "field 'mTvSelectE'", TextView.class);
    tvSelectEClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Recyclers get no listener; findRequiredViewAsType finds and casts in one step and throws if
    // the id is missing or holds another type.
    target.mRecyclerA = Utils.findRequiredViewAsType(source, R.id.recycler_a, "field 'mRecyclerA'", RecyclerView.class);
    target.mRecyclerB = Utils.findRequiredViewAsType(source, R.id.recycler_b, "field 'mRecyclerB'", RecyclerView.class);
    target.mRecyclerC = Utils.findRequiredViewAsType(source, R.id.recycler_c, "field 'mRecyclerC'", RecyclerView.class);
    target.mRecyclerD = Utils.findRequiredViewAsType(source, R.id.recycler_d, "field 'mRecyclerD'", RecyclerView.class);
    target.mRecyclerE = Utils.findRequiredViewAsType(source, R.id.recycler_e, "field 'mRecyclerE'", RecyclerView.class);
    // mRecyclerView and mTvCount are bound the same way as the lettered set.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    // Bound for the click only: the description names just the method, since no target field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view, "method 'onClick'");
    tvViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A missing id anywhere above throws at that point and leaves every later field and listener
    // unset.
    view = Utils.findRequiredView(source, R.id.iv_back_content, "method 'onClick'");
    ivBackContentClickView = view;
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
    // A second call throws here instead of failing on the already nulled click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Field nulling comes first and uses the local copy of target, since this.target is cleared
    // only at the end.
    target.mLayoutContent = null;
    target.mLayoutView = null;
    target.mTvContentA = null;
    target.mTvContentB = null;
    target.mTvContentC = null;
    target.mTvContentD = null;
    target.mTvContentE = null;
    target.mTvSelectA = null;
    target.mTvSelectB = null;
    target.mTvSelectC = null;
    target.mTvSelectD = null;
    target.mTvSelectE = null;
    target.mRecyclerA = null;
    target.mRecyclerB = null;
    target.mRecyclerC = null;
    target.mRecyclerD = null;
    target.mRecyclerE = null;
    target.mRecyclerView = null;
    target.mTvCount = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captured the target.
    tvContentAClickView.setOnClickListener(null);
    tvContentAClickView = null;
    tvContentBClickView.setOnClickListener(null);
    tvContentBClickView = null;
    tvContentCClickView.setOnClickListener(null);
    tvContentCClickView = null;
    tvContentDClickView.setOnClickListener(null);
    tvContentDClickView = null;
    tvContentEClickView.setOnClickListener(null);
    tvContentEClickView = null;
    tvSelectAClickView.setOnClickListener(null);
    tvSelectAClickView = null;
    tvSelectBClickView.setOnClickListener(null);
    tvSelectBClickView = null;
    tvSelectCClickView.setOnClickListener(null);
    tvSelectCClickView = null;
    tvSelectDClickView.setOnClickListener(null);
    tvSelectDClickView = null;
    tvSelectEClickView.setOnClickListener(null);
    tvSelectEClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvViewClickView.setOnClickListener(null);
    tvViewClickView = null;
    tvConfirmClickView.setOnClickListener(null);
    tvConfirmClickView = null;
    ivBackContentClickView.setOnClickListener(null);
    ivBackContentClickView = null;

    // After this, the binding no longer refers to the target, and any further unbind call throws.
    this.target = null;
  }
}
