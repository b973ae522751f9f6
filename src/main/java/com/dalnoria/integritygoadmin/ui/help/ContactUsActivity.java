/*
 * Shows one help form in one of three modes chosen by the integer extra "flag" (default 1); the
 * mode sets the header and tab title, the request code in mEnter, the field labels and which
 * sections appear. Only mode 3 shows the question list and remark area and loads help topics into
 * mList through getData, where the user can tick topics. submit reads the text fields, joins the
 * titles of ticked topics, checks the required fields and posts everything with contactUs; on
 * success a dialog's callback finishes the activity. Both requests register in mDisposables, which
 * onDestroy clears.
 */
package com.dalnoria.integritygoadmin.ui.help;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.bean.ContactBean;
import com.dalnoria.integritygoadmin.bean.HelpCenterBean;
import com.dalnoria.integritygoadmin.dialog.ToastDialog;
import com.dalnoria.integritygoadmin.net.ApiService;
import com.dalnoria.integritygoadmin.net.HttpUtil;
import com.dalnoria.integritygoadmin.uitls.InputUtils;
import com.dalnoria.integritygoadmin.uitls.StatusBarUtils;
import com.dalnoria.integritygoadmin.uitls.ToastUtils;
import com.dalnoria.integritygoadmin.uitls.UrlUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ContactUsActivity extends BaseActivity {
    /**
     * Requests still running; released when the screen is destroyed.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();


    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.layout_question)
    View mLayoutQuestion;
    @BindView(R.id.rv_question)
    RecyclerView mRvQuestion;
    @BindView(R.id.tv_tab)
    TextView mTvTab;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.layout_remark)
    View mLayoutRemark;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.tv_tab_a)
    TextView mTvTabA;
    @BindView(R.id.tv_tab_b)
    TextView mTvTabB;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;


    /**
     * Header and tab text for the current mode; set only in initData.
     */
    private String mTitle;
    /**
     * Request code for the current mode, sent as the first form value in contactUs.
     */
    private String mEnter;
    private int mFlag;
    /**
     * Topics shown in mRvQuestion; the adapter reads this same list, so it is changed in place and
     * never replaced, and each bean carries its own ticked flag.
     */
    private ArrayList<HelpCenterBean.TopicBean> mList = new ArrayList<>();
    private CommonAdapter<HelpCenterBean.TopicBean> mAdapter;

    @Override
    protected int onSetContentView() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void onInit() {


    }

    @Override
    protected void onInitView() {
        // Views must be bound before initView reads them, and initData must run before initView
        // because initView uses mTitle and mFlag.
        ButterKnife.bind(this);
        StatusBarUtils.setLightMode(this);
        initData();
        initView();
    }

    private void initData() {
        // A missing extra gives 1; a value other than 1, 2 or 3 matches no case and leaves mTitle
        // and mEnter null.
        mFlag = getIntent().getIntExtra("flag", 1);
        switch (mFlag) {
            case 1:
                mTitle = "忘記密碼";
                mEnter = "FP";
                break;
            case 2:
                mTitle = "忘記賬戶";
                mEnter = "FA";
                break;
            case 3:
                mTitle = "聯絡我們";
                mEnter = "CU";
                break;
        }
    }

    private void initView() {
        imgLeft.setVisibility(View.VISIBLE);

        tvHeaderTitle.setText(mTitle);
        mTvTab.setText(mTitle);

        mAdapter = new CommonAdapter<HelpCenterBean.TopicBean>(mContext, R.layout.item_question, mList) {
            @Override
            protected void convert(ViewHolder holder, final HelpCenterBean.TopicBean bean, int position) {

                // Rows are numbered from 1: position 0 with title "A" shows "1. A".
                holder.setText(R.id.tv_content, (position + 1) + ". " + bean.getTitle());
                holder.setImageResource(R.id.iv_check, bean.isSelect() ? R.mipmap.ic_check_on : R.mipmap.ic_check_off);

                holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The flag is toggled on the bean itself, so the choice survives row
                        // recycling; notifyDataSetChanged redraws every row, and convert then
                        // picks the matching check icon.
                        bean.setSelect(!bean.isSelect());
                        notifyDataSetChanged();
                    }
                });

            }
        };

        mRvQuestion.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
        mRvQuestion.setAdapter(mAdapter);

        InputUtils.addClearFunction(mContext, mEtPhone);
        InputUtils.addClearFunction(mContext, mEtAccount);
        InputUtils.addClearFunction(mContext, mEtRemark);



        // Modes 2 and 3 relabel the two input rows; mode 1 keeps the layout's own labels.
        if(mFlag!=1){
            mTvTabA.setText("姓名");
            mTvTabB.setText("電話");
        }
        mTvRemark.setVisibility(mFlag == 1 ? View.VISIBLE : View.GONE);

        // Only mode 3 loads topics, so in modes 1 and 2 mList stays empty and submit sends an
        // empty topic string.
        if (mFlag == 3) {
            mLayoutQuestion.setVisibility(View.VISIBLE);
            mLayoutRemark.setVisibility(View.VISIBLE);
            getData();
        } else {
            mLayoutQuestion.setVisibility(View.GONE);
            mLayoutRemark.setVisibility(View.GONE);
        }


    }

    /**
     * Both ids go to one handler that branches on the clicked view's id.
     */
    @OnClick({R.id.img_left, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    public void getData() {
        showProgressDialog();
        // The request runs on the io scheduler and its results arrive on the main thread, so the
        // callbacks can touch views.
        HttpUtil.getInstance().create(ApiService.class).getHelp(UrlUtil.getCommonKTSParams("Topent#&[*"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HelpCenterBean>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Added to mDisposables so onDestroy can cancel the request and stop these
                        // callbacks once the screen is gone.
                        mDisposables.add(disposable);
                    }


                    @Override
                    public void onNext(HelpCenterBean helpCenterBean) {
                        dismissProgressDialog();
                        // Only status "1" replaces the list, clearing it first so a reload does
                        // not duplicate topics; any other status shows the server's message and
                        // leaves the list as it was.
                        if (helpCenterBean.getStatus().equals("1")) {
                            mList.clear();
                            mList.addAll(helpCenterBean.getTopic());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show(helpCenterBean.getMsg());
                        }

                    }


                    @Override
                    public void onError(Throwable throwable) {
                        // The progress dialog is closed here too, so a failed request does not
                        // leave it showing.
                        dismissProgressDialog();
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Sends the form. Phone and the account field are required in every mode; the remark is
     * optional.
     */
    private void submit() {
        String enter = mEnter;
        String phone = mEtPhone.getText().toString();
        String account = mEtAccount.getText().toString();
        String mark = mEtRemark.getText().toString();

        // Builds a comma-separated list of ticked titles: with "A" and "C" ticked it becomes
        // "A,C," and the trailing comma is then removed to give "A,C".
        StringBuffer topic = new StringBuffer();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect()) {
                topic.append(mList.get(i).getTitle());
                topic.append(",");
            }
        }
        // Skipped when nothing is ticked, because lastIndexOf would return -1 and deleteCharAt(-1)
        // would throw.
        if (topic.toString().length() != 0) {
            topic.deleteCharAt(topic.lastIndexOf(","));
        }

        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(account)) {
            new ToastDialog(mContext, "請填寫必填內容", null).show();
            return;
        }

        showProgressDialog();

        // Argument order is the request code, phone, account, topics, remark, then two empty
        // values.
        HttpUtil.getInstance().create(ApiService.class).contactUs(UrlUtil.getCommonKTSParams("hld#Rd646s"),
                enter, phone, account, topic.toString(), mark, "", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ContactBean>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDisposables.add(disposable);
                    }


                    @Override
                    public void onNext(ContactBean contactBean) {
                        dismissProgressDialog();
                        // On status "1" the server's tip is shown and the activity finishes
                        // through the dialog's callback; otherwise the server's message is shown
                        // and the form stays filled for another try.
                        if (contactBean.getStatus().equals("1")) {
                            new ToastDialog(mContext, contactBean.getTip(), new ToastDialog.CallBack() {
                                @Override
                                public void onCallBack() {
                                    finish();
                                }
                            }).show();
                        } else {
                            ToastUtils.show(contactBean.getMsg());
                        }

                    }


                    @Override
                    public void onError(Throwable throwable) {
                        dismissProgressDialog();
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes every request added in the onSubscribe callbacks, so no response reaches
        // the finished activity.
        mDisposables.clear();
    }
}
