/*
 * Shows a paged, filterable list of job applicants and lets the user open, edit or update each
 * one. onInitView wires the list adapter, search box and pull-to-refresh, then calls getFilter;
 * only when the filter options load does the first getData run. The status, area and time dialogs,
 * the search box, refresh and load-more all call getData, which reads the three filter ids and the
 * search text from shared fields. updateList merges each reply into mList, which backs the
 * adapter. Requests are tracked in disposables that onDestroyView clears.
 */
package com.dalnoria.integritygoadmin.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseFragment;
import com.dalnoria.integritygoadmin.bean.CandidateFilterBean;
import com.dalnoria.integritygoadmin.bean.CandidateListBean;
import com.dalnoria.integritygoadmin.net.ApiService;
import com.dalnoria.integritygoadmin.net.HttpUtil;
import com.dalnoria.integritygoadmin.ui.pictureview.PictureViewActivity;
import com.dalnoria.integritygoadmin.ui.visit.EditCandidateActivity;
import com.dalnoria.integritygoadmin.ui.visit.ProgressListActivity;
import com.dalnoria.integritygoadmin.ui.visit.UpdateProgressActivity;
import com.dalnoria.integritygoadmin.uitls.DensityUtils;
import com.dalnoria.integritygoadmin.uitls.InputUtils;
import com.dalnoria.integritygoadmin.uitls.PictureUtils;
import com.dalnoria.integritygoadmin.uitls.RefreshInitUtils;
import com.dalnoria.integritygoadmin.uitls.TimeUtils;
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

/**
 * 應徵者列表
 */
