/*
 * Connects ChartFragment's four view fields to an inflated layout: the constructor finds each
 * required view by id under the given root and assigns it to the target, and unbind nulls them,
 * throwing if the bindings were already cleared.
 */
package com.dalnoria.integritygoadmin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoria.integritygoadmin.R;
import com.github.mikephil.charting.charts.BarChart;

public class ChartFragment_ViewBinding<T extends ChartFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChartFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.barChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'barChart'", BarChart.class);
    // Loading is a plain View, so no cast is made; only the id has to exist.
    target.Loading = Utils.findRequiredView(source, R.id.loading_layout, "field 'Loading'");
    target.tvTable = Utils.findRequiredViewAsType(source, R.id.table_name_text, "field 'tvTable'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner_layout, "field 'spinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.barChart = null;
    target.Loading = null;
    target.tvTable = null;
    target.spinner = null;

    this.target = null;
  }
}
