/*
 * Binds SettingActivity's tvVersionName to R.id.tv_version_name and routes taps on R.id.back_img
 * to backTowClick through a debouncing listener. viewBackImg is kept only so unbind can detach
 * that listener. unbind clears the field, the listener and the target, so a second call throws.
 */
package com.dalnoria.integritygoadmin.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritygoadmin.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
    protected T target;

    private View viewBackImg;

    @UiThread
    public SettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Fails at bind time if the id is missing or of another type, rather than leaving a null
        // field.
        target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_img, "method 'backTowClick'");
        viewBackImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backTowClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvVersionName = null;

        // Removing the listener drops its reference to the target, so the activity is no longer
        // held by the view after unbinding.
        viewBackImg.setOnClickListener(null);
        viewBackImg = null;

        this.target = null;
    }
}
