/*
 * Shows five groups of customers fetched for one activity, lets the user tick people across the
 * groups, preview the ticked ones and submit them in one request. onInit wires five collapsible
 * lists and one preview list, all using the same row layout, then calls getOneKeyData to fill the
 * five backing lists from the first five entries of the server response. Selection is stored only
 * in each customer bean's select flag, so row taps and selectAll write the same objects that
 * updateData, view and confirm later read. confirm joins the ticked customer ids with commas and,
 * once the prompt dialog is accepted, oneKey posts them with the activity id taken from the
 * intent.
 */
package com.dalnoria.integritygoadmin.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.bean.OneKeyListBean;
import com.dalnoria.integritygoadmin.bean.ResultBean;
import com.dalnoria.integritygoadmin.net.ApiService;
import com.dalnoria.integritygoadmin.net.HttpUtil;
import com.dalnoria.integritygoadmin.uitls.CommonUtil;
import com.dalnoria.integritygoadmin.uitls.DialogUtils;
import com.dalnoria.integritygoadmin.uitls.StatusBarUtils;
import com.dalnoria.integritygoadmin.uitls.ToastUtils;
import com.dalnoria.integritygoadmin.uitls.UrlUtil;
import com.dalnoria.integritygoadmin.uitls.UserUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 一鍵報名
 */
public class OneKeyActivity extends BaseActivity {

    /**
     * Picker panel holding the five group headers and lists; showView switches between this panel
     * and mLayoutView, so exactly one of the two is visible after any showView call.
     */
    @BindView(R.id.layout_content)
    View mLayoutContent;
    @BindView(R.id.tv_content_a)
    TextView mTvContentA;
    @BindView(R.id.recycler_a)
    RecyclerView mRecyclerA;
    @BindView(R.id.tv_select_a)
    TextView mTvSelectA;
    @BindView(R.id.tv_content_b)
    TextView mTvContentB;
    @BindView(R.id.recycler_b)
    RecyclerView mRecyclerB;
    @BindView(R.id.tv_select_b)
    TextView mTvSelectB;
    @BindView(R.id.tv_content_c)
    TextView mTvContentC;
    @BindView(R.id.recycler_c)
    RecyclerView mRecyclerC;
    @BindView(R.id.tv_select_c)
    TextView mTvSelectC;
    @BindView(R.id.tv_content_d)
    TextView mTvContentD;
    @BindView(R.id.recycler_d)
    RecyclerView mRecyclerD;
    @BindView(R.id.tv_select_d)
    TextView mTvSelectD;
    @BindView(R.id.tv_content_e)
    TextView mTvContentE;
    @BindView(R.id.recycler_e)
    RecyclerView mRecyclerE;
    @BindView(R.id.tv_select_e)
    TextView mTvSelectE;
    /**
     * Total of ticked customers across all five groups, rewritten by updateData after every
     * selection change.
     */
    @BindView(R.id.tv_count)
    TextView mTvCount;
    /**
     * Preview panel shown by showView when at least one customer is ticked.
     */
    @BindView(R.id.layout_view)
    View mLayoutView;
    /**
     * Preview list of the ticked customers; its rows carry no click listener, so nothing can be
     * changed from the preview.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Backing lists for groups A to E, filled once by getOneKeyData from response entries 0 to 4
     * in that order. The adapters are built over these list objects and the code only adds to them
     * in place, never reassigning the fields.
     */
    private ArrayList<OneKeyListBean.ListBean.CustomerListBean> mDataAList = new ArrayList<>();
    private ArrayList<OneKeyListBean.ListBean.CustomerListBean> mDataBList = new ArrayList<>();
    private ArrayList<OneKeyListBean.ListBean.CustomerListBean> mDataCList = new ArrayList<>();
    private ArrayList<OneKeyListBean.ListBean.CustomerListBean> mDataDList = new ArrayList<>();
    private ArrayList<OneKeyListBean.ListBean.CustomerListBean> mDataEList = new ArrayList<>();
    /**
     * Snapshot of the ticked beans for the preview, cleared and refilled by showView each time the
     * preview opens.
     */
    private ArrayList<OneKeyListBean.ListBean.CustomerListBean> mDataViewList = new ArrayList<>();
    private CommonAdapter<OneKeyListBean.ListBean.CustomerListBean> mAAdapter;
    private CommonAdapter<OneKeyListBean.ListBean.CustomerListBean> mBAdapter;
    private CommonAdapter<OneKeyListBean.ListBean.CustomerListBean> mCAdapter;
    private CommonAdapter<OneKeyListBean.ListBean.CustomerListBean> mDAdapter;
    private CommonAdapter<OneKeyListBean.ListBean.CustomerListBean> mEAdapter;
    private CommonAdapter<OneKeyListBean.ListBean.CustomerListBean> mViewAdapter;
    /**
     * Expanded state of each group's list; updateList flips one flag per header tap, so the first
     * tap shows the list and the next hides it.
     */
    private boolean mShowAList = false;
    private boolean mShowBList = false;
    private boolean mShowCList = false;
    private boolean mShowDList = false;
    private boolean mShowEList = false;
    /**
     * Select-all state per group, flipped by selectAll and applied to every bean in that group;
     * tapping single rows does not change these flags or the button text.
     */
    private boolean mSelectAllA = false;
    private boolean mSelectAllB = false;
    private boolean mSelectAllC = false;
    private boolean mSelectAllD = false;
    private boolean mSelectAllE = false;
    /**
     * Activity id read from the intent extra "id" and passed unchanged to both the list request
     * and the submit request.
     */
    private String mId;

