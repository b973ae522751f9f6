/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface, so a Retrofit instance
 * can build one object that turns each method call into a POST request against the configured base
 * URL. Callers usually pass a signing map first. Its entries go into the request body ahead of the
 * named fields. Most calls are form-encoded and return an RxJava 2 Observable, which only sends
 * the request once it is subscribed to. The three upload methods are multipart instead and return
 * a Retrofit Call, which the caller must execute or enqueue itself.
 */
package com.dalnoria.integritygoadmin.net;

import com.dalnoria.integritygoadmin.bean.ActiveTypeBean;
import com.dalnoria.integritygoadmin.bean.ActivityDetailBean;
import com.dalnoria.integritygoadmin.bean.AdminLevelBean;
import com.dalnoria.integritygoadmin.bean.AnalyseBean;
import com.dalnoria.integritygoadmin.bean.BMListInterfaceBean;
import com.dalnoria.integritygoadmin.bean.BaseBean;
import com.dalnoria.integritygoadmin.bean.CandidateFilterBean;
import com.dalnoria.integritygoadmin.bean.CandidateListBean;
import com.dalnoria.integritygoadmin.bean.ClassifyBean;
import com.dalnoria.integritygoadmin.bean.CommonBean;
import com.dalnoria.integritygoadmin.bean.ContactBean;
import com.dalnoria.integritygoadmin.bean.HelpCenterBean;
import com.dalnoria.integritygoadmin.bean.HomeBean;
import com.dalnoria.integritygoadmin.bean.LessonDetailsBean;
import com.dalnoria.integritygoadmin.bean.LiveDetailBean;
import com.dalnoria.integritygoadmin.bean.LiveListBean;
import com.dalnoria.integritygoadmin.bean.LiveMonthBean;
import com.dalnoria.integritygoadmin.bean.MemberListBean;
import com.dalnoria.integritygoadmin.bean.OneKeyListBean;
import com.dalnoria.integritygoadmin.bean.ProgressDetailBean;
import com.dalnoria.integritygoadmin.bean.ProgressListBean;
import com.dalnoria.integritygoadmin.bean.RankingBean;
import com.dalnoria.integritygoadmin.bean.RecordBean;
import com.dalnoria.integritygoadmin.bean.ResultBean;
import com.dalnoria.integritygoadmin.bean.SignInQRCodeBean;
import com.dalnoria.integritygoadmin.bean.SignInRecordBean;
import com.dalnoria.integritygoadmin.bean.SignInTimeBean;
import com.dalnoria.integritygoadmin.bean.SignRecordListBean;
import com.dalnoria.integritygoadmin.bean.SummaryBean;
import com.dalnoria.integritygoadmin.bean.UploadPhotoBean;
import com.dalnoria.integritygoadmin.bean.UserBean;
import com.dalnoria.integritygoadmin.bean.UserInfoBean;
import com.dalnoria.integritygoadmin.bean.VideoInfoBean;
import com.dalnoria.integritygoadmin.bean.VideoManageListBean;
import com.dalnoria.integritygoadmin.bean.VideoManageTypeBean;
import com.dalnoria.integritygoadmin.bean.VideoTypeListBean;
import com.dalnoria.integritygoadmin.bean.VisitBean;
import com.dalnoria.integritygoadmin.bean.VisitFilterBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit reads the annotations on each method when the service is created, so a wrong annotation
 * shows up when a method is first called, not at compile time. Some endpoints back several methods
 * that differ only in the type the body is parsed into: videocatelist.php (getVideoManageType and
 * getVideoKind), projectCategoryList.php (getClassify and getActiveTypeList) and
 * editproject_v1.php (editActivity, and editActivityStatus, which sends only projectid and del). A
 * few methods take no signing map, among them getLesson, getRecord, getAnalysel, getVisitFilter,
 * getAnalyse and getVisit. They send id plus a "tocken" or "token" field, or only id.
 */
