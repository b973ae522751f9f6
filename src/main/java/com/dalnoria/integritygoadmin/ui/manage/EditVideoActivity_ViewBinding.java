/*
 * Binds the views of an EditVideoActivity layout to the activity's fields and sends clicks on ten
 * views to the activity's single onclick(View) method, which must tell them apart by view id. The
 * constructor looks up each view in source and throws if a required id is absent or has the wrong
 * type. unbind reverses this by nulling the activity fields and detaching every listener.
 * Construction must come before unbind, and unbind may run only once.
 */
package com.dalnoria.integritygoadmin.ui.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritygoadmin.R;

public class EditVideoActivity_ViewBinding<T extends EditVideoActivity> implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  protected T target;

  /**
   * Each *ClickView field keeps a clickable view so unbind can remove its listener after the
   * activity's field is nulled; for the back and save views these references are the only handles,
   * since the activity has no field for them.
   */
  private View statusOnClickView;

  private View statusOffClickView;

  private View timeClickView;

  private View typeClickView;

  private View logoClickView;

  private View deleteClickView;

  private View videoClickView;

  private View videoDeleteClickView;

  private View backClickView;

  private View saveClickView;

  @UiThread
  public EditVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.tv_title is missing from source or is not a TextView;
    // the quoted string only names the field in that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // A view that is both a field and a click target is fetched once as a plain View, cast for the
    // field and reused for the listener, so its description string names both uses.
    view = Utils.findRequiredView(source, R.id.tv_status_on, "field 'mTvStatusOn' and method 'onclick'");
    target.mTvStatusOn = Utils.castView(view, R.id.tv_status_on, "field 'mTvStatusOn'", TextView.class);
    statusOnClickView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a runnable it
    // posts to the main thread has run, so a quick double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status_off, "field 'mTvStatusOff' and method 'onclick'");
    target.mTvStatusOff = Utils.castView(view, R.id.tv_status_off, "field 'mTvStatusOff'", TextView.class);
    statusOffClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onclick'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    timeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // mEtTitle and mEtRemark are bound as TextView and get no click listener, unlike mEtVideo
    // below, which is bound as EditText.
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'mTvType' and method 'onclick'");
    target.mTvType = Utils.castView(view, R.id.tv_type, "field 'mTvType'", TextView.class);
    typeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo' and method 'onclick'");
    target.mIvLogo = Utils.castView(view, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    logoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onclick'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'mTvVideo' and method 'onclick'");
    target.mTvVideo = Utils.castView(view, R.id.tv_video, "field 'mTvVideo'", TextView.class);
    videoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_delete, "field 'mTvVideoDelete' and method 'onclick'");
    target.mTvVideoDelete = Utils.castView(view, R.id.tv_video_delete, "field 'mTvVideoDelete'", TextView.class);
    videoDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mEtVideo = Utils.findRequiredViewAsType(source, R.id.et_video, "field 'mEtVideo'", EditText.class);
    // iv_back and tv_save are click targets only, so their views are kept just in backClickView
    // and saveClickView and still go to the same onclick method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onclick'");
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of reaching the already-nulled click-view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields lets the view hierarchy be released even if the activity
    // object outlives it; after this, any use of these fields in the activity sees null.
    target.mTvTitle = null;
    target.mTvStatusOn = null;
    target.mTvStatusOff = null;
    target.mTvTime = null;
    target.mEtTitle = null;
    target.mTvType = null;
    target.mEtRemark = null;
    target.mIvLogo = null;
    target.mIvDelete = null;
    target.mTvVideo = null;
    target.mTvVideoDelete = null;
    target.mEtVideo = null;

    // Listeners are detached before the references are dropped, because each anonymous listener
    // holds target and would otherwise keep the activity reachable from its views.
    statusOnClickView.setOnClickListener(null);
    statusOnClickView = null;
    statusOffClickView.setOnClickListener(null);
    statusOffClickView = null;
    timeClickView.setOnClickListener(null);
    timeClickView = null;
    typeClickView.setOnClickListener(null);
    typeClickView = null;
    logoClickView.setOnClickListener(null);
    logoClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    videoClickView.setOnClickListener(null);
    videoClickView = null;
    videoDeleteClickView.setOnClickListener(null);
    videoDeleteClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;

    // Clearing target last is what makes the null check above reject any further unbind.
    this.target = null;
  }
}
