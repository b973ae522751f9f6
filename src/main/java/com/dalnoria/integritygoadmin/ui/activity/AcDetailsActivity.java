/*
 * Shows one event's details to an admin: its header info, its counts, and a checked-in or
 * not-yet-checked-in list of people picked by two tabs. The event arrives in the intent and is
 * fetched again on every resume and on each pull to refresh. Each successful fetch replaces
 * lessonBean and rebuilds the header and list through initView and upDateInitView. A customer can
 * be checked in by scanning their QR code (camera permission, CaptureActivity, JSON parsing, then
 * a request) or by tapping a phone number in the not-checked-in list; either success triggers a
 * reload. Every request's subscription goes into mDisposables, which is cleared in onDestroy.
 */
package com.dalnoria.integritygoadmin.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.bean.BaseBean;
import com.dalnoria.integritygoadmin.bean.CodeBean;
import com.dalnoria.integritygoadmin.bean.LessonDetailsBean;
import com.dalnoria.integritygoadmin.bean.QRCodeBean;
import com.dalnoria.integritygoadmin.bean.SignedBean;
import com.dalnoria.integritygoadmin.bean.SummaryBean;
import com.dalnoria.integritygoadmin.bean.UserBean;
import com.dalnoria.integritygoadmin.dialog.ToastDialog;
import com.dalnoria.integritygoadmin.net.ApiService;
import com.dalnoria.integritygoadmin.net.HttpUtil;
import com.dalnoria.integritygoadmin.ui.OneKeyActivity;
import com.dalnoria.integritygoadmin.ui.QRCodeActivity;
import com.dalnoria.integritygoadmin.ui.SummaryActivity;
import com.dalnoria.integritygoadmin.uitls.BitmapFillet;
import com.dalnoria.integritygoadmin.uitls.CommonUtil;
import com.dalnoria.integritygoadmin.uitls.RefreshInitUtils;
import com.dalnoria.integritygoadmin.uitls.ToastUtils;
import com.dalnoria.integritygoadmin.uitls.UrlUtil;
import com.dalnoria.integritygoadmin.uitls.UserUtil;
import com.dalnoria.integritygoadmin.zxing.activity.CaptureActivity;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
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

/**
 * @Description:活动信息Activity
 */
public class AcDetailsActivity extends BaseActivity {
    /**
     * Requests still running; released when the screen is destroyed.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    @BindView(R.id.header)
    ClassicsHeader classicsHeader;
    @BindView(R.id.footer)
    ClassicsFooter classicsFooter;
    @BindView(R.id.signed_text)
    TextView tvSigned;
    @BindView(R.id.unsigned_text)
    TextView tvUnsigned;
    @BindView(R.id.signed_btn)
    View signedLayout;
    @BindView(R.id.unSigned_btn)
    View unSignedLayout;
    @BindViews({R.id.signed_btn, R.id.unSigned_btn})
    List<TextView> signedList;
    @BindView(R.id.null_text)
    TextView tvNull;

    @BindView(R.id.imgView)
    ImageView imgView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvMessage;
    @BindView(R.id.tv_address)
    TextView tvArea;
    @BindView(R.id.sum_text)
    TextView tvSum;
    @BindView(R.id.iv_modify)
    ImageView ivModify;
    @BindView(R.id.tv_modify)
    TextView tvModify;
    @BindView(R.id.single_date_hint)
    TextView tvSingleHint;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout refreshLayout;
    /**
     * Backs the list view; its rows are drawn from the data list below.
     */
    private CommonAdapter<SignedBean> commonAdapter;
    /**
     * The adapter is built on this same list instance, so upDateInitView refills it in place and
     * notifies the adapter. Assigning a new list here would leave the adapter showing the old one.
     */
    private List<SignedBean> data;

    /**
     * Starts as the intent's "data" extra and is replaced by each successful getData response; the
     * header, counts and both lists are always read from it.
     */
    LessonDetailsBean lessonBean;

    private String lessonId;
    /**
     * Chooses which list is shown and which time label is used. While it is true, tapping a phone
     * number offers a manual check-in.
     */
    private Boolean showUnsigned = false;
    // 第一次拒绝相机权限时不提示
    private Boolean mSkipPermissionToast = true;

