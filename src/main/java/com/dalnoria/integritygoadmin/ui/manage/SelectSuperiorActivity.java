/*
 * Shows the people the current user may choose as a direct superior, filtered by the text in the
 * search field, and returns the confirmed choice to the caller. Pull-to-refresh, the search button
 * and each text change all call getData. getData cancels any request still held in mDisposables
 * and replaces the whole list with the server's answer; there is no paging. Tapping a row asks for
 * confirmation. Confirming puts that row's bean in the result intent under INTENT_DATA_SUPERIOR,
 * sets RESULT_OK and closes the screen.
 */
package com.dalnoria.integritygoadmin.ui.manage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.bean.AdminLevelBean;
import com.dalnoria.integritygoadmin.lyout.SearchEditText;
import com.dalnoria.integritygoadmin.net.ApiService;
import com.dalnoria.integritygoadmin.net.HttpUtil;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 直屬上級
 *
 */
public class SelectSuperiorActivity extends BaseActivity {

    @BindView(R.id.header)
    ClassicsHeader classicsHeader;
    @BindView(R.id.footer)
    ClassicsFooter classicsFooter;
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.input_edit)
    SearchEditText searchEditText;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * This wrapper, not mCommonAdapter, is the adapter set on the RecyclerView, so every change
     * notification in this class goes through it.
     */
    private EmptyWrapper mEmptyWrapper;

    private CommonAdapter<AdminLevelBean.ParentDataBean> mCommonAdapter;

    /**
     * Read by mCommonAdapter and replaced in full on each successful reply.
     */
    private ArrayList<AdminLevelBean.ParentDataBean> mDataList = new ArrayList<>();

    /**
     * The request still running; a newer one drops it, so an older search cannot answer last.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Result-intent key for the chosen ParentDataBean.
     */
    public static final String INTENT_DATA_SUPERIOR = "intent_data_superior";

    @Override
    protected int onSetContentView() {
        return R.layout.activity_select_superior;
    }

    @Override
    protected void onInitView() {
        ButterKnife.bind(this);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void onInit() {
        mTvTitle.setText("直屬上級");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        RefreshInitUtils.initFresh(refreshLayout, classicsHeader, classicsFooter, true, false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });

        //列表
        mCommonAdapter = new CommonAdapter<AdminLevelBean.ParentDataBean>(this, R.layout.item_common_select, mDataList) {
            @Override
            protected void convert(ViewHolder holder, AdminLevelBean.ParentDataBean bean, int position) {
                holder.setText(R.id.tv_content, bean.getCustomer_name());
                // The check mark follows the bean's own isSelect flag. Nothing in this class sets
                // that flag.
                holder.getView(R.id.iv_select).setVisibility(bean.isSelect() ? View.VISIBLE : View.GONE);
                holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectItem(bean);
                    }
                });
            }
        };
        mEmptyWrapper = new EmptyWrapper(mCommonAdapter);
        recyclerView.setAdapter(mEmptyWrapper);

        searchEditText.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                // Taps that FastClickUtils treats as too quick are ignored, so rapid presses do
                // not queue several searches.
                if (FastClickUtils.isNotFastClick()) {
                    mDataList.clear();
                    // The old rows disappear right away. If the request then fails, the list stays
                    // empty because onError does not restore it.
                    mEmptyWrapper.notifyDataSetChanged();
                    getData();
                }
            }

        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each change posts its own delayed load; earlier posts are not cancelled. Typing
                // five characters quickly sends five requests, each about 500 ms after its
                // keystroke, and each drops the one before it (getData).
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                    }
                }, 500);

            }
        });
        // Loads the list once on open, with whatever text the search field holds.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getData() {
        // Disposes the previous request but keeps the container usable, so only the newest search
        // can update the list.
        mDisposables.clear();
        CommonUtil.isNetWorkConnected(this);
        HttpUtil.getInstance().
                create(ApiService.class).
                getLevel(UrlUtil.getCommonKTSParams("ac2s4^#/[*"),
                        UserUtil.getUserBean().getId(),
                        searchEditText.getText().toString()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<AdminLevelBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(AdminLevelBean bean) {
                        dismissProgressDialog();
                        SelectSuperiorActivity.this.refreshLayout.finishRefresh();
                        SelectSuperiorActivity.this.refreshLayout.finishLoadmore();
                        // On success the list is replaced rather than extended. For example, 12
                        // names followed by a reply with 3 leaves exactly 3 rows.
                        if (bean.getStatus().equals("1")) {
                            mDataList.clear();
                            mDataList.addAll(bean.getParent_data());
                            mEmptyWrapper.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the refresh indicator is finished here, and the current rows are
                        // left as they are.
                        SelectSuperiorActivity.this.refreshLayout.finishRefresh();
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void selectItem(final AdminLevelBean.ParentDataBean superior) {
        // A null superior shows a prompt and leaves the screen open without setting any result.
        if (superior == null) {
            ToastUtils.show("請選擇直屬上級");
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(mContext).
                setMessage("你確認要修改你的直屬上級嗎?").
                setPositiveButton("確認", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent();
                        // The bean itself travels as an extra, which requires ParentDataBean to be
                        // Parcelable or Serializable for this putExtra overload.
                        intent.putExtra(INTENT_DATA_SUPERIOR, superior);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }).
                setNegativeButton("取消", null).
                create();
        dialog.show();
    }

}
