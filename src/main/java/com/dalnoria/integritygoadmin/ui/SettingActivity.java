/*
 * Settings screen that shows the app version, taken from ApplicationCenter and formatted into the
 * setting_v string, and closes when the back image is tapped.
 */
package com.dalnoria.integritygoadmin.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.application.ApplicationCenter;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.uitls.StatusBarUtils;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @Override
    protected void onInitView() {
        StatusBarUtils.setLightMode(this);
        // initView reads tvVersionName, so the @BindView field must already be bound when
        // onInitView runs.
        initView();
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    private void initView() {
        // String.format puts the version string into the resource's pattern. setting_v must have a
        // placeholder that takes one string argument.
        tvVersionName.setText(String.format(getString(R.string.setting_v),
                ApplicationCenter.getInstance().getVersionString()));
    }
    @OnClick(R.id.back_img)
    public void backTowClick(View view){
        finish();
    }


    @Override
    protected void onInit() {
    }


    @Override
    protected int onSetContentView() {
        return R.layout.activity_setting;
    }


}
