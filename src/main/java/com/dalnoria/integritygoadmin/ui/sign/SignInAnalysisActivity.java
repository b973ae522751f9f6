/*
 * Shows one day's clock-in statistics: a horizontal strip of dates, three totals, and a paged,
 * sortable, searchable list of records fetched from the server. onInit builds the strip through
 * initTitle and getTitleData, wires the search box, row adapter and pull-to-refresh, then loads
 * page one. Every change of date, keyword or sort column calls getData(true), which sends
 * selectorDate, the keyword, mFilterSort and mFilterOrder and passes the reply to updateView;
 * load-more calls getData(false) for the next page. moveToPosition and RecyclerViewListener share
 * mIndex and move to bring a date to the strip's left edge.
 */
package com.dalnoria.integritygoadmin.ui.sign;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.adapter.TitleAdapter;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.bean.DayTableBean;
import com.dalnoria.integritygoadmin.bean.SignInRecordBean;
import com.dalnoria.integritygoadmin.dialog.ToastDialog;
import com.dalnoria.integritygoadmin.net.ApiService;
import com.dalnoria.integritygoadmin.net.HttpUtil;
import com.dalnoria.integritygoadmin.radapter.RecyclerItem;
import com.dalnoria.integritygoadmin.uitls.DatePickerDialogUtil;
import com.dalnoria.integritygoadmin.uitls.InputUtils;
import com.dalnoria.integritygoadmin.uitls.MyTimeUtils;
import com.dalnoria.integritygoadmin.uitls.RefreshInitUtils;
import com.dalnoria.integritygoadmin.uitls.TimeUtils;
import com.dalnoria.integritygoadmin.uitls.ToastUtils;
import com.dalnoria.integritygoadmin.uitls.UrlUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 打卡統計
 */
