/*
 * Shows the sign-in records as a paged list that the user narrows by type, date, status and search
 * text. Each filter dialog stores its choice in a field and calls autoRefresh, whose listener runs
 * getData(true). Typing in the search box calls getData(true) directly, and load-more calls
 * getData(false). getData reads every filter field at call time and sends them with a page number.
 * It hands the reply to updateData, which replaces or extends mDataList and redraws the adapter
 * built on that list. The type list is fetched only when the type row is tapped while that list is
 * still empty.
 */
package com.dalnoria.integritygoadmin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseFragment;
import com.dalnoria.integritygoadmin.bean.ActiveTypeBean;
import com.dalnoria.integritygoadmin.bean.BaseBean;
import com.dalnoria.integritygoadmin.bean.SignRecordListBean;
import com.dalnoria.integritygoadmin.bean.SignRecordListBean.SignRecordBean;
import com.dalnoria.integritygoadmin.dialog.CommonSelectDialog;
import com.dalnoria.integritygoadmin.net.ApiService;
import com.dalnoria.integritygoadmin.net.HttpUtil;
import com.dalnoria.integritygoadmin.ui.user.LoginActivity;
import com.dalnoria.integritygoadmin.uitls.CommonUtil;
import com.dalnoria.integritygoadmin.uitls.DatePickerDialogUtil;
import com.dalnoria.integritygoadmin.uitls.PictureUtils;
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
import io.reactivex.disposables.SerialDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * @description： 签到记录
 */

public class SignRecordFragment extends BaseFragment {

    /**
     * First page number. Pages count from 1, so getData adds the number of full pages already
     * loaded to this.
     */
    private final int PAGE_START = 1;
    /**
     * Rows asked for per request. getData uses it to work out the next page, and updateData uses
     * it to decide whether another page may exist.
     */
    private final int PAGE_SIZE = 20;

