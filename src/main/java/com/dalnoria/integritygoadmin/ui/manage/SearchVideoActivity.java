/*
 * Searches the current user's videos by the text in the search field and shows the results as a
 * paged list. Each row can open a player, a copy screen or an edit screen. Typing, the keyboard
 * search key, pull-to-refresh, load-more and a RESULT_OK return from the copy or edit screens all
 * lead to getData. getData cancels whatever request mDisposables still holds, works out the page,
 * and hands the server's list to updateData. updateData either replaces or extends mDataList, and
 * the adapter draws from that list. The same mDisposables is cleared again in onDestroy, so no
 * callback touches the views after the screen is gone.
 */
package com.dalnoria.integritygoadmin.ui.manage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.bean.VideoManageListBean;
import com.dalnoria.integritygoadmin.net.ApiService;
import com.dalnoria.integritygoadmin.net.HttpUtil;
import com.dalnoria.integritygoadmin.ui.option.PlayVideoActivity;
import com.dalnoria.integritygoadmin.uitls.PictureUtils;
import com.dalnoria.integritygoadmin.uitls.RefreshInitUtils;
import com.dalnoria.integritygoadmin.uitls.StatusBarUtils;
import com.dalnoria.integritygoadmin.uitls.ToastUtils;
import com.dalnoria.integritygoadmin.uitls.UrlUtil;
import com.dalnoria.integritygoadmin.uitls.UserUtil;
import com.lxj.xpopup.util.KeyboardUtils;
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
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SearchVideoActivity extends BaseActivity {
    /**
     * Requests still running; released when the screen is destroyed.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    @BindView(R.id.header)
    ClassicsHeader classicsHeader;
    @BindView(R.id.footer)
    ClassicsFooter classicsFooter;
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.et_search)
    EditText mEtSearch;

    /**
     * Built over mDataList itself, so rows change only when that list changes and
     * notifyDataSetChanged is called afterwards.
     */
    private CommonAdapter<VideoManageListBean.VideoBean> mAdapter;

    /**
     * Shared by the copy and edit launches. onActivityResult never checks it and reacts to the
     * result code alone.
     */
    private final int REQUEST_CODE_EDIT = 10021;
    private final int PAGE_START = 1; // 第一页是1
    private final int PAGE_SIZE = 20;  // 每页数量
    /**
     * The list behind mAdapter. Only updateData changes it. Its size also drives the next page
     * number in getData.
     */
    private List<VideoManageListBean.VideoBean> mDataList = new ArrayList<>();

    @Override
    protected void onInitView() {
        // Fills the @BindView fields. Every later use of mEtSearch, refreshLayout or recyclerView
        // depends on this having run.
        ButterKnife.bind(this);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void onInit() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every keystroke starts a fresh first-page request with no delay; getData drops
                // the one still running, so an older keyword's result is never shown last.
                getData(true);
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled. Other editor actions return false,
                // so the system still applies its default behaviour to them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(mEtSearch);
                    // autoRefresh shows the header and fires the OnRefreshListener set below,
                    // which then calls getData(true).
                    refreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });

        mAdapter = new CommonAdapter<VideoManageListBean.VideoBean>(mContext, R.layout.item_manage_video, mDataList) {
            @SuppressLint("NewApi")
            @Override
            protected void convert(ViewHolder holder, VideoManageListBean.VideoBean bean, int position) {
                holder.setText(R.id.tv_title, bean.getVideo_name());
                holder.setText(R.id.tv_time, "上載日期:\t\t" + bean.getVideo_date());
                // Comparing with "1".equals(...) means a null or any other status falls through to
                // the off icon instead of throwing.
                if ("1".equals(bean.getVideo_status())) {
                    ((TextView) holder.getView(R.id.tv_time)).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_manage_video_status_on), null);
                } else {
                    ((TextView) holder.getView(R.id.tv_time)).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_manage_video_status_off), null);
                }
                PictureUtils.loadUrlPic(mContext, bean.getVideo_img(), (ImageView) holder.getView(R.id.iv_temp));

                holder.setOnClickListener(R.id.tv_play, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, PlayVideoActivity.class);
                        // Only the video path is passed to the player; no id or title goes with
                        // it.
                        intent.putExtra("PlayVideoActivity_Url", bean.getVideo_path());
                        startActivity(intent);
                    }
                });

                holder.setOnClickListener(R.id.tv_copy, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, EditVideoActivity.class);
                        // Copy and edit differ only in this flag. Both send the video id and wait
                        // for a result under REQUEST_CODE_EDIT.
                        intent.putExtra("EditVideoActivity_Flag", EditVideoActivity.REQUEST_FLAG_COPY);
                        intent.putExtra("EditVideoActivity_Id", bean.getVideo_id());
                        startActivityForResult(intent, REQUEST_CODE_EDIT);
                    }
                });

                holder.setOnClickListener(R.id.tv_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, EditVideoActivity.class);
                        intent.putExtra("EditVideoActivity_Flag", EditVideoActivity.REQUEST_FLAG_EDIT);
                        intent.putExtra("EditVideoActivity_Id", bean.getVideo_id());
                        startActivityForResult(intent, REQUEST_CODE_EDIT);
                    }
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Change animations run with zero duration, so rows that are rebound in place swap their
        // content without a cross-fade.
        recyclerView.getItemAnimator().setChangeDuration(0);

        RefreshInitUtils.initFresh(refreshLayout, classicsHeader, classicsFooter);
        refreshLayout.setEnableRefresh(true);
        // Load-more starts off. updateData turns it on only after a page comes back full.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData(true);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                getData(false);
            }
        });
        // Loads page one as soon as the screen opens, using whatever the search field holds at
        // that moment.
        refreshLayout.autoRefresh();
    }

    @Override
    protected int onSetContentView() {
        return R.layout.activity_search_video;
    }

    @OnClick({R.id.iv_back})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 获取数据
     */
    private void getData(final boolean isRefresh) {
        // clear() disposes the request still running but leaves the container usable for the add
        // in onSubscribe, which dispose() would not. A reply for an older keyword or page is
        // therefore never delivered.
        mDisposables.clear();
        String keyword = mEtSearch.getText().toString();
        int page;
        if (isRefresh) {
            page = PAGE_START;
        } else {
            // Load-more is enabled only after a full page arrives, so the size here is a multiple
            // of PAGE_SIZE. For example, 40 rows gives 40 / 20 + 1 = 3, the next page.
            page = mDataList.size() / PAGE_SIZE + 1;
        }

        // Page size and page number are sent as strings, together with the logged-in user's id and
        // the raw keyword. An empty keyword is sent as is.
        HttpUtil.getInstance().
                create(ApiService.class).
                searchVideoList(UrlUtil.getCommonKTSParams("sear4#5^[*"), UserUtil.getUserBean().getId(), keyword, String.valueOf(PAGE_SIZE), String.valueOf(page)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<VideoManageListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so the next getData call or onDestroy can cancel this request.
                mDisposables.add(d);
            }

            @Override
            public void onNext(VideoManageListBean videoManageListBean) {
                // Both indicators are finished whichever of them started the request. Finishing
                // one that is not running has no visible effect.
                if (refreshLayout!= null){
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefresh();
                }
                if (videoManageListBean != null) {
                    if (videoManageListBean.getStatus().equals("1")) { // 数据正确
                        // isRefresh is captured from this call, so a refresh reply replaces the
                        // rows and a load-more reply appends to them.
                        updateData(isRefresh, videoManageListBean.getList());
                    } else { // 数据错误
                        ToastUtils.show(videoManageListBean.getMsg());
                    }
                } else {
                    // A null body is treated the same as a network failure and shows the same
                    // message as onError.
                    ToastUtils.show("請檢查當前網絡是否正常使用。");
                }
            }

            @Override
            public void onError(Throwable e) {
                if (refreshLayout!= null){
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
     * 刷新数据
     */
    private void updateData(boolean isRefresh, List<VideoManageListBean.VideoBean> list) {
        // With a null list nothing changes: the old rows stay, and the load-more switch keeps its
        // last value, even on a refresh.
        if (list == null) {
            return;
        }
        if (isRefresh) {
            mDataList.clear();
        }
        // A full page of 20 suggests more may follow and enables load-more. A shorter page, such
        // as 7 rows, disables it, so an empty result also stops paging.
        refreshLayout.setEnableLoadmore(list.size() == PAGE_SIZE);
        mDataList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen that returns RESULT_OK causes a reload of page one. The null check skips the
        // reload if the views are no longer bound.
        if (resultCode == RESULT_OK && refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a request still in flight, so its callbacks never reach the adapter or
        // refreshLayout after destruction.
        mDisposables.clear();
    }
}
