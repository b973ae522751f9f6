/*
 * Runs the form that creates a new admin member account or edits an existing one, depending on
 * whether an id extra is passed in. onInit always loads the level data first: the level list, the
 * parent (superior) list and the area list. Only after that request succeeds in edit mode does it
 * fetch the member and fill the form, because updateView looks names up in that level data. The
 * pickers and the superior screen store the chosen ids in fields, and submitting runs checkInput,
 * a confirm dialog, then create or modify. Every request subscription is kept in mDisposables and
 * released in onDestroy.
 */
package com.dalnoria.integritygoadmin.ui.manage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.bean.AdminLevelBean;
import com.dalnoria.integritygoadmin.bean.UserInfoBean;
import com.dalnoria.integritygoadmin.dialog.CommonSelectDialog;
import com.dalnoria.integritygoadmin.net.ApiService;
import com.dalnoria.integritygoadmin.net.HttpUtil;
import com.dalnoria.integritygoadmin.uitls.CommonUtil;
import com.dalnoria.integritygoadmin.uitls.StatusBarUtils;
import com.dalnoria.integritygoadmin.uitls.ToastUtils;
import com.dalnoria.integritygoadmin.uitls.UrlUtil;
import com.dalnoria.integritygoadmin.uitls.UserUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理员账号新增编辑
 */
public class EditMemberActivity extends BaseActivity {
    /**
     * Requests still running; released when the screen is destroyed.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Marks the SelectSuperiorActivity launch so onActivityResult can tell its result apart from
     * others.
     */
    private static final int REQUEST_CODE = 10012;

