/*
 * Connects the activity's title and wheel fields to views found under the given source view, and
 * routes clicks on the back and submit views to the activity's onClick through debouncing
 * listeners. It keeps both clickable views so that unbind can detach their listeners and clear
 * every field it set. Calling unbind a second time throws, because target is already null.
 */
package com.dalnoria.integritygoadmin.ui.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritygoadmin.R;
import com.zyyoona7.wheel.WheelView;

public class SignInSettingActivity_ViewBinding<T extends SignInSettingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the back view's listener.
   */
  private View view2131230996;

  private View view2131231424;

  @UiThread
  public SignInSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has the wrong type, so a layout without these
    // ids fails at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mWheelHour = Utils.findRequiredViewAsType(source, R.id.wheel_hour, "field 'mWheelHour'", WheelView.class);
    target.mWheelMin = Utils.findRequiredViewAsType(source, R.id.wheel_min, "field 'mWheelMin'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131230996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // The null target marks an earlier unbind and makes a repeated call fail instead of acting
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mWheelHour = null;
    target.mWheelMin = null;

    view2131230996.setOnClickListener(null);
    view2131230996 = null;
    view2131231424.setOnClickListener(null);
    view2131231424 = null;

    // Cleared last so the null check above catches any later call.
    this.target = null;
  }
}
