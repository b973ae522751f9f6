// Stand-in for XPopup (com.lxj.xpopup).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * A centred question: content, and cancel / confirm buttons that close it (confirm then calls its
 * listener).
 */
public class ConfirmPopupView extends BasePopupView {
    private final String content, cancelText, confirmText;
    private final OnConfirmListener confirmListener;

    public ConfirmPopupView(Context context, String content, String cancelText, String confirmText,
                            OnConfirmListener confirmListener) {
        super(context);
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(pad, pad, pad, 0);
        box.setMinimumWidth(getResources().getDisplayMetrics().widthPixels * 4 / 5);
        box.addView(text(content, pad));
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        TextView cancel = text(cancelText, pad);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        buttons.addView(cancel);
        TextView confirm = text(confirmText, pad);
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                confirmListener.onConfirm();
            }
        });
        buttons.addView(confirm);
        box.addView(buttons);
        addView(box);
    }

    private TextView text(String s, int pad) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        return tv;
    }
}
