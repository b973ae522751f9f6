/*
 * Holds the admin API's relative endpoint paths and their key strings, and builds the two kinds of
 * request parameter maps. getCommonKTSParams signs the current time with a given key and returns
 * the time and signature. getCommonParams reads the stored user through UserUtil.getUserBean and
 * returns its id and token. When no user is stored, it shows a re-login toast and returns null.
 */
package com.dalnoria.integritygoadmin.uitls;

import com.dalnoria.integritygoadmin.bean.UserBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Paths and keys pair up only by name and placement. Each *_URL path is relative, and the *_KEY
 * strings are the kind of value getCommonKTSParams takes as its key argument.
 */
public class UrlUtil {

    //VISIT_RECORD
    public static final String VISIT_URL = "api/admin/studyRecord.php"; //访谈读写入记录列表
    public static final String VISITLIST_URL = "api/admin/visitList.php"; //访客列表


    //问卷调查下的两个接口
    public static final String ANALYSEL_URL = "api/admin/analysis.php"; //问卷调查列表

    /**
     * Declared among the survey paths, although its name matches VISITLIST_URL above.
     */
    public static final String VISITLIST_KEY = "vidsLis#4d6&[*";

    public static final String ANALYSE_URL = "web/interface/v2/analysis.php"; //问卷调查内容
    public static final String RECORD_URL = "api/admin/applyRecord.php"; //数据统计


    public static final String VISITFILTER_URL = "api/admin/visitFilter.php"; //访客筛选


    /**
     * This is the only absolute address in the class. Every other path starts with api/ or web/
     * and has no scheme or host.
     */
    public static final String MAIN_URL = "https://www.sample-host.example";


    public static final String TELCHECK_URL = "api/admin/telCheck.php";
    public static final String TELCHECK_KEY = "@#TlUt$%34";

    //    登录
    public static final String LOGIN_URL = "api/admin/login.php";
    public static final String LOGIN_KEY = "LOece89^#/[*";

    //    管理员级别接口
    public static final String AdminLevel_URL = "api/admin/customerBase.php";
    public static final String AdminLevel_KEY = "ac2s4^#/[*";


    //  创建账号
    public static final String AddAdmin_URL = "api/admin/addcustomer.php";

    //编辑账号
    public static final String EditAdmin_URL = "api/admin/editcustomer.php";
    public static final String EDITADMIN_KEY = "editc2s4^#/[*";

    //项目分类
    public static final String Classify_URL = "api/admin/projectCategoryList.php";


    //获取活动
    public static final String Activity_URL = "api/admin/getproject_v1.php";
    public static final String Activity_KEY = "gtp2s4^#/[*";

    /**
     * Same path as Classify_URL. The two are separate constants, so editing one leaves the other
     * unchanged.
     */
    public static final String ACTIVETYPE_URL = "api/admin/projectCategoryList.php";


    //    成员列表
    public static final String MemberList_URL = "api/admin/memberlist.php";
    public static final String MemberList_KEY = "customer#4d6&[*";

    //加入活动
    public static final String ONE_KEY_URL = "api/admin//joinproject.php";
    public static final String ONE_KEY_KEY = "jo7d^#/[*";

    //    活动添加人员
    public static final String ONE_KEY_LIST_URL = "api/admin/jointocustomer.php";
    public static final String ONE_KEY_LIST_KEY = "78$5^e";


    //    添加活动
    public static final String ADDActivity_URL = "api/admin/addproject_v1.php";
    public static final String ADDActivity_KEY = "ap2s4^#/[*";


    // 扫二维码
    public static final String SCANQRCODE_URL = "api/admin/exchange.php";
    public static final String SCANQRCODE_KEY = "QEgvf[%&#";

    //    操作帮助
    public static final String URL_HELP = "api/admin/helptitle.php";
    public static final String KEY_HELP = "Topent#&[*";

    //帮助中心
    public static final String URL_HELP_CENTER = "api/admin/helpcenter.php";
    public static final String KEY_HELP_CENTER = "hld#Rd646s";

