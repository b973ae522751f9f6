/*
 * Connects AnalyseFragment to its layout: the constructor looks up the pager and both tab views,
 * routes their clicks to titleOnClick and fills viewList, and unbind reverses all of it. A missing
 * id makes the constructor throw, and unbind may run only once per binding.
 */
package com.dalnoria.integritygoadmin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritygoadmin.R;

public class AnalyseFragment_ViewBinding<T extends AnalyseFragment> implements Unbinder {
    protected T target;

    private View signedLayoutView;
    private View comeLayoutView;

    @UiThread
    public AnalyseFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);

        View view;
        view = Utils.findRequiredView(source, R.id.signed_layout, "method 'titleOnClick'");
        signedLayoutView = view;
        // Each click is wrapped by the debouncing listener and the clicked view is passed on, so
        // titleOnClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.titleOnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.come_layout, "method 'titleOnClick'");
        comeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.titleOnClick(clicked);
            }
        });

        // Order here fixes viewList indices: signed_layout is 0 and come_layout is 1, matching the
        // pager pages.
        target.viewList = Utils.listOf(Utils.findRequiredView(source, R.id.signed_layout, "field 'viewList'"), Utils.findRequiredView(source, R.id.come_layout, "field 'viewList'"));
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewPager = null;
        target.viewList = null;

        // Listeners are removed before the references are dropped, because each listener holds the
        // target fragment.
        signedLayoutView.setOnClickListener(null);
        signedLayoutView = null;
        comeLayoutView.setOnClickListener(null);
        comeLayoutView = null;

        this.target = null;
    }
}
