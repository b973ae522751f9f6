/*
 * Binds EditMemberActivity's layout. It looks up seventeen views into the activity's fields and
 * sends clicks on eight views (back, right action, status on and off, level, superior, area and
 * more) to a single onViewClick. The constructor needs the layout already present under source,
 * since every lookup is required and fails on a missing id or a wrong view type. unbind clears all
 * fields and listeners in one pass and can run only once.
 */
package com.dalnoria.integritygoadmin.ui.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritygoadmin.R;

public class EditMemberActivity_ViewBinding<T extends EditMemberActivity> implements Unbinder {
    protected T target;

    /**
     * Each view field holds a clickable view only so unbind can remove its listener. iv_back has
     * no activity field, so viewIvBack is its only reference.
     */
    private View viewIvBack;
    private View viewTvStatusOn;
    private View viewTvStatusOff;
    private View viewTvLevel;
    private View viewTvSuperior;
    private View viewTvRight;
    private View viewTvArea;
    private View viewTvMore;

    @UiThread
    public EditMemberActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up and casts in one step, which is enough for views that
        // take no click.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Views that also take a click are found once and then cast, so the same view object gets
        // both the field and the listener. The description string is used only in the error
        // message.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClick'");
        target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        viewTvRight = view;
        // All eight listeners forward to the same onViewClick and pass the clicked view as its
        // argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The two status texts each get their own field and their own listener, and both report to
        // onViewClick.
        view = Utils.findRequiredView(source, R.id.tv_status_on, "field 'mTvStatusOn' and method 'onViewClick'");
        target.mTvStatusOn = Utils.castView(view, R.id.tv_status_on, "field 'mTvStatusOn'", TextView.class);
        viewTvStatusOn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_status_off, "field 'mTvStatusOff' and method 'onViewClick'");
        target.mTvStatusOff = Utils.castView(view, R.id.tv_status_off, "field 'mTvStatusOff'", TextView.class);
        viewTvStatusOff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The five edit texts (name, email, phone, password and password confirm) are bound as
        // fields only, with no listener.
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        target.mEtPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'mEtPasswordConfirm'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_level, "field 'mTvLevel' and method 'onViewClick'");
        target.mTvLevel = Utils.castView(view, R.id.tv_level, "field 'mTvLevel'", TextView.class);
        viewTvLevel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_superior, "field 'mTvSuperior' and method 'onViewClick'");
        target.mTvSuperior = Utils.castView(view, R.id.tv_superior, "field 'mTvSuperior'", TextView.class);
        viewTvSuperior = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // tv_toast and tv_remark are bound as fields without listeners.
        target.mTvToast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'mTvToast'", TextView.class);
        target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'onViewClick'");
        target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
        viewTvArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onViewClick'");
        target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
        viewTvMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The two password status texts are plain field bindings. Lookup order does not matter,
        // because each result goes to its own field.
        target.mTvStatusPassword = Utils.findRequiredViewAsType(source, R.id.tv_status_password, "field 'mTvStatusPassword'", TextView.class);
        target.mTvStatusPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.tv_status_password_confirm, "field 'mTvStatusPasswordConfirm'", TextView.class);
        // The back view gets only a click, so it is neither cast nor stored on the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a repeated call throws here instead of
        // failing later on a null view field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the activity's view fields lets the old views be collected even while the
        // activity object stays alive.
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mTvStatusOn = null;
        target.mTvStatusOff = null;
        target.mEtName = null;
        target.mEtEmail = null;
        target.mEtPhone = null;
        target.mEtPassword = null;
        target.mEtPasswordConfirm = null;
        target.mTvLevel = null;
        target.mTvSuperior = null;
        target.mTvToast = null;
        target.mTvRemark = null;
        target.mTvArea = null;
        target.mTvMore = null;
        target.mTvStatusPassword = null;
        target.mTvStatusPasswordConfirm = null;

        // Each view field is non-null here because the constructor assigned all eight. Setting
        // null listeners cuts the link from each view back to target through its anonymous
        // listener.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvStatusOn.setOnClickListener(null);
        viewTvStatusOn = null;
        viewTvStatusOff.setOnClickListener(null);
        viewTvStatusOff = null;
        viewTvLevel.setOnClickListener(null);
        viewTvLevel = null;
        viewTvSuperior.setOnClickListener(null);
        viewTvSuperior = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewTvArea.setOnClickListener(null);
        viewTvArea = null;
        viewTvMore.setOnClickListener(null);
        viewTvMore = null;

        // Cleared last, so the guard at the top catches any repeated call.
        this.target = null;
    }
}
