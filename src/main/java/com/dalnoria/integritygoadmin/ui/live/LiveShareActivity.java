/*
 * Shows, for one chosen month and BM filter, a table with one row per customer and one column per
 * day of counts, and can export the same table as a PDF to share. onInit builds 36 month choices
 * and loads the newest. updateTime records the month in mCalendar, updates the label and calls
 * getData, whose successful reply is drawn by updateView and kept in mData. The filter list is
 * fetched by getBM on the first tap and then cached in mBMList; picking an entry sets mBmId and
 * reloads the current month. createPDF reads mData and mCalendar, so it depends on a load having
 * finished.
 */
package com.dalnoria.integritygoadmin.ui.live;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.bean.BMListInterfaceBean;
import com.dalnoria.integritygoadmin.bean.LiveMonthBean;
import com.dalnoria.integritygoadmin.dialog.CommonSelectDialog;
import com.dalnoria.integritygoadmin.net.ApiService;
import com.dalnoria.integritygoadmin.net.HttpUtil;
import com.dalnoria.integritygoadmin.uitls.FileUtils;
import com.dalnoria.integritygoadmin.uitls.StatusBarUtils;
import com.dalnoria.integritygoadmin.uitls.TimeUtils;
import com.dalnoria.integritygoadmin.uitls.ToastUtils;
import com.dalnoria.integritygoadmin.uitls.UriUtils;
import com.dalnoria.integritygoadmin.uitls.UrlUtil;
import com.dalnoria.integritygoadmin.uitls.UserUtil;
import com.dalnoria.integritygoadmin.vhtableview.VHTableAdapter;
import com.dalnoria.integritygoadmin.vhtableview.VHTableView;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.GrayColor;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LiveShareActivity extends BaseActivity {

    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_bm)
    TextView mTvBm;
    @BindView(R.id.vht_table)
    VHTableView mTableView;

    /**
     * Month choices, newest first: index 0 is the current month and each later entry is one month
     * earlier, all set to day 1. Positions match the rows of the time dialog.
     */
    private ArrayList<Calendar> mMonthList = new ArrayList<>();
    /**
     * After a fetch, index 0 is always the added '全部' entry with id "all", followed by the
     * server's entries.
     */
    private ArrayList<BMListInterfaceBean.ListBean> mBMList = new ArrayList<>();
    /**
     * Month currently shown. The filter dialog reloads it and createPDF uses it for the page
     * title.
     */
    private Calendar mCalendar;
    /**
     * Last list drawn by updateView. It is null until the first successful load, and createPDF
     * reads it directly.
     */
    private List<LiveMonthBean.ListBean> mData;
    /**
     * Null until a filter entry is picked; it is then sent as-is with every month query.
     */
    private String mBmId;

    @Override
    protected int onSetContentView() {
        return R.layout.activity_live_share;
    }

    @Override
    protected void onInitView() {
        ButterKnife.bind(this);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void onInit() {
        // Cursor that steps back one month on each pass.
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 36; i++) {
            Calendar newCalendar = Calendar.getInstance();
            // Pinning the day to 1 stops a current day such as 31 from spilling into the next
            // month when the target month is shorter.
            newCalendar.set(Calendar.DAY_OF_MONTH, 1);
            newCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
            newCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
            mMonthList.add(newCalendar);
            // roll changes only its own field, so rolling MONTH back from January gives December
            // of the same year. The year is rolled back first, so January of year Y steps to
            // December of Y-1.
            if (calendar.get(Calendar.MONTH) == 0) {
                calendar.roll(Calendar.YEAR, false);
                calendar.roll(Calendar.MONTH, false);
            } else {
                calendar.roll(Calendar.MONTH, false);
            }
        }
        // Loads the current month when the screen opens.
        updateTime(mMonthList.get(0));
    }

    /**
     * Turns the reply into a header row and string rows for VHTableAdapter, and stores the list in
     * mData. It throws when datas is empty or a count is not an integer; getData catches that.
     */
    private void updateView(List<LiveMonthBean.ListBean> datas) {
        mData = datas;
        Calendar calendar = Calendar.getInstance();
        ArrayList<String> firstRowTitles = new ArrayList<>();
        firstRowTitles.add("Name");
        // Date columns come from the first customer only. Other rows line up with them only when
        // every customer's list holds the same dates in the same order.
        for (int i = 0; i < datas.get(0).getDatalist().size(); i++) {
            // Dates split on '-' into year, month and day, and the header shows day/month: parts
            // Y, 03 and 05 give '05/03'.
            String[] ds = datas.get(0).getDatalist().get(i).getDates().split("-");
            calendar.set(Calendar.YEAR, Integer.valueOf(ds[0]));
            calendar.set(Calendar.MONTH, Integer.valueOf(ds[1]) - 1);
            calendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(ds[2]));
            firstRowTitles.add(ds[2] + "/" + ds[1]);
        }

        // The Sum column and a second Name column give each row a total and repeat the name at the
        // far end.
        firstRowTitles.add("Sum");
        firstRowTitles.add("Name");

        ArrayList<ArrayList<String>> tableDatas = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            ArrayList<String> row = new ArrayList<>();
            // The first cell is the 1-based position plus the name, so the first customer appears
            // as "1." followed by the name.
            row.add((i + 1) + "." + datas.get(i).getCustomer_name());
            int count = 0;
            for (int j = 0; j < datas.get(i).getDatalist().size(); j++) {
                String num = datas.get(i).getDatalist().get(j).getNum();
                row.add(num);
                // Integer.valueOf throws on a count that is not a number. Counts "2", "0" and "3"
                // give a sum of 5.
                count = count + Integer.valueOf(num);
            }
            row.add(String.valueOf(count));
            row.add(datas.get(i).getCustomer_name());
            tableDatas.add(row);
        }
        VHTableAdapter adapter = new VHTableAdapter(this, firstRowTitles, tableDatas);
        mTableView.setFirstColumnIsMove(true);
        mTableView.setAdapter(adapter);
    }

    /**
     * One handler serves all four clickable views. The share branch catches any exception from
     * createPDF, so the progress dialog that createPDF opened is closed and a failure toast is
     * shown.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.tv_time, R.id.tv_bm})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                try {
                    createPDF();
                } catch (Exception e) {
                    dismissProgressDialog();
                    ToastUtils.showLong("生成PDF文件失败");
                }
                break;
            case R.id.tv_bm:
                // Sends a request only while the list is empty; after that the cached list is
                // shown.
                if (mBMList == null || mBMList.size() == 0) {
                    getBM();
                } else {
                    showSelectBMDialog();
                }
                break;
            case R.id.tv_time:
                // Labels are built from mMonthList in the same order, so a dialog position indexes
                // straight into it.
                ArrayList<String> times = new ArrayList<>();
                for (int i = 0; i < mMonthList.size(); i++) {
                    Calendar c = mMonthList.get(i);
                    times.add(c.get(Calendar.YEAR) + "年" + TimeUtils.formatTime((c.get(Calendar.MONTH) + 1)) + "月");
                }
                // Passing -1 means no row starts selected. The positions map one-to-one onto
                // mMonthList.
                CommonSelectDialog commonSelectDialog = new CommonSelectDialog(mContext, "請選擇", times, -1, new CommonSelectDialog.OptionSelectCallBack() {
                    @Override
                    public void onItemClick(int position) {
                        updateTime(mMonthList.get(position));
                    }
                });
                commonSelectDialog.show();
                break;
        }
    }

    /**
     * This is the only place mCalendar is set, and the filter dialog and createPDF read it
     * afterwards. The month is turned from 0-based to 1-based before TimeUtils.formatTime, and the
     * same strings are sent to getData.
     */
    private void updateTime(Calendar calendar) {
        mCalendar = calendar;
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        String month = TimeUtils.formatTime((calendar.get(Calendar.MONTH) + 1));
        mTvTime.setText(year + "年" + month + "月");
        getData(year, month);
    }

    /**
     * Requests the month's data for the logged-in user and the current mBmId on an IO thread, and
     * handles the reply on the main thread. Status "1" draws the list, any other status shows the
     * server's message, and a null reply or an error shows a network toast. The progress dialog is
     * closed on each of these paths.
     */
    private void getData(String year, String month) {
        showProgressDialog();
        HttpUtil.getInstance().create(ApiService.class)
                .getLiveMonthData(UrlUtil.getCommonKTSParams("*sum8*s^#/[*"),
                        "*sum8*s^#/[*",
                        UserUtil.getUserBean().getId(),
                        year, month, mBmId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LiveMonthBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LiveMonthBean bean) {
                        dismissProgressDialog();
                        if (bean != null) {
                            if (bean.getStatus().equals("1")) {
                                // Failures in updateView, such as an empty list or a count that is
                                // not a number, become a parse-error toast instead of crashing.
                                try {
                                    updateView(bean.getList());
                                } catch (Exception e) {
                                    ToastUtils.showLong("数据解析异常");
                                }
                            } else {
                                ToastUtils.show(bean.getMsg());
                            }
                        } else {
                            ToastUtils.show("請檢查當前網絡是否正常使用。");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the user's filter entries, rebuilds mBMList with the '全部' entry first, and then
     * opens the dialog. On a non-"1" status the cache stays as it was.
     */
    private void getBM() {
        showProgressDialog();
        HttpUtil.getInstance().create(ApiService.class)
                .getBmList(UrlUtil.getCommonKTSParams("gtbm2s4^#/[*"),
                        UserUtil.getUserBean().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BMListInterfaceBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BMListInterfaceBean bmListBean) {
                        dismissProgressDialog();
                        if (bmListBean != null) {
                            if (bmListBean.getStatus().equals("1")) {
                                // Clearing first stops the added entry and the server entries from
                                // being appended twice when the list is fetched again.
                                mBMList.clear();
                                BMListInterfaceBean.ListBean listBean = new BMListInterfaceBean.ListBean();
                                listBean.setBm_name("全部");
                                listBean.setBm_id("all");
                                mBMList.add(listBean);
                                mBMList.addAll(bmListBean.getList());
                                showSelectBMDialog();
                            } else {
                                ToastUtils.show(bmListBean.getMsg());
                            }
                        } else {
                            ToastUtils.show("請檢查當前網絡是否正常使用。");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Opens the filter dialog with the entry whose name matches the current label already
     * selected. The index is -1 when no name matches, and when names repeat the last match wins.
     */
    private void showSelectBMDialog() {
        if (mBMList == null || mBMList.size() == 0) {
            return;
        }
        int currentIndex = -1;
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < mBMList.size(); i++) {
            names.add(mBMList.get(i).getBm_name());
            if (mBMList.get(i).getBm_name().equals(mTvBm.getText().toString())) {
                currentIndex = i;
            }
        }

        CommonSelectDialog commonSelectDialog = new CommonSelectDialog(mContext,
                "請選擇", names, currentIndex, new CommonSelectDialog.OptionSelectCallBack() {
            @Override
            public void onItemClick(int position) {
                // The entry's id, including "all", becomes the filter for every later query, and
                // the month on display is reloaded with it.
                mBmId = mBMList.get(position).getBm_id();
                mTvBm.setText(names.get(position));
                updateTime(mCalendar);
            }
        });
        commonSelectDialog.show();
    }

    /**
     * Writes mData as a table on an A0 page in the app's file directory, then passes the file to
     * share. It runs on the calling thread. It throws if no data has loaded or if writing fails,
     * and onclick handles both cases.
     */
    private void createPDF() throws Exception {
        showProgressDialog();
        // The name is the current time in milliseconds, so each export gets a new file. The delete
        // below matters only if a name is already taken.
        String fileName = FileUtils.getFileDirectory(mContext) + File.separator + System.currentTimeMillis() + ".pdf";
        File file = new File(fileName);
        File directory = new File(FileUtils.getFileDirectory(mContext));
        if (!directory.exists()) {
            directory.mkdir();
        }
        if (file.exists()) {
            file.delete();
        }
        // One column per day plus Name, Sum and the trailing Name: 30 days give 33 columns.
        // PdfPTable fills rows left to right, cols cells at a time, so every data row must add
        // exactly this many cells.
        int cols = mData.get(0).getDatalist().size() + 3;
        Calendar calendar = Calendar.getInstance();
        Document document = new Document();
        document.setPageSize(PageSize.A0);
        PdfWriter.getInstance(document, new FileOutputStream(file));
        Font titleFont = new Font(Font.FontFamily.HELVETICA, 10, Font.NORMAL, GrayColor.BLACK);
        Font pageTitleFont = new Font(Font.FontFamily.HELVETICA, 20, Font.BOLD, GrayColor.BLUE);
        Font nameFont = new Font(Font.FontFamily.HELVETICA, 10, Font.BOLD, GrayColor.BLACK);
        Font countFont = new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD, GrayColor.BLUE);
        document.open();

        PdfPTable table = new PdfPTable(cols);

        // The title is month/year taken from mCalendar, not from the dates in the data.
        String title = TimeUtils.formatTime(mCalendar.get(Calendar.MONTH) + 1) + "/" + mCalendar.get(Calendar.YEAR);
        PdfPCell cell = new PdfPCell(new Paragraph(title, pageTitleFont));
        // Spanning every column makes the title fill the whole first row.
        cell.setColspan(cols);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setFixedHeight(40);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        table.addCell(cell);

        PdfPCell cell1 = new PdfPCell(new Paragraph("Name", titleFont));
        cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
        table.addCell(cell1);
        for (int i = 0; i < mData.get(0).getDatalist().size(); i++) {
            String[] ds = mData.get(0).getDatalist().get(i).getDates().split("-");
            calendar.set(Calendar.YEAR, Integer.valueOf(ds[0]));
            calendar.set(Calendar.MONTH, Integer.valueOf(ds[1]) - 1);
            calendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(ds[2]));
            // The default is overwritten by the switch, which covers all seven DAY_OF_WEEK values.
            String dayInWeek = "Sun";
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.MONDAY:
                    dayInWeek = "Mon";
                    break;
                case Calendar.TUESDAY:
                    dayInWeek = "Tue";
                    break;
                case Calendar.WEDNESDAY:
                    dayInWeek = "Wed";
                    break;
                case Calendar.THURSDAY:
                    dayInWeek = "Thu";
                    break;
                case Calendar.FRIDAY:
                    dayInWeek = "Fri";
                    break;
                case Calendar.SATURDAY:
                    dayInWeek = "Sat";
                    break;
                case Calendar.SUNDAY:
                    dayInWeek = "Sun";
                    break;
            }

            // Each header shows day/month on one line and the weekday on the next.
            PdfPCell cellDays = new PdfPCell(new Paragraph(ds[2] + "/" + ds[1] + "\n" + dayInWeek));
            cellDays.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellDays.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table.addCell(cellDays);
        }

        PdfPCell cellSumTitle = new PdfPCell(new Paragraph("Sum"));
        cellSumTitle.setHorizontalAlignment(Element.ALIGN_CENTER);
        cellSumTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
        table.addCell(cellSumTitle);
        PdfPCell cellNameTitle = new PdfPCell(new Paragraph("Name"));
        cellNameTitle.setHorizontalAlignment(Element.ALIGN_CENTER);
        cellNameTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
        table.addCell(cellNameTitle);


        for (int i = 0; i < mData.size(); i++) {
            PdfPCell cellName = new PdfPCell(new Paragraph((i + 1) + ". " + mData.get(i).getCustomer_name(), nameFont));
            table.addCell(cellName);
            int count = 0;
            for (int j = 0; j < mData.get(i).getDatalist().size(); j++) {
                String num = mData.get(i).getDatalist().get(j).getNum();
                // Zeros use the plain black font and other counts use bold blue, so days with
                // activity stand out.
                PdfPCell cellNum = new PdfPCell(new Paragraph(num, num.equals("0") ? titleFont : countFont));
                count = count + Integer.valueOf(num);
                cellNum.setHorizontalAlignment(Element.ALIGN_CENTER);
                cellNum.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table.addCell(cellNum);
            }
            PdfPCell cellCount = new PdfPCell(new Paragraph(String.valueOf(count), countFont));
            cellCount.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellCount.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table.addCell(cellCount);
            PdfPCell cellNameEnd = new PdfPCell(new Paragraph(mData.get(i).getCustomer_name(), titleFont));
            cellNameEnd.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellNameEnd.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table.addCell(cellNameEnd);
        }
        // Closing the document finishes writing the file, so share must come after it.
        document.add(table);
        document.close();

        share(fileName);
        dismissProgressDialog();
    }

    /**
     * Sends the file through the system chooser as EXTRA_STREAM with a wildcard MIME type. The
     * content URI comes from UriUtils.getUri.
     */
    private void share(String fileName) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, UriUtils.getUri(mContext, fileName));
        intent.setType("*/*");//此处可发送多种文件
        startActivity(Intent.createChooser(intent, "PDF文件分享"));
    }
}
