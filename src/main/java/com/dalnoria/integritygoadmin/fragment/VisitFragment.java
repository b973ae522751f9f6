/*
 * Hosts two child tabs, CandidateFragment and VisitRecordFragment, in layout_content and switches
 * between them by hiding one and showing the other. Each child is added under its index as a tag,
 * and mFragmentList keeps the same order as those indexes. changeTab adds a child only on its
 * first selection and restyles both tab labels. getData asks each child that has set mIsInit to
 * reload.
 */
package com.dalnoria.integritygoadmin.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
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
import com.dalnoria.integritygoadmin.base.BaseFragment;

import java.util.ArrayList;

/**
 * @description： 拜訪
 */

public class VisitFragment extends BaseFragment {

    /**
     * First tab, added to layout_content as soon as the view is set up.
     */
    private CandidateFragment mCandidateFragment;
    /**
     * Second tab, added only when it is first selected, unless the child manager already holds it.
     */
    private VisitRecordFragment mVisitRecordFragment;
    /**
     * Children in tab order. An index here is also the tag the child is added under.
     */
    private ArrayList<BaseFragment> mFragmentList = new ArrayList<>();
    /**
     * Index of the tab shown now. changeTab compares against it and hides that child.
     */
    private int mIndex = 0;

    @BindView(R.id.tv_candidate)
    TextView mTvCandidate;
    @BindView(R.id.tv_client)
    TextView mTvClient;

    @Override
    protected int onSetContentView() {
        return R.layout.fragment_visit;
    }

    @Override
    protected void onInitView(View view) {
        ButterKnife.bind(this, view);
        FragmentManager manager = getChildFragmentManager();
        // A new view finds the tabs that the child manager still holds (or restored) under their
        // index as tag and keeps them instead of adding new ones. It starts on the first tab, as
        // its layout styles it.
        mCandidateFragment = (CandidateFragment) manager.findFragmentByTag("0");
        mVisitRecordFragment = (VisitRecordFragment) manager.findFragmentByTag("1");
        mCandidateFragment = mCandidateFragment != null ? mCandidateFragment : new CandidateFragment();
        mVisitRecordFragment = mVisitRecordFragment != null ? mVisitRecordFragment : new VisitRecordFragment();
        // Cleared because onInitView runs again for each new view, and old entries would otherwise
        // shift the indexes.
        mFragmentList.clear();
        mFragmentList.add(mCandidateFragment);
        mFragmentList.add(mVisitRecordFragment);
        // Matches the transaction below, which always shows the first tab.
        mIndex = 0;

        FragmentTransaction transaction = manager.beginTransaction();
        if (!mCandidateFragment.isAdded()) {
            transaction.add(R.id.layout_content, mFragmentList.get(0), "0");
        }
        // A second tab the manager still holds is hidden, so only the first tab is visible.
        if (mVisitRecordFragment.isAdded()) {
            transaction.hide(mVisitRecordFragment);
        }
        transaction.show(mCandidateFragment);
        transaction.commit();
        // Marks this fragment's view as set up, the same flag getData checks on the children.
        mIsInit = true;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {

    }

    @OnClick({R.id.tv_candidate, R.id.tv_client})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_candidate:
                changeTab(0);
                break;
            case R.id.tv_client:
                changeTab(1);
                break;
        }
    }

    /**
     * Reloads each child whose view is set up. The candidate tab gets a page-1 refresh, and a
     * child not yet set up is skipped.
     */
    public void getData() {
        if (mCandidateFragment != null && mCandidateFragment.mIsInit) {
            mCandidateFragment.getData(true);
        }
        if (mVisitRecordFragment != null && mVisitRecordFragment.mIsInit) {
            mVisitRecordFragment.getData();
        }
    }

    @SuppressLint("NewApi")
    private void changeTab(int index) {
        // Selecting the current tab does nothing, so no transaction hides and shows the same
        // child.
        if (mIndex == index) {
            return;
        }
        Fragment fragment = mFragmentList.get(index);
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (!fragment.isAdded()) {
            // The tag is the index, which lets onInitView find this child again.
            transaction.add(R.id.layout_content, fragment, String.valueOf(index));
        }
        transaction.hide(mFragmentList.get(mIndex));
        transaction.show(mFragmentList.get(index));
        // Allows the switch even after state is saved, instead of throwing. A switch made then may
        // be missing when the state is restored.
        transaction.commitAllowingStateLoss();
        mIndex = index;

        // The selected label gets white text on bg_tab_visit_on, and the other gets common_text on
        // a transparent background.
        mTvCandidate.setTextColor(ContextCompat.getColor(getActivity(), mIndex == 0 ? R.color.white : R.color.common_text));
        mTvCandidate.setBackgroundResource(mIndex == 0 ? R.drawable.bg_tab_visit_on : R.color.transparent);
        mTvClient.setTextColor(ContextCompat.getColor(getActivity(), mIndex == 0 ? R.color.common_text : R.color.white));
        mTvClient.setBackgroundResource(mIndex == 0 ? R.color.transparent : R.drawable.bg_tab_visit_on);
    }
}
