/*
 * Splash screen. It waits 2500 ms, then opens MainActivity when UserUtil returns a stored
 * UserLogin and LoginActivity otherwise, and finishes itself in both cases. The delay runs on a
 * java.util.Timer whose task sends a message with arg1 set to 1 to the handler, so the check and
 * the navigation run on the main thread. The timer and the handler are the only state the steps
 * share, and onDestroy tears both down. onLogin is a separate path that signs in with a name and
 * password through ApiService.getLogin and picks the next screen from the response.
 */
package com.dalnoria.integritygoadmin.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.bean.UserBean;
import com.dalnoria.integritygoadmin.bean.UserLogin;
import com.dalnoria.integritygoadmin.net.ApiService;
import com.dalnoria.integritygoadmin.net.HttpUtil;
import com.dalnoria.integritygoadmin.ui.user.LoginActivity;
import com.dalnoria.integritygoadmin.uitls.CommonUtil;
import com.dalnoria.integritygoadmin.uitls.StatusBarUtils;
import com.dalnoria.integritygoadmin.uitls.ToastUtils;
import com.dalnoria.integritygoadmin.uitls.UrlUtil;
import com.dalnoria.integritygoadmin.uitls.UserUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动页面
 */

public class PreloadView extends BaseActivity {

    /**
     * Made with the activity and used once by countdown. A Timer cannot schedule new tasks after
     * cancel, so countdown must not run again after onDestroy.
     */
    private Timer mTimer = new Timer();

    @Override
    protected void onInitView() {
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void onInit() {
        countdown();
    }

    /**
     * Waits 2500 ms on a Timer thread, then hands off to the main thread through the handler,
     * because startActivity and finish must not run on the Timer thread. onDestroy cancels both,
     * so leaving with Back before the delay ends opens nothing.
     */
    private void countdown() {
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Message.obtain takes a Message from the system pool instead of allocating one.
                // handleMessage acts only when arg1 is 1.
                Message message = Message.obtain();
                message.arg1 = 1;
                handler.sendMessage(message);
            }
        }, 2500);
    }

    /**
     * A Handler built without a Looper argument uses the looper of the thread that constructs it.
     * Field initializers run while the activity is being created on the main thread, so
     * handleMessage runs on the main thread too.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 1) {
                // Only the stored login decides the next screen here, and no network call is made.
                // A null result leads to LoginActivity.
                UserLogin userLogin = UserUtil.getUserLogin();

                if (userLogin != null && !userLogin.equals("")) {
                    startActivity(new Intent(PreloadView.this, MainActivity.class));
                    // finish takes the splash off the back stack, so Back from the next screen
                    // does not return here.
                    finish();
                } else {
                    startActivity(new Intent(PreloadView.this, LoginActivity.class));
                    finish();
                }
            }
        }
    };


    /**
     * An empty name or password skips the request and goes straight to login. Otherwise the
     * request uses the common params. Status "1" replaces the stored UserBean and opens
     * MainActivity. Any other status only shows the login_error toast and stays on this screen. A
     * transport error shows a network toast and opens LoginActivity.
     */
    private void onLogin(String userName, String userPwd) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userPwd)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        CommonUtil.isNetWorkConnected( this);
        HttpUtil.getInstance().create(ApiService.class)
                .getLogin(UrlUtil.getCommonParams(), userName, userPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserBean>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(UserBean userBean) {
                        dismissProgressDialog();
                        if (userBean.getStatus().equals("1")) {
                            UserUtil.cealUserBean();
                            UserUtil.setUserBean(userBean);
                            startActivity(new Intent(PreloadView.this, MainActivity.class));
                            finish();

                        } else {
                            ToastUtils.show(getString(R.string.login_error));

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                        startActivity(new Intent(PreloadView.this, LoginActivity.class));
                        finish();
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    @Override
    protected int onSetContentView() {
        return R.layout.view_preload;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTimer.cancel();
        // The null token removes every pending message and callback, including a message the timer
        // sent just before it was cancelled.
        handler.removeCallbacksAndMessages(null);
    }
}
