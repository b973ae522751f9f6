/*
 * Feeds the picture viewer's pager one new PictureViewerFragment per URL in the list it is given.
 * Each URL goes under the "imagePath" key that the fragment reads.
 */
package com.dalnoria.integritygoadmin.ui.pictureview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * PhotoView
 * 简单的分页图片展示的适配器，网络
 */
public class PictureViewerPagerAdapter extends FragmentPagerAdapter {
    private List<String> mImageList;//网络

    public PictureViewerPagerAdapter(FragmentManager fm, List<String> imageList) {
        super(fm);
        mImageList = imageList;
    }

    @Override
    public Fragment getItem(int position) {
        //加载网络图片展示
        PictureViewerFragment fragment = new PictureViewerFragment();
        Bundle bundle = new Bundle();
        // position comes from the pager and stays below getCount, so the lookup is in range.
        bundle.putString("imagePath", mImageList.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() { 
        // A null list counts as empty, so the pager shows no pages.
        return mImageList == null ? 0 : mImageList.size();
    }
}
