/*
 * Shows one of two yearly bar charts, a monthly count when dex is 0 and a percentage rate
 * otherwise, with a spinner offering the current year and the two before it. onInit reads dex,
 * fills the spinner, styles the chart and then requests the current year; each spinner pick
 * repeats the request for that year. getAnalyse fetches an AnalyseBean on an IO thread and
 * delivers it on the main thread, where toValues turns the chosen list into floats and updateData
 * rebuilds the bars from them.
 */
package com.dalnoria.integritygoadmin.fragment;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseFragment;
import com.dalnoria.integritygoadmin.bean.AnalyseBean;
import com.dalnoria.integritygoadmin.lyout.DayAxisValueFormatter;
import com.dalnoria.integritygoadmin.lyout.MyValueFormatter;
import com.dalnoria.integritygoadmin.lyout.XYMarkerView;
import com.dalnoria.integritygoadmin.net.ApiService;
import com.dalnoria.integritygoadmin.net.HttpUtil;
import com.dalnoria.integritygoadmin.uitls.CommonUtil;
import com.dalnoria.integritygoadmin.uitls.ToastUtils;
import com.dalnoria.integritygoadmin.uitls.UserUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChartFragment extends BaseFragment {

    @BindView(R.id.chart1)
    BarChart barChart;
    @BindView(R.id.loading_layout)
    View Loading;
    @BindView(R.id.table_name_text)
    TextView tvTable;
    @BindView(R.id.spinner_layout)
    Spinner spinner;


    /**
     * Selects which list is charted; read once in onInit and passed on to the axis formatter and
     * the marker.
     */
    private int dex;

    private Typeface tfLight;
    private XAxis xAxis;
    /**
     * Three year labels, newest first; a spinner position is used directly as an index into this
     * array.
     */
    String[] spinnerItems;
    ArrayList<BarEntry> barEntries;
    BarDataSet barDataSet;
    BarData barData;
    /**
     * The request now running. A new year's request and the end of the view dispose it, so neither
     * an older year's reply nor a late one reaches the chart.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Keeping dex in the arguments bundle lets Android restore it when it re-creates the fragment.
     */
    public static ChartFragment instance(int dex) {
        Bundle args = new Bundle();
        ChartFragment fragment = new ChartFragment();
        args.putInt("dex", dex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int onSetContentView() {
        return R.layout.fragment_chart;
    }

    @Override
    protected void onInitView(View view) {
        // The @BindView fields are used from onInit onward, so this binding has to happen before
        // onInit runs.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // For a current year Y this gives "Y", "Y-1", "Y-2" as numbers, and spinnerItems[0] feeds
        // the first request.
        spinnerItems = new String[]{String.valueOf(year), year - 1 + "", year - 2 + ""};
        // Expects the arguments that instance sets; a missing key falls back to 0, the count view.
        dex = getArguments().getInt("dex", 0);
        // Only dex 0 and 1 set a title. toValues treats every non-zero dex as the rate view.
        switch (dex) {
            case 0:
                tvTable.setText("預約人數");
                break;
            case 1:
                tvTable.setText("出席率");
                break;
        }
        // Order matters: the adapter needs spinnerItems, and initView hands dex to
        // MyValueFormatter and XYMarkerView, so both are set first.
        ChangeSpinner();
        initView();
        getData(spinnerItems[0]);
    }

    public void ChangeSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.item_spinner, spinnerItems);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each pick starts a new request for that year, and getAnalyse drops the one still
                // running.
                getData(spinnerItems[position]);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void initView() {
        tfLight = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Light.ttf");
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(false);
        // MPAndroidChart draws value labels only while the entry count is below this limit times
        // the horizontal zoom, so 12 bars show no labels until zoomed past sixfold.
        barChart.setMaxVisibleValueCount(2);
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);
        barChart.setVisibleXRangeMaximum(12f);
        barChart.setScaleYEnabled(false);
        barChart.setDoubleTapToZoomEnabled(false);

        Description description = barChart.getDescription();
        description.setText("/月");
        description.setTextSize(12f);
        description.setTextAlign(Paint.Align.CENTER);

        DayAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter();

        xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(12f);
        xAxis.setTypeface(tfLight);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps labels on whole x values, one per bar index, and 12 labels fits
        // one bar per month.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(12);
        xAxis.setValueFormatter(xAxisFormatter);

        MyValueFormatter custom = new MyValueFormatter("", dex);

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setTypeface(tfLight);
        leftAxis.setTextSize(15f);
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Leaves 15% headroom above the tallest bar, while the minimum of 0 keeps the bars
        // anchored at zero.
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis = barChart.getAxisRight();
        rightAxis.setTypeface(tfLight);
        rightAxis.setLabelCount(8, false);
        rightAxis.setValueFormatter(custom);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(1f);
        rightAxis.setDrawGridLines(false);

        Legend l = barChart.getLegend();
        l.setEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);

        XYMarkerView mv = new XYMarkerView(getContext(), xAxisFormatter, dex);
        mv.setChartView(barChart); // For bounds control
        barChart.setMarker(mv); // Set the marker to the chart

    }

    /**
     * Gives one float per list item, in list order; the rate branch scales by 100, so "0.85"
     * becomes 85.0. Float.parseFloat throws on a null or non-numeric string, and the chosen list
     * must not be null.
     */
    private ArrayList<Float> toValues(AnalyseBean datas) {
        ArrayList<Float> values = new ArrayList<>();
        if (dex == 0) {
            List<AnalyseBean.TotaList> list = datas.getTotalList();
            for (int i = 0; i < list.size(); i++) {
                values.add(Float.parseFloat(list.get(i).getTotal()));
            }
        } else {
            List<AnalyseBean.RateList> list = datas.getRateList();
            for (int i = 0; i < list.size(); i++) {
                values.add(Float.parseFloat(list.get(i).getRate()) * 100);
            }
        }
        return values;
    }

    /**
     * Builds a fresh entry list and data set on every load and replaces the chart's data, so
     * nothing from the previous year stays. Entry i sits at x = i, so the first value is bar 0.
     */
    private void updateData(final ArrayList<Float> values) {
        barEntries = new ArrayList<>();
        barDataSet = new BarDataSet(barEntries, "");

        for (int i = 0; i < values.size(); i++) {
            barEntries.add(new BarEntry(i, values.get(i)));
        }

        barDataSet.setVisible(true);
        barDataSet.setValues(barEntries);
        barDataSet.setValueTextSize(12f);
        barDataSet.setValueTextColor(getActivity().getResources().getColor(R.color.text_message));
        barDataSet.setColor(getActivity().getResources().getColor(R.color.color_bar));
        barDataSet.setHighLightColor(getActivity().getResources().getColor(R.color.color_bar_deep));
        // Labels truncate the fraction: a rate of 0.849 becomes 84.9 and shows as 84.
        barDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "" + (int) value;
            }
        });

        // The formatter and marker are rebuilt with the current dex on every load, replacing those
        // from initView.
        DayAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter();
        xAxis.setLabelCount(12);
        xAxis.setValueFormatter(xAxisFormatter);
        XYMarkerView mv = new XYMarkerView(getContext(), xAxisFormatter, dex);
        mv.setChartView(barChart); // For bounds control
        barChart.setMarker(mv); // Set the marker to the chart

        barData = new BarData(barDataSet);
        barData.setBarWidth(0.5f);

        barChart.setData(barData);
        // animateY grows the bars over 1500 ms, and notifyDataSetChanged recomputes the chart from
        // the new data.
        barChart.animateY(1500);
        barChart.notifyDataSetChanged();
    }


    private void getData(String year) {
        getAnalyse(year);
    }

    private void getAnalyse(String year) {
        // clear, unlike dispose, leaves the container open for the new subscription that
        // onSubscribe adds.
        mDisposables.clear();
        Loading.setVisibility(View.VISIBLE);
        CommonUtil.isNetWorkConnected(getContext());
        HttpUtil.getInstance().create(ApiService.class)
                .getAnalysel(UserUtil.getUserBean().getId(), year)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AnalyseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs before any data arrives, so the request can be
                        // cancelled from its start.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(AnalyseBean value) {
                        // Hidden before the null check, so an empty reply still ends the loading
                        // state.
                        Loading.setVisibility(View.GONE);
                        if (value == null || value.equals("")) {
                            ToastUtils.show("暫無數據");
                        } else {
                            updateData(toValues(value));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        Loading.setVisibility(View.GONE);
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear rather than dispose, so the same container still works if the fragment builds its
        // view again.
        mDisposables.clear();
    }
}
