/*
 * Shows one network image in a zoomable PhotoView as a page of the picture viewer. The pager
 * adapter passes the URL under the "imagePath" argument. onCreate reads it, and onCreateView
 * inflates the page and hands the URL and view to PictureUtils.loadUrlPic.
 */
package com.dalnoria.integritygoadmin.ui.pictureview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.uitls.PictureUtils;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * 加载分页图片查看的Fragment，网络图片
 */

public class PictureViewerFragment extends Fragment {
    private String mImagePath; // 网络

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null for a fragment created without arguments, so this depends on
        // the bundle the adapter sets.
        mImagePath = getArguments().getString("imagePath"); //网络
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture_viewer, container, false);
        PhotoView photoView = view.findViewById(R.id.pictureViewer_pv);
             PictureUtils.loadUrlPic(getActivity(), mImagePath, photoView);
        return view;
    }
}