public interface ApiService {
    //1.登陆
    @FormUrlEncoded
    @POST("api/admin/login.php")
    Observable<UserBean> getLogin(@FieldMap() Map<String, String> sign, @Field("loginname") String loginname,
                                  @Field("password") String password);

    //    1-2.获取个人信息
    @FormUrlEncoded
    @POST("api/admin/getcustomer_v2.php")
    Observable<UserInfoBean> getUserInfo(@FieldMap() Map<String, String> sign, @Field("id") String id,
                                         @Field("customerid") String customerId);

    @Multipart
    @POST("/api/admin/upfile.php")
    Call<UploadPhotoBean> uploadVideo(@Part() List<MultipartBody.Part> files);

    /**
     * Builds the same multipart request as uploadVideo but sends it to upimg.php. It likewise
     * resolves from the host root because of the leading slash, and it also needs at least one
     * part. Because it returns a Call rather than an Observable, the caller decides whether to run
     * it with execute(), which blocks, or with enqueue(). A Call can be run only once, so a retry
     * needs clone(). The parts are sent in list order. Any field names or file names the server
     * expects must already be set on each part by whoever builds the list.
     */
    @Multipart
    @POST("/api/admin/upimg.php")
    Call<UploadPhotoBean> uploadPhoto(@Part() List<MultipartBody.Part> files);

    //1-3.用户协助功能
    @FormUrlEncoded
    @POST("api/admin/exchange.php")
    Observable<BaseBean> getScanQRCode(@FieldMap() Map<String, String> sign, @Field("id") String id,
                                       @Field("customer_id") String customerId, @Field("product_id") String productId);

    //1-4.用户协助功能验证手机号
    @FormUrlEncoded
    @POST("api/admin/telCheck.php")
    Observable<BaseBean> getTelCheck(@FieldMap() Map<String, String> sign, @Field("id") String id,
                                     @Field("telephone") String telephone, @Field("product_id") String productId);

    //1-5.部门列表
    @FormUrlEncoded
    @POST("api/admin/bmlist.php")
    Observable<BMListInterfaceBean> getBmList(@FieldMap() Map<String, String> sign, @Field("id") String id);


    //3.修改密码
    @FormUrlEncoded
    @POST("api/admin/editPassword.php")
    Observable<BaseBean> getEditPwd(@FieldMap() Map<String, String> sign, @Field("id") String id,
                                    @Field("old_password") String oldPassword,
                                    @Field("new_password") String newPassword,
                                    @Field("confirm_password") String confirmPassword);

    //4.视频管理类型接口
    @FormUrlEncoded
    @POST("api/admin/videocatelist.php")
    Observable<VideoManageTypeBean> getVideoManageType(@FieldMap() Map<String, String> sign,
                                                       @Field("id") String id);

    //视频类型列表
    @FormUrlEncoded
    @POST("api/admin/videocatelist.php")
    Observable<VideoTypeListBean> getVideoKind(@FieldMap() Map<String, String> sign,
                                               @Field("id") String id);

    //    5.视频管理
    @FormUrlEncoded
    @POST("api/admin/videolist.php")
    Observable<VideoManageListBean> getVideoManageList(@FieldMap() Map<String, String> sign,
                                                       @Field("id") String id,
                                                       @Field("cateid") String cateid,
                                                       @Field("limit") String limit,
                                                       @Field("page") String page);

    //    6.视频管理搜索视频
    @FormUrlEncoded
    @POST("api/admin/searchvideo.php")
    Observable<VideoManageListBean> searchVideoList(@FieldMap() Map<String, String> sign,
                                                    @Field("id") String id,
                                                    @Field("search") String search,
                                                    @Field("limit") String limit,
                                                    @Field("page") String page);

    //7-1.添加视频
    @FormUrlEncoded
    @POST("api/admin/addvideo.php")
    Observable<ResultBean> addVideo(@FieldMap() Map<String, String> sign,
                                    @Field("id") String id,
                                    @Field("img") String img,
                                    @Field("video") String video,
                                    @Field("video_date") String videoDate,
                                    @Field("video_name") String videoName,
                                    @Field("video_status") String videoStatus,
                                    @Field("video_cateid") String videoCateid,
                                    @Field("video_description") String videoDescription);

