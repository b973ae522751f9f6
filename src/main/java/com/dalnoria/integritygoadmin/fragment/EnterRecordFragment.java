/*
 * Shows a paged list of sign-up records that can be filtered by search text, event date, sign-up
 * date and event type. Pull-to-refresh and every filter change call getData(true), which sends all
 * current filters with page 1; updateData then replaces the shared mDataList that the adapter
 * draws from. Load-more calls getData(false) to append the next page. The type options are fetched
 * once on first use and cached in mTypeList for the selection dialog. Only the newest list request
 * stays live, and all requests are dropped in onDestroyView.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseFragment;
import com.dalnoria.integritygoadmin.bean.ActiveTypeBean;
import com.dalnoria.integritygoadmin.bean.BaseBean;
import com.dalnoria.integritygoadmin.bean.RecordBean;
import com.dalnoria.integritygoadmin.dialog.CommonSelectDialog;
import com.dalnoria.integritygoadmin.net.ApiService;
import com.dalnoria.integritygoadmin.net.HttpUtil;
import com.dalnoria.integritygoadmin.ui.user.LoginActivity;
import com.dalnoria.integritygoadmin.uitls.BitmapFillet;
import com.dalnoria.integritygoadmin.uitls.CommonUtil;
import com.dalnoria.integritygoadmin.uitls.DatePickerDialogUtil;
import com.dalnoria.integritygoadmin.uitls.MyTimeUtils;
import com.dalnoria.integritygoadmin.uitls.RefreshInitUtils;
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
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.SerialDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class EnterRecordFragment extends BaseFragment {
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
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_date)
    TextView mTvActiveDate;
    @BindView(R.id.tv_submit)
    TextView mTvSubmitDate;
    @BindView(R.id.tv_type)
    TextView mTvType;

    /**
     * Reads mDataList directly, so a change to that list appears only after notifyDataSetChanged
     * is called.
     */
    private CommonAdapter<RecordBean> mAdapter;

    /**
     * First page number sent to the server; the load-more page is counted up from it.
     */
    private final int PAGE_START = 1;
    /**
     * Rows asked for per page. It also decides whether another page may exist: a reply of exactly
     * 20 rows turns load-more on.
     */
    private final int PAGE_SIZE = 20;
    /**
     * Filter values sent with every list request. Each starts empty, and the date pickers' clear
     * actions set theirs back to empty.
     */
    private String mTypeId = "";
    private String mActiveDate = "";
    private String mSubmitDate = "";
    /**
     * Cached type options. Entry 0 is added locally with an empty category id, and the rest come
     * from the server in reply order.
     */
    private ArrayList<ActiveTypeBean> mTypeList = new ArrayList<>();
    /**
     * Rows on screen. This list is shared with the adapter and is changed only on the main thread,
     * where every reply is observed.
     */
    private List<RecordBean> mDataList = new ArrayList<>();
    /**
     * Requests still running. They are disposed with the view, so no late reply reaches a view
     * that is gone.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * The list request now running. A newer one disposes it, so an older reply cannot replace the
     * newer list.
     */
    private SerialDisposable mDataDisposable = new SerialDisposable();

    @Override
    protected int onSetContentView() {
        return R.layout.fragment_enter_record;
    }

    @Override
    protected void onInitView(View contentView) {
        // onInit uses the bound fields and the @OnClick handler, so binding has to happen first.
        ButterKnife.bind(this, contentView);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Item change animations run with zero duration.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        RefreshInitUtils.initFresh(refreshLayout,classicsHeader,classicsFooter);
        refreshLayout.setEnableRefresh(true);
        // Load-more stays off until updateData sees a full first page.
        refreshLayout.setEnableLoadmore(false);
        // Pull-to-refresh reloads from page 1.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData(true);
            }
        });
        // Load-more appends the next page.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                getData(false);
            }
        });
        // Each row binds one RecordBean from mDataList at the given position.
        mAdapter = new CommonAdapter<RecordBean>(getActivity(),R.layout.item_record,mDataList) {
            @Override
            protected void convert(ViewHolder holder, RecordBean entity, int position) {
                holder.setText(R.id.tv_name,entity.getCustomer_name());
                // The remark line is the sign-up date and time followed by a fixed suffix.
                holder.setText(R.id.tv_remark,entity.getSignup_date()+" "+entity.getSignup_time()+" 已報名");
                holder.setText(R.id.tv_title,entity.getEvent_name());
                // Event date, weekday and time, joined by single spaces.
                holder.setText(R.id.tv_time,entity.getEvent_date()+" "+entity.getEvent_week()+" "+entity.getEvent_time());
                ImageView imageView = holder.getView(R.id.iv_type);
                // Loads the record image into the type icon, with R.mipmap.ic_active passed as the
                // fallback resource.
                BitmapFillet.loadRoundImage(getContext(),0,entity.getImage(),R.mipmap.ic_active,imageView);

            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit starts a new first-page request, which disposes the one still running,
            // so a slow older reply cannot arrive after a newer one and replace it.
            @Override
            public void afterTextChanged(Editable editable) {
                getData(true);
            }
        });
        // Starts the first load through the refresh listener, so getData(true) runs with every
        // filter still empty.
        refreshLayout.autoRefresh();
    }


    /**
     * One handler serves all three filter layouts and picks the action by view id.
     */
    @OnClick({R.id.layout_type,R.id.layout_date,R.id.layout_submit})
    public void typeLayout(View v){
        switch (v.getId()){
            case R.id.layout_type:
                // The type list is fetched only when the cache is empty. Later clicks open the
                // dialog from mTypeList without a request.
                if (mTypeList.size()==0){
                    getType();
                }else{
                    selectType();
                }
                break;
            case R.id.layout_date:
                DatePickerDialogUtil activeDatePicker = new DatePickerDialogUtil();
                // The picker is given a Calendar set to the current time.
                Calendar calendar = Calendar.getInstance();
                activeDatePicker.showDatePickerBtnDialog(getActivity(), new DatePickerDialogUtil.DatePickerClak() {
                    @Override
                    public void getdate(String date) {
                        // The raw date is kept for the request, and only the label shows the
                        // formatted form.
                        mActiveDate = date;
                        mTvActiveDate.setText(MyTimeUtils.getHKDate(date));
                        getData(true);
                    }

                    @Override
                    public void getCler() {
                        // Clearing restores the placeholder label and reloads with no event date.
                        mActiveDate = "";
                        mTvActiveDate.setText("活動日期");
                        getData(true);
                    }
                }, calendar);
                break;
            case R.id.layout_submit:
                DatePickerDialogUtil submitDatePicker = new DatePickerDialogUtil();
                Calendar submitCalendar = Calendar.getInstance();
                submitDatePicker.showDatePickerBtnDialog(getActivity(), new DatePickerDialogUtil.DatePickerClak() {
                    @Override
                    public void getdate(String date) {
                        mSubmitDate = date;
                        mTvSubmitDate.setText(MyTimeUtils.getHKDate(date));
                        // Only this branch clears the list before reloading. getData(true) clears
                        // it again anyway when a good response comes in. The adapter is told at
                        // once, so no row of the old list stays on screen if none comes.
                        mDataList.clear();
                        mAdapter.notifyDataSetChanged();
                        getData(true);
                    }

                    @Override
                    public void getCler() {
                        mSubmitDate = "";
                        mTvSubmitDate.setText("報名日期");
                        getData(true);
                    }
                }, submitCalendar);
                break;
        }
    }

    private void getType(){
        Map<String,String> map = UrlUtil.getCommonParams();
        // When UrlUtil gives no common parameters, the login screen opens and no request is made.
        if (map==null){
            startActivity(new Intent(getContext(), LoginActivity.class));
        }else{
            // The progress dialog shown here is dismissed in both onNext and onError.
            showProgressDialog();
            CommonUtil.isNetWorkConnected(getContext());
            HttpUtil.getInstance().create(ApiService.class).getActiveTypeList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean<List<ActiveTypeBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Tracked only in mDisposables, not in mDataDisposable, so a list
                            // request never cancels a type fetch.
                            mDisposables.add(d);
                        }

                        @Override
                        public void onNext(BaseBean<List<ActiveTypeBean>> baseBean) {
                            dismissProgressDialog();
                            if (baseBean.getStatus().equals("1")){
                                // Cleared before refilling, so a second successful fetch does not
                                // double the entries. On any other status the dialog just closes
                                // and the cache stays unchanged.
                                mTypeList.clear();
                                // Picking this first entry sets mTypeId to an empty string.
                                ActiveTypeBean entity = new ActiveTypeBean();
                                entity.setCategory_name("全部類型");
                                entity.setCategory_id("");
                                mTypeList.add(entity);
                                mTypeList.addAll(baseBean.getList());
                                // The dialog opens as soon as the types arrive, so the first click
                                // goes straight to the choice.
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
    }

    private void selectType(){
        ArrayList<String> list = new ArrayList<>();
        // Stays -1 when no type name equals the label text, for example while the label still
        // shows its initial text.
        int pos = -1;
        for (int i = 0; i < mTypeList.size(); i++) {
            list.add(mTypeList.get(i).getCategory_name());
            if (mTypeList.get(i).getCategory_name().equals(mTvType.getText().toString())){
                pos = i;
            }
        }
        CommonSelectDialog typeDialog = new CommonSelectDialog(getContext(),"請選擇類型", list,pos, new CommonSelectDialog.OptionSelectCallBack() {
            @Override
            public void onItemClick(int position) {
                // The position indexes mTypeList directly, because the names list was built from
                // it in the same order.
                mTypeId = mTypeList.get(position).getCategory_id();
                mTvType.setText(mTypeList.get(position).getCategory_name());
                // Reloads through the refresh layout so the header shows, and this ends in
                // getData(true).
                refreshLayout.autoRefresh();
            }
        });
        typeDialog.show();
    }

    private void getData(boolean isFresh){
        // Example: with 40 rows loaded, load-more asks for page 1 + 40 / 20 = 3. A fresh load
        // always asks for page 1.
        int pageNo = PAGE_START;
        if (!isFresh){
            pageNo += (mDataList.size() / PAGE_SIZE);
        }
        HttpUtil.getInstance().create(ApiService.class)
                .getRecord(UserUtil.getUserBean().getId(),
                        UserUtil.getUserBean().getTocken(),
                        mActiveDate,mSubmitDate,mTypeId,
                        mEtSearch.getText().toString(),
                        String.valueOf(pageNo),String.valueOf(PAGE_SIZE))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<RecordBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Setting the new request disposes the previous list request, so only the
                        // newest reply can reach updateData.
                        mDataDisposable.set(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(BaseBean<List<RecordBean>> baseBean) {
                        // refreshLayout is null once the binding's unbind has run, so it is
                        // checked before use.
                        if (refreshLayout!=null){
                            // Both are finished because this observer serves both refresh and
                            // load-more requests.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                        }
                        if (null != baseBean) {
                            if (baseBean.getStatus().equals("1")){
                                // Only status "1" changes the list. Any other status shows the
                                // server's message and leaves the rows as they were.
                                updateData(isFresh,baseBean.getList());
                            }else{
                                ToastUtils.show(baseBean.getMsg());
                            }
                        }else{
                            ToastUtils.show("請檢查當前網絡是否正常使用。");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request finishes the spinner and keeps the current rows.
                        if (refreshLayout!=null){
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                        }
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void updateData(boolean isFresh,List<RecordBean> list){
        // A missing list leaves the rows and the load-more state unchanged.
        if (list == null) {
            return;
        }

        if (isFresh) {
            mDataList.clear();
        }
        // Example: a 20-row reply keeps load-more on, while a 7-row reply turns it off because the
        // last page has been reached.
        refreshLayout.setEnableLoadmore(list.size() == PAGE_SIZE);

        mDataList.addAll(list);
        mAdapter.notifyDataSetChanged();

        // Exactly one of the list and the empty-state text is visible: with 0 rows, only the text
        // shows.
        mRecyclerView.setVisibility(mDataList.size() > 0 ? View.VISIBLE : View.GONE);
        mTvNoData.setVisibility(mDataList.size() == 0 ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes every tracked request but keeps the container usable, so requests added
        // after the view is created again are still tracked.
        mDisposables.clear();
    }
}
