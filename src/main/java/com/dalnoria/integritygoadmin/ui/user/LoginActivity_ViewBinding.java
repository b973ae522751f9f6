/*
 * Connects LoginActivity's layout to its fields and click handler. The constructor finds the user
 * and password inputs and the eye icon, and gives five views a debouncing listener that forwards
 * to target.onClick. The five view fields keep those views so unbind can detach their listeners.
 * unbind also clears the activity fields and the target, so a second call throws.
 */
package com.dalnoria.integritygoadmin.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritygoadmin.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    /**
     * The bound activity. It is null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Each view field holds one clicked view so unbind can remove its listener, including from
     * views the activity keeps no field for.
     */
    private View view2131231003;
    private View view2131231387;
    private View view2131231403;
    private View view2131231376;
    private View view2131231018;

    /**
     * Runs on the UI thread; source is the root searched for every id.
     */
    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when an id is missing from source, so the layout and these
        // fields must stay in step.
        target.mEtUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'mEtUser'", EditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        // The eye icon is both a field and a click target. It is found once as a plain View, then
        // cast into the field and given its listener.
        view = Utils.findRequiredView(source, R.id.iv_eye, "field 'mIvEye' and method 'onClick'");
        target.mIvEye = Utils.castView(view, R.id.iv_eye, "field 'mIvEye'", ImageView.class);
        view2131231003 = view;
        // A debouncing listener ignores further clicks until the main thread catches up, so a
        // double tap does not run onClick twice, for example starting two logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
        view2131231387 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_question, "method 'onClick'");
        view2131231403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fingerprint, "method 'onClick'");
        view2131231376 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sign_in, "method 'onClick'");
        view2131231018 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtUser = null;
        target.mEtPassword = null;
        target.mIvEye = null;

        // Listeners are detached before the references are dropped, so the views stop holding the
        // activity through target.
        view2131231003.setOnClickListener(null);
        view2131231003 = null;
        view2131231387.setOnClickListener(null);
        view2131231387 = null;
        view2131231403.setOnClickListener(null);
        view2131231403 = null;
        view2131231376.setOnClickListener(null);
        view2131231376 = null;
        view2131231018.setOnClickListener(null);
        view2131231018 = null;

        this.target = null;
    }
}
