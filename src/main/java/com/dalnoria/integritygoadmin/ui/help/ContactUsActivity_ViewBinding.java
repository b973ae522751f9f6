/*
 * Connects ContactUsActivity's annotated fields to the views of its layout and routes clicks on
 * img_left and tv_submit to the activity's onClick, which tells them apart by id. The two
 * clickable views are kept here so that unbind can remove their listeners; unbind then nulls each
 * bound field and finally target, so it may run only once.
 */
package com.dalnoria.integritygoadmin.ui.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritygoadmin.R;

public class ContactUsActivity_ViewBinding<T extends ContactUsActivity> implements Unbinder {
  protected T target;

  /**
   * View for img_left, kept only so unbind can detach its listener.
   */
  private View view2131230982;

  private View view2131231424;

  @UiThread
  public ContactUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // img_left is both a field and a click source, so it is found once as a plain View and then
    // cast to ImageView for the field; the cast throws if the layout's view is of another type.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    view2131230982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    // Bound without a type check because the activity declares both sections as plain View.
    target.mLayoutQuestion = Utils.findRequiredView(source, R.id.layout_question, "field 'mLayoutQuestion'");
    target.mRvQuestion = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'mRvQuestion'", RecyclerView.class);
    target.mTvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'mTvTab'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mLayoutRemark = Utils.findRequiredView(source, R.id.layout_remark, "field 'mLayoutRemark'");
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mTvTabA = Utils.findRequiredViewAsType(source, R.id.tv_tab_a, "field 'mTvTabA'", TextView.class);
    target.mTvTabB = Utils.findRequiredViewAsType(source, R.id.tv_tab_b, "field 'mTvTabB'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    // tv_submit has no field in the activity; it only forwards clicks.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view2131231424 = view;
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
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgLeft = null;
    target.tvHeaderTitle = null;
    target.mLayoutQuestion = null;
    target.mRvQuestion = null;
    target.mTvTab = null;
    target.mEtPhone = null;
    target.mEtAccount = null;
    target.mLayoutRemark = null;
    target.mEtRemark = null;
    target.mTvTabA = null;
    target.mTvTabB = null;
    target.mTvRemark = null;

    // Removing the listeners means the views no longer reach the activity through them.
    view2131230982.setOnClickListener(null);
    view2131230982 = null;
    view2131231424.setOnClickListener(null);
    view2131231424 = null;

    this.target = null;
  }
}