public class SignInAnalysisActivity extends BaseActivity {
    /**
     * Used by timeLayout to glide the strip to a newly picked date with that date snapped to the
     * left edge.
     */
    RecyclerView.SmoothScroller smoothScroller;
    /**
     * Today's date as yyyy-MM-dd, set once in initTitle.
     */
    private String today;
    /**
     * First date of the strip, from getListDate(today, -61); each strip item i is
     * getListDate(start, i).
     */
    private String start = "";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.title_recycler)
    RecyclerView titleRecycler;
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.header)
    ClassicsHeader mHeader;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindViews({R.id.iv_name, R.id.iv_time, R.id.iv_status})
    List<ImageView> mIvList;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_count_a)
    TextView mTvCountA;
    @BindView(R.id.tv_count_b)
    TextView mTvCountB;
    @BindView(R.id.tv_count_c)
    TextView mTvCountC;

    private CommonAdapter<SignInRecordBean.DataBean> mAdapter;
    /**
     * A reply with exactly this many rows is taken to mean more pages may follow.
     */
    private final int PAGE_SIZE = 20;
    /**
     * Pages are 1-based; a refresh always asks for page 1.
     */
    private final int PAGE_START = 1;
    /**
     * The target that moveToPosition set before its coarse scroll; the scroll listener lines it up.
     */
    private int mIndex;
    private ArrayList<SignInRecordBean.DataBean> mList = new ArrayList<>();
    /**
     * Server sort columns, indexed like mIvList and the argument of sort: 0 name, 1 time, 2
     * status.
     */
    private final String SORT_FILTER[] = {"c.firstname", "ctci.sign_in_date", "ctci.type"};
    /**
     * Index 0 is descending, index 1 ascending; sort toggles between them.
     */
    private final String ORDER_FILTER[] = {"DESC", "ASC"};

    /**
     * Date sent with every request; onItemClick and timeLayout compare against it to skip
     * reloading the same day.
     */
    private String selectorDate;
    private String mFilterSort = "";
    private String mFilterOrder = "";
    /**
     * Set by moveToPosition when the target lay past the visible items; the scroll listener
     * consumes it once.
     */
    private boolean move = false;

    @Override
    protected int onSetContentView() {
        return R.layout.activity_sign_in_analysis;
    }

    @Override
    protected void onInitView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit() {
        // dayBeans must exist before initTitle, because getTitleData clears and fills it.
        checkedPosition = 0;
        dayBeans = new ArrayList<>();
        mTvTitle.setText("打卡統計");

        initTitle();

        // initTitle leaves selectorDate empty, so it is set back to today here and the first
        // request asks for today.
        selectorDate = today;
        InputUtils.addClearFunction(mContext, mEtSearch);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including clearing the box, reloads page one with the new keyword.
                getData(true);
            }
        });
        mAdapter = new CommonAdapter<SignInRecordBean.DataBean>(mContext, R.layout.item_sign_in_record, mList) {
            @Override
            protected void convert(ViewHolder holder, SignInRecordBean.DataBean bean, int position) {
                // Row numbers are 1-based.
                holder.setText(R.id.tv_index, TimeUtils.formatTime(position + 1));
                holder.setText(R.id.tv_name, bean.getName());
                holder.setText(R.id.tv_time, bean.getTime());
                holder.setText(R.id.tv_status, bean.getStatus());

                ((TextView) holder.getView(R.id.tv_time)).setTextColor(Color.parseColor("#" + bean.getColor()));
                ((TextView) holder.getView(R.id.tv_status)).setTextColor(Color.parseColor("#" + bean.getColor()));

                // Even rows are white and odd rows light grey, giving a striped list.
                holder.setBackgroundRes(R.id.root, position % 2 == 0 ? R.color.white : R.color.light_grey);
            }
        };
        mRvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRvList.setAdapter(mAdapter);

        RefreshInitUtils.initFresh(mRefreshLayout, mHeader, mFooter, true, false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(true);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                getData(false);
            }
        });
        getData(true);
    }

    TitleAdapter dayAdapter;
    List<DayTableBean> dayBeans;
    LinearLayoutManager mManager;
    int checkedPosition;

    /**
     * Builds the date strip around today and attaches its click handling and scrolling.
     */
    private void initTitle() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        selectorDate = today = dateFormat.format(date);

        try {
            // If the date cannot be parsed, the strip starts at today instead.
            start = MyTimeUtils.getListDate(today, -61);
        } catch (ParseException e) {
            e.printStackTrace();
            start = today;
        }
        getTitleData(today);
        // Cleared after getTitleData has set it; onInit restores it to today.
        selectorDate = "";

        mManager = new LinearLayoutManager(mContext);
        mManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRecycler.setLayoutManager(mManager);

        dayAdapter = new TitleAdapter(mContext, dayBeans);
        titleRecycler.setAdapter(dayAdapter);
        dayAdapter.setRecyclerViewItemClick(new RecyclerItem.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                DayTableBean bean = dayBeans.get(position);

                // Tapping the date already shown does nothing and sends no request.
                if (selectorDate.equals(bean.getDate())) {
                    return;
                }

                for (int i = 0; i < dayBeans.size(); i++) {
                    dayBeans.get(i).setCheck(false);
                }

                // The bounds check keeps a stale checkedPosition from an earlier strip from
                // throwing.
                if (checkedPosition >= 0 && checkedPosition < dayBeans.size()) {
                    DayTableBean oldBean = dayBeans.get(checkedPosition);
                    oldBean.setCheck(false);
                    dayBeans.set(checkedPosition, oldBean);
                    dayAdapter.upData(oldBean, checkedPosition);
                }

                checkedPosition = position;
                bean.setCheck(true);
                selectorDate = dayBeans.get(position).getDate();
                dayBeans.set(position, bean);
                dayAdapter.changedUpdate(bean, position);
                getData(true);
            }
        });

        smoothScroller = new LinearSmoothScroller(mContext) {
            @Override
            protected int getHorizontalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        titleRecycler.setOnScrollListener(new RecyclerViewListener());
        // Before the strip is laid out, both visible positions are -1 (RecyclerView.NO_POSITION),
        // so this call takes the last branch of moveToPosition and defers the alignment to the
        // scroll listener.
        moveToPosition(checkedPosition);
    }

    /**
     * Brings item n to the strip's left edge in one of three ways, chosen by where n lies relative
     * to the visible items.
     */
    private void moveToPosition(int n) {
        int firstItem = mManager.findFirstVisibleItemPosition();
        int lastItem = mManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            // scrollToPosition on an item at or before the first visible one places it at the
            // start.
            titleRecycler.scrollToPosition(n);
        } else if (n <= lastItem) {
            // A visible item is the (n - firstItem)th child; scrolling by its left offset moves it
            // to the edge. Example: first 3, last 7, n = 5 scrolls by child 2's left.
            int left = titleRecycler.getChildAt(n - firstItem).getLeft();
            titleRecycler.scrollBy(left, 0);
        } else {
            // An item past the last visible one only scrolls into view at the end, so mIndex and
            // move ask the listener to finish the alignment once the scroll lands.
            titleRecycler.scrollToPosition(n);
            mIndex = n;
            move = true;
        }
    }

    class RecyclerViewListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (move) {
                // Cleared first so the scrollBy below, which fires onScrolled again, does not
                // repeat the adjustment.
                move = false;
                int n = mIndex - mManager.findFirstVisibleItemPosition();
                // The target may still not be among the attached children; then no adjustment is
                // made.
                if (0 <= n && n < titleRecycler.getChildCount()) {
                    int left = titleRecycler.getChildAt(n).getLeft();
                    titleRecycler.scrollBy(left, 0);
                }
            }
        }
    }

    /**
     * Rebuilds dayBeans from start for the given date, marks that date as checked, sets
     * selectorDate to it and returns its index for scrolling.
     */
    private int getTitleData(String time) {
        dayBeans.clear();
        // The date's index in the strip also becomes checkedPosition.
        int selectedIndex = MyTimeUtils.dateDiff(start, time);
        checkedPosition = selectedIndex;
        int dayCount;
        // A day before today keeps the strip at today plus 15 days; a later day gets 15 past it.
        if (!MyTimeUtils.timeCompare(today, time)) {
            // Example: if today's index is 61, the strip holds 76 days; when the first branch is
            // not taken and the picked index is 70, it holds 85.
            dayCount = MyTimeUtils.dateDiff(start, today) + 15;
        } else {
            dayCount = selectedIndex + 15;
        }
        for (int i = 0; i < dayCount; i++) {
            DayTableBean bean = new DayTableBean();
            String day;
            try {
                day = MyTimeUtils.getListDate(start, i);
            } catch (ParseException e) {
                e.printStackTrace();
                // A parse failure returns with the strip only partly filled and selectorDate
                // unchanged.
                return selectedIndex;
            }
            bean.setDate(day);
            bean.setTime(MyTimeUtils.getDay(day));
            bean.setWeek(MyTimeUtils.getWeek(day));

            if (checkedPosition == i) {
                bean.setCheck(true);
            }
            dayBeans.add(bean);
        }
        // Requires checkedPosition to be inside dayBeans.
        selectorDate = dayBeans.get(checkedPosition).getDate();
        return selectedIndex;
    }

    /**
     * Opens a date picker that starts at the current date and moves the strip and list to the
     * chosen day.
     */
    @OnClick(2131231206)
    public void timeLayout() {
        final Calendar c = Calendar.getInstance();
        DatePickerDialogUtil util = new DatePickerDialogUtil();
        util.showDatePickerBtnDialog(mContext, new DatePickerDialogUtil.DatePickerClak() {
            @Override
            public void getdate(String date) {
                // When timeCompare(start, date) is false, the pick is refused with a toast and
                // nothing changes.
                if (!MyTimeUtils.timeCompare(start, date)) {
                    ToastUtils.show("不能選擇低於" + MyTimeUtils.getData(start) + "的日期");
                    return;
                }
                if (!selectorDate.equals(date)) {
                    // Rebuilds the strip around the picked date; the returned index is the scroll
                    // target.
                    int n = getTitleData(date);
                    smoothScroller.setTargetPosition(n);
                    mManager.startSmoothScroll(smoothScroller);
                    // The adapter's data is replaced with the rebuilt dayBeans so the strip shows
                    // the new range.
                    dayAdapter.clearData();
                    dayAdapter.addData(dayBeans);
                    selectorDate = date;
                    getData(true);
                }
            }

            @Override
            public void getCler() {
            }
        }, c, "");
    }

    @OnClick({R.id.iv_back, R.id.layout_name, R.id.layout_status,
            R.id.layout_time, R.id.tv_download, R.id.tv_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_name:
                sort(0);
                break;
            case R.id.layout_time:
                sort(1);
                break;
            case R.id.layout_status:
                sort(2);
                break;
            case R.id.tv_download:
                ToastDialog toastDialog = new ToastDialog(mContext, "敬請期待", null);
                toastDialog.show();
                break;
            case R.id.tv_setting:
                startActivity(new Intent(mContext, SignInSettingActivity.class));
                break;
        }
    }

    /**
     * Clicking the active column flips its order; clicking another column selects it descending.
     * Example: name once gives DESC with a down arrow, again ASC with an up arrow, a third time
     * DESC. The other two icons are reset.
     */
    private void sort(int index) {
        for (int i = 0; i < mIvList.size(); i++) {
            if (index == i) {
                if (mFilterSort.equals(SORT_FILTER[i])) {
                    if (mFilterOrder.equals(ORDER_FILTER[0])) {
                        mIvList.get(i).setImageResource(R.mipmap.ic_sort_up);
                        mFilterOrder = ORDER_FILTER[1];
                    } else {
                        mIvList.get(i).setImageResource(R.mipmap.ic_sort_down);
                        mFilterOrder = ORDER_FILTER[0];
                    }
                } else {
                    mIvList.get(i).setImageResource(R.mipmap.ic_sort_down);
                    mFilterOrder = ORDER_FILTER[0];
                }
            } else {
                mIvList.get(i).setImageResource(R.mipmap.ic_sort_common);
            }
        }
        // Set after the loop, because the loop compares against the previous column to decide
        // whether to toggle.
        mFilterSort = SORT_FILTER[index];
        getData(true);
    }

    public void getData(final boolean isRefresh) {
        String keyword = mEtSearch.getText().toString();
        int page;
        if (isRefresh) {
            page = PAGE_START;
        } else {
            // The next page follows from the rows already held. Example: 40 rows loaded gives page
            // 3.
            page = mList.size() / PAGE_SIZE + 1;
        }
        HttpUtil.getInstance().create(ApiService.class).getSignInRecord(
                UrlUtil.getCommonKTSParams("@!getClockInStatistics$#!"), selectorDate,
                keyword, mFilterSort, mFilterOrder, String.valueOf(page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SignInRecordBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SignInRecordBean bean) {
                        // Both indicators are stopped, since either a refresh or a load-more may
                        // have started this request.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        if (bean != null) {
                            // A status of "1" counts as success; any other status shows the
                            // server's message and leaves the list as it is.
                            if (bean.getStatus().equals("1")) {
                                updateView(bean, isRefresh);
                            } else {
                                ToastUtils.show(bean.getMsg());
                            }
                        } else {
                            ToastUtils.show("請檢查當前網絡是否正常使用。");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows the three totals and merges the page into mList.
     */
    private void updateView(SignInRecordBean bean, boolean isRefresh) {
        if (bean == null) {
            return;
        }
        mTvCountA.setText(bean.getTotal());
        mTvCountB.setText(bean.getClock());
        mTvCountC.setText(bean.getLate());

        if (bean.getData() != null) {
            // Load-more stays on only after a full page of 20; a shorter page ends paging.
            mRefreshLayout.setEnableLoadmore(bean.getData().size() == PAGE_SIZE);
            // A refresh replaces the list; load-more appends the next page.
            if (isRefresh) {
                mList.clear();
            }
            mList.addAll(bean.getData());
            mAdapter.notifyDataSetChanged();
            // An empty result after a refresh shows the no-data text in place of the list.
            mTvNoData.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
            mRvList.setVisibility(mList.size() == 0 ? View.GONE : View.VISIBLE);
        } else {
            mRvList.setVisibility(View.GONE);
            mTvNoData.setVisibility(View.VISIBLE);
            // With no data array, the list is hidden and paging is switched off, but mList keeps
            // its old rows.
            mRefreshLayout.setEnableLoadmore(false);
        }
    }
}
