/*
 * Edits a member's job, company, company address, company website, introduction and head picture,
 * then posts them with editUserInfo. onInit fills the edit fields found in onInitView from the
 * InfoBean in the intent, so it relies on onInitView having run first. Tapping the head opens a
 * gallery pick; uploadAvatar then sends the file through Retrofit's callback API and, on status
 * "1", stores the server's image path in mHeadPath. save sends whatever mHeadPath holds, so a
 * failed upload keeps the old path. save runs on RxJava's io scheduler and handles its result on
 * the main thread.
 */
package com.dalnoria.integritygoadmin.ui.manage;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.bean.ResultBean;
import com.dalnoria.integritygoadmin.bean.UploadPhotoBean;
import com.dalnoria.integritygoadmin.bean.UserInfoBean;
import com.dalnoria.integritygoadmin.net.ApiService;
import com.dalnoria.integritygoadmin.net.HttpUtil;
import com.dalnoria.integritygoadmin.uitls.CommonUtils;
import com.dalnoria.integritygoadmin.uitls.FileUtils;
import com.dalnoria.integritygoadmin.uitls.PictureUtils;
import com.dalnoria.integritygoadmin.uitls.StatusBarUtils;
import com.dalnoria.integritygoadmin.uitls.ToastUtils;
import com.dalnoria.integritygoadmin.uitls.UrlUtil;
import com.dalnoria.integritygoadmin.uitls.UserUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 成員更多信息：職位、公司、公司地址、公司網址、簡介與頭像。The member comes from EditMemberActivity as a
 * UserInfoBean.InfoBean under INTENT_DATA_ID; a picked head picture is uploaded first and its
 * stored path is sent as headpath on save.
 */
public class EditMoreInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Matched in onActivityResult to pick out the result of the picture pick.
     */
    private static final int REQUEST_CODE_PHOTO = 10013;

    private EditText mEtJob;
    private EditText mEtCompany;
    private EditText mEtCompanyAddress;
    private EditText mEtCompanyWebsite;
    private EditText mEtContent;
    private ImageView mIvHead;

    /**
     * The member passed in the intent. Its customer id tells save which member to edit.
     */
    private UserInfoBean.InfoBean mInfo;
    /**
     * 頭像路徑：the member's current one, replaced by the server's path after an upload.
     */
    private String mHeadPath;

    @Override
    protected int onSetContentView() {
        return R.layout.activity_edit_more_info;
    }

    @Override
    protected void onInitView() {
        StatusBarUtils.setLightMode(this);
        mEtJob = (EditText) findViewById(R.id.et_job);
        mEtCompany = (EditText) findViewById(R.id.et_company);
        mEtCompanyAddress = (EditText) findViewById(R.id.et_company_address);
        mEtCompanyWebsite = (EditText) findViewById(R.id.et_company_website);
        mEtContent = (EditText) findViewById(R.id.et_content);
        mIvHead = (ImageView) findViewById(R.id.iv_head);
        for (int id : new int[]{R.id.iv_back, R.id.tv_right, R.id.iv_head}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onInit() {
        // The caller must put an InfoBean under INTENT_DATA_ID. Without it getSerializableExtra
        // returns null and the calls below throw.
        mInfo = (UserInfoBean.InfoBean) getIntent().getSerializableExtra(EditMemberActivity.INTENT_DATA_ID);
        mEtJob.setText(mInfo.getJob());
        mEtCompany.setText(mInfo.getCompany());
        mEtCompanyAddress.setText(mInfo.getCompany_address());
        mEtCompanyWebsite.setText(mInfo.getCompany_website());
        mEtContent.setText(mInfo.getContent());
        // Starts from the member's current path, so a save without a new upload keeps the existing
        // picture.
        mHeadPath = mInfo.getHeadpath();
        PictureUtils.loadUrlPic(mContext, mHeadPath, mIvHead);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_head:
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_CODE_PHOTO);
                break;
            case R.id.tv_right:
                save();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data is ignored, which leaves mHeadPath unchanged.
        if (requestCode == REQUEST_CODE_PHOTO && resultCode == RESULT_OK && data != null) {
            // The content Uri is turned into a file path because uploadAvatar builds a File from
            // it.
            uploadAvatar(FileUtils.getFilePathByUri(mContext, data.getData()));
        }
    }

    /**
     * 上傳頭像, signed and sent as parts like EditVideoActivity's photo upload.
     */
    private void uploadAvatar(final String path) {
        // The millisecond timestamp is sent as t and is also wrapped in a fixed string on both
        // sides and hashed with SHA1 into s, so each upload carries a signature tied to its own
        // time.
        String timestamp = String.valueOf(System.currentTimeMillis());
        File file = new File(path);
        // Form fields t, s and the logged-in user's id go alongside the image part, which is sent
        // as image/jpeg whatever the picked file's format.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("t", timestamp)
                .addFormDataPart("s", CommonUtils.SHA1("mup8f&[*" + timestamp + "mup8f&[*"))
                .addFormDataPart("id", UserUtil.getUserBean().getId())
                .addFormDataPart("img", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
        showProgressDialog();
        // parts() hands the multipart pieces to the call. enqueue runs the request in the
        // background, and on Android Retrofit delivers the callbacks on the main thread.
        HttpUtil.getInstance().create(ApiService.class).uploadAvatar(builder.build().parts()).enqueue(new Callback<UploadPhotoBean>() {
            @Override
            public void onResponse(Call<UploadPhotoBean> call, Response<UploadPhotoBean> response) {
                dismissProgressDialog();
                UploadPhotoBean body = response.body();
                // A null body means no parsed reply, for example an HTTP error status, and is
                // reported like a network failure.
                if (body == null) {
                    ToastUtils.show("請檢查當前網絡是否正常使用。");
                } else if (body.getStatus().equals("1")) {
                    // The server's path is kept for save, while the preview loads the local file
                    // so the picture shows without being downloaded back.
                    mHeadPath = body.getImage();
                    PictureUtils.loadUrlPic(mContext, path, mIvHead);
                    ToastUtils.show("上傳圖片成功");
                } else {
                    // Any other status shows the server's message and keeps the previous
                    // mHeadPath.
                    ToastUtils.show(body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<UploadPhotoBean> call, Throwable t) {
                // The dialog is dismissed on both outcomes, so a failure does not leave it on
                // screen.
                dismissProgressDialog();
                ToastUtils.show("請檢查當前網絡是否正常使用。");
            }
        });
    }

    /**
     * 2-2.编辑个人信息; success closes the screen.
     */
    private void save() {
        showProgressDialog();
        // Arguments in order: the shared signing parameters for EDIT_USER_INFO_KEY, the logged-in
        // user id, the edited member's customer id, the five texts in field order, and the head
        // path.
        HttpUtil.getInstance().create(ApiService.class).editUserInfo(UrlUtil.getCommonKTSParams(UrlUtil.EDIT_USER_INFO_KEY),
                UserUtil.getUserBean().getId(),
                mInfo.getCustomer_id(),
                mEtJob.getText().toString(),
                mEtCompany.getText().toString(),
                mEtCompanyAddress.getText().toString(),
                mEtCompanyWebsite.getText().toString(),
                mEtContent.getText().toString(),
                mHeadPath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultBean bean) {
                        // The server's message is shown on success and refusal alike. Only status
                        // "1" closes the screen, so after a refusal the edits stay in place for
                        // another try.
                        dismissProgressDialog();
                        ToastUtils.show(bean.getMsg());
                        if (bean.getStatus().equals("1")) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is closed and a network hint shown; the screen stays open
                        // with the edits kept.
                        dismissProgressDialog();
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
