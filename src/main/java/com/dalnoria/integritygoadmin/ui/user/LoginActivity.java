/*
 * Runs the login screen. It fills in the user name saved in preferences and logs in either from
 * the typed credentials or, after a fingerprint prompt succeeds, from the name and password stored
 * by the last successful login. Every bound view's click arrives in onClick, which switches on the
 * view id. Both login paths meet in login, which sends the request on an io thread and handles the
 * reply on the main thread. A successful reply stores the credentials in preferences and UserUtil,
 * which is what the fingerprint path later reads, then opens the main screen and closes this one.
 */
package com.dalnoria.integritygoadmin.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.bean.UserBean;
import com.dalnoria.integritygoadmin.bean.UserLogin;
import com.dalnoria.integritygoadmin.dialog.FingerprintDialog;
import com.dalnoria.integritygoadmin.net.ApiService;
import com.dalnoria.integritygoadmin.net.HttpUtil;
import com.dalnoria.integritygoadmin.ui.MainActivity;
import com.dalnoria.integritygoadmin.ui.help.HelpActivity;
import com.dalnoria.integritygoadmin.ui.sign.SignInQrCodeActivity;
import com.dalnoria.integritygoadmin.uitls.CommonUtil;
import com.dalnoria.integritygoadmin.uitls.FingerprintUtils;
import com.dalnoria.integritygoadmin.uitls.PreferencesUtil;
import com.dalnoria.integritygoadmin.uitls.StatusBarUtils;
import com.dalnoria.integritygoadmin.uitls.ToastUtils;
import com.dalnoria.integritygoadmin.uitls.UrlUtil;
import com.dalnoria.integritygoadmin.uitls.UserUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_user)
    EditText mEtUser;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.iv_eye)
    ImageView mIvEye;

    /**
     * Whether the password field shows plain text. It starts false so the field is masked, and the
     * eye icon's selected state mirrors it.
     */
    private boolean mDisplayPassword = false;

    @Override
    protected void onInitView() {
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void onInit() {
        // Fills in the name saved by the last successful login; the password field is left empty.
        mEtUser.setText(PreferencesUtil.getString(mContext, "pref_user_name"));
        mIvEye.setSelected(mDisplayPassword);
    }

    /**
     * One handler for all five bound views. The binding class routes each click here, and the
     * switch picks the branch by view id.
     */
    @OnClick({R.id.iv_eye, R.id.tv_login, R.id.tv_question, R.id.tv_fingerprint, R.id.iv_sign_in})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_eye:
                // Toggle first, then reapply the transformation so the field matches the new
                // state.
                mDisplayPassword = !mDisplayPassword;
                mIvEye.setSelected(mDisplayPassword);
                setEditInput();
                break;
            case R.id.tv_fingerprint:
                // Fingerprint login needs the feature flag on and both a stored name and a stored
                // password. TextUtils.isEmpty treats null and "" alike, so a value never saved
                // fails the check too.
                boolean canFingerprint = PreferencesUtil.getBoolean(mContext, "pref_fingerprint_state")
                        && !TextUtils.isEmpty(PreferencesUtil.getString(mContext, "pref_user_name"))
                        && !TextUtils.isEmpty(PreferencesUtil.getString(mContext, "pref_password"));
                if (canFingerprint) {
                    FingerprintUtils.showFingerprintDialog(mContext, new FingerprintDialog.SuccessCallBack() {
                        @Override
                        public void onSuccess() {
                            // The credentials are read again when the prompt succeeds, so the
                            // request sends whatever is stored at that moment.
                            String name = PreferencesUtil.getString(mContext, "pref_user_name");
                            String pwd = PreferencesUtil.getString(mContext, "pref_password");
                            login(name, pwd);
                        }
                    });
                } else {
                    ToastUtils.showLong("請先開啟指紋登錄功能");
                }
                break;
            case R.id.tv_login:
                final String userName = mEtUser.getText().toString();
                final String password = mEtPassword.getText().toString();
                // An empty name or password stops here with a toast and sends no request.
                // Whitespace-only input is not empty and still goes through.
                if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
                    ToastUtils.show("用戶名密碼不能為空");
                    return;
                }
                //登陆
                login(userName, password);
                break;
            case R.id.tv_question:
                startActivity(new Intent(mContext, HelpActivity.class));
                break;
            case R.id.iv_sign_in:
                //上岗签到
                startActivity(new Intent(mContext, SignInQrCodeActivity.class));
                break;
        }
    }

    /**
     * Shows a progress dialog and sends the credentials to the login endpoint. subscribeOn moves
     * the request to an io thread, and observeOn brings the callbacks back to the main thread,
     * which the dialog, toasts and startActivity need.
     */
    private void login(final String userName, final String password) {
        showProgressDialog();
        CommonUtil.isNetWorkConnected(LoginActivity.this);
        HttpUtil.getInstance().create(ApiService.class)
                .getLogin(UrlUtil.getCommonKTSParams("YOUR_KTS_KEY"), userName, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(UserBean bean) {
                        dismissProgressDialog();
                        // Only status "1" counts as success. Any other status keeps the user here
                        // and shows the login error string.
                        if (bean.getStatus().equals("1")) {
                            // The pair saved here is what the fingerprint branch reads back.
                            // UserUtil gets the same pair plus the whole reply.
                            PreferencesUtil.putString(mContext, "pref_user_name", userName);
                            PreferencesUtil.putString(mContext, "pref_password", password);
                            UserLogin userLogin = new UserLogin();
                            userLogin.setName(userName);
                            userLogin.setPwd(password);
                            UserUtil.setUserLogin(userLogin);
                            UserUtil.setUserBean(bean);
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            // Finishing removes the login screen, so Back from the main screen
                            // does not return to it.
                            finish();
                        } else {
                            ToastUtils.show(getString(R.string.login_error));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Any failure in the request or its parsing ends here: the dialog closes
                        // and a generic network toast appears, whatever the cause.
                        dismissProgressDialog();
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected int onSetContentView() {
        return R.layout.activity_login;
    }

    /**
     * Switches the password field between plain and masked display according to mDisplayPassword.
     */
    private void setEditInput() {
        if (mDisplayPassword) {
            mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        String pwd = mEtPassword.getText().toString();
        // Puts the cursor after the last character so typing continues at the end. This is skipped
        // when the field is empty.
        if (!pwd.equals("")) {
            mEtPassword.setSelection(pwd.length());
        }
    }
}