    //    7-2.视频资料
    @FormUrlEncoded
    @POST("api/admin/getvideo.php")
    Observable<VideoInfoBean> getVideoInfo(@FieldMap() Map<String, String> sign,
                                           @Field("id") String id,
                                           @Field("video_id") String videoId);

    //    7-2-2.视频资料 --修改
    @FormUrlEncoded
    @POST("api/admin/editvideo.php")
    Observable<ResultBean> editVideo(@FieldMap() Map<String, String> sign,
                                     @Field("id") String id,
                                     @Field("img") String img,
                                     @Field("video") String video,
                                     @Field("video_date") String videoDate,
                                     @Field("video_name") String videoName,
                                     @Field("video_status") String videoStatus,
                                     @Field("video_cateid") String videoCateid,
                                     @Field("video_description") String videoDescription,
                                     @Field("video_id") String videoId);

    //    8.首页接口
    @FormUrlEncoded
    @POST("api/admin/projectList.php")
    Observable<BaseBean<List<HomeBean>>> getHome(@FieldMap() Map<String, String> sign,
                                                 @Field("now_time") String nowTime,
                                                 @Field("status") String status,
                                                 @Field("pageNo") Integer pageNo,
                                                 @Field("category") String category,
                                                 @Field("default") String defaultValue,
                                                 @Field("search") String search);

    //9.首页详情
    @FormUrlEncoded
    @POST("api/admin/projectDetails.php")
    Observable<BaseBean<LessonDetailsBean>> getLesson(@Field("id") String id, @Field("tocken") String tocken,
                                                      @Field("product_id") String productId);

    //10.分类接口
    @FormUrlEncoded
    @POST("api/admin/projectCategoryList.php")
    Observable<ClassifyBean> getClassify(@FieldMap() Map<String, String> sign);

    //11.查看报名
    @FormUrlEncoded
    @POST("api/admin/applyRecord.php")
    Observable<BaseBean<List<RecordBean>>> getRecord(@Field("id") String id, @Field("tocken") String tocken,
                                                     @Field("event_date") String event_date,
                                                     @Field("signup_date") String signup_date,
                                                     @Field("category") String category,
                                                     @Field("search") String search,
                                                     @Field("pageNo") String pageNo,
                                                     @Field("pageSize") String pageSize);

    //    13.获取底部总结数据
    @FormUrlEncoded
    @POST("api/admin/projectSummary.php")
    Observable<SummaryBean> getSummaryInfo(@FieldMap() Map<String, String> sign, @Field("id") String id,
                                           @Field("product_id") String productId);



    /**
     * Posts the signing map, then id and product_id, to jointocustomer.php and parses the reply as
     * OneKeyListBean. Retrofit writes form fields in parameter order, so the map's entries come
     * first in the body. If the map also holds an "id" or "product_id" key, that key is sent twice
     * rather than replaced. oneKey, declared next, is the matching write call. It posts a
     * projectid together with a single customers string, so whatever list the user picks from this
     * result has to be put into one string before it is sent.
     */
    @FormUrlEncoded
    @POST("api/admin/jointocustomer.php")
    Observable<OneKeyListBean> getOneKeyList(@FieldMap() Map<String, String> sign, @Field("id") String id,
                                             @Field("product_id") String productId);

    /**
     * Sends the join request for one project. projectid identifies the project and customers is
     * passed through as a single string value, with the signing map and id in front. The reply is
     * parsed as ResultBean, like the other add and edit calls, rather than as BaseBean. With form
     * encoding, a null value for projectid or customers drops that field from the body entirely.
     * An empty string still sends the key with an empty value, so the two cases can behave
     * differently on the server.
     */
    @FormUrlEncoded
    @POST("api/admin//joinproject.php")
    Observable<ResultBean> oneKey(@FieldMap() Map<String, String> sign,
                                  @Field("id") String id,
                                  @Field("projectid") String projectId,
                                  @Field("customers") String customers);

