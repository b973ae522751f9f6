/*
 * Shows two wheels for picking an hour and a minute, loads the currently stored time from the
 * server to preselect them, and sends the chosen time back when the submit view is tapped. onInit
 * fills mHourList and mMinList, hands them to the wheels, and then calls getData, whose response
 * handler searches those same lists to find wheel positions. submit reads the selected positions
 * back through the lists, joins hour and minute with a colon, and posts the result. Both requests
 * run on the io scheduler and deliver results on the Android main thread so handlers can update
 * views and show toasts or dialogs.
 */
package com.dalnoria.integritygoadmin.ui.sign;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.bean.CommonBean;
import com.dalnoria.integritygoadmin.bean.SignInTimeBean;
import com.dalnoria.integritygoadmin.dialog.ToastDialog;
import com.dalnoria.integritygoadmin.net.ApiService;
import com.dalnoria.integritygoadmin.net.HttpUtil;
import com.dalnoria.integritygoadmin.uitls.StatusBarUtils;
import com.dalnoria.integritygoadmin.uitls.TimeUtils;
import com.dalnoria.integritygoadmin.uitls.ToastUtils;
import com.dalnoria.integritygoadmin.uitls.UrlUtil;
import com.zyyoona7.wheel.WheelView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SignInSettingActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.wheel_hour)
    WheelView mWheelHour;
    @BindView(R.id.wheel_min)
    WheelView mWheelMin;
    /**
     * Wheel positions index straight into these lists, so each list must keep the order it was
     * given to setData for submit and getData to map positions to strings.
     */
    private ArrayList<String> mHourList = new ArrayList<>();
    private ArrayList<String> mMinList = new ArrayList<>();

    @Override
    protected void onInitView() {
        // Binding has to happen before onInit, since onInit writes to mTvTitle and the wheels.
        ButterKnife.bind(this);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void onInit() {
        mTvTitle.setText("設置");
        // Hour entries 0 to 23, so wheel position i always stands for hour i.
        for (int i = 0; i < 24; i++) {
            mHourList.add(TimeUtils.formatTime(i));
        }
        // Minute entries 0 to 59, indexed the same way as the hours.
        for (int i = 0; i < 60; i++) {
            mMinList.add(TimeUtils.formatTime(i));
        }
        mWheelHour.setData(mHourList);
        mWheelMin.setData(mMinList);
        // Called only after both lists are filled, because the response handler looks up wheel
        // positions by searching them.
        getData();
    }


    @Override
    protected int onSetContentView() {
        return R.layout.activity_sign_in_setting;
    }

    /**
     * Both views are wired to this method by the generated binding class.
     */
    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // If the hour wheel is at position 9 and the minute wheel at position 5, this builds
        // formatTime(9) + ":" + formatTime(5).
        String time = mHourList.get(mWheelHour.getSelectedItemPosition()) + ":" + mMinList.get(mWheelMin.getSelectedItemPosition());
        HttpUtil.getInstance().create(ApiService.class).setSignInTime(UrlUtil.getCommonKTSParams("@!settingLateTime$#!"), time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonBean commonBean) {
                        if (commonBean != null) {
                            // A status of "1" counts as success; any other status shows the
                            // server's message instead.
                            if (commonBean.getStatus().equals("1")) {
                                new ToastDialog(mContext, "設置遲到時間成功", new ToastDialog.CallBack() {
                                    @Override
                                    public void onCallBack() {
                                        // The screen closes only once the success dialog reports
                                        // back through its callback, not straight after the
                                        // request.
                                        finish();
                                    }
                                }).show();
                            } else {
                                ToastUtils.show(commonBean.getMsg());
                            }
                        } else {
                            // A null body gets the same network message as a failed request.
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

    private void getData() {
        HttpUtil.getInstance().create(ApiService.class).getSignInTime(UrlUtil.getCommonKTSParams("api/admin/V1/clock/getLateTime.php"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SignInTimeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SignInTimeBean signInTimeBean) {
                        if (signInTimeBean != null) {
                            if (signInTimeBean.getStatus().equals("1")) {
                                // Any exception while parsing or selecting is swallowed, so a
                                // malformed value just leaves the wheels where they were.
                                try {
                                    // The stored value is split on the colon into hour (times[0])
                                    // and minute (times[1]); with no colon, times[1] throws after
                                    // the hour may already have been selected, so only the minute
                                    // wheel stays unchanged.
                                    String[] times = signInTimeBean.getLate_time().split(":");
                                    for (int i = 0; i < mHourList.size(); i++) {
                                        // Matching uses exact string equality with the formatted
                                        // entries, so a server value formatted differently selects
                                        // nothing.
                                        if (mHourList.get(i).equals(times[0])) {
                                            mWheelHour.setSelectedItemPosition(i);
                                        }
                                    }

                                    for (int i = 0; i < mMinList.size(); i++) {
                                        if (mMinList.get(i).equals(times[1])) {
                                            mWheelMin.setSelectedItemPosition(i);
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            } else {
                                // A non-success status shows the server's message and leaves the
                                // default wheel positions.
                                ToastUtils.show(signInTimeBean.getMsg());
                            }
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
}
