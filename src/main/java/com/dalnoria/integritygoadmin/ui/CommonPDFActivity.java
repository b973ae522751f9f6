/*
 * Builds the screen through BaseActivity hooks: onSetContentView gives the layout, onInitView sets
 * the light status bar, and onInit reads the extras, fills the title and loads the file into the
 * PDFView. Back finishes the screen; share sends the same path to a chooser.
 */
package com.dalnoria.integritygoadmin.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.uitls.StatusBarUtils;
import com.dalnoria.integritygoadmin.uitls.UriUtils;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

/**
 * Shows a local PDF file (INTENT_DATA_PATH, absolute path) under a title (INTENT_DATA_TITLE, the
 * file name when absent) and shares it like LiveShareActivity does.
 */
public class CommonPDFActivity extends BaseActivity {

    public static final String INTENT_DATA_PATH = "intent_data_path";
    public static final String INTENT_DATA_TITLE = "intent_data_title";

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.pdf)
    PDFView pdf;

    /**
     * Set in onInit and read again when sharing.
     */
    private String mPath;

    @Override
    protected int onSetContentView() {
        return R.layout.activity_common_pdf;
    }

    @Override
    protected void onInitView() {
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void onInit() {
        mPath = getIntent().getStringExtra(INTENT_DATA_PATH);
        // new File throws NullPointerException when INTENT_DATA_PATH is absent, so callers must
        // always pass it.
        File file = new File(mPath);
        String title = getIntent().getStringExtra(INTENT_DATA_TITLE);
        // An empty or missing title falls back to the file name, e.g. "/x/report.pdf" shows
        // "report.pdf".
        mTvTitle.setText(TextUtils.isEmpty(title) ? file.getName() : title);
        pdf.fromFile(file).load();
    }

    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, UriUtils.getUri(mContext, mPath));
                intent.setType("*/*");
                startActivity(Intent.createChooser(intent, "PDF文件分享"));
                break;
        }
    }
}