    @FormUrlEncoded
    @POST("api/admin/helpcenter.php")
    Observable<ContactBean> contactUs(@FieldMap() Map<String, String> sign, @Field("contact_enter") String contactEnter,
                                      @Field("contact_tel") String contactTel, @Field("contact_name") String contactName,
                                      @Field("contact_title") String contactTitle,
                                      @Field("contact_remark") String contactRemark,
                                      @Field("offline_name") String offlineName,
                                      @Field("offline_tel") String offlineTel);

    //    招聘模块接口

    //    1.活动分类
    @FormUrlEncoded
    @POST("api/admin/projectCategoryList.php")
    Observable<BaseBean<List<ActiveTypeBean>>> getActiveTypeList(@FieldMap() Map<String, String> sign);

    //    2.进度列表接口
    @FormUrlEncoded
    @POST("api/admin/V1/schedule/getScheduleList_v1.php")
    Observable<ProgressListBean> getScheduleList(@FieldMap() Map<String, String> sign,
                                                 @Field("id") String id,
                                                 @Field("filter_search") String filterSearch,
                                                 @Field("filter_status") String filterStatus,
                                                 @Field("filter_district") String filterDistrict,
                                                 @Field("filter_range_id") String filterRangeId,
                                                 @Field("page") String page);
    //    3.应聘者筛选条件
    @FormUrlEncoded
    @POST("api/admin/interviewBase.php")
    Observable<CandidateFilterBean> getCandidateFilter(@FieldMap() Map<String, String> sign,
                                                       @Field("id") String id);
    //4.应聘者列表
    @FormUrlEncoded
    @POST("api/admin/V1/applicant/getApplicantList_v1.php")
    Observable<CandidateListBean> getCandidateList(@FieldMap() Map<String, String> sign,
                                                   @Field("id") String id,
                                                   @Field("filter_search") String filterSearch,
                                                   @Field("filter_status") String filterStatus,
                                                   @Field("filter_district") String filterDistrict,
                                                   @Field("filter_range_id") String filterRangeId,
                                                   @Field("page") String page);
    //5.进度详情
    @FormUrlEncoded
    @POST("api/admin/V1/schedule/getScheduleDetail_v1.php")
    Observable<ProgressDetailBean> getProgressDetail(@FieldMap() Map<String, String> sign,
                                                     @Field("id") String id,
                                                     @Field("in_id") String inId);
    //6.公布面试
    @FormUrlEncoded
    @POST("api/admin/V1/schedule/actionRecruit.php")
    Observable<BaseBean> actionRecruit(@FieldMap() Map<String, String> sign,
                                       @Field("id") String id,
                                       @Field("in_id") String inId,
                                       @Field("recruit") String recruit);
    //7.编辑面试
    @FormUrlEncoded
    @POST("api/admin/V1/schedule/editSchedule.php")
    Observable<BaseBean> editSchedule(@FieldMap() Map<String, String> sign,
                                      @Field("id") String id,
                                      @Field("status_id") String statusId,
                                      @Field("status_follower") String statusFollower,
                                      @Field("status_remark") String statusRemark,
                                      @Field("status_date") String statusDate);
    //8.添加面试
    @FormUrlEncoded
    @POST("api/admin/V1/schedule/addSchedule.php")
    Observable<BaseBean> addSchedule(@FieldMap() Map<String, String> sign,
                                     @Field("id") String id,
                                     @Field("in_id") String inId,
                                     @Field("status_id") String statusId,
                                     @Field("status_follower") String statusFollower,
                                     @Field("status_remark") String statusRemark,
                                     @Field("status_date") String statusDate,
                                     @Field("status_step") String statusStep);
    //9.添加面试者
    @FormUrlEncoded
    @POST("api/admin/V1/applicant/addApplicant.php")
    Observable<BaseBean> addCandidate(@FieldMap() Map<String, String> sign,
                                      @Field("id") String id,
                                      @Field("in_dateadded") String inDateadded,
                                      @Field("in_name") String inName,
                                      @Field("in_tel") String inTel,
                                      @Field("in_gender") String inGender,
                                      @Field("in_age") String inAge,
                                      @Field("in_education") String inEducation,
                                      @Field("in_job") String inJob,
                                      @Field("in_industry") String inIndustry,
                                      @Field("in_salary") String inSalary,
                                      @Field("in_marital_status") String inMaritalStatus,
                                      @Field("in_child") String inChild,
                                      @Field("in_child_age") String inChildAge,
                                      @Field("exem") String exem,
                                      @Field("in_invite") String inInvite,
                                      @Field("in_district") String inDistrict,
                                      @Field("in_files") String inFiles,
                                      @Field("status_follower") String statusFollower,
                                      @Field("status_step") String statusStep,
                                      @Field("status_remark") String statusRemark,
                                      @Field("status_date") String statusDate);
    //10.编辑面试者
    @FormUrlEncoded
    @POST("api/admin/V1/applicant/editApplicant.php")
    Observable<BaseBean> editCandidate(@FieldMap() Map<String, String> sign,
                                       @Field("id") String id,
                                       @Field("in_dateadded") String inDateadded,
                                       @Field("in_name") String inName,
                                       @Field("in_tel") String inTel,
                                       @Field("in_gender") String inGender,
                                       @Field("in_age") String inAge,
                                       @Field("in_education") String inEducation,
                                       @Field("in_job") String inJob,
                                       @Field("in_industry") String inIndustry,
                                       @Field("in_salary") String inSalary,
                                       @Field("in_marital_status") String inMaritalStatus,
                                       @Field("in_child") String inChild,
                                       @Field("in_child_age") String inChildAge,
                                       @Field("exem") String exem,
                                       @Field("in_invite") String inInvite,
                                       @Field("in_district") String inDistrict,
                                       @Field("in_files") String inFiles,
                                       @Field("in_id") String inId);