    /**
     * Extra key read in onInit for the member id. It is also reused as the key when the fetched
     * info bean is handed to EditMoreInfoActivity.
     */
    public static final String INTENT_DATA_ID = "intent_data_id";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_status_on)
    TextView mTvStatusOn;
    @BindView(R.id.tv_status_off)
    TextView mTvStatusOff;

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_email)
    EditText mEtEmail;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_password_confirm)
    EditText mEtPasswordConfirm;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_superior)
    TextView mTvSuperior;
    @BindView(R.id.tv_toast)
    TextView mTvToast;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.tv_status_password)
    TextView mTvStatusPassword;
    @BindView(R.id.tv_status_password_confirm)
    TextView mTvStatusPasswordConfirm;
    /**
     * Set from ship_status "1" in updateView. When true, tapping the superior row only shows the
     * mTvToast text instead of opening the picker. It stays false in create mode, so there the
     * picker always opens.
     */
    private boolean mIsParent = false;

    /**
     * Enabled flag, sent as "1" or "0" by create and modify. It starts true, so a new member is
     * submitted as enabled unless the off button is tapped.
     */
    private boolean mUsedStatus = true;

    /**
     * Response of getMemberLevel, holding the level, parent and area lists. It is null until that
     * request returns status "1"; selectLevel and selectArea check for this before building their
     * dialogs.
     */
    private AdminLevelBean mMemberLevelBean;


    /**
     * 管理员ID，如果该参数不为空则证明当前是编辑页面
     */
    private String mCustomerId;
    /**
     * 会员等级id
     */
    private String mLevelId;
    /**
     * 直属上级id
     */
    private String mParentId;
    /**
     * 区域id
     */
    private String mAreaId;
    /**
     * 头像路径，编辑时原样提交
     */
    private String mHeadpath;

    @Override
    protected void onInitView() {
        // Fills the @BindView fields and wires the @OnClick handler; every view field is null
        // until this runs.
        ButterKnife.bind(this);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void onInit() {
        mCustomerId = getIntent().getStringExtra(INTENT_DATA_ID);
        //判断当前为 新增or编辑 界面
        if (TextUtils.isEmpty(mCustomerId)) {
            mTvTitle.setText("新增成員信息");
            mTvMore.setVisibility(View.GONE);
        } else {
            mTvTitle.setText("編輯成員信息");
            mTvMore.setVisibility(View.VISIBLE);
        }
        mTvRight.setText("確認");
        mTvRight.setTextColor(getResources().getColor(R.color.common_blue_light));

        // Both password hint labels show only in create mode. The two expressions are written
        // differently but give the same result. INVISIBLE keeps the space they take in the layout.
        mTvStatusPassword.setVisibility(TextUtils.isEmpty(mCustomerId) ? View.VISIBLE : View.INVISIBLE);
        mTvStatusPasswordConfirm.setVisibility(!TextUtils.isEmpty(mCustomerId) ? View.INVISIBLE : View.VISIBLE);
        // Starts the load chain; in edit mode the member info request is issued from this
        // request's success callback.
        getMemberLevel();
    }

    @OnClick({R.id.iv_back, R.id.tv_status_on, R.id.tv_status_off, R.id.tv_level, R.id.tv_superior, R.id.tv_right, R.id.tv_area, R.id.tv_more})
    public void onViewClick(View view) {
        switch (view.getId()) {
            //点击标题栏返回按钮，关闭当前页面
            case R.id.iv_back:
                finish();
                break;
            //状态选择按钮，切换文字颜色和背景
            case R.id.tv_status_off:
            case R.id.tv_status_on:
                // Both status buttons share one branch, and the id of the tapped view decides on
                // (true) or off (false).
                changeStatus(view.getId() == R.id.tv_status_on);
                break;
            //选择成员等级
            case R.id.tv_level:
                selectLevel();
                break;
            //选择直属上级，mIsParent 为真时只提示不跳转
            case R.id.tv_superior:
                if (mIsParent) {
                    ToastUtils.show(mTvToast.getText().toString());
                } else {
                    // The chosen superior comes back through onActivityResult under REQUEST_CODE.
                    startActivityForResult(new Intent(mContext, SelectSuperiorActivity.class), REQUEST_CODE);
                }
                break;
            //选择区域
            case R.id.tv_area:
                selectArea();
                break;
            //提交按钮，判断当前输入信息是否合法
            //显示提示弹窗
            //确认之后将参数传递至接口，走新增接口或编辑接口
            case R.id.tv_right:
                // checkInput shows its own toast for the first field that fails, so nothing more
                // is needed here when it returns false.
                if (checkInput())
                    showPromptDialog();
                break;
            //查看更多信息
            case R.id.tv_more:
                // tv_more is made visible only in edit mode, so mCustomerId here is the id of the
                // member being edited.
                getUserInfo(mCustomerId);
                break;
        }
    }


    /**
     * 获取用户信息
     *
     * @param id 用户id
     */
    private void getMemberInfo(String id) {
        // Reached only from getMemberLevel's success path, so mMemberLevelBean is already set when
        // updateView runs.
        showProgressDialog();
        CommonUtil.isNetWorkConnected(this);
        // Sends the logged-in user's id together with the id of the member to load.
        Observable<UserInfoBean> observable = HttpUtil.getInstance().create(ApiService.class).getUserInfo(UrlUtil.getCommonKTSParams("get2s4^#/[*"), UserUtil.getUserBean().getId(), id);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//回调在主线程
                .subscribe(new Observer<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        dismissProgressDialog();
                        // A null body is treated like a network failure; status "1" means success,
                        // and any other status shows the server message.
                        if (userInfoBean != null) {
                            if (userInfoBean.getStatus().equals("1")) {
                                updateView(userInfoBean.getData());
                            } else {
                                ToastUtils.show(userInfoBean.getMsg());
                            }
                        } else {
                            ToastUtils.show("請檢查當前網絡是否正常使用。");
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

    /**
     * 获取等级数据
     */
    private void getMemberLevel() {
        showProgressDialog();
        CommonUtil.isNetWorkConnected(this);

        Observable<AdminLevelBean> observable = HttpUtil.getInstance().create(ApiService.class).getLevel(UrlUtil.getCommonKTSParams("ac2s4^#/[*"), UserUtil.getUserBean().getId(), "");
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//回调在主线程
                .subscribe(new Observer<AdminLevelBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(AdminLevelBean adminLevelBean) {
                        dismissProgressDialog();
                        // On status "1" the level data is kept for the pickers and updateView, and
                        // in edit mode the member fetch is chained here. On any other status
                        // mMemberLevelBean stays null.
                        if (adminLevelBean.getStatus().equals("1")) {
                            mMemberLevelBean = adminLevelBean;
                            if (!TextUtils.isEmpty(mCustomerId))
                                getMemberInfo(mCustomerId);
                        } else {
                            ToastUtils.showShort(adminLevelBean.getMsg());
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

    /**
     * 选择等级
     */
    private void selectLevel() {
        // Returns without any message if the level data has not loaded, whereas selectArea retries
        // the load instead.
        if (mMemberLevelBean == null) {
            return;
        }
        List<AdminLevelBean.CustomerGroupDataBean> list = mMemberLevelBean.getCustomer_group_data();
        if (list == null) {
            return;
        }
        // -1 means no item is preselected. The loop compares the shown level text with each
        // entry's customer_name_id, and the last match wins. For example, if the label shows the
        // second entry's text, position becomes 1.
        int position = -1;

        ArrayList<String> dataList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            dataList.add(list.get(i).getCustomer_name_id());
            //匹配当前的position，用来确认当前选中的值
            if (mTvLevel.getText().toString().equals(list.get(i).getCustomer_name_id())) {
                position = i;
            }
        }
        new CommonSelectDialog(mContext, "選擇會員等級", dataList, position, new CommonSelectDialog.OptionSelectCallBack() {
            @Override
            public void onItemClick(int position) {
                // dataList and list are built in the same order, so one index picks both the shown
                // name and its group id.
                mTvLevel.setText(dataList.get(position));
                mLevelId = list.get(position).getCustomer_group_id();
            }
        }).show();
    }

    /**
     * 选择区域
     */
    private void selectArea() {
        // Retries the load and returns. The dialog is not opened by this tap, so the user must tap
        // again once the data arrives.
        if (mMemberLevelBean == null) {
            getMemberLevel();
            return;
        }
        ArrayList<String> dataList = new ArrayList<>();
        for (int i = 0; i < mMemberLevelBean.getArea_data().size(); i++) {
            dataList.add(mMemberLevelBean.getArea_data().get(i).getArea_name());
        }
        // Passes -1, so the area dialog never preselects the current area.
        new CommonSelectDialog(mContext, "選擇區域", dataList, -1, new CommonSelectDialog.OptionSelectCallBack() {
            @Override
            public void onItemClick(int position) {
                mTvArea.setText(dataList.get(position));
                // The dialog index maps straight into area_data, because dataList was built from
                // it in the same order.
                mAreaId = mMemberLevelBean.getArea_data().get(position).getArea_id();
            }
        }).show();
    }

    /**
     * 更新页面
     *
     * @param dataBean 用户信息
     */
    private void updateView(UserInfoBean.InfoBean dataBean) {
        mEtName.setText(dataBean.getName());
        mEtEmail.setText(dataBean.getEmail());
        mEtPhone.setText(dataBean.getAccount());

        mLevelId = dataBean.getCustomer_group_id();
        mTvLevel.setText(dataBean.getCustomer_group_name());
        mParentId = dataBean.getParent_id();
        // Linear scan of parent_data for the entry whose customer_id equals mParentId. If none
        // matches, the superior label keeps whatever text it had.
        for (int i = 0; i < mMemberLevelBean.getParent_data().size(); i++) {
            if (mParentId.equals(mMemberLevelBean.getParent_data().get(i).getCustomer_id())) {
                mTvSuperior.setText(mMemberLevelBean.getParent_data().get(i).getCustomer_name());
            }
        }
        mIsParent = dataBean.getShip_status().equals("1");
        mTvToast.setVisibility(mIsParent ? View.VISIBLE : View.GONE);

        mTvRemark.setText(dataBean.getMembership());

        // mAreaId is taken from customer_type. The label treats customer_type as a 1-based index
        // into area_data, so "2" shows the name at index 1. A non-numeric or out-of-range value is
        // swallowed by the catch, leaving the label unchanged while mAreaId is still set.
        mAreaId = dataBean.getCustomer_type();
        mHeadpath = dataBean.getHeadpath();
        try {
            mTvArea.setText(mMemberLevelBean.getArea_data().get(Integer.valueOf(dataBean.getCustomer_type()) - 1).getArea_name());
        } catch (Exception e) {
        }
        // Status "1" selects the enabled button; any other value selects disabled.
        changeStatus(dataBean.getStatus().equals("1"));
    }

    /**
     * 更改状态文字
     *
     * @param isOn 是否为启用状态
     */
    private void changeStatus(boolean isOn) {
        // The two buttons mirror each other: the selected one gets the "on" background and white
        // text, and the other gets the "off" background and default black text.
        mUsedStatus = isOn;
        mTvStatusOn.setBackgroundResource(mUsedStatus ? R.drawable.bg_manage_status_on : R.drawable.bg_manage_status_off);
        mTvStatusOn.setTextColor(getResources().getColor(mUsedStatus ? R.color.white : R.color.default_black));
        mTvStatusOff.setBackgroundResource(!mUsedStatus ? R.drawable.bg_manage_status_on : R.drawable.bg_manage_status_off);
        mTvStatusOff.setTextColor(getResources().getColor(!mUsedStatus ? R.color.white : R.color.default_black));
    }

    /**
     * 检查信息
     */
    private boolean checkInput() {
        // Fields are checked top to bottom, and the first failure shows a toast and returns false.
        if (TextUtils.isEmpty(mEtName.getText().toString())) {
            ToastUtils.showLong("請輸入姓名");
            return false;
        }
        if (TextUtils.isEmpty(mEtEmail.getText().toString())) {
            ToastUtils.showLong("請輸入郵箱");
            return false;
        }
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            ToastUtils.showLong("請輸入電話");
            return false;
        }
        // Passwords are required only in create mode. The equality check below runs in both modes,
        // so an edit with both fields empty passes, but filling in one field requires matching the
        // other.
        if (TextUtils.isEmpty(mCustomerId) && TextUtils.isEmpty(mEtPassword.getText().toString())) {
            ToastUtils.showLong("請輸入登入密碼");
            return false;
        }
        if (TextUtils.isEmpty(mCustomerId) && TextUtils.isEmpty(mEtPasswordConfirm.getText().toString())) {
            ToastUtils.showLong("請輸入確認密碼");
            return false;
        }
        if (!mEtPassword.getText().toString().equals(mEtPasswordConfirm.getText().toString())) {
            ToastUtils.showLong("兩次密碼不一致");
            return false;
        }
        // These ids come from the pickers, the superior screen or updateView, not from typed text.
        if (TextUtils.isEmpty(mLevelId)) {
            ToastUtils.showLong("請選擇會員等級");
            return false;
        }
        if (TextUtils.isEmpty(mParentId)) {
            ToastUtils.showLong("請選擇直屬上級");
            return false;
        }
        if (TextUtils.isEmpty(mAreaId)) {
            ToastUtils.showLong("請選擇區域");
            return false;
        }

        return true;
    }

    /**
     * 新增管理员
     */
    private void create() {
        CommonUtil.isNetWorkConnected(this);
        // Sends the logged-in user's id first, then the form values, with the status flag as "1"
        // or "0" and the chosen area id last.
        Observable<AdminLevelBean> observable = HttpUtil.getInstance().create(ApiService.class).getAddAdmin(UrlUtil.getCommonKTSParams("ac2s4^#/[*"),
                UserUtil.getUserBean().getId(),
                mEtName.getText().toString(),
                mLevelId,
                mParentId,
                mEtPhone.getText().toString(),
                mEtEmail.getText().toString(),
                mEtPassword.getText().toString(),
                mUsedStatus ? "1" : "0",
                mAreaId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//回调在主线程
                .subscribe(new Observer<AdminLevelBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(AdminLevelBean adminLevelBean) {
                        // Status "1" means saved. RESULT_OK tells the launching screen the save
                        // went through before this one closes; on any other status the form stays
                        // open with the server message shown.
                        if (adminLevelBean.getStatus().equals("1")) {
                            ToastUtils.showShort(adminLevelBean.getMsg());
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showShort(adminLevelBean.getMsg());
                        }
                    }

                    // No progress dialog was opened, so a failure only shows the toast and the
                    // form stays as it is, as in modify.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 编辑管理员
     */
    private void modify() {
        CommonUtil.isNetWorkConnected(this);
        // Same form values as create, plus mCustomerId to identify the member and mHeadpath passed
        // back as loaded. The password text may be empty here.
        Observable<AdminLevelBean> observable = HttpUtil.getInstance().create(ApiService.class).getEditAdmin(UrlUtil.getCommonKTSParams("editc2s4^#/[*"),
                UserUtil.getUserBean().getId(),
                mEtName.getText().toString(),
                mLevelId,
                mParentId,
                mEtPhone.getText().toString(),
                mEtEmail.getText().toString(),
                mEtPassword.getText().toString(),
                mUsedStatus ? "1" : "0",
                mCustomerId,
                mAreaId,
                mHeadpath);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//回调在主线程
                .subscribe(new Observer<AdminLevelBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(AdminLevelBean adminLevelBean) {
                        if (adminLevelBean.getStatus().equals("1")) {
                            ToastUtils.showShort(adminLevelBean.getMsg());
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showShort(adminLevelBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the member again on every tap and, on status "1", opens EditMoreInfoActivity with
     * the returned data bean. The form itself is not touched.
     */
    private void getUserInfo(String id) {
        showProgressDialog();
        Observable<UserInfoBean> observable = HttpUtil.getInstance().create(ApiService.class).getUserInfo(UrlUtil.getCommonKTSParams("get2s4^#/[*"), UserUtil.getUserBean().getId(), id);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//回调在主线程
                .subscribe(new Observer<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        dismissProgressDialog();
                        if (userInfoBean.getStatus().equals("1")) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, EditMoreInfoActivity.class);
                            intent.putExtra(INTENT_DATA_ID, userInfoBean.getData());
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort(userInfoBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        ToastUtils.showShort("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected int onSetContentView() {
        return R.layout.activity_edit_member;
    }

    /**
     * 提交前的确认弹窗，确认后走新增或编辑接口
     */
    private void showPromptDialog() {
        // The negative button has no listener, so cancelling only closes the dialog and leaves the
        // form as it is.
        new AlertDialog.Builder(mContext)
                .setMessage("是否提交?")
                .setPositiveButton("確認", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The mode is chosen from mCustomerId at the moment of the tap: empty
                        // creates, otherwise edits.
                        if (TextUtils.isEmpty(mCustomerId))
                            create();
                        else
                            modify();
                    }
                })
                .setNegativeButton("取消", null)
                .create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the superior picker's OK result; a cancelled pick leaves the current
        // values. The "intent_data_superior" extra carries a ParentDataBean that sets the remark,
        // superior name and mParentId. A missing or mistyped extra is swallowed by the catch,
        // keeping the previous values.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            try {
                AdminLevelBean.ParentDataBean dataBean = (AdminLevelBean.ParentDataBean) data.getSerializableExtra("intent_data_superior");
                mTvRemark.setText(dataBean.getMembership());
                mTvSuperior.setText(dataBean.getCustomer_name());
                mParentId = dataBean.getCustomer_id();
            } catch (Exception e) {

            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every pending request so no callback touches the views after destroy. clear,
        // unlike dispose, leaves the container usable.
        mDisposables.clear();
    }
}
