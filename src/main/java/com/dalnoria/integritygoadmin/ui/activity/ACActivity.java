/*
 * Lets an admin create, copy or edit an event and switch an existing event on or off, through one
 * form screen. The intent extra "flag" picks the mode: 2 and 3 load the saved event into the form
 * through getActivityDetail, while 1 starts with an empty form. Date and time pickers and a
 * category list dialog fill the read-only fields, and the category choice sets mCategoryId, which
 * controls the live-link row. Each submit first checks the fields in a fixed order, then posts
 * through ApiService on the IO scheduler and handles the reply on the main thread. After a
 * successful reply, a ToastDialog closes the screen.
 */
package com.dalnoria.integritygoadmin.ui.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.base.DataString;
import com.dalnoria.integritygoadmin.bean.ActivityDetailBean;
import com.dalnoria.integritygoadmin.bean.ClassifyBean;
import com.dalnoria.integritygoadmin.bean.ResultBean;
import com.dalnoria.integritygoadmin.dialog.CustomeListCleanDialog;
import com.dalnoria.integritygoadmin.dialog.CustomeListDialog;
import com.dalnoria.integritygoadmin.dialog.ToastDialog;
import com.dalnoria.integritygoadmin.net.ApiService;
import com.dalnoria.integritygoadmin.net.HttpUtil;
import com.dalnoria.integritygoadmin.ui.user.LoginActivity;
import com.dalnoria.integritygoadmin.uitls.ToastUtils;
import com.dalnoria.integritygoadmin.uitls.UrlUtil;
import com.dalnoria.integritygoadmin.uitls.UserUtil;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

/**
 * 活动相关页面
 */
public class ACActivity extends BaseActivity {