    //签到二维码签到----------------------------------
    //1.获取签到二维码
    @FormUrlEncoded
    @POST("api/admin/V1/clock/getQrCode_v1.php")
    Observable<SignInQRCodeBean> getSignInQrCode(@FieldMap() Map<String, String> sign,
                                                 @Field("sign_in_date") String signInDate);
    //2.获取迟到时间
    @FormUrlEncoded
    @POST("api/admin/V1/clock/getLateTime.php")
    Observable<SignInTimeBean> getSignInTime(@FieldMap() Map<String, String> sign);

    //3.设置迟到时间
    @FormUrlEncoded
    @POST("api/admin/V1/clock/settingLateTime.php")
    Observable<CommonBean> setSignInTime(@FieldMap() Map<String, String> sign,
                                         @Field("late_time") String lateTime);

    //4.获取签到记录
    @FormUrlEncoded
    @POST("api/admin/V1/clock/getClockInStatistics.php")
    Observable<SignInRecordBean> getSignInRecord(@FieldMap() Map<String, String> sign,
                                                 @Field("filter_date") String filterDate,
                                                 @Field("filter_name") String filterName,
                                                 @Field("filter_sort") String filterSort,
                                                 @Field("filter_order") String filterOrder,
                                                 @Field("page") String page);

    //签到记录列表
    @FormUrlEncoded
    @POST("api/admin/checkinRecord.php")
    Observable<SignRecordListBean> getSignRecordList(@FieldMap() Map<String, String> sign,
                                                 @Field("id") String id,
                                                 @Field("pageNo") String pageNo,
                                                 @Field("pageSize") String pageSize,
                                                 @Field("category") String category,
                                                 @Field("event_date") String eventDate,
                                                 @Field("checkin_status") String checkinStatus,
                                                     @Field("search") String search);

    //签到统计图接口
    @FormUrlEncoded
    @POST("api/admin/analysis.php")
    Observable<AnalyseBean> getAnalysel(@Field("id") String id,
                                        @Field("year") String year);



