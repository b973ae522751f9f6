/*
 * Form screen for saving one video entry: its status, date, title, category, description, cover
 * image and either an uploaded video file or a typed video link. Intent extras pick the mode and
 * an optional id. With an id, the record is fetched and fills the form, and saving sends an edit
 * request only in edit mode, otherwise an add request. Cover images come from the camera or
 * gallery through TakePhoto and video files from the system content picker, and each is uploaded
 * as soon as it is chosen. The m* fields hold the values the save request sends, and the change*
 * helpers keep them in step with their views.
 */
package com.dalnoria.integritygoadmin.ui.manage;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.bean.ResultBean;
import com.dalnoria.integritygoadmin.bean.UploadPhotoBean;
import com.dalnoria.integritygoadmin.bean.VideoInfoBean;
import com.dalnoria.integritygoadmin.bean.VideoTypeListBean;
import com.dalnoria.integritygoadmin.dialog.CommonSelectDialog;
import com.dalnoria.integritygoadmin.net.ApiService;
import com.dalnoria.integritygoadmin.net.HttpUtil;
import com.dalnoria.integritygoadmin.net.RetrofitManager;
import com.dalnoria.integritygoadmin.uitls.CommonUtils;
import com.dalnoria.integritygoadmin.uitls.DatePickerDialogUtil;
import com.dalnoria.integritygoadmin.uitls.DialogUtils;
import com.dalnoria.integritygoadmin.uitls.DirUtils;
import com.dalnoria.integritygoadmin.uitls.FileUtils;
import com.dalnoria.integritygoadmin.uitls.PictureUtils;
import com.dalnoria.integritygoadmin.uitls.StatusBarUtils;
import com.dalnoria.integritygoadmin.uitls.TimeUtils;
import com.dalnoria.integritygoadmin.uitls.ToastUtils;
import com.dalnoria.integritygoadmin.uitls.UrlUtil;
import com.dalnoria.integritygoadmin.uitls.UserUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditVideoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_status_on)
    TextView mTvStatusOn;
    @BindView(R.id.tv_status_off)
    TextView mTvStatusOff;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.et_title)
    TextView mEtTitle;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.et_remark)
    TextView mEtRemark;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.et_video)
    EditText mEtVideo;
    @BindView(R.id.tv_video)
    TextView mTvVideo;
    @BindView(R.id.tv_video_delete)
    TextView mTvVideoDelete;

    /**
     * Intent extra key for the mode; its value is one of the REQUEST_FLAG_* constants.
     */
    public static final String REQUEST_FLAG = "EditVideoActivity_Flag";
    /**
     * Intent extra key for the id of an existing video; when present, the record is loaded into
     * the form.
     */
    public static final String REQUEST_ID = "EditVideoActivity_Id";
    public static final int REQUEST_FLAG_CREATE = 1;
    public static final int REQUEST_FLAG_COPY = 2;
    public static final int REQUEST_FLAG_EDIT = 3;
    /**
     * Only REQUEST_FLAG_EDIT changes behaviour (title text and which save request is sent); any
     * other value saves through add().
     */
    private int mFlag = REQUEST_FLAG_CREATE;
    /**
     * Null or empty for a new record; sent only by modify() to identify the record being changed.
     */
    private String mVideoId;
    /**
     * True means enabled; it is sent as "1", and false as "0".
     */
    private boolean mUsedStatus = true;
    /**
     * Holds the server-side image value returned by the upload or taken from the loaded record,
     * not the local file path; an empty string means no cover, and check() then blocks saving.
     */
    private String mPhotoUrl; //圖片地址
    /**
     * Kept as year-month-day separated by '-', which is the format both the date click handler and
     * updateUI split on.
     */
    private String mTime; //日期
    /**
     * Set from the loaded record or the type dialog; empty or null makes check() reject the save.
     */
    private String mTypeId; //類型id
    /**
     * Uploaded video path; when non-empty it takes priority over any link typed in mEtVideo.
     */
    private String mVideoUrl; //视频地址
    /**
     * This is the request code for the video picker. It must not clash with the
     * codes TakePhoto uses internally.
     */
    private final int REQUEST_CODE_VIDEO = 10032;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass runs first, then the TakePhoto proxy is built here so it exists before
        // any pick and before onSaveInstanceState uses the field directly. The saved state is also
        // passed so an interrupted camera or gallery pick can be restored.
        super.onCreate(savedInstanceState);
        getTakePhoto().onCreate(savedInstanceState);
    }

    @Override
    protected void onInitView() {
        ButterKnife.bind(this);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void onInit() {
        // Defaults to create when the extra is absent. A copy-mode launch with an id therefore
        // loads an existing record but still saves it as a new one.
        mFlag = getIntent().getIntExtra(REQUEST_FLAG, REQUEST_FLAG_CREATE);
        mVideoId = getIntent().getStringExtra(REQUEST_ID);
        mTvTitle.setText(mFlag == REQUEST_FLAG_EDIT ? "編輯" : "新增");
        // With no id there is nothing to load, so the date starts at today; with an id, the date
        // comes from the server in updateUI.
        if (!TextUtils.isEmpty(mVideoId)) {
            getVideoInfo(mVideoId);
        } else {
            changeTime(Calendar.getInstance());
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_time, R.id.tv_type, R.id.iv_logo, R.id.iv_delete, R.id.tv_status_on, R.id.tv_status_off, R.id.tv_video, R.id.tv_video_delete, R.id.tv_save})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: //返回
                finish();
                break;
            case R.id.tv_time:  //日期
                Calendar initialDate = Calendar.getInstance();
                try {
                    // mTime is year-month-day. Calendar months are zero-based, so a stored month
                    // of 03 becomes Calendar.MONTH 2. If mTime is null or malformed, the exception
                    // is ignored and the dialog opens on today.
                    String[] split = mTime.split("-");
                    initialDate.set(Calendar.YEAR, Integer.valueOf(split[0]));
                    initialDate.set(Calendar.MONTH, Integer.valueOf(split[1]) - 1);
                    initialDate.set(Calendar.DAY_OF_MONTH, Integer.valueOf(split[2]));
                } catch (Exception e) {
                }
                // Picking a date stores it; the extra option button ("今天") resets the date to
                // today.
                DatePickerDialogUtil.showSelectDateDialog(mContext, "今天", initialDate, new DatePickerDialogUtil.SelectDateCallback() {
                    @Override
                    public void onDateSelect(Calendar calendar) {
                        changeTime(calendar);
                    }

                    @Override
                    public void onOptionClick() {
                        changeTime(Calendar.getInstance());
                    }
                });
                break;
            case R.id.tv_type:  //類型
                getVideoKind();
                break;
            case R.id.iv_logo: //上傳圖片
                // A new cover can only be picked while none is set; replacing one requires
                // deleting it first with iv_delete.
                if (TextUtils.isEmpty(mPhotoUrl)) {
                    selectPhoto();
                }
                break;
            case R.id.iv_delete: //刪除圖片
                DialogUtils.showPromptDialog(mContext, "是否删除照片?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty preUrl makes changePhoto restore the placeholder and clear
                        // mPhotoUrl.
                        changePhoto("", "");
                    }
                });
                break;
            case R.id.tv_video:
                Intent intent = new Intent();
                // Any video type from an openable provider can be picked. The result comes back in
                // onActivityResult under REQUEST_CODE_VIDEO.
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, REQUEST_CODE_VIDEO);
                break;
            case R.id.tv_video_delete:
                DialogUtils.showPromptDialog(mContext, "是否刪除視頻?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty path clears mVideoUrl and re-enables the typed-link field.
                        changeVideo("");
                    }
                });
                break;
            case R.id.tv_status_on:
                // Tapping the button that is already active does nothing; only a real change
                // restyles both buttons.
                if (mUsedStatus) {
                    return;
                }
                changeStatus(true);
                break;
            case R.id.tv_status_off:
                if (mUsedStatus) {
                    changeStatus(false);
                }
                break;
            case R.id.tv_save: //提交保存
                // Validation runs before the confirmation dialog, so the user is asked to confirm
                // only a form that would pass check().
                if (check()) {
                    DialogUtils.showPromptDialog(mContext, "是否保存視頻?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submit();
                        }
                    });
                }
                break;
        }
    }


    /**
     * Loads one record by id for the current user. On status "1" the data fills the form through
     * updateUI; any other status shows the server message. A null bean or a stream error is
     * reported as a network problem.
     */
    private void getVideoInfo(String videoId) {
        showProgressDialog();
        Observable<VideoInfoBean> observable = HttpUtil.getInstance().create(ApiService.class).getVideoInfo(UrlUtil.getCommonKTSParams("g#etv^#/[*"), UserUtil.getUserBean().getId(), videoId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VideoInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VideoInfoBean videoInfoBean) {
                        dismissProgressDialog();
                        if (videoInfoBean != null) {
                            if (videoInfoBean.getStatus().equals("1")) {
                                updateUI(videoInfoBean.getData());
                            } else {
                                ToastUtils.show(videoInfoBean.getMsg());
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
     * Fetches the category list each time the type field is tapped. On status "1" the list opens
     * the selection dialog in changeType, and on any other status the server message is shown.
     */
    private void getVideoKind() {
        showProgressDialog();
        Observable<VideoTypeListBean> observable = HttpUtil.getInstance().create(ApiService.class).getVideoKind(UrlUtil.getCommonKTSParams("gfgD@#[*"), UserUtil.getUserBean().getId());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VideoTypeListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VideoTypeListBean videoTypeListBean) {
                        dismissProgressDialog();
                        if (videoTypeListBean != null) {
                            if (videoTypeListBean.getStatus().equals("1")) {
                                changeType(videoTypeListBean.getList());
                            } else {
                                ToastUtils.show(videoTypeListBean.getMsg());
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
     * Does nothing for a null record. The server date is split on '-' and shown as day/month/year,
     * and if splitting fails, mTime keeps the server value while the label stays unchanged.
     */
    private void updateUI(VideoInfoBean.VideoInfo info) {
        if (info == null) {
            return;
        }
        changeStatus(info.getVideo_status().equals("1")); //状态
        try {
            mTime = info.getVideo_date();
            String[] split = mTime.split("-");
            mTvTime.setText(split[2] + "/" + split[1] + "/" + split[0]);
        } catch (Exception e) {
        }
        mEtTitle.setText(info.getVideo_name()); //标题
        mTypeId = info.getVideo_cateid();
        mTvType.setText(info.getVideo_category_name());
        mEtRemark.setText(info.getVideo_description()); //描述
        String video_img = info.getVideo_img();
        // The text after the last '/' of the image URL is kept as mPhotoUrl, so a later save sends
        // that name, while the full URL is used to load the preview.
        changePhoto(video_img.substring(video_img.lastIndexOf("/") + 1), video_img); //封面图片
        changeVideo(info.getVideo_path());
    }

    /**
     * The two buttons always show opposite styles: the one matching the status gets the "on"
     * background and white text, and the other gets the "off" background and default black text.
     */
    private void changeStatus(boolean status) {
        mUsedStatus = status;
        mTvStatusOn.setBackgroundResource(mUsedStatus ? R.drawable.bg_manage_status_on : R.drawable.bg_manage_status_off);
        mTvStatusOn.setTextColor(getResources().getColor(mUsedStatus ? R.color.white : R.color.default_black));
        mTvStatusOff.setBackgroundResource(!mUsedStatus ? R.drawable.bg_manage_status_on : R.drawable.bg_manage_status_off);
        mTvStatusOff.setTextColor(getResources().getColor(!mUsedStatus ? R.color.white : R.color.default_black));
    }

    /**
     * Writes the same date in two forms: the label as day/month/year and mTime as year-month-day.
     * Month is shifted by +1 from Calendar's zero-based value in both.
     */
    private void changeTime(Calendar calendar) {
        mTvTime.setText(TimeUtils.formatTime(calendar.get(Calendar.DAY_OF_MONTH)) + "/" + TimeUtils.formatTime(calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR));
        mTime = calendar.get(Calendar.YEAR) + "-" + TimeUtils.formatTime(calendar.get(Calendar.MONTH) + 1) + "-" + TimeUtils.formatTime(calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Builds the dialog's name list from the server categories. The item whose name equals the
     * label's current text is preselected, and if none match, the index stays -1. If several names
     * match, the last one wins.
     */
    private void changeType(final ArrayList<VideoTypeListBean.VideoType> list) {
        ArrayList<String> dialogList = new ArrayList<>();
        int defaultIndex = -1;
        for (int i = 0; i < list.size(); i++) {
            dialogList.add(list.get(i).getName());
            if (mTvType.getText().toString().equals(list.get(i).getName())) {
                defaultIndex = i;
            }
        }
        CommonSelectDialog commonSelectDialog = new CommonSelectDialog(mContext, "選擇類型", dialogList, defaultIndex, new CommonSelectDialog.OptionSelectCallBack() {
            @Override
            public void onItemClick(int position) {
                // Both the label and mTypeId are set from the same list entry, so the id that is
                // sent always matches the name shown.
                mTvType.setText(list.get(position).getName());
                mTypeId = list.get(position).getCateid();
            }
        });
        commonSelectDialog.show();
    }

    /**
     * preUrl is the value stored for saving, and url is what the preview loads, such as a local
     * file after upload or a full URL after loading. An empty preUrl means "no cover": the
     * placeholder returns and the delete icon is hidden.
     */
    private void changePhoto(String preUrl, String url) {
        if (TextUtils.isEmpty(preUrl)) {
            mIvLogo.setImageResource(R.mipmap.ic_get_photo);
            mIvDelete.setVisibility(View.GONE);
            mPhotoUrl = "";
        } else {
            mIvDelete.setVisibility(View.VISIBLE);
            PictureUtils.loadUrlPic(mContext, url, mIvLogo);
            mPhotoUrl = preUrl;
        }
    }

    private void changeVideo(String path) {
        // The typed link is cleared in both branches, so choosing or removing an uploaded video
        // always discards any text link.
        mEtVideo.setText("");
        if (TextUtils.isEmpty(path)) {
            mEtVideo.setEnabled(true);
            mTvVideo.setVisibility(View.VISIBLE);
            mTvVideoDelete.setVisibility(View.GONE);
            mVideoUrl = "";
        } else {
            mEtVideo.setEnabled(false);
            mTvVideo.setVisibility(View.GONE);
            mTvVideoDelete.setVisibility(View.VISIBLE);
            mVideoUrl = path;
            path = path.substring(path.lastIndexOf("/") + 1);
            mTvVideoDelete.setText(path);
        }
    }

    /**
     * Checks title, type, cover and video in that order and stops at the first failure with its
     * own toast. The description and date are not checked.
     */
    private boolean check() {
        if (TextUtils.isEmpty(mEtTitle.getText().toString())) {
            ToastUtils.showLong("請輸入標題");
            return false;
        }

        if (TextUtils.isEmpty(mTypeId)) {
            ToastUtils.showLong("請選擇類型");
            return false;
        }

        if (TextUtils.isEmpty(mPhotoUrl)) {
            ToastUtils.showLong("請上傳封面");
            return false;
        }

        // Passes when either an uploaded video or a typed link is present.
        if (TextUtils.isEmpty(mVideoUrl) && TextUtils.isEmpty(mEtVideo.getText().toString())) {
            ToastUtils.showLong("請上傳視頻或輸入視頻連接");
            return false;
        }
        return true;
    }

    /**
     * Only edit mode updates an existing record; create and copy both send an add request, which
     * has no video id.
     */
    private void submit() {
        if (mFlag == REQUEST_FLAG_EDIT) {
            modify();
        } else {
            add();
        }
    }

    private void modify() {
        String type_img = mPhotoUrl; //圖片
        // An uploaded video takes priority; the typed link is used only when no upload is set.
        String video_path = TextUtils.isEmpty(mVideoUrl) ? mEtVideo.getText().toString() : mVideoUrl; //视频地址
        String video_date = mTime; //日期
        String video_name = mEtTitle.getText().toString(); //名稱
        String video_status = mUsedStatus ? "1" : "0"; //狀態
        String video_cateid = mTypeId; //類型
        String video_description = mEtRemark.getText().toString(); //描述
        Observable<ResultBean> observable = HttpUtil.getInstance().create(ApiService.class).editVideo(UrlUtil.getCommonKTSParams("e*v7#/[*"),
                UserUtil.getUserBean().getId(), type_img, video_path, video_date, video_name, video_status, video_cateid, video_description, mVideoId);
        // The progress dialog appears before subscribing; every outcome path below dismisses it.
        showProgressDialog();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultBean resultBean) {
                        dismissProgressDialog();
                        if (resultBean != null) {
                            if (resultBean.getStatus().equals("1")) {
                                ToastUtils.showLong("視頻保存成功");
                                // RESULT_OK is returned so the launching screen can tell that a
                                // save happened before this screen closes.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.show(resultBean.getMsg());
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
     * Same field gathering and response handling as modify(), but the add request carries no video
     * id.
     */
    private void add() {
        String type_img = mPhotoUrl; //圖片
        String video_path = TextUtils.isEmpty(mVideoUrl) ? mEtVideo.getText().toString() : mVideoUrl; //视频地址
        String video_date = mTime; //日期
        String video_name = mEtTitle.getText().toString(); //名稱
        String video_status = mUsedStatus ? "1" : "0"; //狀態
        String video_cateid = mTypeId; //類型
        String video_description = mEtRemark.getText().toString(); //描述
        Observable<ResultBean> observable = HttpUtil.getInstance().create(ApiService.class).addVideo(UrlUtil.getCommonKTSParams("a#c23f/[*"),
                UserUtil.getUserBean().getId(), type_img, video_path, video_date, video_name, video_status, video_cateid, video_description);
        showProgressDialog();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultBean resultBean) {
                        dismissProgressDialog();
                        if (resultBean != null) {
                            if (resultBean.getStatus().equals("1")) {
                                ToastUtils.showLong("視頻保存成功");
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.show(resultBean.getMsg());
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
     * Item 0 opens the camera and any other position opens the gallery.
     */
    private void selectPhoto() {
        ArrayList<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("相冊");
        CommonSelectDialog commonSelectDialog = new CommonSelectDialog(mContext, "請選擇", list, -1, new CommonSelectDialog.OptionSelectCallBack() {
            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    photo();
                } else {
                    album();
                }
            }
        });
        commonSelectDialog.setGravityCenter(true);
        commonSelectDialog.show();
    }

    private void photo() {
        // The URI from DirUtils is where the captured image is written before TakePhoto compresses
        // it.
        Uri imageUri = DirUtils.getImageCropUri();
        initTakePhoto();
        takePhoto.onPickFromCapture(imageUri); //拍照传入
    }

    private void album() {
        initTakePhoto();
        takePhoto.onPickFromGallery(); //从相册中选择
    }

    private TakePhoto takePhoto;

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        // The proxy is built once and reused. TakePhotoInvocationHandler wraps TakePhotoImpl so
        // each pick goes through invoke() for a permission check first.
        // The 200 KB limit with the second flag true is set only when the proxy is built.
        // initTakePhoto then sets the 150 KB, false values, and later calls (onActivityResult)
        // keep them, so a pick from photo() or album() uses those.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
            CompressConfig compressConfig = new CompressConfig.Builder().setMaxSize(200 * 1024).create();
            takePhoto.onEnableCompress(compressConfig, true);
        }
        return takePhoto;
    }

    /**
     * Applied before each camera or gallery pick. It sets a 150 KB compression limit with the
     * second flag false and enables TakePhoto's image-correction option, replacing the values set
     * when the proxy was built.
     */
    private void initTakePhoto() {
        takePhoto = getTakePhoto();
        CompressConfig compressConfig = new CompressConfig.Builder().setMaxSize(150 * 1024).create();
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
        takePhoto.onEnableCompress(compressConfig, false);
    }


    /**
     * Uploads the compressed cover as a multipart form. It sends t as the current time in
     * milliseconds and s as the SHA-1 of a fixed string placed before and after that timestamp, so
     * each request is signed with its own time, along with the user id and the image under "img".
     */
    private void uploadPhoto(final String path) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        String sign = CommonUtils.SHA1("mup8f&[*" + timestamp + "mup8f&[*");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("t", timestamp)
                .addFormDataPart("s", sign)
                .addFormDataPart("id", UserUtil.getUserBean().getId());

        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), new File(path));
        builder.addFormDataPart("img", new File(path).getName(), body);
        List<MultipartBody.Part> parts = builder.build().parts();
        Call<UploadPhotoBean> uploadPhotoBeanCall = RetrofitManager.getInstance().createReq(ApiService.class).uploadPhoto(parts);
        showProgressDialog("圖片上傳中");
        uploadPhotoBeanCall.enqueue(new Callback<UploadPhotoBean>() {
            @Override
            public void onResponse(Call<UploadPhotoBean> call, Response<UploadPhotoBean> response) {
                dismissProgressDialog();
                UploadPhotoBean body = response.body();
                if (body != null) {
                    if (body.getStatus().equals("1")) {
                        ToastUtils.showLong("上傳圖片成功");
                        // The server's returned image value becomes mPhotoUrl for saving, while
                        // the local path is used for the preview, so no download is needed.
                        changePhoto(body.getImage(), path);
                    } else {
                        ToastUtils.show(body.getMsg());
                    }
                } else {
                    ToastUtils.show("請檢查當前網絡是否正常使用。");
                }
            }

            @Override
            public void onFailure(Call<UploadPhotoBean> call, Throwable t) {
                dismissProgressDialog();
                ToastUtils.show("請檢查當前網絡是否正常使用。");
            }
        });
    }


    /**
     * Same signing scheme as uploadPhoto but with a different fixed string. The file is always
     * sent as video/mp4 under a name built from the current milliseconds plus ".mp4", whatever the
     * picked file was called.
     */
    private void uploadVideo(final String path) {
        File videoFile = new File(path);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String sign = CommonUtils.SHA1("Vide8f&[*" + timestamp + "Vide8f&[*");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("t", timestamp)
                .addFormDataPart("s", sign)
                .addFormDataPart("id", UserUtil.getUserBean().getId());

        RequestBody body = RequestBody.create(MediaType.parse("video/mp4"), videoFile);
        builder.addFormDataPart("video", System.currentTimeMillis() + ".mp4", body);
        List<MultipartBody.Part> parts = builder.build().parts();
        Call<UploadPhotoBean> uploadPhotoBeanCall = RetrofitManager.getInstance().createReq(ApiService.class).uploadVideo(parts);
        showProgressDialog("視頻上傳中");
        uploadPhotoBeanCall.enqueue(new Callback<UploadPhotoBean>() {
            @Override
            public void onResponse(Call<UploadPhotoBean> call, Response<UploadPhotoBean> response) {
                dismissProgressDialog();
                UploadPhotoBean body = response.body();
                if (body != null) {
                    if (body.getStatus().equals("1")) {
                        ToastUtils.showLong("上傳視頻成功");
                        // The server returns the stored video path in the image field of the same
                        // response type; it becomes mVideoUrl and disables the link field.
                        changeVideo(body.getImage());
                    } else {
                        ToastUtils.show(body.getMsg());
                    }
                } else {
                    ToastUtils.show("請檢查當前網絡是否正常使用。");
                }
            }

            @Override
            public void onFailure(Call<UploadPhotoBean> call, Throwable t) {
                dismissProgressDialog();
                ToastUtils.show("請檢查當前網絡是否正常使用。");
            }
        });
    }


    /**
     * Called by TakePhoto after a camera or gallery pick; the compressed file, not the original,
     * is uploaded.
     */
    @Override
    public void takeSuccess(TResult result) {
        //拿到图片的本地路径
        uploadPhoto(result.getImage().getCompressPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    /**
     * Holds the pending TakePhoto call while a runtime permission request is outstanding, so it
     * can be resumed once the user answers.
     */
    private InvokeParam invokeParam;

    /**
     * Called through the proxy before each TakePhoto action. When the result is WAIT, a permission
     * request is in progress and the call is stored, to be continued from
     * onRequestPermissionsResult.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The outcome is passed with the stored invokeParam so TakePhoto can continue or abandon
        // the pick it was waiting on.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto gets every result first so camera and gallery picks reach takeSuccess. The
        // video picker uses its own request code, REQUEST_CODE_VIDEO, and is handled after the
        // superclass call.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_VIDEO && resultCode == RESULT_OK) { //处理视频
            // The content URI from the picker is turned into a file path, because uploadVideo
            // reads a File.
            uploadVideo(FileUtils.getFilePathByUri(mContext, data.getData()));
        }
    }

    /**
     * 保存TakePhoto的状态
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves TakePhoto's state, which onCreate passes back to the proxy when the activity is
        // recreated.
        takePhoto.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);

    }

    @Override
    protected int onSetContentView() {
        return R.layout.activity_edit_video;
    }
}
