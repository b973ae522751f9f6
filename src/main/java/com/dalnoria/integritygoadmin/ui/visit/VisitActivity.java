/*
 * Hosts two tabs in layout_content: visit records at index 0 and candidates at index 1. Both are
 * kept in mFragmentList and switched by hiding one fragment and showing the other. Each fragment
 * is tagged with its index, so a recreated screen finds the same instances again. mIndex tracks
 * the visible tab and drives the label colours. Each resume asks every fragment that reports
 * mIsInit to reload its data.
 */
package com.dalnoria.integritygoadmin.ui.visit;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.base.BaseFragment;
import com.dalnoria.integritygoadmin.fragment.CandidateFragment;
import com.dalnoria.integritygoadmin.fragment.VisitRecordFragment;
import com.dalnoria.integritygoadmin.uitls.StatusBarUtils;

import java.util.ArrayList;

public class VisitActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_client)
    TextView mTvClient;
    @BindView(R.id.tv_candidate)
    TextView mTvCandidate;

    /**
     * List order is fixed: the position of each fragment equals its tag and the index changeTab
     * takes.
     */
    private ArrayList<BaseFragment> mFragmentList = new ArrayList<>();

    private VisitRecordFragment mVisitRecordFragment;
    private CandidateFragment mCandidateFragment;

    @Override
    protected int onSetContentView() {
        return R.layout.activity_visit;
    }

    @Override
    protected void onInitView() {
        ButterKnife.bind(this);
        StatusBarUtils.setLightMode(this);
        // The title is set in code as "Visit records" rather than taken from the layout.
        mTvTitle.setText("拜訪記錄");

        FragmentManager fragmentManager = getSupportFragmentManager();
        // A recreated screen gets back from the manager the tabs it had added (by their tags);
        // those are reused rather than added again on top of them.
        Fragment restoredRecord = fragmentManager.findFragmentByTag("0");
        Fragment restoredCandidate = fragmentManager.findFragmentByTag("1");
        mVisitRecordFragment = restoredRecord != null ? (VisitRecordFragment) restoredRecord : new VisitRecordFragment();
        mCandidateFragment = restoredCandidate != null ? (CandidateFragment) restoredCandidate : new CandidateFragment();
        mFragmentList.add(mVisitRecordFragment);
        mFragmentList.add(mCandidateFragment);

        // Only the records tab is added at start; the candidate tab is added the first time
        // changeTab shows it.
        if (restoredRecord == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.layout_content, mFragmentList.get(0), "0");
            transaction.commit();
        }
        // A restored candidate tab that was showing is chosen again, so labels and mIndex follow it.
        if (restoredCandidate != null && !restoredCandidate.isHidden()) {
            changeTab(1);
        }
    }

    @Override
    protected void onInit() {
    }

    @OnClick({R.id.iv_back, R.id.tv_candidate, R.id.tv_client})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_client:
                changeTab(0);
                break;
            case R.id.tv_candidate:
                changeTab(1);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mIsInit guards the reload, so only fragments that report being initialised are asked to
        // reload on each resume.
        if(mVisitRecordFragment != null && mVisitRecordFragment.mIsInit){
            mVisitRecordFragment.getData();
        }
        if(mCandidateFragment != null && mCandidateFragment.mIsInit){
            mCandidateFragment.getData(true);
        }
    }

    /**
     * Index of the visible tab; it starts at 0 to match the fragment added in onInitView, and a
     * restored candidate tab moves it to 1 there.
     */
    private int mIndex = 0;

    /**
     * Colours come through ContextCompat, as getColor(int) on Activity needs API 23.
     */
    @SuppressLint("NewApi")
    private void changeTab(int index) {
        // Tapping the tab that is already showing does nothing, so no empty transaction is
        // committed.
        if (mIndex == index) {
            return;
        }
        Fragment showFragment = mFragmentList.get(index);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // First show of a tab adds it with its index as tag, e.g. "1" for candidates, which
        // onInitView looks up on recreation.
        if (!showFragment.isAdded()) {
            transaction.add(R.id.layout_content, showFragment, String.valueOf(index));
        }
        // Switching from 0 to 1 hides the records fragment and shows the candidate one in the same
        // transaction; neither is removed, so their state stays.
        transaction.hide(mFragmentList.get(mIndex));
        transaction.show(mFragmentList.get(index));
        // commitAllowingStateLoss does not throw after state is saved, but then the change may not
        // survive a restore.
        transaction.commitAllowingStateLoss();

        mIndex = index;
        // The label styles are derived from mIndex: the chosen tab gets white text and the "on"
        // background, the other gets common_text and a transparent background.
        mTvClient.setTextColor(ContextCompat.getColor(this, mIndex == 0 ? R.color.white : R.color.common_text));
        mTvClient.setBackgroundResource(mIndex == 0 ? R.drawable.bg_tab_visit_on : R.color.transparent);
        mTvCandidate.setTextColor(ContextCompat.getColor(this, mIndex != 0 ? R.color.white : R.color.common_text));
        mTvCandidate.setBackgroundResource(mIndex != 0 ? R.drawable.bg_tab_visit_on : R.color.transparent);
    }
}
