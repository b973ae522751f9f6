/*
 * Holds an EnterRecordFragment and a SignRecordFragment as two tabs in one container, switching
 * between them by showing and hiding rather than replacing, so a hidden tab stays added. onInit
 * builds the list, reuses any children the child fragment manager restored, and shows the first
 * tab. Clicks on the two tab headers reach changeTab, which adds a tab on first use and restyles
 * the headers. mIndex and fragmentList are the shared state, and a fragment's position in the list
 * doubles as its tag.
 */
package com.dalnoria.integritygoadmin.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class RecordFragment extends BaseFragment {
    /**
     * Index into fragmentList of the visible tab, 0 or 1. It is not saved, so each new instance
     * starts on 0.
     */
    private int mIndex = 0;

    @BindView(R.id.tv_tab_a)
    TextView mTvTabA;
    @BindView(R.id.tv_tab_b)
    TextView mTvTabB;
    @BindView(R.id.iv_tab_a)
    View mViewTabA;
    @BindView(R.id.iv_tab_b)
    View mViewTabB;

    /**
     * Position in this list is the tab index and also the tag each child is added under.
     */
    private List<Fragment> fragmentList;

    @Override
    protected int onSetContentView() {
        return R.layout.fragment_record;
    }

    @Override
    protected void onInitView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        fragmentList = new ArrayList<>();
        fragmentList.add(new EnterRecordFragment());
        fragmentList.add(new SignRecordFragment());

        // Only the first tab is added at start. The second is added on first use in changeTab.
        // After a recreation the child manager already holds the tabs, under their index as tag:
        // those are kept, and only the tab of mIndex (the first again) is shown, as the tab
        // styling shows it.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Hiding every restored child first means only the child picked below ends up visible. For
        // example, if both were restored with tab 1 showing, both are hidden and then tab 0 is
        // shown.
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment restored = getChildFragmentManager().findFragmentByTag(String.valueOf(i));
            if (restored != null) {
                // The restored instance replaces the fresh one, so later show and hide calls act
                // on the fragment the manager actually holds.
                fragmentList.set(i, restored);
                transaction.hide(restored);
            }
        }
        if (fragmentList.get(mIndex).isAdded()) {
            transaction.show(fragmentList.get(mIndex)).commit();
        } else {
            transaction.add(R.id.main_frameLayout, fragmentList.get(mIndex), String.valueOf(mIndex)).commit();
        }
    }


    @OnClick({R.id.layout_tab_a, R.id.layout_tab_b})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_tab_a:
                changeTab(0);
                break;
            case R.id.layout_tab_b:
                changeTab(1);
                break;
        }
    }

    /**
     * Expects newIndex to be 0 or 1, the only values onClick passes.
     */
    private void changeTab(int newIndex) {
        // Without this return, reselecting the current tab would show and then hide the same
        // fragment in one transaction, leaving the container empty.
        if (mIndex == newIndex) {
            return;
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment fragment = fragmentList.get(newIndex);
        if (!fragment.isAdded()) {
            // Adding under the index tag lets onInit find this child after recreation. For
            // example, the first tap on tab b adds SignRecordFragment with tag "1" and hides
            // EnterRecordFragment.
            transaction.add(R.id.main_frameLayout, fragment, String.valueOf(newIndex)).hide(fragmentList.get(mIndex)).commit();
        } else {
            transaction.show(fragment).hide(fragmentList.get(mIndex)).commit();
        }

        // The selected header gets colorPrimary text in bold and a colorPrimary indicator; the
        // other goes back to default_black, normal weight and a transparent indicator.
        mIndex = newIndex;
        if (mIndex == 0) {
            mTvTabA.setTextColor(getResources().getColor(R.color.colorPrimary));
            mTvTabA.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mViewTabA.setBackgroundResource(R.color.colorPrimary);
            mTvTabB.setTextColor(getResources().getColor(R.color.default_black));
            mTvTabB.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mViewTabB.setBackgroundResource(R.color.transparent);
        } else if (mIndex == 1) {
            mTvTabA.setTextColor(getResources().getColor(R.color.default_black));
            mViewTabA.setBackgroundResource(R.color.transparent);
            mTvTabA.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTvTabB.setTextColor(getResources().getColor(R.color.colorPrimary));
            mTvTabB.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mViewTabB.setBackgroundResource(R.color.colorPrimary);
        }
    }
}
