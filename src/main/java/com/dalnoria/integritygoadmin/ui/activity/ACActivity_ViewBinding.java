/*
 * Connects ACActivity's fields to views in the source layout and sends taps on eleven views to the
 * activity's single onClick, which tells them apart by view id. Ten of those clickable views are
 * also stored in activity fields; ic_back is not. Each clickable view is also kept in a private
 * viewXxx field, so unbind can remove its listener. The constructor must run once after the layout
 * is in place, and unbind once when the views go away. unbind clears every bound field, detaches
 * every listener and then the target, so a second call throws.
 */
package com.dalnoria.integritygoadmin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritygoadmin.R;

public class ACActivity_ViewBinding<T extends ACActivity> implements Unbinder {
    /**
     * The bound activity; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Kept only so unbind can clear listeners; the activity never gets ic_back as a field.
     */
    private View viewIcBack;
    private View viewTvActivityDate;
    private View viewTvTimeStart;
    private View viewTvTimeEnd;
    private View viewTvStopDate;
    private View viewTvStopTime;
    private View viewTvActivityAdd;
    private View viewTvActivityModify;
    private View viewTvActivityStart;
    private View viewTvActivityStop;
    private View viewTvType;

    @UiThread
    public ACActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view: found once, cast into the field, saved for unbind, then
        // given a listener.
        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The description names both the field and the method, so an error for a missing id
        // reports both.
        view = Utils.findRequiredView(source, R.id.tv_activity_date, "field 'mTvActivityDate' and method 'onClick'");
        // castView checks that the found view is a TextView; a layout that uses another type for
        // this id fails here.
        target.mTvActivityDate = Utils.castView(view, R.id.tv_activity_date, "field 'mTvActivityDate'", TextView.class);
        viewTvActivityDate = view;
        // Every listener calls the same target.onClick. Adding a clickable view therefore needs a
        // new case there, a new block here and a matching pair of lines in unbind.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvActivityDateOfWeek = Utils.findRequiredViewAsType(source, R.id.tv_activity_date_of_week, "field 'mTvActivityDateOfWeek'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_time_start, "field 'mTvTimeStart' and method 'onClick'");
        target.mTvTimeStart = Utils.castView(view, R.id.tv_time_start, "field 'mTvTimeStart'", TextView.class);
        viewTvTimeStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time_end, "field 'mTvTimeEnd' and method 'onClick'");
        target.mTvTimeEnd = Utils.castView(view, R.id.tv_time_end, "field 'mTvTimeEnd'", TextView.class);
        viewTvTimeEnd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvStopDateOfWeek = Utils.findRequiredViewAsType(source, R.id.tv_stop_date_of_week, "field 'mTvStopDateOfWeek'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_stop_date, "field 'mTvStopDate' and method 'onClick'");
        target.mTvStopDate = Utils.castView(view, R.id.tv_stop_date, "field 'mTvStopDate'", TextView.class);
        viewTvStopDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_stop_time, "field 'mTvStopTime' and method 'onClick'");
        target.mTvStopTime = Utils.castView(view, R.id.tv_stop_time, "field 'mTvStopTime'", TextView.class);
        viewTvStopTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Input fields are bound without listeners; nothing here reacts to their edits.
        target.mEtPeople = Utils.findRequiredViewAsType(source, R.id.et_people, "field 'mEtPeople'", EditText.class);
        target.mEtTheme = Utils.findRequiredViewAsType(source, R.id.et_theme, "field 'mEtTheme'", EditText.class);
        target.mEtDescribe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'mEtDescribe'", EditText.class);
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_activity_start, "field 'mTvActivityStart' and method 'onClick'");
        target.mTvActivityStart = Utils.castView(view, R.id.tv_activity_start, "field 'mTvActivityStart'", TextView.class);
        viewTvActivityStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_activity_stop, "field 'mTvActivityStop' and method 'onClick'");
        target.mTvActivityStop = Utils.castView(view, R.id.tv_activity_stop, "field 'mTvActivityStop'", TextView.class);
        viewTvActivityStop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_activity_modify, "field 'mTvActivityModify' and method 'onClick'");
        target.mTvActivityModify = Utils.castView(view, R.id.tv_activity_modify, "field 'mTvActivityModify'", TextView.class);
        viewTvActivityModify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_activity_add, "field 'mTvActivityAdd' and method 'onClick'");
        target.mTvActivityAdd = Utils.castView(view, R.id.tv_activity_add, "field 'mTvActivityAdd'", TextView.class);
        viewTvActivityAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'mTvType' and method 'onClick'");
        target.mTvType = Utils.castView(view, R.id.tv_type, "field 'mTvType'", TextView.class);
        viewTvType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        // Bound as a plain View, so any view type is accepted for layout_live.
        target.mLayoutLive = Utils.findRequiredView(source, R.id.layout_live, "field 'mLayoutLive'");
        target.mEtLive = Utils.findRequiredViewAsType(source, R.id.et_live, "field 'mEtLive'", EditText.class);
        // ic_back is found but stored only in viewIcBack, so the activity sees it just through
        // onClick's argument.
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClick'");
        viewIcBack = view;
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
        // this.target is null only after an earlier unbind, so this guard makes a second call fail
        // with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls all twenty bound fields, so the activity holds no views after unbinding; activity
        // code that runs later must not use them.
        target.mTvTitle = null;
        target.mTvActivityDate = null;
        target.mTvActivityDateOfWeek = null;
        target.mTvTimeStart = null;
        target.mTvTimeEnd = null;
        target.mTvStopDateOfWeek = null;
        target.mTvStopDate = null;
        target.mTvStopTime = null;
        target.mEtPeople = null;
        target.mEtTheme = null;
        target.mEtDescribe = null;
        target.mEtAddress = null;
        target.mTvActivityStart = null;
        target.mTvActivityStop = null;
        target.mTvActivityModify = null;
        target.mTvActivityAdd = null;
        target.mTvType = null;
        target.mEtName = null;
        target.mLayoutLive = null;
        target.mEtLive = null;

        // Each listener is removed before the view reference is dropped, because the listener
        // holds the target; the order among the views does not matter.
        viewIcBack.setOnClickListener(null);
        viewIcBack = null;
        viewTvActivityDate.setOnClickListener(null);
        viewTvActivityDate = null;
        viewTvTimeStart.setOnClickListener(null);
        viewTvTimeStart = null;
        viewTvTimeEnd.setOnClickListener(null);
        viewTvTimeEnd = null;
        viewTvStopDate.setOnClickListener(null);
        viewTvStopDate = null;
        viewTvStopTime.setOnClickListener(null);
        viewTvStopTime = null;
        viewTvActivityAdd.setOnClickListener(null);
        viewTvActivityAdd = null;
        viewTvActivityModify.setOnClickListener(null);
        viewTvActivityModify = null;
        viewTvActivityStart.setOnClickListener(null);
        viewTvActivityStart = null;
        viewTvActivityStop.setOnClickListener(null);
        viewTvActivityStop = null;
        viewTvType.setOnClickListener(null);
        viewTvType = null;

        // Cleared last; until this line the guard above would still pass.
        this.target = null;
    }
}