    /**
     * Category id sent as the type filter. The all-types entry built in getType carries this same
     * initial value, so choosing it restores the starting filter.
     */
    private String mTypeId = "";
    /**
     * Date filter, built in selectDate as year, month and day joined by "-". The dialog's option
     * button resets it to its initial value.
     */
    private String mDate = "";
    /**
     * Status filter. selectStatus writes "0" for position 1, "1" for position 2 and "all" for
     * anything else.
     */
    private String mStatusId = "all";
    private CommonAdapter<SignRecordBean> mAdapter;
    /**
     * Choices for the type dialog, with the added all-types entry first. While the list is empty,
     * a tap on the type row fetches it instead of opening the dialog.
     */
    private ArrayList<ActiveTypeBean> mTypeList = new ArrayList<>();
    /**
     * List given to the adapter. updateData edits it in place and then notifies the adapter.
     */
    private List<SignRecordBean> mDataList = new ArrayList<>();
    /**
     * The list request now running. A newer one disposes it, so an older reply cannot replace the
     * newer list.
     */
    private SerialDisposable mDataDisposable = new SerialDisposable();

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.header)
    ClassicsHeader classicsHeader;
    @BindView(R.id.footer)
    ClassicsFooter classicsFooter;
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    @Override
    protected int onSetContentView() {
        return R.layout.fragment_sign_record;
    }

    @Override
    protected void onInitView(View view) {
        // Fills the @BindView fields. onInit uses them, so they must be bound first.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // Each row shows the customer and the check-in date, time and status in one line. The row
        // also shows the event's name, date, weekday and time, plus its image.
        mAdapter = new CommonAdapter<SignRecordBean>(getContext(), R.layout.item_record, mDataList) {
            @Override
            protected void convert(ViewHolder holder, SignRecordBean bean, int position) {
                holder.setText(R.id.tv_name, bean.getCustomer_name());
                holder.setText(R.id.tv_remark, bean.getCheckin_date() + " " + bean.getCheckin_time() + " " + bean.getEvent_status());
                holder.setText(R.id.tv_title, bean.getEvent_name());
                holder.setText(R.id.tv_time, bean.getEvent_date() + " " + bean.getEvent_week() + " " + bean.getEvent_time());
                PictureUtils.loadUrlPic(mContext, bean.getImage(), holder.getView(R.id.iv_type));
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Item changes are shown at once rather than cross-faded.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mRecyclerView.setAdapter(mAdapter);

        RefreshInitUtils.initFresh(refreshLayout, classicsHeader, classicsFooter);
        refreshLayout.setEnableRefresh(true);
        // Load-more stays off until updateData receives a full page.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down or an autoRefresh call reloads from page 1 and replaces the list.
                getData(true);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Fetches the page after the rows already held and appends it.
                getData(false);
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a fresh page-1 request without showing the refresh header.
                // Each new request disposes the one still running, so only the reply for the
                // latest text reaches updateData.
                getData(true);
            }
        });
        // First load, shown through the refresh header.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.layout_type, R.id.layout_date, R.id.layout_status})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_type:
                // An empty list means the types were never loaded or the last fetch failed, so the
                // tap retries the fetch. Otherwise it reuses the cached list.
                if (mTypeList.size() == 0) {
                    getType();
                } else {
                    selectType();
                }
                break;
            case R.id.layout_date:
                selectDate();
                break;
            case R.id.layout_status:
                selectStatus();
                break;
        }
    }

    /**
     * Fetches the activity types behind a progress dialog. On success it rebuilds mTypeList with
     * an all-types entry at the front and opens the type dialog.
     */
    private void getType() {
        Map<String, String> params = UrlUtil.getCommonParams();
        if (params == null) {
            // With no common params, the login screen opens and no request is sent.
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        showProgressDialog();
        CommonUtil.isNetWorkConnected(getContext());
        HttpUtil.getInstance().create(ApiService.class)
                .getActiveTypeList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ActiveTypeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ActiveTypeBean>> listBaseBean) {
                        dismissProgressDialog();
                        // Any status other than "1" only closes the progress dialog and leaves
                        // mTypeList empty, so the next tap fetches again.
                        if (listBaseBean.getStatus().equals("1")) {
                            mTypeList.clear();
                            // The all-types entry goes first so that picking it resets mTypeId.
                            // Its name also matches the label, so selectType can preselect it.
                            ActiveTypeBean typeAll = new ActiveTypeBean();
                            typeAll.setCategory_name("全部類型");
                            typeAll.setCategory_id("");
                            mTypeList.add(typeAll);
                            mTypeList.addAll(listBaseBean.getList());
                            selectType();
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

    private void selectDate() {
        // The picker opens on the current day and labels its extra option "全部日期".
        DatePickerDialogUtil.showSelectDateDialog(getContext(), "全部日期", Calendar.getInstance(), new DatePickerDialogUtil.SelectDateCallback() {
            @Override
            public void onDateSelect(Calendar calendar) {
                String year = TimeUtils.formatTime(calendar.get(Calendar.YEAR));
                // Calendar.MONTH counts from 0, so the 1 is added to get the calendar month (MONTH
                // 2 gives 3).
                String month = TimeUtils.formatTime(1 + calendar.get(Calendar.MONTH));
                String day = TimeUtils.formatTime(calendar.get(Calendar.DAY_OF_MONTH));
                // The same picked values are shown as day/month/year but sent as year-month-day.
                mTvDate.setText(day + "/" + month + "/" + year);
                mDate = year + "-" + month + "-" + day;
                // Runs after mDate changes, so the refresh sends the new date.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onOptionClick() {
                mTvDate.setText("全部日期");
                mDate = "";
                refreshLayout.autoRefresh();
            }
        });
    }

    private void selectType() {
        ArrayList<String> typeNameList = new ArrayList<>();
        // Stays -1 when no type name equals the current label, for example before any type has
        // been chosen.
        int position = -1;
        for (int i = 0; i < mTypeList.size(); i++) {
            typeNameList.add(mTypeList.get(i).getCategory_name());
            // Matches on the display name. If two types share a name, the later one is preselected
            // because the loop keeps going.
            if (mTypeList.get(i).getCategory_name().equals(mTvType.getText().toString())) {
                position = i;
            }
        }
        new CommonSelectDialog(getContext(), "請選擇類型", typeNameList, position, new CommonSelectDialog.OptionSelectCallBack() {
            @Override
            public void onItemClick(int position) {
                // typeNameList was built in the same order as mTypeList, so the dialog position
                // indexes mTypeList directly.
                mTypeId = mTypeList.get(position).getCategory_id();
                mTvType.setText(mTypeList.get(position).getCategory_name());
                refreshLayout.autoRefresh();
            }
        }).show();
    }

    private void selectStatus() {
        final ArrayList<String> dataList = new ArrayList<>();
        dataList.add("全部狀態");
        dataList.add("未簽到");
        dataList.add("已簽到");
        // Preselects the row whose label equals the text shown now, or none (-1) if nothing
        // matches.
        int position = -1;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).equals(mTvStatus.getText().toString())) {
                position = i;
            }
        }
        new CommonSelectDialog(getContext(), "請選擇狀態", dataList, position, new CommonSelectDialog.OptionSelectCallBack() {
            @Override
            public void onItemClick(int position) {
                // Maps the dialog row to the value the server gets: row 0 "全部狀態" gives "all", row
                // 1 "未簽到" gives "0", and row 2 "已簽到" gives "1".
                if (position == 1) {
                    mStatusId = "0";
                } else if (position == 2) {
                    mStatusId = "1";
                } else {
                    mStatusId = "all";
                }
                mTvStatus.setText(dataList.get(position));
                refreshLayout.autoRefresh();
            }
        }).show();
    }

    private void getData(boolean refresh) {
        // On load-more the page follows from the rows held, using integer division. For example,
        // 40 rows gives 40 / 20 = 2, so page 3 is requested. Load-more is only enabled after a
        // full page, so the count is then a whole number of pages.
        int page = PAGE_START;
        if (!refresh) {
            page += mDataList.size() / PAGE_SIZE;
        }
        HttpUtil.getInstance()
                .create(ApiService.class)
                .getSignRecordList(UrlUtil.getCommonParams(), UserUtil.getUserBean().getId(),
                        String.valueOf(page), String.valueOf(PAGE_SIZE), mTypeId, mDate, mStatusId, mEtSearch.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SignRecordListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // set() disposes the request held before, so its reply never reaches
                        // updateData or overwrites newer data.
                        mDataDisposable.set(d);
                    }

                    @Override
                    public void onNext(SignRecordListBean listBean) {
                        // unbind() sets this field to null, so a reply that arrives after the view
                        // is gone skips the indicators.
                        if (refreshLayout != null) {
                            // Both indicators are finished because this one callback serves
                            // pull-down, autoRefresh, search and load-more alike.
                            refreshLayout.finishLoadmore();
                            refreshLayout.finishRefresh();
                        }
                        if (listBean != null) {
                            // Only status "1" updates the list. Any other status shows the
                            // server's message and keeps the current rows.
                            if (listBean.getStatus().equals("1")) {
                                updateData(refresh, listBean.getList());
                            } else {
                                ToastUtils.show(listBean.getMsg());
                            }
                        } else {
                            ToastUtils.show("請檢查當前網絡是否正常使用。");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadmore();
                            refreshLayout.finishRefresh();
                        }
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A refresh clears the rows before adding the page, so a refresh that returns an empty page
     * empties the list. Load-more is turned on only when the page is exactly full. For example, 20
     * rows allow another page and 7 rows stop further paging. The recycler and the empty-state
     * text then swap visibility based on the total row count.
     */
    private void updateData(boolean refresh, List<SignRecordBean> beanList) {
        // Returns early for an absent page; an empty one clears a refresh and shows the empty text.
        if (beanList == null) {
            return;
        }
        if (refresh) {
            mDataList.clear();
        }
        refreshLayout.setEnableLoadmore(beanList.size() == PAGE_SIZE);
        mDataList.addAll(beanList);
        mAdapter.notifyDataSetChanged();
        mRecyclerView.setVisibility(mDataList.size() > 0 ? View.VISIBLE : View.GONE);
        mTvNoData.setVisibility(mDataList.size() == 0 ? View.VISIBLE : View.GONE);
    }
}