    /**
     * The title text is set from the mode flag in onInit. It is not changed later.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Holds the event date as dd/MM/yyyy, written by activityDateListener or by the loaded detail.
     * addActivity and modifyActivity send this text unchanged as timeDate.
     */
    @BindView(R.id.tv_activity_date)
    TextView mTvActivityDate;
    /**
     * Shows the weekday prefix plus the name returned by DataString.getWeek. It is display only
     * and is never sent.
     */
    @BindView(R.id.tv_activity_date_of_week)
    TextView mTvActivityDateOfWeek;
    /**
     * The start and end times are filled by time pickers as zero-padded HH:mm. On submit they are
     * joined with "~".
     */
    @BindView(R.id.tv_time_start)
    TextView mTvTimeStart;
    @BindView(R.id.tv_time_end)
    TextView mTvTimeEnd;
    @BindView(R.id.tv_stop_date_of_week)
    TextView mTvStopDateOfWeek;
    /**
     * The deadline date uses the same dd/MM/yyyy format as the event date, and it is written by
     * stopDateListener.
     */
    @BindView(R.id.tv_stop_date)
    TextView mTvStopDate;
    @BindView(R.id.tv_stop_time)
    TextView mTvStopTime;
    /**
     * The value is sent as raw text. It is only checked for being non-empty, not for being
     * numeric.
     */
    @BindView(R.id.et_people)
    EditText mEtPeople;
    @BindView(R.id.et_theme)
    EditText mEtTheme;
    @BindView(R.id.et_describe)
    EditText mEtDescribe;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.tv_activity_start)
    TextView mTvActivityStart;
    @BindView(R.id.tv_activity_stop)
    TextView mTvActivityStop;
    @BindView(R.id.tv_activity_modify)
    TextView mTvActivityModify;
    @BindView(R.id.tv_activity_add)
    TextView mTvActivityAdd;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.et_name)
    EditText mEtName;
    /**
     * This row is visible only while mCategoryId equals ID_LIVE. Hiding it through the category
     * dialog also clears mEtLive.
     */
    @BindView(R.id.layout_live)
    View mLayoutLive;
    @BindView(R.id.et_live)
    EditText mEtLive;


    /**
     * These fields hold the last date picked in either date dialog. The month stays 0-based, as
     * DatePicker delivers it, so each formatter adds 1.
     */
    private int year_x;
    private int month_x;
    private int day_x;
    /**
     * These two lists get the same index strings. Only nameIndexes is passed back to the
     * dialog.
     */
    ArrayList<String> idIndexes;
    ArrayList<String> nameIndexes;
    /**
     * Scratch strings shared by all three time pickers. Each picker overwrites them before
     * building its own text, so no picker relies on a value left by another.
     */
    String dateH;
    String dateM;
    /**
     * This is the only category value sent to the server. It is set either by the category dialog
     * callback or by getActivityDetail. Both submit methods refuse to send while it is empty.
     */
    String mCategoryId;

    /**
     * These are reset to empty on every category dialog result, then set to the name and id of the
     * last picked entry.
     */
    String lastCategoryName = "";
    String lastCategoryId = "";

    /**
     * Category id compared against mCategoryId. A match shows the live-link row and makes the live
     * link required on submit.
     */
    private final String ID_LIVE = "234";

    /**
     * Created once with the object, so both date pickers open on the day this activity was
     * constructed.
     */
    private Calendar mCalendar = Calendar.getInstance();
    /**
     * Id passed to showDialog for the event date picker. onCreateDialog sends every other id to
     * the deadline picker.
     */
    private static final int DIALOG_ID = 0;

    /**
     * Reads the mode from the intent, sets the title and button visibility, and starts loading the
     * detail for modes 2 and 3.
     */
    @Override
    protected void onInit() {
        nameIndexes = new ArrayList<>();
        idIndexes = new ArrayList<>();

        // A missing extra falls back to 1, which is add mode with an empty form.
        mActivityFlag = getIntent().getIntExtra("flag", 1);
        mActivityId = getIntent().getStringExtra("id");

        // Mode 2 loads an existing event but keeps the add button visible. Submitting therefore
        // goes through addActivity and creates a new event from the copied values.
        if (mActivityFlag == 2) {
            mTvTitle.setText("複製活動");
            getActivityDetail(mActivityId);
        } else if (mActivityFlag == 3) {
            mTvTitle.setText("修改活動");
            getActivityDetail(mActivityId);
        } else {
            mTvTitle.setText("添加活動");
        }
        // Exactly one of add and modify is visible: modify only in mode 3, and add in every other
        // mode.
        mTvActivityAdd.setVisibility(mActivityFlag == 3 ? View.GONE : View.VISIBLE);
        mTvActivityModify.setVisibility(mActivityFlag == 3 ? View.VISIBLE : View.GONE);
        // Start and stop stay hidden until getActivityDetail knows the status. In add mode,
        // nothing ever reveals them.
        mTvActivityStart.setVisibility(View.GONE);
        mTvActivityStop.setVisibility(View.GONE);

    }


    /**
     * Null when the intent has no "id". getActivityDetail returns early on an empty id, and modify
     * and status requests would send it as is.
     */
    private String mActivityId;
    /**
     * Raw status string from the loaded detail. "0" is treated as stopped when choosing which
     * toggle button to show.
     */
    private String mActivityStatus;
    private int mActivityFlag = 1;

    @Override
    protected void onInitView() {
    }


    /**
     * One handler for every clickable view in the form. Each case opens a picker or dialog, or
     * starts one request.
     */
    @OnClick({R.id.ic_back, R.id.tv_activity_date, R.id.tv_time_start, R.id.tv_time_end, R.id.tv_stop_date, R.id.tv_stop_time, R.id.tv_activity_add, R.id.tv_activity_modify, R.id.tv_activity_start, R.id.tv_activity_stop, R.id.tv_type})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.tv_activity_date:
                showDialog(DIALOG_ID);
                break;
            case R.id.tv_time_start:
                // Opens a 24-hour picker at 00:00 each time. It does not start from the time
                // already shown.
                new TimePickerDialog(
                        ACActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                // 时间控制
                                if (hourOfDay < 10) {
                                    dateH = "0" + hourOfDay;
                                } else {
                                    dateH = String.valueOf(hourOfDay);
                                }
                                if (minute < 10) {
                                    dateM = "0" + minute;
                                } else {
                                    dateM = String.valueOf(minute);
                                }
                                mTvTimeStart.setText(dateH + ":" + dateM);
                            }
                        }, 0, 0, true).show();
                break;
            case R.id.tv_time_end:
                new TimePickerDialog(
                        ACActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                // 时间控制
                                if (hourOfDay < 10) {
                                    dateH = "0" + hourOfDay;
                                } else {
                                    dateH = String.valueOf(hourOfDay);
                                }
                                if (minute < 10) {
                                    dateM = "0" + minute;
                                } else {
                                    dateM = String.valueOf(minute);
                                }
                                mTvTimeEnd.setText(dateH + ":" + dateM);
                            }
                        }, 0, 0, true).show();
                break;
            // A non-zero id makes onCreateDialog build the deadline picker instead of the event
            // date picker.
            case R.id.tv_stop_date:
                showDialog(1);
                break;
            case R.id.tv_stop_time:
                new TimePickerDialog(
                        ACActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                // 时间控制
                                if (hourOfDay < 10) {
                                    dateH = "0" + hourOfDay;
                                } else {
                                    dateH = String.valueOf(hourOfDay);
                                }
                                if (minute < 10) {
                                    dateM = "0" + minute;
                                } else {
                                    dateM = String.valueOf(minute);
                                }
                                mTvStopTime.setText(dateH + ":" + dateM);
                            }
                        }, 0, 0, true).show();
                break;
            case R.id.tv_type:
                getProjectCate();
                break;
            case R.id.tv_activity_add:
                addActivity();
                break;
            case R.id.tv_activity_modify:
                modifyActivity();
                break;
            case R.id.tv_activity_start:
                modifyActivityStatus(true);
                break;
            case R.id.tv_activity_stop:
                modifyActivityStatus(false);
                break;
        }
    }

    /**
     * 添加活动
     */
    private void addActivity() {
        // Every value is read before any check, so the request sends exactly what the form showed
        // at the moment of the click.
        String etName = mEtName.getText().toString();
        String cateId = mCategoryId;
        String timeDate = mTvActivityDate.getText().toString();
        // With start "09:00" and end "17:30", this produces "09:00~17:30". If either side is
        // empty, the check below stops the submit first.
        String activityTime = mTvTimeStart.getText().toString() + "~"
                + mTvTimeEnd.getText().toString();
        String stopDate = mTvStopDate.getText().toString();
        String stopTime = mTvStopTime.getText().toString();
        String peopleCount = mEtPeople.getText().toString();
        String address = mEtAddress.getText().toString();
        String theme = mEtTheme.getText().toString();
        String describe = mEtDescribe.getText().toString();
        String live = mEtLive.getText().toString();

        // Checks run in on-screen order, and only the first missing field is reported before
        // returning. Because of this check, the equals call on mCategoryId further down never sees
        // null.
        if (TextUtils.isEmpty(mCategoryId)) {
            ToastUtils.getInstance(mContext).showToast("請選擇活動類別");
            return;
        }

        if (TextUtils.isEmpty(etName)) {
            ToastUtils.getInstance(mContext).showToast("請輸入活動名稱");
            return;
        }

        if (TextUtils.isEmpty(timeDate)) {
            ToastUtils.getInstance(mContext).showToast("請選擇活動日期");
            return;
        }
        if (TextUtils.isEmpty(mTvTimeStart.getText().toString()) || TextUtils.isEmpty(mTvTimeEnd.getText().toString())) {
            ToastUtils.getInstance(mContext).showToast("請選擇活動時間");
            return;
        }
        if (TextUtils.isEmpty(stopDate)) {
            ToastUtils.getInstance(mContext).showToast("請選擇截止日期");
            return;
        }
        if (TextUtils.isEmpty(stopTime)) {
            ToastUtils.getInstance(mContext).showToast("請選擇截止時間");
            return;
        }
        if (TextUtils.isEmpty(peopleCount)) {
            ToastUtils.getInstance(mContext).showToast("請輸入最大報名人數");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.getInstance(mContext).showToast("請輸入活動地址");
            return;
        }
        if (TextUtils.isEmpty(theme)) {
            ToastUtils.getInstance(mContext).showToast("請輸入活動主題");
            return;
        }
        if (TextUtils.isEmpty(describe)) {
            ToastUtils.getInstance(mContext).showToast("請輸入活動描述");
            return;
        }
        // The live link is required only for the ID_LIVE category. For other categories the field
        // text is still sent, empty or not.
        if (mCategoryId.equals(ID_LIVE) && TextUtils.isEmpty(live)) {
            ToastUtils.getInstance(mContext).showToast("請輸入直播鏈接");
            return;
        }

        // The progress dialog is dismissed in both onNext and onError, so a reply of either kind
        // closes it.
        showProgressDialog();
        // The user id comes from UserUtil.getUserBean. The field values follow it in the order the
        // ApiService method declares.
        HttpUtil.getInstance().create(ApiService.class).addActivity(UrlUtil.getCommonKTSParams("ap2s4^#/[*")
                , UserUtil.getUserBean().getId(),
                etName, cateId, timeDate, activityTime, stopDate, stopTime, peopleCount, address, theme, describe, live)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultBean response) {
                        dismissProgressDialog();
                        // Only status "1" counts as success. Any other status shows the server
                        // message and leaves the form open for another try.
                        if (response.getStatus().equals("1")) {
                            // The screen closes only after the confirmation dialog's callback
                            // fires, not as soon as the reply arrives.
                            new ToastDialog(mContext, "新增活動成功", new ToastDialog.CallBack() {
                                @Override
                                public void onCallBack() {
                                    ACActivity.this.finish();
                                }
                            }).show();
                        } else {
                            ToastUtils.showShort(response.getMsg());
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
     * 修改活动
     */
    private void modifyActivity() {
        // Same reads and checks as addActivity, in the same order. Only the request differs: it
        // also carries mActivityId, so the server updates that event.
        String etName = mEtName.getText().toString();
        String cateId = mCategoryId;
        String timeDate = mTvActivityDate.getText().toString();
        String activityTime = mTvTimeStart.getText().toString() + "~"
                + mTvTimeEnd.getText().toString();
        String stopDate = mTvStopDate.getText().toString();
        String stopTime = mTvStopTime.getText().toString();
        String peopleCount = mEtPeople.getText().toString();
        String address = mEtAddress.getText().toString();
        String theme = mEtTheme.getText().toString();
        String describe = mEtDescribe.getText().toString();
        String live = mEtLive.getText().toString();

        if (TextUtils.isEmpty(mCategoryId)) {
            ToastUtils.getInstance(mContext).showToast("請選擇活動類別");
            return;
        }
        if (TextUtils.isEmpty(etName)) {
            ToastUtils.getInstance(mContext).showToast("請輸入活動名稱");
            return;
        }
        if (TextUtils.isEmpty(timeDate)) {
            ToastUtils.getInstance(mContext).showToast("請選擇活動日期");
            return;
        }
        if (TextUtils.isEmpty(mTvTimeStart.getText().toString()) || TextUtils.isEmpty(mTvTimeEnd.getText().toString())) {
            ToastUtils.getInstance(mContext).showToast("請選擇活動時間");
            return;
        }
        if (TextUtils.isEmpty(stopDate)) {
            ToastUtils.getInstance(mContext).showToast("請選擇截止日期");
            return;
        }
        if (TextUtils.isEmpty(stopTime)) {
            ToastUtils.getInstance(mContext).showToast("請選擇截止時間");
            return;
        }
        if (TextUtils.isEmpty(peopleCount)) {
            ToastUtils.getInstance(mContext).showToast("請輸入最大報名人數");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.getInstance(mContext).showToast("請輸入活動地址");
            return;
        }
        if (TextUtils.isEmpty(theme)) {
            ToastUtils.getInstance(mContext).showToast("請輸入活動主題");
            return;
        }
        if (TextUtils.isEmpty(describe)) {
            ToastUtils.getInstance(mContext).showToast("請輸入活動描述");
            return;
        }
        if (mCategoryId.equals(ID_LIVE) && TextUtils.isEmpty(live)) {
            ToastUtils.getInstance(mContext).showToast("請輸入直播鏈接");
            return;
        }

        showProgressDialog();
        // The event id comes right after the user id, so the edit targets the event loaded in
        // onInit.
        HttpUtil.getInstance().create(ApiService.class).editActivity(UrlUtil.getCommonKTSParams("editp2s4^#/[*")
                , UserUtil.getUserBean().getId(), mActivityId,
                etName, cateId, timeDate, activityTime, stopDate, stopTime, peopleCount, address, theme, describe, live)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultBean response) {
                        dismissProgressDialog();
                        if (response.getStatus().equals("1")) {
                            new ToastDialog(mContext, "修改活動成功", new ToastDialog.CallBack() {
                                @Override
                                public void onCallBack() {
                                    ACActivity.this.finish();
                                }
                            }).show();
                        } else {
                            ToastUtils.showShort(response.getMsg());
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
     * 管理活动状态
     */
    protected void modifyActivityStatus(final boolean open) {
        // Sends "1" to enable or "0" to disable the event in mActivityId. No form field is read or
        // checked.
        showProgressDialog();
        HttpUtil.getInstance().create(ApiService.class).editActivityStatus(UrlUtil.getCommonKTSParams("editp2s4^#/[*")
                , UserUtil.getUserBean().getId(), mActivityId, open ? "1" : "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultBean response) {
                        dismissProgressDialog();
                        // The message depends on the requested state, not on anything in the
                        // reply.
                        if (response.getStatus().equals("1")) {
                            String message = open ? "活动已启用" : "活动已停用";
                            new ToastDialog(mContext, message, new ToastDialog.CallBack() {
                                @Override
                                public void onCallBack() {
                                    ACActivity.this.finish();
                                }
                            }).show();
                        } else {
                            ToastUtils.showShort(response.getMsg());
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
     * Fetches the category list, then opens a single-choice dialog. The chosen entry becomes
     * mCategoryId and the mTvType text.
     */
    public void getProjectCate() {
        showProgressDialog();
        Map<String, String> stringMap = UrlUtil.getCommonParams();
        // A null parameter map sends the user to the login screen and closes this screen without
        // making a request.
        if (stringMap == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        HttpUtil.getInstance().create(ApiService.class).getClassify(stringMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ClassifyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ClassifyBean response) {
                        // The progress dialog is dismissed in both branches, before the list
                        // dialog or the error toast appears.
                        if (response.getStatus().equals("1")) {
                            dismissProgressDialog();
                            final ArrayList<String> listItemName = new ArrayList<>();
                            final ArrayList<String> ids = new ArrayList<>();
                            // Builds two lists in the same order, names and ids, so that one
                            // selected index can address both of them.
                            for (int i = 0; i < response.getList().size(); i++) {
                                listItemName.add(response.getList().get(i).getCategory_name());
                                ids.add(response.getList().get(i).getCategory_id());
                            }
                            // nameIndexes is passed as the preselection, so reopening the
                            // dialog marks the previous choice. Its contents are the index strings
                            // returned by the dialog, not category ids.
                            showListCleanDialog(getString(R.string.add_visit_deal_per), listItemName, false, nameIndexes, selectedIndexes -> {
                                // Both lists and both last-pick fields are cleared first, so a new
                                // result fully replaces the previous choice.
                                lastCategoryName = "";
                                lastCategoryId = "";
                                nameIndexes.clear();
                                idIndexes.clear();
                                String cate = "";
                                String cate_id = "";
                                // The dialog is opened in single-choice mode, so this loop
                                // normally runs once. With several picks the names and ids would
                                // be concatenated with no separator, and lastCategoryName and lastCategoryId
                                // keep only the last pick.
                                for (int i = 0; i < selectedIndexes.size(); i++) {
                                    cate += listItemName.get(Integer.parseInt(selectedIndexes.get(i)));
                                    lastCategoryName = response.getList().get(Integer.parseInt(selectedIndexes.get(i))).getCategory_name();
                                    nameIndexes.add(selectedIndexes.get(i));
                                    cate_id += ids.get(Integer.parseInt(selectedIndexes.get(i)));
                                    lastCategoryId = response.getList().get(Integer.parseInt(selectedIndexes.get(i))).getCategory_id();
                                    idIndexes.add(selectedIndexes.get(i));

                                }
                                // With a single pick at position 2, mTvType shows listItemName at
                                // index 2 and mCategoryId becomes ids at index 2.
                                mTvType.setText(cate);
                                mCategoryId = cate_id;

                                // This keeps the live row in step with the new category. Leaving
                                // ID_LIVE also empties the link text, so a stale link is not sent.
                                if (ID_LIVE.equals(mCategoryId)) {
                                    mLayoutLive.setVisibility(View.VISIBLE);
                                } else {
                                    mLayoutLive.setVisibility(View.GONE);
                                    // Runs only on the dialog path. getActivityDetail hides the
                                    // row but keeps the loaded text.
                                    mEtLive.setText("");
                                }
                            });
                        } else {
                            dismissProgressDialog();
                            ToastUtils.show(response.getMsg());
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
     * Fills the whole form from the server for copy and modify modes. An empty id returns before
     * any request is made.
     */
    public void getActivityDetail(String activityId) {
        if (TextUtils.isEmpty(activityId)) {
            return;
        }
        showProgressDialog();
        HttpUtil.getInstance().create(ApiService.class).getActivityDetail(
                UrlUtil.getCommonKTSParams("gtp2s4^#/[*"), UserUtil.getUserBean().getId(), activityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ActivityDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ActivityDetailBean response) {
                        dismissProgressDialog();
                        if (response.getStatus().equals("1")) {
                            ActivityDetailBean.DataBean data = response.getData();
                            // Setting mCategoryId here lets a submit pass the category check
                            // without opening the dialog again. nameIndexes stays empty, so the
                            // first dialog opening preselects nothing.
                            mCategoryId = data.getCategoryid();
                            mActivityStatus = data.getStatus();
                            mTvType.setText(data.getCategoryname());
                            mEtName.setText(data.getProjectname());
                            mEtTheme.setText(data.getTitle());
                            mEtAddress.setText(data.getAddress());
                            mTvActivityDate.setText(data.getProject_date());
                            mTvActivityDateOfWeek.setText(data.getProject_week());
                            mTvTimeStart.setText(data.getProject_issuetime());
                            mTvTimeEnd.setText(data.getProject_expiretime());
                            // Dates and times are placed as delivered by the server. The submit
                            // methods later send this text back unchanged.
                            mTvStopDate.setText(response.getData().getBm_date());
                            mTvStopDateOfWeek.setText(data.getBm_week());
                            mTvStopTime.setText(data.getBm_time());
                            mEtPeople.setText(data.getNumberlimit());
                            mEtLive.setText(data.getDirect_seeding());
                            mEtDescribe.setText(data.getDescription());

                            // Applies the same rule as the category callback, so the loaded
                            // category alone decides whether the live row is shown.
                            if (ID_LIVE.equals(mCategoryId)) {
                                mLayoutLive.setVisibility(View.VISIBLE);
                            } else {
                                mLayoutLive.setVisibility(View.GONE);
                            }

                            // Status "0" shows only the start button, and any other status shows
                            // only stop. As a result, exactly one toggle is visible once detail
                            // has loaded.
                            mTvActivityStart.setVisibility(!mActivityStatus.equals("0") ? View.GONE : View.VISIBLE);
                            mTvActivityStop.setVisibility(!mActivityStatus.equals("0") ? View.VISIBLE : View.GONE);
                        } else {
                            ToastUtils.show(response.getMsg());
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
     * Writes the event date in two formats. The yyyy-MM-dd form goes to DataString.getWeek, and
     * the dd/MM/yyyy form is what the view shows and what is submitted.
     */
    private DatePickerDialog.OnDateSetListener activityDateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int month,int day) {
            year_x = year;
            month_x = month;
            day_x =day;
            String date = "";
            String displayDate = "";
            String week = "";
            DataString dataString = new DataString();
            // Adds 1 because the picker month is 0-based. For example, month 2 and day 7 give
            // "-03-07" after the year.
            date = year_x + "-"
                    + String.format("%02d", (month_x + 1)) + "-"
                    + String.format("%02d", day_x);
            // The same picked values give "07/03/" followed by the year, which is the text later
            // sent as timeDate.
            displayDate = String.format("%02d", day_x) + "/"
                    + String.format("%02d", (month_x + 1)) + "/" + year_x;
            week = dataString.getWeek(date);
            mTvActivityDate.setText(displayDate, TextView.BufferType.EDITABLE);
            // Puts the fixed prefix character before whatever weekday text getWeek returns.
            mTvActivityDateOfWeek.setText("週" +week);

        }

    };


    /**
     * This does the same formatting as activityDateListener but writes to the deadline views. It also
     * overwrites year_x, month_x and day_x, so those fields hold whichever date was picked last.
     */
    private DatePickerDialog.OnDateSetListener stopDateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            year_x = year;
            month_x = month;
            day_x =day;
            String date = "";
            String displayDate = "";
            String week = "";
            DataString dataString = new DataString();
            // Uses the same month shift and padding as the event date, so both date fields share
            // one format.
            date = year_x + "-"
                    + String.format("%02d", (month_x + 1)) + "-"
                    + String.format("%02d", day_x);
            displayDate = String.format("%02d", day_x) + "/"
                    + String.format("%02d", (month_x + 1)) + "/" + year_x;
            week = dataString.getWeek(date);
            // Only the deadline views change. The event date fields stay as they were.
            mTvStopDate.setText(displayDate, TextView.BufferType.EDITABLE);
            mTvStopDateOfWeek.setText("週" +week);

        }

    };

    /**
     * Wraps CustomeListCleanDialog in an XPopup and shows it. The listener receives the selected
     * indexes as strings, and pre_selectedIndex marks entries as already chosen.
     */
    final void showListCleanDialog(String title, ArrayList<String> listItems, boolean isMultiChoice, ArrayList<String> pre_selectedIndex, CustomeListDialog.ClickListener clickListener) {
        CustomeListCleanDialog listCleanDialog = new CustomeListCleanDialog(mContext, clickListener, title, listItems, isMultiChoice, pre_selectedIndex);
        new XPopup.Builder(mContext).asCustom(listCleanDialog).show();
    }

    /**
     * Android calls this through showDialog and reuses the dialog it returns for each id. So each
     * picker is built once, and later openings show its last state rather than mCalendar again.
     */
    @Override
    public Dialog onCreateDialog(int id) {
        // Id 0 maps to the event date listener. Every other id maps to the deadline listener.
        if (DIALOG_ID == id) {
        return new DatePickerDialog(this, activityDateListener, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
      }else {
        return new DatePickerDialog(this, stopDateListener, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
      }
    }


    /**
     * Layout resource that holds the views bound by the BindView fields above.
     */
    @Override
    protected int onSetContentView() {
        return R.layout.activity_ac;
    }
}
