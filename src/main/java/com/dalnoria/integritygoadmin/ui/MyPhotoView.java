/*
 * Full-screen pager of images passed in by intent. onInit reads the path list, the start position
 * and an isHttp flag, builds one FIT_CENTER PhotoView per entry and hands them to a pager adapter
 * opened at that position. Remote entries are loaded through BitmapFillet, and local ones are
 * decoded from file at reduced size.
 */
package com.dalnoria.integritygoadmin.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.adapter.MyPagerAdapter;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.base.HackyViewPager;
import com.dalnoria.integritygoadmin.uitls.BitmapFillet;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 大图显示 图片详情
 */
public class MyPhotoView extends BaseActivity {
    private HackyViewPager viewPager;
    private List<View> photoView;
    private List<String> imgUrl;
    private int mPosition;
    private Boolean isHttp;
    private int mLocationX;
    private int mLocationY;
    private int mWidth;
    private int mHeight;

    @Override
    protected void onInitView() {
        viewPager = (HackyViewPager) findViewById(R.id.viewPager);
    }

    @Override
    protected void onInit() {
        // The intent must carry imgUrl; if it is absent this is null and the loop below throws.
        imgUrl = getIntent().getStringArrayListExtra("imgUrl");
        // Defaults to false, so without the flag every entry is read as a file path.
        isHttp = getIntent().getBooleanExtra("isHttp", false);
        mPosition = getIntent().getIntExtra("position", 0);

        mLocationX = getIntent().getIntExtra("locationX", 0);
        mLocationY = getIntent().getIntExtra("locationY", 0);
        mWidth = getIntent().getIntExtra("width", 0);
        mHeight = getIntent().getIntExtra("height", 0);

        photoView = new ArrayList<>();
        for (int i = 0; i < imgUrl.size(); i++) {
            PhotoView photo = new PhotoView(MyPhotoView.this);
            photo.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            photo.setScaleType(ImageView.ScaleType.FIT_CENTER);

            if (isHttp) {
                BitmapFillet.loadRoundImage(this, 0, imgUrl.get(i), R.mipmap.photo, photo);
            } else {
                photo.setImageBitmap(getLoacalBitmap(imgUrl.get(i)));
            }
            photoView.add(photo);
        }

        MyPagerAdapter pagerAdapter = new MyPagerAdapter(MyPhotoView.this, photoView);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(mPosition);

        viewPager.onPageSelected(1);
    }

    /**
     * Decodes the file at the given path with inSampleSize 2, so each side is halved: a 4000 by
     * 3000 photo comes back at 2000 by 1500. BitmapFactory returns null if the file cannot be
     * decoded.
     */
    public static Bitmap getLoacalBitmap(String url) {
        File imgFile = new File(url);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        String filePath = imgFile.getAbsolutePath();
        options.inJustDecodeBounds = false;
        options.inSampleSize = 2;//图片宽高都为原来的二分之一，即图片为原来的四分之一
        return BitmapFactory.decodeFile(filePath, options);
    }

    @Override
    protected int onSetContentView() {
        return R.layout.view_photo;
    }
}
