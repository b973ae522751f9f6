/*
 * Fills one TextView from the "intent_data_content" extra. BaseActivity calls the hooks in turn:
 * the layout first, then the light status bar and back button, then the text.
 */
package com.dalnoria.integritygoadmin.ui;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.uitls.StatusBarUtils;

/**
 * 活動總結：shows the summary text ("intent_data_content", may hold HTML) of an activity.
 */
public class SummaryActivity extends BaseActivity {

    @Override
    protected int onSetContentView() {
        return R.layout.activity_summary;
    }

    @Override
    protected void onInitView() {
        StatusBarUtils.setLightMode(this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onInit() {
        TextView content = (TextView) findViewById(R.id.tv_content);
        // Html.fromHtml turns tags into styled spans, so plain text and HTML both display.
        content.setText(Html.fromHtml(getIntent().getStringExtra("intent_data_content")));
        // Without LinkMovementMethod, links from the HTML would show but would not respond to
        // taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
