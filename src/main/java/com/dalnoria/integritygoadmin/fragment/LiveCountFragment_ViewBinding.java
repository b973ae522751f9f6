/*
 * Connects the views of the live count fragment to its fields and routes clicks on tv_time, tv_bm,
 * iv_left and iv_right to its onclick method. The constructor looks up each view by id and fails
 * if a required view is missing or has the wrong type. unbind reverses this: it nulls the
 * fragment's view fields, detaches the four click listeners and clears target, so a second unbind
 * throws.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class LiveCountFragment_ViewBinding<T extends LiveCountFragment> implements Unbinder {
    /**
     * Kept so unbind can reach the fragment's fields. It becomes null after unbind, which is how a
     * repeated unbind is detected.
     */
    protected T target;
    /**
     * These four hold the views that received click listeners, so unbind can detach each one.
     */
    private View view2131231437;
    private View view2131231007;
    private View view2131231348;
    private View view2131231013;

    @UiThread
    public LiveCountFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", ClassicsHeader.class);
        target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onclick'");
        target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
        view2131231437 = view;
        // DebouncingOnClickListener drops clicks that arrive right after one another, so a quick
        // double tap opens the picker once. It passes the clicked view on, so onclick can switch
        // on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
        target.mTvTabA = Utils.findRequiredViewAsType(source, R.id.tv_tab_a, "field 'mTvTabA'", TextView.class);
        target.mTvTabB = Utils.findRequiredViewAsType(source, R.id.tv_tab_b, "field 'mTvTabB'", TextView.class);
        target.mTvTabC = Utils.findRequiredViewAsType(source, R.id.tv_tab_c, "field 'mTvTabC'", TextView.class);
        target.mTvTabD = Utils.findRequiredViewAsType(source, R.id.tv_tab_d, "field 'mTvTabD'", TextView.class);
        target.mTvTabE = Utils.findRequiredViewAsType(source, R.id.tv_tab_e, "field 'mTvTabE'", TextView.class);
        target.mTvTabF = Utils.findRequiredViewAsType(source, R.id.tv_tab_f, "field 'mTvTabF'", TextView.class);
        target.mTvTabG = Utils.findRequiredViewAsType(source, R.id.tv_tab_g, "field 'mTvTabG'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_bm, "field 'mTvBm' and method 'onclick'");
        target.mTvBm = Utils.castView(view, R.id.tv_bm, "field 'mTvBm'", TextView.class);
        view2131231348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
        target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onclick'");
        view2131231007 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "method 'onclick'");
        view2131231013 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice is rejected instead of dereferencing the cleared listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Once these fields are null, the fragment's network callbacks skip their refresh-layout
        // calls by checking mRefreshLayout for null.
        target.mHeader = null;
        target.mFooter = null;
        target.mRefreshLayout = null;
        target.mRvList = null;
        target.mTvTime = null;
        target.mTvTabA = null;
        target.mTvTabB = null;
        target.mTvTabC = null;
        target.mTvTabD = null;
        target.mTvTabE = null;
        target.mTvTabF = null;
        target.mTvTabG = null;
        target.mTvBm = null;
        target.mTvRemark = null;

        // Removing the listeners drops the views' references to target held through the anonymous
        // listener classes.
        view2131231437.setOnClickListener(null);
        view2131231437 = null;
        view2131231348.setOnClickListener(null);
        view2131231348 = null;
        view2131231007.setOnClickListener(null);
        view2131231007 = null;
        view2131231013.setOnClickListener(null);
        view2131231013 = null;
        this.target = null;
    }
}