public class CandidateFragment extends BaseFragment {

    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.tv_sum)
    TextView mTvSum;
    @BindView(R.id.iv_schedule)
    ImageView mIvSchedule;
    /**
     * Renders mList directly, so any change to mList must be followed by a notify call, as
     * updateList does.
     */
    private CommonAdapter<CandidateListBean.IntervieweeListBean> mAdapter;

    /**
     * Filter ids sent with every list request. An empty id is what the inserted catch-all entries
     * carry, so it is sent when no narrower option has been picked or when filters never loaded.
     */
    private String mStatusId = "";
    private String mAreaId = "";
    private String mTimeId = "";
    /**
     * The first page number, which getData asks for on a refresh.
     */
    private final int PAGE_START = 1;
    /**
     * Used twice: to derive the next page number from how many rows are loaded, and to decide
     * whether a reply was a full page and more may follow.
     */
    private final int PAGE_SIZE = 20;
    private CandidateFilterBean mFilterBean;
    /**
     * Filled only by updateList; a refresh clears it and a load-more appends to it.
     */
    private ArrayList<CandidateListBean.IntervieweeListBean> mList = new ArrayList<>();
    /**
     * Requests still running. They are disposed with the view, so no late reply reaches a view
     * that is gone.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * The list request now running. A newer one disposes it, so an older reply cannot replace the
     * newer list or add a stale page to it.
     */
    private SerialDisposable mDataDisposable = new SerialDisposable();

    @Override
    protected void onInit(Bundle savedInstanceState) {

    }

    @Override
    protected int onSetContentView() {
        return R.layout.fragment_candidate;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onInitView(View view) {
        // Binding must happen first, because every view field used below comes from it.
        ButterKnife.bind(this, view);
        // The banner height is 18.5% of the screen width minus 40 dip of margin. If 40 dip is 120
        // px on a 1080 px screen, w is 960 and h is 177, since intValue drops the .6.
        int w = getActivity().getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dip2px(getActivity(), 40);
        int h = new Double(w * 0.185).intValue();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);
        mIvSchedule.setLayoutParams(lp);
        // Each row is bound from one applicant; the row's photo strip and buttons are rebuilt on
        // every bind because rows are recycled.
        mAdapter = new CommonAdapter<CandidateListBean.IntervieweeListBean>(getActivity(), R.layout.item_candidate, mList) {
            @Override
            protected void convert(ViewHolder holder, final CandidateListBean.IntervieweeListBean item, int position) {
                // The shown number is the 1-based row position, not an id, so it changes as the
                // list changes.
                holder.setText(R.id.tv_index, TimeUtils.formatTime(position + 1));//編號
                holder.setText(R.id.tv_time, InputUtils.getContent(item.getIn_dateadded()));//面試時間
                holder.setText(R.id.tv_name, InputUtils.getContent(item.getIn_name()));//姓名
                holder.setText(R.id.tv_sex, InputUtils.getContent(item.getIn_gender()));//性別
                holder.setText(R.id.tv_phone, InputUtils.getContent(item.getIn_tel()));//電話
                holder.setText(R.id.tv_age, InputUtils.getContent(item.getIn_age()));//年齡
                holder.setText(R.id.tv_education, InputUtils.getContent(item.getIn_education()));//學歷
                holder.setText(R.id.tv_job, InputUtils.getContent(item.getIn_job()));//職務
                holder.setText(R.id.tv_work, InputUtils.getContent(item.getIn_industry()));//產業
                holder.setText(R.id.tv_income, InputUtils.getContent(item.getIn_salary()));//年收
                holder.setText(R.id.tv_marry, InputUtils.getContent(item.getIn_marital_status()));//婚姻狀態
                holder.setText(R.id.tv_child, InputUtils.getContent(item.getIn_child()));//子女
                holder.setText(R.id.tv_year_child, InputUtils.getContent(item.getIn_child_age()));//子女年齡
                // Joins the test names with commas, with none after the last: ["A","B","C"] gives
                // "A,B,C". An empty list leaves exam empty.
                String exam = "";
                for (int i = 0; i < item.getExem_name().size(); i++) {
                    exam += item.getExem_name().get(i);
                    if (i != item.getExem_name().size() - 1) {
                        exam += ",";
                    }
                }
                holder.setText(R.id.tv_exam, InputUtils.getContent(exam));//測驗結果
                holder.setText(R.id.tv_invitees, InputUtils.getContent(item.getIn_invite()));//招募人員

                //照片
                final ArrayList<String> list = new ArrayList<>();
                RecyclerView rvPhotos = holder.getView(R.id.rv_photos);
                if (!TextUtils.isEmpty(item.getImg1())) {
                    list.add(item.getImg1());
                }
                if (!TextUtils.isEmpty(item.getImg2())) {
                    list.add(item.getImg2());
                }
                if (!TextUtils.isEmpty(item.getImg3())) {
                    list.add(item.getImg3());
                }
                // With no images the strip is hidden; otherwise a new horizontal adapter is set
                // each bind so a recycled row never keeps another applicant's photos.
                if (list.size() == 0) {
                    rvPhotos.setVisibility(View.GONE);
                } else {
                    rvPhotos.setVisibility(View.VISIBLE);
                    CommonAdapter<String> photoAdapter = new CommonAdapter<String>(getActivity(), R.layout.item_photo_candidate, list) {
                        @Override
                        protected void convert(ViewHolder holder, String item, final int position) {
                            PictureUtils.loadUrlPic(mContext, item, holder.getView(R.id.iv_photo));
                            holder.setOnClickListener(R.id.iv_photo, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, PictureViewActivity.class);
                                    intent.putExtra("share", true);
                                    intent.putExtra("deletable", false);
                                    // The tapped index and the whole list are passed so the viewer
                                    // opens on that picture and can page through the rest.
                                    intent.putExtra("position", position);
                                    intent.putExtra("imageList", list);
                                    startActivity(intent);
                                }
                            });
                        }
                    };
                    rvPhotos.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    rvPhotos.setAdapter(photoAdapter);
                }

                //狀態
                PictureUtils.loadUrlPic(getActivity(), item.getIn_status_icon(), holder.getView(R.id.iv_status));
                holder.setText(R.id.tv_status, item.getIn_status());
                ((TextView) holder.getView(R.id.tv_status)).setTextColor(Color.parseColor(item.getIn_status_color()));
                try {
                    // Inserting 66 after the hash turns an RGB color into a translucent one:
                    // "#FF0000" becomes "#66FF0000". Any exception from parsing or tinting is
                    // caught and the background is left as it was.
                    String color = item.getIn_status_color().replace("#", "#66");
                    holder.getView(R.id.tv_status).getBackground().setTint(Color.parseColor(color));//底色
                } catch (Exception e) {
                }

                holder.setOnClickListener(R.id.tv_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), EditCandidateActivity.class);
                        // The whole item is passed so the edit screen can fill in the current
                        // values; the update screen below gets only the id.
                        intent.putExtra("bean", item);
                        startActivity(intent);
                    }
                });
                holder.setOnClickListener(R.id.tv_update, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), UpdateProgressActivity.class);
                        intent.putExtra("id", item.getIn_id());
                        startActivity(intent);
                    }
                });
            }
        };
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRvList.setAdapter(mAdapter);

        InputUtils.addClearFunction(getActivity(), mEtSearch);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the field, starts a fresh page-1 query with the
                // current filters. Nothing limits how often this fires, so each keystroke sends
                // its own request, and getData disposes the one still running.
                getData(true);
            }
        });

        //下拉刷新
        RefreshInitUtils.initFresh(mRefreshLayout, header, footer, true, false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(true);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page and appends it; see getData for how the page is
                // chosen.
                getData(false);
            }
        });
        // The first list load is left to getFilter, so it runs with the default filters that
        // getFilter picks.
        getFilter();

        mIsInit = true;
    }

    @OnClick({R.id.tv_status, R.id.tv_area, R.id.tv_time, R.id.img_add, R.id.iv_schedule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_status:
                showSelectStatusDialog();
                break;
            case R.id.tv_area:
                showSelectAreaDialog();
                break;
            case R.id.tv_time:
                showSelectTimeDialog();
                break;
            case R.id.iv_schedule:
                startActivity(new Intent(getActivity(), ProgressListActivity.class));
                break;
            case R.id.img_add:
                startActivity(new Intent(getActivity(), EditCandidateActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Until the filter options have loaded, a tap only retries getFilter and shows no dialog, so
     * the user has to tap again.
     */
    private void showSelectStatusDialog() {
        if (mFilterBean == null) {
            getFilter();
            return;
        }
        // The dialog rows are built in the same order as status_data, so the picked position
        // indexes status_data directly.
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < mFilterBean.getStatus_data().size(); i++) {
            list.add(mFilterBean.getStatus_data().get(i).getStatus_name());
        }
        new XPopup.Builder(getActivity()).asBottomList("",
                list.toArray(new String[list.size()]),
                new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        mTvStatus.setText(mFilterBean.getStatus_data().get(position).getStatus_name());
                        mStatusId = mFilterBean.getStatus_data().get(position).getStatus_step();
                        // Any new filter choice reloads from page 1 and replaces the list.
                        getData(true);
                    }
                }).
                        bindItemLayout(R.layout.custome_item_layout).
                show();
    }

    /**
     * Works like the status dialog, over area_data, and sets mAreaId.
     */
    private void showSelectAreaDialog() {
        if (mFilterBean == null) {
            getFilter();
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < mFilterBean.getArea_data().size(); i++) {
            list.add(mFilterBean.getArea_data().get(i).getArea_name());
        }
        new XPopup.Builder(getActivity()).asBottomList("",
                list.toArray(new String[list.size()]),
                new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        mTvArea.setText(mFilterBean.getArea_data().get(position).getArea_name());
                        mAreaId = mFilterBean.getArea_data().get(position).getArea_id();
                        getData(true);
                    }
                }).
                        bindItemLayout(R.layout.custome_item_layout).
                show();
    }

    /**
     * Works like the status dialog, over daterange_data, and sets mTimeId.
     */
    private void showSelectTimeDialog() {
        if (mFilterBean == null) {
            getFilter();
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < mFilterBean.getDaterange_data().size(); i++) {
            list.add(mFilterBean.getDaterange_data().get(i).getName());
        }
        new XPopup.Builder(getActivity()).asBottomList("",
                list.toArray(new String[list.size()]),
                new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        mTvTime.setText(mFilterBean.getDaterange_data().get(position).getName());
                        mTimeId = mFilterBean.getDaterange_data().get(position).getCode();
                        getData(true);
                    }
                }).
                        bindItemLayout(R.layout.custome_item_layout).
                show();
    }

    /**
     * Loads the options for all three filters, adds the local catch-all entries, picks defaults,
     * then triggers the first list load. A progress dialog stays up until the reply or an error.
     */
    private void getFilter() {
        showProgressDialog();
        HttpUtil.getInstance().create(ApiService.class).getCandidateFilter(UrlUtil.getCommonKTSParams("ac2s4^#/[*"), UserUtil.getUserBean().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CandidateFilterBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(CandidateFilterBean result) {
                        dismissProgressDialog();
                        // On any other status the message is shown and mFilterBean stays null, so
                        // the next filter tap fetches again.
                        if (result.getStatus().equals("1")) {
                            mFilterBean = result;
                            // Three entries go in ahead of the server's statuses at positions 0, 1
                            // and 2. If the server sends [X, Y] the list becomes [all, 1000, 999,
                            // X, Y], and index 1 is picked as the default.
                            CandidateFilterBean.StatusDataBean bean0 = new CandidateFilterBean.StatusDataBean();
                            bean0.setStatus_name("全部狀態");
                            bean0.setStatus_step("");
                            mFilterBean.getStatus_data().add(0, bean0);
                            CandidateFilterBean.StatusDataBean bean1 = new CandidateFilterBean.StatusDataBean();
                            bean1.setStatus_name("啟用狀態");
                            bean1.setStatus_step("1000");
                            mFilterBean.getStatus_data().add(1, bean1);
                            CandidateFilterBean.StatusDataBean bean2 = new CandidateFilterBean.StatusDataBean();
                            bean2.setStatus_name("停用狀態");
                            bean2.setStatus_step("999");
                            mFilterBean.getStatus_data().add(2, bean2);
                            mTvStatus.setText(mFilterBean.getStatus_data().get(1).getStatus_name());
                            mStatusId = mFilterBean.getStatus_data().get(1).getStatus_step();

                            // The area list gets only a catch-all at the front, and no default is
                            // picked, so the area filter starts empty.
                            CandidateFilterBean.AreaDataBean area = new CandidateFilterBean.AreaDataBean();
                            area.setArea_name("全部區域");
                            area.setArea_id("");
                            mFilterBean.getArea_data().add(0, area);

                            CandidateFilterBean.DaterangeDataBean range = new CandidateFilterBean.DaterangeDataBean();
                            range.setName("全部時間");
                            range.setCode("");
                            mFilterBean.getDaterange_data().add(0, range);
                            // With the catch-all at 0, index 1 is the first server range. It is
                            // picked only if the server sent one; otherwise mTimeId stays empty.
                            if (mFilterBean.getDaterange_data().size() > 1) {
                                mTvTime.setText(mFilterBean.getDaterange_data().get(1).getName());
                                mTimeId = mFilterBean.getDaterange_data().get(1).getCode();
                            }
                            // Issued only after all defaults are set, so the first page uses them.
                            getData(true);
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        // The progress dialog is closed on both outcomes so it cannot stay on
                        // screen.
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds a request from the search text, the three filter ids and a page number, and hands the
     * reply to updateList. isRefresh picks page 1 and replacement, otherwise the next page and
     * appending.
     */
    public void getData(final boolean isRefresh) {
        String name = mEtSearch.getText().toString();
        int page = PAGE_START;
        if (!isRefresh) {
            // Full pages are assumed: with 40 rows loaded the next page is 1 + 40 / 20 = 3. After
            // a partial page load-more is turned off, so this path is not reached with a
            // remainder.
            page = page + mList.size() / PAGE_SIZE;
        }
        HttpUtil.getInstance().create(ApiService.class).getCandidateList(UrlUtil.getCommonKTSParams("@!getApplicantList$#!"), UserUtil.getUserBean().getId(), name, mStatusId, mAreaId, mTimeId, String.valueOf(page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CandidateListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Setting the serial holder disposes the previous list request; adding to
                        // the composite lets onDestroyView drop this one too.
                        mDataDisposable.set(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(CandidateListBean result) {
                        // Both indicators are stopped because the same observer serves refresh and
                        // load-more, and it does not track which one started it.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        if (result.getStatus().equals("1")) {
                            // The summary wording depends on the label that was picked, compared
                            // with the name given to the 999 entry; every other status uses the
                            // applicant count form.
                            if ("停用狀態".equals(mTvStatus.getText().toString())) {
                                mTvSum.setText("以下" + result.getTotal() + "條，為招募狀態為停用的記錄");
                            } else {
                                mTvSum.setText("共有" + result.getTotal() + "位應徵者");
                            }
                            // A non-success status leaves the list as it was and only shows the
                            // server message.
                            updateList(isRefresh, result.getIntervieweeList());
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list and the load-more state are left unchanged, so the
                        // user can pull or scroll to retry.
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
     * Merges one page into mList and updates the load-more switch and the empty view. A null list
     * returns at once, so nothing changes, not even load-more.
     */
    private void updateList(boolean isRefresh, List<CandidateListBean.IntervieweeListBean> list) {
        if (list == null) {
            return;
        }
        // A refresh replaces everything, so a new search or filter never mixes with old rows.
        if (isRefresh) {
            mList.clear();
        }
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        // Load-more is on only after a full page: 20 rows turn it on and 7 turn it off. A last
        // page of exactly 20 leaves it on, and the next request then returns fewer rows and turns
        // it off.
        mRefreshLayout.setEnableLoadmore(list.size() == PAGE_SIZE);
        // Visibility follows the whole list, not the page, so an empty load-more page keeps
        // earlier rows shown.
        mRvList.setVisibility(mList.size() == 0 ? View.GONE : View.VISIBLE);
        mTvNoData.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes every tracked request and keeps the composite usable, so requests from a
        // recreated view can be added again.
        mDisposables.clear();
    }
}
