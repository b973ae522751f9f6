/*
 * Shows the check-in QR code for one day, chosen either from a horizontal strip of dates or from a
 * calendar dialog. onInit builds the strip through initTitle and getTitleData, which fill dayBeans
 * from start onward and mark checkedPosition, then fetches the code for selectorDate. Each date
 * change, whether by tapping the strip or picking in the dialog, updates selectorDate and calls
 * getData. getData requests the code off the main thread, decodes the returned Base64 image into
 * mBitmap and shows it. onDownload saves that bitmap as a PNG and opens it in BigPictureActivity,
 * so it does nothing until a fetch has succeeded.
 */
package com.dalnoria.integritygoadmin.ui.sign;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.adapter.TitleAdapter;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.bean.DayTableBean;
import com.dalnoria.integritygoadmin.bean.SignInQRCodeBean;
import com.dalnoria.integritygoadmin.net.ApiService;
import com.dalnoria.integritygoadmin.net.HttpUtil;
import com.dalnoria.integritygoadmin.radapter.RecyclerItem;
import com.dalnoria.integritygoadmin.ui.pictureview.BigPictureActivity;
import com.dalnoria.integritygoadmin.uitls.DatePickerDialogUtil;
import com.dalnoria.integritygoadmin.uitls.FileUtil;
import com.dalnoria.integritygoadmin.uitls.MyTimeUtils;
import com.dalnoria.integritygoadmin.uitls.ToastUtils;
import com.dalnoria.integritygoadmin.uitls.UrlUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SignInQrCodeActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.title_recycler)
    RecyclerView titleRecycler;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;


    TitleAdapter dayAdapter;
    /**
     * 滑动到指定位置
     */
    private int mIndex;
    /**
     * Set by moveToPosition when the target lies past the visible items; RecyclerViewListener
     * reads and clears it, together with mIndex, on the next scroll.
     */
    private boolean move = false;
    LinearLayoutManager mManager;
    /**
     * Index in dayBeans of the highlighted date, used to unhighlight that row when another date is
     * tapped.
     */
    int checkedPosition;
    List<DayTableBean> dayBeans;
    private String today;
    /**
     * First date of the strip; every strip index counts days from here, and the calendar dialog
     * rejects dates before it.
     */
    private String start = "";
    private String selectorDate;//选择打卡信息的日期
    RecyclerView.SmoothScroller smoothScroller;
    /**
     * Last successfully decoded QR image; it stays null until getData succeeds, which makes
     * onDownload return early.
     */
    private Bitmap mBitmap;

    @Override
    protected int onSetContentView() {
        return R.layout.activity_sign_in_qr_code;
    }

    @Override
    protected void onInitView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit() {
        checkedPosition = 0;
        dayBeans = new ArrayList<>();
        mTvTitle.setText("打卡二維碼");
        initTitle();
        // initTitle leaves selectorDate empty, so it is set back to today here; without this,
        // getData would return without sending a request.
        selectorDate = today;
        getData();
    }


    /**
     * 顶部时间条
     */
    private void initTitle() {
        // Dates are handled as yyyy-MM-dd strings throughout, the same form held in selectorDate
        // and sent with the request.
        today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        selectorDate = today;
        try {
            // start is today shifted by -61 through MyTimeUtils.getListDate; if that throws a
            // ParseException, the strip starts at today.
            start = MyTimeUtils.getListDate(today, -61);
        } catch (ParseException e) {
            start = today;
            e.printStackTrace();
        }
        // This fills dayBeans and sets checkedPosition before the adapter below is created on the
        // same list.
        getTitleData(today);
        // Cleared here; onInit assigns today again right after initTitle returns, before any
        // request is made.
        selectorDate = "";
        mManager = new LinearLayoutManager(mContext);
        mManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRecycler.setLayoutManager(mManager);
        dayAdapter = new TitleAdapter(mContext, dayBeans);
        titleRecycler.setAdapter(dayAdapter);
        dayAdapter.setRecyclerViewItemClick(new RecyclerItem.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position is the tapped position in dayBeans.
                DayTableBean dayBean = dayBeans.get(position);
                //判断是不是重复点击
                if (!selectorDate.equals(dayBean.getDate())) {
                    // A repeat tap on the selected date does nothing. Otherwise every flag is
                    // cleared first, so at most one date stays checked.
                    for (int i = 0; i < dayBeans.size(); i++) {
                        dayBeans.get(i).setCheck(false);
                    }
                    // The loop above already cleared every flag. This step only redraws the old
                    // row through upData, and the bounds check skips it when checkedPosition is
                    // not a valid index.
                    if (checkedPosition >= 0 && checkedPosition < dayBeans.size()) {
                        DayTableBean oldDayBean = dayBeans.get(checkedPosition);
                        oldDayBean.setCheck(false);
                        dayBeans.set(checkedPosition, oldDayBean);
                        dayAdapter.upData(oldDayBean, checkedPosition);
                    }
                    checkedPosition = position;
                    dayBean.setCheck(true);
                    // selectorDate must change before getData, which reads it to choose the day to
                    // fetch.
                    selectorDate = dayBeans.get(position).getDate();
                    dayBeans.set(position, dayBean);
                    //刷新
                    dayAdapter.changedUpdate(dayBean, position);
                    getData();
                }
            }
        });
        // SNAP_TO_START makes a smooth scroll end with the target date at the left edge of the
        // strip; timeLayout uses this scroller.
        smoothScroller = new LinearSmoothScroller(mContext) {
            @Override
            protected int getHorizontalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        // The listener finishes the two-step scroll that moveToPosition starts for targets beyond
        // the visible items.
        titleRecycler.setOnScrollListener(new RecyclerViewListener());
        // If the strip has not been laid out yet, both visible positions are
        // RecyclerView.NO_POSITION (-1). A non-negative checkedPosition then takes the last branch
        // of moveToPosition, and the offset is applied on the first scroll callback.
        moveToPosition(checkedPosition);

    }


    /**
     * Second step of moveToPosition: once the scroll to a far item has happened, offsets it again
     * by its child's left edge.
     */
    class RecyclerViewListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // move is cleared first so that the scrollBy below, which triggers onScrolled again,
            // does not repeat the adjustment.
            if (move) {
                move = false;
                // n is the target's index among the visible children. For example, mIndex 70 with
                // first visible item 65 gives child 5, and scrolling by its left edge brings it to
                // the start.
                int n = mIndex - mManager.findFirstVisibleItemPosition();
                if (0 <= n && n < titleRecycler.getChildCount()) {
                    int left = titleRecycler.getChildAt(n).getLeft();
                    titleRecycler.scrollBy(left, 0);
                }

            }

        }
    }

    /**
     * Positions at or before the first visible item and those after the last are scrolled to
     * directly. Visible ones are shifted sideways by their child's offset.
     */
    private void moveToPosition(int n) {
        int firstItem = mManager.findFirstVisibleItemPosition();
        int lastItem = mManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            titleRecycler.scrollToPosition(n);
        } else if (n <= lastItem) {
            // Example: first visible 10 and n 13 give child 3; scrolling by its left offset moves
            // it to the start of the strip.
            int left = titleRecycler.getChildAt(n - firstItem).getLeft();
            titleRecycler.scrollBy(left, 0);
        } else {
            // scrollToPosition only makes a far item visible without aligning it, so the position
            // is stored and the listener completes the alignment.
            titleRecycler.scrollToPosition(n);
            mIndex = n;
            move = true;
        }

    }

    /**
     * 生成顶部时间条list
     */
    private int getTitleData(String selectorDate) {
        dayBeans.clear();
        // position is the selected date's index counted in days from start. The strip runs to 15
        // past today's index when timeCompare(today, selectorDate) is false, and otherwise to 15
        // past position. For example, position 61 in the second case gives nums 76, indices 0 to
        // 75, with index 61 checked.
        int position = MyTimeUtils.dateDiff(start, selectorDate);
        checkedPosition = position;
        int nums = 0;
        if (!MyTimeUtils.timeCompare(today, selectorDate)) {
            nums = MyTimeUtils.dateDiff(start, today) + 15;
        } else {
            nums = position + 15;
        }
        for (int i = 0; i < nums; i++) {
            DayTableBean dayTimeBean = new DayTableBean();
            String date = null;
            try {
                date = MyTimeUtils.getListDate(start, i);
            } catch (ParseException e) {
                e.printStackTrace();
                // On a parse failure the list is left partly filled, and selectorDate is not
                // updated from it.
                return position;
            }
            dayTimeBean.setDate(date);
            dayTimeBean.setTime(MyTimeUtils.getDay(date));
            dayTimeBean.setWeek(MyTimeUtils.getWeek(date));
            if (checkedPosition == i) {
                dayTimeBean.setCheck(true);
            }
            dayBeans.add(dayTimeBean);
        }
        // This assigns the field, which the parameter of the same name shadows, to the date string
        // the list built for checkedPosition.
        this.selectorDate = dayBeans.get(checkedPosition).getDate();

        return position;
    }

    @OnClick(R.id.right_layout)
    public void timeLayout() {
        //日历选择器
        Calendar calendar = Calendar.getInstance();
        DatePickerDialogUtil dialogUtil = new DatePickerDialogUtil();
        dialogUtil.showDatePickerBtnDialog(mContext, new DatePickerDialogUtil.DatePickerClak() {
            @Override
            public void getdate(String date) {
                // Dates for which timeCompare(start, date) is false are refused with a toast,
                // since the strip has no entry before start.
                if (!MyTimeUtils.timeCompare(start, date)) {
                    ToastUtils.show("不能選擇低於" + MyTimeUtils.getData(start) + "的日期");
                    return;
                }
                if (!selectorDate.equals(date)) {
                    // getTitleData rebuilds dayBeans around the picked date and returns its index,
                    // which becomes the smooth-scroll target; the adapter is then refilled from
                    // the rebuilt list.
                    int position = getTitleData(date);
                    smoothScroller.setTargetPosition(position);
                    mManager.startSmoothScroll(smoothScroller);
                    dayAdapter.clearData();
                    dayAdapter.addData(dayBeans);
                    // Overwrites the value getTitleData stored with the picked string, so the
                    // request and later repeat checks use it.
                    selectorDate = date;
                    getData();
                }
            }

            @Override
            public void getCler() {

            }
        }, calendar, "");
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.tv_download)
    public void onDownload() {
        if (mBitmap == null) {
            return;
        }
        // The file name comes from the current time in milliseconds, so each download gets a new
        // name; the returned path is handed over as the "path" extra.
        String path = FileUtil.saveBitmap(mContext, System.currentTimeMillis() + ".png", mBitmap);
        Intent intent = new Intent();
        intent.setClass(mContext, BigPictureActivity.class);
        intent.putExtra("path", path);
        startActivity(intent);
    }

    private void getData() {
        // TextUtils.isEmpty also covers null, so no request is sent while no date is selected.
        if (TextUtils.isEmpty(selectorDate)) {
            return;
        }
        // The call runs on the IO scheduler, and its result is delivered on the main thread, where
        // the ImageView can be updated.
        HttpUtil.getInstance().create(ApiService.class)
                .getSignInQrCode(UrlUtil.getCommonKTSParams("@!getQrCode$#!"), selectorDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SignInQRCodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SignInQRCodeBean signInQRCodeBean) {
                        if (signInQRCodeBean != null) {
                            // Status "1" is the only success case. Any other status shows the
                            // server's message and leaves the previous mBitmap in place.
                            if (signInQRCodeBean.getStatus().equals("1")) {
                                // Base64.DEFAULT decoding yields the raw image bytes, which
                                // BitmapFactory turns into the bitmap that is both shown and kept
                                // for onDownload.
                                byte[] decodedString = Base64.decode(signInQRCodeBean.getBase64(), Base64.DEFAULT);
                                mBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                mIvQrCode.setImageBitmap(mBitmap);
                            } else {
                                ToastUtils.show(signInQRCodeBean.getMsg());
                            }
                        } else {
                            ToastUtils.show("請檢查當前網絡是否正常使用。");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure shows the same network message as a null response.
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
