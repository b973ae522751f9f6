/*
 * Pages through a list of images given in the "imageList" extra, starting at "position", with a
 * header that shows the current page as "n/total". The "deletable" flag turns the right-hand icon
 * into a delete button that returns the current entry with RESULT_OK and closes the screen. The
 * "share" flag turns it into a share button that downloads the current entry and then sends the
 * file. The share setup runs after the delete setup, so when both flags are set, the icon and its
 * listener are for sharing.
 */
package com.dalnoria.integritygoadmin.ui.pictureview;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.uitls.DownloadUtil;
import com.dalnoria.integritygoadmin.uitls.FileUtil;
import com.dalnoria.integritygoadmin.uitls.StatusBarUtils;
import com.dalnoria.integritygoadmin.uitls.UriUtils;

import java.util.List;

public class PictureViewActivity extends BaseActivity {

    /**
     * Request code whose result reports a deletion: RESULT_OK with the deleted "imagePath" extra.
     */
    public static final int DELETE_FLAG = 46;
    @BindView(R.id.tv_header_title)
    TextView mTitleName;
    @BindView(R.id.img_left)
    ImageView mTitleLeft;
    @BindView(R.id.pictureView_viewpager)
    PictureViewerViewPager pictureViewViewpager;
    @BindView(R.id.img_right)
    ImageView imgRight;
    /**
     * Read from the "share" extra; false when the extra is absent.
     */
    private boolean mIsShare = false;
    private PictureViewerViewPager mViewPager;
    private PictureViewerPagerAdapter mViewPagerAdapter;
    /**
     * Zero-based index of the page shown; the header shows it plus one.
     */
    private int mPosition;

    private List<String> mImageList;
    private boolean mDeletable;

    @Override
    protected int onSetContentView() {
        return R.layout.activity_picture_view;
    }

    @Override
    protected void onInitView() {
        ButterKnife.bind(this);
        StatusBarUtils.setLightMode(this);
        // Must run first: initWidgets needs mImageList and the flags set here.
        processExtra();
        // 没有图片时已经关闭页面，不再初始化控件
        if (isFinishing()) {
            return;
        }
        initWidgets();
    }

    @Override
    protected void onInit() {

    }

    protected void processExtra() {
        mIsShare = getIntent().getBooleanExtra("share", false);
        mDeletable = getIntent().getBooleanExtra("deletable", false);
        mPosition = getIntent().getIntExtra("position", 0);
        // The extra must be a Serializable list of strings, such as an ArrayList; the cast is not
        // checked.
        mImageList = (List<String>) getIntent().getSerializableExtra("imageList");
        // An empty or missing list closes the screen; onInitView then sees isFinishing and skips
        // initWidgets, which would call size on the list.
        if (mImageList == null || mImageList.size() == 0) {
            back();
        }
    }

    protected void initWidgets() {
        mTitleLeft.setOnClickListener(mOnClickListener);
        mTitleLeft.setVisibility(View.VISIBLE);
        // For example, position 2 in a list of 5 shows "3/5".
        mTitleName.setText((mPosition + 1) + "/" + mImageList.size());
        if (mDeletable) {
            imgRight.setVisibility(View.VISIBLE);
            imgRight.setImageResource(R.drawable.ic_picture_delete);
            // Shares mOnClickListener with the back arrow; the listener tells the two apart by
            // which view was clicked.
            imgRight.setOnClickListener(mOnClickListener);
        }
        mViewPager = (PictureViewerViewPager) findViewById(R.id.pictureView_viewpager);
        mViewPagerAdapter = new PictureViewerPagerAdapter(getSupportFragmentManager(), mImageList);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                // Keeps the header in step as the user swipes.
                mTitleName.setText((mPosition + 1) + "/" + mImageList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        // Opens at the page the caller asked for instead of page 0.
        mViewPager.setCurrentItem(mPosition);
        // Set after the delete setup, so with both flags on, the icon and listener here replace
        // the delete ones.
        if (mIsShare) {
            imgRight.setImageResource(R.mipmap.ic_share_common);
            imgRight.setVisibility(View.VISIBLE);
            imgRight.setOnClickListener(mShareListener);
        }

    }

    private View.OnClickListener mShareListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The current entry is treated as a URL and downloaded to FileUtil.getFileDirectory
            // first, because sharing needs a local file.
            downloadFile(mImageList.get(mPosition));
        }
    };

    private void downloadFile(String url){
        // The dialog is dismissed in both the success and the failure callback; progress updates
        // are ignored.
        showProgressDialog();
        DownloadUtil.getInstance().download(url, FileUtil.getFileDirectory(this), new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                dismissProgressDialog();
                // Shares the downloaded copy, not the original URL.
                share(path);
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed() {
                dismissProgressDialog();
                Toast.makeText(mContext, "分享失敗", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void share(String filePath){
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, UriUtils.getUri(mContext,filePath));
        shareIntent.setType("*/*");//此处可发送多种文件
        startActivity(Intent.createChooser(shareIntent, "圖片分享"));
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.equals(mTitleLeft)) {
                back();
            } else if (view.equals(imgRight)) {
                Intent intent = new Intent();
                // Returns the entry on the current page; the screen closes right after, so each
                // visit reports at most one deletion.
                intent.putExtra("imagePath", mImageList.get(mPosition));
                PictureViewActivity.this.setResult(RESULT_OK, intent);
                back();
            }
        }
    };

    /**
     * Both the back arrow and the empty-list case close the screen through here.
     */
    private void back() {
        finish();
    }
}
