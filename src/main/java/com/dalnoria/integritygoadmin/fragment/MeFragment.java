/*
 * Shows the signed-in user's name, sends taps on its menu rows to other screens, handles sign-out,
 * and keeps the fingerprint-login switch in step with a stored preference. Views are bound in
 * onInitView, and onInit then fills them from UserUtil and PreferencesUtil. Every bound click
 * lands in layoutOnClick, which dispatches by view id. The fingerprint switch is passed on to
 * updateFingerprintState, which checks device support before saving the setting. The preference
 * key pref_fingerprint_state is the state shared between the read in onInit and the writes in
 * updateFingerprintState.
 */
package com.dalnoria.integritygoadmin.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseFragment;
import com.dalnoria.integritygoadmin.bean.UserLogin;
import com.dalnoria.integritygoadmin.ui.RankingView;
import com.dalnoria.integritygoadmin.ui.RevisePwdView;
import com.dalnoria.integritygoadmin.ui.SettingActivity;
import com.dalnoria.integritygoadmin.ui.help.HelpActivity;
import com.dalnoria.integritygoadmin.ui.live.LiveActivity;
import com.dalnoria.integritygoadmin.ui.manage.AllMangeActivity;
import com.dalnoria.integritygoadmin.ui.manage.MemberManageActivity;
import com.dalnoria.integritygoadmin.ui.sign.SignInAnalysisActivity;
import com.dalnoria.integritygoadmin.ui.sign.SignInQrCodeActivity;
import com.dalnoria.integritygoadmin.ui.user.LoginActivity;
import com.dalnoria.integritygoadmin.ui.visit.VisitActivity;
import com.dalnoria.integritygoadmin.uitls.DialogUtils;
import com.dalnoria.integritygoadmin.uitls.PreferencesUtil;
import com.dalnoria.integritygoadmin.uitls.ToastUtils;
import com.dalnoria.integritygoadmin.uitls.UserUtil;

public class MeFragment extends BaseFragment {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.switch_finger)
    Switch mSwitchFinger;

    @Override
    protected int onSetContentView() {
        // This layout must contain every id bound for this fragment and listed in layoutOnClick,
        // or binding fails with an exception.
        return R.layout.fragment_me;
    }

    @Override
    protected void onInitView(View view) {
        // mTvName and mSwitchFinger stay null until this bind sets them, so onInit can use them
        // only after it.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        UserLogin userLogin = UserUtil.getUserLogin();
        mTvName.setText(userLogin.getName());

        // The switch shows the last state that updateFingerprintState saved under this same key.
        mSwitchFinger.setChecked(PreferencesUtil.getBoolean(getContext(), "pref_fingerprint_state"));
    }

    /**
     * All twelve ids share this handler, so the branch is chosen by view id alone.
     */
    @OnClick({R.id.layout_me_0,R.id.layout_me_1,R.id.layout_me_2,R.id.layout_me_3,R.id.layout_me_4, R.id.layout_me_5,R.id.layout_me_6,R.id.layout_me_7,R.id.layout_me_9,R.id.switch_finger,R.id.layout_sign_in,R.id.layout_sign_in_analysis})
    public void layoutOnClick(View view){
        switch (view.getId()){
            //签到记录
            case R.id.layout_sign_in_analysis:
                startActivity(new Intent(getContext(), SignInAnalysisActivity.class));
                break;
            //生成签到二维码
            case R.id.layout_sign_in:
                startActivity(new Intent(getContext(), SignInQrCodeActivity.class));
                break;
            case R.id.layout_me_0:
                //去拜访
                startActivity(new Intent(getContext(), VisitActivity.class));
                break;
            case R.id.layout_me_1:
                startActivity(new Intent(getContext(), RankingView.class));
                break;
            case R.id.layout_me_2:
                //修改密碼
                startActivity(new Intent(getContext(), RevisePwdView.class));
                break;
            case R.id.layout_me_3:
                //企業會員管理
                startActivity(new Intent(getContext(), MemberManageActivity.class));
                break;
            case R.id.layout_me_4:
                //直播列表
                startActivity(new Intent(getContext(), LiveActivity.class));
                break;
            case R.id.layout_me_5:
                //參會管理
                startActivity(new Intent(getContext(), AllMangeActivity.class));
                break;
            case  R.id.layout_me_6:
                //設置
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.layout_me_7:
                //退出會員
                DialogUtils.showPromptDialog(getContext(), "是否退出該賬號？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both stored user records are cleared before LoginActivity starts. The
                        // hosting activity is then finished, so back does not return to it.
                        UserUtil.cealUserBean();
                        UserUtil.cealUserLogin();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                    }
                });
                break;
            case R.id.layout_me_9:
                //幫助
                startActivity(new Intent(getContext(), HelpActivity.class));
                break;
            case R.id.switch_finger:
                // The Switch has already toggled itself by the time the click handler runs, so
                // isChecked is the state the user asked for, not the previous one.
                updateFingerprintState(mSwitchFinger.isChecked());
                break;
        }
    }


    /**
     * 更新指纹开启状态
     */
    private void updateFingerprintState(boolean isChecked) {
        // Turning on needs four checks to pass. Each failure unticks the switch, shows a toast and
        // writes nothing, so the preference keeps the value it had. For example, on an API 22
        // device the first check returns before FingerprintManager, which exists only from API 23,
        // is touched.
        if (isChecked) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                mSwitchFinger.setChecked(false);
                ToastUtils.showLong("該設備不支持指紋識別");
                return;
            }
            FingerprintManager fingerprintManager = (FingerprintManager) getContext().getSystemService("fingerprint");
            if (fingerprintManager == null) {//沒有指紋識別功能
                mSwitchFinger.setChecked(false);
                ToastUtils.showLong("該設備不支持指紋識別");
                return;
            }
            if (!fingerprintManager.isHardwareDetected()) {//硬件不支持
                mSwitchFinger.setChecked(false);
                ToastUtils.showLong("該設備不支持指紋識別");
                return;
            }
            // This last check does not return; the else branch ensures the preference is written
            // as true only when fingerprints are enrolled.
            if (!fingerprintManager.hasEnrolledFingerprints()) {//沒有錄入指紋
                mSwitchFinger.setChecked(false);
                ToastUtils.showLong("請先錄入指紋再開啟指紋登入功能");
            } else {
                mSwitchFinger.setChecked(true);
                PreferencesUtil.putBoolean(getContext(), "pref_fingerprint_state", true);
            }
        } else {
            // Turning off needs no checks and always saves false.
            mSwitchFinger.setChecked(false);
            PreferencesUtil.putBoolean(getContext(), "pref_fingerprint_state", false);
        }
    }

}
