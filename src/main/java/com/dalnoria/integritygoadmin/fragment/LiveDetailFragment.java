/*
 * Shows a week-by-week table of entries for one chosen BM or member, fetched from the server and
 * drawn as rows of seven day columns. updateDate turns any chosen day into the Monday-to-Sunday
 * week holding it and stores the bounds in mStartDate and mEndDate, which both getData (request
 * range) and initTable (column headings) read. The tab in mIndex and the id in mId decide what
 * getData asks for; picking a tab clears mId, and picking an entry from the lazily loaded BM or
 * member list sets it and reloads. Every change of week, tab pick or pull to refresh ends in
 * getData, which does nothing but prompt while no id is chosen.
 */
package com.dalnoria.integritygoadmin.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseFragment;
import com.dalnoria.integritygoadmin.bean.BMListInterfaceBean;
import com.dalnoria.integritygoadmin.bean.LiveDetailBean;
import com.dalnoria.integritygoadmin.bean.MemberListBean;
import com.dalnoria.integritygoadmin.dialog.CommonSelectDialog;
import com.dalnoria.integritygoadmin.dialog.ToastDialog;
import com.dalnoria.integritygoadmin.net.ApiService;
import com.dalnoria.integritygoadmin.net.HttpUtil;
import com.dalnoria.integritygoadmin.uitls.CommonUtil;
import com.dalnoria.integritygoadmin.uitls.DatePickerDialogUtil;
import com.dalnoria.integritygoadmin.uitls.RefreshInitUtils;
import com.dalnoria.integritygoadmin.uitls.TimeUtils;
import com.dalnoria.integritygoadmin.uitls.ToastUtils;
import com.dalnoria.integritygoadmin.uitls.UrlUtil;
import com.dalnoria.integritygoadmin.uitls.UserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LiveDetailFragment extends BaseFragment {

    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_member)
    TextView mTvMember;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.header)
    ClassicsHeader mHeader;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.tv_bm)
    TextView mTvBm;

    /**
     * Besides the tab look, this picks the type letter sent by getData ("B" or "C") and which
     * picker the id field opens.
     */
    private int mIndex = 0; //0-bm 1-member
    /**
     * Id of the chosen BM or member; null or empty means nothing is chosen, and getData then makes
     * no request.
     */
    private String mId;
    /**
     * The day the user last chose or stepped to; the arrows change this object in place and pass
     * it back to updateDate.
     */
    private Calendar mSelectDate;
    /**
     * Monday and Sunday of the week holding mSelectDate, rebuilt on each updateDate call and read
     * by getData and every row bind.
     */
    private Calendar mStartDate, mEndDate;

    private LayoutInflater mInflater;
    /**
     * Loaded on first use of the picker and kept for later opens, so a second open needs no
     * request.
     */
    private ArrayList<BMListInterfaceBean.ListBean> mBMList = new ArrayList<>();
    private ArrayList<MemberListBean.MemberBean> mMemberList = new ArrayList<>();
    /**
     * Backs mAdapter; it is cleared and refilled in place so the adapter keeps seeing the same
     * list.
     */
    private ArrayList<LiveDetailBean.ListBean> mList = new ArrayList<>();
    private CommonAdapter<LiveDetailBean.ListBean> mAdapter;

    @Override
    protected int onSetContentView() {
        return R.layout.fragment_live_detail;
    }

    @Override
    protected void onInitView(View view) {
        ButterKnife.bind(this, view);
        mInflater = LayoutInflater.from(getContext());
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // updateDate runs before mAdapter exists; this works only because mId is still empty, so
        // getData returns at its prompt without touching the adapter.
        mSelectDate = Calendar.getInstance();
        updateDate(mSelectDate);

        mAdapter = new CommonAdapter<LiveDetailBean.ListBean>(getContext(), R.layout.item_detail, mList) {
            @Override
            protected void convert(ViewHolder holder, LiveDetailBean.ListBean bean, int position) {
                holder.setText(R.id.tv_name, bean.getCustomer_name());
                initTable(holder, bean, position);
            }
        };
        mRvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRvList.setAdapter(mAdapter);

        // Pull to refresh reloads the current id and week; the finishRefresh calls in getData end
        // the spinner on every path.
        RefreshInitUtils.initFresh(mRefreshLayout, mHeader, mFooter, true, false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });

    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_bm, R.id.tv_member, R.id.tv_time, R.id.tv_id})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if (mSelectDate == null) {
                    mSelectDate = Calendar.getInstance();
                }
                // The calendar is lenient, so a day outside the month rolls over: 3 Mar 2024 minus
                // 7 gives day -4, which resolves to 25 Feb 2024.
                mSelectDate.set(Calendar.DAY_OF_MONTH, mSelectDate.get(Calendar.DAY_OF_MONTH) - 7);
                updateDate(mSelectDate);
                break;
            case R.id.iv_right:
                if (mSelectDate == null) {
                    mSelectDate = Calendar.getInstance();
                }
                mSelectDate.set(Calendar.DAY_OF_MONTH, mSelectDate.get(Calendar.DAY_OF_MONTH) + 7);
                updateDate(mSelectDate);
                break;
            case R.id.tv_bm:
                changeTab(0);
                break;
            case R.id.tv_member:
                changeTab(1);
                break;
            case R.id.tv_time:
                // Both callbacks go through updateDate, so a picked day or the option button
                // (today) moves the table to that day's week and reloads.
                DatePickerDialogUtil.showSelectDateDialog(getContext(), "今天", mSelectDate, new DatePickerDialogUtil.SelectDateCallback() {
                    @Override
                    public void onDateSelect(Calendar selectDate) {
                        updateDate(selectDate);
                    }

                    @Override
                    public void onOptionClick() {
                        updateDate(Calendar.getInstance());
                    }
                });
                break;
            case R.id.tv_id:
                // The id field opens the picker matching the current tab, since mId holds a BM id
                // on tab 0 and a member id on tab 1.
                if (mIndex == 0) {
                    showSelectBMDialog();
                } else {
                    showSelectMemberDialog();
                }
                break;
        }
    }


    @SuppressLint("NewApi")
    private void changeTab(int index) {
        // Picking the tab already shown keeps its selection and rows.
        if (mIndex == index) {
            return;
        }
        mIndex = index;
        mTvBm.setTextColor(ContextCompat.getColor(getActivity(), mIndex == 0 ? R.color.common_blue : R.color.common_hint));
        mTvBm.setBackgroundResource(mIndex == 0 ? R.drawable.bg_tab_live_detail_on : R.color.transparent);

        mTvMember.setTextColor(ContextCompat.getColor(getActivity(), mIndex == 0 ? R.color.common_hint : R.color.common_blue));
        mTvMember.setBackgroundResource(mIndex == 0 ? R.color.transparent : R.drawable.bg_tab_live_detail_on);

        // The old id belongs to the other kind of list, so it and the rows drawn for it are
        // dropped; nothing is fetched until a new entry is picked.
        mId = "";
        mTvId.setText(mId);

        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Called by showSelectBMDialog when its list is empty; on a "1" status with a non-empty list
     * it reopens that dialog, so the picker appears once loading ends.
     */
    private void getBM() {
        showProgressDialog();
        HttpUtil.getInstance().create(ApiService.class)
                .getBmList(UrlUtil.getCommonKTSParams("gtbm2s4^#/[*"), UserUtil.getUserBean().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BMListInterfaceBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BMListInterfaceBean bean) {
                        dismissProgressDialog();
                        if (bean != null) {
                            if (bean.getStatus().equals("1")) {
                                mBMList.clear();
                                mBMList.addAll(bean.getList());
                                // An empty reply shows no dialog and leaves the list empty, so the
                                // next tap asks the server again instead of looping here.
                                if (!mBMList.isEmpty()) showSelectBMDialog();
                            } else {
                                ToastUtils.show(bean.getMsg());
                            }
                        } else {
                            ToastUtils.show("請檢查當前網絡是否正常使用。");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as getBM for members: fills mMemberList and reopens showSelectMemberDialog when it
     * has entries.
     */
    private void getMember() {
        String keyword = "";
        // Asks for page 0 with a page size of 999 and an empty keyword in one request, with no
        // later page fetched.
        String pagesize = "999";
        String page = "0";
        showProgressDialog();
        CommonUtil.isNetWorkConnected(getContext());
        HttpUtil.getInstance().create(ApiService.class)
                .getMemberList(UrlUtil.getCommonKTSParams("customer#4d6&[*"), UserUtil.getUserBean().getId(), keyword, pagesize, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MemberListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MemberListBean bean) {
                        dismissProgressDialog();
                        if (bean != null) {
                            if (bean.getStatus().equals("1")) {
                                mMemberList.clear();
                                mMemberList.addAll(bean.getList());
                                if (!mMemberList.isEmpty()) showSelectMemberDialog();
                            } else {
                                ToastUtils.show(bean.getMsg());
                            }
                        } else {
                            ToastUtils.show("請檢查當前網絡是否正常使用。");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Shows BM names in a picker, loading them first if the cache is empty; a pick stores that
     * BM's id, shows its name and reloads the table.
     */
    private void showSelectBMDialog() {
        if (mBMList == null || mBMList.size() == 0) {
            getBM();
            return;
        }
        // The entry whose name equals the text now in the id field is marked as preselected; -1
        // means none, and with duplicate names the last match wins.
        int index = -1;
        final ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < mBMList.size(); i++) {
            list.add(mBMList.get(i).getBm_name());
            if (mBMList.get(i).getBm_name().equals(mTvId.getText().toString())) {
                index = i;
            }
        }
        new CommonSelectDialog(getContext(), "請選擇", list, index, new CommonSelectDialog.OptionSelectCallBack() {
            @Override
            public void onItemClick(int position) {
                // The id comes from mBMList by the same position as the displayed name, so both
                // lists must keep one order.
                mId = mBMList.get(position).getBm_id();
                mTvId.setText(list.get(position));
                getData();
            }
        }).show();
    }

    /**
     * Member version of showSelectBMDialog: names come from getCustomer_name and the stored id
     * from getId.
     */
    private void showSelectMemberDialog() {
        if (mMemberList == null || mMemberList.size() == 0) {
            getMember();
            return;
        }
        int index = -1;
        final ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < mMemberList.size(); i++) {
            list.add(mMemberList.get(i).getCustomer_name());
            if (mMemberList.get(i).getCustomer_name().equals(mTvId.getText().toString())) {
                index = i;
            }
        }
        new CommonSelectDialog(getContext(), "請選擇", list, index, new CommonSelectDialog.OptionSelectCallBack() {
            @Override
            public void onItemClick(int position) {
                mId = mMemberList.get(position).getId();
                mTvId.setText(list.get(position));
                getData();
            }
        }).show();
    }


    /**
     * Sets the week bounds around the given day, shows them as dd/MM/yyyy - dd/MM/yyyy, and
     * reloads; e.g. Wed 10 Jan 2024 gives 08/01/2024 - 14/01/2024.
     */
    private void updateDate(Calendar calendar) {
        mSelectDate = calendar;
        String select;

        // A fresh calendar is used for each bound so moving it to Monday or Sunday never changes
        // mSelectDate itself.
        mStartDate = Calendar.getInstance();
        mStartDate.set(Calendar.YEAR, mSelectDate.get(Calendar.YEAR));
        mStartDate.set(Calendar.MONTH, mSelectDate.get(Calendar.MONTH));
        mStartDate.set(Calendar.DAY_OF_MONTH, mSelectDate.get(Calendar.DAY_OF_MONTH));
        mStartDate.setFirstDayOfWeek(Calendar.MONDAY);
        // Reading the time resolves the date set above, so the week fields that DAY_OF_WEEK is
        // resolved in below are the chosen date's and not today's.
        mStartDate.getTime();
        mStartDate.set(Calendar.DAY_OF_WEEK, mStartDate.getFirstDayOfWeek());
        select = TimeUtils.formatTime(mStartDate.get(Calendar.DAY_OF_MONTH)) + "/" + TimeUtils.formatTime(mStartDate.get(Calendar.MONTH) + 1) + "/" + mStartDate.get(Calendar.YEAR);

        mEndDate = Calendar.getInstance();
        mEndDate.set(Calendar.YEAR, mSelectDate.get(Calendar.YEAR));
        mEndDate.set(Calendar.MONTH, mSelectDate.get(Calendar.MONTH));
        mEndDate.set(Calendar.DAY_OF_MONTH, mSelectDate.get(Calendar.DAY_OF_MONTH));
        mEndDate.setFirstDayOfWeek(Calendar.MONDAY);
        mEndDate.getTime();
        // MONDAY (2) plus 6 is 8, one past SATURDAY; the lenient calendar, with the week starting
        // on Monday, resolves it to the Sunday closing that week, e.g. 14 Jan 2024 for 10 Jan
        // 2024.
        mEndDate.set(Calendar.DAY_OF_WEEK, mEndDate.getFirstDayOfWeek() + 6);
        select += "\t-\t" + TimeUtils.formatTime(mEndDate.get(Calendar.DAY_OF_MONTH)) + "/" + TimeUtils.formatTime(mEndDate.get(Calendar.MONTH) + 1) + "/" + mEndDate.get(Calendar.YEAR);

        mTvTime.setText(select);
        getData();
    }

    /**
     * Requests the table for the chosen id and current week, sending the bounds as year-month-day,
     * and on a "1" status passes its list to updateView.
     */
    private void getData() {

        // Tab 0 sends "B" and tab 1 sends "C", matching whichever kind of id is held in mId.
        String type = mIndex == 0 ? "B" : "C";

        String id = mId;
        String start = mStartDate.get(Calendar.YEAR) + "-" + TimeUtils.formatTime(mStartDate.get(Calendar.MONTH) + 1) + "-" + TimeUtils.formatTime(mStartDate.get(Calendar.DAY_OF_MONTH));
        String end = mEndDate.get(Calendar.YEAR) + "-" + TimeUtils.formatTime(mEndDate.get(Calendar.MONTH) + 1) + "-" + TimeUtils.formatTime(mEndDate.get(Calendar.DAY_OF_MONTH));

        // Without a selected BM or member no request is made; the user is prompted instead, and a
        // pull to refresh ends at once.
        if (TextUtils.isEmpty(id)) {
            mRefreshLayout.finishRefresh();
            new ToastDialog(getContext(), "請選擇BM或者成員", null).show();
            return;
        }


        showProgressDialog();
        HttpUtil.getInstance().create(ApiService.class)
                .getLiveDetail(UrlUtil.getCommonKTSParams("*getsum^#/[*"), UserUtil.getUserBean().getId(), type, id, start, end)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LiveDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LiveDetailBean bean) {
                        dismissProgressDialog();
                        // The refresh spinner is ended on each reply or error as well as on the
                        // early return, so it never stays running.
                        mRefreshLayout.finishRefresh();
                        if (bean != null) {
                            if (bean.getStatus().equals("1")) {
                                updateView(bean.getList());
                            } else {
                                ToastUtils.show(bean.getMsg());
                            }
                        } else {
                            ToastUtils.show("請檢查當前網絡是否正常使用。");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        mRefreshLayout.finishRefresh();
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * A null list keeps the rows already shown; any other list, even empty, replaces them.
     */
    private void updateView(List<LiveDetailBean.ListBean> list) {
        if (list == null) {
            return;
        }
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one row of the table: a heading line with the seven dates of the week, then one line
     * per customer_data entry with its time name and seven day cells.
     */
    private void initTable(ViewHolder holder, LiveDetailBean.ListBean bean, int position) {
        LinearLayout layoutTab = holder.getView(R.id.layout_tab);
        LinearLayout layoutData = holder.getView(R.id.layout_data);
        // ViewHolders are reused, so rows added for an earlier bean are removed first; without
        // this, lines would pile up on every bind.
        layoutTab.removeAllViews();
        layoutData.removeAllViews();

        View tab = mInflater.inflate(R.layout.item_detail_tab, null);
        View data = mInflater.inflate(R.layout.item_detail_data, null);

        // Starts at Monday and adds one day per column, so month and year changes within the week
        // come out right, e.g. 29/01 Mon to 04/02 Sun.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, mStartDate.get(Calendar.YEAR));
        calendar.set(Calendar.MONTH, mStartDate.get(Calendar.MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, mStartDate.get(Calendar.DAY_OF_MONTH));

        ((TextView) data.findViewById(R.id.tv_tab_a)).setText(TimeUtils.formatTime(mStartDate.get(Calendar.DAY_OF_MONTH)) + "/" + TimeUtils.formatTime((mStartDate.get(Calendar.MONTH) + 1)) + "\nMon");
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        ((TextView) data.findViewById(R.id.tv_tab_b)).setText(TimeUtils.formatTime(calendar.get(Calendar.DAY_OF_MONTH)) + "/" + TimeUtils.formatTime(calendar.get(Calendar.MONTH) + 1) + "\nTue");
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        ((TextView) data.findViewById(R.id.tv_tab_c)).setText(TimeUtils.formatTime(calendar.get(Calendar.DAY_OF_MONTH)) + "/" + TimeUtils.formatTime(calendar.get(Calendar.MONTH) + 1) + "\nWed");
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        ((TextView) data.findViewById(R.id.tv_tab_d)).setText(TimeUtils.formatTime(calendar.get(Calendar.DAY_OF_MONTH)) + "/" + TimeUtils.formatTime(calendar.get(Calendar.MONTH) + 1) + "\nThu");
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        ((TextView) data.findViewById(R.id.tv_tab_e)).setText(TimeUtils.formatTime(calendar.get(Calendar.DAY_OF_MONTH)) + "/" + TimeUtils.formatTime(calendar.get(Calendar.MONTH) + 1) + "\nFri");
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        ((TextView) data.findViewById(R.id.tv_tab_f)).setText(TimeUtils.formatTime(calendar.get(Calendar.DAY_OF_MONTH)) + "/" + TimeUtils.formatTime(calendar.get(Calendar.MONTH) + 1) + "\nSat");
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        ((TextView) data.findViewById(R.id.tv_tab_g)).setText(TimeUtils.formatTime(calendar.get(Calendar.DAY_OF_MONTH)) + "/" + TimeUtils.formatTime(calendar.get(Calendar.MONTH) + 1) + "\nSun");
        // The heading tab is inflated but given no text, so it shows whatever the layout holds.
        layoutTab.addView(tab);
        layoutData.addView(data);


        // An exception in any line, for example a datalist with fewer than seven entries, ends the
        // loop; lines added before it stay and the rest are not shown.
        try {
            for (int i = 0; i < bean.getCustomer_data().size(); i++) {
                LiveDetailBean.ListBean.CustomerDataBean customerBean = bean.getCustomer_data().get(i);
                View tabView = mInflater.inflate(R.layout.item_detail_tab, null);
                ((TextView) tabView.findViewById(R.id.tv_tab)).setText(Html.fromHtml(customerBean.getTime_name()));
                // Lines alternate background by index, the first and every other one grey, so the
                // label and data of one line share the same color.
                tabView.setBackgroundResource(i % 2 == 0 ? R.color.default_grey : R.color.common_white);
                layoutTab.addView(tabView);

                // Datalist entries 0 to 6 fill the Monday to Sunday cells in that order, matching
                // the dates in the heading line.
                View dataView = mInflater.inflate(R.layout.item_detail_data, null);
                ((TextView) dataView.findViewById(R.id.tv_tab_a)).setText(customerBean.getDatalist().get(0).getNotecontent());
                ((TextView) dataView.findViewById(R.id.tv_tab_b)).setText(customerBean.getDatalist().get(1).getNotecontent());
                ((TextView) dataView.findViewById(R.id.tv_tab_c)).setText(customerBean.getDatalist().get(2).getNotecontent());
                ((TextView) dataView.findViewById(R.id.tv_tab_d)).setText(customerBean.getDatalist().get(3).getNotecontent());
                ((TextView) dataView.findViewById(R.id.tv_tab_e)).setText(customerBean.getDatalist().get(4).getNotecontent());
                ((TextView) dataView.findViewById(R.id.tv_tab_f)).setText(customerBean.getDatalist().get(5).getNotecontent());
                ((TextView) dataView.findViewById(R.id.tv_tab_g)).setText(customerBean.getDatalist().get(6).getNotecontent());
                dataView.setBackgroundResource(i % 2 == 0 ? R.color.default_grey : R.color.common_white);
                layoutData.addView(dataView);
            }
        } catch (Exception e) {
        }
    }
}