    @Override
    protected int onSetContentView() {
        return R.layout.activity_one_key;
    }

    @Override
    protected void onInitView() {
        // Fills the @BindView fields and wires the @OnClick handler; the view fields stay null
        // until this runs.
        ButterKnife.bind(this);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void onInit() {
        mId = getIntent().getStringExtra("id");
        mRecyclerA.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Group A adapter. Rows are numbered from one, so position 0 shows "1.", and an unticked
        // row hides the tick with INVISIBLE so the row keeps its layout. Tapping a row flips the
        // bean's flag, then updateData recounts the total and refreshes all five lists so the tick
        // is redrawn.
        mAAdapter = new CommonAdapter<OneKeyListBean.ListBean.CustomerListBean>(mContext, R.layout.item_one_key, mDataAList) {
            @Override
            protected void convert(ViewHolder holder, final OneKeyListBean.ListBean.CustomerListBean bean, final int position) {
                holder.setText(R.id.tv_count, (position + 1) + ".");
                holder.setText(R.id.tv_name, bean.getCustomer_name());
                holder.setText(R.id.tv_phone, bean.getCustomer_telephone());
                holder.getView(R.id.iv_select).setVisibility(bean.isSelect() ? View.VISIBLE : View.INVISIBLE);
                holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bean.setSelect(!bean.isSelect());
                        updateData();
                    }
                });
            }
        };
        mRecyclerA.setAdapter(mAAdapter);
        mRecyclerB.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Same row binding and tap handling as group A, over mDataBList.
        mBAdapter = new CommonAdapter<OneKeyListBean.ListBean.CustomerListBean>(mContext, R.layout.item_one_key, mDataBList) {
            @Override
            protected void convert(ViewHolder holder, final OneKeyListBean.ListBean.CustomerListBean bean, final int position) {
                holder.setText(R.id.tv_count, (position + 1) + ".");
                holder.setText(R.id.tv_name, bean.getCustomer_name());
                holder.setText(R.id.tv_phone, bean.getCustomer_telephone());
                holder.getView(R.id.iv_select).setVisibility(bean.isSelect() ? View.VISIBLE : View.INVISIBLE);
                holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bean.setSelect(!bean.isSelect());
                        updateData();
                    }
                });
            }
        };
        mRecyclerB.setAdapter(mBAdapter);
        mRecyclerC.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Same row binding and tap handling as group A, over mDataCList.
        mCAdapter = new CommonAdapter<OneKeyListBean.ListBean.CustomerListBean>(mContext, R.layout.item_one_key, mDataCList) {
            @Override
            protected void convert(ViewHolder holder, final OneKeyListBean.ListBean.CustomerListBean bean, final int position) {
                holder.setText(R.id.tv_count, (position + 1) + ".");
                holder.setText(R.id.tv_name, bean.getCustomer_name());
                holder.setText(R.id.tv_phone, bean.getCustomer_telephone());
                holder.getView(R.id.iv_select).setVisibility(bean.isSelect() ? View.VISIBLE : View.INVISIBLE);
                holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bean.setSelect(!bean.isSelect());
                        updateData();
                    }
                });
            }
        };
        mRecyclerC.setAdapter(mCAdapter);
        mRecyclerD.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Same row binding and tap handling as group A, over mDataDList.
        mDAdapter = new CommonAdapter<OneKeyListBean.ListBean.CustomerListBean>(mContext, R.layout.item_one_key, mDataDList) {
            @Override
            protected void convert(ViewHolder holder, final OneKeyListBean.ListBean.CustomerListBean bean, final int position) {
                holder.setText(R.id.tv_count, (position + 1) + ".");
                holder.setText(R.id.tv_name, bean.getCustomer_name());
                holder.setText(R.id.tv_phone, bean.getCustomer_telephone());
                holder.getView(R.id.iv_select).setVisibility(bean.isSelect() ? View.VISIBLE : View.INVISIBLE);
                holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bean.setSelect(!bean.isSelect());
                        updateData();
                    }
                });
            }
        };
        mRecyclerD.setAdapter(mDAdapter);
        mRecyclerE.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Same row binding and tap handling as group A, over mDataEList.
        mEAdapter = new CommonAdapter<OneKeyListBean.ListBean.CustomerListBean>(mContext, R.layout.item_one_key, mDataEList) {
            @Override
            protected void convert(ViewHolder holder, final OneKeyListBean.ListBean.CustomerListBean bean, final int position) {
                holder.setText(R.id.tv_count, (position + 1) + ".");
                holder.setText(R.id.tv_name, bean.getCustomer_name());
                holder.setText(R.id.tv_phone, bean.getCustomer_telephone());
                holder.getView(R.id.iv_select).setVisibility(bean.isSelect() ? View.VISIBLE : View.INVISIBLE);
                holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bean.setSelect(!bean.isSelect());
                        updateData();
                    }
                });
            }
        };
        mRecyclerE.setAdapter(mEAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Preview adapter, bound like the group rows but with no tap listener; every row shows the
        // tick because only ticked beans are copied into mDataViewList.
        mViewAdapter = new CommonAdapter<OneKeyListBean.ListBean.CustomerListBean>(mContext, R.layout.item_one_key, mDataViewList) {
            @Override
            protected void convert(ViewHolder holder, final OneKeyListBean.ListBean.CustomerListBean bean, final int position) {
                holder.setText(R.id.tv_count, (position + 1) + ".");
                holder.setText(R.id.tv_name, bean.getCustomer_name());
                holder.setText(R.id.tv_phone, bean.getCustomer_telephone());
                holder.getView(R.id.iv_select).setVisibility(bean.isSelect() ? View.VISIBLE : View.INVISIBLE);
            }
        };
        mRecyclerView.setAdapter(mViewAdapter);
        // The fetch starts only after all adapters exist, because its success path calls
        // updateView, which notifies every group adapter.
        getOneKeyData(mId);
    }

    @OnClick({R.id.tv_select_a, R.id.tv_content_a, R.id.tv_select_b, R.id.tv_content_b, R.id.tv_select_c,
            R.id.tv_content_c, R.id.tv_select_d, R.id.tv_content_d, R.id.tv_select_e, R.id.tv_content_e,
            R.id.tv_view, R.id.iv_back_content, R.id.tv_confirm, R.id.iv_back})
    public void onClick(View view) {
        // Header taps route to updateList and select-button taps to selectAll, with codes 1 to 5
        // standing for groups A to E; the remaining ids open the preview, submit, leave the
        // preview or close the screen.
        switch (view.getId()) {
            case R.id.tv_view:
                view();
                break;
            case R.id.tv_confirm:
                confirm();
                break;
            case R.id.iv_back_content:
                // Passing null makes showView fall into its empty branch, which returns to the
                // picker panel without touching the preview list.
                showView(null);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_select_a:
                selectAll(1);
                break;
            case R.id.tv_content_a:
                updateList(1);
                break;
            case R.id.tv_select_b:
                selectAll(2);
                break;
            case R.id.tv_content_b:
                updateList(2);
                break;
            case R.id.tv_select_c:
                selectAll(3);
                break;
            case R.id.tv_content_c:
                updateList(3);
                break;
            case R.id.tv_select_d:
                selectAll(4);
                break;
            case R.id.tv_content_d:
                updateList(4);
                break;
            case R.id.tv_select_e:
                selectAll(5);
                break;
            case R.id.tv_content_e:
                updateList(5);
                break;
        }
    }

    /**
     * 获取一键报名列表
     */
    private void getOneKeyData(String activityId) {
        showProgressDialog();
        CommonUtil.isNetWorkConnected(this);
        // Sends the logged-in user's id and the activity id; the work runs on the io scheduler and
        // results come back on the main thread, so the callbacks can update views and adapters
        // directly.
        HttpUtil.getInstance().create(ApiService.class).getOneKeyList(UrlUtil.getCommonKTSParams("78$5^e"), UserUtil.getUserBean().getId(), activityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OneKeyListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(OneKeyListBean result) {
                        dismissProgressDialog();
                        // A null body gets the same network-problem toast as a failed request.
                        if (result != null) {
                            if (result.getStatus().equals("1")) {
                                // The response must hold at least five entries, with entries 0 to
                                // 4 mapping to groups A to E. If an entry is missing, get throws,
                                // a format-error toast appears and the screen closes after 1000
                                // ms; groups filled before the throw keep their customers, and
                                // updateView still runs.
                                try {
                                    mDataAList.addAll(result.getList().get(0).getCustomer_list());
                                    mDataBList.addAll(result.getList().get(1).getCustomer_list());
                                    mDataCList.addAll(result.getList().get(2).getCustomer_list());
                                    mDataDList.addAll(result.getList().get(3).getCustomer_list());
                                    mDataEList.addAll(result.getList().get(4).getCustomer_list());
                                } catch (Exception e) {
                                    ToastUtils.showLong("數據格式有誤");
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 1000);
                                }
                                updateView();
                            } else {
                                // A status other than "1" shows the server's message and leaves
                                // every group empty.
                                ToastUtils.show(result.getMsg());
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

    private void updateView() {
        // Each header shows the group label followed by its customer count, for example a list of
        // 3 gives "（未報名3人）"; counts come from the list sizes at the moment of the call.
        mTvContentA.setText("1G（未報名" + mDataAList.size() + "人）");
        mTvContentB.setText("2W（未報名" + mDataBList.size() + "人）");
        mTvContentC.setText("57（未報名" + mDataCList.size() + "人）");
        mTvContentD.setText("AZ（未報名" + mDataDList.size() + "人）");
        mTvContentE.setText("DA（未報名" + mDataEList.size() + "人）");
        mAAdapter.notifyDataSetChanged();
        mBAdapter.notifyDataSetChanged();
        mCAdapter.notifyDataSetChanged();
        mDAdapter.notifyDataSetChanged();
        mEAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NewApi")
    private void updateList(int type) {
        if (type == 1) {
            mShowAList = !mShowAList;
            mRecyclerA.setVisibility(mShowAList ? View.VISIBLE : View.GONE);
            mTvContentA.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(mShowAList ? R.mipmap.icon_arrow_up_black : R.mipmap.icon_arrow_down_black), null);
        } else if (type == 2) {
            mShowBList = !mShowBList;
            mRecyclerB.setVisibility(mShowBList ? View.VISIBLE : View.GONE);
            mTvContentB.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(mShowBList ? R.mipmap.icon_arrow_up_black : R.mipmap.icon_arrow_down_black), null);
        } else if (type == 3) {
            mShowCList = !mShowCList;
            mRecyclerC.setVisibility(mShowCList ? View.VISIBLE : View.GONE);
            mTvContentC.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(mShowCList ? R.mipmap.icon_arrow_up_black : R.mipmap.icon_arrow_down_black), null);
        } else if (type == 4) {
            mShowDList = !mShowDList;
            mRecyclerD.setVisibility(mShowDList ? View.VISIBLE : View.GONE);
            mTvContentD.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(mShowDList ? R.mipmap.icon_arrow_up_black : R.mipmap.icon_arrow_down_black), null);
        } else if (type == 5) {
            mShowEList = !mShowEList;
            mRecyclerE.setVisibility(mShowEList ? View.VISIBLE : View.GONE);
            mTvContentE.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(mShowEList ? R.mipmap.icon_arrow_up_black : R.mipmap.icon_arrow_down_black), null);
        }
    }

    /**
     * Flips the group's select-all flag and copies it into every bean of that group, so group B
     * with 4 customers goes to 4 ticked on the first tap and 0 on the second, while the button
     * text switches between "取消全選" and "全選". updateData then refreshes the total and the lists.
     */
    private void selectAll(int type) {
        if (type == 1) {
            mSelectAllA = !mSelectAllA;
            for (int i = 0; i < mDataAList.size(); i++) {
                mDataAList.get(i).setSelect(mSelectAllA);
            }
            mTvSelectA.setText(mSelectAllA ? "取消全選" : "全選");
        }
        if (type == 2) {
            mSelectAllB = !mSelectAllB;
            for (int i = 0; i < mDataBList.size(); i++) {
                mDataBList.get(i).setSelect(mSelectAllB);
            }
            mTvSelectB.setText(mSelectAllB ? "取消全選" : "全選");
        }
        if (type == 3) {
            mSelectAllC = !mSelectAllC;
            for (int i = 0; i < mDataCList.size(); i++) {
                mDataCList.get(i).setSelect(mSelectAllC);
            }
            mTvSelectC.setText(mSelectAllC ? "取消全選" : "全選");
        }
        if (type == 4) {
            mSelectAllD = !mSelectAllD;
            for (int i = 0; i < mDataDList.size(); i++) {
                mDataDList.get(i).setSelect(mSelectAllD);
            }
            mTvSelectD.setText(mSelectAllD ? "取消全選" : "全選");
        }
        if (type == 5) {
            mSelectAllE = !mSelectAllE;
            for (int i = 0; i < mDataEList.size(); i++) {
                mDataEList.get(i).setSelect(mSelectAllE);
            }
            mTvSelectE.setText(mSelectAllE ? "取消全選" : "全選");
        }
        updateData();
    }

    private void updateData() {
        // Counts ticked beans by scanning all five groups, so 2 ticked in A and 3 in D give "已選 5
        // 人". All five adapters are refreshed because the caller may have changed any group.
        int selectedCount = 0;
        for (int i = 0; i < mDataAList.size(); i++) {
            if (mDataAList.get(i).isSelect()) {
                selectedCount++;
            }
        }
        for (int i = 0; i < mDataBList.size(); i++) {
            if (mDataBList.get(i).isSelect()) {
                selectedCount++;
            }
        }
        for (int i = 0; i < mDataCList.size(); i++) {
            if (mDataCList.get(i).isSelect()) {
                selectedCount++;
            }
        }
        for (int i = 0; i < mDataDList.size(); i++) {
            if (mDataDList.get(i).isSelect()) {
                selectedCount++;
            }
        }
        for (int i = 0; i < mDataEList.size(); i++) {
            if (mDataEList.get(i).isSelect()) {
                selectedCount++;
            }
        }
        mTvCount.setText("已選 " + selectedCount + " 人");
        mAAdapter.notifyDataSetChanged();
        mBAdapter.notifyDataSetChanged();
        mCAdapter.notifyDataSetChanged();
        mDAdapter.notifyDataSetChanged();
        mEAdapter.notifyDataSetChanged();
    }

    /**
     * Gathers ticked beans in group order A to E; with none ticked it shows a toast and stays on
     * the picker, otherwise it opens the preview with them.
     */
    private void view() {
        ArrayList<OneKeyListBean.ListBean.CustomerListBean> list = new ArrayList<>();
        for (int i = 0; i < mDataAList.size(); i++) {
            if (mDataAList.get(i).isSelect()) {
                list.add(mDataAList.get(i));
            }
        }
        for (int i = 0; i < mDataBList.size(); i++) {
            if (mDataBList.get(i).isSelect()) {
                list.add(mDataBList.get(i));
            }
        }
        for (int i = 0; i < mDataCList.size(); i++) {
            if (mDataCList.get(i).isSelect()) {
                list.add(mDataCList.get(i));
            }
        }
        for (int i = 0; i < mDataDList.size(); i++) {
            if (mDataDList.get(i).isSelect()) {
                list.add(mDataDList.get(i));
            }
        }
        for (int i = 0; i < mDataEList.size(); i++) {
            if (mDataEList.get(i).isSelect()) {
                list.add(mDataEList.get(i));
            }
        }
        if (list.size() == 0) {
            ToastUtils.showLong("請選擇報名人員");
        } else {
            showView(list);
        }
    }

    private void showView(ArrayList<OneKeyListBean.ListBean.CustomerListBean> list) {
        // A null or empty list shows the picker; otherwise the preview replaces its previous
        // contents with the given beans and is shown in place of the picker.
        if (list == null || list.size() == 0) {
            mLayoutContent.setVisibility(View.VISIBLE);
            mLayoutView.setVisibility(View.GONE);
        } else {
            mLayoutContent.setVisibility(View.GONE);
            mLayoutView.setVisibility(View.VISIBLE);
            mDataViewList.clear();
            mDataViewList.addAll(list);
            mViewAdapter.notifyDataSetChanged();
        }
    }

    private void confirm() {
        // Builds the id list with a comma after each ticked id, so ids 12 and 40 give "12,40,",
        // and the final comma is removed below to leave "12,40". sb is final because the dialog
        // listener reads it later.
        final StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mDataAList.size(); i++) {
            if (mDataAList.get(i).isSelect()) {
                sb.append(mDataAList.get(i).getCustomer_id());
                sb.append(",");
            }
        }
        for (int i = 0; i < mDataBList.size(); i++) {
            if (mDataBList.get(i).isSelect()) {
                sb.append(mDataBList.get(i).getCustomer_id());
                sb.append(",");
            }
        }
        for (int i = 0; i < mDataCList.size(); i++) {
            if (mDataCList.get(i).isSelect()) {
                sb.append(mDataCList.get(i).getCustomer_id());
                sb.append(",");
            }
        }
        for (int i = 0; i < mDataDList.size(); i++) {
            if (mDataDList.get(i).isSelect()) {
                sb.append(mDataDList.get(i).getCustomer_id());
                sb.append(",");
            }
        }
        for (int i = 0; i < mDataEList.size(); i++) {
            if (mDataEList.get(i).isSelect()) {
                sb.append(mDataEList.get(i).getCustomer_id());
                sb.append(",");
            }
        }
        // The empty check must come before the trailing-comma removal: on an empty buffer
        // lastIndexOf returns -1 and deleteCharAt(-1) would throw.
        if (TextUtils.isEmpty(sb.toString())) {
            ToastUtils.showLong("請選擇報名人員");
            return;
        }
        sb.deleteCharAt(sb.lastIndexOf(","));
        // The submit request is made only from the listener handed to the prompt dialog, using the
        // id list built above.
        DialogUtils.showPromptDialog(mContext, "是否確定提交？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                oneKey(sb.toString(), mId);
            }
        });
    }

    /**
     * 一键报名
     */
    private void oneKey(String customerList, String activityId) {
        showProgressDialog();
        // Posts the comma-joined customer ids with the user id and the activity id, on the io
        // scheduler with results handled on the main thread.
        HttpUtil.getInstance().create(ApiService.class).oneKey(UrlUtil.getCommonKTSParams("jo7d^#/[*"), UserUtil.getUserBean().getId(), activityId, customerList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultBean result) {
                        dismissProgressDialog();
                        if (result != null) {
                            // Status "1" means the sign-up was accepted, so a success toast is
                            // shown and the screen closes; any other status shows the server
                            // message and keeps the screen open so the user can submit again.
                            if (result.getStatus().equals("1")) {
                                ToastUtils.showLong("報名成功");
                                finish();
                            } else {
                                ToastUtils.show(result.getMsg());
                            }
                        } else {
                            ToastUtils.show("請檢查當前網絡是否正常使用。");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request hides the progress dialog and shows the network-problem
                        // toast, leaving every selection in place.
                        dismissProgressDialog();
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
