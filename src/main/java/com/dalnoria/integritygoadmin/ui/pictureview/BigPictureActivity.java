/*
 * Shows one image, given as a file path in the "path" extra, full screen in a
 * PictureViewerViewPager, with a back arrow and a share button. processExtra wraps the path in a
 * one-item list, and initWidgets hands that list to the pager adapter and wires the buttons.
 * Sharing sends the same local path through an ACTION_SEND chooser.
 */
package com.dalnoria.integritygoadmin.ui.pictureview;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.uitls.StatusBarUtils;
import com.dalnoria.integritygoadmin.uitls.UriUtils;

import java.util.ArrayList;
import java.util.List;

public class BigPictureActivity extends BaseActivity{
    @BindView(R.id.tv_header_title)
    TextView mTitleName;
    @BindView(R.id.img_left)
    ImageView mTitleLeft;
    @BindView(R.id.pictureView_viewpager)
    PictureViewerViewPager pictureViewViewpager;
    @BindView(R.id.img_right)
    ImageView imgRight;
    /**
     * Looked up again with findViewById in initWidgets; it is the same view as
     * pictureViewViewpager.
     */
    private PictureViewerViewPager mViewPager;
    private PictureViewerPagerAdapter mViewPagerAdapter;
    /**
     * Starts at 0 and, with a one-item list, stays 0.
     */
    private int mPosition;

    /**
     * Always holds just mPath after processExtra.
     */
    private List<String> mImageList = new ArrayList<>();
    private String mPath;
    private boolean mDeletable;
    /**
     * Always true here, so initWidgets always shows the share button.
     */
    private boolean mIsShare = true;
    @Override
    protected void onInitView() {
        ButterKnife.bind(this);
        StatusBarUtils.setLightMode(this);
        // Must run before initWidgets, which builds the adapter from mImageList.
        processExtra();
        initWidgets();
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected int onSetContentView() {
        return R.layout.activity_picture_view;
    }

    protected void processExtra(){
        mPath = getIntent().getStringExtra("path");
        // finish only asks for the screen to close; the method goes on and the path is still
        // added.
        if (TextUtils.isEmpty(mPath)){
            finish();
        }
        mImageList.add(mPath);
    }

    protected void initWidgets() {
        mTitleLeft.setOnClickListener(mOnClickListener);
        mTitleLeft.setVisibility(View.VISIBLE);
        mViewPager = (PictureViewerViewPager) findViewById(R.id.pictureView_viewpager);
        mViewPagerAdapter = new PictureViewerPagerAdapter(getSupportFragmentManager(), mImageList);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mPosition = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        // With one page, this always selects page 0.
        mViewPager.setCurrentItem(mPosition);

        if(mIsShare){
            // Takes over the right-hand header icon for sharing.
            imgRight.setImageResource(R.mipmap.ic_share_common);
            imgRight.setVisibility(View.VISIBLE);
            imgRight.setOnClickListener(mShareListener);
        }

    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The listener is only set on mTitleLeft, so the check always passes for its clicks.
            if(view.equals(mTitleLeft)){
                finish();
            }
        }
    };


    private View.OnClickListener mShareListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shares mPath directly; the image is already a local file and is not downloaded
            // first.
            share(mPath);
        }
    };

    private void share(String filePath){
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // The file path is turned into a Uri by UriUtils.getUri before it is attached as the
        // stream.
        shareIntent.putExtra(Intent.EXTRA_STREAM, UriUtils.getUri(mContext,filePath));
        shareIntent.setType("*/*");//此处可发送多种文件
        // createChooser makes the system ask which app to share with on every share.
        startActivity(Intent.createChooser(shareIntent, "圖片分享"));
    }
}
