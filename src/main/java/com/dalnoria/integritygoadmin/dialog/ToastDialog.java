/*
 * Shows a centered, dimmed message dialog whose text is parsed as HTML, with one button that runs
 * the optional callback and then closes the dialog.
 */
package com.dalnoria.integritygoadmin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalnoria.integritygoadmin.R;

public class ToastDialog extends Dialog {
    private Context mContext;
    private TextView mTvTitle;
    private String mContent;
    private View mRoot;
    private CallBack mCallBack;

    public ToastDialog(@NonNull Context context, String content, CallBack callBack) {
        super(context, R.style.CommonDialogStyle);
        this.mContext = context;
        this.mContent = content;
        this.mCallBack = callBack;

        initView();
    }

    private void initView() {
        mRoot = LayoutInflater.from(mContext).inflate(R.layout.layout_toast_dialog, null);
        mTvTitle = mRoot.findViewById(R.id.tv_title);
        // Empty or null content hides the text view instead of leaving a blank line.
        mTvTitle.setVisibility(TextUtils.isEmpty(mContent) ? View.GONE : View.VISIBLE);
        // Content goes through Html.fromHtml, so tags such as <b> or <br> format the text rather
        // than appearing literally.
        mTvTitle.setText(Html.fromHtml(mContent));

        mRoot.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, while the dialog is still showing.
                if (mCallBack != null) {
                    mCallBack.onCallBack();
                }

                dismiss();
            }
        });

        setContentView(mRoot);
        // Back press and outside taps are ignored, so they cannot close the dialog and skip the
        // callback.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Half-strength dimming of the screen behind the dialog.
        lp.dimAmount = 0.5f;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
    }

    public interface CallBack {
        void onCallBack();
    }
}
