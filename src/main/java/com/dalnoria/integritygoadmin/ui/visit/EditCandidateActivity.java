/*
 * Shows a form that either adds a new candidate or edits the one passed in the launching intent
 * under "bean", then sends it to the server. Setup binds the views, fills defaults and builds
 * three RecyclerView adapters (marital options, exem checkboxes and photo thumbnails). It then
 * copies any passed record into the form and fetches the filter data, which feeds the option
 * dialogs and the adapters. Choices are kept as shown text plus ids in fields such as
 * mEducationId, mInviteesId and mFollowId, and submit reads both. Photos go from camera or gallery
 * through a crop screen to an upload, with local and server paths kept in two index-aligned lists.
 * Follow-up fields are shown and required only when adding.
 */
package com.dalnoria.integritygoadmin.ui.visit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.base.BaseActivity;
import com.dalnoria.integritygoadmin.bean.BaseBean;
import com.dalnoria.integritygoadmin.bean.CandidateFilterBean;
import com.dalnoria.integritygoadmin.bean.CandidateListBean;
import com.dalnoria.integritygoadmin.bean.UploadImageBean;
import com.dalnoria.integritygoadmin.constant.FileUtils;
import com.dalnoria.integritygoadmin.dialog.CommonOptionDialog;
import com.dalnoria.integritygoadmin.dialog.ToastDialog;
import com.dalnoria.integritygoadmin.net.ApiService;
import com.dalnoria.integritygoadmin.net.HttpUtil;
import com.dalnoria.integritygoadmin.net.RequestApi;
import com.dalnoria.integritygoadmin.net.RetrofitManager;
import com.dalnoria.integritygoadmin.ui.pictureview.PhotoTailorView;
import com.dalnoria.integritygoadmin.ui.pictureview.PictureViewActivity;
import com.dalnoria.integritygoadmin.uitls.CommonUtils;
import com.dalnoria.integritygoadmin.uitls.InputUtils;
import com.dalnoria.integritygoadmin.uitls.PictureUtils;
import com.dalnoria.integritygoadmin.uitls.StatusBarUtils;
import com.dalnoria.integritygoadmin.uitls.TimeUtils;
import com.dalnoria.integritygoadmin.uitls.ToastUtils;
import com.dalnoria.integritygoadmin.uitls.UrlUtil;
import com.dalnoria.integritygoadmin.uitls.UserUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditCandidateActivity extends BaseActivity {
  @BindView(R.id.img_left) ImageView mIvBack;
  @BindView(R.id.tv_header_title) TextView mTvTitle;
  @BindView(R.id.tv_date) TextView mTvDate;
  @BindView(R.id.et_name) EditText mEtName;
  @BindView(R.id.et_phone) EditText mEtPhone;
  @BindView(R.id.tv_male) TextView mTvMale;
  @BindView(R.id.tv_female) TextView mTvFemale;
  @BindView(R.id.tv_year) TextView mTvYear;
  @BindView(R.id.tv_education) TextView mTvEducation;
  @BindView(R.id.et_job) EditText mEtJob;
  @BindView(R.id.et_work) EditText mEtWork;
  @BindView(R.id.tv_income) TextView mTvIncome;
  @BindView(R.id.rv_marry) RecyclerView mRvMarry;
  @BindView(R.id.tv_child) TextView mTvChild;
  @BindView(R.id.et_year) EditText mEtYear;
  @BindView(R.id.rv_exem) RecyclerView mRvExem;
  @BindView(R.id.tv_invitees) TextView mTvInvitees;
  @BindView(R.id.rv_photos) RecyclerView mRvPhotos;
  @BindView(R.id.layout_follow) View mLayoutFollow;
  @BindView(R.id.tv_follow) TextView mTvFollow;
  @BindView(R.id.tv_status_follow) TextView mTvFollowStatus;
  @BindView(R.id.tv_date_follow) TextView mTvFollowDate;
  @BindView(R.id.et_remark) EditText mEtRemark;

  /**
   * Starts at -1 rather than 0 so that the first updateSex(0) call in initView passes the
   * early-return check and paints both buttons.
   */
  private int mSexFlag = -1; // 0-男 1-女
  /**
   * Null means add mode and non-null means edit mode; titles, visibility, validation, preselection
   * and the choice of request all branch on this.
   */
  private CandidateListBean.IntervieweeListBean mCandidateBean;
  /**
   * Stays null until getFilter gets a success status; each dialog that needs it refetches instead
   * of opening while it is null.
   */
  private CandidateFilterBean mFilterBean;
  /**
   * Both dates are set by updateInDay and updateFollowDay and are formatted with
   * TimeUtils.timeFormatToRequest only at submit.
   */
  private Calendar mInDate;
  private Calendar mFollowDate;
  private String mEducationId;
  /**
   * The marital adapter is built on this same list object, so getFilter refills it in place with
   * clear and addAll instead of replacing it.
   */
  private ArrayList<String> mMarryList = new ArrayList<>();
  /**
   * Holds the selected marital label, not an id; the adapter highlights items equal to it and
   * submit sends it as is, null if nothing was picked.
   */
  private String mMarry;
  private ArrayList<CandidateFilterBean.ExemDataBean> mExemList = new ArrayList<>();
  /**
   * Index i here and index i in mUploadList describe the same photo; every add and remove touches
   * both lists at the same position to keep them aligned.
   */
  private ArrayList<String> mDisplayList = new ArrayList<>(); // 显示的图片列表
  private ArrayList<String> mUploadList = new ArrayList<>(); // 上传的图片路径列表
  /**
   * Inviter id and its district are always set together and are sent side by side in both the add
   * and edit requests.
   */
  private String mInviteesId;
  private String mInviteesAreaId;
  private CommonAdapter<String> mMarryAdapter;
  private CommonAdapter<String> mPhotoAdapter;
  private CommonAdapter<CandidateFilterBean.ExemDataBean> mExemAdapter;
  /**
   * Follow-up person id and status step are only validated and sent when adding.
   */
  private String mFollowId;
  private String mFollowStatusId;

  @Override
  protected void onInit() {

  }

  @Override
  protected int onSetContentView() {
    return R.layout.activity_edit_candidate;
  }

  @Override
  protected void onInitView() {
    // Must run before any bound view is touched, and initView below uses them all.
    ButterKnife.bind(this);
    StatusBarUtils.setLightMode(this);
    // Order matters: initData sets mCandidateBean before initView reads it, and getFilter runs
    // last so its callback finds the adapters already built.
    initData();
    initView();
    getFilter();
  }

  private void initData() {
    mCandidateBean = (CandidateListBean.IntervieweeListBean) getIntent().getSerializableExtra("bean");
  }

  private void initView() {
    mIvBack.setVisibility(View.VISIBLE);
    mTvTitle.setText(mCandidateBean == null ? "添加應徵者" : "編輯應徵者簡歷");
    // The follow-up section is only shown when adding, matching the follow-up checks in submit
    // that apply only in add mode.
    mLayoutFollow.setVisibility(mCandidateBean == null ? View.VISIBLE : View.GONE);
    // Both dates default to today; in edit mode updateView later replaces the entry date with the
    // stored one if it parses.
    updateInDay(Calendar.getInstance());
    updateFollowDay(Calendar.getInstance());
    InputUtils.addClearFunction(mContext, mEtName);
    InputUtils.addClearFunction(mContext, mEtPhone);
    updateSex(0);
    InputUtils.addClearFunction(mContext, mEtJob);
    InputUtils.addClearFunction(mContext, mEtWork);
    InputUtils.addClearFunction(mContext, mEtYear);
    InputUtils.addClearFunction(mContext, mEtRemark);
    // Single-select: a tap stores the label in mMarry and redraws every row, so the old highlight
    // is cleared and only items equal to the new label are lit.
    mMarryAdapter = new CommonAdapter<String>(mContext, R.layout.item_marry, mMarryList) {
      @Override protected void convert(ViewHolder holder, String item, int position) {
        holder.setText(R.id.tv_name, item);
        holder.setTextColorRes(R.id.tv_name, item.equals(mMarry) ? R.color.common_white : R.color.common_hint);
        holder.setBackgroundRes(R.id.tv_name, item.equals(mMarry) ? R.drawable.bg_marry_on : R.color.transparent);
        holder.setOnClickListener(R.id.tv_name, new View.OnClickListener() {
          @Override public void onClick(View view) {
            mMarry = item;
            notifyDataSetChanged();
          }
        });
      }
    };
    // Four marital options per row.
    mRvMarry.setLayoutManager(new GridLayoutManager(mContext, 4));
    mRvMarry.setAdapter(mMarryAdapter);
    // Multi-select: each tap flips the item's own check flag, which submit later reads to build
    // the comma-joined exem id string.
    mExemAdapter = new CommonAdapter<CandidateFilterBean.ExemDataBean>(mContext, R.layout.item_exem, mExemList) {
      @SuppressLint("NewApi") @Override
      protected void convert(ViewHolder holder, CandidateFilterBean.ExemDataBean bean, int position) {
        holder.setText(R.id.tv_name, bean.getName());
        holder.setImageResource(R.id.iv_check, bean.isCheck() ? R.drawable.ic_check_on_candidate : R.drawable.ic_check_off_candidate);
        holder.setBackgroundRes(R.id.root, bean.isCheck() ? R.drawable.bg_sex_on : R.drawable.bg_sex_off);
        ((TextView) holder.getView(R.id.tv_name)).setTextColor(ContextCompat.getColor(mContext, bean.isCheck() ? R.color.common_white : R.color.common_text));
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
          @Override public void onClick(View view) {
            bean.setCheck(!bean.isCheck());
            notifyDataSetChanged();
          }
        });
      }
    };
    mRvExem.setLayoutManager(new GridLayoutManager(mContext, 3));
    mRvExem.setAdapter(mExemAdapter);
    initPhoto();
    updateView();
  }

  private void initPhoto() {
    // Scrolling is disabled, and selectPic stops adding at three photos.
    mRvPhotos.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false) {
      @Override public boolean canScrollHorizontally() {
        return false;
      }
    });
    mPhotoAdapter = new CommonAdapter<String>(mContext, R.layout.item_photo, mDisplayList) {
      @Override protected void convert(ViewHolder holder, String item, int position) {
        holder.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
        PictureUtils.loadUrlPic(mContext, item, (ImageView) holder.getView(R.id.iv_photo));
        holder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
          @Override public void onClick(View view) {
            // Removes the same position from both lists so display and upload paths stay paired.
            mDisplayList.remove(position);
            mUploadList.remove(position);
            mPhotoAdapter.notifyDataSetChanged();
          }
        });
        holder.setOnClickListener(R.id.iv_photo, new View.OnClickListener() {
          @Override public void onClick(View view) {
            // Opens the full-screen viewer on the tapped photo with the whole display list; the
            // share and delete extras are set false.
            Intent intent = new Intent(mContext, PictureViewActivity.class);
            intent.putExtra("share", false);
            intent.putExtra("deletable", false);
            intent.putExtra("position", position);
            intent.putExtra("imageList", mDisplayList);
            startActivity(intent);
          }
        });
      }
    };
    mRvPhotos.setAdapter(mPhotoAdapter);
  }

  /**
   * 修改数据，渲染页面
   */
  private void updateView() {
    // In add mode there is no record to copy, so the defaults from initView stay.
    if (mCandidateBean == null) {
      return;
    }
    // The stored entry date is read as day/month/year split on "/"; for example parts 5, 3 and a
    // year set DATE 5 and MONTH 2, since Calendar months start at 0. Any bad format is swallowed
    // and today's date stays.
    try {
      Calendar c = Calendar.getInstance();
      String s = mCandidateBean.getIn_dateadded();
      c.set(Calendar.YEAR, Integer.valueOf(s.split("/")[2]));
      c.set(Calendar.MONTH, Integer.valueOf(s.split("/")[1]) - 1);
      c.set(Calendar.DATE, Integer.valueOf(s.split("/")[0]));
      updateInDay(c);
    } catch (Exception e) {
    }
    mEtName.setText(mCandidateBean.getIn_name());
    mEtPhone.setText(mCandidateBean.getIn_tel());
    // Any gender value other than "男" maps to female (1).
    updateSex("男".equals(mCandidateBean.getIn_gender()) ? 0 : 1);
    mTvYear.setText(mCandidateBean.getIn_age());
    mTvEducation.setText(mCandidateBean.getIn_education());
    mEducationId = mCandidateBean.getIn_education_code();
    mEtJob.setText(mCandidateBean.getIn_job());
    mEtWork.setText(mCandidateBean.getIn_industry());
    mTvIncome.setText(mCandidateBean.getIn_salary());
    // Only the label is stored here; the marital list may still be empty until getFilter fills it,
    // and the highlight appears when the adapter redraws.
    mMarry = mCandidateBean.getIn_marital_status();
    mTvChild.setText(mCandidateBean.getIn_child());
    mEtYear.setText(mCandidateBean.getIn_child_age());
    mTvInvitees.setText(mCandidateBean.getIn_invite());
    mInviteesId = mCandidateBean.getIn_invite_id();
    mInviteesAreaId = mCandidateBean.getIn_district();
    // Both lists are cleared before refilling so that they start aligned.
    mUploadList.clear();
    mDisplayList.clear();
    // A slot is added only when both its display image and its upload path are present, so a
    // half-filled slot never shifts the pairing between the two lists.
    if (!TextUtils.isEmpty(mCandidateBean.getImg1()) && !TextUtils.isEmpty(mCandidateBean.getImg1_path())) {
      mDisplayList.add(mCandidateBean.getImg1());
      mUploadList.add(mCandidateBean.getImg1_path());
    }
    if (!TextUtils.isEmpty(mCandidateBean.getImg2()) && !TextUtils.isEmpty(mCandidateBean.getImg2_path())) {
      mDisplayList.add(mCandidateBean.getImg2());
      mUploadList.add(mCandidateBean.getImg2_path());
    }
    if (!TextUtils.isEmpty(mCandidateBean.getImg3()) && !TextUtils.isEmpty(mCandidateBean.getImg3_path())) {
      mDisplayList.add(mCandidateBean.getImg3());
      mUploadList.add(mCandidateBean.getImg3_path());
    }
    mPhotoAdapter.notifyDataSetChanged();
  }

  @SuppressLint("NewApi") @OnClick({
      R.id.img_left, R.id.tv_date, R.id.tv_date_follow, R.id.tv_male, R.id.tv_female, R.id.tv_year, R.id.tv_education,
      R.id.tv_income, R.id.tv_child, R.id.tv_invitees, R.id.tv_follow, R.id.tv_status_follow, R.id.iv_add, R.id.tv_submit })
  public void onClick(View view) {
    // Single ButterKnife click handler for every tappable control listed in the annotation.
    switch (view.getId()) {
      case R.id.img_left:
        finish();
        break;
      case R.id.tv_date:
        // Flag 0 targets the entry date and 1 targets the follow-up date; showSelectDateDialog
        // routes on it.
        showSelectDateDialog(0);
        break;
      case R.id.tv_date_follow:
        showSelectDateDialog(1);
        break;
      case R.id.tv_male:
        updateSex(0);
        break;
      case R.id.tv_female:
        updateSex(1);
        break;
      case R.id.tv_year:
        showSelectYearDialog();
        break;
      case R.id.tv_education:
        showSelectEducationDialog();
        break;
      case R.id.tv_income:
        showSelectIncomeDialog();
        break;
      case R.id.tv_child:
        showSelectChildDialog();
        break;
      case R.id.tv_invitees:
        showSelectInviteesDialog();
        break;
      case R.id.tv_follow:
        showSelectFollowDialog();
        break;
      case R.id.tv_status_follow:
        showSelectFollowStatusDialog();
        break;
      case R.id.iv_add:
        selectPic();
        break;
      case R.id.tv_submit:
        submit();
        break;
    }
  }

  private void showSelectDateDialog(int flag) {
    // Each dialog gets a fresh Calendar starting at today, so the one already stored in mInDate or
    // mFollowDate is never changed in place.
    Calendar c = Calendar.getInstance();
    new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
      @Override public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DATE, dayOfMonth);
        if (flag == 0) {
          updateInDay(c);
        } else {
          updateFollowDay(c);
        }
      }
    }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE)).show();
  }

  private void updateInDay(Calendar date) {
    mInDate = date;
    mTvDate.setText(TimeUtils.timeFormatToShow(date));
  }

  private void updateFollowDay(Calendar date) {
    mFollowDate = date;
    mTvFollowDate.setText(TimeUtils.timeFormatToShow(date));
  }

  /**
   * 0 means male and 1 means female, matching the "男"/"女" mapping in submit and updateView. Both
   * buttons are repainted so exactly one looks selected. The compat calls keep this working below
   * API 23 (getColor), 21 (getDrawable) and 17 (relative drawables).
   */
  @SuppressLint("NewApi") private void updateSex(int sex) {
    // Skips repainting when the selection is unchanged, which is why mSexFlag starts at -1.
    if (mSexFlag == sex) {
      return;
    }
    mSexFlag = sex;
    boolean isMale = sex == 0;
    mTvMale.setTextColor(ContextCompat.getColor(mContext, isMale ? R.color.common_white : R.color.common_hint));
    mTvMale.setBackgroundResource(isMale ? R.drawable.bg_sex_on : R.drawable.bg_sex_off);
    TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(mTvMale, ContextCompat.getDrawable(mContext, isMale ? R.drawable.ic_check_on_candidate : R.drawable.ic_check_off_candidate), null, null, null);
    mTvFemale.setTextColor(ContextCompat.getColor(mContext, !isMale ? R.color.common_white : R.color.common_hint));
    mTvFemale.setBackgroundResource(!isMale ? R.drawable.bg_sex_on : R.drawable.bg_sex_off);
    TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(mTvFemale, ContextCompat.getDrawable(mContext, !isMale ? R.drawable.ic_check_on_candidate : R.drawable.ic_check_off_candidate), null, null, null);
  }

  /**
   * 获取适配数据
   */
  private void getFilter() {
    // The progress dialog is dismissed in both onNext and onError.
    showProgressDialog();
    // The request runs on the io scheduler and results come back on the main thread, so the
    // callbacks can update views directly.
    HttpUtil.getInstance().create(ApiService.class).getCandidateFilter(UrlUtil.getCommonKTSParams("FILTER_API_KEY_PLACEHOLDER"), UserUtil.getUserBean().getId()).subscribeOn(
        Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CandidateFilterBean>() {
      @Override public void onSubscribe(Disposable d) {

      }

      @Override public void onNext(CandidateFilterBean bean) {
        dismissProgressDialog();
        // Status "1" is success; any other status only shows the server message and leaves
        // mFilterBean as it was.
        if (bean.getStatus().equals("1")) {
          mFilterBean = bean;
          mMarryList.clear();
          mMarryList.addAll(mFilterBean.getMarital_data());
          mMarryAdapter.notifyDataSetChanged();
          // Preselects the logged-in user as both inviter and follower when that user's id appears
          // in the customer list, when adding only: an edit keeps the candidate's own inviter.
          String userId = UserUtil.getUserBean().getId();
          // The loop does not break, so if the user's id appears more than once the last match
          // wins.
          for (int i = 0; i < mFilterBean.getCustomer_data().size(); i++) {
            if (mCandidateBean == null && userId.equals(mFilterBean.getCustomer_data().get(i).getCustomer_id())) {
              mTvInvitees.setText(mFilterBean.getCustomer_data().get(i).getCustomer_name());
              mTvFollow.setText(mFilterBean.getCustomer_data().get(i).getCustomer_name());
              mInviteesId = mFilterBean.getCustomer_data().get(i).getCustomer_id();
              mInviteesAreaId = mFilterBean.getCustomer_data().get(i).getCustomer_district();
              mFollowId = mFilterBean.getCustomer_data().get(i).getCustomer_id();
            }
          }
          // The first status is preselected as the default follow-up status; a null or empty list
          // leaves mFollowStatusId null, and submit then blocks in add mode.
          if (mFilterBean.getStatus_data() != null && !(mFilterBean.getStatus_data().size() == 0)) {
            mTvFollowStatus.setText(mFilterBean.getStatus_data().get(0).getStatus_name());
            mFollowStatusId = mFilterBean.getStatus_data().get(0).getStatus_step();
          }
          // Refilled in place for the same reason as the marital list; in add mode the check flags
          // stay as the server returned them.
          mExemList.clear();
          mExemList.addAll(mFilterBean.getExem_data());
          if (mCandidateBean != null) {
            for (int i = 0; i < mExemList.size(); i++) {
              // The candidate's exem ids are a list, so contains matches whole ids only. Items not
              // found are explicitly unchecked.
              if (mCandidateBean.getExem_id().contains(mExemList.get(i).getExem_id())) {
                mExemList.get(i).setCheck(true);
              } else {
                mExemList.get(i).setCheck(false);
              }
            }
          }
          mExemAdapter.notifyDataSetChanged();
        } else {
          ToastUtils.show(bean.getMsg());
        }
      }

      // Any transport or parse error ends here with a generic network message.
      @Override public void onError(Throwable t) {
        dismissProgressDialog();
        ToastUtils.show("請檢查當前網絡是否正常使用。");
      }

      @Override public void onComplete() {

      }
    });
  }

  /**
   * 提交创建/编辑应征者
   */
  private void submit() {
    // All values are gathered first and then validated in order, and the first failing check shows
    // a toast and returns without sending.
    String date = TimeUtils.timeFormatToRequest(mInDate);
    String name = mEtName.getText().toString();
    String phone = mEtPhone.getText().toString();
    // Flag 0 gives "男" and any other value, including the unreachable -1, gives "女".
    String sex = mSexFlag == 0 ? "男" : "女";
    String age = mTvYear.getText().toString();
    String education = mEducationId;
    String job = mEtJob.getText().toString();
    String work = mEtWork.getText().toString();
    String income = mTvIncome.getText().toString();
    String marry = mMarry;
    String child = mTvChild.getText().toString();
    String childAge = mEtYear.getText().toString();
    // Checked exem ids are joined with a trailing comma that is then removed; checked ids 2 and 5
    // give "2,5," and then "2,5".
    StringBuffer exemId = new StringBuffer();
    for (int i = 0; i < mExemList.size(); i++) {
      if (mExemList.get(i).isCheck()) {
        exemId.append(mExemList.get(i).getExem_id());
        exemId.append(",");
      }
    }
    // With nothing checked the buffer is empty and lastIndexOf would return -1, so this guard
    // keeps deleteCharAt from being called.
    if (exemId.length() > 0) {
      exemId.deleteCharAt(exemId.lastIndexOf(","));
    }
    String invitees = mInviteesId;
    // Commas go only between entries: no photos give "", and three give "p1,p2,p3".
    StringBuffer images = new StringBuffer();
    for (int i = 0; i < mUploadList.size(); i++) {
      images.append(mUploadList.get(i));
      if (i != mUploadList.size() - 1) {
        images.append(",");
      }
    }
    String follow = mFollowId;
    String status = mFollowStatusId;
    String remark = mEtRemark.getText().toString();
    String followTime = TimeUtils.timeFormatToRequest(mFollowDate);
    // Education, income, marital status and child count are not checked, so they may be sent empty
    // or null.
    if (TextUtils.isEmpty(date)) {
      ToastUtils.getInstance(mContext).showToast("請選擇日期");
      return;
    }
    if (TextUtils.isEmpty(name)) {
      ToastUtils.getInstance(mContext).showToast("請填寫姓名");
      return;
    }
    if (TextUtils.isEmpty(phone)) {
      ToastUtils.getInstance(mContext).showToast("請填寫電話號碼");
      return;
    }
    if (TextUtils.isEmpty(age)) {
      ToastUtils.getInstance(mContext).showToast("請選擇年齡");
      return;
    }
    // Inviter and follow-up checks apply only when adding; an edit is sent with whatever inviter
    // id the record or dialog left.
    if (TextUtils.isEmpty(invitees) && mCandidateBean == null) {
      ToastUtils.getInstance(mContext).showToast("請選擇邀請人");
      return;
    }
    if (TextUtils.isEmpty(mFollowId) && mCandidateBean == null) {
      ToastUtils.getInstance(mContext).showToast("請選擇跟進人");
      return;
    }
    if (TextUtils.isEmpty(mFollowStatusId) && mCandidateBean == null) {
      ToastUtils.getInstance(mContext).showToast("請選擇跟進狀態");
      return;
    }
    if (TextUtils.isEmpty(followTime) && mCandidateBean == null) {
      ToastUtils.getInstance(mContext).showToast("請選擇跟進日期");
      return;
    }
    // Add sends the follow-up fields, while edit leaves them out and adds the record id from
    // getIn_id.
    Observable<BaseBean> observable =
        mCandidateBean == null ?
            HttpUtil.getInstance()
                .create(ApiService.class)
                .addCandidate(UrlUtil.getCommonKTSParams("ADD_API_KEY_PLACEHOLDER"), UserUtil.getUserBean().getId(), date, name, phone, sex, age, education, job, work,
                    income, marry, child, childAge, exemId.toString(), invitees, mInviteesAreaId, images.toString(), follow, status, remark, followTime) :
            HttpUtil.getInstance()
                .create(ApiService.class)
                .editCandidate(UrlUtil.getCommonKTSParams("EDIT_API_KEY_PLACEHOLDER"), UserUtil.getUserBean().getId(), date, name, phone, sex, age, education, job, work,
                    income, marry, child, childAge, exemId.toString(), invitees, mInviteesAreaId, images.toString(), mCandidateBean.getIn_id());
    showProgressDialog();
    observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
      @Override public void onSubscribe(Disposable d) {

      }

      @Override public void onNext(BaseBean bean) {
        dismissProgressDialog();
        // On success the screen closes a second later; the server message below is shown in either
        // case.
        if (bean.getStatus().equals("1")) {
          new Handler().postDelayed(new Runnable() {
            public void run() {
              finish();
            }
          }, 1000);
        }
        ToastUtils.show(bean.getMsg());
      }

      // Nothing is kept on failure; the form stays filled so the user can retry.
      @Override public void onError(Throwable t) {
        dismissProgressDialog();
        ToastUtils.show("請檢查當前網絡是否正常使用。");
      }

      @Override public void onComplete() {

      }
    });
  }

  /**
   * Ages 1 to 100, so the chosen index maps to age which + 1; -1 means no row is preselected.
   */
  private void showSelectYearDialog() {
    ArrayList<String> list = new ArrayList<>();
    for (int i = 1; i <= 100; i++) {
      list.add(String.valueOf(i));
    }
    new CommonOptionDialog(mContext, list, -1, new CommonOptionDialog.OptionSelectCallBack() {
      @Override public void onOptionClick(int which) {
        mTvYear.setText(list.get(which));
      }
    }).show();
  }

  /**
   * Without filter data the tap only triggers a refetch, and the user must tap again once it
   * arrives.
   */
  private void showSelectEducationDialog() {
    if (mFilterBean == null) {
      getFilter();
      return;
    }
    ArrayList<String> data = new ArrayList<>();
    int selectedIndex = -1;
    for (int i = 0; i < mFilterBean.getEdu_data().size(); i++) {
      data.add(mFilterBean.getEdu_data().get(i).getEdu_name());
      // The current row is found by matching the shown name, so if names repeat the last match is
      // preselected.
      if (mTvEducation.getText().toString().equals(mFilterBean.getEdu_data().get(i).getEdu_name())) {
        selectedIndex = i;
      }
    }
    new CommonOptionDialog(mContext, data, selectedIndex, new CommonOptionDialog.OptionSelectCallBack() {
      @Override public void onOptionClick(int which) {
        mTvEducation.setText(data.get(which));
        // The name is shown and the matching code is kept for submit; both come from the same
        // index in the edu list.
        mEducationId = mFilterBean.getEdu_data().get(which).getEdu_code();
      }
    }).show();
  }

  private void showSelectIncomeDialog() {
    if (mFilterBean == null) {
      getFilter();
      return;
    }
    ArrayList<String> data = new ArrayList<>();
    int selectedIndex = -1;
    for (int i = 0; i < mFilterBean.getSalary_data().size(); i++) {
      data.add(mFilterBean.getSalary_data().get(i).getSalary_name());
      if (mTvIncome.getText().toString().equals(mFilterBean.getSalary_data().get(i).getSalary_name())) {
        selectedIndex = i;
      }
    }
    // Income keeps only the shown name, and that text is what submit sends.
    new CommonOptionDialog(mContext, data, selectedIndex, new CommonOptionDialog.OptionSelectCallBack() {
      @Override public void onOptionClick(int which) {
        mTvIncome.setText(data.get(which));
      }
    }).show();
  }

  private void showSelectChildDialog() {
    ArrayList<String> list = new ArrayList<>();
    // Child counts 0 to 10, eleven options, so the index equals the count.
    for (int i = 0; i <= 10; i++) {
      list.add(String.valueOf(i));
    }
    new CommonOptionDialog(mContext, list, -1, new CommonOptionDialog.OptionSelectCallBack() {
      @Override public void onOptionClick(int which) {
        mTvChild.setText(list.get(which));
      }
    }).show();
  }

  private void showSelectFollowStatusDialog() {
    if (mFilterBean == null) {
      getFilter();
      return;
    }
    ArrayList<String> data = new ArrayList<>();
    int selectedIndex = -1;
    for (int i = 0; i < mFilterBean.getStatus_data().size(); i++) {
      data.add(mFilterBean.getStatus_data().get(i).getStatus_name());
      if (mTvFollowStatus.getText().toString().equals(mFilterBean.getStatus_data().get(i).getStatus_name())) {
        selectedIndex = i;
      }
    }
    new CommonOptionDialog(mContext, data, selectedIndex, new CommonOptionDialog.OptionSelectCallBack() {
      @Override public void onOptionClick(int which) {
        mTvFollowStatus.setText(data.get(which));
        // The status step, not its name, is what submit sends.
        mFollowStatusId = mFilterBean.getStatus_data().get(which).getStatus_step();
      }
    }).show();
  }

  private void showSelectInviteesDialog() {
    if (mFilterBean == null) {
      getFilter();
      return;
    }
    ArrayList<String> data = new ArrayList<>();
    int selectedIndex = -1;
    for (int i = 0; i < mFilterBean.getCustomer_data().size(); i++) {
      data.add(mFilterBean.getCustomer_data().get(i).getCustomer_name());
      if (mTvInvitees.getText().toString().equals(mFilterBean.getCustomer_data().get(i).getCustomer_name())) {
        selectedIndex = i;
      }
    }
    new CommonOptionDialog(mContext, data, selectedIndex, new CommonOptionDialog.OptionSelectCallBack() {
      @Override public void onOptionClick(int which) {
        mTvInvitees.setText(data.get(which));
        // Picking an inviter also updates the district sent with it, keeping the pair consistent.
        mInviteesId = mFilterBean.getCustomer_data().get(which).getCustomer_id();
        mInviteesAreaId = mFilterBean.getCustomer_data().get(which).getCustomer_district();
      }
    }).show();
  }

  private void selectPic() {
    // The photo limit is three; XPopup positions 0 and 1 open camera and gallery, and "取消" at
    // position 2 does nothing.
    if (mDisplayList.size() == 3) {
      new ToastDialog(mContext, "最多可上傳3張圖片", null).show();
      return;
    }
    new XPopup.Builder(mContext).asBottomList("", new String[] { "拍照", "相冊", "取消" }, new OnSelectListener() {
      @Override public void onSelect(int position, String text) {
        if (position == 0) {
          camera();
        } else if (position == 1) {
          album();
        }
      }
    }).bindItemLayout(R.layout.custome_item_layout).show();
  }

  private void showSelectFollowDialog() {
    if (mFilterBean == null) {
      getFilter();
      return;
    }
    ArrayList<String> data = new ArrayList<>();
    int selectedIndex = -1;
    for (int i = 0; i < mFilterBean.getCustomer_data().size(); i++) {
      data.add(mFilterBean.getCustomer_data().get(i).getCustomer_name());
      if (mTvFollow.getText().toString().equals(mFilterBean.getCustomer_data().get(i).getCustomer_name())) {
        selectedIndex = i;
      }
    }
    new CommonOptionDialog(mContext, data, selectedIndex, new CommonOptionDialog.OptionSelectCallBack() {
      @Override public void onOptionClick(int which) {
        mTvFollow.setText(data.get(which));
        // Unlike the inviter dialog, this one only sets the follow-up id and has no district.
        mFollowId = mFilterBean.getCustomer_data().get(which).getCustomer_id();
      }
    }).show();
  }

  /**
   * These codes tell the results apart in onActivityResult and onRequestPermissionsResult, so they
   * must differ from each other and from PictureViewActivity.DELETE_FLAG.
   */
  private static final int REQUEST_CODE_PERMISSION_CAMERA = 1000;
  private static final int REQUEST_CODE_PHOTO_CAMERA = 1001;
  private static final int REQUEST_CODE_PERMISSION_ALBUM = 1002;
  private static final int REQUEST_CODE_PHOTO_ALBUM = 1003;
  private static final int REQUEST_CODE_PHOTO = 991;
  /**
   * Set by openCamera before the camera starts and read back in onActivityResult, because the
   * camera writes to this uri rather than returning the image in the intent.
   */
  private Uri mImageUri;

  /**
   * 预处理图片
   */
  private void processImage(String imagePath) {
    // The crop screen replies with result code PhotoTailorView.photoTailor and an "imageUri" extra
    // that onActivityResult passes to uploadImage as a file path.
    Intent intent = new Intent(this, PhotoTailorView.class);
    intent.putExtra("url", imagePath);
    startActivityForResult(intent, REQUEST_CODE_PHOTO);
  }

  /**
   * 上传图片接口，获得链接
   */
  private void uploadImage(final String path) {
    // The current time and a SHA-1 signature built around it are sent with the user id as form
    // fields "t" and "s".
    String time = String.valueOf(System.currentTimeMillis());
    String sign = CommonUtils.SHA1("UPLOAD_KEY_PLACEHOLDER" + time + "UPLOAD_KEY_PLACEHOLDER");
    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("id", UserUtil.getUserBean().getId())
        .addFormDataPart("t", time)
        .addFormDataPart("s", sign);
    // The file is always sent as image/jpeg, named after the local file.
    RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), new File(path));
    builder.addFormDataPart("img", new File(path).getName(), body);
    List<MultipartBody.Part> parts = builder.build().parts();

    // Uses Retrofit's Call API on a separate client, unlike the RxJava requests above; enqueue
    // runs it in the background and calls back on the main thread.
    Call<UploadImageBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).uploadPhotos(parts);
    showProgressDialog();
    call.enqueue(new Callback<UploadImageBean>() {

      @Override public void onResponse(Call<UploadImageBean> call, Response<UploadImageBean> response) {
        dismissProgressDialog();
        UploadImageBean bean = response.body();
        // Only a body with status 1 grows the lists, appending the server path and local path
        // together so indexes stay paired; a null body is treated as failure.
        if (bean != null && bean.getStatus() == 1) {
          mUploadList.add(bean.getImage());
          mDisplayList.add(path);
          mPhotoAdapter.notifyDataSetChanged();
        } else {
          ToastUtils.getInstance(mContext).showToast("上傳圖片失敗");
        }
      }

      @Override public void onFailure(Call<UploadImageBean> call, Throwable t) {
        dismissProgressDialog();
        ToastUtils.getInstance(mContext).showToast("上傳圖片失敗");
      }
    });
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A delete reported by the picture viewer removes the matching local path and the upload path
    // at the same index.
    if (requestCode == PictureViewActivity.DELETE_FLAG && resultCode == RESULT_OK) {
      String imagePath = data.getStringExtra("imagePath");
      for (int i = 0; i < mDisplayList.size(); i++) {
        if (imagePath.equals(mDisplayList.get(i))) {
          mDisplayList.remove(i);
          mUploadList.remove(i);
          mPhotoAdapter.notifyDataSetChanged();
        }
      }
    }
    // The cropped result goes straight to upload.
    if (requestCode == REQUEST_CODE_PHOTO && resultCode == PhotoTailorView.photoTailor) {
      uploadImage(data.getStringExtra("imageUri"));
    }
    if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PHOTO_ALBUM) {
      // The gallery's content uri is turned into a file path before cropping.
      processImage(FileUtils.getPath(mContext, data.getData()));
    }
    if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PHOTO_CAMERA) {
      // The camera result uses the uri saved in mImageUri, since the picture was written there.
      processImage(FileUtils.getPath(mContext, mImageUri));
    }
  }

  private void camera() {
    // 检测权限
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // The camera path needs both camera and storage-write access, so missing either asks for
      // both; the camera then opens from onRequestPermissionsResult.
      if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
          || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        requestPermissions(new String[] { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE },
            REQUEST_CODE_PERMISSION_CAMERA);
      } else {
        // 拥有权限，打开相机
        openCamera();
      }
    } else {
      // Below API 23, runtime permissions do not apply, so the camera opens directly.
      openCamera();
    }
  }

  private void album() {
    // 检测权限
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Reading the picked image needs read access to external storage; if granted later, the
      // gallery opens from onRequestPermissionsResult.
      if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        requestPermissions(new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, REQUEST_CODE_PERMISSION_ALBUM);
      } else {
        pickImageFromGallery();
      }
    } else {
      pickImageFromGallery();
    }
  }

  //handle requested permission result
  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    // On a grant the action that asked resumes; a denial shows a short toast and nothing else.
    switch (requestCode) {
      case REQUEST_CODE_PERMISSION_CAMERA:
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          openCamera();
        } else {
          Toast.makeText(this, "Permission denied...", Toast.LENGTH_SHORT).show();
        }
        break;
      case REQUEST_CODE_PERMISSION_ALBUM:
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          pickImageFromGallery();
        } else {
          Toast.makeText(this, "Permission denied...", Toast.LENGTH_SHORT).show();
        }
    }
  }

  private void pickImageFromGallery() {
    // The chosen image's content uri comes back in the result data under REQUEST_CODE_PHOTO_ALBUM.
    Intent intent = new Intent(Intent.ACTION_PICK);
    intent.setType("image/*");
    startActivityForResult(intent, REQUEST_CODE_PHOTO_ALBUM);
  }

  private void openCamera() {
    // An empty MediaStore entry is inserted to get a target uri, which the camera fills through
    // EXTRA_OUTPUT.
    ContentValues values = new ContentValues();
    values.put(MediaStore.Images.Media.TITLE, "NEW Picture");
    values.put(MediaStore.Images.Media.DESCRIPTION, "From the Camera");
    mImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

    //Camera intent
    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
    startActivityForResult(cameraIntent, REQUEST_CODE_PHOTO_CAMERA);
  }
}
