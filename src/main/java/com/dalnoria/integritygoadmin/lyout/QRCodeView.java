/*
 * Dialog that turns a QRCodeBean into a QR code: onCreate serializes the bean to JSON with Gson,
 * passes that text to CodeUtils.createCode and shows the resulting bitmap in the layout's image
 * view. If encoding throws WriterException, the stack trace is printed and the image view is left
 * without a bitmap.
 */
package com.dalnoria.integritygoadmin.lyout;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.bean.QRCodeBean;
import com.dalnoria.integritygoadmin.zxing.utils.CodeUtils;
import com.google.gson.Gson;
import com.google.zxing.WriterException;

/**
 * 二維碼顯示框
 */
public class QRCodeView extends Dialog {
    private Context context;
    private QRCodeBean qrCodeBean;

    /**
     * Only this constructor sets context and qrCodeBean, which onCreate reads; it also fixes the
     * dialog theme.
     */
    public QRCodeView(@NonNull Context context, QRCodeBean qrCodeBean) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.qrCodeBean = qrCodeBean;
    }

    public QRCodeView(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected QRCodeView(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qrcode);
        ImageView imageView = findViewById(R.id.qrcode_img);
        Gson gson = new Gson();
        // The whole bean becomes the code's content, so any field Gson serializes from QRCodeBean
        // changes the encoded text.
        String json = gson.toJson(qrCodeBean);
        try {
            Bitmap qrCode = CodeUtils.createCode(context, json);
            imageView.setImageBitmap(qrCode);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
