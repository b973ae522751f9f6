/*
 * Shows a list of events for a chosen day, filtered by category, status and search text, and
 * loaded from the server. A horizontal strip of day cells (dayBeans shown by dayAdapter) starts 61
 * days before today. Tapping a cell, picking or clearing a date in the dialog, choosing a filter,
 * searching, tapping the reset control or pulling to refresh all do the same thing. Each updates
 * the shared fields selectorDate, selectType and selectStatus and then calls getHomeData, which
 * refills homeData in place for homeAdapter to redraw. An empty selectorDate means no day is
 * chosen. Tapping an event fetches its details and opens AcDetailsActivity with them.
 */
package com.dalnoria.integritygoadmin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.adapter.TitleAdapter;
import com.dalnoria.integritygoadmin.base.BaseFragment;
import com.dalnoria.integritygoadmin.bean.ActiveTypeBean;
import com.dalnoria.integritygoadmin.bean.BaseBean;
import com.dalnoria.integritygoadmin.bean.DayTableBean;
import com.dalnoria.integritygoadmin.bean.HomeBean;
import com.dalnoria.integritygoadmin.bean.LessonDetailsBean;
import com.dalnoria.integritygoadmin.bean.UserBean;
import com.dalnoria.integritygoadmin.lyout.SearchEditText;
import com.dalnoria.integritygoadmin.lyout.TypePopView;
import com.dalnoria.integritygoadmin.net.ApiService;
import com.dalnoria.integritygoadmin.net.HttpUtil;
import com.dalnoria.integritygoadmin.radapter.RecyclerItem;
import com.dalnoria.integritygoadmin.ui.activity.ACActivity;
import com.dalnoria.integritygoadmin.ui.activity.AcDetailsActivity;
import com.dalnoria.integritygoadmin.ui.user.LoginActivity;
import com.dalnoria.integritygoadmin.uitls.BitmapFillet;
import com.dalnoria.integritygoadmin.uitls.CommonUtil;
import com.dalnoria.integritygoadmin.uitls.DatePickerDialogUtil;
import com.dalnoria.integritygoadmin.uitls.FastClickUtils;
import com.dalnoria.integritygoadmin.uitls.MyTimeUtils;
import com.dalnoria.integritygoadmin.uitls.RefreshInitUtils;
import com.dalnoria.integritygoadmin.uitls.ToastUtils;
import com.dalnoria.integritygoadmin.uitls.UrlUtil;
import com.dalnoria.integritygoadmin.uitls.UserUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.util.KeyboardUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observable;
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
import java.util.Map;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.footer)
    ClassicsFooter classicsFooter;
    @BindView(R.id.header)
    ClassicsHeader classicsHeader;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.input_edit)
    SearchEditText searchEditText;
    @BindView(R.id.title_recycler)
    RecyclerView titleRecycler;
    @BindView(R.id.type_text)
    TextView tvType;
    @BindView(R.id.active_status_text)
    TextView tvStatus;
    /**
     * Target index for the second alignment step that RecyclerViewListener performs; written only
     * by moveToPosition, together with move.
     */
    private int mIndex;

    /**
     * Built lazily on the first tap of the type filter once typeList has entries, then reused
     * together with typePopupView.
     */
    XPopup.Builder typeXpopup;//分类
    /**
     * Categories from the server, with an entry with an empty id at index 0; stays empty until
     * getTypeData succeeds, and typeOnClick uses that emptiness to decide whether to refetch.
     */
    List<ActiveTypeBean> typeList;
    BasePopupView typePopupView;
    @BindView(R.id.null_text)
    TextView tvNull;
    XPopup.Builder statusXpopup;//状态
    BasePopupView statusPopupView;
    /**
     * Fixed list of four entries built by getStatusData; index 0 has an empty id and is translated
     * to "all" by statusOnClick.
     */
    List<ActiveTypeBean> statusList;
    /**
     * homeAdapter is built on this same list object, so every update clears and refills it rather
     * than assigning a new list.
     */
    List<HomeBean> homeData;//当前按照时间的数据data

    /**
     * Set once in initTitle as yyyy-MM-dd and not changed afterwards.
     */
    private String today;
    /**
     * First date of the day strip; the date picker rejects any earlier date because the strip has
     * no cell for it.
     */
    private String start = "";
    /**
     * Chosen day as yyyy-MM-dd, or empty for no day; getHomeData sends the flag "1" instead of "0"
     * when it is empty.
     */
    private String selectorDate;
    CommonAdapter<HomeBean> homeAdapter;
    LinearLayoutManager mManager;
    TitleAdapter dayAdapter;
    List<DayTableBean> dayBeans;
    /**
     * Set by moveToPosition when its target lies past the visible cells; consumed and cleared by
     * the next onScrolled.
     */
    private boolean move = false;
    /**
     * Index in dayBeans of the highlighted cell; getTitleData sets it to the day count from start
     * to the chosen date.
     */
    int checkedPosition;
    /**
     * An empty value means no category filter, matching the id of the entry at index 0 of
     * typeList.
     */
    private String selectType;//选中的类型
    private String selectStatus;//选中的状态
    /**
     * SNAP_TO_START makes a smooth scroll end with the target cell at the left edge of the strip;
     * reused for every date-picker jump.
     */
    RecyclerView.SmoothScroller smoothScroller;


    @Override
    protected void onInitView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // A search clears the current results and refetches with the text in the box;
        // FastClickUtils drops taps that come too close together.
        searchEditText.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View v) {
                if (FastClickUtils.isNotFastClick()) {
                    homeData.clear();
                    getHomeData();
                }
            }
        });
        // The filter defaults and lists must exist before initTitle and getHomeData read them.
        checkedPosition = 0;
        selectType = "";
        selectStatus = "all";
        dayBeans = new ArrayList<>();
        typeList = new ArrayList<>();
        homeData = new ArrayList<>();
        statusList = new ArrayList<>();
        initTitle();
        // The response is delivered on the main thread, so it runs only after onInit returns, by
        // which time initViewData has created homeAdapter.
        getHomeData();
        //初始化
        initViewData();

        getStatusData();
        // Only fills typeList; the type popup itself is built on the first tap.
        getTypeData();
        KeyboardUtils.hideSoftInput(searchEditText);
        mIsInit = true;
    }

    private void initTitle() {
        // today and selectorDate both get the current date, formatted yyyy-MM-dd.
        selectorDate = today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        try {
            // Moves back 61 days from today; if parsing fails the strip starts at today instead.
            start = MyTimeUtils.getListDate(today, -61);
        } catch (ParseException e) {
            e.printStackTrace();
            start = today;
        }
        // Builds the strip and highlights today's cell. For example, if end comes out as 61, there
        // are 76 cells and index 61 is checked.
        getTitleData(today);
        // Cleared after getTitleData set it, so the first load asks for no particular day even
        // though today's cell is highlighted.
        selectorDate = "";
        mManager = new LinearLayoutManager(getContext());
        mManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRecycler.setLayoutManager(mManager);
        dayAdapter = new TitleAdapter(getContext(), dayBeans);
        titleRecycler.setAdapter(dayAdapter);
        dayAdapter.setRecyclerViewItemClick(new RecyclerItem.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DayTableBean dayBean = dayBeans.get(position);
                // Tapping the cell that is already the chosen day does nothing; when selectorDate
                // is empty, any cell goes through.
                if (selectorDate.equals(dayBean.getDate())) {
                    return;
                }
                // Clears every flag in the model first, then redraws only the old and new cells
                // through the adapter.
                for (int i = 0; i < dayBeans.size(); i++) {
                    dayBeans.get(i).setCheck(false);
                }
                // checkedPosition can be out of range after the strip is rebuilt, so the old highlight
                // is only redrawn when the index is still valid.
                if (checkedPosition >= 0 && checkedPosition < dayBeans.size()) {
                    DayTableBean bean = dayBeans.get(checkedPosition);
                    bean.setCheck(false);
                    dayBeans.set(checkedPosition, bean);
                    dayAdapter.upData(bean, checkedPosition);
                }
                checkedPosition = position;
                dayBean.setCheck(true);//设置为选中
                selectorDate = dayBeans.get(position).getDate();//设置选中的日期
                dayBeans.set(position, dayBean);
                // Unlike the old cell, which goes through upData, the newly chosen cell is redrawn
                // through changedUpdate.
                dayAdapter.changedUpdate(dayBean, position);
                homeData.clear();
                getHomeData();
            }
        });
        smoothScroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getHorizontalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        // The listener does the second half of moveToPosition's far-target case.
        titleRecycler.setOnScrollListener(new RecyclerViewListener());
        // Scrolls the horizontal strip so today's cell (checkedPosition) is in view on first display.
        moveToPosition(checkedPosition);
    }

    private void moveToPosition(int n) {
        // Both positions come from the strip's layout manager, so they describe the cells
        // currently on screen.
        int firstItem = mManager.findFirstVisibleItemPosition();
        int lastItem = mManager.findLastVisibleItemPosition();
        // A target at or before the first visible cell is handled by scrollToPosition alone.
        if (n <= firstItem) {
            titleRecycler.scrollToPosition(n);
        } else if (n <= lastItem) {
            int left = titleRecycler.getChildAt(n - firstItem).getLeft();
            titleRecycler.scrollBy(left, 0);
        } else {
            titleRecycler.scrollToPosition(n);
            mIndex = n;
            move = true;
        }
    }


    /**
     * Rebuilds dayBeans around date and returns its index, which is the number of days from start
     * to date.
     */
    private int getTitleData(String date) {
        dayBeans.clear();
        int end = MyTimeUtils.dateDiff(start, date);
        // The chosen date's index doubles as the highlighted position.
        checkedPosition = end;
        // The strip runs 15 cells past the chosen date. When timeCompare(today, date) is false it
        // is sized from today instead; for example end 40 with today at index 61 gives 76 cells
        // rather than 55.
        int lastIndex = 15 + end;
        if (!MyTimeUtils.timeCompare(today, date)) {
            lastIndex = 15 + MyTimeUtils.dateDiff(start, today);
        }
        String listData;
        for (int i = 0; i < lastIndex; i++) {
            DayTableBean dayTableBean = new DayTableBean();
            try {
                // Cell i holds the date i days after start, with its day and weekday labels
                // derived from that date string.
                listData = MyTimeUtils.getListDate(start, i);
            } catch (ParseException e) {
                e.printStackTrace();
                // On a parse failure, returns with only the cells built so far and without
                // updating selectorDate.
                return end;
            }
            dayTableBean.setDate(listData);
            dayTableBean.setTime(MyTimeUtils.getDay(listData));
            dayTableBean.setWeek(MyTimeUtils.getWeek(listData));
            if (checkedPosition == i) {
                dayTableBean.setCheck(true);
            }
            dayBeans.add(dayTableBean);
        }
        // Callers may overwrite this: initTitle clears it, and timeLayout sets it to the picked
        // date.
        selectorDate = dayBeans.get(checkedPosition).getDate();
        return end;
    }

    private void getStatusData() {
        // A fixed local list, not fetched. The all-status entry with an empty id comes first, then
        // ids "1", "2" and "0", which is the order the popup shows.
        statusList = new ArrayList<>();
        ActiveTypeBean bean1 = new ActiveTypeBean();
        bean1.setCategory_id("1");
        bean1.setCategory_name("活動中");

        ActiveTypeBean bean2 = new ActiveTypeBean();
        bean2.setCategory_id("2");
        bean2.setCategory_name("已結束");

        ActiveTypeBean bean3 = new ActiveTypeBean();
        bean3.setCategory_id("0");
        bean3.setCategory_name("未開始");

        ActiveTypeBean bean4 = new ActiveTypeBean();
        bean4.setCategory_id("");
        bean4.setCategory_name("所有狀態");
        statusList.add(bean4);
        statusList.add(bean1);
        statusList.add(bean2);
        statusList.add(bean3);
    }

    private void getTypeData() {
        Map<String, String> data = UrlUtil.getCommonParams();
        // Null common parameters are treated as no login: it opens LoginActivity and finishes the
        // host activity.
        if (data == null) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            getActivity().finish();
            return;
        }
        showProgressDialog();
        CommonUtil.isNetWorkConnected(getContext());
        // The request runs on an io thread and its result is handled on the main thread, where
        // typeList and the progress dialog are touched.
        Observable<BaseBean<List<ActiveTypeBean>>> observable = HttpUtil.getInstance().create(ApiService.class).getActiveTypeList(data);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ActiveTypeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ActiveTypeBean>> bean) {
                        dismissProgressDialog();
                        // Only status "1" replaces the list; the category list from the server is
                        // kept after a leading all-types entry whose empty id matches selectType's
                        // default.
                        if (bean.getStatus().equals("1")) {
                            typeList.clear();
                            ActiveTypeBean bean1 = new ActiveTypeBean();
                            bean1.setCategory_id("");
                            bean1.setCategory_name("全部類型");
                            typeList.add(bean1);
                            typeList.addAll(bean.getList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure typeList keeps its previous contents, so an empty list makes
                        // the next filter tap fetch again.
                        dismissProgressDialog();
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick(R.id.add_img)
    public void addActivity(View view) {
        // Opens ACActivity with the extra "flag" set to 1.
        Intent intent = new Intent(getActivity(), ACActivity.class);
        intent.putExtra("flag", 1);
        startActivity(intent);

    }

    /**
     * 分类选择
     */
    @OnClick(R.id.type_layout)
    public void typeOnClick(View view) {
        // Types not loaded yet: it fetches them and shows no popup on this tap.
        if (typeList.size() == 0) {
            getTypeData();
            return;
        }
        // The popup is built once around the typeList object; getTypeData clears and refills that
        // same object, so later loads show up in it.
        if (typeXpopup == null || typePopupView == null) {
            typeXpopup = new XPopup.Builder(getContext());
            typeXpopup.popupPosition(PopupPosition.Bottom);
            typeXpopup.atView(view);
            typePopupView = typeXpopup.asCustom(new TypePopView(getContext(), typeList, new TypePopView.PopupCallBack() {
                @Override
                public void selectorView(int position) {
                    // The chosen entry's id becomes the category filter; index 0's empty id
                    // removes the filter.
                    selectType = typeList.get(position).getCategory_id();
                    tvType.setText(typeList.get(position).getCategory_name());
                    homeData.clear();
                    getHomeData();
                }
            }));
        }
        // Each tap toggles the popup.
        if (typePopupView.isShow()) {
            typePopupView.dismiss();
        } else {
            typePopupView.show();
        }
    }

    @OnClick(R.id.active_status_layout)
    public void statusOnClick(View view) {
        // Built once on first tap around statusList, which getStatusData filled during onInit.
        if (statusXpopup == null || statusPopupView == null) {
            statusXpopup = new XPopup.Builder(getContext());
            statusXpopup.popupPosition(PopupPosition.Bottom);
            statusXpopup.atView(view);
            statusPopupView = statusXpopup.asCustom(new TypePopView(getContext(),
                    statusList, new TypePopView.PopupCallBack() {
                @Override
                public void selectorView(int position) {
                    // Index 0 carries an empty id, but the request uses "all" for no status
                    // filter, so it is mapped here and the header returns to its default label.
                    if (position == 0) {
                        selectStatus = "all";
                        tvStatus.setText("活動狀態");
                    } else {
                        // Other entries send their id ("1", "2" or "0") as selectStatus.
                        selectStatus = statusList.get(position).getCategory_id();
                        tvStatus.setText(statusList.get(position).getCategory_name());
                    }
                    homeData.clear();
                    getHomeData();
                }
            }));

        }
        if (statusPopupView.isShow()) {
            statusPopupView.dismiss();
        } else {
            statusPopupView.show();
        }
    }

    public void getHomeData() {
        // Without common parameters it opens LoginActivity and returns; unlike getTypeData, it
        // does not finish the host activity.
        if (UrlUtil.getCommonParams() == null) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }

        showProgressDialog();
        CommonUtil.isNetWorkConnected(getContext());
        // Sends the chosen day, status, the fixed value 1, category, a flag that is "1" when no
        // day is chosen and "0" otherwise, and the search text. After allData, for example, that
        // is date "", status "all", type "", flag "1" and empty text.
        Observable<BaseBean<List<HomeBean>>> observable = HttpUtil.getInstance().create(ApiService.class)
                .getHome(UrlUtil.getCommonParams(), selectorDate, selectStatus, 1, selectType,
                        TextUtils.isEmpty(selectorDate) ? "1" : "0", searchEditText.getText().toString());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<HomeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<List<HomeBean>> listBaseBean) {
                        dismissProgressDialog();
                        // Both refresh animations are stopped on every reply, whichever control
                        // started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        if (listBaseBean.getStatus().equals("1")) {
                            // Replaces the list in place, because homeAdapter holds this exact
                            // object.
                            homeData.clear();
                            homeData.addAll(listBaseBean.getList());
                            // An empty result shows the no-events message instead of a blank list.
                            if (homeData.size() == 0) {
                                if (today.equals(selectorDate)) {
                                    tvNull.setText("是日沒有活動安排");
                                } else {
                                    tvNull.setText("是日沒有活動安排");
                                }
                                tvNull.setVisibility(View.VISIBLE);
                            } else {
                                tvNull.setVisibility(View.GONE);
                            }
                            homeAdapter.notifyDataSetChanged();
                        } else {
                            // A status other than "1" leaves homeData as the caller cleared it and
                            // asks the user to pull down to reload.
                            homeAdapter.notifyDataSetChanged();
                            tvNull.setVisibility(View.VISIBLE);
                            tvNull.setText("數據獲取失敗，請檢查網絡後下拉重新加載。");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure behaves like a bad status and also shows a toast.
                        dismissProgressDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        homeAdapter.notifyDataSetChanged();
                        tvNull.setVisibility(View.VISIBLE);
                        tvNull.setText("數據獲取失敗，請檢查網絡後下拉重新加載。");
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 日期选择
     */
    @OnClick(R.id.time_layout)
    public void timeLayout() {
        // The current time is passed to the date picker dialog.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialogUtil pickerDialogUtil = new DatePickerDialogUtil();
        pickerDialogUtil.showDatePickerBtnDialog(getActivity(), new DatePickerDialogUtil.DatePickerClak() {
            @Override
            public void getdate(String date) {
                // Dates before start are refused, because the strip has no cell for them; the
                // toast shows start as formatted by getData.
                if (!MyTimeUtils.timeCompare(start, date)) {
                    ToastUtils.show("不能選擇低於"+MyTimeUtils.getData(start)+"的日期");
                    return;
                }
                // Picking the day that is already chosen does nothing.
                if (!selectorDate.equals(date)) {
                    // Rebuilds the strip around the picked date, then smooth-scrolls so its cell
                    // snaps to the left edge.
                    int position = getTitleData(date);
                    smoothScroller.setTargetPosition(position);
                    mManager.startSmoothScroll(smoothScroller);
                    // The adapter's items are reloaded from the rebuilt dayBeans.
                    dayAdapter.clearData();
                    dayAdapter.addData(dayBeans);
                    selectorDate = date;
                    homeData.clear();
                    // autoRefresh fires the OnRefreshListener set in initViewData, which clears
                    // homeData and calls getHomeData.
                    refreshLayout.autoRefresh();
                }
            }

            @Override
            public void getCler() {
                // Clearing the dialog removes the day filter but keeps checkedPosition, so the
                // next cell tap can still redraw the old cell.
                selectorDate = "";
                dayBeans.get(checkedPosition).setCheck(false);
                dayAdapter.upData(dayBeans.get(checkedPosition), checkedPosition);
                homeData.clear();
                getHomeData();
            }
        }, calendar);
    }

    /**
     * 全部
     */
    @OnClick(R.id.all_text)
    public void allData() {
        // Resets every filter to its starting value (no day, no category, status "all", empty
        // search) and reloads.
        selectorDate = "";
        // Assumes checkedPosition is a valid index into dayBeans.
        DayTableBean dayBean = dayBeans.get(checkedPosition);
        dayBean.setCheck(false);//取消选中
        dayAdapter.upData(dayBean, checkedPosition);
        selectType = "";
        tvType.setText("全部類型");
        tvStatus.setText("活動狀態");
        searchEditText.setText("");
        selectStatus = "all";
        homeData.clear();
        getHomeData();
    }

    private void initViewData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A zero change duration stops item rebinds after notifyDataSetChanged from cross-fading.
        recyclerView.getItemAnimator().setChangeDuration(0L);
        // The adapter reads straight from homeData, so every refill of that list is shown once
        // notifyDataSetChanged runs.
        homeAdapter = new CommonAdapter<HomeBean>(getContext(), R.layout.item_home, homeData) {
            @Override
            protected void convert(ViewHolder holder, HomeBean homeBean, int position) {
                // The time line joins event date, weekday and time with single spaces.
                holder.setText(R.id.title_name_text, homeBean.getName())
                        .setText(R.id.time_text, homeBean.getEvent_date() + " " + homeBean.getEvent_week() + " " + homeBean.getEvent_time())
                        .setText(R.id.sum_text, homeBean.getNumber_limit())
                        .setText(R.id.num_text, homeBean.getApply_number())
                        .setText(R.id.signed_text, homeBean.getCheckin_number());
                // An empty address string shows a placeholder label instead.
                if (homeBean.getAddress().equals("")) {
                    holder.setText(R.id.address_text, "地點未定");
                } else {
                    holder.setText(R.id.address_text, homeBean.getAddress());
                }
                ImageView imageView = holder.getView(R.id.ic_type_img);
                // Loads the event image into the icon view, with R.mipmap.ic_event as the drawable
                // resource passed alongside it.
                BitmapFillet.loadRoundImage(getContext(), 0, homeBean.getImage(), R.mipmap.ic_event, imageView);
                TextView textView = holder.getView(R.id.status_text);
                // Status arrives as display text. Two known labels pick their own colour pair, and
                // any other text gets the third pair.
                String status = homeBean.getStatus();

                textView.setText(status);
                if (status.equals("未開始")) {
                    textView.setBackgroundColor(getResources().getColor(R.color.home_text_bg_status1));
                    textView.setTextColor(getResources().getColor(R.color.home_text_status1));
                } else if (status.equals("活動中")) {
                    textView.setBackgroundColor(getResources().getColor(R.color.home_text_bg_status2));
                    textView.setTextColor(getResources().getColor(R.color.home_text_status2));
                } else {
                    textView.setBackgroundColor(getResources().getColor(R.color.home_text_bg_status3));
                    textView.setTextColor(getResources().getColor(R.color.home_text_status3));
                }
            }
        };
        recyclerView.setAdapter(homeAdapter);
        RefreshInitUtils.initFresh(refreshLayout, classicsHeader, classicsFooter);
        refreshLayout.setEnableRefresh(true);
        // Load-more is off; each request returns the whole list for the current filters.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads with whatever filters are currently set.
                homeData.clear();
                getHomeData();
            }
        });
        homeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Passes the tapped event's product id and status text on to the detail request.
                getItemData(homeData.get(position).getProduct_id(), homeData.get(position).getStatus());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 每个item的点击事件
     */
    private void getItemData(String id, String status) {

        // The detail request authenticates with the stored user's id and token rather than
        // UrlUtil's common parameters.
        UserBean bean = UserUtil.getUserBean();
        showProgressDialog();
        CommonUtil.isNetWorkConnected(getContext());
        Observable<BaseBean<LessonDetailsBean>> observable = HttpUtil.getInstance().create(ApiService.class)
                .getLesson(bean.getId(), bean.getTocken(), id);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<LessonDetailsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<LessonDetailsBean> baseBean) {
                        dismissProgressDialog();
                        // On status "1" the details, the event id and its status text are passed
                        // to AcDetailsActivity; any other status only shows a toast.
                        if (baseBean.getStatus().equals("1")) {
                            Intent intent = new Intent(getActivity(), AcDetailsActivity.class);
                            intent.putExtra("data", baseBean.getList());
                            intent.putExtra("lessonId", id);
                            intent.putExtra("status", status);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort("網絡出錯，稍後再試。");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network failure the progress dialog is closed and no screen is
                        // opened.
                        dismissProgressDialog();
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Completes a moveToPosition that had to scroll first: once, after the scroll, it aligns item
     * mIndex to the left edge.
     */
    class RecyclerViewListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (move) {
                // Cleared before the scrollBy below, because that scroll fires onScrolled again
                // and would otherwise repeat the alignment.
                move = false;
                // mIndex is the target that moveToPosition set before its coarse scroll.
                int n = mIndex - mManager.findFirstVisibleItemPosition();
                // The target may still not be among the laid-out children, in which case no
                // alignment is done.
                if (0 <= n && n < titleRecycler.getChildCount()) {
                    int left = titleRecycler.getChildAt(n).getLeft();
                    titleRecycler.scrollBy(left, 0);
                }
            }
        }
    }

    /**
     * Layout that the base class inflates for this fragment.
     */
    @Override
    protected int onSetContentView() {
        return R.layout.fragment_home;
    }


}
