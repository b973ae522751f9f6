/*
 * Shows a weekly per-customer table of daily counts for the week holding a chosen date, loaded
 * from the server one page at a time and filtered by an optional group (the items fetched as the
 * "bm" list). updateDate derives the Monday and Sunday bounds into mStartDate and mEndDate,
 * relabels the seven column headers and calls autoRefresh. autoRefresh fires the refresh listener,
 * which runs getData(true); getData reads those bounds and mBmId, and its result goes through
 * updateData into mDataList, which the adapter renders. Each day cell comes from handelNumber,
 * which styles the count and, on tap, opens a detail dialog or a "no data" notice.
 */
package com.dalnoria.integritygoadmin.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseFragment;
import com.dalnoria.integritygoadmin.bean.BMListInterfaceBean;
import com.dalnoria.integritygoadmin.bean.LiveListBean;
import com.dalnoria.integritygoadmin.dialog.CommonSelectDialog;
import com.dalnoria.integritygoadmin.dialog.LiveDetailDialog;
import com.dalnoria.integritygoadmin.dialog.ToastDialog;
import com.dalnoria.integritygoadmin.net.ApiService;
import com.dalnoria.integritygoadmin.net.HttpUtil;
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
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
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

/**
 * Week table screen; date navigation and group choice both end in updateDate or autoRefresh, so
 * every filter change reloads from page one.
 */
public class LiveCountFragment extends BaseFragment {


