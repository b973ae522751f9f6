/*
 * Shows one progress record, named by the "id" extra, as a header and a list of status rows, and
 * lets the user flip its recruit flag. Each onResume fetches the detail. A response with status
 * "1" is stored in mDetailBean, and updateView copies it into the header, the switch and mList.
 * Tapping the switch sends actionRecruit with the opposite of the stored recruit value. It
 * refetches on success and redraws from mDetailBean otherwise. While the switch is on, a row's
 * edit button opens EditProgressActivity. Every request's Disposable goes into mDisposables, which
 * onDestroy clears.
 */
package com.dalnoria.integritygoadmin.ui.visit;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.bean.BaseBean;
import com.dalnoria.integritygoadmin.bean.ProgressDetailBean;
import com.dalnoria.integritygoadmin.net.ApiService;
import com.dalnoria.integritygoadmin.net.HttpUtil;
import com.dalnoria.integritygoadmin.uitls.PictureUtils;
import com.dalnoria.integritygoadmin.uitls.StatusBarUtils;
import com.dalnoria.integritygoadmin.uitls.ToastUtils;
import com.dalnoria.integritygoadmin.uitls.UrlUtil;
import com.dalnoria.integritygoadmin.uitls.UserUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UpdateProgressActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_stop)
    TextView mTvStop;
    @BindView(R.id.switch_status)
    Switch mSwitchStatus;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    /**
     * Backing list of the adapter built in initView; updateView clears and refills this same
     * object and then notifies the adapter, rather than assigning a new list.
     */
    private List<ProgressDetailBean.DataBean> mList = new ArrayList<>();
    private CommonAdapter<ProgressDetailBean.DataBean> mListAdapter;
    /**
     * Sent with every detail request, and passed on to the edit screen for rows whose action is
     * "0".
     */
    private String mProgressId;
    /**
     * Last detail response with status "1"; null until one arrives, which changeStatus and
     * updateView both check.
     */
    private ProgressDetailBean mDetailBean;
    /**
     * Requests still on their way; disposed at destroy so no answer reaches a finished screen.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();
    @Override
    protected int onSetContentView() {
        return R.layout.activity_update_progress;
    }

    @Override
    protected void onInitView() {
        ButterKnife.bind(this);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void onInit() {
        // initData reads the id first; an empty id asks the screen to finish.
        initData();
        initView();
    }

    @OnClick({R.id.iv_back, R.id.switch_status})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.switch_status:
                changeStatus();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is fetched on every resume, not only once, so coming back from the edit
        // screen shows the current server data.
        getData();
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes each pending request, so their callbacks no longer run against this
        // screen's views.
        mDisposables.clear();
        super.onDestroy();
    }

    private void initData() {
        mProgressId = getIntent().getStringExtra("id");
        if(TextUtils.isEmpty(mProgressId)){
            finish();
        }
    }

    private void initView() {
        mListAdapter = new CommonAdapter<ProgressDetailBean.DataBean>(mContext, R.layout.item_up_schedule, mList) {
            @Override
            protected void convert(ViewHolder holder, ProgressDetailBean.DataBean bean, int position) {
                PictureUtils.loadUrlPic(mContext, bean.getIcon(), (ImageView) holder.getView(R.id.iv_icon));
                // The connector bar is hidden only on the last row: with 3 rows, positions 0 and 1
                // show it and position 2 does not.
                holder.setVisible(R.id.tv_bar_icon, position != mList.size() - 1);
                holder.setText(R.id.tv_title, bean.getStatus_name());
                // status_color must be a string Color.parseColor accepts, such as "#RRGGBB"; any
                // other value makes it throw IllegalArgumentException.
                holder.setTextColor(R.id.tv_title, Color.parseColor(bean.getStatus_color()));
                holder.setBackgroundColor(R.id.tv_bar, Color.parseColor(bean.getStatus_color()));

                // Rows take their button style from the switch at bind time; updateView sets the
                // switch before notifyDataSetChanged, so a rebind picks up the new state.
                if(mSwitchStatus.isChecked()) {
                    holder.setTextColor(R.id.tv_edit, getResources().getColor(R.color.blue_text));
                    holder.setBackgroundRes(R.id.tv_edit, R.drawable.bg_edit_progress_on);
                }else{
                    holder.setTextColor(R.id.tv_edit, getResources().getColor(R.color.text_hint));
                    holder.setBackgroundRes(R.id.tv_edit, R.drawable.bg_edit_progress_off);
                }
                // Action "0" shows the status label and an "Update" button; any other action hides
                // it and shows follow-up person, remark and date with an "Edit" button.
                if("0".equals(bean.getAction())) {
                    holder.setVisible(R.id.tv_status, true);
                    holder.setText(R.id.tv_edit, "更新");
                    holder.setVisible(R.id.tv_name, false);
                }else{
                    holder.setVisible(R.id.tv_status, false);
                    holder.setVisible(R.id.tv_name, true);
                    holder.setText(R.id.tv_edit, "編輯");
                    holder.setText(R.id.tv_name, "跟進人：" + bean.getFollow_up_name() +
                            "\n跟進備註：" + bean.getRemark() +
                            "\n跟進日期：" +bean.getFollow_up_date());
                }
                holder.setOnClickListener(R.id.tv_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps do nothing while the switch is off, matching the grey style set
                        // above.
                        if(!mSwitchStatus.isChecked()){
                            return;
                        }
                        Intent intent = new Intent(mContext, EditProgressActivity.class);
                        intent.putExtra("bean", bean);
                        // Only action "0" rows hand over the progress id; every other row passes
                        // an empty string.
                        intent.putExtra("id", "0".equals(bean.getAction()) ? mProgressId : "");
                        startActivity(intent);
                    }
                });
            }
        };
        mRvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRvList.setAdapter(mListAdapter);
    }

    // 获取数据
    private void getData() {
        // The dialog is dismissed in onNext or onError, whichever ends the request.
        showProgressDialog();
        HttpUtil.getInstance().create(ApiService.class)
                .getProgressDetail(UrlUtil.getCommonKTSParams("@!getScheduleDetail$#!"), UserUtil.getUserBean().getId(), mProgressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProgressDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered as soon as the request starts, so onDestroy can dispose it
                        // even before any response.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(ProgressDetailBean bean) {
                        dismissProgressDialog();
                        // Status "1" means success; any other status shows the server's msg and
                        // leaves the previous mDetailBean and view unchanged.
                        if (bean.getStatus().equals("1")) {
                            mDetailBean = bean;
                            updateView();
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

    // 更改状态
    private void changeStatus() {
        // The toggle is ignored until a detail response has arrived, since it needs in_id and the
        // current recruit value; the tap's local flip is undone.
        if(mDetailBean == null){
            mSwitchStatus.toggle();
            return;
        }
        showProgressDialog();
        String userId = UserUtil.getUserBean().getId();
        String inId = mDetailBean.getIn_id();
        // The request asks for the opposite of the stored flag: "1" becomes "0", and "0", null or
        // any other value becomes "1".
        String value = "1".equals(mDetailBean.getRecruit()) ? "0" : "1";

        HttpUtil.getInstance().create(ApiService.class)
                .actionRecruit(UrlUtil.getCommonKTSParams("@!actionRecruit$#!"), UserUtil.getUserBean().getId(), inId, value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        dismissProgressDialog();
                        if (bean.getStatus().equals("1")) {
                            // A new fetch replaces mDetailBean, so the switch, header and list
                            // show the state the server now holds.
                            getData();
                        } else {
                            // The tap already flipped the switch; it goes back to the stored value.
                            updateView();
                            ToastUtils.show(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        // mDetailBean is non-null here, so this puts the switch back to the stored
                        // recruit value.
                        updateView();
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 更新界面
    private void updateView(){
        if(mDetailBean == null){
            return;
        }
        // Only the exact string "1" counts as joined; it drives the date, the stop label and the
        // switch.
        boolean isJoin = "1".equals(mDetailBean.getRecruit());
        StringBuffer exemName = new StringBuffer();
        // Each exam name gets a trailing comma, which is removed below: ["A", "B"] gives "A,B,"
        // and then "A,B".
        for(int i = 0; i < mDetailBean.getExem_name().size(); i++){
            exemName.append(mDetailBean.getExem_name().get(i));
            exemName.append(",");
        }
        // An empty list gives "N/A"; a list of one empty string gives ",", which is not empty, so
        // it ends as "".
        if (TextUtils.isEmpty(exemName.toString())) {
            exemName.append("N/A");
        } else {
            exemName.deleteCharAt(exemName.lastIndexOf(","));
        }
        mTvName.setText(mDetailBean.getName() + " / "
                + mDetailBean.getInvitation_name() + "\n"
                + "(IIQE：" + exemName.toString() + ")");
        mTvDate.setText(mDetailBean.getInvitation_date());
        // The date and the stop label are exclusive: joined shows the date, otherwise the stop
        // label.
        mTvDate.setVisibility(isJoin ? View.VISIBLE : View.GONE);
        mTvStop.setVisibility(isJoin ? View.GONE : View.VISIBLE);
        // setChecked does not pass through the click listener, so this does not call changeStatus
        // again.
        mSwitchStatus.setChecked(isJoin);
        mList.clear();
        mList.addAll(mDetailBean.getData());
        mListAdapter.notifyDataSetChanged();
    }
}