    @Override
    protected int onSetContentView() {
        return R.layout.activity_details;
    }

    @Override
    protected void onInitView() {
        ButterKnife.bind(this);
        // The "data" extra is dereferenced right below without a null check, so callers must
        // always pass a LessonDetailsBean under this key.
        lessonBean = (LessonDetailsBean) getIntent().getSerializableExtra("data");
        lessonId = getIntent().getStringExtra("lessonId");
        String status = getIntent().getStringExtra("status");
        // An event whose status is "未開始" opens on the not-checked-in list with the
        // registration-time label. Any other status, or none, opens on the checked-in list.
        if (status != null && status.equals("未開始")) {
            showUnsigned = true;
            tvSingleHint.setText("報名時間");
        } else {
            showUnsigned = false;
            tvSingleHint.setText("簽到時間");
        }
        // Highlights the checked-in tab for now; initView's call to upDateInitView realigns the
        // highlight with showUnsigned.
        signedLayout.setSelected(true);
        unSignedLayout.setSelected(false);
        tvTitle.setText(lessonBean.getName());
        tvMessage.setText(lessonBean.getEvent_date() + " " + lessonBean.getEvent_week() + " " + lessonBean.getEvent_time());

        BitmapFillet.loadRoundImage(this, 0, lessonBean.getImage(), R.mipmap.ic_event, imgView);
        tvArea.setText(lessonBean.getAddress());
    }

