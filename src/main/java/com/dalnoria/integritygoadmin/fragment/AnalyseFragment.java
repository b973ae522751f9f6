/*
 * Hosts two chart pages in a ViewPager under two tab views and keeps the selected tab in step with
 * the visible page. Pages come from ChartFragment.instance with 0 and 1, and viewList is bound in
 * the order signed then come, so list index, page index and chart argument all match. Swiping
 * reports through onPageSelected and tapping a tab goes through titleOnClick; both end in
 * updateView.
 */
package com.dalnoria.integritygoadmin.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.adapter.MyAdapter;
import com.dalnoria.integritygoadmin.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class AnalyseFragment extends BaseFragment {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindViews({R.id.signed_layout, R.id.come_layout})
    List<View> viewList;
    private List<Fragment> fragmentList;

    @Override
    protected void onInitView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        fragmentList = new ArrayList<>();
        // Marks the first tab before the adapter exists; this relies on viewList already being
        // bound in onInitView.
        updateView(0);
        upDataFragment();
    }

    private void upDataFragment() {
        fragmentList.add(ChartFragment.instance(0));
        fragmentList.add(ChartFragment.instance(1));

        MyAdapter adapter = new MyAdapter(getActivity().getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.signed_layout, R.id.come_layout})
    public void titleOnClick(View view) {
        switch (view.getId()) {
            case R.id.signed_layout:
                viewPager.setCurrentItem(0);
                // setCurrentItem reports no page change when the page is already current, so the
                // tab state is set here directly as well.
                updateView(0);
                break;
            case R.id.come_layout:
                viewPager.setCurrentItem(1);
                updateView(1);
                break;
        }
    }

    private void updateView(int item) {
        // Clears every tab, then selects one; item must be 0 or 1, the indices of viewList.
        for (int i = 0; i < viewList.size(); i++) {
            viewList.get(i).setSelected(false);
        }
        viewList.get(item).setSelected(true);
    }

    @Override
    protected int onSetContentView() {
        return R.layout.fragment_analyse;
    }
}
