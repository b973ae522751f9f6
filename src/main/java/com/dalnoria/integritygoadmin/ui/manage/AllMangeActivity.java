/*
 * Entry screen for management items. Only video management is wired, and it opens
 * VideoManageActivity; the back arrow closes the screen. onInitView registers this activity on
 * both views and onClick dispatches by id.
 */
package com.dalnoria.integritygoadmin.ui.manage;

import android.content.Intent;
import android.view.View;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.uitls.StatusBarUtils;

/**
 * 參會管理：管理項目的入口（視頻管理）
 */
public class AllMangeActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int onSetContentView() {
        return R.layout.activity_all_manage;
    }

    @Override
    protected void onInitView() {
        StatusBarUtils.setLightMode(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_video_manage).setOnClickListener(this);
    }

    @Override
    protected void onInit() {
    }

    @Override
    public void onClick(View view) {
        // Only the two ids registered in onInitView arrive here, so no default branch is needed.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_video_manage:
                startActivity(new Intent(mContext, VideoManageActivity.class));
                break;
        }
    }
}