    @Override
    protected void onInit() {
        data = new ArrayList<>();
        //初始化Recyclerview 相关
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Item change animations run with zero duration, so rows redrawn after a reload do not
        // animate.
        recyclerView.getItemAnimator().setChangeDuration(0);
        RefreshInitUtils.initFresh(refreshLayout, classicsHeader, classicsFooter);
        refreshLayout.setEnableRefresh(true);
        // Load-more is off because each response carries the whole list; only pull to refresh is
        // enabled.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull reloads the whole event; getData's callbacks end the refresh animation on
                // both success and error.
                getData(lessonId);
            }
        });
        commonAdapter = new CommonAdapter<SignedBean>(this, R.layout.item_lesson_info, data) {
            @Override
            protected void convert(ViewHolder holder, SignedBean signedBean, int position) {
                holder.setText(R.id.name_text, signedBean.getCustomer_name()).setText(R.id.phone_text, signedBean.getCustomer_telephone());
                TextView numView = holder.getView(R.id.num_text);
                TextView dateView = holder.getView(R.id.date_text);
                TextView messageView = holder.getView(R.id.message_text);
                // Rows are numbered from 1 and padded to two digits: position 0 gives "01", and
                // position 9 gives num 10, shown as "10".
                int num = position + 1;
                if (num > 9) {
                    numView.setText(String.valueOf(num));
                } else {
                    numView.setText("0" + num);
                }
                // A null status shows date and time on two lines in the hint colour. Status "0"
                // shows the date alone in the hint colour. Any other status shows the date
                // highlighted, plus a lateness note when date_remark is non-empty.
                if (signedBean.getStatus() == null) {
                    dateView.setTextColor(getResources().getColor(R.color.text_hint));
                    dateView.setText(signedBean.getDate() + "\n" + signedBean.getTime());
                    messageView.setVisibility(View.GONE);
                } else if (signedBean.getStatus().equals("0")) {
                    dateView.setTextColor(getResources().getColor(R.color.text_hint));
                    dateView.setText(signedBean.getDate());
                    messageView.setVisibility(View.GONE);
                } else {
                    dateView.setTextColor(getResources().getColor(R.color.detail_data_text_1));
                    dateView.setText(signedBean.getDate());
                    if (signedBean.getDate_remark() != null && !signedBean.getDate_remark().equals("")) {
                        messageView.setText("遲到時間(" + signedBean.getDate_remark() + ")");
                        messageView.setVisibility(View.VISIBLE);
                    } else {
                        messageView.setVisibility(View.GONE);
                    }
                }
                holder.getView(R.id.phone_text).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap only acts on the not-checked-in list; there it asks for
                        // confirmation and sends the row's phone number to getTelQRCode.
                        if (showUnsigned) {
                            new XPopup.Builder(mContext)
                                    .asConfirm("", "是否幫助" + signedBean.getCustomer_name() + "進行簽到\n", "取消", "確定",
                                            new OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    getTelQRCode(signedBean.getCustomer_telephone());
                                                }
                                            }, null, false)
                                    .show();
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(commonAdapter);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen returns to the foreground, so changes made on the edit, copy,
        // apply or scanner screens show up without a manual refresh.
        getData(lessonId);
    }

    /**
     * Refreshes the header and counts from the current lessonBean, then rebuilds the list under
     * the currently selected tab.
     */
    private void initView() {
        tvTitle.setText(lessonBean.getName());
        tvMessage.setText(lessonBean.getEvent_date() + " " + lessonBean.getEvent_week() + " " + lessonBean.getEvent_time());

        BitmapFillet.loadRoundImage(this, 0, lessonBean.getImage(), R.mipmap.ic_event, imgView);
        tvArea.setText(lessonBean.getAddress());
        tvSum.setText(lessonBean.getNumber_limit());
        tvSigned.setText(lessonBean.getApply_number());
        tvUnsigned.setText(lessonBean.getCheckin_number());
        // canEdit must be exactly "1" for the enabled icon and white text; null or any other value
        // shows the disabled look. The layout_change click uses the same test.
        ivModify.setImageResource("1".equals(lessonBean.getCanEdit()) ? R.mipmap.input : R.mipmap.input_off);
        tvModify.setTextColor(getResources().getColor("1".equals(lessonBean.getCanEdit()) ? R.color.white : R.color.common_hint));
        upDateInitView();
    }

    /**
     * Switching tabs only swaps which of lessonBean's two stored lists is shown; no request is
     * made.
     */
    @OnClick({R.id.signed_btn, R.id.unSigned_btn})
    public void signedOnClick(View v) {
        switch (v.getId()) {
            case R.id.signed_btn:
                showUnsigned = false;
                tvSingleHint.setText("簽到時間");
                upDateInitView();
                break;
            case R.id.unSigned_btn:
                showUnsigned = true;
                tvSingleHint.setText("報名時間");
                upDateInitView();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.layout_qr_code, R.id.layout_scan, R.id.layout_change, R.id.tv_summary
            , R.id.layout_copy, R.id.layout_apply})
    public void scanInputOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.layout_qr_code:
                // The QR screen gets this admin's id and the lesson id in a QRCodeBean, along with
                // the event itself, both inside one Bundle under the "bundle" extra.
                QRCodeBean bean = new QRCodeBean();
                bean.setAdmin_id(UserUtil.getUserBean().getId());
                bean.setProduct_id(lessonId);
                Intent qrCodeIntent = new Intent(this, QRCodeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", lessonBean);
                bundle.putSerializable("qrcode", bean);
                qrCodeIntent.putExtra("bundle", bundle);
                startActivity(qrCodeIntent);
                break;

            case R.id.layout_scan:
                // Without camera permission the system dialog is requested with code 1, and
                // scanning continues in onRequestPermissionsResult; otherwise the scanner opens
                // directly.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    goScan();
                }
                break;

            case R.id.layout_change:
                if ("1".equals(lessonBean.getCanEdit())) {
                    // Editing and copying both open ACActivity with the lesson id and differ only
                    // in the flag extra: 3 here, 2 for copy.
                    Intent intent = new Intent(mContext, ACActivity.class);
                    intent.putExtra("flag", 3);
                    intent.putExtra("id", lessonId);
                    startActivity(intent);
                } else {
                    new ToastDialog(mContext, "活動已過期無法修改", null).show();
                }
                break;

            case R.id.tv_summary:
                // Fetches the summary first; SummaryActivity opens only after the server answers
                // with status "1".
                getSummary(lessonId);
                break;

            case R.id.layout_copy:
                Intent intent = new Intent(mContext, ACActivity.class);
                intent.putExtra("flag", 2);
                intent.putExtra("id", lessonId);
                startActivity(intent);
                break;
            case R.id.layout_apply:
                Intent applyIntent = new Intent();
                applyIntent.setClass(mContext, OneKeyActivity.class);
                applyIntent.putExtra("id", lessonId);
                startActivity(applyIntent);
                break;
            default:
                break;
        }
    }

    private void upDateInitView() {
        // Clears the shared list before refilling it, so switching tabs or reloading never mixes
        // old and new rows. A null source list leaves the list empty.
        data.clear();
        // showUnsigned true selects the not-yet-checked-in list and marks unSigned_btn selected; false
        // selects the checked-in list and marks signed_btn selected, so the tab of the list shown
        // is the highlighted one.
        if (showUnsigned) {
            signedLayout.setSelected(false);
            unSignedLayout.setSelected(true);
            if (lessonBean.getNot_checkin_data() != null) {
                data.addAll(lessonBean.getNot_checkin_data());
            }
        } else {
            signedLayout.setSelected(true);
            unSignedLayout.setSelected(false);
            if (lessonBean.getCheckin_data() != null) {
                data.addAll(lessonBean.getCheckin_data());
            }
        }
        // An empty list shows a tab-specific empty message in place of rows; otherwise the message
        // is hidden.
        if (data.size() == 0) {
            if (showUnsigned) {
                tvNull.setText("暫無未簽到人員");
            } else {
                tvNull.setText("暫無已簽到人員");
            }
            tvNull.setVisibility(View.VISIBLE);
        } else
            tvNull.setVisibility(View.GONE);
        // Always runs, including when the list is empty, so rows removed by a clear also vanish
        // from the view.
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * 网络获取数据
     *
     * @param id 活动ID
     */
    private void getData(String id) {
        // Uses the logged-in admin's id and token as credentials; a missing user would fail here,
        // before any request is made.
        UserBean bean = UserUtil.getUserBean();
        showProgressDialog();
        CommonUtil.isNetWorkConnected(this);
        HttpUtil.getInstance().create(ApiService.class).getLesson(
                bean.getId(),
                bean.getTocken(),
                id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<LessonDetailsBean>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDisposables.add(disposable);
                    }

                    @Override
                    public void onNext(BaseBean<LessonDetailsBean> baseBean) {
                        dismissProgressDialog();
                        refreshLayout.finishRefresh();
                        // Only status "1" replaces lessonBean and rebuilds the screen; any other
                        // status keeps the old data and shows a toast.
                        if (baseBean.getStatus().equals("1")) {
                            lessonBean = baseBean.getList();
                            initView();
                        } else
                            ToastUtils.showShort("網絡出錯，稍後再試。");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissProgressDialog();
                        refreshLayout.finishRefresh();
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 is the one used by the camera request in scanInputOnClick. An empty grantResults
        // array, as when the dialog is dismissed, counts as a denial.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {    //允许权限，打开扫描
                goScan();
            } else {                      //拒绝权限，提示无法打开相机
                // The first denial in this activity instance is silent; later ones show the toast.
                // A recreated activity starts silent again because the field is reinitialised.
                if (mSkipPermissionToast) {
                    mSkipPermissionToast = false;
                    return;
                }
                Toast.makeText(this, "您拒絕了權限，無法打開相機", Toast.LENGTH_SHORT).show();
            }
        }
    }


    private void goScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        // Request code 20011 must match the check in onActivityResult, or the scan result is
        // ignored.
        startActivityForResult(intent, 20011);
    }

    /**
     * 扫描二维码回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Proceeds only for the scanner's request, with result code 30011 and a non-null intent;
        // any other result, such as backing out of the scanner, is dropped.
        if (requestCode == 20011 && resultCode == 30011 && data != null) {
            String code = data.getStringExtra("coid");
            setCode(code);
        }
    }

    /**
     * The scanned text is treated as JSON for CodeBean, and only its cus_id is used. Any
     * exception, from malformed text or from a null parsed bean, is shown as a toast, and no
     * request is sent.
     */
    private void setCode(String code) {
        try {
            Gson gson = new Gson();
            CodeBean cBean = gson.fromJson(code, CodeBean.class);
            getScanQRCode(cBean.getCus_id());
        } catch (Exception e) {
            ToastUtils.showShort(e.getMessage());
        }
    }

    /**
     * Checks the scanned customer into this event's product_id, signing the request with the
     * common key params and the admin id.
     */
    private void getScanQRCode(String customer_id) {
        showProgressDialog();
        CommonUtil.isNetWorkConnected(this);
        HttpUtil.getInstance().create(ApiService.class).getScanQRCode(
                UrlUtil.getCommonKTSParams("YOUR_SCAN_CHECK_KEY"),
                UserUtil.getUserBean().getId(),
                customer_id,
                lessonBean.getProduct_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDisposables.add(disposable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        dismissProgressDialog();
                        if (baseBean == null || baseBean.equals("")) {
                            ToastUtils.show("網絡錯誤");
                            return;
                        }
                        // On success the event is reloaded so the customer moves between lists and
                        // the counts update.
                        if (baseBean.getStatus().equals("1")) {
                            Toast toast = Toast.makeText(AcDetailsActivity.this, "簽到成功！", Toast.LENGTH_LONG);
                            toast.show();
                            getData(lessonId);
                        } else {
                            // Failure messages containing "cancelled" are replaced with a fixed
                            // text saying the customer cancelled the course; other messages are
                            // shown as sent.
                            if (baseBean.getMsg().indexOf("cancelled") == -1)
                                ToastUtils.showShort(baseBean.getMsg());
                            else
                                ToastUtils.showShort("此用戶已經取消了該課程，簽到失敗");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissProgressDialog();
                        ToastUtils.show(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Works like getScanQRCode but identifies the customer by phone number; it is reached only
     * from the confirm dialog in the not-checked-in list.
     */
    private void getTelQRCode(String tel) {
        showProgressDialog();
        HttpUtil.getInstance().create(ApiService.class).getTelCheck(
                UrlUtil.getCommonKTSParams("YOUR_TEL_CHECK_KEY"),
                UserUtil.getUserBean().getId(),
                tel,
                lessonBean.getProduct_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDisposables.add(disposable);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        dismissProgressDialog();
                        if (baseBean == null || baseBean.equals("")) {
                            ToastUtils.show("網絡錯誤");
                            return;
                        }
                        if (baseBean.getStatus().equals("1")) {
                            Toast toast = Toast.makeText(AcDetailsActivity.this, "簽到成功！", Toast.LENGTH_LONG);
                            toast.show();
                            // Reloads on success, which rebuilds the list under the tab still
                            // selected, so the checked-in person drops out of the not-checked-in
                            // rows.
                            getData(lessonId);
                        } else {
                            if (baseBean.getMsg().indexOf("cancelled") == -1)
                                ToastUtils.showShort(baseBean.getMsg());
                            else
                                ToastUtils.showShort("此用戶已經取消了該課程，簽到失敗");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissProgressDialog();
                        ToastUtils.show(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 网络获取统计信息
     *
     * @param id 活动ID
     */
    private void getSummary(String id) {
        // Uses the same key-param signing as the check-in requests, with the admin id and the
        // lesson id.
        showProgressDialog();
        HttpUtil.getInstance().create(ApiService.class).getSummaryInfo(
                UrlUtil.getCommonKTSParams("YOUR_SUMMARY_KEY"),
                UserUtil.getUserBean().getId(),
                id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SummaryBean>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDisposables.add(disposable);
                    }

                    @Override
                    public void onNext(SummaryBean bean) {
                        dismissProgressDialog();
                        // A null body gets the network message; otherwise status "1" forwards the
                        // content to SummaryActivity, and any other status shows the server's
                        // message.
                        if (bean != null) {
                            if (bean.getStatus().equals("1")) {
                                Intent intent = new Intent();
                                intent.setClass(mContext, SummaryActivity.class);
                                intent.putExtra("intent_data_content", bean.getContent());
                                startActivity(intent);
                            } else {
                                ToastUtils.show(bean.getMsg());
                            }
                        } else
                            ToastUtils.show("請檢查當前網絡是否正常使用。");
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
        // Clearing disposes every subscription still running, so no callback can touch the views
        // or start activities after the screen is destroyed.
        mDisposables.clear();
    }
}
