/*
 * Shows a QR code for one lesson. It reads a QRCodeBean and a LessonDetailsBean from the Bundle
 * passed in the launching Intent, fills the title with the lesson name and the message line with
 * date, weekday and time, and encodes the QRCodeBean as Gson JSON into the image.
 */
package com.dalnoria.integritygoadmin.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.bean.LessonDetailsBean;
import com.dalnoria.integritygoadmin.bean.QRCodeBean;
import com.dalnoria.integritygoadmin.zxing.utils.CodeUtils;
import com.google.gson.Gson;
import com.google.zxing.WriterException;

/**
 * 二维码
 */

public class QRCodeActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView tvTitle;
    @BindView(R.id.massage_text)
    TextView tvMassage;
    @BindView(R.id.qrcode_img)
    ImageView qrcodeImg;

    LessonDetailsBean lessonBean;

    @Override
    protected void onInitView() {
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onInit() {
        // The caller must put a Bundle extra named "bundle" that holds serializable "qrcode" and
        // "data" entries. If the bundle or the "data" entry is missing, this method throws a
        // NullPointerException.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        QRCodeBean qrCodeBean = (QRCodeBean) bundle.getSerializable("qrcode");
        lessonBean = (LessonDetailsBean) bundle.getSerializable("data");

        tvTitle.setText(lessonBean.getName());
        tvMassage.setText(lessonBean.getEvent_date() + " " + lessonBean.getEvent_week() + " " + lessonBean.getEvent_time());


        Gson gson = new Gson();

        // The whole bean becomes the payload, so any field added to QRCodeBean changes what a
        // scanner reads.
        String json = gson.toJson(qrCodeBean);
        // On a WriterException the stack trace is printed and the image stays empty. The title and
        // message are already set.
        try {
            qrcodeImg.setImageBitmap(CodeUtils.createCode(this,json));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int onSetContentView() {
        return R.layout.activity_qrcode;
    }

}
