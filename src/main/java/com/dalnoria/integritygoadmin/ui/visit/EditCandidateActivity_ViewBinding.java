/*
 * Binds EditCandidateActivity's form. The constructor finds twenty-three views in source and
 * stores them in the activity's fields. It also gives fourteen views a debouncing click listener
 * that forwards to target.onClick, so the activity tells them apart by id. Twelve of the clicked
 * views are also fields; iv_add and tv_submit only get listeners. The fourteen view fields exist
 * so unbind can remove those listeners, after which it clears every activity field and the target;
 * a second unbind throws.
 */
package com.dalnoria.integritygoadmin.ui.visit;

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

public class EditCandidateActivity_ViewBinding<T extends EditCandidateActivity> implements Unbinder {
    /**
     * The form activity. unbind clears it, and the null check on it detects a repeated unbind.
     */
    protected T target;

    /**
     * Each clicked view is held in the order it is bound, so unbind can detach every listener,
     * including on the two views the activity has no field for.
     */
    private View view2131230982;
    private View view2131231367;
    private View view2131231388;
    private View view2131231375;
    private View view2131231449;
    private View view2131231373;
    private View view2131231381;
    private View view2131231351;
    private View view2131231383;
    private View view2131231377;
    private View view2131231415;
    private View view2131231368;
    private View view2131230994;
    private View view2131231424;

    /**
     * Must run on the UI thread because it touches views. source is the root searched for every
     * id, and any required lookup that finds no view aborts the whole binding, so the layout's ids
     * and this list must match.
     */
    @UiThread
    public EditCandidateActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Pattern repeated for each view that is both a field and a click target: one lookup as a
        // plain View, a checked cast into the typed field, then a listener that hands the clicked
        // view to onClick.
        view = Utils.findRequiredView(source, R.id.img_left, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.img_left, "field 'mIvBack'", ImageView.class);
        view2131230982 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The title is a field only, with no listener.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvTitle'", TextView.class);
        // mLayoutFollow is kept as a plain View, so no type is checked, unlike the typed lookups
        // around it.
        target.mLayoutFollow = Utils.findRequiredView(source, R.id.layout_follow, "field 'mLayoutFollow'");
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onClick'");
        target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
        view2131231367 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The text inputs are typed as EditText and get no click listener.
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        // Male and female are separate clickable views, and both go to the same handler, which
        // must tell them apart by id.
        view = Utils.findRequiredView(source, R.id.tv_male, "field 'mTvMale' and method 'onClick'");
        target.mTvMale = Utils.castView(view, R.id.tv_male, "field 'mTvMale'", TextView.class);
        view2131231388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_female, "field 'mTvFemale' and method 'onClick'");
        target.mTvFemale = Utils.castView(view, R.id.tv_female, "field 'mTvFemale'", TextView.class);
        view2131231375 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Year, education, income and child are clickable TextViews. Each click passes the view
        // itself to target.onClick, so the handler must switch on these ids.
        view = Utils.findRequiredView(source, R.id.tv_year, "field 'mTvYear' and method 'onClick'");
        target.mTvYear = Utils.castView(view, R.id.tv_year, "field 'mTvYear'", TextView.class);
        view2131231449 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_education, "field 'mTvEducation' and method 'onClick'");
        target.mTvEducation = Utils.castView(view, R.id.tv_education, "field 'mTvEducation'", TextView.class);
        view2131231373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEtJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'mEtJob'", EditText.class);
        target.mEtWork = Utils.findRequiredViewAsType(source, R.id.et_work, "field 'mEtWork'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_income, "field 'mTvIncome' and method 'onClick'");
        target.mTvIncome = Utils.castView(view, R.id.tv_income, "field 'mTvIncome'", TextView.class);
        view2131231381 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // mRvMarry, mRvExem and mRvPhotos are bound as fields only; no listener is attached to
        // them or their rows here.
        target.mRvMarry = Utils.findRequiredViewAsType(source, R.id.rv_marry, "field 'mRvMarry'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_child, "field 'mTvChild' and method 'onClick'");
        target.mTvChild = Utils.castView(view, R.id.tv_child, "field 'mTvChild'", TextView.class);
        view2131231351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // mEtYear is an EditText bound to et_year, separate from the clickable tv_year above, so
        // the two ids must not be swapped.
        target.mEtYear = Utils.findRequiredViewAsType(source, R.id.et_year, "field 'mEtYear'", EditText.class);
        target.mRvExem = Utils.findRequiredViewAsType(source, R.id.rv_exem, "field 'mRvExem'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_invitees, "field 'mTvInvitees' and method 'onClick'");
        target.mTvInvitees = Utils.castView(view, R.id.tv_invitees, "field 'mTvInvitees'", TextView.class);
        view2131231383 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_follow, tv_status_follow and tv_date_follow each forward clicks; mEtRemark between
        // them is a plain input.
        view = Utils.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow' and method 'onClick'");
        target.mTvFollow = Utils.castView(view, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
        view2131231377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_status_follow, "field 'mTvFollowStatus' and method 'onClick'");
        target.mTvFollowStatus = Utils.castView(view, R.id.tv_status_follow, "field 'mTvFollowStatus'", TextView.class);
        view2131231415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_date_follow, "field 'mTvFollowDate' and method 'onClick'");
        target.mTvFollowDate = Utils.castView(view, R.id.tv_date_follow, "field 'mTvFollowDate'", TextView.class);
        view2131231368 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'mRvPhotos'", RecyclerView.class);
        // iv_add and tv_submit are looked up only for their clicks. The description string names
        // no field, and the view is kept only in its view field for unbind.
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
        view2131230994 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        view2131231424 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Tears down in three steps: the activity fields, then the listeners, then the target.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the views be released while the activity object lives on.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mLayoutFollow = null;
        target.mTvDate = null;
        target.mEtName = null;
        target.mEtPhone = null;
        target.mTvMale = null;
        target.mTvFemale = null;
        target.mTvYear = null;
        target.mTvEducation = null;
        target.mEtJob = null;
        target.mEtWork = null;
        target.mTvIncome = null;
        target.mRvMarry = null;
        target.mTvChild = null;
        target.mEtYear = null;
        target.mRvExem = null;
        target.mTvInvitees = null;
        target.mTvFollow = null;
        target.mTvFollowStatus = null;
        target.mEtRemark = null;
        target.mTvFollowDate = null;
        target.mRvPhotos = null;

        // Each clicked view drops its listener, which holds target, before its field is cleared;
        // the order matches the constructor's.
        view2131230982.setOnClickListener(null);
        view2131230982 = null;
        view2131231367.setOnClickListener(null);
        view2131231367 = null;
        view2131231388.setOnClickListener(null);
        view2131231388 = null;
        view2131231375.setOnClickListener(null);
        view2131231375 = null;
        view2131231449.setOnClickListener(null);
        view2131231449 = null;
        view2131231373.setOnClickListener(null);
        view2131231373 = null;
        view2131231381.setOnClickListener(null);
        view2131231381 = null;
        view2131231351.setOnClickListener(null);
        view2131231351 = null;
        view2131231383.setOnClickListener(null);
        view2131231383 = null;
        view2131231377.setOnClickListener(null);
        view2131231377 = null;
        view2131231415.setOnClickListener(null);
        view2131231415 = null;
        view2131231368.setOnClickListener(null);
        view2131231368 = null;
        view2131230994.setOnClickListener(null);
        view2131230994 = null;
        view2131231424.setOnClickListener(null);
        view2131231424 = null;

        // Cleared last, because this is the value the guard above checks.
        this.target = null;
    }
}
