/*
 * Ranking list screen. getData fetches a list of RankingBean rows for the signed-in user's id
 * through ApiService.getVisit, and each row shows the customer name and how many videos they
 * watched. Pull to refresh calls getData again, and load-more is off, so every load replaces the
 * whole list. The first three rows show medal images, and later rows show their 1-based rank as
 * text. tvNull explains an empty list or a failed request.
 */
package com.dalnoria.integritygoadmin.ui;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.bean.BaseBean;
import com.dalnoria.integritygoadmin.bean.RankingBean;
import com.dalnoria.integritygoadmin.net.ApiService;
import com.dalnoria.integritygoadmin.net.HttpUtil;
import com.dalnoria.integritygoadmin.ui.user.LoginActivity;
import com.dalnoria.integritygoadmin.uitls.CommonUtil;
import com.dalnoria.integritygoadmin.uitls.DisplayUtil;
import com.dalnoria.integritygoadmin.uitls.RefreshInitUtils;
import com.dalnoria.integritygoadmin.uitls.StatusBarUtils;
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
import java.util.List;

/**
 * 排行榜
 */

public class RankingView extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.header)
    ClassicsHeader classicsHeader;
    @BindView(R.id.footer)
    ClassicsFooter classicsFooter;
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.null_text)
    TextView tvNull;
    /**
     * The adapter and getData share the same list object. getData changes data in place and then
     * notifies the adapter, so data must never be reassigned after the adapter is built.
     */
    private CommonAdapter<RankingBean> commonAdapter;
    private List<RankingBean> data;

    @Override
    protected void onInitView() {
        StatusBarUtils.setLightMode(this);
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Setting the change duration to zero applies item change updates at once instead of
        // animating them.
        recyclerView.getItemAnimator().setChangeDuration(0);

        RefreshInitUtils.initFresh(refreshLayout, classicsHeader, classicsFooter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    @Override
    protected void onInit() {
        data = new ArrayList<>();
        commonAdapter = new CommonAdapter<RankingBean>(this, R.layout.item_visit, data) {
            @Override
            protected void convert(ViewHolder viewHolder, RankingBean rankingBean, int position) {
                ImageView rankingImg = viewHolder.getView(R.id.ranking_img);
                TextView rankingText = viewHolder.getView(R.id.ranking_text);
                viewHolder.setText(R.id.title_text, rankingBean.getCustomer_name())
                        .setText(R.id.num_text, "觀看" + rankingBean.getTotal() + "個視頻");
                LinearLayout titleLayout = viewHolder.getView(R.id.title_layout);

                // The rank comes from the row's position, not from any field of the bean, so the
                // server's order is the ranking order. Every branch sets both visibilities and the
                // padding, because recycled rows keep whatever the last position set. For example,
                // position 0 shows the no1 image with 25 dp of top padding, and position 4 hides
                // the image and shows "5" with no padding.
                switch (position) {
                    case 0:
                        rankingText.setVisibility(View.GONE);
                        rankingImg.setVisibility(View.VISIBLE);
                        rankingImg.setImageResource(R.mipmap.no1);
                        titleLayout.setPadding(0, DisplayUtil.dp2px(RankingView.this, 25), 0, 0);
                        break;
                    case 1:
                        rankingText.setVisibility(View.GONE);
                        rankingImg.setVisibility(View.VISIBLE);
                        rankingImg.setImageResource(R.mipmap.no2);
                        titleLayout.setPadding(0, DisplayUtil.dp2px(RankingView.this, 25), 0, 0);
                        break;
                    case 2:
                        rankingText.setVisibility(View.GONE);
                        rankingImg.setVisibility(View.VISIBLE);
                        rankingImg.setImageResource(R.mipmap.no3);
                        titleLayout.setPadding(0, DisplayUtil.dp2px(RankingView.this, 25), 0, 0);
                        break;
                    default:
                        rankingText.setVisibility(View.VISIBLE);
                        rankingImg.setVisibility(View.GONE);
                        rankingText.setText(String.valueOf(position + 1));
                        // Without this reset, a view recycled from a top-three row would keep its
                        // 25 dp padding.
                        titleLayout.setPadding(0, 0, 0, 0);
                        break;
                }
            }
        };

        recyclerView.setAdapter(commonAdapter);
        getData();
    }

    /**
     * 获取网络数据
     */
    private void getData() {
        // Without common params, this opens LoginActivity and returns before any request. This
        // screen stays open underneath.
        if (UrlUtil.getCommonParams() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }

        showProgressDialog();
        CommonUtil.isNetWorkConnected( this);

        HttpUtil.getInstance().create(ApiService.class)
                .getVisit(UserUtil.getUserBean().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<RankingBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<RankingBean>> listBaseBean) {
                        // Every response, successful or not, ends the pull animation and closes
                        // the dialog.
                        refreshLayout.finishRefresh();
                        dismissProgressDialog();

                        if (listBaseBean.getStatus().equals("1")) {
                            // clear then addAll replaces the old rows instead of appending to
                            // them, because each refresh reloads the full list.
                            data.clear();
                            data.addAll(listBaseBean.getList());

                            // An empty list is still a success, so the text says the ranking has
                            // not been published yet rather than showing a network error.
                            if (data.size() == 0) {
                                tvNull.setText("排行榜暫未公佈");
                                tvNull.setVisibility(View.VISIBLE);
                            } else {
                                tvNull.setVisibility(View.GONE);
                            }

                            commonAdapter.notifyDataSetChanged();

                        } else {
                            // Any status other than "1" keeps the rows already shown. It adds the
                            // pull-to-refresh hint and shows the server message.
                            tvNull.setText("網絡錯誤，請下拉刷新");
                            tvNull.setVisibility(View.VISIBLE);
                            ToastUtils.showShort(listBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a transport failure the old rows also stay, and the same hint and a
                        // network toast are shown.
                        dismissProgressDialog();
                        refreshLayout.finishRefresh();
                        tvNull.setText("網絡錯誤，請下拉刷新");
                        tvNull.setVisibility(View.VISIBLE);
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected int onSetContentView() {
        return R.layout.view_ranking;
    }
}
