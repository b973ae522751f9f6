/*
 * Connects VideoManageActivity to its layout: the constructor looks up the five required views
 * into the activity's fields and routes clicks on the back, search and add buttons to its onclick.
 * The three button views are kept so unbind can remove their listeners, after which every bound
 * field is nulled and the binding cannot be used again.
 */
package com.dalnoria.integritygoadmin.ui.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritygoadmin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class VideoManageActivity_ViewBinding<T extends VideoManageActivity> implements Unbinder {
	protected T target;

	private View ivBackView;

	private View ivSearchView;

	private View ivAddView;

	@UiThread
	public VideoManageActivity_ViewBinding(final T target, View source) {
		this.target = target;

		// Each lookup passes a description naming the field or method it serves, used in the error
		// raised when the id is not found in source.
		target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'classicsHeader'", ClassicsHeader.class);
		target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'refreshLayout'", SmartRefreshLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
		target.recyclerTab = Utils.findRequiredViewAsType(source, R.id.recycler_tab, "field 'recyclerTab'", RecyclerView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
		ivBackView = view;
		// DebouncingOnClickListener drops a click that follows another too quickly, so a fast
		// double tap on add opens one edit screen.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onclick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_search, "method 'onclick'");
		ivSearchView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onclick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_add, "method 'onclick'");
		ivAddView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onclick(v);
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind throws, because the first one nulls target at its end.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.classicsHeader = null;
		target.classicsFooter = null;
		target.refreshLayout = null;
		target.recyclerView = null;
		target.recyclerTab = null;

		// Listeners are removed before the stored views are dropped, so the buttons no longer
		// reach this binding or the activity.
		ivBackView.setOnClickListener(null);
		ivBackView = null;
		ivSearchView.setOnClickListener(null);
		ivSearchView = null;
		ivAddView.setOnClickListener(null);
		ivAddView = null;

		this.target = null;
	}
}
