/*
 * Shows a form for updating one progress step. It reads a ProgressDetailBean.DataBean and an
 * optional id from the launching intent, fills the status bar, follower name, remark and date from
 * that bean, then loads the candidate list from the server. Tapping the name opens a picker built
 * from that list, and tapping the date opens a DatePickerDialog; both write into mFollowId and
 * mDate, which submit reads later. submit sends the form through one of two ApiService calls,
 * chosen by whether the id extra is present, and closes the screen one second after a status of
 * "1". onInitView runs initData first because initView and getFilter both dereference
 * mProgressBean.
 */
package com.dalnoria.integritygoadmin.ui.visit;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.bean.BaseBean;
import com.dalnoria.integritygoadmin.bean.CandidateFilterBean;
import com.dalnoria.integritygoadmin.bean.ProgressDetailBean;
import com.dalnoria.integritygoadmin.dialog.CommonOptionDialog;
import com.dalnoria.integritygoadmin.net.ApiService;
import com.dalnoria.integritygoadmin.net.HttpUtil;
import com.dalnoria.integritygoadmin.uitls.StatusBarUtils;
import com.dalnoria.integritygoadmin.uitls.TimeUtils;
import com.dalnoria.integritygoadmin.uitls.ToastUtils;
import com.dalnoria.integritygoadmin.uitls.UrlUtil;
import com.dalnoria.integritygoadmin.uitls.UserUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EditProgressActivity extends BaseActivity {

    @BindView(R.id.img_left)
    ImageView mIvBack;
    @BindView(R.id.tv_header_title)
    TextView mTvTitle;

    @BindView(R.id.view_bar)
    View mViewBar;
    @BindView(R.id.tv_tab)
    TextView mTvTab;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.tv_date)
    TextView mTvDate;

    /**
     * Row being edited, read from the "bean" extra; its status id and step are sent unchanged on
     * submit.
     */
    private ProgressDetailBean.DataBean mProgressBean;
    /**
     * Stays null until getFilter gets status "1", and while null the follower picker does nothing.
     */
    private CandidateFilterBean mFilterBean;

    /**
     * Date last shown in mTvDate; it stays null if the stored follow-up date cannot be parsed, and
     * is passed as is to TimeUtils.timeFormatToRequest.
     */
    private Calendar mDate;

    /**
     * Follower id sent on submit; it starts from the bean and is replaced by the picker choice or,
     * for a row without a follow id, by the matching current user.
     */
    private String mFollowId;
    /**
     * When non-empty, submit calls addSchedule and also sends this id and the status step.
     */
    private String mInId;   //申请id

    @Override
    protected int onSetContentView() {
        return R.layout.activity_edit_progress;
    }

    @Override
    protected void onInitView() {
        ButterKnife.bind(this);
        StatusBarUtils.setLightMode(this);
        initData();
        // finish() in initData does not stop this method, so this return keeps initView and
        // getFilter from dereferencing a null bean.
        if (mProgressBean == null) {
            return;
        }
        initView();
        getFilter();
    }

    private void initData() {
        mProgressBean = (ProgressDetailBean.DataBean) getIntent().getSerializableExtra("bean");
        mInId = getIntent().getStringExtra("id");
        if (mProgressBean==null){
            finish();
        }
    }

    private void initView() {
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitle.setText("更新");

        // The status color must be a string Color.parseColor accepts, such as "#RRGGBB", or this
        // call throws.
        mViewBar.setBackgroundColor(Color.parseColor(mProgressBean.getStatus_color()));
        mTvTab.setText(mProgressBean.getStatus_name());
        mTvTab.setTextColor(Color.parseColor(mProgressBean.getStatus_color()));
        mTvName.setText(mProgressBean.getFollow_up_name());

        mFollowId = mProgressBean.getFollow_id();

        mEtRemark.setText(mProgressBean.getRemark());

        // The stored date is split on "/" as day/month/year: index 0 is the day, index 1 is the
        // month minus 1 because Calendar months start at 0 (3 becomes 2 for March), and index 2 is
        // the year.
        String timeStr = mProgressBean.getFollow_up_date();
        Calendar calendar = Calendar.getInstance();
        // An empty date shows and stores today.
        if (TextUtils.isEmpty(timeStr)) {
            updateData(calendar);
        } else {
            // If parsing fails, for example with fewer than three parts or a non-numeric part, the
            // catch leaves mTvDate and mDate untouched.
            try {
                calendar.set(Calendar.YEAR, Integer.valueOf(timeStr.split("/")[2]));
                calendar.set(Calendar.MONTH, Integer.valueOf(timeStr.split("/")[1]) - 1);
                calendar.set(Calendar.DATE, Integer.valueOf(timeStr.split("/")[0]));
                updateData(calendar);
            } catch (Exception e) {
            }
        }
    }

    /**
     * The binding forwards clicks from all four views here; the name and date open pickers, and
     * submit sends the form.
     */
    @OnClick({R.id.img_left, R.id.tv_name, R.id.tv_date, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_name:
                showFollowDialog();
                break;
            case R.id.tv_date:
                showSelectDateDialog();
                break;
            case R.id.tv_submit:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onInit() {

    }

    /**
     * Shows a progress dialog that onNext or onError dismisses.
     */
    private void getFilter() {
        showProgressDialog();

        ApiService apiService = HttpUtil.getInstance().create(ApiService.class);
        // The request takes a params string built by UrlUtil.getCommonKTSParams from a fixed key,
        // plus the logged-in user's id.
        apiService.getCandidateFilter(UrlUtil.getCommonKTSParams("ac2s4^#/[*"), UserUtil.getUserBean().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CandidateFilterBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CandidateFilterBean bean) {
                        dismissProgressDialog();
                        // Any status other than "1" only shows the server message and leaves
                        // mFilterBean null.
                        if (bean.getStatus().equals("1")) {
                            mFilterBean = bean;
                            // The loop scans every candidate, so if several match the user id the
                            // last one wins; if none matches, the name and mFollowId stay as
                            // initView set them.
                            if (TextUtils.isEmpty(mProgressBean.getFollow_id())) {
                                //新建时角色中心默认显示为登陆者本身
                                String userId = UserUtil.getUserBean().getId();
                                for (int i=0; i<mFilterBean.getCustomer_data().size(); i++){
                                    if (userId.equals(mFilterBean.getCustomer_data().get(i).getCustomer_id())){
                                        mTvName.setText(mFilterBean.getCustomer_data().get(i).getCustomer_name());
                                        mFollowId = mFilterBean.getCustomer_data().get(i).getCustomer_id();
                                    }
                                }

                            }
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

    private void showFollowDialog() {
        if (mFilterBean == null) {
            return;
        }
        // Names are added in list order, so the chosen position indexes straight back into
        // getCustomer_data() to find the id.
        List<String> list = new ArrayList();
        for (int i = 0; i < mFilterBean.getCustomer_data().size(); i++) {
            list.add(mFilterBean.getCustomer_data().get(i).getCustomer_name());
        }
        new CommonOptionDialog(mContext, list, -1, new CommonOptionDialog.OptionSelectCallBack() {
            @Override
            public void onOptionClick(int position) {
                mTvName.setText(list.get(position));
                mFollowId = mFilterBean.getCustomer_data().get(position).getCustomer_id();
            }
        }).show();
    }

    private void showSelectDateDialog() {
        // The picker opens at today, not at mDate; the chosen day is written into this same
        // Calendar and handed to updateData.
        final Calendar c = Calendar.getInstance();
        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                c.set(Calendar.YEAR, year);
                // DatePicker months are zero-based like Calendar.MONTH, so no adjustment is needed
                // here.
                c.set(Calendar.MONTH, month);
                c.set(Calendar.DATE, dayOfMonth);
                updateData(c);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE)).show();
    }

    /**
     * Keeps the label and mDate in step; a null calendar changes neither.
     */
    private void updateData(Calendar calendar) {
        if (null == calendar) {
            return;
        }
        mTvDate.setText(TimeUtils.timeFormatToShow(calendar));
        mDate = calendar;
    }

    private void submit() {
        if (mProgressBean==null)return;
        String userId = UserUtil.getUserBean().getId();
        String statusId = mProgressBean.getStatus_id();
        String followId = mFollowId;
        String remark = mEtRemark.getText().toString();
        // mDate is null here when the stored date failed to parse and the user never picked one.
        String date = TimeUtils.timeFormatToRequest(mDate);
        String schedule_step = mProgressBean.getStatus_step();

        showProgressDialog();
        ApiService apiService = HttpUtil.getInstance().create(ApiService.class);
        Observable<BaseBean> observable;
        // A non-empty id selects addSchedule with mInId and the status step; otherwise
        // editSchedule is sent without either. Both build their params from the same key string.
        if (!TextUtils.isEmpty(mInId)) {
            observable = apiService.addSchedule(UrlUtil.getCommonKTSParams("@!editSchedule$#!"),userId,mInId,statusId,followId,remark,date,schedule_step);
        }else {
            observable = apiService.editSchedule(UrlUtil.getCommonKTSParams("@!editSchedule$#!"),userId,statusId,followId,remark,date);
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        dismissProgressDialog();
                        // The server message is shown for every status; on "1", finish runs 1000
                        // ms later, so the toast appears first.
                        if (bean.getStatus().equals("1")){
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            },1000);
                        }
                        ToastUtils.show(bean.getMsg());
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