    //      活动管理模块：
    //2.添加活动
    @FormUrlEncoded
    @POST("api/admin/addproject_v1.php")
    Observable<ResultBean> addActivity(@FieldMap() Map<String, String> sign,
                                       @Field("id") String id,
                                       @Field("projectname") String projectname,
                                       @Field("projecttype") String projecttype,
                                       @Field("projectdate") String projectdate,
                                       @Field("projecttime") String projecttime,
                                       @Field("expiredate") String expiredate,
                                       @Field("expiretime") String expiretime,
                                       @Field("numberlimit") String numberlimit,
                                       @Field("address") String address,
                                       @Field("title") String title,
                                       @Field("description") String description,
                                       @Field("direct_seeding") String direct_seeding);
    //3.编辑活动
    @FormUrlEncoded
    @POST("api/admin/editproject_v1.php")
    Observable<ResultBean> editActivity(@FieldMap() Map<String, String> sign,
                                        @Field("id") String id,
                                        @Field("projectid") String projectid,
                                        @Field("projectname") String projectname,
                                        @Field("projecttype") String projecttype,
                                        @Field("projectdate") String projectdate,
                                        @Field("projecttime") String projecttime,
                                        @Field("expiredate") String expiredate,
                                        @Field("expiretime") String expiretime,
                                        @Field("numberlimit") String numberlimit,
                                        @Field("address") String address,
                                        @Field("title") String title,
                                        @Field("description") String description,
                                        @Field("direct_seeding") String direct_seeding);
    //4.删除活动
    @FormUrlEncoded
    @POST("api/admin/editproject_v1.php")
    Observable<ResultBean> editActivityStatus(@FieldMap() Map<String, String> sign,
                                        @Field("id") String id,
                                        @Field("projectid") String projectid,
                                        @Field("del") String del);

    //5.获取活动详情
    @FormUrlEncoded
    @POST("api/admin/getproject_v1.php")
    Observable<ActivityDetailBean> getActivityDetail(@FieldMap() Map<String, String> sign,
                                                     @Field("id") String id,
                                                     @Field("projectid") String projectid);


    /**
     * Requests the visit list with a set of optional filters: visit date, sales, product, title,
     * rate, next visit date and a search term. All of them are sent as strings after the signing
     * map and id. A filter the caller does not want can be passed as null, and it is then left out
     * of the request. Passing "" instead sends the key with an empty value, which the server may
     * read differently. getVisitFilter, declared next, returns the filter options as
     * VisitFilterBean. It takes only id and no signing map.
     */
    @FormUrlEncoded
    @POST("api/admin/visitList.php")
    Observable<VisitBean> getVisitList(@FieldMap() Map<String, String> sign, @Field("id") String id,
                                       @Field("visit_date") String visit_date,
                                       @Field("sales") String sales,
                                       @Field("product") String product,
                                       @Field("title") String title,
                                       @Field("rate") String rate,
                                       @Field("next_visit_date") String next_visit_date,
                                       @Field("search") String search);

    //    7.会员筛选接口
    @FormUrlEncoded
    @POST("api/admin/visitFilter.php")
    Observable<VisitFilterBean> getVisitFilter(@Field("id") String id);

    //    4.统计
    @FormUrlEncoded
    @POST("web/interface/v2/analysis.php")
    Observable<BaseBean<AnalyseBean>> getAnalyse(
            @Field("a_id") String id,
            @Field("token") String token,
            @Field("year") String year);

    //    6.查看所有服务人员
    @FormUrlEncoded
    @POST("api/admin/studyRecord.php")
    Observable<BaseBean<List<RankingBean>>> getVisit(@Field("id") String id);
    //    管理员等级
    @FormUrlEncoded
    @POST("api/admin/customerBase.php")
    Observable<AdminLevelBean> getLevel(@FieldMap() Map<String, String> sign, @Field("id") String id,
                                        @Field("search") String search);


