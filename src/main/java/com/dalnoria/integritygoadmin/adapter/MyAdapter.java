/*
 * Gives a fragment pager its pages straight from a list built by the caller, so position i shows
 * element i of that list.
 */
package com.dalnoria.integritygoadmin.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment of the list.
 */
public class MyAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, not copied, so changes to the caller's list change what getCount and
     * getItem return.
     */
    private List<Fragment> mFragments;

    public MyAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0..size-1 throws IndexOutOfBoundsException from List.get.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
