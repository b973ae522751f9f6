/*
 * Puts the views of ContactUsAddMemberActivity's layout into the activity's fields and sends
 * clicks on the back image and the submit text to its onClick. The constructor needs the
 * activity's layout already present under source, because every lookup is required and fails when
 * an id is missing. unbind reverses the wiring and may run only once.
 */
package com.dalnoria.integritygoadmin.ui.help;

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

public class ContactUsAddMemberActivity_ViewBinding<T extends ContactUsAddMemberActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener again.
     */
    private View viewImgLeft;
    /**
     * tv_submit has no field on the activity, so this is the only reference to the submit view.
     */
    private View viewTvSubmit;

    @UiThread
    public ContactUsAddMemberActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
        target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
        viewImgLeft = view;
        // DebouncingOnClickListener debounces repeated taps, so a quick double tap reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.mEtNameUp = Utils.findRequiredViewAsType(source, R.id.et_name_up, "field 'mEtNameUp'", EditText.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        // The description names no field, so only the click is bound and the activity gets no
        // reference to this view.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        viewTvSubmit = view;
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
        // target is set to null at the end of the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgLeft = null;
        target.tvHeaderTitle = null;
        target.mEtNameUp = null;
        target.mEtName = null;
        target.mEtPhone = null;

        // The anonymous listeners hold target, so removing them stops the views from keeping the
        // activity reachable.
        viewImgLeft.setOnClickListener(null);
        viewImgLeft = null;
        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;

        this.target = null;
    }
}
