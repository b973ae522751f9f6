/*
 * Shows a centered, non-cancelable dialog that starts a fingerprint scan as soon as it is built
 * and reports the outcome with toasts. The constructor creates the authentication callback before
 * calling initView, because initView ends by passing that callback and the shared cancellation
 * signal to FingerprintManager.authenticate. A matched finger closes the dialog and then calls the
 * caller's SuccessCallBack, while the cancel button only closes it. Detaching the dialog from its
 * window cancels the signal, which stops the scan and mutes the error toast.
 */
package com.dalnoria.integritygoadmin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.uitls.ToastUtils;

public class FingerprintDialog extends Dialog {
    private Context mContext;
    private View mRoot;
    private SuccessCallBack mCallback;
    private FingerprintManager mManager;
    /**
     * One signal per dialog: it is cancelled on detach and checked in onAuthenticationError, so
     * both places must see this same instance.
     */
    private CancellationSignal mCancellationSignal;
    FingerprintManager.AuthenticationCallback mAuthCallback;

    @RequiresApi(api = Build.VERSION_CODES.M)
    public FingerprintDialog(@NonNull Context context, SuccessCallBack callback) {
        super(context, R.style.CommonDialogStyle);
        this.mContext = context;
        this.mCallback = callback;

        mManager = (FingerprintManager) mContext.getSystemService(Context.FINGERPRINT_SERVICE);

        mCancellationSignal = new CancellationSignal();
        mAuthCallback = new FingerprintManager.AuthenticationCallback() {
            //当出现不可恢复的错误时回调此函数
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                // A dismissal cancels the scan, which is reported here too and is no failure.
                if (!mCancellationSignal.isCanceled()) {
                    ToastUtils.showLong("指紋校驗失敗");
                }
            }

            //当出现可恢复的错误时回调此函数
            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                // Recoverable conditions reported during the scan show the same failure toast as a
                // real failure, and nothing else changes.
                ToastUtils.showLong("指紋校驗失敗");
            }

            //当验证的指纹成功时会回调此函数
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                // The dialog is dismissed before the callback runs, so onSuccess sees it already
                // closed.
                dismiss();
                ToastUtils.showLong("指紋校驗成功");
                if (mCallback != null) {
                    mCallback.onSuccess();
                }
            }

            //当指纹验证失败的时候会回调此函数
            @Override
            public void onAuthenticationFailed() {
                // A finger that does not match only shows a toast; the dialog stays open for
                // another attempt.
                ToastUtils.showLong("指紋校驗失敗");
            }
        };

        initView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs when the window goes away, for example after the cancel button or a successful
        // match calls dismiss, so the scan does not continue behind a closed dialog.
        mCancellationSignal.cancel();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        mRoot = LayoutInflater.from(mContext).inflate(R.layout.layout_fingerprint_dialog, null);

        //取消按钮
        mRoot.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(mRoot);
        // Back press and outside touches are ignored, so the user closes it through the cancel
        // button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);

        //开始指纹识别,关闭对话框时通过mCancellationSignal取消
        mManager.authenticate(null, mCancellationSignal, 0, mAuthCallback, null);
    }

    //指纹校验成功的回调
    public interface SuccessCallBack {
        void onSuccess();
    }
}