    //    修改密码
    public static final String EDITPWD_URL = "api/admin/editPassword.php";
    public static final String EDITPWD_KEY = "Pws4^#6[*";


    //  电子站直播 里面的各个返回值
    public static final String LIVE_URL = "api/admin/notesummary_v2.php";
    public static final String LIVE_KEY = "*sum8*s^#/[*";

    //  电子站点击各个返回值的 条目的 时候 表格的具体数据
    public static final String URL_LIVE_DETAIL = "api/admin/getnotesummary.php";
    public static final String KEY_LIVE_DETAIL = "*getsum^#/[*";

    //    本月的直播汇总
    public static final String LIVE_MONTH_URL = "api/admin/monthsummary_v1.php";
    /**
     * Same string as LIVE_KEY. Changing one of them does not change the other.
     */
    public static final String LIVE_MONTH_KEY = "*sum8*s^#/[*";

    //    电子站直播 搜索 接口
    public static final String LIVE_SEARCH_URL = "api/admin/notesearch.php";
    public static final String LIVE_SEARCH_KEY = "n88*s2s4^#/[*";

    //    编辑活动

    public static final String EdiActivity_URL = "api/admin/editproject_v1.php";
    public static final String Edit_KEY = "editp2s4^#/[*";

    //项目汇总
    public static final String SUMMARY_URL = "api/admin/projectSummary.php";
    public static final String SUMMARY_KEY = "78*&#re";

    //    项目列表
    public static final String HOME_URL = "api/admin/projectList.php";


    //    项目详情
    public static final String LESSON_DETAILS_URL = "api/admin/projectDetails.php";


    //    个人信息查询
    public static final String USER_INFO_URL = "api/admin/getcustomer_v2.php";
    public static final String USER_INFO_KEY = "get2s4^#/[*";


    /**
     * Same value as USER_INFO_KEY. No path named ADMINDETAIL is declared in this class.
     */
    public static final String ADMINDETAIL_KEY="get2s4^#/[*";


    //    个人信息编辑
    public static final String EDIT_USER_INFO_URL = "api/admin/editcustomermore.php";
    public static final String EDIT_USER_INFO_KEY = "editc2s2^a/[*";

    //视频类型
    public static final String VIDEO_TYPE_URL = "api/admin/videocatelist.php";
    public static final String VIDEO_TYPE_KEY = "gfgD@#[*";

    //    视频搜索
    public static final String SEARCH_VIDEO_LIST_URL = "api/admin/searchvideo.php";
    public static final String SEARCH_VIDEO_LIST_KEY = "sear4#5^[*";

    //视频详情

    public static final String VIDEO_INFO_URL = "api/admin/getvideo.php";
    public static final String VIDEO_INFO_KEY = "g#etv^#/[*";

    //视频分类请求的接口
    public static final String VIDEO_KIND_URL = "api/admin/videocatelist.php";
    /**
     * Both the path and the key equal VIDEO_TYPE_URL and VIDEO_TYPE_KEY.
     */
    public static final String VIDEO_KIND_KEY = "gfgD@#[*";

    //    视频列表
    public static final String VIDEO_LIST_URL = "api/admin/videolist.php";
    public static final String VIDEO_LIST_KEY = "VMa#4d6&[*";

    //    视频编辑接口
    public static final String EDIT_VIDEO_URL = "api/admin/editvideo.php";
    public static final String EDIT_VIDEO_KEY = "e*v7#/[*";

    //    添加视频接口
    public static final String ADD_VIDEO_URL = "api/admin/addvideo.php";
    public static final String ADD_VIDEO_KEY = "a#c23f/[*";

    //    考勤记录 的相关url
    public static final String KEY_SIGN_IN_QR_CODE = "@!getQrCode$#!";
    public static final String URL_SIGN_IN_QR_CODE = "api/admin/V1/clock/getQrCode_v1.php";

    public static final String KEY_SIGN_IN_RECORD = "@!getClockInStatistics$#!";
    public static final String URL_SIGN_IN_RECORD = "api/admin/V1/clock/getClockInStatistics.php";

