/*
 * Shows a pageable, searchable list of members in a RecyclerView, fetched with
 * ApiService.getMemberList through RxJava. Pull-to-refresh, the search button, text edits and a
 * successful return from EditMemberActivity reload from page 0, while load-more requests the next
 * page. Both paths go through getData, which fills mDataList and notifies the EmptyWrapper around
 * the adapter. mDataList is the shared state: the adapter reads it to draw rows, and getData
 * derives the next page number from its size. When no logged-in user id is stored, getData sends
 * the user to LoginActivity and closes this screen.
 */
package com.dalnoria.integritygoadmin.ui.manage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.bean.MemberListBean;
import com.dalnoria.integritygoadmin.bean.UserBean;
import com.dalnoria.integritygoadmin.lyout.SearchEditText;
import com.dalnoria.integritygoadmin.net.ApiService;
import com.dalnoria.integritygoadmin.net.HttpUtil;
import com.dalnoria.integritygoadmin.ui.user.LoginActivity;
import com.dalnoria.integritygoadmin.uitls.CommonUtil;
import com.dalnoria.integritygoadmin.uitls.FastClickUtils;
import com.dalnoria.integritygoadmin.uitls.RefreshInitUtils;
import com.dalnoria.integritygoadmin.uitls.StatusBarUtils;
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
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MemberManageActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    ClassicsHeader classicsHeader;
    @BindView(R.id.footer)
    ClassicsFooter classicsFooter;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.input_edit)
    SearchEditText search;
    /**
     * Page length sent to the server and also the load-more threshold: only a page of exactly 60
     * entries keeps load-more enabled.
     */
    private final int PAGE_SIZE = 60;
    /**
     * Zero-based index of the first page.
     */
    private final int PAGE_START = 0;
    private List<MemberListBean.MemberBean> mDataList = new ArrayList<>();
    private CommonAdapter<MemberListBean.MemberBean> mAdapter;
    private EmptyWrapper mEmptyWrapper;
    /**
     * Shared by the add and edit launches so onActivityResult handles both alike.
     */
    private static final int REQUEST_CODE = 10010;

    @Override
    protected int onSetContentView() {
        return R.layout.activity_member_manage;
    }

    @Override
    protected void onInitView() {
        // The @BindView fields stay null until this runs, and onInit uses search and
        // refreshLayout.
        ButterKnife.bind(this);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void onInit() {
        //初始化列表
        initListView();
        //设置搜索按钮监听
        search.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View v) {
                // Search starts a fresh page-0 query; clearing and notifying first makes the empty
                // view show while the request is pending.
                if (FastClickUtils.isNotFastClick()) {
                    mDataList.clear();
                    mEmptyWrapper.notifyDataSetChanged();
                    getData(true);
                }
            }
        });
        //监听文字变化
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 延迟 500 毫秒后重新加载数据
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getData(true);
                    }
                }, 500);
            }
        });
        // autoRefresh fires the OnRefreshListener set in initListView, which makes the first
        // getData(true) call.
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.iv_add)
    public void addAdmin() {
        // No intent_data_id extra is passed here, unlike the row click below.
        startActivityForResult(new Intent(mContext, EditMemberActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the add or edit screen reloads; a cancelled or back-pressed return
        // leaves the list as it is.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }

    private void initListView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        RefreshInitUtils.initFresh(refreshLayout, classicsHeader, classicsFooter, true, true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down reloads page 0 and replaces the list; pull-up appends the next page.
                getData(true);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                getData(false);
            }
        });
        // Rows are drawn straight from mDataList, and changes are announced through mEmptyWrapper,
        // the adapter the RecyclerView actually holds.
        mAdapter = new CommonAdapter<MemberListBean.MemberBean>(this, R.layout.item_customer, mDataList) {
            @Override
            @SuppressLint("NewApi")
            protected void convert(ViewHolder holder, MemberListBean.MemberBean bean, int position) {
                // Row numbers are 1-based positions, e.g. the first row shows "1.".
                holder.setText(R.id.tv_number, (position + 1) + ".");
                holder.setText(R.id.tv_area, bean.getCustomer_type());
                holder.setText(R.id.tv_phone, bean.getTelephone());
                holder.setText(R.id.tv_remark, bean.getMembership());
                // Membership and BM lines are hidden when their values are null or empty, so a
                // member with no BM shows no "所属BM：" label.
                holder.getView(R.id.tv_remark).setVisibility(TextUtils.isEmpty(bean.getMembership()) ? View.GONE : View.VISIBLE);
                holder.setText(R.id.tv_bm, "所属BM：" + bean.getBm());
                holder.getView(R.id.tv_bm).setVisibility(TextUtils.isEmpty(bean.getBm()) ? View.GONE : View.VISIBLE);
                holder.setText(R.id.tv_date, "創建日期：" + bean.getDate_added());
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvAddress = holder.getView(R.id.tv_area);
                TextView tvPhone = holder.getView(R.id.tv_phone);
                TextView tvRemark = holder.getView(R.id.tv_remark);
                TextView tvBM = holder.getView(R.id.tv_bm);
                TextView tvDate = holder.getView(R.id.tv_date);
                // An edited_status of "1" puts the blue-dot drawable before the name; any other
                // value clears it, which matters because a recycled row may still carry the dot of
                // a previous member.
                Drawable pointBlue = mDataList.get(position).getEdited_status().equals("1") ? getResources().getDrawable(R.mipmap.ic_point_blue) : null;
                tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(pointBlue, null, null, null);
                // Status "0" marks a disabled member: all six texts switch to the hint color and
                // the name gets a second line "停用". Any other status restores the normal colors,
                // with the area in blue; both branches set every color because holders are reused.
                if (mDataList.get(position).getStatus().equals("0")) {
                    tvName.setTextColor(getResources().getColor(R.color.text_hint));
                    tvPhone.setTextColor(getResources().getColor(R.color.text_hint));
                    tvAddress.setTextColor(getResources().getColor(R.color.text_hint));
                    tvRemark.setTextColor(getResources().getColor(R.color.text_hint));
                    tvBM.setTextColor(getResources().getColor(R.color.text_hint));
                    tvDate.setTextColor(getResources().getColor(R.color.text_hint));
                    holder.setText(R.id.tv_name, bean.getCustomer_name() + "\n停用");
                } else {
                    tvName.setTextColor(getResources().getColor(R.color.text_title));
                    tvPhone.setTextColor(getResources().getColor(R.color.text_title));
                    tvAddress.setTextColor(getResources().getColor(R.color.common_blue_light));
                    tvRemark.setTextColor(getResources().getColor(R.color.text_title));
                    tvBM.setTextColor(getResources().getColor(R.color.text_title));
                    tvDate.setTextColor(getResources().getColor(R.color.text_title));
                    holder.setText(R.id.tv_name, bean.getCustomer_name());
                }
                // 开启抗锯齿
                tvPhone.getPaint().setAntiAlias(true);
                // Listeners are set on every bind so a recycled row dials and edits the member it
                // currently shows. ACTION_DIAL opens the dialer with the number filled in and does
                // not place the call.
                tvPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getTelephone()));
                        startActivity(i);
                    }
                });
                holder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, EditMemberActivity.class);
                        // Passing the member id under intent_data_id opens the editor for this
                        // member; REQUEST_CODE routes the result back to onActivityResult.
                        intent.putExtra("intent_data_id", bean.getId());
                        startActivityForResult(intent, REQUEST_CODE);
                    }
                });
            }
        };
        // EmptyWrapper shows layout_nodata instead of rows while mDataList is empty.
        mEmptyWrapper = new EmptyWrapper(mAdapter);
        mEmptyWrapper.setEmptyView(R.layout.layout_nodata);
        recyclerView.setAdapter(mEmptyWrapper);
    }

    /**
     * 获取后台数据
     *
     * @param isRefresh 是否是下拉刷新
     */
    private void getData(final boolean isRefresh) {
        // Load-more derives the page from the number of entries held: with 120 loaded, 120 / 60
        // gives page 2, and with 60 loaded it asks for page 1.
        int page = PAGE_START;
        if (!isRefresh) {
            page += mDataList.size() / PAGE_SIZE;
        }
        UserBean bean = UserUtil.getUserBean();
        // Without a stored user or user id no request is made; the user goes to LoginActivity and
        // this screen finishes.
        if (bean != null && bean.getId() != null) {
            CommonUtil.isNetWorkConnected(this);
            // The request runs on the io scheduler and delivers on the main thread, so the
            // callbacks below can update views; it sends the user id, the current search text, the
            // page size and the page number, the last two as strings.
            HttpUtil.getInstance().create(ApiService.class)
                    .getMemberList(UrlUtil.getCommonKTSParams("customer#4d6&[*"), UserUtil.getUserBean().getId(), search.getText().toString(), String.valueOf(PAGE_SIZE), String.valueOf(page))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<MemberListBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(MemberListBean response) {
                            // Both spinners are stopped on every response because the same
                            // callback serves refresh and load-more.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                            // Only status "1" counts as success; any other status leaves the list
                            // untouched and shows the failure message.
                            if (response.getStatus().equals("1")) {
                                if (isRefresh) {
                                    // Clearing only on refresh lets load-more append: a refresh
                                    // returning 60 entries replaces the list, and a following
                                    // load-more returning 25 brings it to 85.
                                    mDataList.clear();
                                }
                                // Fewer than 60 entries means the last page was reached and
                                // load-more is turned off, as in the 25-entry case; exactly 60
                                // keeps it on even if no further page exists.
                                refreshLayout.setEnableLoadmore(response.getList().size() == PAGE_SIZE);
                                mDataList.addAll(response.getList());
                                if (mDataList == null) {
                                    mTvNoData.setText("");
                                    mTvNoData.setVisibility(View.VISIBLE);
                                } else {
                                    mTvNoData.setVisibility(View.GONE);
                                }
                                mEmptyWrapper.notifyDataSetChanged();
                            } else {
                                mTvNoData.setVisibility(View.VISIBLE);
                                mTvNoData.setText("數據獲取失敗，請檢查網絡後下拉重新加載。");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On any error from the request the spinners stop and the message
                            // shows, but mDataList is kept, so rows already loaded stay visible.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                            ToastUtils.show("請檢查當前網絡是否正常使用。");
                            mTvNoData.setVisibility(View.VISIBLE);
                            mTvNoData.setText("數據獲取失敗，請檢查網絡後下拉重新加載。");
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }
}
