/*
 * Shows an admin list of videos, filtered by a horizontal row of category tabs and loaded page by
 * page through pull-to-refresh and load-more. The tab list starts with one local "all" entry, and
 * getType appends the server's categories after it, so an adapter position equals the mTabList
 * index. Each refresh or load-more calls getData, which reads the selected tab and the current row
 * count to build the request; updateData then replaces or appends the rows. Tab changes and
 * RESULT_OK returns from the edit screen restart the same refresh path, and every request's
 * Disposable is kept in mDisposables until onDestroy.
 */
package com.dalnoria.integritygoadmin.ui.manage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.bean.VideoManageListBean;
import com.dalnoria.integritygoadmin.bean.VideoManageTypeBean;
import com.dalnoria.integritygoadmin.net.ApiService;
import com.dalnoria.integritygoadmin.net.HttpUtil;
import com.dalnoria.integritygoadmin.ui.option.PlayVideoActivity;
import com.dalnoria.integritygoadmin.uitls.PictureUtils;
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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoManageActivity extends BaseActivity {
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
    @BindView(R.id.recycler_tab)
    RecyclerView recyclerTab;

    /**
     * Request code for every launch of EditVideoActivity from this screen, whether it creates,
     * copies or edits a video.
     */
    private final int REQUEST_CODE_EDIT = 10021;

    /**
     * Pages are numbered from 1, and PAGE_SIZE is both the page size sent to the server and the
     * count updateData compares against to decide whether another page may exist.
     */
    private final int PAGE_START = 1;
    private final int PAGE_SIZE = 20;
    private CommonAdapter<VideoManageListBean.VideoBean> mAdapter;
    private List<VideoManageListBean.VideoBean> mDataList = new ArrayList<>();

    private CommonAdapter<VideoManageTypeBean.ListBean> mTabAdapter;
    private List<VideoManageTypeBean.ListBean> mTabList = new ArrayList<>();
    /**
     * Position of the selected tab in mTabList; it starts at 0, the built-in entry that onInitView
     * marks as selected.
     */
    private int mTabIndex = 0;

    @Override
    protected int onSetContentView() {
        return R.layout.activity_manage_video;
    }

    @Override
    protected void onInitView() {
        ButterKnife.bind(this);
        StatusBarUtils.setLightMode(this);
        // The local first tab uses cateid "all", the same value getData falls back to, so the
        // first load asks for every category before any server tab exists.
        VideoManageTypeBean.ListBean listBean = new VideoManageTypeBean.ListBean();
        listBean.setName("全部");
        listBean.setCateid("all");
        listBean.setSelect(true);
        mTabList.add(listBean);
    }

    @Override
    protected void onInit() {
        recyclerTab.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Each tab row passes its adapter position to changeTab; because the built-in tab sits at
        // 0 and server tabs follow it, that position is also the mTabList index.
        mTabAdapter = new CommonAdapter<VideoManageTypeBean.ListBean>(mContext, R.layout.item_common_tab, mTabList) {
            @Override
            protected void convert(ViewHolder holder, VideoManageTypeBean.ListBean item, final int position) {
                holder.setText(R.id.tv_content, item.getName());
                View view = holder.getView(R.id.tab_item);
                view.setSelected(item.isSelect());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeTab(position);
                    }
                });
            }
        };
        recyclerTab.setAdapter(mTabAdapter);
        mAdapter = new CommonAdapter<VideoManageListBean.VideoBean>(mContext, R.layout.item_manage_video, mDataList) {
            @SuppressLint("NewApi")
            @Override
            protected void convert(ViewHolder holder, final VideoManageListBean.VideoBean bean, int position) {
                holder.setText(R.id.tv_title, bean.getVideo_name());
                holder.setText(R.id.tv_time, "上載日期:\t\t" + bean.getVideo_date());
                // A status of exactly "1" puts the on icon at the end of the date text; any other
                // value, null included, shows the off icon.
                if ("1".equals(bean.getVideo_status())) {
                    ((TextView) holder.getView(R.id.tv_time)).setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null, null, getResources().getDrawable(R.mipmap.ic_manage_video_status_on), null);
                } else {
                    ((TextView) holder.getView(R.id.tv_time)).setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null, null, getResources().getDrawable(R.mipmap.ic_manage_video_status_off), null);
                }
                PictureUtils.loadUrlPic(mContext, bean.getVideo_img(), (ImageView) holder.getView(R.id.iv_temp));
                holder.setOnClickListener(R.id.tv_play, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, PlayVideoActivity.class);
                        intent.putExtra("PlayVideoActivity_Url", bean.getVideo_path());
                        startActivity(intent);
                    }
                });
                // Copy and edit both open EditVideoActivity with this row's video id and differ
                // only in the flag; the add button in onclick sends no id.
                holder.setOnClickListener(R.id.tv_copy, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, EditVideoActivity.class);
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
        //增加动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Item change animations take no time, so rebound rows update without the default
        // cross-fade.
        recyclerView.getItemAnimator().setChangeDuration(0L);
        RefreshInitUtils.initFresh(refreshLayout, classicsHeader, classicsFooter);
        refreshLayout.setEnableRefresh(true);
        // Load-more starts off and is switched on by updateData only after a full page arrives.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData(true);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                getData(false);
            }
        });
        // The type request and the first list request run at the same time; the list need not wait
        // for the tabs because the selected tab is the local "all" entry. autoRefresh reaches
        // onRefresh and so getData(true).
        getType();
        refreshLayout.autoRefresh();
    }

    /**
     * Back closes the screen; search opens SearchVideoActivity without asking for a result; add
     * opens EditVideoActivity in create mode for a result, so a save can trigger a reload.
     */
    @OnClick({R.id.iv_back, R.id.iv_search, R.id.iv_add})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                startActivity(new Intent(mContext, SearchVideoActivity.class));
                break;
            case R.id.iv_add:
                Intent intent = new Intent();
                intent.setClass(mContext, EditVideoActivity.class);
                intent.putExtra("EditVideoActivity_Flag", EditVideoActivity.REQUEST_FLAG_CREATE);
                startActivityForResult(intent, REQUEST_CODE_EDIT);
                break;
        }
    }

    private void getType() {
        Map<String, String> param = UrlUtil.getCommonKTSParams("gfgD@#[*");
        HttpUtil.getInstance().create(ApiService.class).getVideoManageType
                (
                        param,
                        UserUtil.getUserBean().getId()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VideoManageTypeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(VideoManageTypeBean bean) {
                        // Status "1" means success; the server's categories are appended after the
                        // built-in tab, which keeps its index 0.
                        if (bean != null && bean.getStatus().equals("1")) {
                            mTabList.addAll(bean.getList());
                            mTabAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show("請檢查當前網絡是否正常使用。");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void getData(final boolean isRefresh) {
        // Uses "all" unless a tab is marked selected, in which case its cateid is sent; changeTab
        // updates those flags before it refreshes, so this reads the new choice.
        String tabId = "all";
        for (int i = 0; i < mTabList.size(); i++) {
            if (mTabList.get(i).isSelect()) {
                tabId = mTabList.get(i).getCateid();
            }
        }
        // A refresh always asks for page 1, while load-more derives the next page from the rows
        // held: 40 rows with PAGE_SIZE 20 gives 40 / 20 + 1 = 3.
        int page = isRefresh ? PAGE_START : (mDataList.size() / PAGE_SIZE + 1);
        Map<String, String> param = UrlUtil.getCommonKTSParams("VMa#4d6&[*");
        HttpUtil.getInstance().create(ApiService.class).getVideoManageList
                (
                        param,
                        UserUtil.getUserBean().getId(),
                        tabId,
                        String.valueOf(PAGE_SIZE),
                        String.valueOf(page)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VideoManageListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(VideoManageListBean bean) {
                        // Both indicators are finished because either a refresh or a load-more may
                        // be running; the null check covers the field being cleared by unbind.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadmore();
                            refreshLayout.finishRefresh();
                        }
                        if (bean != null) {
                            if (bean.getStatus().equals("1")) {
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

    private void updateData(final boolean isRefresh, List<VideoManageListBean.VideoBean> list) {
        // A null list leaves the rows and the load-more setting as they were.
        if (list == null) {
            return;
        }
        if (isRefresh) {
            mDataList.clear();
        }
        // Load-more stays on only after a full page: 20 items means another page may exist, while
        // 13 or 0 turns it off.
        refreshLayout.setEnableLoadmore(list.size() == PAGE_SIZE);
        mDataList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    private void changeTab(int index) {
        // Tapping the tab that is already selected does nothing, so it starts no new request.
        if (mTabIndex == index) {
            return;
        }
        mTabIndex = index;
        for (int i = 0; i < mTabList.size(); i++) {
            mTabList.get(i).setSelect(mTabIndex == i);
        }
        mTabAdapter.notifyDataSetChanged();
        // autoRefresh leads to onRefresh and getData(true), which reads the select flags set just
        // above and reloads from page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads the list from page 1, whatever the request code is.
        if (resultCode == RESULT_OK) {
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing every pending request keeps their callbacks from touching this screen's views
        // after it is destroyed.
        mDisposables.clear();
    }
}
