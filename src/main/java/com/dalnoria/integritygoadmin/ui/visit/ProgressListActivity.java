/*
 * Shows a searchable, filterable and paged list of schedule progress rows. Each row has a strip of
 * step icons and a filled bar that runs up to the last shown step. Setup fetches the filter
 * options, puts an "all" entry at the head of each option list and only then loads page one. After
 * that, every change of search text, status, area or date range, and every pull to refresh,
 * reloads from page one, while load-more appends the next page. The chosen filter ids live in
 * fields that each list request reads, and mList is both the adapter's data and the basis for the
 * next page number.
 */
package com.dalnoria.integritygoadmin.ui.visit;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.bean.CandidateFilterBean;
import com.dalnoria.integritygoadmin.bean.ProgressListBean;
import com.dalnoria.integritygoadmin.net.ApiService;
import com.dalnoria.integritygoadmin.net.HttpUtil;
import com.dalnoria.integritygoadmin.ui.transformers.TransformersTip;
import com.dalnoria.integritygoadmin.uitls.DensityUtils;
import com.dalnoria.integritygoadmin.uitls.InputUtils;
import com.dalnoria.integritygoadmin.uitls.PictureUtils;
import com.dalnoria.integritygoadmin.uitls.RefreshInitUtils;
import com.dalnoria.integritygoadmin.uitls.StatusBarUtils;
import com.dalnoria.integritygoadmin.uitls.ToastUtils;
import com.dalnoria.integritygoadmin.uitls.UrlUtil;
import com.dalnoria.integritygoadmin.uitls.UserUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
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
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.SerialDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ProgressListActivity extends BaseActivity {

    @BindView(R.id.header)
    ClassicsHeader mHeader;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_sum)
    TextView mTvSum;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_year)
    TextView mTvYear;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    /**
     * Backs mListAdapter directly, so it changes only on the main thread and is followed by a
     * notify. Its size also decides which page load-more asks for.
     */
    private ArrayList<ProgressListBean.DataBean> mList = new ArrayList<>();

    private CommonAdapter<ProgressListBean.DataBean> mListAdapter;

    /**
     * Stays null until a filter response with status "1" arrives. Each select dialog checks it and
     * re-requests the filters instead of opening while it is null.
     */
    private CandidateFilterBean mFilterBean;

    /**
     * Filter ids sent with every list request. They are null until chosen, except that mYearId is
     * preset from the first real date range. The seeded all-entries give an empty string.
     */
    private String mStatusId;
    private String mAreaId;
    private String mYearId;

    /**
     * Pages are counted from 1. A response of exactly PAGE_SIZE rows is taken to mean more may
     * follow, which keeps load-more enabled.
     */
    private final int PAGE_START = 1;
    private final int PAGE_SIZE = 20;

    /**
     * Requests still on their way, disposed at destroy. A new list request replaces (and so
     * disposes) the one before it, whose late answer would otherwise overwrite the newer rows.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();
    private SerialDisposable mListRequest = new SerialDisposable();

    @Override
    protected int onSetContentView() {
        return R.layout.activity_progress_list;
    }

    @Override
    protected void onInitView() {
        ButterKnife.bind(this);
        StatusBarUtils.setLightMode(this);
        initView();
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onDestroy() {
        // Clearing disposes the filter requests. The serial one is disposed separately, so no
        // pending list answer reaches the views after destroy.
        mDisposables.clear();
        mListRequest.dispose();
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.tv_status, R.id.tv_area, R.id.tv_year})
    public void onClick(View view) {
        // Dispatches by view id for the four views wired in the binding class. The three filter
        // taps open a bottom list of options.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_status:
                showSelectStatusDialog();
                break;
            case R.id.tv_area:
                showSelectAreaDialog();
                break;
            case R.id.tv_year:
                showSelectDateDialog();
                break;
            default:
                break;
        }
    }

    private void initView() {
        // Row adapter over mList. Each bind writes the number, date, names and IIQE list, colors
        // the row by whether its final step is shown, sizes the progress bar and gives the row its
        // own horizontal icon adapter.
        mListAdapter = new CommonAdapter<ProgressListBean.DataBean>(mContext, R.layout.item_schedule, mList) {
            @SuppressLint("NewApi")
            @Override
            protected void convert(ViewHolder holder, final ProgressListBean.DataBean dataBean, int position) {
                // The shown number is the 1-based adapter position, not a value from the data.
                holder.setText(R.id.tv_num, String.valueOf(position + 1));
                holder.setText(R.id.tv_date, dataBean.getInvitation_date());
                holder.setText(R.id.tv_name, dataBean.getName() + " / " + dataBean.getInvitation_name());

                // Joins the exem_name entries as "a,b,c": each entry is followed by a comma and
                // the last comma is then removed. With no entries the text becomes N/A instead.
                StringBuffer iiqe = new StringBuffer();
                for (int i = 0; i < dataBean.getExem_name().size(); i++) {
                    iiqe.append(dataBean.getExem_name().get(i));
                    iiqe.append(",");
                }
                if (TextUtils.isEmpty(iiqe.toString())) {
                    iiqe.append("N/A");
                } else {
                    iiqe.deleteCharAt(iiqe.lastIndexOf(","));
                }
                holder.setText(R.id.tv_iiqe, "(IIQE：" + iiqe.toString() + ")");

                // A row counts as finished when the last step in progress_list has show "1". That
                // switches the name and IIQE colors and the background image.
                boolean isFinish = "1".equals(dataBean.getProgress_list().get(dataBean.getProgress_list().size() - 1).getShow());

                ((TextView) holder.getView(R.id.tv_name)).setTextColor(ContextCompat.getColor(mContext, isFinish ? R.color.common_white : R.color.common_text));
                ((TextView) holder.getView(R.id.tv_iiqe)).setTextColor(ContextCompat.getColor(mContext, isFinish ? R.color.common_white : R.color.common_blue));

                holder.getView(R.id.root).setBackgroundResource(isFinish ? R.mipmap.ic_bg_item_schedule_done : R.mipmap.ic_bg_item_schedule);

                // Finds the index of the last shown step and stays 0 if none is shown. Example:
                // five steps with steps 0 to 2 shown gives 2.
                int lastShownStep = 0;
                for (int i = 0; i < dataBean.getProgress_list().size(); i++) {
                    if ("1".equals(dataBean.getProgress_list().get(i).getShow())) {
                        lastShownStep = i;
                    }
                }
                // Filled width in dp is 80 per step up to that index plus 15, and the track is 80
                // per step minus 50. With five steps and index 2 that is 175 of 350 dp; with index
                // 4 it is 335 of 350.
                int barWith = (lastShownStep * 80) + 15;
                LinearLayout llBar = holder.getView(R.id.ll_bar);
                int allBarWith = (dataBean.getProgress_list().size() * 80) - 50;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext, allBarWith), DensityUtils.dip2px(mContext, 10));
                llBar.setLayoutParams(layoutParams);
                LayoutInflater lf = LayoutInflater.from(mContext);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext, barWith), DensityUtils.dip2px(mContext, 10));
                // Inflated without a parent, so its size comes only from lp when it is added.
                ImageView barView = (ImageView) lf.inflate(R.layout.item_schedule_bar, null);
                barView.setImageResource(R.mipmap.ic_schedule_bar_on);
                // A recycled row still holds the bar of its previous item.
                llBar.removeAllViews();
                llBar.addView(barView, lp);

                RecyclerView rvIcon = holder.getView(R.id.rv_icon);
                // A fresh icon adapter is made on every bind and reads the row's progress_list
                // directly.
                CommonAdapter commonAdapter = new CommonAdapter<ProgressListBean.DataBean.ProgressBean>(mContext, R.layout.item_schedule_icon, dataBean.getProgress_list()) {
                    @Override
                    protected void convert(ViewHolder holder1, ProgressListBean.DataBean.ProgressBean progressListBean, int position1) {
                        PictureUtils.loadUrlPic(mContext, progressListBean.getIcon(), (ImageView) holder1.getView(R.id.iv_icon));
                        // The connector before the first icon is hidden, so the strip starts with
                        // an icon.
                        holder1.getView(R.id.iv_bar).setVisibility(position1 == 0 ? View.GONE : View.VISIBLE);
                        holder1.setOnClickListener(R.id.iv_icon, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping an icon opens a tip anchored to it, filled from the same
                                // step: its icon, its status name in its own status color, and the
                                // follow-up date. The tip dims the background and closes on a
                                // touch outside it.
                                new TransformersTip(holder1.getView(R.id.iv_icon), R.layout.layout_tip) {
                                    @Override
                                    protected void initView(View view) {
                                        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
                                        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                                        TextView tvDate = (TextView) view.findViewById(R.id.tv_date);
                                        PictureUtils.loadUrlPic(mContext, progressListBean.getIcon(), ivIcon);
                                        tvName.setText(progressListBean.getStatus_name());
                                        tvName.setTextColor(Color.parseColor(progressListBean.getStatus_color()));
                                        tvDate.setText("更新日期：" + InputUtils.getContent(progressListBean.getFollow_up_date()));
                                    }
                                }
                                        .setTipGravity(129)
                                        .setTipOffsetXDp(0)
                                        .setTipOffsetYDp(-6)
                                        .setBackgroundDimEnabled(true)
                                        .setDismissOnTouchOutside(true)
                                        .show();
                            }
                        });
                    }
                };
                rvIcon.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                rvIcon.setAdapter(commonAdapter);
            }
        };
        mRvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRvList.setAdapter(mListAdapter);

        // Only afterTextChanged acts: each edit reloads from page one with the current search
        // text, so typing sends one request per change.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getData(true);
            }
        });

        // Refresh reloads page one, and load-more asks for the page after the rows already held.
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

        // The first list load waits for the filters, so the preset date range applies to it.
        getFilter();
    }

    private void getFilter() {
        // The progress dialog is dismissed in both onNext and onError.
        showProgressDialog();
        HttpUtil.getInstance().create(ApiService.class)
                .getCandidateFilter(UrlUtil.getCommonKTSParams("ac2s4^#/[*"), UserUtil.getUserBean().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CandidateFilterBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(CandidateFilterBean bean) {
                        dismissProgressDialog();
                        // On success, an "all" entry with an empty id is put at index 0 of each
                        // option list. Dialog positions map straight to these list indexes, so
                        // picking position 0 clears that filter.
                        if (bean.getStatus().equals("1")) {
                            mFilterBean = bean;
                            CandidateFilterBean.StatusDataBean statusDataBean = new CandidateFilterBean.StatusDataBean();
                            statusDataBean.setStatus_name("全部狀態");
                            statusDataBean.setStatus_step("");
                            mFilterBean.getStatus_data().add(0, statusDataBean);

                            CandidateFilterBean.AreaDataBean areaDataBean = new CandidateFilterBean.AreaDataBean();
                            areaDataBean.setArea_name("全部區域");
                            areaDataBean.setArea_id("");
                            mFilterBean.getArea_data().add(0, areaDataBean);

                            CandidateFilterBean.DaterangeDataBean daterangeDataBean = new CandidateFilterBean.DaterangeDataBean();
                            daterangeDataBean.setName("全部時間");
                            daterangeDataBean.setCode("");
                            mFilterBean.getDaterange_data().add(0, daterangeDataBean);

                            // Preselects the first real date range (index 1, after the seeded
                            // entry) when the server sent at least one; otherwise mYearId keeps
                            // its value.
                            if (mFilterBean.getDaterange_data().size() > 1) {
                                mTvYear.setText(mFilterBean.getDaterange_data().get(1).getName());
                                mYearId = mFilterBean.getDaterange_data().get(1).getCode();
                            }
                            // The list is loaded only once the filters and preset are in place.
                            getData(true);
                        } else {
                            ToastUtils.show(bean.getMsg());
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
     * Sends the current search text and filter ids with a page number. isRefresh decides both the
     * page and whether the answer replaces or extends mList.
     */
    public void getData(final boolean isRefresh) {
        String search = mEtSearch.getText().toString();
        // The next page is one past the full pages held: with 40 rows that is 1 + 40/20 = 3. A
        // refresh always asks for page 1.
        int page = isRefresh ? PAGE_START : (PAGE_START + (mList.size() / PAGE_SIZE));
        HttpUtil.getInstance().create(ApiService.class)
                .getScheduleList(UrlUtil.getCommonKTSParams("@!getScheduleList$#!"), UserUtil.getUserBean().getId(),
                        search, mStatusId, mAreaId, mYearId, String.valueOf(page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProgressListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mListRequest.set(d);
                    }

                    @Override
                    public void onNext(ProgressListBean progressListBean) {
                        // Both indicators are stopped because either a refresh or a load-more may
                        // be the one waiting.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        if (progressListBean.getStatus().equals("1")) {
                            // The sum label shows the server's total, not the size of mList.
                            mTvSum.setText(progressListBean.getTotal());
                            updateList(isRefresh, progressListBean.getData());
                        } else {
                            ToastUtils.show(progressListBean.getMsg());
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

    private void showSelectStatusDialog() {
        // Without filters there are no options, so the tap only re-requests them. The user taps
        // again once they have loaded.
        if (mFilterBean == null) {
            getFilter();
            return;
        }
        // Names are built in the same order as status_data, so the selected position indexes that
        // list directly.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < mFilterBean.getStatus_data().size(); i++) {
            names.add(mFilterBean.getStatus_data().get(i).getStatus_name());
        }
        new XPopup.Builder(mContext)
                .asBottomList("",
                        names.toArray(new String[names.size()]), new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                mTvStatus.setText(mFilterBean.getStatus_data().get(position).getStatus_name());
                                // The chosen status_step is the id that is sent; the seeded first
                                // entry gives an empty string.
                                mStatusId = mFilterBean.getStatus_data().get(position).getStatus_step();
                                getData(true);
                            }
                        })
                .bindItemLayout(R.layout.custome_item_layout)
                .show();
    }

    private void showSelectAreaDialog() {
        // Same guard as the status dialog.
        if (mFilterBean == null) {
            getFilter();
            return;
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < mFilterBean.getArea_data().size(); i++) {
            names.add(mFilterBean.getArea_data().get(i).getArea_name());
        }
        new XPopup.Builder(mContext)
                .asBottomList("",
                        names.toArray(new String[names.size()]), new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                mTvArea.setText(mFilterBean.getArea_data().get(position).getArea_name());
                                // The area id replaces the previous one and the list reloads from
                                // page one.
                                mAreaId = mFilterBean.getArea_data().get(position).getArea_id();
                                getData(true);
                            }
                        })
                .bindItemLayout(R.layout.custome_item_layout)
                .show();
    }

    private void showSelectDateDialog() {
        // Same guard as the status dialog.
        if (mFilterBean == null) {
            getFilter();
            return;
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < mFilterBean.getDaterange_data().size(); i++) {
            names.add(mFilterBean.getDaterange_data().get(i).getName());
        }
        new XPopup.Builder(mContext)
                .asBottomList("",
                        names.toArray(new String[names.size()]), new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                mTvYear.setText(mFilterBean.getDaterange_data().get(position).getName());
                                // Picking the first entry sends an empty code, which replaces the
                                // preset date range.
                                mYearId = mFilterBean.getDaterange_data().get(position).getCode();
                                getData(true);
                            }
                        })
                .bindItemLayout(R.layout.custome_item_layout)
                .show();
    }

    /**
     * Null data leaves the list, the load-more state and the empty view untouched.
     */
    private void updateList(boolean isRefresh, List<ProgressListBean.DataBean> dataList) {
        if (dataList == null) {
            return;
        }
        // Load-more stays on only after a full page: 20 rows enables it, and 0 to 19 rows turn it
        // off.
        mRefreshLayout.setEnableLoadmore(dataList.size() == PAGE_SIZE);
        if (isRefresh) {
            mList.clear();
        }
        mList.addAll(dataList);
        mListAdapter.notifyDataSetChanged();
        // The empty text and the list swap visibility, so an empty refresh shows only the empty
        // text.
        mTvNoData.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
        mRvList.setVisibility(mList.size() == 0 ? View.GONE : View.VISIBLE);
    }
}