    // 2.官方助手添加管理员
    @FormUrlEncoded
    @POST("api/admin/addcustomer.php")
    Observable<AdminLevelBean> getAddAdmin(@FieldMap Map<String, String> sign, @Field("id") String id,
                                           @Field("name") String name,
                                           @Field("customer_group_id") String customer_group_id,
                                           @Field("parent_id") String parent_id,
                                           @Field("account") String account,
                                           @Field("email") String email,
                                           @Field("password") String password,
                                           @Field("status") String status,
                                           @Field("customer_type") String customer_type);

    //人脸识别模块
    @FormUrlEncoded
    @POST("api/admin/notesummary_v2.php")
    Observable<LiveListBean> getLiveData(@FieldMap() Map<String, String> sign,
                                         @Field("id") String id,
                                         @Field("filter_date_start") String filterDateStart,
                                         @Field("filter_date_end") String filterDateEnd,
                                         @Field("limit") String limit,
                                         @Field("page") String page,
                                         @Field("filterbm") String filterbm);

    //人脸识别模块--月份统计
    @FormUrlEncoded
    @POST("api/admin/monthsummary_v1.php")
    Observable<LiveMonthBean> getLiveMonthData(@FieldMap() Map<String, String> sign,
                                               @Field("k") String k,
                                         @Field("id") String id,
                                         @Field("filter_year") String filterYear,
                                         @Field("filter_month") String filterMonth,
                                               @Field("filterbm") String filterbm);

    //人脸识别模块
    @FormUrlEncoded
    @POST("api/admin/notesearch.php")
    Observable<LiveListBean> getLiveSearchData(@FieldMap() Map<String, String> sign,
                                         @Field("id") String id,
                                         @Field("filter_date_start") String filterDateStart,
                                         @Field("filter_date_end") String filterDateEnd,
                                         @Field("filter_name") String filterName);

    //人脸识别模块单点
    @FormUrlEncoded
    @POST("api/admin/getnotesummary.php")
    Observable<LiveDetailBean> getLiveDetail(@FieldMap() Map<String, String> sign,
                                             @Field("id") String id,
                                             @Field("filtertype") String filtertype,
                                             @Field("filtercustomer") String filtercustomer,
                                             @Field("filter_date_start") String filterDateStart,
                                             @Field("filter_date_end") String filterDateEnd);



    // 1.查看服务人员
    @FormUrlEncoded
    @POST("api/admin/memberlist.php")
    Observable<MemberListBean> getMemberList(@FieldMap Map<String, String> sign, @Field("id") String id,
                                             @Field("search") String search,
                                             @Field("limit") String limit,
                                             @Field("page") String page);

    // 3.编辑官方助手接口
    @FormUrlEncoded
    @POST("api/admin/editcustomer.php")
    Observable<AdminLevelBean> getEditAdmin(@FieldMap Map<String, String> sign, @Field("id") String id,
                                            @Field("name") String name,
                                            @Field("customer_group_id") String customer_group_id,
                                            @Field("parent_id") String parent_id,
                                            @Field("account") String account,
                                            @Field("email") String email,
                                            @Field("password") String password,
                                            @Field("status") String status,
                                            @Field("customerid") String customerid,
                                            @Field("customer_type") String customer_type,
                                            @Field("headpath") String headpath);
    //    2-2.编辑个人信息
    @FormUrlEncoded
    @POST("api/admin/editcustomermore.php")
    Observable<ResultBean> editUserInfo(@FieldMap() Map<String, String> sign, @Field("id") String id,
                                        @Field("customerid") String customerid,
                                        @Field("job") String job,
                                        @Field("company") String company,
                                        @Field("company_address") String company_address,
                                        @Field("company_website") String company_website,
                                        @Field("content") String content,
                                        @Field("headpath") String headpath);

    //5-1:帮助中心
    @FormUrlEncoded
    @POST("api/admin/helptitle.php")
    Observable<HelpCenterBean> getHelp(@FieldMap Map<String, String> sign);



    //    上传头像
    @Multipart
    @POST("/api/admin/upheadicon.php")
    Call<UploadPhotoBean> uploadAvatar(@Part List<MultipartBody.Part> list);
}
