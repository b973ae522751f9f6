/*
 * Connects VisitRecordFragment to its layout. The constructor looks up each required view in
 * source and stores it in the matching field of the target. It also routes clicks on select_layout
 * to selectImg through a debouncing listener. unbind undoes all of this and may run only once.
 */
package com.dalnoria.integritygoadmin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.lyout.SearchEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class VisitRecordFragment_ViewBinding<T extends VisitRecordFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View selectLayoutView;

    @UiThread
    public VisitRecordFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the given type. The quoted text names the
        // field when a lookup fails.
        target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'classicsHeader'", ClassicsHeader.class);
        target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.input_edit, "field 'searchEditText'", SearchEditText.class);
        target.tvNull= Utils.findRequiredViewAsType(source, R.id.null_text, "field 'tvNull'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.select_layout, "method 'selectImg'");
        selectLayoutView = view;
        // The debouncing listener drops clicks that follow too closely, so a rapid double tap does
        // not call selectImg twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.selectImg(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The target is set to null at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.classicsHeader = null;
        target.classicsFooter = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.searchEditText = null;
        target.tvNull = null;

        // The listener is removed so the view no longer holds a reference to this binding or to
        // the fragment.
        selectLayoutView.setOnClickListener(null);
        selectLayoutView = null;

        this.target = null;
    }
}