    public static final String KEY_SET_SIGN_IN_RECORD = "@!settingLateTime$#!";
    public static final String URL_SET_SIGN_IN_TIME = "api/admin/V1/clock/settingLateTime.php";

    /**
     * Unlike the other clock paths, this one has no key constant declared beside it.
     * URL_PROGRESS_ADD below is the same.
     */
    public static final String URL_SIGN_IN_TIME = "api/admin/V1/clock/getLateTime.php";

    //    候选人列表
    public static final String KEY_CANDIDATE_LIST = "@!getApplicantList$#!";
    public static final String URL_CANDIDATE_LIST = "api/admin/V1/applicant/getApplicantList_v1.php";


    //    增加候选人
    public static final String URL_CANDIDATE_ADD = "api/admin/V1/applicant/addApplicant.php";
    public static final String KEY_CANDIDATE_ADD = "acinew4^#/[*";

    //    编辑候选人
    public static final String URL_CANDIDATE_EDIT = "api/admin/V1/applicant/editApplicant.php";
    public static final String KEY_CANDIDATE_EDIT = "aceditw4^#/[*";

    //    编辑状态
    public static final String KEY_ACTION_RECRUIT = "@!actionRecruit$#!";
    public static final String URL_ACTION_RECRUIT = "api/admin/V1/schedule/actionRecruit.php";

    //    候选人的状态
    public static final String KEY_CANDIDATE_FILTER = "ac2s4^#/[*";
    /**
     * The key above equals AdminLevel_KEY. This path is outside V1, unlike the other candidate
     * paths.
     */
    public static final String URL_CANDIDATE_FILTER = "api/admin/interviewBase.php";

    //    获取招聘进度列表
    public static final String KEY_SCHEDULE_LIST = "@!getScheduleList$#!";
    public static final String URL_SCHEDULE_LIST = "api/admin/V1/schedule/getScheduleList_v1.php";

    //    添加招聘进度
    public static final String URL_PROGRESS_ADD = "api/admin/V1/schedule/addSchedule.php";

    //    查询招聘进度详情
    public static final String KEY_PROGRESS_DETAIL = "@!getScheduleDetail$#!";
    public static final String URL_PROGRESS_DETAIL = "api/admin/V1/schedule/getScheduleDetail_v1.php";

    //编辑招聘进度
    public static final String KEY_PROGRESS_EDIT = "@!editSchedule$#!";
    public static final String URL_PROGRESS_EDIT = "api/admin/V1/schedule/editSchedule.php";

    //    部门列表
    public static final String KEY_BM_LIST = "gtbm2s4^#/[*";
    public static final String URL_BM_LIST = "api/admin/bmlist.php";

    /**
     * Returns a new two-entry map on every call. "t" is the current time in milliseconds as a
     * decimal string, and "s" is CommonUtils.SHA1 of the key wrapped around that time. The same
     * key within the same millisecond therefore yields the same signature.
     */
    public static Map<String, String> getCommonKTSParams(String key) {
        Map<String, String> params = new HashMap<>();
        String t = String.valueOf(System.currentTimeMillis());
        // The key goes on both sides of the timestamp. For example, key "k" and t "1000" hash the
        // string "k1000k", so changing the order changes every signature.
        String s = CommonUtils.SHA1(key + t + key);
        params.put("t", t);
        params.put("s", s);
        return params;
    }

    /**
     * Callers must handle a null return. It happens when no user is stored, including after
     * UserUtil.cealUserBean, because the empty string it writes parses back to null.
     */
    public static Map<String, String> getCommonParams() {
        UserBean userBean = UserUtil.getUserBean();
        Map<String, String> params = new HashMap<>();
        if (userBean == null || userBean.equals("")) {
            // The toast is the only signal on this path. The method gives no other sign of why it
            // returned null.
            ToastUtils.showShort("請重新登錄");
            return null;
        }
        // The map holds only "id" and "tocken". The parameter names are used exactly as spelled,
        // so renaming them changes the fields sent.
        params.put("id", userBean.getId());
        params.put("tocken", userBean.getTocken());
        return params;
    }

}
