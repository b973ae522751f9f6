/*
 * Hosts two fragments in layout_content and switches between them by hiding one and showing the
 * other, so each fragment keeps its state across switches. The two header texts act as tabs and
 * are recoloured to mark the active one. mIndex tracks the visible fragment and starts at 0, which
 * matches the count fragment added in onInitView. The month text opens LiveShareActivity.
 */
package com.dalnoria.integritygoadmin.ui.live;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.fragment.LiveCountFragment;
import com.dalnoria.integritygoadmin.fragment.LiveDetailFragment;
import com.dalnoria.integritygoadmin.uitls.StatusBarUtils;

/**
 * 直播列表：每週統計（LiveCountFragment）與每週詳情（LiveDetailFragment）兩個分頁，右上角進入月報表
 * LiveShareActivity.
 */
public class LiveActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvCount;
    private TextView mTvDetail;
    /**
     * Index 0 is the count tab and index 1 the detail tab, matching the values passed to
     * changeTab.
     */
    private final Fragment[] mFragments = {new LiveCountFragment(), new LiveDetailFragment()};
    /**
     * Index into mFragments of the fragment currently shown.
     */
    private int mIndex = 0;

    @Override
    protected int onSetContentView() {
        return R.layout.activity_live;
    }

    @Override
    protected void onInitView() {
        StatusBarUtils.setLightMode(this);
        mTvCount = (TextView) findViewById(R.id.tv_count);
        mTvDetail = (TextView) findViewById(R.id.tv_detail);
        for (int id : new int[]{R.id.iv_back, R.id.tv_month, R.id.tv_count, R.id.tv_detail}) {
            findViewById(id).setOnClickListener(this);
        }
        // The detail tab is added on first use: it asks for a BM or member as soon as it starts.
        getSupportFragmentManager().beginTransaction().add(R.id.layout_content, mFragments[0]).commit();
    }

    @Override
    protected void onInit() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_month:
                startActivity(new Intent(mContext, LiveShareActivity.class));
                break;
            case R.id.tv_count:
                changeTab(0);
                break;
            case R.id.tv_detail:
                changeTab(1);
                break;
        }
    }

    private void changeTab(int index) {
        // Tapping the tab already shown does nothing, so hide and show never act on the same
        // fragment.
        if (mIndex == index) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The first switch to a tab adds its fragment; later switches only toggle visibility. For
        // example, count to detail adds detail and hides count, while detail back to count just
        // hides detail and shows count.
        if (!mFragments[index].isAdded()) {
            transaction.add(R.id.layout_content, mFragments[index]);
        }
        // commitAllowingStateLoss lets the switch go through even after the state has been saved,
        // though such a change is then not kept on restore.
        transaction.hide(mFragments[mIndex]).show(mFragments[index]).commitAllowingStateLoss();
        mIndex = index;
        // The selected tab's text turns common_blue and the other tab's text turns common_hint.
        int on = getResources().getColor(R.color.common_blue);
        int off = getResources().getColor(R.color.common_hint);
        mTvCount.setTextColor(index == 0 ? on : off);
        mTvDetail.setTextColor(index == 1 ? on : off);
    }
}
