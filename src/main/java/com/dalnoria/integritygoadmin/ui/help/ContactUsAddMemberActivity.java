/*
 * Shows a fixed form with an upline account, a downline name and a phone, and posts it through the
 * same contactUs request that ContactUsActivity uses, under the request code "AO". onInitView
 * binds the views, then initView sets the header and clear buttons. On submit all three fields
 * must be filled; the request runs on the io scheduler and reports on the main thread, where
 * status "1" shows a dialog whose callback finishes the activity, and any other status or a
 * network error shows a toast.
 */
package com.dalnoria.integritygoadmin.ui.help;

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
import com.dalnoria.integritygoadmin.dialog.ToastDialog;
import com.dalnoria.integritygoadmin.net.ApiService;
import com.dalnoria.integritygoadmin.net.HttpUtil;
import com.dalnoria.integritygoadmin.uitls.InputUtils;
import com.dalnoria.integritygoadmin.uitls.StatusBarUtils;
import com.dalnoria.integritygoadmin.uitls.ToastUtils;
import com.dalnoria.integritygoadmin.uitls.UrlUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ContactUsAddMemberActivity extends BaseActivity {


    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.et_name_up)
    EditText mEtNameUp;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;

    /**
     * Header title; this screen has a single fixed mode, so title and code are constants.
     */
    private String mTitle = "增加下線成員";
    /**
     * Request code sent as the first form value.
     */
    private String mEnter = "AO";

    @Override
    protected int onSetContentView() {
        return R.layout.activity_contact_us_add_member;
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onInitView() {
        // Must run before initView, which reads the bound views.
        ButterKnife.bind(this);
        StatusBarUtils.setLightMode(this);

        initView();
    }

    private void initView() {
        imgLeft.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText(mTitle);

        InputUtils.addClearFunction(mContext, mEtNameUp);
        InputUtils.addClearFunction(mContext, mEtName);
        InputUtils.addClearFunction(mContext, mEtPhone);
    }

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

    private void submit() {
        String enter = mEnter;
        String accountUp = mEtNameUp.getText().toString();
        String accountDown = mEtName.getText().toString();
        String phone = mEtPhone.getText().toString();

        // All three values are required; if any is empty the dialog opens and no request is sent.
        if (TextUtils.isEmpty(accountUp) || TextUtils.isEmpty(accountDown) || TextUtils.isEmpty(phone)) {
            new ToastDialog(mContext, "請填寫必填內容", null).show();
            return;
        }

        showProgressDialog();

        // The upline account goes in the slot ContactUsActivity uses for account, and the downline
        // name and phone go in the two trailing slots. The phone, topic and remark slots are sent
        // empty.
        HttpUtil.getInstance().create(ApiService.class).contactUs(UrlUtil.getCommonKTSParams("hld#Rd646s"),
                enter, "", accountUp, "", "", accountDown, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ContactBean>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }


                    @Override
                    public void onNext(ContactBean contactBean) {
                        dismissProgressDialog();
                        // Status "1" shows the server's tip and finishes through the dialog
                        // callback; any other status shows the server's message and keeps the
                        // form.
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
                        // The progress dialog is closed before the generic network toast, so a
                        // failure does not leave it showing.
                        dismissProgressDialog();
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }
}