    @BindView(R.id.header)
    ClassicsHeader mHeader;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRvList;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_tab_a)
    TextView mTvTabA;
    @BindView(R.id.tv_tab_b)
    TextView mTvTabB;
    @BindView(R.id.tv_tab_c)
    TextView mTvTabC;
    @BindView(R.id.tv_tab_d)
    TextView mTvTabD;
    @BindView(R.id.tv_tab_e)
    TextView mTvTabE;
    @BindView(R.id.tv_tab_f)
    TextView mTvTabF;
    @BindView(R.id.tv_tab_g)
    TextView mTvTabG;
    @BindView(R.id.tv_bm)
    TextView mTvBm;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    private CommonAdapter<LiveListBean.LiveBean> mAdapter;
    /**
     * Date the user picked; updateDate replaces it, and the week arrows shift it in place.
     */
    private Calendar mSelectDate;//当前选择的时间
    /**
     * Monday and Sunday of the selected week, recomputed by updateDate and read by getData as the
     * request range.
     */
    private Calendar mStartDate, mEndDate;//当前选择的week
    /**
     * Page numbers sent to the server start at 1, not 0.
     */
    private final int PAGE_START = 1;
    private final int PAGE_SIZE = 20;

    /**
     * Backing list shared with mAdapter; it is only changed in updateData, which then notifies the
     * adapter.
     */
    private List<LiveListBean.LiveBean> mDataList = new ArrayList<>();
    /**
     * Stays null until a group is picked in the selection dialog, so the first loads send no group
     * id; picking "全部" ("All") sends "all".
     */
    private String mBmId;
    /**
     * Cached group list with a synthetic "全部" entry at index 0, filled once by getBM and reused on
     * later taps of tv_bm.
     */
    private ArrayList<BMListInterfaceBean.ListBean> mBMList=new ArrayList<>();



    @Override
    protected void onInitView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // Each row shows a 1-based rank, the customer name, a Google icon only when
        // getGoogl_status is "1", and seven day cells indexed 0 (Monday) to 6 (Sunday).
        mAdapter=new CommonAdapter<LiveListBean.LiveBean>(getContext(),R.layout.item_live,mDataList) {
            @Override
            protected void convert(ViewHolder holder, LiveListBean.LiveBean bean, int position) {
                holder.setText(R.id.tv_no,(position+1)+".\t");
                holder.setText(R.id.tv_name,bean.getCustomer_name());
                holder.getView(R.id.iv_google).setVisibility("1".equals(bean.getGoogl_status())?View.VISIBLE:View.GONE);
                // An exception in any cell, for example a datalist shorter than seven entries,
                // stops filling the remaining cells of that row without failing the bind.
                try {
                    handelNumber(holder.getView(R.id.tv_tab_a), bean, 0);
                    handelNumber(holder.getView(R.id.tv_tab_b), bean, 1);
                    handelNumber(holder.getView(R.id.tv_tab_c), bean, 2);
                    handelNumber(holder.getView(R.id.tv_tab_d), bean, 3);
                    handelNumber(holder.getView(R.id.tv_tab_e), bean, 4);
                    handelNumber(holder.getView(R.id.tv_tab_f), bean, 5);
                    handelNumber(holder.getView(R.id.tv_tab_g), bean, 6);
                }catch (Exception e){}


            }
        };
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setItemAnimator(new DefaultItemAnimator());
        // A change duration of zero stops rows that are rebound after notifyDataSetChanged from
        // cross-fading.
        mRvList.getItemAnimator().setChangeDuration(0);
        mRvList.setAdapter(mAdapter);
        RefreshInitUtils.initFresh(mRefreshLayout, mHeader, mFooter);
        mRefreshLayout.setEnableRefresh(true);
        // Load more starts disabled; updateData turns it on only after a full page arrives.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData(true);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getData(false);
            }
        });

        // Starts on today's week; updateDate ends with autoRefresh, which triggers the first
        // getData(true).
        mSelectDate= Calendar.getInstance();
        updateDate(mSelectDate);

    }

    @Override
    protected int onSetContentView() {
        return R.layout.fragment_live_count;
    }

    @OnClick({R.id.tv_time, R.id.iv_left, R.id.iv_right, R.id.tv_bm})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_time://选择日期
                // The extra option labelled "今天" ("Today") resets the selection to the current
                // date.
                DatePickerDialogUtil.showSelectDateDialog(getContext(), "今天", mSelectDate, new DatePickerDialogUtil.SelectDateCallback() {
                    @Override
                    public void onDateSelect(Calendar calendar) {
                            updateDate(calendar);
                    }

                    @Override
                    public void onOptionClick() {
                        updateDate(Calendar.getInstance());
                    }
                });
                break;
            case R.id.iv_left://后退一周
                if (mSelectDate == null) {
                    mSelectDate = Calendar.getInstance();
                }
                // Calendar is lenient, so subtracting 7 from the day of month rolls into the
                // previous month, e.g. day 3 becomes day -4, which resolves to a date in the prior
                // month. mSelectDate is changed in place and then passed to updateDate as the new
                // selection.
                mSelectDate.set(Calendar.DATE, mSelectDate.get(Calendar.DATE) - 7);
                updateDate(mSelectDate);

                break;
            case R.id.iv_right://前进一周
                if (mSelectDate == null) {
                    mSelectDate = Calendar.getInstance();
                }
                mSelectDate.set(Calendar.DATE, mSelectDate.get(Calendar.DATE) + 7);
                updateDate(mSelectDate);
                break;
            case R.id.tv_bm:
                // The group list is requested from the server only while the cache is empty; once
                // loaded, taps open the dialog directly.
                if (mBMList!=null&&mBMList.size()!=0){
                    showSelectBMDialog();
                }else {
                    getBM();
                }
                break;
        }
    }

    /**
     * Loads the groups for the current user behind a progress dialog. On status "1" it rebuilds
     * mBMList as "全部" followed by the server list and opens the selection dialog; any other status
     * shows the server message.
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
                        // The progress dialog is dismissed on both onNext and onError, because a
                        // failed call never reaches onNext.
                        dismissProgressDialog();
                        if (bean != null) {
                            if (bean.getStatus().equals("1")) {
                                mBMList.clear();
                                BMListInterfaceBean.ListBean bm=new BMListInterfaceBean.ListBean();
                                bm.setBm_name("全部");
                                bm.setBm_id("all");
                                mBMList.add(bm);
                                mBMList.addAll(bean.getList());
                                showSelectBMDialog();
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
     * The preselected row is the one whose name equals tv_bm's current text, or -1 when none
     * matches, e.g. before any choice has been made.
     */
    private void showSelectBMDialog() {
        if (mBMList==null||mBMList.size()==0){
            return;
        }
        final ArrayList<String> names=new ArrayList<>();
        int selectIndex=-1;
        for (int i=0;i<mBMList.size();i++){
            names.add(mBMList.get(i).getBm_name());
            if (mBMList.get(i).getBm_name().equals(mTvBm.getText().toString()))
                selectIndex=i;
        }
        CommonSelectDialog commonSelectDialog=new CommonSelectDialog(getContext(), "請選擇", names, selectIndex, new CommonSelectDialog.OptionSelectCallBack() {
            @Override
            public void onItemClick(int position) {
                // Storing the id and relabelling tv_bm before autoRefresh means the refresh that
                // follows requests the new group from page one.
                mBmId=mBMList.get(position).getBm_id();
                mTvBm.setText(names.get(position));
                mRefreshLayout.autoRefresh();
            }
        });
        commonSelectDialog.show();
    }


    /**
     * Copies only year, month and day of the chosen date into fresh calendars, so the time of day
     * comes from Calendar.getInstance(). With Monday as first day of week, a Wednesday moves back
     * two days to Monday for the start and forward four days to Sunday for the end. A chosen
     * Sunday belongs to the week that began six days earlier.
     */
    private void updateDate(Calendar calendar) {
        mSelectDate=calendar;
        mStartDate=Calendar.getInstance();
        mStartDate.set(Calendar.YEAR,mSelectDate.get(Calendar.YEAR));
        mStartDate.set(Calendar.MONTH,(mSelectDate.get(Calendar.MONTH)));
        mStartDate.set(Calendar.DATE,(mSelectDate.get(Calendar.DATE)));
        mStartDate.setFirstDayOfWeek(Calendar.MONDAY);
        // Reading the time resolves the date set above, so the week fields that DAY_OF_WEEK is
        // resolved in below are the chosen date's and not today's.
        mStartDate.getTime();
        mStartDate.set(Calendar.DAY_OF_WEEK,mStartDate.getFirstDayOfWeek());
        String startDay=TimeUtils.formatTime(mStartDate.get(Calendar.DATE))+"/"+TimeUtils.formatTime((mStartDate.get(Calendar.MONTH)+1))
                +"/"+(mStartDate.get(Calendar.YEAR));


        mEndDate=Calendar.getInstance();
        mEndDate.set(Calendar.YEAR,mSelectDate.get(Calendar.YEAR));
        mEndDate.set(Calendar.MONTH,(mSelectDate.get(Calendar.MONTH)));
        mEndDate.set(Calendar.DATE,(mSelectDate.get(Calendar.DATE)));
        mEndDate.setFirstDayOfWeek(Calendar.MONDAY);
        mEndDate.getTime();
        // Monday (2) plus 6 gives 8; the lenient calendar resolves this as six days after the
        // week's Monday, which is that week's Sunday.
        mEndDate.set(Calendar.DAY_OF_WEEK,mEndDate.getFirstDayOfWeek()+6);
        String endDay=TimeUtils.formatTime((mEndDate.get(Calendar.DATE)))+"/"+TimeUtils.formatTime((mEndDate.get(Calendar.MONTH)+1))
                +"/"+(mEndDate.get(Calendar.YEAR));

        // Walks day by day from Monday to label the seven columns; add() carries over month and
        // year ends, so a week that spans two months shows the right month on each tab.
        Calendar temp=Calendar.getInstance();
        temp.set(Calendar.YEAR,mStartDate.get(Calendar.YEAR));
        temp.set(Calendar.MONTH,(mStartDate.get(Calendar.MONTH)));
        temp.set(Calendar.DATE,(mStartDate.get(Calendar.DATE)));

        // Headers show day/month, while the request in getData uses year-month-day.
        mTvTime.setText(startDay+"\t-\t"+endDay);
        mTvTabA.setText("週一\n"+ TimeUtils.formatTime(mStartDate.get(Calendar.DATE))+"/"+(TimeUtils.formatTime(mStartDate.get(Calendar.MONTH)+1)));
        temp.add(Calendar.DATE,1);
        mTvTabB.setText("週二\n"+TimeUtils.formatTime(temp.get(Calendar.DATE))+"/"+(TimeUtils.formatTime((temp.get(Calendar.MONTH)+1))));
        temp.add(Calendar.DATE,1);
        mTvTabC.setText("週三\n"+TimeUtils.formatTime(temp.get(Calendar.DATE))+"/"+(TimeUtils.formatTime((temp.get(Calendar.MONTH)+1))));
        temp.add(Calendar.DATE,1);
        mTvTabD.setText("週四\n"+TimeUtils.formatTime(temp.get(Calendar.DATE))+"/"+(TimeUtils.formatTime((temp.get(Calendar.MONTH)+1))));
        temp.add(Calendar.DATE,1);
        mTvTabE.setText("週五\n"+TimeUtils.formatTime(temp.get(Calendar.DATE))+"/"+(TimeUtils.formatTime((temp.get(Calendar.MONTH)+1))));
        temp.add(Calendar.DATE,1);
        mTvTabF.setText("週六\n"+TimeUtils.formatTime(temp.get(Calendar.DATE))+"/"+(TimeUtils.formatTime((temp.get(Calendar.MONTH)+1))));
        temp.add(Calendar.DATE,1);
        mTvTabG.setText("週日\n"+TimeUtils.formatTime(temp.get(Calendar.DATE))+"/"+(TimeUtils.formatTime((temp.get(Calendar.MONTH)+1))));

        mRefreshLayout.autoRefresh();
    }


    /**
     * A refresh always asks for page 1. Load more derives the next page from what is already held:
     * 40 rows gives 40/20+1 = 3. This holds because load more is only enabled after a full 20-row
     * page arrives.
     */
    private void getData(final boolean isRefresh) {
        int pageNum = isRefresh ? PAGE_START : mDataList.size() / PAGE_SIZE + 1;
        HttpUtil.getInstance().create(ApiService.class)
                .getLiveData(UrlUtil.getCommonKTSParams("*sum8*s^#/[*"), UserUtil.getUserBean().getId()
                        ,mStartDate.get(Calendar.YEAR)+"-"+TimeUtils.formatTime((mStartDate.get(Calendar.MONTH)+1))+"-"+TimeUtils.formatTime((mStartDate.get(Calendar.DAY_OF_MONTH))),
                        mEndDate.get(Calendar.YEAR)+"-"+TimeUtils.formatTime((mEndDate.get(Calendar.MONTH)+1))+"-"+TimeUtils.formatTime((mEndDate.get(Calendar.DAY_OF_MONTH))),
                        String.valueOf(PAGE_SIZE), String.valueOf(pageNum),mBmId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LiveListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LiveListBean bean) {
                        // The view fields are nulled when the bindings are cleared, so the layout
                        // may be gone by the time a response arrives. Both finish calls run
                        // because either a refresh or a load more may be pending.
                        if (mRefreshLayout!=null) {
                            mRefreshLayout.finishLoadmore();
                            mRefreshLayout.finishRefresh();
                        }
                        if (bean != null) {
                            if (bean.getStatus().equals("1")) {
                                // The team total and the count of users with completed calendar
                                // sync are updated on every successful page.
                                mTvRemark.setText("團隊總人數："+bean.getAllTeam()+"人\t\t已完成日程同步："+bean.getGoogleTeam()+"人");
                                updateData(isRefresh, bean.getList());
                            } else {
                                ToastUtils.show(bean.getMsg());
                            }
                        } else {
                            ToastUtils.show("請檢查當前網絡是否正常使用。");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRefreshLayout!=null) {
                            mRefreshLayout.finishLoadmore();
                            mRefreshLayout.finishRefresh();
                        }
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * A null list leaves the current rows and the load-more state unchanged. On refresh, old rows
     * are dropped before the new page is appended.
     */
    private void updateData(boolean isRefresh, List<LiveListBean.LiveBean> list) {
        if (list == null) {
            return;
        }
        if (isRefresh) {
            mDataList.clear();
        }
        // A page of exactly PAGE_SIZE rows may have a successor, so load more stays on; a shorter
        // page, e.g. 13 rows, marks the last page and turns it off.
        mRefreshLayout.setEnableLoadmore(list.size() == PAGE_SIZE);
        mDataList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * position selects the day entry in the bean's datalist, 0 for Monday through 6 for Sunday. A
     * count of "0" is drawn in the hint colour and normal weight; anything else is drawn blue and
     * bold.
     */
    private void handelNumber(TextView textView, final LiveListBean.LiveBean bean, final int position) {
        if ("0".equals(bean.getDatalist().get(position).getNum())){
            textView.setTextColor(getResources().getColor(R.color.text_hint));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }else {
            textView.setTextColor(getResources().getColor(R.color.common_blue));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        textView.setText(bean.getDatalist().get(position).getNum());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries with details open LiveDetailDialog for that customer and day. Entries
                // without details get a notice titled "無數據" ("No data") plus the customer name,
                // joined with <br>.
                if (bean.getDatalist().get(position).getDetails()!=null&&bean.getDatalist().get(position).getDetails().size()!=0){
                    LiveDetailDialog liveDetailDialog=new LiveDetailDialog(getContext(),bean,position);
                    liveDetailDialog.show();
                }else{
                    String title="無數據<br>"+bean.getCustomer_name();
                    try {
                        // Expects the date as year-month-day separated by "-", shown as
                        // day/month/year with the weekday. If parsing fails, the title keeps only
                        // the name line, because the date is appended after all fields parse.
                        String date=bean.getDatalist().get(position).getDates();
                        String[] dates=date.split("-");
                        Calendar temp=Calendar.getInstance();
                        temp.set(Calendar.YEAR,Integer.valueOf(dates[0]));
                        temp.set(Calendar.MONTH,Integer.valueOf(dates[1])-1);
                        temp.set(Calendar.DATE,Integer.valueOf(dates[2]));
                          title=title+"<br>"+dates[2]+"/"+dates[1]+"/"+dates[0]+"\t"+ TimeUtils.getDayOfWeek(temp);
                    }catch (Exception e){

                    }

                    ToastDialog toastDialog=new ToastDialog(getContext(),title,null);
                    toastDialog.show();

                }
            }
        });
    }

}
