/*
 * Password change form. The OK button checks that all three fields are filled and that the two new
 * entries match, then sends the user id, the old password and both new entries through
 * ApiService.getEditPwd. Status "1" shows a success toast and closes the screen. Any other status
 * shows the server message and a hint to check the old password, and the form stays open for
 * another try.
 */
package com.dalnoria.integritygoadmin.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.bean.BaseBean;
import com.dalnoria.integritygoadmin.net.ApiService;
import com.dalnoria.integritygoadmin.net.HttpUtil;
import com.dalnoria.integritygoadmin.uitls.CommonUtil;
import com.dalnoria.integritygoadmin.uitls.ToastUtils;
import com.dalnoria.integritygoadmin.uitls.UrlUtil;
import com.dalnoria.integritygoadmin.uitls.UserUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RevisePwdView extends BaseActivity {
    @BindView(R.id.pwd_edit1)
    EditText etOld;
    @BindView(R.id.pwd_edit2)
    EditText etNew1;
    @BindView(R.id.pwd_edit3)
    EditText etNew2;

    @Override
    protected void onInitView() {
        // ButterKnife.bind runs the generated RevisePwdView_ViewBinding, which fills the three
        // EditTexts and attaches both click handlers. Until it runs, nextOnClick would see null
        // fields.
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit() {
    }

    @OnClick(R.id.ok_text)
    public void nextOnClick(View view) {
        String old = etOld.getText().toString();
        String new1 = etNew1.getText().toString();
        String new2 = etNew2.getText().toString();

        // Only exactly empty strings are rejected, so a field of spaces passes and is sent as
        // typed.
        if (old.equals("") || new1.equals("") || new2.equals("")) {
            ToastUtils.showShort("密碼不能為空");
            return;
        }
        // For example, "abc1" and "abc2" show the mismatch toast and send nothing. The old
        // password is never compared with the new one.
        if (!new1.equals(new2)) {
            ToastUtils.showShort( "兩次輸入的新的密碼不一致");
            return;
        }
        // new2 is sent as well, even though it now equals new1.
        getData(old, new1, new2);
    }

    @OnClick(R.id.back_img)
    public void backOnClick() {
        finish();
    }


    /**
     * 获取网络数据
     */
    private void getData(String old, String new1, String new2) {
        showProgressDialog();
        CommonUtil.isNetWorkConnected( this);
        HttpUtil.getInstance().create(ApiService.class)
                .getEditPwd(UrlUtil.getCommonKTSParams("YOUR_KTS_KEY"), UserUtil.getUserBean().getId(), old, new1, new2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        dismissProgressDialog();
                        if (baseBean.getStatus().equals("1")) {
                            ToastUtils.showShort("修改成功");
                            finish();
                        } else {
                            // Two toasts are shown in a row: the server message first, then the
                            // fixed hint.
                            ToastUtils.showShort((baseBean.getMsg()));
                            ToastUtils.showShort("修改失敗，請檢查舊密碼是否正確");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a transport error the screen stays open and the typed values are
                        // kept.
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
        return R.layout.view_revise_pwd;
    }

}
